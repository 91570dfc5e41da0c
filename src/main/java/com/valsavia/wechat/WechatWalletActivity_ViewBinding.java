/*
 * Connects WechatWalletActivity's sixteen annotated fields to views under a source view and routes
 * clicks from five of them to onViewClicked. Each clickable view is found as a plain View, cast
 * into its field, kept in a private field and given a debouncing listener that passes the tapped
 * view along. The rest are looked up with the required type directly. unbind nulls every activity
 * field, removes the five listeners and drops the kept views, and it throws if called a second
 * time.
 */
package com.valsavia.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatWalletActivity_ViewBinding implements Unbinder {
  private WechatWalletActivity target;

  /**
   * The five kept views hold the click listeners. unbind needs them to detach the listeners after
   * the activity's fields have been nulled.
   */
  private View ivBackView;

  private View tvLinqianView;

  private View btnLinqianView;

  private View tvLingqiantongShouyilvView;

  private View btnLinqiantongView;

  @UiThread
  public WechatWalletActivity_ViewBinding(WechatWalletActivity target) {
    // With no source given, the activity's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatWalletActivity_ViewBinding(final WechatWalletActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. If the layout lacks any of these IDs, binding fails at once and
    // never leaves a field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through so that onViewClicked can branch on its ID. All five
        // listeners share this one entry point.
        target.onViewClicked(clicked);
      }
    });
    target.vgTitle = Utils.findRequiredViewAsType(source, R.id.vg_title, "field 'vgTitle'", RelativeLayout.class);
    target.ivLinqian = Utils.findRequiredViewAsType(source, R.id.iv_linqian, "field 'ivLinqian'", ImageView.class);
    // Here the field named tvLinqian is bound to the tv_lingqian ID. The spelling differs between
    // the field and the ID, and the switch in onViewClicked matches the ID.
    view = Utils.findRequiredView(source, R.id.tv_lingqian, "field 'tvLinqian' and method 'onViewClicked'");
    target.tvLinqian = Utils.castView(view, R.id.tv_lingqian, "field 'tvLinqian'", TextView.class);
    tvLinqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivArrowLinqian = Utils.findRequiredViewAsType(source, R.id.iv_arrow_linqian, "field 'ivArrowLinqian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_linqian, "field 'btnLinqian' and method 'onViewClicked'");
    target.btnLinqian = Utils.castView(view, R.id.btn_linqian, "field 'btnLinqian'", RelativeLayout.class);
    btnLinqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLinqiantong = Utils.findRequiredViewAsType(source, R.id.iv_linqiantong, "field 'ivLinqiantong'", ImageView.class);
    target.tvTagLingqiantong = Utils.findRequiredViewAsType(source, R.id.tv_tag_lingqiantong, "field 'tvTagLingqiantong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lingqiantong_shouyilv, "field 'tvLingqiantongShouyilv' and method 'onViewClicked'");
    target.tvLingqiantongShouyilv = Utils.castView(view, R.id.tv_lingqiantong_shouyilv, "field 'tvLingqiantongShouyilv'", TextView.class);
    tvLingqiantongShouyilvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvLingqiantong is bound without a listener, so tapping that text reaches no click handler of
    // its own.
    target.tvLingqiantong = Utils.findRequiredViewAsType(source, R.id.tv_lingqiantong, "field 'tvLingqiantong'", TextView.class);
    target.ivArrowLinqiantong = Utils.findRequiredViewAsType(source, R.id.iv_arrow_linqiantong, "field 'ivArrowLinqiantong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_linqiantong, "field 'btnLinqiantong' and method 'onViewClicked'");
    target.btnLinqiantong = Utils.castView(view, R.id.btn_linqiantong, "field 'btnLinqiantong'", RelativeLayout.class);
    btnLinqiantongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivYinhangka = Utils.findRequiredViewAsType(source, R.id.iv_yinhangka, "field 'ivYinhangka'", ImageView.class);
    target.ivQinshuka = Utils.findRequiredViewAsType(source, R.id.iv_qinshuka, "field 'ivQinshuka'", ImageView.class);
    target.ivAnquanbaozhang = Utils.findRequiredViewAsType(source, R.id.iv_anquanbaozhang, "field 'ivAnquanbaozhang'", ImageView.class);
    target.tvTipBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_bottom_1, "field 'tvTipBottom1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatWalletActivity target = this.target;
    // Checking target before clearing it makes a repeated unbind fail loudly instead of running
    // into the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and the listeners, which hold the final target, are
    // removed after. Once both are done, neither the fields nor the listeners keep the views or
    // the activity reachable.
    target.ivBack = null;
    target.vgTitle = null;
    target.ivLinqian = null;
    target.tvLinqian = null;
    target.ivArrowLinqian = null;
    target.btnLinqian = null;
    target.ivLinqiantong = null;
    target.tvTagLingqiantong = null;
    target.tvLingqiantongShouyilv = null;
    target.tvLingqiantong = null;
    target.ivArrowLinqiantong = null;
    target.btnLinqiantong = null;
    target.ivYinhangka = null;
    target.ivQinshuka = null;
    target.ivAnquanbaozhang = null;
    target.tvTipBottom1 = null;

    // Each listener is removed before its kept view is dropped, so a tap arriving after unbind
    // cannot call onViewClicked on the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLinqianView.setOnClickListener(null);
    tvLinqianView = null;
    btnLinqianView.setOnClickListener(null);
    btnLinqianView = null;
    tvLingqiantongShouyilvView.setOnClickListener(null);
    tvLingqiantongShouyilvView = null;
    btnLinqiantongView.setOnClickListener(null);
    btnLinqiantongView = null;
  }
}
