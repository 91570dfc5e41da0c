/*
 * Binds FindFragment's fields to views in the inflated layout and routes taps on btn_pengyouquan
 * to onViewClicked. The constructor fills ten fields, and only btn_pengyouquan gets a click
 * listener; its view is kept in view2131492941 so unbind can detach it. unbind clears all ten
 * fields and that listener, and throws if called a second time.
 */
package com.valsavia.wechat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavia.wechat.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Holds the one view given a listener; nulling the fragment's field alone would leave that
   * listener attached.
   */
  private View view2131492941;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message.
    target.ivPengyouquan = Utils.findRequiredViewAsType(source, R.id.iv_pengyouquan, "field 'ivPengyouquan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pengyouquan, "field 'btnPengyouquan' and method 'onViewClicked'");
    target.btnPengyouquan = Utils.castView(view, R.id.btn_pengyouquan, "field 'btnPengyouquan'", RelativeLayout.class);
    view2131492941 = view;
    // The bound method takes no View, so the click is forwarded without it; the debouncing
    // listener drops a click that comes straight after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivSaoyisao = Utils.findRequiredViewAsType(source, R.id.iv_saoyisao, "field 'ivSaoyisao'", ImageView.class);
    target.ivYaoyiyao = Utils.findRequiredViewAsType(source, R.id.iv_yaoyiyao, "field 'ivYaoyiyao'", ImageView.class);
    target.ivKanyikan = Utils.findRequiredViewAsType(source, R.id.iv_kanyikan, "field 'ivKanyikan'", ImageView.class);
    target.ivSouyisou = Utils.findRequiredViewAsType(source, R.id.iv_souyisou, "field 'ivSouyisou'", ImageView.class);
    target.ivFujinderen = Utils.findRequiredViewAsType(source, R.id.iv_fujinderen, "field 'ivFujinderen'", ImageView.class);
    target.ivGouwu = Utils.findRequiredViewAsType(source, R.id.iv_gouwu, "field 'ivGouwu'", ImageView.class);
    target.ivYouxi = Utils.findRequiredViewAsType(source, R.id.iv_youxi, "field 'ivYouxi'", ImageView.class);
    target.ivXiaochenxu = Utils.findRequiredViewAsType(source, R.id.iv_xiaochenxu, "field 'ivXiaochenxu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPengyouquan = null;
    target.btnPengyouquan = null;
    target.ivSaoyisao = null;
    target.ivYaoyiyao = null;
    target.ivKanyikan = null;
    target.ivSouyisou = null;
    target.ivFujinderen = null;
    target.ivGouwu = null;
    target.ivYouxi = null;
    target.ivXiaochenxu = null;

    view2131492941.setOnClickListener(null);
    view2131492941 = null;
  }
}
