package com.norronia.report.sdk;

import org.json.JSONObject;

/**
 * Hooks the report SDK calls for app status, extra config, promotion plan and paid-user events.
 */
public interface XHReportCallback {
    /**
     * Handle an app status response from the server.
     *
     * @param response raw app-status response JSON
     * @return true to consume the status
     */
    boolean handleAppStatus(JSONObject response);

    /**
     * Called when extra config is loaded.
     */
    void onExtraConfigLoad(String extra);

    /**
     * Called when the promotion plan is loaded.
     */
    void onPromotionPlanLoaded(PromotionPlan promotionPlan);

    /**
     * Called when the user has been identified as a paying user.
     */
    void onPaidUserIdentified();
}
