/*
 * Home screen with four buttons. One stores the VIP flag and opens WechatMainActivity. The other
 * three start the same pick-then-edit flow as AllFuncsFragment, with codes 4, 6 and 1. A click
 * stores the code in selectFunc and opens the chooser. The chooser result sends the first picked
 * file and that code to ImageEditMain.start, and the editor result shows a dialog that can open
 * the export directory listing.
 */
package com.valsavia.screenshot;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.vy.XSEUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.normedex.sdk.ui.BaseFragmentV4;
import com.valsavia.screenshot.util.ImageEditMain;
import com.valsavia.screenshot.util.MyDir;
import com.valsavia.screenshot.view.XMBSelectorRelativeLayout;
import com.valsavia.wechat.WechatMainActivity;
import com.valsavia.wechat.util.WechatVIPUtil;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class IndexFragment extends BaseFragmentV4 {


    /**
     * Holds the binding from onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_wechat)
    XMBSelectorRelativeLayout btnWechat;
    @BindView(R.id.btn_cut_img)
    XMBSelectorRelativeLayout btnCutImg;
    @BindView(R.id.btn_text_water_mark)
    XMBSelectorRelativeLayout btnTextWaterMark;
    @BindView(R.id.btn_img_tuya)
    XMBSelectorRelativeLayout btnImgTuya;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding happens before the views are used, so the annotated fields and click listeners
        // are ready once the view is returned.
        unbinder = ButterKnife.bind(this, view);
        refresh();
        return view;
    }

    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws, so it pairs with the single bind in
        // onCreateView.
        unbinder.unbind();
    }


    private static final int REQUESET_CODE_IMAGE_EDIT = 1;

    /**
     * Code of the last chosen edit function, kept until the chooser result arrives.
     */
    private int selectFunc;

    @OnClick({R.id.btn_wechat, R.id.btn_cut_img, R.id.btn_text_water_mark, R.id.btn_img_tuya})
    public void onViewClicked(View view) {
        LogUtils.d("启动功能");
        // Codes are cut_img 4, text_water_mark 6 and img_tuya 1, the same codes AllFuncsFragment
        // uses for caijian, text_water and tuya; other ids do nothing.
        switch (view.getId()) {
            case R.id.btn_wechat:
                // The VIP flag is copied from OrderBeanV2 just before launch, so it matches the
                // order state at click time.
                WechatVIPUtil.setVIP(getContext(), OrderBeanV2.hasViP());// 配置判断是否是VIP
                ActivityUtils.startActivity(WechatMainActivity.class);
                break;
            case R.id.btn_cut_img:
                doFunc(4);
                break;
            case R.id.btn_text_water_mark:
                doFunc(6);
                break;
            case R.id.btn_img_tuya:
                doFunc(1);
                break;
        }
    }

    /**
     * The code is stored before the chooser opens; onActivityResult reads it back when the pick
     * returns.
     */
    private void doFunc(int func) {
        selectFunc = func;
        ImageEditMain.startChoiceImage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult>>>  requestCode:" + requestCode + ",  resultCode:" + resultCode);
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // Editor finished: the dialog offers to dismiss, or to open the export directory in
            // ImageListShowActivity.
            if (requestCode == ImageEditMain.REQUESET_CODE_IMAGE_EDIT) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(XSEUtils.decode(getContext(), "V9OYp6myajaIXqabIFNxZUw7gTCnRIFjeEZhYbnKak1UecbAJI%3D"))
                        .setNegativeButton("知道了", null)
                        .setPositiveButton("查看图片", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ImageListShowActivity.start(getActivity(), MyDir.getImgExportDir(getContext()));
                            }
                        })
                        .show();
            } else if (requestCode == ImageEditMain.REQUEST_CODE_CHOOSE) {
                // Only the first selected Uri is used, converted to an absolute file path for the
                // editor.
                mSelected = Matisse.obtainResult(data);
                LogUtils.d("mSelected: " + mSelected);
                ImageEditMain.start(this, UriUtils.uri2File(mSelected.get(0)).getAbsolutePath(), selectFunc);
            }
        }
    }


    private List<Uri> mSelected;
}
