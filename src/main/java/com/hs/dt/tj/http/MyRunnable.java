/*
 * Runs one HTTP request off the calling thread and hands the result to a CallBack. run first makes
 * sure the process-wide client on AnsynHttpRequest exists. It then sends a POST or a GET through
 * HttpUtils according to sendType and turns an error reply or any exception into null. Finally it
 * calls DataCallBack with the body, or null, plus the caller's callBackCode, so one callback can
 * tell several requests apart.
 */
package com.hs.dt.tj.http;

import android.content.Context;
import android.util.Log;

import com.hs.dt.tj.util.HttpUtils;

import java.net.ProxySelector;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * All request inputs are fixed at construction, and run keeps no other state, so running the same
 * instance again repeats the request.
 */
class MyRunnable implements Runnable {
    final int sendType;//post 1,get 2
    final Context context;
    final CallBack callBack;
    final String url;
    final Map<String, String> map;
    Header[] headers;
    final int callBackCode;

    public MyRunnable(int sendType, Context context, CallBack callBack,
            String url, Map<String, String> map, Header[] headers, int callBackCode) {
        super();
        this.sendType = sendType;
        this.context = context;
        this.callBack = callBack;
        this.url = url;
        this.map = map;
        this.headers = headers;
        this.callBackCode = callBackCode;
    }

    @Override
    public void run() {
        String data = null;
        try {
            // Both limits are in milliseconds, so connecting and each socket read may each wait 10
            // seconds before failing; they apply to the client built below.
            BasicHttpParams httpParameters = new BasicHttpParams();// 设置超时时间
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            // The shared client is built once from a throwaway client's params and scheme
            // registry, wrapped in a thread-safe connection manager so concurrent runnables can
            // share it; it goes through the proxy that the system settings name.
            if (AnsynHttpRequest.mHttpClient == null) {
                DefaultHttpClient mDefaultHttpClient = new DefaultHttpClient(
                        httpParameters);
                ClientConnectionManager mClientConnectionManager = mDefaultHttpClient
                        .getConnectionManager();
                HttpParams mHttpParams = mDefaultHttpClient.getParams();
                AnsynHttpRequest.mHttpClient = new DefaultHttpClient(
                        new ThreadSafeClientConnManager(mHttpParams,
                                mClientConnectionManager.getSchemeRegistry()),
                        mHttpParams);
                AnsynHttpRequest.mHttpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
                        mClientConnectionManager.getSchemeRegistry(), ProxySelector.getDefault()));
            }

            Log.i("u8sdk","sendType = "+sendType);
            // A sendType other than 1 or 2 sends nothing and leaves data null; the contains call
            // below then throws, and the catch reports null as well.
            switch (sendType) {
                case 1:

                    data = HttpUtils.submitPostData(url, map, "UTF-8");

                    break;
                case 2:
                    data = HttpUtils.sendGETRequest(url, map, "UTF-8");
                    break;
                default:
                    break;
            }
            Log.i("u8sdk","data = "+data);
            // A body that contains "err" anywhere, or that is exactly "-1", counts as a failure,
            // so the callback sees null just as it would for a network error.
            if (data.contains("err") || data.equals("-1")) {
                data = null;
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
            Log.i("u8sdk","err = "+e.getMessage());
            data = null;
        }

        // This is kept apart from the request try, so an exception thrown by the callback is only
        // printed and is never treated as a failed request.
        try {
            if (callBack != null)
            {
                callBack.DataCallBack(data, callBackCode);
            }

        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
    }


}
