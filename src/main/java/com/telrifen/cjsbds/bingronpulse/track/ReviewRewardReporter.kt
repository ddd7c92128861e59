/*
 * Reports a failed review with the given reason text as the only parameter, sent through
 * HealthBaseReporter's two backends.
 */
package com.telrifen.cjsbds.bingronpulse.track

class ReviewRewardReporter : HealthBaseReporter() {
    companion object {
        @JvmStatic
        fun reportReviewFail(reason: String) {
            reportEvent(
                "event_review_fail",
                mapOf("reason" to reason)
            )
        }
    }
}
