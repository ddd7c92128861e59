package com.tools.pay

import logging.PayLog
import com.tools.pay.net.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AppStartLambda {

    suspend fun run() {
        // The flag is cleared only after logout returns, so a logout that throws leaves it set and
        // the logout runs again on the next start.
        if (PaySettings.isFirstOpen) {
            PayLog.log("is first open, ensure logout")
            withContext(Dispatchers.IO) { Request.logout() }
            PaySettings.isFirstOpen = false
        }

        PayLog.log("init user")
        PayRepository.fetchUserInfo()
        // Resumes on the main thread once the user info has been loaded.
        withContext(Dispatchers.Main) {}
    }
}
