/*
 * Runnable that, when run, sends one PromotionPlanLoader request carrying the retry count captured
 * when the task was created.
 */
package com.norronia.report.sdk;

public class PromotionRetryTask implements Runnable {
    public final PromotionPlanLoader promotionLoader;
    public final int retryCount;

    public PromotionRetryTask(PromotionPlanLoader promotionPlanLoader, int retryCount) {
        this.promotionLoader = promotionPlanLoader;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        promotionLoader.sendRetryRequest(retryCount);
    }
}
