/*
 * Connects the activity's view fields and click handlers to the views of its layout, and later
 * disconnects them. The constructor finds each id under a root view, casts it to the field's type
 * and assigns it to the target; three of those views also get debouncing click listeners that call
 * the activity's handler methods. unbind() undoes all of this once, nulling the fields and
 * detaching the listeners, and throws if it is called again.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatZhuanZhangDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already cleared.
   */
  private WechatZhuanZhangDetailActivity target;

  /**
   * Kept so that unbind() can detach this view's click listener.
   */
  private View ivBackView;

  private View btnConfirmRecieveView;

  private View vgLinqiantongView;

  @UiThread
  public WechatZhuanZhangDetailActivity_ViewBinding(WechatZhuanZhangDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatZhuanZhangDetailActivity_ViewBinding(final WechatZhuanZhangDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // For views with no click handler, lookup and cast happen in a single call.
    target.vgTitle = Utils.findRequiredViewAsType(source, R.id.vg_title, "field 'vgTitle'", RelativeLayout.class);
    target.ivSmallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_icon, "field 'ivSmallIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvRecieveTime = Utils.findRequiredViewAsType(source, R.id.tv_recieve_time, "field 'tvRecieveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_recieve, "field 'btnConfirmRecieve' and method 'onConfirmClicked'");
    target.btnConfirmRecieve = Utils.castView(view, R.id.btn_confirm_recieve, "field 'btnConfirmRecieve'", Button.class);
    btnConfirmRecieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.ivLqtIcon = Utils.findRequiredViewAsType(source, R.id.iv_lqt_icon, "field 'ivLqtIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vg_linqiantong, "field 'vgLinqiantong' and method 'onLingqiantongClicked'");
    target.vgLinqiantong = Utils.castView(view, R.id.vg_linqiantong, "field 'vgLinqiantong'", RelativeLayout.class);
    vgLinqiantongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLingqiantongClicked();
      }
    });
    target.tvLingqiantongShouyilv = Utils.findRequiredViewAsType(source, R.id.tv_lingqiantong_shouyilv, "field 'tvLingqiantongShouyilv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatZhuanZhangDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ivBack = null;
    target.vgTitle = null;
    target.ivSmallIcon = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvSendTime = null;
    target.tvRecieveTime = null;
    target.btnConfirmRecieve = null;
    target.ivLqtIcon = null;
    target.vgLinqiantong = null;
    target.tvLingqiantongShouyilv = null;

    // Removing the listeners breaks each view's reference to the target, which is held through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmRecieveView.setOnClickListener(null);
    btnConfirmRecieveView = null;
    vgLinqiantongView.setOnClickListener(null);
    vgLinqiantongView = null;
  }
}
