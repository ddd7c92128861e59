/*
 * Sends an HttpRequest from a Runnable, picking the HTTP verb from methodIndex.
 */
package app.report;

import com.norronia.report.sdk.HttpRequest;

public final class HttpMethodTask implements Runnable {

    public final HttpRequest client;
    public final int methodIndex;

    public HttpMethodTask(HttpRequest client, int methodIndex) {
        this.methodIndex = methodIndex;
        this.client = client;
    }

    @Override
    public final void run() {
        // Only index 0 sends POST; every other value, including negatives, sends GET.
        switch (methodIndex) {
            case 0:
                client.send("POST");
                break;
            default:
                client.send("GET");
                break;
        }
    }

}
