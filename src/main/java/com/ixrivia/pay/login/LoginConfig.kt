/*
 * Holds the parameters the login SDK needs as an immutable data class; equals, hashCode and copy
 * cover all eight fields.
 */
package com.ixrivia.pay.login

/**
 * 描述: 登录sdk调用必要参数填在这里
 */
data class LoginConfig(
    val applicationId: String,
    val versionCode: Int,
    val versionName: String,
    val channel: String,
    val tk: String,
    val privacyUrl: String,
    val agreementUrl: String,
    val loginSecret: String
) {
    /**
     * For callers that supply only the application id, tk and the two policy URLs. It fixes
     * versionCode, versionName, channel and loginSecret to the literals below, so changing those
     * means editing here or using the primary constructor.
     */
    constructor(
        applicationId: String,
        tk: String,
        privacyUrl: String,
        agreementUrl: String
    ) : this(
        applicationId,
        100020,
        "1.0.2",
        "vivo",
        tk,
        privacyUrl,
        agreementUrl,
        "fn7tKfDXYNB0gIG3MnIgagf1MxTXRW9/DlaIOjFh/WioA9S9bRhQIrjd44Aymx3D7wVpd7MRJVqqrKITsIOpUOpZObH2eA4lZPF0QcZjHDKNX8+6dQLVTxirnzh7R5NnqztHT0ag2QQDmGJ20drUMxRwAZ3AhNn/mZnspUfXsf6sPs6vSBplXPy1nJpE305SxALMGoKf1bvyjQx3fAMYUn06LVSZCtangBZXJXXQGwoMlG2DBNH19XOqAMbf1BUwmCJxXDXnDqpxmlG+oO8GGKCGUH71B/P7zYeL0FTFOh+XuHJrr0XJtMy2MJcGhQl8"
    )
}
