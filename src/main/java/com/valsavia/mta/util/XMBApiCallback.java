package com.valsavia.mta.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an XMBApi request: the decoded object, or the failure (network or decoding). Both run
 * on OkHttp's thread.
 */
public interface XMBApiCallback<T> {

    /**
     * call is null when the URL could not be parsed and the request never started.
     */
    void onFailure(Call call, IOException e);

    /**
     * obj may be null when the server answered but not with success.
     */
    void onResponse(T obj, Call call, Response response);
}
