/*
 * Shows the wallet balances and yield rate kept in WechatAppInfoBean, and lets each one be edited
 * through an input dialog. onCreate binds the views and calls refresh, which formats the three
 * stored values into their text views. Tapping an entry opens a dialog filled with the current
 * value. On OK, the input goes through MoneyFormat.formatMoney, is saved with putOrUptate, the
 * dialog is dismissed and refresh runs. Any exception in that sequence leaves the dialog open and
 * shows a toast. onResume builds a three-page guide that highlights the three texts.
 */
package com.valsavia.wechat;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hacknife.immersive.Immersive;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.util.MoneyFormat;
import com.valsavia.wechat.view.InputDialog;

public class WechatWalletActivity extends WechatBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.vg_title)
    RelativeLayout vgTitle;
    @BindView(R.id.iv_linqian)
    ImageView ivLinqian;
    @BindView(R.id.tv_lingqian)
    TextView tvLinqian;
    @BindView(R.id.iv_arrow_linqian)
    ImageView ivArrowLinqian;
    @BindView(R.id.btn_linqian)
    RelativeLayout btnLinqian;
    @BindView(R.id.iv_linqiantong)
    ImageView ivLinqiantong;
    @BindView(R.id.tv_tag_lingqiantong)
    TextView tvTagLingqiantong;
    @BindView(R.id.tv_lingqiantong_shouyilv)
    TextView tvLingqiantongShouyilv;
    @BindView(R.id.tv_lingqiantong)
    TextView tvLingqiantong;
    @BindView(R.id.iv_arrow_linqiantong)
    ImageView ivArrowLinqiantong;
    @BindView(R.id.btn_linqiantong)
    RelativeLayout btnLinqiantong;
    @BindView(R.id.iv_yinhangka)
    ImageView ivYinhangka;
    @BindView(R.id.iv_qinshuka)
    ImageView ivQinshuka;
    @BindView(R.id.iv_anquanbaozhang)
    ImageView ivAnquanbaozhang;
    @BindView(R.id.tv_tip_bottom_1)
    TextView tvTipBottom1;

    /**
     * Unlike the red-packet screen, the content view is set before binding, and refresh runs last
     * because it writes to the bound text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this,
                R.layout.wechat_activity_pay_wallet, R.color.wechat_frag_bg, R.color.black, false, false);
        // The status bar is set to light mode here, unlike the dark setting on the red-packet
        // detail screen.
        BarUtils.setStatusBarLightMode(this, true);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        refresh();
    }

    /**
     * The guide is rebuilt on every resume. With alwaysShow(false), the library may skip it once
     * it has been shown under the label "WechatWalletActivity". Its highlighted views are bound in
     * onCreate, so they are set by this point.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NewbieGuide.with(this)//传入activity
                .setLabel("WechatWalletActivity")//设置引导层标示区分不同引导层
                .alwaysShow(false)//总是显示
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(tvLinqian)//添加高亮的view
                        .setLayoutRes(R.layout.wechat_guide_wallet_1, R.id.btn_guide_ok)//设置说明页布局文件
                        .setEverywhereCancelable(false)//是否点击任意地方跳转下一页或者消失引导层
                )
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(tvLingqiantong)//添加高亮的view
                        .setLayoutRes(R.layout.wechat_guide_wallet_2, R.id.btn_guide_ok)//设置说明页布局文件
                        .setEverywhereCancelable(false)//是否点击任意地方跳转下一页或者消失引导层
                )
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(tvLingqiantongShouyilv)//添加高亮的view
                        .setLayoutRes(R.layout.wechat_guide_wallet_3, R.id.btn_guide_ok)//设置说明页布局文件
                        .setEverywhereCancelable(false)//是否点击任意地方跳转下一页或者消失引导层
                )
                .show();
    }

    /**
     * Reads the bean fresh each time. For example, stored values "12.50" and "2.35" show as
     * "¥12.50" and "收益率2.35%".
     */
    private void refresh(){
        WechatAppInfoBean appInfoBean = WechatAppInfoBean.get(this);
        tvLinqian.setText("¥" + appInfoBean.getLingqian());
        tvLingqiantong.setText("¥" + appInfoBean.getLingqiantong());
        tvLingqiantongShouyilv.setText("收益率" + appInfoBean.getLingqiantongRate() + "%");
    }

    /**
     * btn_linqian and tv_lingqian lead to the same edit action. The rate is edited only by tapping
     * its text view, and the tongue balance only through its container button.
     */
    @OnClick({R.id.iv_back, R.id.btn_linqian, R.id.btn_linqiantong, R.id.tv_lingqian, R.id.tv_lingqiantong_shouyilv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_linqian:
            case R.id.tv_lingqian:
                // The dialog opens filled with the stored value. TYPE_CLASS_PHONE gives a keypad
                // that allows digits and phone symbols, so the text is checked only when
                // formatMoney parses it.
                InputDialog.showInputDialog(this, "编辑零钱余额",
                        WechatAppInfoBean.get(this).getLingqian(),
                        InputType.TYPE_CLASS_PHONE,
                        new InputDialog.OnInputDialogListener() {
                            @Override
                            public void onOKClicked(Dialog dialog, String inputValue) {
                                try {
                                    // The bean is read again when OK is clicked, not when the
                                    // dialog opened, so any other fields saved in between are
                                    // kept.
                                    WechatAppInfoBean bean = WechatAppInfoBean.get(WechatWalletActivity.this);
                                    bean.setLingqian(MoneyFormat.formatMoney(inputValue));
                                    WechatAppInfoBean.putOrUptate(WechatWalletActivity.this, bean);
                                    // Dismiss and refresh run only after a successful save. If
                                    // formatMoney throws, nothing is stored and the user can
                                    // correct the input in the dialog that is still open.
                                    dialog.dismiss();
                                    refresh();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showLong("输入格式错误！");
                                }
                            }

                            // Does nothing here, and whether the dialog closes on cancel is up to
                            // InputDialog.
                            @Override
                            public void onCancelClicked() {

                            }
                        });
                break;
            case R.id.btn_linqiantong:
                InputDialog.showInputDialog(this, "编辑零钱通余额",
                        WechatAppInfoBean.get(this).getLingqiantong(),
                        InputType.TYPE_CLASS_PHONE,
                        new InputDialog.OnInputDialogListener() {
                            @Override
                            public void onOKClicked(Dialog dialog, String inputValue) {
                                try {
                                    WechatAppInfoBean bean = WechatAppInfoBean.get(WechatWalletActivity.this);
                                    bean.setLingqiantong(MoneyFormat.formatMoney(inputValue));
                                    WechatAppInfoBean.putOrUptate(WechatWalletActivity.this, bean);
                                    dialog.dismiss();
                                    refresh();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showLong("输入格式错误！");
                                }
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
                break;
            case R.id.tv_lingqiantong_shouyilv:
                InputDialog.showInputDialog(this, "编辑零钱通的收益率",
                        WechatAppInfoBean.get(this).getLingqiantongRate(),
                        InputType.TYPE_CLASS_PHONE,
                        new InputDialog.OnInputDialogListener() {
                            @Override
                            public void onOKClicked(Dialog dialog, String inputValue) {
                                try {
                                    WechatAppInfoBean bean = WechatAppInfoBean.get(WechatWalletActivity.this);
                                    // The rate goes through the same formatMoney as the balances,
                                    // so it obeys the same input format rules and fails the same
                                    // way on bad text.
                                    bean.setLingqiantongRate(MoneyFormat.formatMoney(inputValue));
                                    WechatAppInfoBean.putOrUptate(WechatWalletActivity.this, bean);
                                    dialog.dismiss();
                                    refresh();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showLong("输入格式错误！");
                                }
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
                break;
        }
    }
}
