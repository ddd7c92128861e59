/*
 * Hands the signed-in account's authorization code, the constant 9 and the AuthStateMachine
 * listener to ThirdPartyLogin.loginThirdParty, suspending until it returns.
 */
package com.tools.pay.platform

import com.hihonor.cloudservice.support.account.result.SignInAccountInfo
import app.pay.AuthStateMachine
import app.pay.ThirdPartyLogin

class LoginThirdPartyAction(
    private val info: SignInAccountInfo,
    private val listener: AuthStateMachine,
) {

    suspend operator fun invoke()
    {
        ThirdPartyLogin.loginThirdParty(
            9, info.authorizationCode, listener
        )
    }
}
