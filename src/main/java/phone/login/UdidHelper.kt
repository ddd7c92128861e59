/*
 * Builds udid as packageName plus a UUID without dashes. The UUID is random for a blank id and
 * name-based otherwise, so the same id always gives the same udid. The result is kept in udid and
 * stored under key_udid.
 */
package phone.login

import java.util.UUID

object UdidHelper {

    @JvmField
    var udid = ""

    @JvmStatic
    fun generateUdid(packageName: String, id: String): String {
        udid = if (id.isBlank()) {
            //udid = 包名 + UUID.randomUUID()（去掉 -）
            packageName + UUID.randomUUID().toString().replace("-", "")
        } else {
            //udid = 包名 + 由 id 生成的 UUID（去掉 -）
            packageName + UUID.nameUUIDFromBytes(id.toByteArray(Charsets.UTF_8)).toString()
                .replace("-", "")
        }

        val helper = BaseLoginHelper.instance
        // apply() writes the value asynchronously, while the in-memory udid field is already
        // updated for callers.
        helper.preferences.edit().putString("key_udid", udid).apply()

        return udid
    }

}
