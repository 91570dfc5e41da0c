/*
 * The constructor looks up each required view in source and casts it into a field of the activity.
 * For each clickable view it also keeps its own reference, so unbind can later detach that view's
 * listener. Unbind nulls every field of the activity, then removes those listeners and drops the
 * references.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of WechatChatSystipActivity and sends clicks on back, the five templates, the
 * sender picker and save to onViewClicked.
 */
public class WechatChatSystipActivity_ViewBinding implements Unbinder {
  private WechatChatSystipActivity target;
  /**
   * These views are kept only so unbind can clear their click listeners.
   */
  private View viewIvBack;
  private View viewBtnPickSender;
  private View viewRbDazhaohu;
  private View viewRbTianjiahaoyou;
  private View viewRbChehui;
  private View viewRbMoshengren;
  private View viewRbWeizhigongxiang;
  private View viewBtnSave;

  @UiThread
  public WechatChatSystipActivity_ViewBinding(WechatChatSystipActivity target) {
    // Without a given root, the search starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatChatSystipActivity_ViewBinding(final WechatChatSystipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and the
    // method; castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener passes one click and ignores others until the main thread runs
    // again, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares onViewClicked; the activity tells them apart by the view
        // passed in, such as by its id.
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as plain fields with no click handler.
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // btnPickSender is a RelativeLayout, so the cast uses RelativeLayout and not Button.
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
    // Each radio button has its own click listener instead of a checked-change listener on rg, so
    // onViewClicked runs on every tap, including a tap on a button that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_dazhaohu, "field 'rbDazhaohu' and method 'onViewClicked'");
    target.rbDazhaohu = Utils.castView(view, R.id.rb_dazhaohu, "field 'rbDazhaohu'", RadioButton.class);
    viewRbDazhaohu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tianjiahaoyou, "field 'rbTianjiahaoyou' and method 'onViewClicked'");
    target.rbTianjiahaoyou = Utils.castView(view, R.id.rb_tianjiahaoyou, "field 'rbTianjiahaoyou'", RadioButton.class);
    viewRbTianjiahaoyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chehui, "field 'rbChehui' and method 'onViewClicked'");
    target.rbChehui = Utils.castView(view, R.id.rb_chehui, "field 'rbChehui'", RadioButton.class);
    viewRbChehui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_moshengren, "field 'rbMoshengren' and method 'onViewClicked'");
    target.rbMoshengren = Utils.castView(view, R.id.rb_moshengren, "field 'rbMoshengren'", RadioButton.class);
    viewRbMoshengren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weizhigongxiang, "field 'rbWeizhigongxiang' and method 'onViewClicked'");
    target.rbWeizhigongxiang = Utils.castView(view, R.id.rb_weizhigongxiang, "field 'rbWeizhigongxiang'", RadioButton.class);
    viewRbWeizhigongxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rg is bound only as a field; the radio buttons' clicks reach the activity through their own
    // listeners.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatChatSystipActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these views through its fields, since they are all
    // null.
    target.ivBack = null;
    target.tvSenderName = null;
    target.ivAvatar = null;
    target.ivArrow = null;
    target.btnPickSender = null;
    target.rv = null;
    target.rbDazhaohu = null;
    target.rbTianjiahaoyou = null;
    target.rbChehui = null;
    target.rbMoshengren = null;
    target.rbWeizhigongxiang = null;
    target.rg = null;
    target.tvPreview = null;
    target.btnSave = null;
    target.tvName = null;
    target.tvTitle = null;

    // Removing each listener drops the anonymous class's reference to target, so a view that
    // outlives the activity does not keep it alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPickSender.setOnClickListener(null);
    viewBtnPickSender = null;
    viewRbDazhaohu.setOnClickListener(null);
    viewRbDazhaohu = null;
    viewRbTianjiahaoyou.setOnClickListener(null);
    viewRbTianjiahaoyou = null;
    viewRbChehui.setOnClickListener(null);
    viewRbChehui = null;
    viewRbMoshengren.setOnClickListener(null);
    viewRbMoshengren = null;
    viewRbWeizhigongxiang.setOnClickListener(null);
    viewRbWeizhigongxiang = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
