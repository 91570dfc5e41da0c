/*
 * Receives a WebAPI result: either the parsed Serializable data with the OkHttp call and response,
 * or the call and the failure.
 */
package com.valsavia.screenshot.web;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public interface WebApiCallback<T extends Serializable> {
    void onFailure(Call call, Exception e);

    void onResponse(T data, Call call, Response response);
}
