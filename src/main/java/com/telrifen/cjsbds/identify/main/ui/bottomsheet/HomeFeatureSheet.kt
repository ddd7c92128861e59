/*
 * The home feature sheet: the entries HomeScanMenuProvider routes, shown by HomeFeatureAdapter in
 * a bottom sheet; a tapped entry closes the sheet and goes to HomeScanMenuProvider.
 */
package com.telrifen.cjsbds.identify.main.ui.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrifen.cjsbds.R

/**
 * Holds no state between calls apart from the fixed entry list.
 */
object HomeFeatureSheet {

    /**
     * Fourteen entries in display order, each pairing a HomeScanMenuProvider id with the shared
     * icon and its own label; with four columns they fill three full rows and two cells of a
     * fourth (4 + 4 + 4 + 2).
     */
    private val features = listOf(
        HomeFeatureBean(HomeScanMenuProvider.ID_SCAN_1, R.drawable.ic_home_feature, R.string.home_feature_scan_text),
        HomeFeatureBean(HomeScanMenuProvider.ID_SCAN_2, R.drawable.ic_home_feature, R.string.home_feature_scan),
        HomeFeatureBean(HomeScanMenuProvider.ID_COMPOSITE, R.drawable.ic_home_feature, R.string.home_feature_composite),
        HomeFeatureBean(HomeScanMenuProvider.ID_CALORIES, R.drawable.ic_home_feature, R.string.home_feature_calories),
        HomeFeatureBean(HomeScanMenuProvider.ID_MEASURE, R.drawable.ic_home_feature, R.string.home_feature_measure),
        HomeFeatureBean(HomeScanMenuProvider.ID_CERTIFICATE, R.drawable.ic_home_feature, R.string.home_feature_certificate),
        HomeFeatureBean(HomeScanMenuProvider.ID_EXCEL, R.drawable.ic_home_feature, R.string.home_feature_excel),
        HomeFeatureBean(HomeScanMenuProvider.ID_DRAWING, R.drawable.ic_home_feature, R.string.home_feature_drawing),
        HomeFeatureBean(HomeScanMenuProvider.ID_OBJECT, R.drawable.ic_home_feature, R.string.home_feature_object),
        HomeFeatureBean(HomeScanMenuProvider.ID_PLANT_1, R.drawable.ic_home_feature, R.string.home_feature_plant),
        HomeFeatureBean(HomeScanMenuProvider.ID_ANIMAL, R.drawable.ic_home_feature, R.string.home_feature_animal),
        HomeFeatureBean(HomeScanMenuProvider.ID_FRUIT, R.drawable.ic_home_feature, R.string.home_feature_fruit),
        HomeFeatureBean(HomeScanMenuProvider.ID_DISHE, R.drawable.ic_home_feature, R.string.home_feature_dishes),
        HomeFeatureBean(HomeScanMenuProvider.ID_PLANT, R.drawable.ic_home_feature, R.string.home_feature_plant_helper),
    )

    /**
     * Each call builds a new dialog, list and adapter, so nothing from an earlier showing is
     * reused.
     */
    fun show(context: Context) {
        val dialog = BottomSheetDialog(context)
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 4)
        // The click lambda captures this call's dialog, so a tap closes the sheet it came from.
        list.adapter = HomeFeatureAdapter(features) {
            // Dismisses first, so the sheet is already closing when HomeScanMenuProvider handles
            // the tap with the same context passed to show.
            dialog.dismiss()
            HomeScanMenuProvider.onMenuItemClick(context, it)
        }
        // The RecyclerView is the sheet's whole content; no layout resource is inflated.
        dialog.setContentView(list)
        dialog.show()
    }
}
