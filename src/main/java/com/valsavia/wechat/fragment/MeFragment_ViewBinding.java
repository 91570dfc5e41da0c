/*
 * Binds each MeFragment view field to the view with its id in the given root, and hooks the three
 * clickable rows to the fragment's onViewClicked. The constructor does all lookups and listener
 * wiring at once. It also keeps the three rows in fields of its own. unbind clears the fragment's
 * fields and then uses those kept rows to remove their listeners. Each binding is meant to be
 * unbound exactly once; the nulled target marks it as cleared.
 */
package com.valsavia.wechat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavia.wechat.R;

/**
 * Binds MeFragment fields to its layout. All views are required, and a missing id or wrong type
 * throws during binding. The three rows share one click method.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it as the sign that bindings are still
   * in place.
   */
  private MeFragment target;

  /**
   * Kept apart from target.btnMyInfo because unbind nulls the fragment's fields before it detaches
   * the listeners.
   */
  private View viewMyInfo;

  private View viewPay;

  private View viewSetting;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Found and cast in two steps because the same view also gets the click listener below. The
    // description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_my_info, "field 'btnMyInfo' and method 'onViewClicked'");
    target.btnMyInfo = Utils.castView(view, R.id.btn_my_info, "field 'btnMyInfo'", RelativeLayout.class);
    viewMyInfo = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the fragment's single method tells the three rows
        // apart by id.
        target.onViewClicked(v);
      }
    });
    target.ivZhifu = Utils.findRequiredViewAsType(source, R.id.iv_zhifu, "field 'ivZhifu'", ImageView.class);
    target.ivKabao = Utils.findRequiredViewAsType(source, R.id.iv_kabao, "field 'ivKabao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", RelativeLayout.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShouchang = Utils.findRequiredViewAsType(source, R.id.iv_shouchang, "field 'ivShouchang'", ImageView.class);
    target.ivBiaoqin = Utils.findRequiredViewAsType(source, R.id.iv_biaoqin, "field 'ivBiaoqin'", ImageView.class);
    target.ivXiangche = Utils.findRequiredViewAsType(source, R.id.iv_xiangche, "field 'ivXiangche'", ImageView.class);
    target.ivShezhi = Utils.findRequiredViewAsType(source, R.id.iv_shezhi, "field 'ivShezhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails part way still counts as unbound.
    this.target = null;

    target.ivTouxiang = null;
    target.tvName = null;
    target.tvId = null;
    target.ivArrow = null;
    target.btnMyInfo = null;
    target.ivZhifu = null;
    target.ivKabao = null;
    target.btnPay = null;
    target.ivShouchang = null;
    target.ivBiaoqin = null;
    target.ivXiangche = null;
    target.ivShezhi = null;
    target.btnSetting = null;

    // Clearing the listeners drops the views' references to the fragment.
    viewMyInfo.setOnClickListener(null);
    // Dropping the kept view lets this binding release the row as well.
    viewMyInfo = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
