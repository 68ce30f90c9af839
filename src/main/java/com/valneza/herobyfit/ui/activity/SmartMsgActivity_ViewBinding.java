/*
 * Binds SmartMsgActivity's view fields to the views found by id under a source view, and sets them
 * back to null in unbind. It extends TitleActivity_ViewBinding, whose constructor runs before
 * these lookups and whose unbind runs after these fields are cleared.
 */
package com.valneza.herobyfit.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.valneza.herobyfit.component.MsgItemLayout;
import com.valneza.herobyfit.ui.base.TitleActivity_ViewBinding;

public class SmartMsgActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SmartMsgActivity target;

  @UiThread
  public SmartMsgActivity_ViewBinding(SmartMsgActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartMsgActivity_ViewBinding(SmartMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the id to exist and the view to have the given type. If either fails it
    // throws, and the quoted field name appears in the error.
    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", MsgItemLayout.class);
    target.itemWechat = Utils.findRequiredViewAsType(source, R.id.item_wechat, "field 'itemWechat'", MsgItemLayout.class);
    target.itemQq = Utils.findRequiredViewAsType(source, R.id.item_qq, "field 'itemQq'", MsgItemLayout.class);
    target.itemFb = Utils.findRequiredViewAsType(source, R.id.item_fb, "field 'itemFb'", MsgItemLayout.class);
    target.itemTw = Utils.findRequiredViewAsType(source, R.id.item_tw, "field 'itemTw'", MsgItemLayout.class);
    target.itemWapp = Utils.findRequiredViewAsType(source, R.id.item_wapp, "field 'itemWapp'", MsgItemLayout.class);
    target.itemWechatIn = Utils.findRequiredViewAsType(source, R.id.item_wechat_in, "field 'itemWechatIn'", MsgItemLayout.class);
    target.itemIg = Utils.findRequiredViewAsType(source, R.id.item_ig, "field 'itemIg'", MsgItemLayout.class);
    target.itemSkype = Utils.findRequiredViewAsType(source, R.id.item_skype, "field 'itemSkype'", MsgItemLayout.class);
    // Layout id item_ktk is stored in the field itemTtk.
    target.itemTtk = Utils.findRequiredViewAsType(source, R.id.item_ktk, "field 'itemTtk'", MsgItemLayout.class);
    target.itemLine = Utils.findRequiredViewAsType(source, R.id.item_line, "field 'itemLine'", MsgItemLayout.class);
    target.viewItem = Utils.findRequiredView(source, R.id.view_item, "field 'viewItem'");
    target.tvMsgError = Utils.findRequiredViewAsType(source, R.id.tv_msg_error, "field 'tvMsgError'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartMsgActivity target = this.target;
    // A second unbind throws because target was already cleared. The base unbind runs last, after
    // this class's fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsg = null;
    target.itemWechat = null;
    target.itemQq = null;
    target.itemFb = null;
    target.itemTw = null;
    target.itemWapp = null;
    target.itemWechatIn = null;
    target.itemIg = null;
    target.itemSkype = null;
    target.itemTtk = null;
    target.itemLine = null;
    target.viewItem = null;
    target.tvMsgError = null;

    super.unbind();
  }
}
