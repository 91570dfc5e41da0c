/*
 * Plain Activity base that keeps itself in a context field and forwards create, resume, pause and
 * back-press events to BaseUtils. It also offers window helpers for full screen and for blocking
 * screenshots.
 */
package com.normedex.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class BaseActivity extends Activity {
	/**
	 * Null until onCreate runs.
	 */
	protected Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	context=this;
        BaseUtils.onCreate(this);
    }
    @Override
    public void onBackPressed() {
       // super.onBackPressed is not called, so whether the activity closes depends on BaseUtils.
       BaseUtils.onBackPressed(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        BaseUtils.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        BaseUtils.onPause(this);
    }
    
    
    /**
     * <p>
     * 设置全屏显示 必须在onCreate()方法中调用
     */
	public void setFullScreen() {
		try {
			// requestWindowFeature must run before content is set. If it throws, the exception is
			// printed and the fullscreen flag is not set either.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * <p>
	 * 不允许截屏
	 */
	public void setNoScreenshot(){
		try {
			// 不允许截屏
			getWindow().addFlags(LayoutParams.FLAG_SECURE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 返回当前Activity
	 * @return
	 */
	public Activity getActivity() {
		return this;
	}
}
