/*
 * Mirrors the subscription-updating flag onto fragmentView.isUpdating.
 */
package com.telrifen.cjsbds.ixrozo.setting

class SubscriptionObserver(
    private val fragmentView: IxrozoSettingFragmentView
    ) : (Boolean) -> Unit {
    override fun invoke(updating: Boolean) {
        fragmentView.isUpdating = updating
    }
}
