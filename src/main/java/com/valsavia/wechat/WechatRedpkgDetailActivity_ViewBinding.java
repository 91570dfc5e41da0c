/*
 * Wires WechatRedpkgDetailActivity's annotated fields and its back-button click to views found
 * under a source view. The constructor fills ivBack, ivAvatar, tvRemark and tvMoney and keeps the
 * back view so its listener can be removed later. unbind clears the fields and the listener, and
 * it may be called only once.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatRedpkgDetailActivity_ViewBinding implements Unbinder {
  private WechatRedpkgDetailActivity target;

  private View ivBackView;

  @UiThread
  public WechatRedpkgDetailActivity_ViewBinding(WechatRedpkgDetailActivity target) {
    // With no source given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatRedpkgDetailActivity_ViewBinding(final WechatRedpkgDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatRedpkgDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.tvRemark = null;
    target.tvMoney = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
