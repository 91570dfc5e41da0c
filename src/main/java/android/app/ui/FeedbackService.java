/*
 * Polls for feedback replies in the background and posts a notification when new ones arrive.
 * addNotification starts the service only if it is not running and the Fb_Period switch is on.
 * onStartCommand schedules a repeating task on the static timer that calls XMBApi.queryFeedback.
 * When FeedbackUIV2.hasLatestNews reports news, the newest bean is sent through the main-thread
 * handler to sendNotification and then cached. cleanNotification clears all notifications, cancels
 * the timer and stops the service, while cancelNotification removes only the feedback
 * notification, whose tap opens FeedbackUIV2.
 */
package android.app.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.android.OpenMtaSDK.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.ui.vo.FeedBackBean;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.valsavia.mta.util.XMBApi;
import com.valsavia.mta.util.XMBApiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息通知
 */
public class FeedbackService extends Service {
    protected static final String TAG = FeedbackService.class.getSimpleName().trim();
    public static final String NOTIFICATION_CHANNEL_ID = "channel_id_badge";
    public static final int FEEDBACK_WHAT_ID = 1001;
    /**
     * A single fixed id, so each new notification replaces the previous one, and
     * cancelNotification can remove it without keeping a reference.
     */
    public static final int FEEDBACK_NOTIFICATION_ID = 2001;

    /**
     * Works from the application context returned by Utils.getApp, so it can be called without a
     * service instance; any exception is printed and ignored.
     */
    public static void cancelNotification() {
        LogUtils.dTag(TAG, "cancelNotification....");
        try {
            NotificationManager notificationManager = (NotificationManager) Utils.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(FEEDBACK_NOTIFICATION_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every notification the app has posted, not only the feedback one. It also nulls the
     * static timer so the next onStartCommand builds a new one.
     */
    public static void cleanNotification() {
        LogUtils.dTag(TAG, "cleanNotification....");
        try {
            NotificationManager notificationManager = (NotificationManager) Utils.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ServiceUtils.stopService(FeedbackService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the service is already running, nothing is rescheduled. If the switch flag is false, the
     * service is not started.
     */
    public static void addNotification() {
        LogUtils.dTag(TAG, "addNotification....");
        try {
            if (!ServiceUtils.isServiceRunning(FeedbackService.class) && AdSwitchUtils.Sws.Fb_Period.flag) {
                ServiceUtils.startService(FeedbackService.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        LogUtils.dTag(TAG, "onCreate....");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.dTag(TAG, "onBind....");
        // Returning null means the service does not support binding; it only runs when started.
        return null;
    }

    /**
     * Static so that the static cleanNotification can cancel polling without holding a service
     * instance.
     */
    protected static Timer timer;
    /**
     * Measured in seconds and multiplied by 1000 when scheduling. The default of 600 seconds is a
     * 10-minute interval.
     */
    long period = 10 * 60l;
    /**
     * A zero delay makes the first query run as soon as the task is scheduled.
     */
    int delay = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.dTag(TAG, "onStartCommand....");
        // A cancelled Timer cannot schedule again, so every cancel site sets the field to null and
        // it is rebuilt here.
        if (timer == null) {
            timer = new Timer();
        }
        try {
            // The server value is read in seconds. A value below 120, such as "60", falls back to
            // 600, and so does a null or non-numeric value through NumberFormatException in the
            // catch.
            period = Long.parseLong(AdSwitchUtils.Vs.fb_period.value);
            if (period < 120) {
                period = 10 * 60l;
            }
        } catch (Exception e) {
            period = 10 * 60l;
            e.printStackTrace();
        }
        // Timer.schedule with a period runs at a fixed delay on the timer's own background thread,
        // which is why results are handed to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.dTag(TAG, "onStartCommand.schedule-run....");
                XMBApi.queryFeedback(new XMBApiCallback<ArrayList<FeedBackBean>>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.dTag(TAG, "onStartCommand.queryFeedback-onFailure....");
                    }

                    @Override
                    public void onResponse(ArrayList<FeedBackBean> obj, final Call call, final Response response) {
                        LogUtils.dTag(TAG, "onStartCommand.queryFeedback-onResponse....\n" + obj);
                        try {
                            if (FeedbackUIV2.hasLatestNews(obj)) {
                                // Only the bean chosen by getMaxFB is forwarded, so a poll posts
                                // at most one notification.
                                final FeedBackBean _max = FeedBackBean.getMaxFB(obj);
                                // The bean rides in msg.obj to the handler, where the notification
                                // is built.
                                handler.sendMessage(handler.obtainMessage(FEEDBACK_WHAT_ID, _max));
                                FeedbackUIV2.cacheLatesNews(_max);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, delay, period * 1000L);
        // The value returned by the base Service decides the restart behaviour; START_STICKY asks
        // the system to recreate the service if its process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FEEDBACK_WHAT_ID: {
                    final FeedBackBean _obj = (FeedBackBean) msg.obj;
                    // A null bean or one with empty content is dropped, so no blank notification
                    // is posted.
                    if (_obj != null && StringUtils.noNullStr(_obj.getContent())) {
                        sendNotification(Utils.getApp(), _obj);
                    }
                    break;
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        LogUtils.dTag(TAG, "onDestroy....");
        // However the service stops, its polling stops with it; the next start schedules anew.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    // 顶通知
    public static void sendNotification(Context ctx, FeedBackBean obj) {
        // Any failure while building or posting is printed and swallowed, so a bad bean or missing
        // resource never crashes the poll.
        try {
            Notification.Builder builder = new Notification.Builder(ctx);
            // Looks up the app's launcher icon by name, and a result of 0 or less falls back to
            // the library's own notice icon.
            int resIcon = Gid.getID(Utils.getApp(), "R.drawable.ic_launcher");
            // FLAG_CANCEL_CURRENT with request code 1 replaces any earlier pending intent for
            // FeedbackUIV2, and auto-cancel removes the notification when it is tapped.
            Notification noti = builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.xmta_fb_news_kf)).setSmallIcon(resIcon > 0 ? resIcon : R.drawable.xmta_fb_news_notice)
                    .setTicker(AppUtils.getAppName(ctx))
                    .setContentTitle(StringUtils.getValue(Gid.getS(Utils.getApp(), R.string.fb_notification_content_title), "新消息"))
                    .setContentText(obj.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setContentIntent(PendingIntent.getActivity(ctx, 1, new Intent(ctx, FeedbackUIV2.class), PendingIntent.FLAG_CANCEL_CURRENT)).build();
            NotificationManager manager = (NotificationManager) ctx.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Android O and later need a channel, so it is created before the rebuilt notification
            // is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                initNotificationChanel(manager);
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
                // the channel id only takes effect on a notification built after it is set
                noti = builder.build();
            }
            manager.notify(FEEDBACK_NOTIFICATION_ID, noti);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calling createNotificationChannel again with an existing id leaves the user's importance
     * settings unchanged and only updates the name and description, so it is safe to call on every
     * notification.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected static void initNotificationChanel(final NotificationManager mNotificationManager) {
        try {
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            final NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, StringUtils.getValue(Gid.getS(Utils.getApp(),
                    R.string.fb_notificationChannel_name), "消息通道名称"), importance);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription(StringUtils.getValue(Gid.getS(Utils.getApp(), R.string.fb_notificationChannel_description), "消息通道描述"));
            mNotificationManager.createNotificationChannel(notificationChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
