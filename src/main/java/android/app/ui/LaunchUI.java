/*
 * Shows the launch screen with the version and rights text, then routes the user. It goes straight
 * to the main screen once the agreement is stored as accepted, and otherwise to the agreement
 * screen, whose OK result brings the flow back to next(). A privacy dialog may come first, in
 * which case next() runs from its confirm callback.
 */
package android.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Spu;
import com.normedex.vvv.utils.AdSwitchUtils;

/**
 *Function:欢迎页面
 */
public class LaunchUI extends BaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.launch_ui);
        hideActionBar();

        // Each text fill sits in its own try, so a failure only logs and leaves the layout's
        // label.
        try {
            String v = "V" + AppUtils.getVersionName(this);
            ((TextView) findViewById(R.id.tvVersionInfo)).setText(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView tvRight = findViewById(R.id.tvRightInfo);
            String rightInfo = BaseUtils.getRightInfo(getActivity());
            // Null or blank rights text keeps the layout's own text.
            if (rightInfo != null && !"".equals(rightInfo.trim())) {
                tvRight.setText(rightInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //1.没有弹出同意条款的页面
        //2.已经弹出同意条款的页面
        if (BaseUtils.popPrivateDlgGg(LaunchUI.this, new MyTipDialog.DialogMethod() {
            @Override
            public void sure() {
                next();
            }
        })) {
            // A true result means the dialog is showing and its sure callback will call next(), so
            // next() must not also run here.
            return;
        }

        next();
    }

    /**
     * 启动下一个页面
     */
    public void next() {

        //直接跳转到首页了
       if (Spu.isSucV( Spu.loadV(getActivity(), Spu.VSpu.agreement.name())) ) {
            BaseUtils.gotoMainUI(LaunchUI.this);
            return ;
        }

        // Opens the agreement screen on the UI thread after 0 ms or 500 ms, chosen by the launch
        // switch flag.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AgreementUI.startForResult(LaunchUI.this, null);
            }
        }, AdSwitchUtils.Sws.Launch.flag ? 0 : 500);
    }

    /**
     * The agreement accepted in AgreementUI: go on to the main screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the agreement request re-runs next(), which reads the stored
        // agreement flag again; any other result leaves the user on this screen.
        if (requestCode == AgreementUI.REQUEST_CODE && resultCode == RESULT_OK) {
            next();
        }
    }
}
