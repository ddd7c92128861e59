/*
 * Retry loader for the promotion plan at /abevent, fetched until a load-complete flag is stored in
 * preferences. retryLoad sends the first attempt at once and later ones through
 * PromotionRetryDispatcher after a delay that grows with the count. It gives up once the count
 * passes 12. A response with a nonzero cid sets the flag and passes cid to the listener as an
 * error code.
 */
package report;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import logging.ReportLog;

/**
 * 推广计划加载
 */
public final class PromotionPlanLoader extends RetryLoader {

    public static final PromotionPlanLoader INSTANCE = new PromotionPlanLoader();

    @Override
    @NonNull
    public final String getEventName() {
        return "PromotionPlanLoader";
    }

    @Override
    public final boolean isEnabled() {
        SharedPreferences prefs = ReportPrefs.getPrefs();
        boolean loadComplete = prefs.getBoolean("key_promotion_plan_load_complete", false);
        boolean result = !loadComplete;
        if (result) {
            ReportLog.log("PromotionPlanLoader 广告计划还未拉取完成，需尝试拉取");
        } else {
            ReportLog.log("PromotionPlanLoader 广告计划已经拉取完成，不再拉取");
        }
        return result;
    }

    @Override
    @NonNull
    public final String getPath() {
        return ReportSdk.getBaseUrl() + "/abevent";
    }

    @Override
    public final void retryLoad(boolean firstTime) {
        // The stored count from ReportPrefs is both the give-up test and the attempt number passed
        // to sendRequest.
        int eventCountEachRequest = ReportPrefs.getEventCount("PromotionPlanLoader");
        // Giving up also sets the complete flag, so isEnabled blocks any later fetch.
        if (eventCountEachRequest > 12) {
            ReportPrefs.getPrefs().edit().putBoolean("key_promotion_plan_load_complete", true).apply();
            ReportLog.log("PromotionPlanLoader retry load：重试次数已经用尽，后续不会再重试");
            return;
        }

        // Examples: a later attempt with count 3 waits 2000 ms, count 7 waits 10000 ms, and count
        // 13 never gets here.
        long delay = firstTime ? 0L : eventCountEachRequest < 5 ? 2000L : 10000L;
        ReportLog.log("PromotionPlanLoader retry load：已重试 " + eventCountEachRequest + " 次，"
                + delay / 1000L + " 秒后重试");
        if (firstTime) {
            sendRequest(eventCountEachRequest);
            return;
        }

        // The dispatcher checks foreground state when the delay ends, not now.
        handler.postDelayed(new PromotionRetryDispatcher(this,
                eventCountEachRequest), delay);
    }

    @Override
    public final boolean handleResponse(@NonNull JSONObject response) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.errorCode = response.optInt("cid", 0);

        if (!response.isNull("ad_cpid")) {
            response.optString("ad_cpid");
        }
        if (!response.isNull("ad_aid")) {
            response.optString("ad_aid");
        }
        if (!response.isNull("ad_cid")) {
            response.optString("ad_cid");
        }
        if (!response.isNull("promotion_name")) {
            response.optString("promotion_name");
        }
        if (!response.isNull("project_name")) {
            response.optString("project_name");
        }
        if (!response.isNull("ad_cpname")) {
            response.optString("ad_cpname");
        }
        if (!response.isNull("ad_aname")) {
            response.optString("ad_aname");
        }

        // A cid of 0 or a missing cid returns false and leaves the flag unset, so loading
        // continues.
        boolean result = errorInfo.errorCode != 0;
        if (result) {
            ReportLog.log("PromotionPlanLoader 广告计划拉取完成");
            ReportPrefs.getPrefs().edit().putBoolean("key_promotion_plan_load_complete", true).apply();
            ReportListener listener = ReportSdk.config != null ? ReportSdk.config.listener : null;
            if (listener != null) {
                listener.onError(errorInfo);
            }
        }

        return result;
    }
}
