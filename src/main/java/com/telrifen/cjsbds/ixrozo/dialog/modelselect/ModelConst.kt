/*
 * Holds a fixed list of twelve models, each with a numeric id, a drawable and a display name. A
 * wrapper pairs a model with a selection flag. Both classes compare by field values, not by
 * identity.
 */
package com.telrifen.cjsbds.ixrozo.dialog.modelselect

import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.ResourceUtil

object ModelConst {

    /**
     * Names are resolved once, when ModelConst is first initialized, and then kept as plain
     * strings. The ids are not in ascending order.
     */
    val allModels = arrayListOf(
        ModelData(1, R.drawable.ic_model_cutout, ResourceUtil.getString(R.string.ai_cutout_name)),
        ModelData(7, R.drawable.ic_model_ai_beauty, ResourceUtil.getString(R.string.model_white_back)),
        ModelData(4, R.drawable.ic_model_retouch, ResourceUtil.getString(R.string.ai_retouch_name)),
        ModelData(2, R.drawable.ic_model_recognition, ResourceUtil.getString(R.string.model_artificial_name)),
        ModelData(29, R.drawable.ic_model_product, ResourceUtil.getString(R.string.model_product_name)),
        ModelData(14, R.drawable.ic_model_cut_product, ResourceUtil.getString(R.string.model_cutting_name)),
        ModelData(6, R.drawable.ic_model_sky, ResourceUtil.getString(R.string.model_sky_name)),
        ModelData(202, R.drawable.ic_model_baby, ResourceUtil.getString(R.string.model_baby_name)),
        ModelData(16, R.drawable.ic_model_transparency, ResourceUtil.getString(R.string.model_clothes_name)),
        ModelData(22, R.drawable.ic_model_head, ResourceUtil.getString(R.string.model_head_name)),
        ModelData(10, R.drawable.ic_model_bg_pattern, ResourceUtil.getString(R.string.model_pattern_name)),
        ModelData(9, R.drawable.ic_model_bg_beauty, ResourceUtil.getString(R.string.model_bg_beauty_name))
    )

    class ModelData(
        val modelId: Int,
        val modelImgResId: Int,
        val modelName: String
    ) {
        override fun toString(): String {
            return "ModelData(modelId=$modelId, modelImgResId=$modelImgResId, modelName=$modelName)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ModelData) return false

            if (modelId != other.modelId) return false
            if (modelImgResId != other.modelImgResId) return false
            if (modelName != other.modelName) return false

            return true
        }

        // Computes (modelId * 31 + modelImgResId) * 31 + modelName.hashCode(). For example, id 1,
        // drawable 2 and a name that hashes to 0 give (31 + 2) * 31 = 1023.
        override fun hashCode(): Int {
            var result = modelId
            result = 31 * result + modelImgResId
            result = 31 * result + modelName.hashCode()
            return result
        }
    }

    class ModelShowData {
        /**
         * Both fields are mutable and feed equals and hashCode, so changing them while the object
         * sits in a hash-based collection changes its hash.
         */
        var modelData: ModelData? = null
        var isSelected: Boolean = false

        override fun toString(): String {
            return "ModelShowData(modelData=$modelData, isSelected=$isSelected)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ModelShowData) return false

            // Uses ModelData.equals, so wrappers whose models have equal content match, and two
            // null modelData values also match.
            if (modelData != other.modelData) return false
            if (isSelected != other.isSelected) return false

            return true
        }

        override fun hashCode(): Int {
            // Throws NullPointerException while modelData is null, so modelData must be set before
            // the object is hashed.
            var result = modelData!!.hashCode()
            result = 31 * result + isSelected.hashCode()
            return result
        }


    }

}
