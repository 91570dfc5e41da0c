package com.evtatro.sdk.payment;

import android.os.Message;

import com.normedex.sdk.ui.BaseAppCompatActivity;

/**
 * Base of the payment screens: an AppCompat activity with a main-thread ActivitySafeHandler.
 * postUIMessage may be called from any thread; the message reaches processUIMessage on the UI
 * thread while the activity lives. The lifecycle is forwarded to the handler.
 */
public class BaseHandlerACActivity extends BaseAppCompatActivity {

    /**
     * Built when the activity object is constructed, not in onCreate, so postUIMessage works as
     * soon as the activity exists.
     */
    protected ActivitySafeHandler uiHandler = new ActivitySafeHandler(this);

    public void postUIMessage(int what) {
        postUIMessage(what, null);
    }

    public void postUIMessage(int what, Object obj) {
        // Callable from any thread. The message is queued to the handler and processed on the main
        // thread; obj may be null.
        uiHandler.sendMessage(uiHandler.obtainMessage(what, obj));
    }

    /**
     * Handles what postUIMessage sent; subclasses override it.
     */
    public void processUIMessage(Message msg) {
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
        super.onDestroy();
        // The handler is stopped first, then its queue is emptied, so nothing queued runs after
        // the screen is gone.
        uiHandler.onDestory();
        // Posted runnables (the notice ticker) bypass handleMessage, so drop them here.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
