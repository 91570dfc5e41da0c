package android.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseFragment;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.OpenMarket;

public class AboutFg extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself, and attaching it here as well would add it twice.
        View v = inflater.inflate(R.layout.xmta_about_ui, container, false);
        show(v);
        return v;
    }

    /**
     * Takes the inflated root as a parameter because getView still returns null until onCreateView
     * has returned.
     */
    protected void show(View v) {
        ((TextView) v.findViewById(R.id.tvVersion))
                .setText("V" + AppUtils.getVersionName(getActivity()));
        try {
            TextView tvCopyright = v.findViewById(R.id.tvCopyright);
            String strCopy = BaseUtils.getRightInfo(getActivity());
            // A blank or whitespace-only value such as "  " fails the trim check, so the layout's
            // own text is kept.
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
        // Every row shares this fragment as its click listener, and onClick tells them apart by
        // id.
        more_update.setOnClickListener(this);
        more_feedback.setOnClickListener(this);
        more_rating_good.setOnClickListener(this);
        more_feedback2.setOnClickListener(this);
        more_user_method.setOnClickListener(this);
        // Returning true consumes the long press. Returning false outside debug mode lets the
        // normal click still fire when the finger is lifted.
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
                // hasGoodRate is checked before debug mode, so once it is true this long press
                // falls through to a plain click even in a debug build.
                if (BaseUtils.hasGoodRate(ctx)) {
                    return false;
                }
                if (BaseUtils.getIsDebug(ctx)) {
                    // The target is named by its fully qualified class name rather than a class
                    // reference.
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
        // An id with no branch here falls through, and the click does nothing.
        if (v.getId() == R.id.more_rating_good) {

            OpenMarket.go(getActivity());

        } else if (v.getId() == R.id.more_update) {
            BaseUtils.checkUpdate(getActivity());

        } else if (v.getId() == R.id.more_feedback || v.getId() == R.id.more_feedback2) {
            BaseUtils.gotoFeedbackUI(getActivity());

        }
    }
}
