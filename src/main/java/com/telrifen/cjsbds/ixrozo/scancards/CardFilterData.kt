/*
 * Describes one selectable filter: its id, display name, resource id, Glide request options and an
 * optional GPU transformation. equals, hashCode and toString each take all five properties into
 * account, so two filters match only when every one of these is equal.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.bumptech.glide.request.RequestOptions
import com.telrifen.cjsbds.ixrozo.scancards.filter.ClonableGPUFilterTransformation

class CardFilterData(
    val filterId: Int,
    val filterName: String,
    val filterResId: Int,
    val filterRequestOption: RequestOptions,
    val filterTransFormation: ClonableGPUFilterTransformation?,
) {
    /**
     * Folds each field in with the multiplier 31. A null transformation adds 0, so a filter with
     * no transformation and one whose transformation hashes to 0 get the same hash, yet equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        var result = filterId
        result = 31 * result + filterName.hashCode()
        result = 31 * result + filterResId
        result = 31 * result + filterRequestOption.hashCode()
        result = 31 * result + (filterTransFormation?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this uses an is check, an instance of a subclass can still compare equal to a
        // CardFilterData.
        if (other !is CardFilterData) return false

        if (filterId != other.filterId) return false
        if (filterName != other.filterName) return false
        if (filterResId != other.filterResId) return false
        if (filterRequestOption != other.filterRequestOption) return false
        if (filterTransFormation != other.filterTransFormation) return false

        return true
    }

    override fun toString(): String {
        return "CardFilterData(filterId=" + filterId + ", filterName=" + filterName + ", filterResId=" + filterResId +
            ", filterRequestOption=" + filterRequestOption + ", filterTransFormation=" + filterTransFormation + ")"
    }
}
