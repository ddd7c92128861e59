package com.callaren.phonelogin.data

/** The sign-in page host: onListener closes it. */
interface PlPageListener {
    fun onListener()
}
