/*
 * Delayed retry step. In the foreground it sends the promotion request with its attempt number at
 * once; in the background it parks a PromotionRetryTask on the loader's pendingTask instead.
 */
package report;

public final class PromotionRetryDispatcher implements Runnable {

    public final PromotionPlanLoader owner;
    public final int attempt;

    public PromotionRetryDispatcher(PromotionPlanLoader owner, int attempt) {
        this.owner = owner;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        if (RetryLoader.isForeground) {
            owner.sendRequest(attempt);
        } else {
            PromotionPlanLoader plan = owner;
            int id = attempt;
            plan.pendingTask = new PromotionRetryTask(plan, id);
        }
    }
}
