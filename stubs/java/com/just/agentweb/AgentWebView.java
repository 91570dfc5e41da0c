/*
 * Stand-in for AgentWeb's AgentWebView (com.just.agentweb, served by no registry). Own code written
 * from this app's callers: a plain WebView, usable in layouts.
 */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
