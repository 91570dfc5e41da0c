/*
 * Shows a set of buttons that either open one of two activities directly or start an image
 * pick-then-edit flow. Clicks arrive in onViewClicked. Edit buttons store a numeric function code
 * in selectFunc and open the image chooser through ImageEditMain. onActivityResult then handles
 * two results in turn. The chooser result (REQUEST_CODE_CHOOSE) sends the first picked file's path
 * and the stored code to the editor. The editor result (REQUESET_CODE_IMAGE_EDIT) shows a dialog
 * that can open the export directory listing. selectFunc is the only state carried from the click
 * to the chooser result.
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
import android.widget.LinearLayout;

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
import com.valsavia.wechat.WechatWalletActivity;
import com.valsavia.wechat.util.WechatVIPUtil;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class AllFuncsFragment extends BaseFragmentV4 {


    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields below are valid
     * only between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.btn_wechat)
    XMBSelectorRelativeLayout btnWechat;

    @BindView(R.id.btn_my_money)
    XMBSelectorRelativeLayout btnMyMoney;

    @BindView(R.id.btn_text_water)
    XMBSelectorRelativeLayout btnTextWater;

    @BindView(R.id.btn_tietu)
    XMBSelectorRelativeLayout btnTietu;

    @BindView(R.id.btn_tuya)
    XMBSelectorRelativeLayout btnTuya;

    @BindView(R.id.btn_caijian)
    XMBSelectorRelativeLayout btnCaijian;

    @BindView(R.id.btn_xuanzhuan)
    XMBSelectorRelativeLayout btnXuanzhuan;

    @BindView(R.id.btn_lvjin)
    XMBSelectorRelativeLayout btnLvjin;

    @BindView(R.id.vg_h_items)
    LinearLayout vgHItems;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_all_func, container, false);
        // Binding runs after inflation so every @BindView field and @OnClick listener finds its
        // view in this hierarchy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind on the same binding throws,
        // so it must pair with the one bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Function code from the last edit button; it is read only when the chooser result arrives, so
     * it must hold its value until then.
     */
    private int selectFunc;

    @OnClick({R.id.btn_wechat, R.id.btn_my_money, R.id.btn_tietu, R.id.btn_lvjin, R.id.btn_caijian, R.id.btn_xuanzhuan, R.id.btn_text_water, R.id.btn_tuya})
    public void onViewClicked(View view) {
        // Edit buttons map to codes tuya 1, tietu 2, lvjin 3, caijian 4, xuanzhuan 5 and
        // text_water 6, which are passed unchanged to ImageEditMain.start; btn_image_show has its
        // own handler below.
        switch (view.getId()) {

            case R.id.btn_lvjin:
                doFunc(3);
                break;
            case R.id.btn_tietu:
                doFunc(2);
                break;
            case R.id.btn_tuya:
                doFunc(1);
                break;
            case R.id.btn_text_water:
                doFunc(6);
                break;
            case R.id.btn_caijian:
                doFunc(4);
                break;
            case R.id.btn_wechat:
                // The VIP flag from OrderBeanV2 is stored through WechatVIPUtil right before the
                // activity starts, so it reflects the order state at click time.
                WechatVIPUtil.setVIP(getContext(), OrderBeanV2.hasViP());// 配置判断是否是VIP
                ActivityUtils.startActivity(WechatMainActivity.class);
                break;
            case R.id.btn_my_money:
                WechatVIPUtil.setVIP(getContext(), OrderBeanV2.hasViP());// 配置判断是否是VIP
                ActivityUtils.startActivity(WechatWalletActivity.class);
                break;
            case R.id.btn_xuanzhuan:
                doFunc(5);
                break;
            default:
                break;

        }
    }

    /**
     * Stores the code before opening the chooser; onActivityResult relies on this order to know
     * which editor function to start.
     */
    private void doFunc(int func) {
        selectFunc = func;
        ImageEditMain.startChoiceImage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult>>>  requestCode:" + requestCode + ",  resultCode:" + resultCode);
        // Cancelled or failed results do nothing, whichever request code they carry.
        if (resultCode == Activity.RESULT_OK) {
            // Editor finished: the dialog can be dismissed, or its positive button opens the
            // export directory in ImageListShowActivity.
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
                // Only the first selected Uri is used; it is turned into an absolute file path and
                // sent to the editor with the stored function code.
                mSelected = Matisse.obtainResult(data);
                LogUtils.d("mSelected: " + mSelected);
                ImageEditMain.start(this, UriUtils.uri2File(mSelected.get(0)).getAbsolutePath(), selectFunc);
            }
        }
    }


    /**
     * Last chooser result; it is read only inside onActivityResult, right after it is set.
     */
    private List<Uri> mSelected;

    @OnClick(R.id.btn_image_show)
    public void onImageShowClicked() {
        // Opens the same listing as the dialog's positive button, without going through an edit.
        ImageListShowActivity.start(getActivity(), MyDir.getImgExportDir(getContext()));
    }
}
