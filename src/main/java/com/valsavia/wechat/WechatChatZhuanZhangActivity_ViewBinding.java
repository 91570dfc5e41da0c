/*
 * Looks up each required view of the transfer screen under a root view, casts it to the field's
 * type and stores it on the activity. Back, the sender picker and save also get debounced
 * listeners. The single-argument constructor uses the window's decor view as the root. unbind
 * nulls every bound field and detaches the listeners, and it may run only once.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of WechatChatZhuanZhangActivity and sends clicks on back, the sender picker
 * and save to onViewClicked.
 */
public class WechatChatZhuanZhangActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a later unbind sees this and throws.
   */
  private WechatChatZhuanZhangActivity target;
  private View viewIvBack;
  private View viewBtnPickSender;
  private View viewBtnSave;

  @UiThread
  public WechatChatZhuanZhangActivity_ViewBinding(WechatChatZhuanZhangActivity target) {
    // The decor view contains the whole content layout, so every id can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatChatZhuanZhangActivity_ViewBinding(final WechatChatZhuanZhangActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails at bind time with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so a double tap on a button runs onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick_sender, "field 'btnPickSender' and method 'onViewClicked'");
    target.btnPickSender = Utils.castView(view, R.id.btn_pick_sender, "field 'btnPickSender'", RelativeLayout.class);
    viewBtnPickSender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The amount and remark fields get no listener; onClickSend reads them only when save is
    // tapped.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // Save reaches onClickSend through the shared onViewClicked dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatChatZhuanZhangActivity target = this.target;
    // Guards against a second unbind on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSenderName = null;
    target.ivAvatar = null;
    target.btnPickSender = null;
    target.rv = null;
    target.etMoney = null;
    target.etRemark = null;
    target.btnSave = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPickSender.setOnClickListener(null);
    viewBtnPickSender = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
