/*
 * Binds RankActivity's list and its two tab text views on top of the title-bar bindings. Tab
 * clicks go to OnClickEvent through debouncing listeners. The tab views are kept so unbind can
 * remove their listeners before clearing fields and calling super.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class RankActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RankActivity target;

  private View localRankView;
  private View globalRankView;

  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(RankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The list is bound as a field only, with no click listener.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // Each tab is both a field and a click target, so it is looked up once and then cast to
    // TextView; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_local_rank, "field 'tvLocalRank' and method 'OnClickEvent'");
    target.tvLocalRank = Utils.castView(view, R.id.tv_local_rank, "field 'tvLocalRank'", TextView.class);
    localRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_global_rank, "field 'tvGlobalRank' and method 'OnClickEvent'");
    target.tvGlobalRank = Utils.castView(view, R.id.tv_global_rank, "field 'tvGlobalRank'", TextView.class);
    globalRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvLocalRank = null;
    target.tvGlobalRank = null;

    // Listeners are removed so the tab views no longer call back into the activity.
    localRankView.setOnClickListener(null);
    localRankView = null;
    globalRankView.setOnClickListener(null);
    globalRankView = null;

    // Title-bar bindings are cleared last.
    super.unbind();
  }
}
