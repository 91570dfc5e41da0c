/*
 * AppCompat base with the same BaseUtils lifecycle forwarding and window helpers as the plain
 * base, plus action bar control. A stored flag turns on the Up button at each resume, and
 * selecting that button finishes the activity.
 */
package com.normedex.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class BaseAppCompatActivity extends AppCompatActivity {
	protected Context context;
	/**
	 * Applied only in onResume, so a change takes effect at the next resume. Setting it to false
	 * does not hide a button that is already shown.
	 */
	private boolean isDisplayHomeAsUpEnabled;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		BaseUtils.onCreate(this);
	}

	@Override
	public void onBackPressed() {
		// Default back handling is skipped; BaseUtils decides what happens.
		BaseUtils.onBackPressed(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseUtils.onResume(this);
		if (isDisplayHomeAsUpEnabled) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaseUtils.onPause(this);
	}
	
	/**
	 * 是否显示返回键 默认为否 Activity
	 * @param isDisplayHomeAsUpEnabled
	 */
	public void setDisplayHomeAsUpEnabled(boolean isDisplayHomeAsUpEnabled) {
		this.isDisplayHomeAsUpEnabled = isDisplayHomeAsUpEnabled;
	}
	
	/**
	 * 去除ActionBar的阴影
	 */
	public void setElevation() {
		try {
			// getSupportActionBar returns null when the theme has no action bar. The resulting
			// exception is caught and printed, so the call does nothing.
			ActionBar actionBar = getSupportActionBar();
			actionBar.setElevation(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 /**
     * 隐藏ActionBar
     */
	public void hideActionBar() {
		try {
			// Handles a missing action bar the same way as setElevation.
			ActionBar actionBar = getSupportActionBar();
			actionBar.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
     * <p>
     * 设置全屏显示 必须在onCreate()方法中调用
     */
	public void setFullScreen() {
		try {
			// Must come before setContentView, because requestWindowFeature throws afterwards; the
			// exception is printed and no flags change.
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
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {  
        switch (menuItem.getItemId()) {  
        case android.R.id.home:  
            finish();  
            // Returns false even though finishing has handled the event.
            return false;  
        default:  
            return super.onOptionsItemSelected(menuItem);  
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
