/*
 * Each doPost starts one AsyncTask. The background step builds the form body, posts it and reads
 * the whole reply as UTF-8. The main-thread step then hands the body to the listener, or null
 * after a non-200 status or an IOException. Failures are logged under the "SuperSDK" tag instead
 * of thrown, and the constructor's context is not kept.
 */
package com.fenmetix.libsupersdk.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts a form to the account/order server off the main thread.
 */
public class HttpUtil {
	private static final String TAG = "SuperSDK";
	/**
	 * The limit applies separately to connecting and to each read, so a slow reply can take longer
	 * than 15 s in all.
	 */
	private static final int TIMEOUT_MS = 15000;

	public HttpUtil(Context context) {
	}

	/**
	 * Posts the pairs as application/x-www-form-urlencoded and hands the body to the listener on
	 * the main thread; null when the connection or the HTTP status fails.
	 */
	public void doPost(final IHttpListener listener, final List<NameValuePair> params, String url) {
		// The url passed to execute arrives as urls[0]. The params list is read on the background
		// thread, so callers must not change it after the call.
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... urls) {
				HttpURLConnection conn = null;
				try {
					StringBuilder form = new StringBuilder();
					for (NameValuePair pair : params) {
						// A separator goes before every pair except the first, giving for example
						// "a=1&b=2". An empty list posts an empty body.
						if (form.length() > 0) {
							form.append('&');
						}
						// URLEncoder turns spaces into '+', so "60 gems" is sent as "60+gems".
						form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
								.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
					}
					conn = (HttpURLConnection) new URL(urls[0]).openConnection();
					conn.setConnectTimeout(TIMEOUT_MS);
					conn.setReadTimeout(TIMEOUT_MS);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// Any other status, including other 2xx codes, counts as a failure and yields
					// null.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						Log.e(TAG, "HTTP " + conn.getResponseCode() + " from " + urls[0]);
						return null;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// Copies the reply in 4096-byte chunks until read returns -1.
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
					in.close();
					return body.toString("UTF-8");
				} catch (IOException e) {
					Log.e(TAG, "HTTP Post Error. url:" + urls[0], e);
					return null;
				} finally {
					// Runs on success and on failure alike, so the connection is released on every
					// path.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			@Override
			protected void onPostExecute(String response) {
				listener.onResponse(response);
			}

			@Override
			protected void onCancelled() {
				// Runs only if the task is cancelled, and no reference to the task is kept here.
				listener.onCancelled();
			}
		}.execute(url);
	}
}
