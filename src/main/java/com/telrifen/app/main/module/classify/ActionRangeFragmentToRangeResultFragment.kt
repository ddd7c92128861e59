/*
 * Holds the landing flag and three angles for the action with id
 * action_range_fragment_to_range_result_fragment. getArguments writes them into a fresh Bundle as
 * one boolean and three floats under landing, ground_degree, bottom_degree and top_degree.
 * Equality and hashing run over all four values in the same order.
 */
package com.telrifen.app.main.module.classify

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telrifen.app.R

class ActionRangeFragmentToRangeResultFragment(
  val landing: Boolean,
  val groundDegree: Float,
  val bottomDegree: Float,
  val topDegree: Float
) : NavDirections {
  override fun getActionId(): Int = R.id.action_range_fragment_to_range_result_fragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putBoolean("landing", this.landing)
    result.putFloat("ground_degree", this.groundDegree)
    result.putFloat("bottom_degree", this.bottomDegree)
    result.putFloat("top_degree", this.topDegree)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ActionRangeFragmentToRangeResultFragment) {
      return false
    } else if (this.landing != other.landing) {
      return false
    } else if (java.lang.Float.compare(this.groundDegree, other.groundDegree) != 0) {
      return false
    } else if (java.lang.Float.compare(this.bottomDegree, other.bottomDegree) != 0) {
      return false
    }
    return java.lang.Float.compare(this.topDegree, other.topDegree) == 0
  }

  override fun hashCode(): Int {
    // Starts from 1 or 0 for landing, then folds in each angle's raw bits. For example, true with
    // three 0f angles gives 1*31*31*31 = 29791.
    var result = if (this.landing) 1 else 0
    result = 31 * result + java.lang.Float.floatToIntBits(this.groundDegree)
    result = 31 * result + java.lang.Float.floatToIntBits(this.bottomDegree)
    result = 31 * result + java.lang.Float.floatToIntBits(this.topDegree)
    return result
  }

  override fun toString(): String =
    "ActionRangeFragmentToRangeResultFragment(landing=" + this.landing +
      ", groundDegree=" + this.groundDegree +
      ", bottomDegree=" + this.bottomDegree +
      ", topDegree=" + this.topDegree +
      ")"
}
