package com.hs.dt.tj.http;

import android.content.Context;

import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends each request on its own thread through MyRunnable; the client is shared by all of them.
 */
public class AnsynHttpRequest {
    public static final int POST = 1;
    public static DefaultHttpClient mHttpClient;

    public static void requestByPost(Context context, CallBack callBack, String url,
            Map<String, String> map, int callBackCode) {
        new Thread(new MyRunnable(POST, context, callBack, url, map, null, callBackCode)).start();
    }
}
