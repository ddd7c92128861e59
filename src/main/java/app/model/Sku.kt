/*
 * Product entry for the pay pages, read by Gson from the @SerializedName keys. Constructor fields
 * carry identity, channel and price data, and body fields carry trial and selection flags; private
 * raw values are exposed through getters such as dayCount and isDefaultSelected. isOnTrial is true
 * only when onTrial equals exactly 1, so 0, 2 or any other value reads as not on trial. equals and
 * hashCode cover every field.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.tools.pay.JsonParser

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and any key missing from the JSON keeps the default shown here.
 */
class Sku(
    // 商品id
    @SerializedName("id")
    val id: String = "",
    //商品类型
    @SerializedName("skuType")
    val skuType: Int = 0,
    //支付渠道
    @SerializedName("payChannel")
    val payChannel: Int = 0,
    //天数
    @SerializedName("days")
    private val days: Int = 0,
    //名称
    @SerializedName("name")
    val name: String = "",
    //商品详情
    @SerializedName("detail")
    private val detail: String? = "",
    //划线价格
    @SerializedName("showPrice")
    var showPrice: Long = 0,
    //售价
    @SerializedName("price")
    var price: Long = 0,
    //续费价格
    @SerializedName("subscribePrice")
    var subscribePrice: Long = 0,

    //自定义业务商品
    @SerializedName("customBusinessType")
    val customBusinessType: Int = 0,

    //付费业务关联第三方sku
    @SerializedName("thirdSkuId")
    val thirdSkuId: String? = null,
    @SerializedName("thirdSku")
    var thirdSku: Any? = null
) {
    //试用天数
    @SerializedName("trialDays")
    val trialDays = 0

    //0 - 不试用 1 - 试用
    @SerializedName("onTrial")
    private val onTrial = 0

    //用户自定义sku扩展字段
    @SerializedName("external")
    val external: String? = null

    //免费试用的时长
    @SerializedName("trialTimeLength")
    private val trialTimeLength: Long = 0

    //试用业务版本
    @SerializedName("trialVersion")
    private val trialVersion = 1 //默认1

    /**
     * 是否开启试用
     * @return true：开启； false：不开启
     */
    val isOnTrial: Boolean
        get() = onTrial == 1

    /**
     * 商品默认勾选状态
     * true：自动勾选； false：不自动勾选（默认不勾选）
     */
    @SerializedName("defaultSelected")
    private val defaultSelected = false

    /** 天数 and default selection, for the pay pages. */
    val dayCount: Int get() = days
    /**
     * Read-only view of the private defaultSelected flag, which is false unless the JSON sets it.
     */
    val isDefaultSelected: Boolean get() = defaultSelected

    /**
     * Compares all eighteen fields, private ones included, so two products that differ only in
     * trial settings or thirdSku are unequal; thirdSku is compared with its own equals.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Sku) return false
        if (id != o.id) return false
        if (skuType != o.skuType) return false
        if (payChannel != o.payChannel) return false
        if (days != o.days) return false
        if (name != o.name) return false
        if (detail != o.detail) return false
        if (showPrice != o.showPrice) return false
        if (price != o.price) return false
        if (subscribePrice != o.subscribePrice) return false
        if (customBusinessType != o.customBusinessType) return false
        if (trialDays != o.trialDays) return false
        if (onTrial != o.onTrial) return false
        if (external != o.external) return false
        if (trialTimeLength != o.trialTimeLength) return false
        if (trialVersion != o.trialVersion) return false
        if (defaultSelected != o.defaultSelected) return false
        if (thirdSkuId != o.thirdSkuId) return false
        if (thirdSku != o.thirdSku) return false
        return true
    }

    /**
     * Folds the same eighteen fields with multiplier 31: Long fields use their hashCode, nullable
     * fields add 0 when null, and defaultSelected adds 1 or 0. Because showPrice, price,
     * subscribePrice and thirdSku are var, changing any of them changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + skuType
        result = 31 * result + payChannel
        result = 31 * result + days
        result = 31 * result + name.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + showPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + subscribePrice.hashCode()
        result = 31 * result + customBusinessType
        result = 31 * result + trialDays
        result = 31 * result + onTrial
        result = 31 * result + (external?.hashCode() ?: 0)
        result = 31 * result + trialTimeLength.hashCode()
        result = 31 * result + trialVersion
        result = 31 * result + if (defaultSelected) 1 else 0
        result = 31 * result + (thirdSkuId?.hashCode() ?: 0)
        result = 31 * result + (thirdSku?.hashCode() ?: 0)
        return result
    }


    /**
     * name and detail are quoted in the output; thirdSku is rendered with JsonParser's toJson
     * rather than its own toString.
     */
    override fun toString(): String {
        return "Sku(id='$id', skuType=$skuType, payChannel=$payChannel, days=$days, name='$name', detail='$detail', showPrice=$showPrice, price=$price, subscribePrice=$subscribePrice, customBusinessType=$customBusinessType, trialDays=$trialDays, onTrial=$onTrial, external=$external, trialTimeLength=$trialTimeLength, trialVersion=$trialVersion, defaultSelected=$defaultSelected, thirdSkuId=$thirdSkuId, thirdSku=${
            JsonParser.getInstance().toJson(thirdSku)
        })"
    }

}
