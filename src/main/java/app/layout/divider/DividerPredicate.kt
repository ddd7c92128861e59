/*
 * Contract for deciding whether a grid divider counts as redundant.
 */
package app.layout.divider

import grid.Divider
import grid.Grid

interface DividerPredicate {

  fun isRedundant(divider: Divider, grid: Grid): Boolean
}
