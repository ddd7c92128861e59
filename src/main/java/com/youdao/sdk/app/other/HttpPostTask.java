/*
 * Sends a form-encoded POST of the params map to a URL and reports the outcome to a listener on
 * the thread that runs the task. The same timeout is used for connecting and reading. Any
 * exception during the exchange ends in `onError` with `REQUEST_ERROR`. Otherwise `onResult` gets
 * the body decoded as UTF-8. The stream and connection are closed before the listener is called.
 */
package com.youdao.sdk.app.other;

import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.DownloadResponse;
import com.youdao.sdk.common.network.HttpHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpPostTask implements Runnable {

    public HttpPostTask(int connTimeout, HttpHelper.HttpJsonListener listener, String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.timeout = connTimeout;
        this.listener = listener;
    }

    @Override
    public final void run() {
        DownloadResponse res;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeout);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            connection.setReadTimeout(timeout);
            // `connect` only opens the connection; the request body must still be written before
            // the response is read.
            connection.connect();
            String body = FormEncoder.encode(params);
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "utf-8"));
            writer.write(body);
            // Closing the writer flushes the encoded body; this must happen before
            // `getInputStream`, which completes the request.
            writer.close();
            // For an HTTP error status `getInputStream` throws, so such responses go to `onError`
            // rather than `onResult`.
            inputStream = connection.getInputStream();
            // The status code is read but not checked; only exceptions decide success.
            connection.getResponseCode();
            Map<String, List<String>> headers = connection.getHeaderFields();
            res = new DownloadResponse(inputStream, headers);
        } catch (Exception e) {
            YouDaoLog.log("postRequest Exception = ", e);
            res = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // A null `res` means an exception was caught above.
        if (res == null) {
            listener.onError(HttpErrorCode.REQUEST_ERROR);
        } else {
            String responString = null;
            try {
                // If decoding fails, `responString` stays null and the listener receives null as a
                // result.
                responString = new String(res.data, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onResult(responString);
        }
    }

    public final String url;

    public final Map params;

    /**
     * Milliseconds, applied to both the connect and read timeouts.
     */
    public final int timeout;

    public final HttpHelper.HttpJsonListener listener;
}
