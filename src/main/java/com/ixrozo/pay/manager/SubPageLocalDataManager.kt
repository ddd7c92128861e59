package com.ixrozo.pay.manager

import com.ixrozo.pay.R
import com.ixrozo.pay.bean.UerGoodBean
import com.ixrozo.pay.bean.VipFeatureBean

/** The pay pages' fixed content: banner pictures, VIP features and user reviews. */
object SubPageLocalDataManager {
    val bannerIcons: List<Int> = listOf(
        R.drawable.ic_banner_one, R.drawable.ic_banner_two, R.drawable.ic_banner_three, R.drawable.ic_banner_four
    )

    val vipFeatures: List<VipFeatureBean> = listOf(
        VipFeatureBean(R.drawable.ic_pay_vip_feature_1, R.string.pay_str_vip_feature_1),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_2, R.string.pay_str_vip_feature_2),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_3, R.string.pay_str_vip_feature_3),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_4, R.string.pay_str_vip_feature_4),
    )

    val userGoods: List<UerGoodBean> = listOf(
        UerGoodBean(R.drawable.ic_sub_user_good_1, R.string.pay_str_user_good_name_1, R.string.pay_str_user_good_msg_1),
        UerGoodBean(R.drawable.ic_sub_user_good_2, R.string.pay_str_user_good_name_2, R.string.pay_str_user_good_msg_2),
        UerGoodBean(R.drawable.ic_sub_user_good_3, R.string.pay_str_user_good_name_3, R.string.pay_str_user_good_msg_3),
    )
}
