package com.telrifen.cjsbds.ixrozo.setting

/**
 * 开关项状态变化回调
 */
internal class IxrozoSettingFragmentViewInitData1(val fragmentView: IxrozoSettingFragmentView) :
    ((Int, Boolean) -> Unit) {
    override fun invoke(p1: Int, p2: Boolean) {
        // The item position is ignored; only the new switch state is passed on.
        fragmentView.checkNotificationPermission(p2)
    }
}
