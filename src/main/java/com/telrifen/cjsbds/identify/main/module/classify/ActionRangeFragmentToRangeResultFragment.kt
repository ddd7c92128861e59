/*
 * Describes a navigation from the range screen to the range result screen, carrying three angles
 * and a landing flag. The arguments getter writes them under the keys that
 * RangingResultFragment.onCreate reads back. Equality and hashing cover all four values.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telrifen.cjsbds.R

internal class ActionRangeFragmentToRangeResultFragment(
  public val groundDegree: Float,
  public val bottomDegree: Float,
  public val topDegree: Float,
  public val landing: Boolean,
) : NavDirections {
  public override val actionId: Int = R.id.action_rangeFragment_to_rangeResultFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("landing", this.landing)
      result.putFloat("ground_degree", this.groundDegree)
      result.putFloat("bottom_degree", this.bottomDegree)
      result.putFloat("top_degree", this.topDegree)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || other::class != this::class) {
      return false
    }
    other as ActionRangeFragmentToRangeResultFragment

    if (this.landing != other.landing) {
      return false
    }
    // Float compareTo uses a total order, so NaN equals NaN and 0.0 differs from -0.0. This keeps
    // equals consistent with Float.hashCode, which is built from the bit pattern.
    if (this.groundDegree.compareTo(other.groundDegree) != 0) {
      return false
    }
    if (this.bottomDegree.compareTo(other.bottomDegree) != 0) {
      return false
    }
    if (this.topDegree.compareTo(other.topDegree) != 0) {
      return false
    }
    return true
  }

  /**
   * Starts from the flag's hash and folds in each angle with the 31 multiplier, over the same
   * fields that equals compares.
   */
  public override fun hashCode(): Int {
    var result = landing.hashCode()
    result = 31 * result + groundDegree.hashCode()
    result = 31 * result + bottomDegree.hashCode()
    result = 31 * result + topDegree.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionRangeFragmentToRangeResultFragment(landing=$landing, groundDegree=$groundDegree, bottomDegree=$bottomDegree, topDegree=$topDegree)"
}
