/*
 * Looks up each required view of the voice screen under a root view, casts it to the field's type
 * and stores it on the activity. The three clickable views also get debounced listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the activity's
 * fields and detaches the listeners, and it may run only once.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of WechatChatVoiceActivity and sends clicks on back, the sender picker and
 * save to onViewClicked.
 */
public class WechatChatVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private WechatChatVoiceActivity target;
  private View viewIvBack;
  private View viewBtnPickSender;
  private View viewBtnSave;

  @UiThread
  public WechatChatVoiceActivity_ViewBinding(WechatChatVoiceActivity target) {
    // The decor view is the window's root, so every view of the content layout lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatChatVoiceActivity_ViewBinding(final WechatChatVoiceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the id is absent, so a layout that
    // lacks this view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further debounced clicks until the current one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one call.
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
    target.etDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'etDuration'", EditText.class);
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // Save reaches onClickSend through the same onViewClicked dispatch as back and the picker.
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
    WechatChatVoiceActivity target = this.target;
    // A second unbind fails here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSenderName = null;
    target.ivAvatar = null;
    target.btnPickSender = null;
    target.rv = null;
    target.etDuration = null;
    target.cbRead = null;
    target.btnSave = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPickSender.setOnClickListener(null);
    viewBtnPickSender = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
