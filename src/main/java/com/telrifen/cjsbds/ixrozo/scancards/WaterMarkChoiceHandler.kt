/*
 * Matches a picked watermark option against the two labels given at construction. The edit label
 * opens the watermark dialog without a reset, prefilled with the first configured label or empty
 * text. The clear label turns the watermark off, leaves edit mode and clears the input. Any other
 * option does nothing.
 */
package com.telrifen.cjsbds.ixrozo.scancards

class WaterMarkChoiceHandler(
    private val currentText: String,
    private val activityView: CardsActivityView,
    private val clearLabel: String
) : (String) -> Unit {
    override fun invoke(option: String) {
        // Branches are checked in order, so if both labels are equal, only the edit branch runs.
        when (option) {
            currentText -> {
                activityView.editWatermarkDialog.apply {
                    title = currentText
                }
                activityView.editWatermarkDialog.apply {
                    needsReset = false
                }
                activityView.editWatermarkDialog.apply {
                    viewBinding.etWatermark.setText(
                        activityView.viewModel?.waterMarkConfig?.labels?.firstOrNull() ?: ""
                    )
                }
                activityView.editWatermarkDialog.show()
            }
            clearLabel -> {
                activityView.viewModel?.useWaterMark = false
                activityView.mAdapter.isEditMode = false
                // A full refresh redraws every card after edit mode is turned off.
                activityView.mAdapter.notifyDataSetChanged()
                activityView.editWatermarkDialog.viewBinding.etWatermark.setText("")
                CardsActivityView.updateActionText(activityView)
            }
        }
    }

}
