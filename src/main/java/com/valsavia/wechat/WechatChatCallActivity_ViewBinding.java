/*
 * Attaches WechatChatCallActivity's layout views to its fields and routes taps on three of them
 * (back, sender picker, save) to onViewClicked. Each lookup fails immediately if the view is
 * missing or has the wrong type. The three click targets are also kept in fields of their own, so
 * unbind can remove their listeners after clearing the activity's view fields.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatChatCallActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks these bindings as cleared.
   */
  private WechatChatCallActivity target;

  /**
   * The view fields below hold the clickable views so their listeners can be removed in unbind.
   */
  private View view2131492944;

  private View view2131492947;

  private View view2131493049;

  @UiThread
  public WechatChatCallActivity_ViewBinding(WechatChatCallActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatChatCallActivity_ViewBinding(final WechatChatCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493049 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a type check against the given class.
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick_sender, "field 'btnPickSender' and method 'onViewClicked'");
    target.btnPickSender = Utils.castView(view, R.id.btn_pick_sender, "field 'btnPickSender'", RelativeLayout.class);
    view2131492944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131492947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spinnerMin = Utils.findRequiredViewAsType(source, R.id.spinner_min, "field 'spinnerMin'", Spinner.class);
    target.spinnerSecond = Utils.findRequiredViewAsType(source, R.id.spinner_second, "field 'spinnerSecond'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatChatCallActivity target = this.target;
    // A second unbind throws instead of running twice; target is cleared before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.ivBack = null;
    target.tvSenderName = null;
    target.ivAvatar = null;
    target.ivArrow = null;
    target.btnPickSender = null;
    target.rv = null;
    target.tvName = null;
    target.btnSave = null;
    target.tvTitle = null;
    target.spinnerMin = null;
    target.spinnerSecond = null;

    // The anonymous listeners capture target, so removing them lets the views drop their reference
    // to the activity.
    view2131493049.setOnClickListener(null);
    view2131493049 = null;
    view2131492944.setOnClickListener(null);
    view2131492944 = null;
    view2131492947.setOnClickListener(null);
    view2131492947 = null;
  }
}
