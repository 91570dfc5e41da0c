/*
 * Delivers handler messages to an activity's processUIMessage while holding it only through a
 * WeakReference. A state field gates delivery; the owner sets it by calling onResume, onPause,
 * onStop and onDestory. Messages are dropped after onDestory, after the activity is collected, or
 * when it is none of the three base handler activity types.
 */
package com.normedex.sdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;

public class ActivitySafeHandler extends Handler {
	private WeakReference<Activity> activityReference;

	private final static String TAG = "ActivitySafeHandler";
	
	public ActivitySafeHandler(Activity activity) {
		activityReference = new WeakReference<Activity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Exceptions thrown by processUIMessage are caught and printed here, so a failing
			// message does not propagate to the Looper.
			Activity activity = activityReference.get();
			if (activity != null)
				if (mState != ActivityState.DESTORYED)
	                if (activity instanceof BaseHandlerActivity) {
	                	BaseHandlerActivity processUIActivity = (BaseHandlerActivity) activity;
	                    processUIActivity.processUIMessage(msg);
	                } else if (activity instanceof BaseHandlerAppCompatActivity) {
	                	BaseHandlerAppCompatActivity processUIActivity = (BaseHandlerAppCompatActivity) activity;
	                    processUIActivity.processUIMessage(msg);
	                } else if (activity instanceof BaseHandlerFragmentActivity) {
	                	BaseHandlerFragmentActivity processUIActivity = (BaseHandlerFragmentActivity) activity;
	                    processUIActivity.processUIMessage(msg);
	                }
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public enum ActivityState{
        CREATED , RESUMED, PAUSED, STOPED,DESTORYED
    }
	
	/**
	 * Starts as CREATED. Only DESTORYED blocks delivery; the other states are recorded but not
	 * checked.
	 */
	private ActivityState mState = ActivityState.CREATED;
	public void onResume(){
		LogUtils.iTag(TAG, "onResume...");
		mState = ActivityState.RESUMED;
	}
	public void onPause(){
		LogUtils.iTag(TAG, "onPause...");
		mState = ActivityState.PAUSED;
	}
	public void onStop(){
		LogUtils.iTag(TAG, "onStop...");
		mState = ActivityState.STOPED;
	}
	public void onDestory(){
		LogUtils.iTag(TAG, "onDestory...");
		mState = ActivityState.DESTORYED;
	}
}
