/*
 * Shows a bottom panel with a four-column grid of image filters and reports the one the user taps.
 * FilterAdapter builds a fixed list of seven filters, with the first marked selected, and keeps
 * the single-selection flags. A tap clears every flag, marks the tapped entry, rebinds the grid
 * and passes that entry's CardFilterData up to the dialog. The dialog forwards it to
 * onFilterSelected and then closes itself, so onFilterSelected must be assigned before the user
 * can tap.
 */
package com.telrifen.cjsbds.ixrozo.scancards.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scancards.CardFilterData
import com.telrifen.cjsbds.ixrozo.scancards.defaultFilter
import com.telrifen.cjsbds.ixrozo.scancards.filter.BrightnessFilterTransformation
import com.telrifen.cjsbds.ixrozo.scancards.filter.ExposureFilterTransformation
import com.telrifen.cjsbds.ixrozo.scancards.filter.HighlightsAndShadowsFilterTransformation
import com.telrifen.cjsbds.ixrozo.scancards.filter.LuminanceFilterTransformation
import com.telrifen.cjsbds.ixrozo.scancards.filter.SaturationFilterTransformation
import com.telrifen.cjsbds.ixrozo.scancards.filter.SharpenFilterTransformation
import com.telrifen.cjsbds.databinding.DialogCardFilterBinding
import com.telrifen.cjsbds.databinding.ItemCardFilterBinding
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.onClick

class FilterDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Pairs a filter with its UI selection flag; the flag is mutable so the adapter can move the
     * selection in place without rebuilding the list.
     */
    data class FilterShowData(
        val filter: CardFilterData,
        var isSelected: Boolean
    )

    /**
     * The adapter owns both the filter list and the selection state; onItemClick runs after the
     * state has been updated and the grid told to rebind.
     */
    class FilterAdapter(
        val onItemClick: (CardFilterData) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * List order, not the numeric id, sets grid position: the ids here run 1, 6, 2, 3, 4, 5
         * after the default entry.
         */
        val items = arrayListOf<FilterShowData>()

        /**
         * Starts with exactly one selected entry, the default filter, so the grid always opens
         * with that filter highlighted.
         */
        init {
            items.add(
                FilterShowData(
                    defaultFilter,
                    true
                )
            )
            // Each entry builds its transformation twice, once wrapped in Glide RequestOptions and
            // once bare, as two separate instances with the same argument.
            items.add(
                FilterShowData(
                    CardFilterData(
                        1,
                        ResourceUtil.getString(R.string.card_filter_name_exposure),
                        R.drawable.ic_card_filter_exposure,
                        RequestOptions.bitmapTransform(ExposureFilterTransformation(0.5f)),
                        ExposureFilterTransformation(0.5f)
                    ),
                    false
                )
            )
            items.add(
                FilterShowData(
                    CardFilterData(
                        6,
                        ResourceUtil.getString(R.string.card_filter_name_saturation),
                        R.drawable.ic_card_filter_saturation,
                        RequestOptions.bitmapTransform(SaturationFilterTransformation(5f)),
                        SaturationFilterTransformation(5f)
                    ),
                    false
                )
            )
            items.add(
                FilterShowData(
                    CardFilterData(
                        2,
                        ResourceUtil.getString(R.string.card_filter_name_sharpen),
                        R.drawable.ic_card_filter_sharpen,
                        RequestOptions.bitmapTransform(SharpenFilterTransformation(1f)),
                        SharpenFilterTransformation(1f)
                    ),
                    false
                )
            )
            // Takes two arguments, 0f and 0.7f, unlike the other filters here, which take one or
            // none.
            items.add(
                FilterShowData(
                    CardFilterData(
                        3,
                        ResourceUtil.getString(R.string.card_filter_name_highlights),
                        R.drawable.ic_card_filter_highiights,
                        RequestOptions.bitmapTransform(HighlightsAndShadowsFilterTransformation(0f, 0.7f)),
                        HighlightsAndShadowsFilterTransformation(0f, 0.7f)
                    ),
                    false
                )
            )
            items.add(
                FilterShowData(
                    CardFilterData(
                        4,
                        ResourceUtil.getString(R.string.card_filter_name_brightness),
                        R.drawable.ic_card_filter_brightness,
                        RequestOptions.bitmapTransform(BrightnessFilterTransformation(-0.1f)),
                        BrightnessFilterTransformation(-0.1f)
                    ),
                    false
                )
            )
            items.add(
                FilterShowData(
                    CardFilterData(
                        5,
                        ResourceUtil.getString(R.string.card_filter_name_luminance),
                        R.drawable.ic_card_filter_luminance,
                        RequestOptions.bitmapTransform(LuminanceFilterTransformation()),
                        LuminanceFilterTransformation()
                    ),
                    false
                )
            )
        }

        override fun getItemCount(): Int = items.size

        inner class FilterViewHolder(
            val binding: ItemCardFilterBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemCardFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FilterViewHolder(binding)
        }

        /**
         * The item is captured per bind, so the click listener always refers to the entry
         * currently shown at this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = (holder as FilterViewHolder)
            val item = items[position]
            viewHolder.binding.tvName.text = item.filter.filterName
            val iconId = item.filter.filterResId
            viewHolder.binding.ivFilter.setImageResource(iconId)
            viewHolder.binding.llFilter.isSelected = item.isSelected
            viewHolder.binding.ivFilter.isSelected = item.isSelected

            // Single selection: clear all, mark the tapped one, then report it
            viewHolder.binding.llFilter.onClick {
                items.forEach {
                    it.isSelected = false
                }
                item.isSelected = true
                // Rebinding everything refreshes both the row and icon selected states of the
                // previously selected cell and the new one.
                notifyDataSetChanged()
                onItemClick.invoke(item.filter)
            }
        }
    }

    /**
     * Assigned from outside; it is read only when a cell is tapped, and an unassigned value throws
     * UninitializedPropertyAccessException at that moment.
     */
    lateinit var onFilterSelected: ((CardFilterData) -> Unit)

    /**
     * Valid only after onCreate has run; reading it earlier throws.
     */
    lateinit var mBinding: DialogCardFilterBinding

    /**
     * Any exception from the platform dismiss is caught and discarded, so callers never see one.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * The window attributes are changed after setContentView, and the window is sized in code
     * rather than by the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogCardFilterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Full-width panel at the bottom of the screen, without background dimming
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height of 196 dp for the grid area; with seven entries in four columns the grid
        // has two rows, 4 then 3.
        params?.height = DimensionUtil.dp2px(196)
        // With bottom gravity, y lifts the panel 81 dp above the bottom edge of the screen.
        params?.y = DimensionUtil.dp2px(81)
        window?.attributes = params
        window?.setDimAmount(0f)
        window?.setGravity(Gravity.BOTTOM)

        mBinding.list.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        // Selecting a filter both reports it and closes the dialog, so there is exactly one
        // callback per opening at most.
        mBinding.list.adapter = FilterAdapter(
            onItemClick = {
                onFilterSelected.invoke(it)
                dismiss()
            }
        )
    }

    /**
     * Like dismiss, any exception from the platform show is caught and discarded.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

}
