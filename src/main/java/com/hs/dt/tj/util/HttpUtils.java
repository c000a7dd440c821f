package com.hs.dt.tj.util;

import com.hs.dt.tj.http.AnsynHttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Sends the map as a form POST or as the query of a GET through the shared client and returns the
 * body, or "-1" when the server does not answer 200.
 */
public class HttpUtils {

    public static String submitPostData(String strUrl, Map<String, String> params, String encode)
            throws IOException {
        HttpPost post = new HttpPost(strUrl);
        post.setEntity(new UrlEncodedFormEntity(toPairs(params), encode));
        return execute(post, encode);
    }

    public static String sendGETRequest(String path, Map<String, String> params, String encode)
            throws IOException {
        return execute(new HttpGet(path + "?" + URLEncodedUtils.format(toPairs(params), encode)), encode);
    }

    private static List<NameValuePair> toPairs(Map<String, String> params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    private static String execute(HttpUriRequest request, String encode) throws IOException {
        HttpResponse response = AnsynHttpRequest.mHttpClient.execute(request);
        // The body is always read so the shared client's connection is released.
        String body = EntityUtils.toString(response.getEntity(), encode);
        return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ? body : "-1";
    }
}
