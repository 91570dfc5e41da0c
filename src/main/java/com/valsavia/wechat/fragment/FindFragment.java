/*
 * Shows the discover page from its layout, binding its icons and the btn_pengyouquan row with
 * ButterKnife in onCreateView and unbinding them in onDestroyView. The only action is a tap on
 * btn_pengyouquan, which shows a short toast message.
 */
package com.valsavia.wechat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.valsavia.wechat.R;

public class FindFragment extends WechatBaseFragment {

    @BindView(R.id.iv_pengyouquan)
    ImageView ivPengyouquan;
    @BindView(R.id.btn_pengyouquan)
    RelativeLayout btnPengyouquan;
    @BindView(R.id.iv_saoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.iv_yaoyiyao)
    ImageView ivYaoyiyao;
    @BindView(R.id.iv_kanyikan)
    ImageView ivKanyikan;
    @BindView(R.id.iv_souyisou)
    ImageView ivSouyisou;
    @BindView(R.id.iv_fujinderen)
    ImageView ivFujinderen;
    @BindView(R.id.iv_gouwu)
    ImageView ivGouwu;
    @BindView(R.id.iv_youxi)
    ImageView ivYouxi;
    @BindView(R.id.iv_xiaochenxu)
    ImageView ivXiaochenxu;

    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls every bound field, so none
     * may be used after the view is destroyed.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.wechat_fragment_find, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_pengyouquan)
    public void onViewClicked() {
        ToastUtils.showShort("正在开发中，更多功能即将开放");
    }
}
