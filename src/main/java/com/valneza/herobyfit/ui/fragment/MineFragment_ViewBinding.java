/*
 * Connects MineFragment to its inflated layout: it assigns the eight view fields and routes clicks
 * from thirteen views to OnClickEvent. The constructor does all the lookups and listener wiring in
 * one pass over the source view. unbind reverses it by clearing the fields, removing every
 * listener and dropping its own references, and it can succeed only once per instance.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.ItemLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Every clickable view is kept here, including the ones with no field on MineFragment, so unbind
   * can remove their listeners.
   */
  private View ivHeaderView;
  private View itemRankView;
  private View itemSyncDataView;
  private View itemUploadDataView;
  private View itemSystemSetView;
  private View itemCheckUpdateView;
  private View itemMyGoalsView;
  private View viewPersonInfo;
  private View itemPersonInfoView;
  private View itemSetingView;
  private View itemAppProtectView;
  private View itemTutorialView;
  private View itemAboutView;

  /**
   * source must contain every id looked up below. Utils.findRequiredView throws when an id is
   * missing, and its description string is used in that error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup; its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'OnClickEvent'");
    // castView checks that the found view is an ImageView before it is stored on the fragment.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // DebouncingOnClickListener forwards a click to doClick only when no other debounced click is
    // still pending, which stops rapid repeat taps from running OnClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // tvNickname is only assigned; it gets no click listener.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_rank, "field 'itemRank' and method 'OnClickEvent'");
    target.itemRank = Utils.castView(view, R.id.item_rank, "field 'itemRank'", ItemLayout.class);
    itemRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sync_data, "field 'itemSyncData' and method 'OnClickEvent'");
    target.itemSyncData = Utils.castView(view, R.id.item_sync_data, "field 'itemSyncData'", ItemLayout.class);
    itemSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_upload_data, "field 'itemUpLoadData' and method 'OnClickEvent'");
    target.itemUpLoadData = Utils.castView(view, R.id.item_upload_data, "field 'itemUpLoadData'", ItemLayout.class);
    itemUploadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_system_set, "field 'itemSystemSet' and method 'OnClickEvent'");
    target.itemSystemSet = Utils.castView(view, R.id.item_system_set, "field 'itemSystemSet'", ItemLayout.class);
    itemSystemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_update, "field 'itemCheckUpdate' and method 'OnClickEvent'");
    target.itemCheckUpdate = Utils.castView(view, R.id.item_check_update, "field 'itemCheckUpdate'", ItemLayout.class);
    itemCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_goals, "field 'itemMyGoals' and method 'OnClickEvent'");
    target.itemMyGoals = Utils.castView(view, R.id.item_my_goals, "field 'itemMyGoals'", ItemLayout.class);
    itemMyGoalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // view_person_info has no field on MineFragment, so it is kept only here to be detached later.
    view = Utils.findRequiredView(source, R.id.view_person_info, "method 'OnClickEvent'");
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_person_info, "method 'OnClickEvent'");
    itemPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_seting, "method 'OnClickEvent'");
    itemSetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_app_protect, "method 'OnClickEvent'");
    itemAppProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tutorial, "method 'OnClickEvent'");
    itemTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'OnClickEvent'");
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a partly failed unbind is treated as done on the next
    // call.
    this.target = null;

    // Nulling the fragment's fields lets the views be collected after the fragment's view is
    // destroyed.
    target.ivHeader = null;
    target.tvNickname = null;
    target.itemRank = null;
    target.itemSyncData = null;
    target.itemUpLoadData = null;
    target.itemSystemSet = null;
    target.itemCheckUpdate = null;
    target.itemMyGoals = null;

    // The listeners capture target, so each one is removed before the view reference is dropped.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    itemRankView.setOnClickListener(null);
    itemRankView = null;
    itemSyncDataView.setOnClickListener(null);
    itemSyncDataView = null;
    itemUploadDataView.setOnClickListener(null);
    itemUploadDataView = null;
    itemSystemSetView.setOnClickListener(null);
    itemSystemSetView = null;
    itemCheckUpdateView.setOnClickListener(null);
    itemCheckUpdateView = null;
    itemMyGoalsView.setOnClickListener(null);
    itemMyGoalsView = null;
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
    itemPersonInfoView.setOnClickListener(null);
    itemPersonInfoView = null;
    itemSetingView.setOnClickListener(null);
    itemSetingView = null;
    itemAppProtectView.setOnClickListener(null);
    itemAppProtectView = null;
    itemTutorialView.setOnClickListener(null);
    itemTutorialView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
  }
}
