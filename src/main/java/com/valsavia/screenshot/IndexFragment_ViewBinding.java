/*
 * Binds IndexFragment's four buttons. Each is looked up as a required view, cast to
 * XMBSelectorRelativeLayout and stored in the fragment. Each also gets a DebouncingOnClickListener
 * that calls onViewClicked with the clicked view. A private copy of each view is kept so unbind
 * can remove its listener after nulling the fragment's fields. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.valsavia.screenshot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavia.screenshot.view.XMBSelectorRelativeLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used as the already-cleared marker.
   */
  private IndexFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the three fields
   * after it.
   */
  private View view2131296403;

  private View view2131296367;

  private View view2131296399;

  private View view2131296377;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if btn_wechat is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", XMBSelectorRelativeLayout.class);
    view2131296403 = view;
    // Rapid repeat taps on the button reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cut_img, "field 'btnCutImg' and method 'onViewClicked'");
    target.btnCutImg = Utils.castView(view, R.id.btn_cut_img, "field 'btnCutImg'", XMBSelectorRelativeLayout.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text_water_mark, "field 'btnTextWaterMark' and method 'onViewClicked'");
    target.btnTextWaterMark = Utils.castView(view, R.id.btn_text_water_mark, "field 'btnTextWaterMark'", XMBSelectorRelativeLayout.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img_tuya, "field 'btnImgTuya' and method 'onViewClicked'");
    target.btnImgTuya = Utils.castView(view, R.id.btn_img_tuya, "field 'btnImgTuya'", XMBSelectorRelativeLayout.class);
    view2131296377 = view;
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
    // Overrides must still call this method, as @CallSuper requires, to clear the fragment fields
    // and listeners.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the destroyed view hierarchy.
    target.btnWechat = null;
    target.btnCutImg = null;
    target.btnTextWaterMark = null;
    target.btnImgTuya = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through its
    // captured target.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
