package com.valsavia.mta.util;

import com.normedex.vvv.utils.AdSwitchUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous GET requests. Every failure reaches the callback's onFailure: a URL OkHttp cannot
 * parse (with a null call, at once), as well as network errors.
 * <p>
 * One setting, read at each request: the system property {@value #SERVER_PROPERTY} (e.g.
 * http://127.0.0.1:8765). When set, a request to one of the code's fixed servers
 * (https://api.example, https://mta-api.example, or the current Vs.mta_url) goes to that server
 * instead, path and query kept. Without it requests go out as written.
 */
public class XMBOkHttp {

    public static final String SERVER_PROPERTY = "xmb.server";
    private static final String[] FIXED_SERVERS = {"https://api.example", "https://mta-api.example"};

    /**
     * One shared client pools connections and threads for all requests. The connect and read
     * timeouts are 15 s each.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * callback must not be null: the failure path below and enqueue both use it.
     */
    public static void doGet(String url, Callback callback) {
        Request request;
        try {
            // An unparsable or null URL throws here, not in OkHttp's thread. That is why this path
            // reports with a null call.
            request = new Request.Builder().url(serverFor(url)).get().build();
        } catch (Exception e) {
            callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }
        client.newCall(request).enqueue(callback);
    }

    /**
     * The URL pointed at the server of the setting when it names one of the fixed servers.
     */
    private static String serverFor(String url) {
        // The property is read at every request, so setting it at runtime affects the next
        // request.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.trim().isEmpty() || httpUrl == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            return url;
        }
        // Only scheme and host are compared. A port in a fixed server or in mta_url is ignored,
        // and an unset mta_url matches nothing.
        boolean fixed = sameServer(httpUrl, mtaUrl());
        for (String fixedServer : FIXED_SERVERS) {
            fixed = fixed || sameServer(httpUrl, fixedServer);
        }
        if (!fixed) {
            return url;
        }
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    private static boolean sameServer(HttpUrl url, String server) {
        HttpUrl serverUrl = server == null ? null : HttpUrl.parse(server);
        return serverUrl != null && url.scheme().equals(serverUrl.scheme())
                && url.host().equalsIgnoreCase(serverUrl.host());
    }

    /**
     * AdSwitchUtils.Vs.mta_url's value (null while unset).
     */
    private static String mtaUrl() {
        return AdSwitchUtils.Vs.mta_url.value;
    }
}
