package com.dalvorio.api;

import com.dalvorio.Utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Form POST to the SDK's servers. The body of the answer is returned as text; any failure gives
 * an empty string, which each caller's JSON parsing turns into its error path.
 */
public class HttpHelper {
	private static final String TAG = HttpHelper.class.getSimpleName();
	private static final int TIMEOUT = 15 * 1000;

	public static String post(String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair param : params) {
				// Pairs are joined with '&'. A null value gives just the name and '=', e.g.
				// a=1&b=.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=');
				if (param.getValue() != null) {
					form.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
			byte[] body = form.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// An HTTP error status makes getInputStream throw, so error responses also come back
			// as "".
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			LogUtils.error(TAG, "post " + url + " error: " + e);
		} finally {
			// disconnect runs on every path, including after a failed write or read.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return "";
	}
}
