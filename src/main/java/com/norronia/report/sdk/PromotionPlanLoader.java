/*
 * Fetches the ad promotion plan from the base URL plus "/abevent" through the retry machinery of
 * BaseReportLoader. A persisted completion flag ends the cycle for good. It is set when a response
 * carries a nonzero cid or when retries run out. shouldLoad then returns false, so
 * scheduleWhenVisible does nothing on later launches.
 */
package com.norronia.report.sdk;


import org.json.JSONObject;

public class PromotionPlanLoader extends BaseReportLoader {
    /**
     * ReportSdkCore schedules this shared instance 1000 ms after the first activity is created.
     */
    public static final PromotionPlanLoader instance = new PromotionPlanLoader();

    @Override
    public final void retryLoad(boolean isImmediate) {
        // 重试计数不超过 12 时继续重试：计数小于 5 时间隔 2 秒，否则间隔 10 秒；用尽后标记为已完成
        int retryCount = ReportPrefs.getEventCount(PromotionPlanLoader.this.getLoaderName());
        // For example, a stored count of 12 still schedules a request 10 s later, while 13 ends
        // the cycle.
        if (retryCount <= 12) {
            long delay = isImmediate ? 0L : (retryCount < 5 ? 2000L : 10000L);
            ReportLog.log(new StringBuilder()
                    .append(PromotionPlanLoader.this.getLoaderName())
                    .append(" retry load：已重试 ")
                    .append(retryCount)
                    .append(" 次，")
                    .append(delay / 1000)
                    .append(" 秒后重试").toString());
            if (isImmediate) {
                PromotionPlanLoader.this.sendRetryRequest(retryCount);
            } else {
                PromotionPlanLoader.this.handler.postDelayed(new RetryRunnable(this, retryCount), delay);
            }
        } else {
            // Exhaustion is recorded with the same flag as success, so later shouldLoad calls
            // cannot tell the two apart.
            ReportPrefs.getPrefs().edit().putBoolean("key_promotion_plan_load_complete", true).apply();
            ReportLog.log(new StringBuilder()
                    .append(PromotionPlanLoader.this.getLoaderName())
                    .append(" retry load：重试次数已经用尽，后续不会再重试").toString());
        }
    }

    @Override
    public final boolean parseResponse(JSONObject data) {
        PromotionPlan promotionPlan = new PromotionPlan();
        // A missing or zero cid counts as failure: parseResponse returns false and RetryCallback
        // schedules another attempt.
        promotionPlan.planId = data.optInt("cid", 0);
        if (!data.isNull("ad_cpid")) {
            data.optString("ad_cpid");
        }
        if (!data.isNull("ad_aid")) {
            data.optString("ad_aid");
        }
        if (!data.isNull("ad_cid")) {
            data.optString("ad_cid");
        }
        if (!data.isNull("promotion_name")) {
            data.optString("promotion_name");
        }
        if (!data.isNull("project_name")) {
            data.optString("project_name");
        }
        if (!data.isNull("ad_cpname")) {
            data.optString("ad_cpname");
        }
        if (!data.isNull("ad_aname")) {
            data.optString("ad_aname");
        }
        if (promotionPlan.planId == 0) {
            return false;
        }
        ReportLog.log("PromotionPlanLoader 广告计划拉取完成");
        ReportPrefs.getPrefs().edit().putBoolean("key_promotion_plan_load_complete", true).apply();
        XHReportConfig xHReportConfig = ReportSdkCore.config;
        // The app is notified only when a config with a callback is present; otherwise success is
        // just recorded in the flag.
        XHReportCallback xHReportCallback = xHReportConfig != null ? xHReportConfig.callback : null;
        if (xHReportCallback != null) {
            xHReportCallback.onPromotionPlanLoaded(promotionPlan);
        }
        return true;
    }

    @Override
    public final String getLoaderName() {
        return "PromotionPlanLoader";
    }

    @Override
    public final boolean shouldLoad() {
        // Reads false when the flag was never written, so a fresh install always attempts the
        // load.
        boolean loadComplete = ReportPrefs.getPrefs().getBoolean("key_promotion_plan_load_complete", false);
        ReportLog.log(!loadComplete
                ? "PromotionPlanLoader 广告计划还未拉取完成，需尝试拉取"
                : "PromotionPlanLoader 广告计划已经拉取完成，不再拉取");
        return !loadComplete;
    }

    @Override
    public final String getUrl() {
        // The base comes from ReportSdkCore.getBaseUrl, which falls back to its fixed host when
        // the config gives none.
        return ReportSdkCore.getBaseUrl() + "/abevent";
    }
}
