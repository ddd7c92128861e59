/*
 * App-level configuration read by Gson through the @SerializedName keys, with value equality over
 * all five fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

//app维度统一配置
class PkgConfig {
    /**
     * Only agreeButton is readable outside the class; the other fields are private and show up
     * only in equals, hashCode and toString.
     */
    @SerializedName("agreeButton")
    val agreeButton = false

    @SerializedName("payTab")
    private val payTab = false

    //投诉联系方式配置
    @SerializedName("complainContact")
    private val complainContact: ContactInfo? = null

    @SerializedName("adv")
    private val adv: String? = null

    //扩展字段
    @SerializedName("ext")
    private val ext: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PkgConfig) return false
        if (agreeButton != o.agreeButton) return false
        if (payTab != o.payTab) return false
        if (complainContact != o.complainContact) return false
        if (adv != o.adv) return false
        if (ext != o.ext) return false
        return true
    }

    /**
     * Uses a 31-multiplier hash over the same fields that equals compares; for example,
     * agreeButton true with everything else false or null gives 1, 31, 961, 29791, 923521.
     */
    override fun hashCode(): Int {
        var result = if (agreeButton) 1 else 0
        result = 31 * result + if (payTab) 1 else 0
        result = 31 * result + (complainContact?.hashCode() ?: 0)
        result = 31 * result + (adv?.hashCode() ?: 0)
        result = 31 * result + (ext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PkgConfig(agreeButton=$agreeButton, payTab=$payTab, complainContact=$complainContact, adv=$adv, ext=$ext)"
    }
}
