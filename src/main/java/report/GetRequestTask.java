/*
 * Runnable that performs an HttpTask's send with the GET method on whatever thread runs it.
 */
package report;

public final class GetRequestTask implements Runnable {
    public final HttpTask request;

    public GetRequestTask(HttpTask task) {
        request = task;
    }

    @Override
    public final void run() {
        request.send("GET");
    }
}
