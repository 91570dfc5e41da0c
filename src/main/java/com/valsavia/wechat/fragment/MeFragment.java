/*
 * Shows the user's own profile page: the avatar, name and id are read from WechatAppInfoBean and
 * refreshed on every onResume, so changes to the stored info appear on return. The btn_my_info,
 * btn_pay and btn_setting rows open WechatMyInfoActivity, WechatWalletActivity and
 * WechatMyInfoSettingActivity. The first time the page becomes visible, a two-page guide
 * highlights btn_my_info and then btn_pay. Views are bound in onCreateView and released in
 * onDestroyView, so update relies on them only while the view exists.
 */
package com.valsavia.wechat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ActivityUtils;
import com.squareup.picasso.Picasso;
import com.valsavia.wechat.R;
import com.valsavia.wechat.WechatMyInfoActivity;
import com.valsavia.wechat.WechatMyInfoSettingActivity;
import com.valsavia.wechat.WechatWalletActivity;
import com.valsavia.wechat.bean.WechatAppInfoBean;
import com.valsavia.wechat.picasso.PicassoRoundByPercentTransform;

public class MeFragment extends WechatBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.btn_my_info)
    RelativeLayout btnMyInfo;
    @BindView(R.id.iv_zhifu)
    ImageView ivZhifu;
    @BindView(R.id.iv_kabao)
    ImageView ivKabao;
    @BindView(R.id.btn_pay)
    RelativeLayout btnPay;
    @BindView(R.id.iv_shouchang)
    ImageView ivShouchang;
    @BindView(R.id.iv_biaoqin)
    ImageView ivBiaoqin;
    @BindView(R.id.iv_xiangche)
    ImageView ivXiangche;
    @BindView(R.id.iv_shezhi)
    ImageView ivShezhi;
    @BindView(R.id.btn_setting)
    RelativeLayout btnSetting;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wechat_fragment_me, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    /**
     * Does nothing when hidden. The label MeFragment with alwaysShow(false) lets the library show
     * these two pages only once; each page highlights one row and closes only via its OK button.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        NewbieGuide.with(this)
                .setLabel("MeFragment")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(btnMyInfo)
                        .setLayoutRes(R.layout.wechat_guide_me_1, R.id.btn_guide_ok)
                        .setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(btnPay)
                        .setLayoutRes(R.layout.wechat_guide_me_2, R.id.btn_guide_ok)
                        .setEverywhereCancelable(false))
                .show();
    }

    private void update() {
        // get may return null, in which case every view keeps what it already shows.
        WechatAppInfoBean bean = WechatAppInfoBean.get(getContext());

        if (bean != null) {
            // The avatar is stored as a local path, so the file: scheme is prefixed for Picasso.
            // If loading fails, the default avatar drawable is shown. The image is rounded by
            // PicassoRoundByPercentTransform with the value 12.
            Picasso.get().load("file:" + bean.getAvatar())
                    .error(R.drawable.ic_wx_default_avatar)
                    .transform(new PicassoRoundByPercentTransform(12))
                    .into(ivTouxiang);
            tvName.setText(bean.getName());
            tvId.setText("微信号：" + bean.getWechat_id());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves all three rows and picks the activity to start by the clicked view's id.
     */
    @OnClick({R.id.btn_my_info, R.id.btn_pay, R.id.btn_setting})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_my_info) {
            ActivityUtils.startActivity(WechatMyInfoActivity.class);
        } else if (id == R.id.btn_pay) {
            ActivityUtils.startActivity(WechatWalletActivity.class);
        } else if (id == R.id.btn_setting) {
            ActivityUtils.startActivity(WechatMyInfoSettingActivity.class);
        }
    }
}
