/*
 * Sends one JSON request whose body is either an object or an array, and delivers the outcome to a
 * ResponseCallback on the main thread through ReportSdkCore.mainHandler. sendAsync runs send with
 * POST on the SDK executor, since send does blocking I/O. Only HTTP 200 with a body that parses as
 * a JSON object reaches onSuccess; other statuses pass their code to onError, and any exception,
 * including a body that is not a JSON object, passes -1. The connection is disconnected once it
 * has been opened.
 */
package com.norronia.report.sdk;

import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP Request
 */
public class HttpRequest {

    public final String url;
    public final JSONObject jsonBody;
    public final JSONArray jsonArrayBody;
    public final ResponseCallback callback;

    /**
     * Each constructor sets exactly one of jsonBody and jsonArrayBody and leaves the other null.
     */
    public HttpRequest(String url, JSONObject jsonBody, ResponseCallback callback) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.jsonArrayBody = null;
        this.callback = callback;
    }

    public HttpRequest(String url, JSONArray jsonBody, ResponseCallback callback) {
        this.url = url;
        this.jsonBody = null;
        this.jsonArrayBody = jsonBody;
        this.callback = callback;
    }

    public final void sendAsync() {
        ReportSdkCore.executor.execute(() -> send("POST"));
    }

    public final void send(final String method) {
        StringBuilder logBuilder = new StringBuilder(method).append(" ").append(url);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Output is enabled only for POST, matching the body write below, which is also
            // limited to POST.
            conn.setDoOutput("POST".equals(method));
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(method);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Encoding", "identity");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");

            // 额外的请求头
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();

            if ("POST".equals(method)) {
                // With both bodies null an empty string is still written, and the body is logged
                // only when non-empty.
                String body = "";
                if (jsonBody != null) {
                    body = jsonBody.toString();
                } else if (jsonArrayBody != null) {
                    body = jsonArrayBody.toString();
                }
                if (!TextUtils.isEmpty(body)) {
                    logBuilder.append("\nbody = ").append(body);
                }
                // try-with-resources closes the writer and then the stream, finishing the request
                // body before the status is read.
                try (OutputStream os = conn.getOutputStream();
                     OutputStreamWriter out = new OutputStreamWriter(os, StandardCharsets.UTF_8)) {
                    out.write(body);
                    out.flush();
                }
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                StringWriter writer = new StringWriter();
                try (InputStream in = conn.getInputStream();
                     Reader reader = new InputStreamReader(in)) {
                    int bufferSize = 1024 * 4;
                    char[] buffer = new char[bufferSize];
                    int length;
                    while (-1 != (length = reader.read(buffer))) {
                        writer.write(buffer, 0, length);
                    }
                }
                String response = writer.toString();
                // Request and response text is logged only when SDK logging is enabled.
                if (ReportSdkCore.isEnabled()) {
                    logBuilder.append("\nresponse = ").append(response);
                    ReportLog.log(logBuilder.toString());
                }
                // Parsing happens on the worker thread; a JSONException here skips onSuccess and
                // reaches the catch, giving onError(-1).
                final JSONObject result = new JSONObject(response);
                // The null check runs inside the posted task, so a request without a callback
                // still completes and logs.
                ReportSdkCore.mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            } else {
                if (ReportSdkCore.isEnabled()) {
                    logBuilder.append("\nerror = ").append(code);
                    ReportLog.log(logBuilder.toString());
                }
                ReportSdkCore.mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(code);
                    }
                });
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (ReportSdkCore.isEnabled()) {
                logBuilder.append("\nerror = ").append(e.getMessage());
                ReportLog.log(logBuilder.toString());
            }
            ReportSdkCore.mainHandler.post(() -> {
                if (callback != null) {
                    callback.onError(-1);
                }
            });
        } finally {
            // conn stays null only if opening the connection failed, so disconnect runs whenever
            // one was created.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public interface ResponseCallback {
        void onSuccess(JSONObject data);
        void onError(int code);
    }
}
