/*
 * Carries the package, version, channel and tk values, with ch defaulting to "cn".
 */
package app.sdk

data class PhoneLoginParams(
    // 包名
    val pkg: String,
    val versionCode: Int,
    val versionName: String,
    // 渠道号
    val phoneChannel: String,
    val tk: String,
    val ch: String = "cn",
)
