/*
 * Launch gate. On each resume it reads the stored agreement value, opens the agreement screen
 * until that value passes Spu.isSucV, and then checks the permissions listed in a string-array
 * resource. When any permission is missing, a dialog explains why before asking; when all are
 * granted, next() requests the app config, updates order state and goes to the main screen. A
 * denial leads back to the dialog, whose only exits are asking again or finishing this activity.
 */
package com.valsavia.screenshot;

import android.app.AlertDialog;
import android.app.ui.AgreementUI;
import android.content.DialogInterface;
import android.os.Bundle;

import com.android.vy.XSEUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.Spu;
import com.valsavia.screenshot.db.LocalCache;
import com.valsavia.screenshot.vo.AppConfigVO;
import com.valsavia.screenshot.web.WebAPI;
import com.valsavia.screenshot.web.WebApiCallback;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeActivity extends BaseAppCompatActivity {

    /**
     * Filled in onCreate, which always runs before the onResume checks that read it.
     */
    private String[] permissions;
    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_welcome);
        hideActionBar();
        permissions = getResources().getStringArray(R.array.xmta_permission_array);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this check runs on every resume, coming back from the agreement screen re-runs
        // it and moves on to permissions once the stored value passes.
        String agreement = Spu.loadV(getActivity(), Spu.VSpu.agreement.name());
        if (!Spu.isSucV(agreement)) {
            AgreementUI.startForResult(this, getString(R.string.xmta_assets_html_file_name));
        } else {
            doGrantPermission();
        }
    }

    private void doGrantPermission() {
        if (!PermissionUtils.isGranted(permissions)) {
            showWhyNeedPermission();
        } else {
            next();
        }
    }

    /**
     * The callback is attached before request() so that the result has somewhere to go.
     */
    private void getPermission() {
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
        permissionUtils
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        next();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both permanent and ordinary denials lead back to the same dialog, so the
                        // user cannot reach the main screen without granting everything.
                        showWhyNeedPermission();
                    }
                });
        permissionUtils
                .request();
    }

    private void showWhyNeedPermission() {
        // This guard keeps the dialog from stacking when both onResume and onDenied ask to show
        // it.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        // setCancelable(false) means back or an outside tap cannot dismiss it; only the two
        // buttons close it.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.xmta_permission_title))
                .setMessage(getString(R.string.xmta_permission_describe))
                .setPositiveButton(getString(R.string.xmta_permission_next), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPermission();
                    }
                })
                .setNegativeButton(getString(R.string.xmta_permission_exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create();
        permissionDialog.show();
    }

    private void next() {
        loadAPPConfig();
        OrderBeanV2.updateOrderBean();
        BaseUtils.gotoMainUI(getActivity());
    }

    private void loadAPPConfig() {
        WebAPI.loadAPPConfig(new WebApiCallback<AppConfigVO>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogUtils.e(e);
            }

            @Override
            public void onResponse(AppConfigVO respObj, Call call, Response response) {
                // A null response leaves the previously cached config in place.
                if (respObj != null) {
                    // The decoded text is used only as a prefix for the log line below.
                    String v = XSEUtils.decode(WelcomeActivity.this.getActivity(), "2BqNquBwEK%2B3jHawAOlYgBe6sShiTzAzeN3re1hmzhs6dd%2BuQY%3D");
                    LogUtils.i(v + respObj);
                    // Caching goes through the application context, and LocalCache also copies the
                    // config's pay switch into WechatVIPUtil.
                    LocalCache.setAppConfigVO(WelcomeActivity.this.getApplication(), respObj);
                }
            }
        });
    }

}
