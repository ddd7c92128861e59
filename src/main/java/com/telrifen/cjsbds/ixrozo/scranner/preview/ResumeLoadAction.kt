/*
 * Turns the owner's selected media into CameraTemp entries, merges them into cameraTemps, then
 * refreshes the shown count. State picks the merge: a reset replaces the list, an entry launch
 * appends and also records them in appendList, and otherwise the scan type chooses a capped append
 * or a full replace. Nothing happens while the owner is loading.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager

class ResumeLoadAction(private val owner: CameraPreviewFragmentView) : (Boolean) -> Unit {
    override fun invoke(needReset: Boolean) {
        if (!owner.isLoading()) {
            // Each entry uses the media path as both its path and its original path.
            val tmpList: MutableList<CameraTemp> = mutableListOf()
            for (m in owner.selectedMedia) {
                val path = m.path.toString()
                val orig = m.path.toString()
                tmpList.add(CameraTemp(path, orig))
            }
            if (owner.isReset()) {
                owner.cameraTemps.clear()
                owner.cameraTemps.addAll(tmpList)
            } else if (owner.isFromEntry()) {
                owner.cameraTemps.addAll(tmpList)
                owner.appendList.addAll(tmpList)
            } else {
                if (ScannerPreviewPageManager.isScanType4()) {
                    // The cap is checked before the whole batch is added: with scanMode 2, one
                    // temp and three new items, the list grows to 4.
                    if (owner.cameraTemps.size < ScanDataManager.getCurrentCard().scanMode) owner.cameraTemps.addAll(tmpList)
                } else if (ScannerPreviewPageManager.isTableType() || !owner.isSingleMode()) {
                    owner.cameraTemps.clear()
                    owner.cameraTemps.addAll(tmpList)
                } else {
                    // Single mode caps the same way at 30.
                    if (owner.cameraTemps.size < 30) owner.cameraTemps.addAll(tmpList)
                }
            }
            if (owner.cameraTemps.isNotEmpty() && owner.getFragment().activity != null) {
                if (ScannerPreviewPageManager.isScanType4()) {
                    owner.binding?.cardLayout?.visibility = View.VISIBLE
                    // When scanMode is 2, the count shown is always 2, whatever the list size.
                    if (ScanDataManager.getCurrentCard().scanMode == 2) {
                        if (owner.cameraTemps.size >= 1) owner.binding?.cardView?.refreshMask()
                        owner.setCardMode(false)
                        owner.updateCount(2)
                    } else {
                        owner.updateCount(owner.cameraTemps.size)
                    }
                } else {
                    owner.updateCount(owner.cameraTemps.size)
                }
            }
        }
    }
}
