package com.evtatro.sdk.payment.web;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a PayWebAPI request: the decoded object, or the failure. Both may be called on the
 * network thread.
 */
public interface PayWebApiCallback<T> {

    /**
     * May run off the main thread. Post to a handler before touching views.
     */
    void onFailure(Call call, Exception e);

    void onResponse(T respObj, Call call, Response response);
}
