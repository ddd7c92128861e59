/*
 * Holds the app and device values for phone sign-in. It exposes pkg again as appId and tk as both
 * appKey and authorization, and adds a fixed ch of "cn".
 */
package com.callaren.phonelogin.data

data class PhoneLoginParams(
    val pkg: String,
    val versionCode: Int,
    val versionName: String,
    val phoneChannel: String,
    val tk: String,
    val isLogined: Boolean //是否已经登录，如果已经登录传true
) {

    val ch: String = "cn"

    /** The sign-in calls name the package appId and the device token appKey / authorization. */
    val appId: String get() = pkg
    val appKey: String get() = tk
    val authorization: String get() = tk

    /**
     * Folds every constructor field, plus the constant "cn" in ch's place, with factor 31. The
     * generated equals still compares only the constructor fields, and ch never differs, so equal
     * objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = pkg.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + versionName.hashCode()
        result = 31 * result + phoneChannel.hashCode()
        result = 31 * result + tk.hashCode()
        result = 31 * result + "cn".hashCode()
        result = 31 * result + (if (isLogined) 1 else 0)
        return result
    }

    override fun toString(): String =
        "PhoneLoginParams(pkg=$pkg, versionCode=$versionCode, versionName=$versionName, phoneChannel=$phoneChannel" +
            ", tk=$tk, ch=$ch, isLogined=$isLogined)"

}
