/*
 * Connects AllFuncsFragment to its inflated layout. The constructor looks up each required view in
 * source and type-checks it before assigning it to the fragment's field. It gives each clickable
 * view a DebouncingOnClickListener that forwards to onViewClicked, or to onImageShowClicked for
 * btn_image_show. Each view with a listener is also kept in a private field so unbind can detach
 * it later. unbind nulls the fragment's fields and the listeners in one pass and marks the binding
 * cleared, so a second call throws IllegalStateException.
 */
package com.valsavia.screenshot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavia.screenshot.view.XMBSelectorRelativeLayout;

public class AllFuncsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AllFuncsFragment target;

  /**
   * Each View field here keeps one view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296403;

  private View view2131296382;

  private View view2131296400;

  private View view2131296380;

  private View view2131296376;

  private View view2131296362;

  private View view2131296404;

  private View view2131296398;

  private View view2131296401;

  @UiThread
  public AllFuncsFragment_ViewBinding(final AllFuncsFragment target, View source) {
    this.target = target;

    // vgHItems has no click handler, so it is only looked up and cast, with no listener and no
    // private field.
    target.vgHItems = Utils.findRequiredViewAsType(source, R.id.vg_h_items, "field 'vgHItems'", LinearLayout.class);
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
    // castView checks that the view is an XMBSelectorRelativeLayout before the assignment and
    // fails with the given description otherwise.
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", XMBSelectorRelativeLayout.class);
    view2131296403 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_money, "field 'btnMyMoney' and method 'onViewClicked'");
    target.btnMyMoney = Utils.castView(view, R.id.btn_my_money, "field 'btnMyMoney'", XMBSelectorRelativeLayout.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tietu, "field 'btnTietu' and method 'onViewClicked'");
    target.btnTietu = Utils.castView(view, R.id.btn_tietu, "field 'btnTietu'", XMBSelectorRelativeLayout.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lvjin, "field 'btnLvjin' and method 'onViewClicked'");
    target.btnLvjin = Utils.castView(view, R.id.btn_lvjin, "field 'btnLvjin'", XMBSelectorRelativeLayout.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_caijian, "field 'btnCaijian' and method 'onViewClicked'");
    target.btnCaijian = Utils.castView(view, R.id.btn_caijian, "field 'btnCaijian'", XMBSelectorRelativeLayout.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xuanzhuan, "field 'btnXuanzhuan' and method 'onViewClicked'");
    target.btnXuanzhuan = Utils.castView(view, R.id.btn_xuanzhuan, "field 'btnXuanzhuan'", XMBSelectorRelativeLayout.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text_water, "field 'btnTextWater' and method 'onViewClicked'");
    target.btnTextWater = Utils.castView(view, R.id.btn_text_water, "field 'btnTextWater'", XMBSelectorRelativeLayout.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuya, "field 'btnTuya' and method 'onViewClicked'");
    target.btnTuya = Utils.castView(view, R.id.btn_tuya, "field 'btnTuya'", XMBSelectorRelativeLayout.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_image_show is bound only for its click; the fragment has no field for it, so only the
    // listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.btn_image_show, "method 'onImageShowClicked'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called without the view, since onImageShowClicked takes no parameters.
        target.onImageShowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFuncsFragment target = this.target;
    // A second call finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on every later call.
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view hierarchy be freed.
    target.vgHItems = null;
    target.btnWechat = null;
    target.btnMyMoney = null;
    target.btnTietu = null;
    target.btnLvjin = null;
    target.btnCaijian = null;
    target.btnXuanzhuan = null;
    target.btnTextWater = null;
    target.btnTuya = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through its
    // captured target.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
