/*
 * Deferred promotion retry that sends the request with the attempt number captured when it was
 * parked.
 */
package report;

public final class PromotionRetryTask implements Runnable {

    public final PromotionPlanLoader owner;
    public final int attempt;

    public PromotionRetryTask(PromotionPlanLoader owner, int attempt) {
        this.owner = owner;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        owner.sendRequest(attempt);
    }
}
