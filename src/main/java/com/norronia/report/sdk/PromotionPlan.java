/*
 * Carries the numeric id of a promotion plan.
 */
package com.norronia.report.sdk;

public class PromotionPlan {
    public int planId;
}
