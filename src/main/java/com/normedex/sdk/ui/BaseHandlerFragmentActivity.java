package com.normedex.sdk.ui;

import android.os.Bundle;
import android.os.Message;

/**
 * A BaseFragmentActivity that owns an ActivitySafeHandler: messages sent to uiHandler reach processUIMessage on
 * the main thread until the screen is destroyed. The lifecycle is forwarded to the handler.
 */
public abstract class BaseHandlerFragmentActivity extends BaseFragmentActivity {
    protected ActivitySafeHandler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so a base class that uses uiHandler during onCreate
        // already finds it.
        uiHandler = new ActivitySafeHandler(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiHandler.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        uiHandler.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopped and emptied before super.onDestroy, so no queued message or posted runnable
        // outlives the screen.
        uiHandler.onDestory();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles a message sent to uiHandler.
     */
    public abstract void processUIMessage(Message msg);
}
