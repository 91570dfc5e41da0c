package android.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseFragmentV4;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.OpenMarket;

public class AboutFgV4 extends BaseFragmentV4 implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to container, because the fragment
        // manager adds it after onCreateView returns.
        View v = inflater.inflate(R.layout.xmta_about_ui, container, false);
        show(v);
        return v;
    }

    /**
     * The root view is passed in because the fragment's own getView is not set until inflation has
     * finished and onCreateView has returned.
     */
    protected void show(View v) {
        ((TextView) v.findViewById(R.id.tvVersion)).setText("V" + AppUtils.getVersionName(getActivity()));
        try {
            TextView tvCopyright = v.findViewById(R.id.tvCopyright);
            String strCopy = BaseUtils.getRightInfo(getActivity());
            // null, "" and whitespace-only strings all skip setText.
            if (strCopy != null && !"".equals(strCopy.trim()))
                tvCopyright.setText(strCopy);
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        View more_update = v.findViewById(R.id.more_update);
        View more_feedback = v.findViewById(R.id.more_feedback);
        View more_rating_good = v.findViewById(R.id.more_rating_good);
        View more_feedback2 = v.findViewById(R.id.more_feedback2);
        View more_user_method = v.findViewById(R.id.more_user_method);
        // One shared listener serves every row, so each new row needs a matching id branch in
        // onClick to do anything.
        more_update.setOnClickListener(this);
        more_feedback.setOnClickListener(this);
        more_rating_good.setOnClickListener(this);
        more_feedback2.setOnClickListener(this);
        more_user_method.setOnClickListener(this);
        // A long click returns true only when it acted. Otherwise it returns false, and the same
        // press is then delivered as an ordinary click.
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
                final FragmentActivity ctx = getActivity();
                // Once hasGoodRate is true, this row's debug shortcut is disabled regardless of
                // debug mode.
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
                // getActivity is read each time a long press happens, not captured when show runs.
                final FragmentActivity ctx = getActivity();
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
        // The rating row opens the app market through OpenMarket.
        if (v.getId() == R.id.more_rating_good) {

            OpenMarket.go(getActivity());

        } else if (v.getId() == R.id.more_update) {
            BaseUtils.checkUpdate(getActivity());

        } else if (v.getId() == R.id.more_feedback || v.getId() == R.id.more_feedback2) {
            BaseUtils.gotoFeedbackUI(getActivity());

        }
    }


}
