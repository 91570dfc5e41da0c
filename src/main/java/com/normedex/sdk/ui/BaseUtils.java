package com.normedex.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ui.FeedbackUIV2;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.Spu;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's shared screen helpers: the base activities' lifecycle hooks, navigation, toasts and
 * dialogs.
 * <p>
 * The lifecycle hooks report to the analytics services (Mtas). The main and feedback screens are
 * opened by class name: they are part of the app, not of the SDK.
 */
public class BaseUtils {
    private static final String TAG = "BaseUtils";
    /**
     * Opened by name through gotoActivity. If the app has no such class, gotoMainUI still closes
     * the current screen.
     */
    public static final String MAIN_UI = "com.valsavia.screenshot.MainActivity";

    /**
     * Debug values shown by popAppInfoDlg.
     */
    private static final Map<String, Object> sInfoMap = new TreeMap<>();

    public static void onCreate(Activity activity) {
        // Given the application context, so the analytics setup holds no reference to this screen.
        Mtas.init(activity.getApplicationContext());
    }

    public static void onResume(Activity activity) {
        Mtas.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Mtas.onPause(activity);
    }

    /**
     * Back leaves the screen.
     */
    public static void onBackPressed(Activity activity) {
        activity.finish();
    }

    /**
     * Leaves the app: ends the analytics session and closes every screen.
     */
    public static void onExit(Activity activity) {
        Mtas.onKillProcess(activity);
        ActivityUtils.finishAllActivities();
        activity.finish();
    }

    /**
     * Opens the app's main screen in place of the current one.
     */
    public static void gotoMainUI(Activity activity) {
        gotoActivity(activity, MAIN_UI);
        // Finishes even when the main screen could not be started.
        activity.finish();
    }

    public static void gotoFeedbackUI(Activity activity) {
        FeedbackUIV2.start(activity);
    }

    /**
     * Starts the app's activity of that class name; a screen the app does not declare is ignored.
     */
    public static void gotoActivity(Context context, String className) {
        // A null context, or a name StringUtils.isNullStr rejects, does nothing.
        if (context == null || StringUtils.isNullStr(className)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.wTag(TAG, "no screen " + className);
        }
    }

    public static void popMyToast(Context context, String msg) {
        // context is unused; ToastUtils shows the toast through the application utilcode was
        // initialised with.
        ToastUtils.showShort(msg);
    }

    /**
     * A dialog with one text field (prefilled with value, at most maxLength characters). Confirm
     * hands the text to method.sure(Object); cancel closes it.
     */
    public static void popEditDlg(Activity activity, String title, String value, String hint,
                                  String sureText, String cancelText, int maxLength,
                                  final MyTipDialog.DialogMethod method) {
        final EditText et = new EditText(activity);
        et.setHint(hint);
        // The filter also applies to the prefilled value, so a longer value is cut to maxLength.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (value != null) {
            et.setText(value);
            // Puts the cursor at the end of the prefilled text.
            et.setSelection(et.getText().length());
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(et)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (method != null) {
                            // The text is trimmed, so input of spaces only arrives as an empty
                            // string.
                            method.sure(et.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    /**
     * Until the privacy notice is accepted, shows it and returns true; agreeing records it and
     * runs method.sure(), refusing leaves the app. Once accepted, returns false at once.
     */
    public static boolean popPrivateDlgGg(final Activity activity, final MyTipDialog.DialogMethod method) {
        // Once acceptance has been saved under the privacy key, the dialog never shows again and
        // the caller proceeds at once.
        if (Spu.isSucV(Spu.loadV(activity, Spu.VSpu.privacy.name()))) {
            return false;
        }
        String msg = (String) Gid.getValueDef(activity, "R.string.dialog_private",
                "感谢您使用本应用。我们依照用户协议与隐私政策保护您的个人信息，请您阅读并同意后继续使用。");
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before method.sure(), so a check made inside it already sees the
                        // notice as accepted.
                        Spu.saveV(activity, Spu.VSpu.privacy.name());
                        if (method != null) {
                            method.sure();
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing ends the analytics session and closes every screen.
                        onExit(activity);
                    }
                })
                .show();
        // True means the dialog is showing and the caller should continue only from method.sure().
        return true;
    }

    /**
     * Debug dialog: the app's name, package and version and the values given to addMap.
     */
    public static void popAppInfoDlg(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("appName:").append(AppUtils.getAppName()).append('\n')
                .append("packageName:").append(activity.getPackageName()).append('\n')
                .append("version:").append(AppUtils.getAppVersionName()).append('_')
                .append(AppUtils.getAppVersionCode());
        // Locked because addMap may write to the map at the same time.
        synchronized (sInfoMap) {
            for (Map.Entry<String, Object> entry : sInfoMap.entrySet()) {
                sb.append('\n').append(entry.getKey()).append(':').append(entry.getValue());
            }
        }
        MyTipDialog.popDialog(activity, sb.toString());
    }

    /**
     * Copies text to the clipboard; showTip also says so in a toast.
     */
    public static void openCopy(Context context, String text, boolean showTip) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast shows.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            if (showTip) {
                popMyToast(context, "已复制");
            }
        }
    }

    /**
     * Tells the user whether a newer version exists (Mtas.checkUpdate).
     */
    public static void checkUpdate(Activity activity) {
        Mtas.checkUpdate(activity, true);
    }

    /**
     * "Copyright © year name": the R.string.app_firm text, else the app's name.
     */
    public static String getRightInfo(Context context) {
        if (context == null) {
            // A null context returns null, not an empty string.
            return null;
        }
        String firm = (String) Gid.getValueDef(context, "R.string.app_firm", AppUtils.getAppName());
        // The year is read from the device clock on every call.
        return "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " " + firm;
    }

    /**
     * Whether the debug tools are on (Spu debug marked "suc").
     */
    public static boolean getIsDebug(Context context) {
        return context != null && Spu.isSucV(Spu.loadV(context, Spu.VSpu.debug.name()));
    }

    /**
     * Whether the user went to rate the app (OpenMarket.go).
     */
    public static boolean hasGoodRate(Context context) {
        return context != null && Spu.isSucV(Spu.loadV(context, Spu.VSpu.rate.name()));
    }

    /**
     * Whether data collection is on: the Collect switch of AdSwitchUtils (off by default).
     */
    public static boolean IsCj(Context context) {
        // context is unused; only the switch value decides the result.
        return AdSwitchUtils.Sws.Collect.flag;
    }

    /**
     * Keeps a debug value under key (shown by popAppInfoDlg).
     */
    public static void addMap(String key, Object value) {
        synchronized (sInfoMap) {
            sInfoMap.put(key, value);
        }
    }

    /**
     * Reports an event to the analytics services (Mtas.reportEvent).
     */
    public static void reportEvent(String eventId, String value) {
        // Uses the application held by utilcode, so it works without a screen.
        Mtas.reportEvent(Utils.getApp(), eventId, value);
    }
}
