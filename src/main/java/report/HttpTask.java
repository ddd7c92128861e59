/*
 * Sends one JSON request with HttpURLConnection and posts the outcome to a ResponseCallback
 * through ReportSdk.mainHandler. execute() queues send("POST") on ReportSdk.executor, so the
 * network work leaves the calling thread. send writes the object body if set, else the array body,
 * and on status 200 reads the reply and parses it as a JSONObject. Other statuses are reported by
 * code, and an exception is reported as 0. When ReportSdk.isEnabled(), the request line, body and
 * outcome are logged together as one string.
 */
package report;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.StringBuilderFactory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpTask {
    public final String url;
    /**
     * Each constructor sets one of jsonBody and arrayBody and leaves the other null; send prefers
     * jsonBody and sends an empty body when both are null.
     */
    public final JSONObject jsonBody;
    public final JSONArray arrayBody;
    public final ResponseCallback callback;

    public HttpTask(String url, JSONObject jsonBody, ResponseCallback callback) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.arrayBody = null;
        this.callback = callback;
    }

    public HttpTask(String url, JSONArray arrayBody, ResponseCallback callback) {
        this.url = url;
        this.jsonBody = null;
        this.arrayBody = arrayBody;
        this.callback = callback;
    }

    /**
     * method is the HTTP verb; only "POST" turns on output and writes a body, while sb builds the
     * log text "METHOD url" followed by the body and outcome.
     */
    public final void send(String method) {
        StringBuilder sb = new StringBuilder(method);
        sb.append(" ");
        sb.append(this.url);
        HttpURLConnection httpURLConnection;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setDoOutput("POST".equals(method));
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod(method);
            // Both connecting and reading are limited to 30 seconds; a timeout throws into the
            // catch below and reports code 0.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setRequestProperty("connection", "keep-alive");
            httpURLConnection.setRequestProperty("Content-Encoding", "identity");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry entry : new HashMap<String, String>().entrySet()) {
                httpURLConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpURLConnection.connect();
            if ("POST".equals(method)) {
                String body = "";
                JSONObject objectBody = this.jsonBody;
                if (objectBody != null) {
                    body = objectBody.toString();
                } else {
                    JSONArray listBody = this.arrayBody;
                    if (listBody != null) {
                        body = listBody.toString();
                    }
                }
                // An empty body is still written to the stream but is left out of the log.
                if (!TextUtils.isEmpty(body)) {
                    sb.append("\nbody = ");
                    sb.append(body);
                }
                OutputStream outputStream = httpURLConnection.getOutputStream();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                outputStreamWriter.write(body);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                outputStream.close();
            }
            // This sends the request if it has not been sent yet and blocks until the status line
            // arrives.
            final int responseCode = httpURLConnection.getResponseCode();
            Handler handler;
            Runnable runnable;
            // Only exactly 200 counts as success; 201, 204 and every other status go to onError
            // with that code.
            if (responseCode == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                StringWriter stringWriter = new StringWriter();
                // No charset is given, so the reply is decoded with the platform default.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                char[] buffer = new char[4096];
                while (true) {
                    int read = inputStreamReader.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                String responseText = stringWriter.toString();
                if (ReportSdk.isEnabled()) {
                    sb.append("\nresponse = ");
                    sb.append(responseText);
                    StringBuilderFactory.log(sb.toString());
                }
                // A 200 reply that is not a JSON object throws here and is reported as onError(0)
                // instead of onSuccess.
                final JSONObject responseJson = new JSONObject(responseText);
                handler = ReportSdk.mainHandler;
                runnable = new Runnable(){

                    @Override
                    public void run() {
                        // Runs on the main handler's thread; responseJson and responseCode are
                        // final so the anonymous classes can capture them.
                        HttpTask.this.callback.onSuccess(responseJson);
                    }
                };
            } else {
                if (ReportSdk.isEnabled()) {
                    sb.append("\nerror = ");
                    sb.append(responseCode);
                    StringBuilderFactory.log(sb.toString());
                }
                handler = ReportSdk.mainHandler;
                runnable = new Runnable(){

                    @Override
                    public void run() {
                        HttpTask.this.callback.onError(responseCode);
                    }
                };
            }
            handler.post(runnable);
        } catch (Exception exception) {
            exception.printStackTrace();
            if (ReportSdk.isEnabled()) {
                sb.append("\nerror = ");
                sb.append(exception.getMessage());
                StringBuilderFactory.log(sb.toString());
            }
            ReportSdk.mainHandler.post(new Runnable(){

                @Override
                public void run() {
                    // 0 stands for a failure without a usable HTTP result, such as a timeout, an
                    // unreachable host or an unparseable body.
                    HttpTask.this.callback.onError(0);
                }
            });
        }
    }

    /**
     * Returns at once; the POST runs on ReportSdk.executor and the result arrives later through
     * callback.
     */
    public final void execute() {
        ReportSdk.executor.execute(new Runnable(){

            @Override
            public void run() {
                HttpTask.this.send("POST");
            }
        });
    }

    /**
     * onError receives the HTTP status, or 0 after an exception, and onSuccess receives the parsed
     * body of a 200 reply.
     */
    public static interface ResponseCallback {
        public void onError(int code);

        public void onSuccess(@NonNull JSONObject response);
    }

}
