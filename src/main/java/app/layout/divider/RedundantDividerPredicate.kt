/*
 * Implements the predicate by checking the divider's edge flags in an order set by its cell
 * orientation, returning false as soon as any edge flag is set.
 */
package app.layout.divider

import grid.Divider
import grid.Grid

class RedundantDividerPredicate : DividerPredicate {

  // True only when the divider lies on none of the four outer edges.
  override fun isRedundant(divider: Divider, grid: Grid): Boolean {
    // Vertical cells test top and then bottom; horizontal cells test start and then end.
    val redundantFirst = if (divider.cell.orientation.isVertical) divider.isTop() else divider.isStart()

    if (redundantFirst) {
      return false
    }

    val onlyChild = if (divider.cell.orientation.isVertical) !divider.isBottom() else !divider.isEnd()

    if (!onlyChild) {
      return false
    }

    val booleanAnd = if (divider.cell.orientation.isVertical) {
      (!divider.isStart()) && (!divider.isEnd())
    } else {
      (!divider.isTop()) && (!divider.isBottom())
    }
    return booleanAnd
  }
}
