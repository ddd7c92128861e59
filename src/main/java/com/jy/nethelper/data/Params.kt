package com.jy.nethelper.data

/**
 * 公共的参数
 *
 * @param pkg Application Package Name
 * @param versionCode 用户使用的客户端版本
 * @param versionName 客户端的版本名称
 * @param phoneChannel 客户端所在的渠道
 * @param tk 用户的Token
 * @param ch 用户的地域
 *
 */
data class Params(
        val pkg: String, val versionCode: Int, val versionName: String,
        val phoneChannel: String, val tk: String, val ch: String
) {
    /**
     * Every field except tk is fixed here, so only the token differs between instances.
     */
    constructor(tk: String) : this("com.telrifen.cjsbds", 100117, "1.1.7", "huawei", tk, "cn")
}
