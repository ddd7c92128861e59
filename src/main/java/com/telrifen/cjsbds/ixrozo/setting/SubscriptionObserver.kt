package com.telrifen.cjsbds.ixrozo.setting

/**
 * Copies each subscription-updating value onto the fragment view as it arrives.
 */
class SubscriptionObserver(
    private val fragment: IxrozoSettingFragmentView
    ) : (Boolean) -> Unit {
    override fun invoke(updating: Boolean) {
        fragment.isUpdating = updating
    }
}
