package app.sdk

/** Listener of the platform (Huawei / Honor) sign-in page HwLoginFrag: its sign-in button starts the platform's sign-in. */
interface LoginListener {
    fun onPageCreated() {}
    fun startLogin()
}
