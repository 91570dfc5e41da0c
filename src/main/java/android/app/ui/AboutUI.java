package android.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.OpenMarket;

public class AboutUI extends BaseAppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before show, because findViewById returns null until a layout
        // is set and the setText calls would then throw.
        this.setContentView(R.layout.xmta_about_ui);
        show();
    }

    /**
     * Looks up views on the activity's own content, so it needs no root parameter.
     */
    protected void show() {
        setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tvVersion))
                .setText("V" + AppUtils.getVersionName(getActivity()));
        try {
            TextView tvCopyright = findViewById(R.id.tvCopyright);
            String strCopy = BaseUtils.getRightInfo(getActivity());
            // Only a value with visible characters replaces the layout text; null or "   " leaves
            // it unchanged.
            if (strCopy != null && !"".equals(strCopy.trim()))
                tvCopyright.setText(strCopy);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        View more_update = findViewById(R.id.more_update);
        View more_feedback = findViewById(R.id.more_feedback);
        View more_rating_good = findViewById(R.id.more_rating_good);
        View more_feedback2 = findViewById(R.id.more_feedback2);
        View more_user_method = findViewById(R.id.more_user_method);
        // The activity itself is the click listener for every row; onClick separates them by id.
        more_update.setOnClickListener(this);
        more_feedback.setOnClickListener(this);
        more_rating_good.setOnClickListener(this);
        more_feedback2.setOnClickListener(this);
        more_user_method.setOnClickListener(this);
        // A true return consumes the long press. A false return, as outside debug mode, lets the
        // press end as a normal click.
        more_update.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (BaseUtils.getIsDebug(getActivity())) {
                    AppUtils.popAddNilAppsDlg(getActivity());
                    return true;
                }
                return false;
            }
        });
        more_feedback.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (BaseUtils.getIsDebug(getActivity())) {
                    BaseUtils.popAppInfoDlg(getActivity());
                    return true;
                }
                return false;
            }
        });
        more_rating_good.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final Activity ctx = getActivity();
                // A good-rate state turns this shortcut off before debug mode is even checked.
                if (BaseUtils.hasGoodRate(ctx)) {
                    return false;
                }
                if (BaseUtils.getIsDebug(ctx)) {
                    BaseUtils.gotoActivity(ctx, "nilframe.app.all.ui.TopMainUI");
                    return true;
                }
                return false;
            }
        });
        more_feedback2.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                final Activity ctx = getActivity();
                if (BaseUtils.hasGoodRate(ctx)) {
                    return false;
                }
                if (BaseUtils.getIsDebug(ctx)) {
                    BaseUtils.gotoActivity(ctx, "com.normedex.crash.utils.DefaultCrashUI");
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // An id not handled by any branch is silently ignored.
        if (v.getId() == R.id.more_rating_good) {

            OpenMarket.go(getActivity());

        } else if (v.getId() == R.id.more_update) {
            BaseUtils.checkUpdate(getActivity());

        } else if (v.getId() == R.id.more_feedback || v.getId() == R.id.more_feedback2) {
            BaseUtils.gotoFeedbackUI(getActivity());

        }
    }

    /**
     * Returns this so the show and click code can pass an Activity through the same getActivity
     * calls a fragment would use.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
