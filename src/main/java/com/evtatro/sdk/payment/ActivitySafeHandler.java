/*
 * Forwards each message it receives to the owning activity's processUIMessage, holding the
 * activity only weakly so that queued messages do not keep it alive. The activity is expected to
 * report its lifecycle through onResume, onPause, onStop and onDestory. Only the destroyed state
 * blocks delivery; the other states are logged and recorded but do not change dispatch.
 */
package com.evtatro.sdk.payment;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;

/**
 * @Description: 主线程中的安全的 handler
 */
public class ActivitySafeHandler extends Handler {

    private final static String TAG = ActivitySafeHandler.class.getSimpleName();

    /**
     * Activity的状态（创建,恢复,暂停,停止,销毁）
     */
    public enum ActivityState
    {
        CREATED,            // 创建
        RESUMED,            // 恢复
        PAUSED,             // 暂停 
        STOPED,             // 停止
        DESTORYED           // 销毁
    }

    /**
     * 弱引用 activity
     */
    private WeakReference<BaseHandlerACActivity> activityReference;

    /**
     * 当前Activity的状态
     */
    private ActivityState mState = ActivityState.CREATED;

    /**
     * 带参构造
     * @param acActivity
     */
    public ActivitySafeHandler(BaseHandlerACActivity acActivity)
    {
        // The weak reference lets the activity be garbage-collected while messages are still
        // queued, after which get() returns null.
        activityReference = new WeakReference<BaseHandlerACActivity>(acActivity);
    }

    /**
     * 消息处理
     *
     * @param msg
     *            消息
     */
    public void handleMessage(Message msg)
    {
        BaseHandlerACActivity acActivity = activityReference.get();
        // A message is silently dropped if the activity has been collected or onDestory was
        // called. PAUSED and STOPED still deliver.
        if (acActivity != null && mState != ActivityState.DESTORYED)
        {
            acActivity.processUIMessage(msg);
        }
    }

    /**
     * 页面resume
     */
    public void onResume()
    {
        LogUtils.dTag(TAG,"onResume...");
        mState = ActivityState.RESUMED;
    }

    /**
     * 页面pause
     */
    public void onPause()
    {
        LogUtils.dTag(TAG,"onPause...");
        mState = ActivityState.PAUSED;
    }

    /**
     * 页面stop
     */
    public void onStop() 
    {
        LogUtils.dTag(TAG,"onStop...");
        mState = ActivityState.STOPED;
    }

    /**
     * 页面destory
     */
    public void onDestory()
    {
        LogUtils.dTag(TAG,"onDestory...");
        mState = ActivityState.DESTORYED;
    }
}
