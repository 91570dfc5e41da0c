/*
 * Connects WechatChatActivity's view fields and click handler to its inflated layout. The
 * constructor looks up each view by id in the source view, assigns it to the matching field, and
 * for the twelve clickable ids attaches a debouncing listener that forwards to onViewClicked. Each
 * clickable view is also kept in a field here, because unbind() has to remove those listeners
 * after it has cleared the activity's fields. A binding can be cleared only once.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind(), which marks the binding as cleared.
   */
  private WechatChatActivity target;

  /**
   * Fields like this one keep each view that got a click listener, so unbind() can detach it. Each
   * field is paired with one id in the constructor.
   */
  private View view7f0c00b9;

  private View view7f0c0056;

  private View view7f0c0044;

  private View view7f0c0034;

  private View view7f0c0054;

  private View view7f0c003a;

  private View view7f0c0035;

  private View view7f0c0036;

  private View view7f0c003b;

  private View view7f0c0038;

  private View view7f0c0037;

  private View view7f0c0039;

  @UiThread
  public WechatChatActivity_ViewBinding(WechatChatActivity target) {
    // With no source given, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatChatActivity_ViewBinding(final WechatChatActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the given description if the layout lacks this id, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0c00b9 = view;
    // The debouncing listener drops clicks that come in rapid succession, then passes the clicked
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and are not kept here.
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
    target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", ImageView.class);
    view7f0c0056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_chat_bg = Utils.findRequiredViewAsType(source, R.id.iv_chat_bg, "field 'iv_chat_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_emo, "field 'btnEmo' and method 'onViewClicked'");
    target.btnEmo = Utils.castView(view, R.id.btn_emo, "field 'btnEmo'", ImageView.class);
    view7f0c0044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    view7f0c0034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send button is a Button, unlike the ImageView icons. Its click also goes through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view7f0c0054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field, message list and chat bar get only their fields set. Their listeners are
    // added by the activity itself.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msgContent, "field 'msgContent'", RecyclerView.class);
    target.chatBar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'chatBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_open_voice, "field 'btnAddOpenVoice' and method 'onViewClicked'");
    target.btnAddOpenVoice = Utils.castView(view, R.id.btn_add_open_voice, "field 'btnAddOpenVoice'", ImageView.class);
    view7f0c003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_open_img, "field 'btnAddOpenImg' and method 'onViewClicked'");
    target.btnAddOpenImg = Utils.castView(view, R.id.btn_add_open_img, "field 'btnAddOpenImg'", ImageView.class);
    view7f0c0035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_open_redpkg, "field 'btnAddOpenRedpkg' and method 'onViewClicked'");
    target.btnAddOpenRedpkg = Utils.castView(view, R.id.btn_add_open_redpkg, "field 'btnAddOpenRedpkg'", ImageView.class);
    view7f0c0036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_open_zhuanzhang, "field 'btnAddOpenZhuanzhang' and method 'onViewClicked'");
    target.btnAddOpenZhuanzhang = Utils.castView(view, R.id.btn_add_open_zhuanzhang, "field 'btnAddOpenZhuanzhang'", ImageView.class);
    view7f0c003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_open_time, "field 'btnAddOpenTime' and method 'onViewClicked'");
    target.btnAddOpenTime = Utils.castView(view, R.id.btn_add_open_time, "field 'btnAddOpenTime'", ImageView.class);
    view7f0c0038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_open_systip, "field 'btnAddOpenSystip' and method 'onViewClicked'");
    target.btnAddOpenSystip = Utils.castView(view, R.id.btn_add_open_systip, "field 'btnAddOpenSystip'", ImageView.class);
    view7f0c0037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add panel is bound after its buttons. Order does not matter here, because every lookup
    // searches the same source view.
    target.layoutAddOpen = Utils.findRequiredViewAsType(source, R.id.layout_add_open, "field 'layoutAddOpen'", LinearLayout.class);
    // The root view is bound as a plain View, so no cast is needed.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvKeyboardAid = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_aid, "field 'tvKeyboardAid'", TextView.class);
    // This id is bound only for its click, with no activity field, which is why its description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btn_add_open_video_call, "method 'onViewClicked'");
    view7f0c0039 = view;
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
    WechatChatActivity target = this.target;
    // A second call finds target already null and throws, so unbind() must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are released.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.ivBack = null;
    target.tvContactName = null;
    target.title = null;
    target.btnVoice = null;
    target.iv_chat_bg = null;
    target.btnEmo = null;
    target.btnAdd = null;
    target.btnSend = null;
    target.etInput = null;
    target.msgContent = null;
    target.chatBar = null;
    target.btnAddOpenVoice = null;
    target.btnAddOpenImg = null;
    target.btnAddOpenRedpkg = null;
    target.btnAddOpenZhuanzhang = null;
    target.btnAddOpenTime = null;
    target.btnAddOpenSystip = null;
    target.layoutAddOpen = null;
    target.rootView = null;
    target.tvKeyboardAid = null;

    // Each listener is removed before its stored view is released, so the view no longer calls
    // into the activity.
    view7f0c00b9.setOnClickListener(null);
    view7f0c00b9 = null;
    view7f0c0056.setOnClickListener(null);
    view7f0c0056 = null;
    view7f0c0044.setOnClickListener(null);
    view7f0c0044 = null;
    view7f0c0034.setOnClickListener(null);
    view7f0c0034 = null;
    view7f0c0054.setOnClickListener(null);
    view7f0c0054 = null;
    view7f0c003a.setOnClickListener(null);
    view7f0c003a = null;
    view7f0c0035.setOnClickListener(null);
    view7f0c0035 = null;
    view7f0c0036.setOnClickListener(null);
    view7f0c0036 = null;
    view7f0c003b.setOnClickListener(null);
    view7f0c003b = null;
    view7f0c0038.setOnClickListener(null);
    view7f0c0038 = null;
    view7f0c0037.setOnClickListener(null);
    view7f0c0037 = null;
    // The last clickable view is released the same way, which completes the set of twelve.
    view7f0c0039.setOnClickListener(null);
    view7f0c0039 = null;
  }
}
