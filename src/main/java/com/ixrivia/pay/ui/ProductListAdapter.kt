/*
 * Lists purchasable Skus in a RecyclerView with two row layouts: a free-trial row with a title and
 * an optional subtitle, or a default row with price, status, renewal text and a discount group.
 * getItemViewType picks the layout per store (Huawei, Honor, or other) from trial and price data.
 * onCreateViewHolder and onBindViewHolder switch on that same type, so all three must agree.
 * Callers fill data and set selectedPosition, and rows read both through their holder's adapter.
 * Each bind attaches a click listener built from the row's position, holder and Sku.
 */
package com.ixrivia.pay.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import ui.binding.DefaultProductBinding
import ui.binding.TitleSubtitleBinding
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import device.DeviceChecker
import app.model.Sku
import product.HonorSkuUtils
import product.HuaweiSkuUtils
import views.ViewFinder

class ProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row, compared with each position during binding. It starts at 0, so
     * the first row is selected. Assigning it does not rebind rows by itself.
     */
    var selectedPosition: Int = 0
    /**
     * Optional selection callback, null by default; nothing in this class invokes it.
     */
    var onSelected: ((Sku) -> Unit)? = null
    /**
     * Backing list that callers mutate directly, so they must also notify the adapter of changes.
     */
    val data = ArrayList<Sku>()

    override fun getItemCount(): Int = data.size

    /**
     * Also called from onBindViewHolder, so the type returned here must match the holder class
     * onCreateViewHolder built for it, or the casts there fail.
     */
    override fun getItemViewType(position: Int): Int {
        val sku = data[position]
        // Trial products without an introductory or shown price use the free-trial layout
        return if (sku.isOnTrial) {
            // Huawei: FreeTrial needs hasFreeTrial true and an introductory price of exactly 0. A
            // trial with introductory price 0 but no free trial still gets Default.
            if (PayHelper.isHuawei()) {
                if (!HuaweiSkuUtils.hasFreeTrial(sku) || HuaweiSkuUtils.getIntroductoryPrice(sku) != 0L
                ) Default else FreeTrial
            } else if (DeviceChecker.isHonor()) {
                // Honor checks only the introductory price, so any nonzero value, e.g. 600, gives
                // Default.
                if (HonorSkuUtils.getIntroductoryPrice(sku) != 0L) Default else FreeTrial
            } else {
                // Other stores: a nonzero showPrice or any non-null external gives Default.
                if (sku.showPrice != 0L || sku.external != null) Default else FreeTrial
            }
        } else {
            Default
        }
    }

    /**
     * Re-derives the view type instead of reading holder.itemViewType, then casts the holder to
     * the matching class. The Sku is read through the holder's adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            FreeTrial -> {
                val holder = holder as FreeTrialProductHolder
                val item = holder
                    .adapter
                    .data[position]
                holder
                    .binding
                    .titleText
                    .text = PayHelper.getStatusText(item, holder.context)
                val desc = PayHelper.formatPriceWithPeriod(item, holder.context)
                // Both branches set visibility because a recycled holder keeps the previous row's
                // state. GONE lets the row collapse.
                if (desc.isNotEmpty()) {
                    holder.binding.subtitleText.text = holder.context.getString(
                        R.string.v_n_p, desc
                    )
                    holder.binding.subtitleText.visibility = View.VISIBLE
                } else {
                    holder.binding.subtitleText.visibility = View.GONE
                }
                // Only the row whose position equals selectedPosition is marked selected.
                holder
                    .binding
                    .rootView
                    .isSelected = position == holder.adapter.selectedPosition
                // The listener captures this position and Sku at bind time, so rows must be
                // rebound after the list changes.
                holder
                    .binding
                    .rootView
                    .setOnClickListener(FreeTrialClickListener(position, holder, item))
            }

            else -> {
                val holder = holder as DefaultProductHolder
                val item = holder
                    .adapter
                    .data[position]
                holder
                    .binding
                    .priceText
                    .text = PayHelper.formatPrice(item)
                holder
                    .binding
                    .cycleDesc
                    .text = PayHelper.getStatusText(item, holder.context)
                val desc = PayHelper.formatPriceWithPeriod(item, holder.context)
                if (desc.isNotEmpty()) {
                    // First-purchase discount: introductory price between zero and the regular price
                    val isFirstSubPack = if (PayHelper.isSubscribed(item)) {
                        // Stores are checked in the same order as in getItemViewType: Huawei, then
                        // Honor, then the Sku's own fields.
                        if (PayHelper.isHuawei()) {
                            HuaweiSkuUtils.getIntroductoryPrice(item) > 0L &&
                                HuaweiSkuUtils.getIntroductoryPrice(item) < HuaweiSkuUtils.getSubscribePrice(item)
                        } else if (DeviceChecker.isHonor()) {
                            HonorSkuUtils.getIntroductoryPrice(item) > 0L &&
                                HonorSkuUtils.getIntroductoryPrice(item) < HonorSkuUtils.getSubscribePrice(item)
                        } else {
                            // The bounds are strict. showPrice 600 with subscribePrice 1200 counts
                            // as a discount; 0 (free) or 1200 (no reduction) does not.
                            item.showPrice > 0L && item.showPrice < item.subscribePrice
                        }
                    } else {
                        false
                    }
                    val logMessage = "${item.name} , 是否为首次优惠商品 = $isFirstSubPack"
                    // The base renewal text wraps the period price in v_n_p, the same string the
                    // free-trial subtitle uses.
                    var desc1 = holder.context.getString(
                        R.string.v_n_p, desc
                    )
                    if (isFirstSubPack) {
                        // For a discount, the base text is nested inside the special-discount
                        // string, after the period unit joined to the formatted price.
                        desc1 = holder.context.getString(
                            R.string.main_pay_sub_special_discount,
                            PayHelper.getPeriodUnit(item, holder.context) + PayHelper.formatPrice(item),
                            desc1
                        )
                    }
                    holder.binding.renewalDesc.text = desc1
                    holder.binding.renewalDesc.visibility = View.VISIBLE
                } else {
                    holder.binding.renewalDesc.visibility = View.GONE
                }
                // Shown for any trial Sku in this layout. Trial Skus reach this branch when they
                // have a nonzero introductory or shown price.
                holder.binding.tehuiGroup.visibility = if (item.isOnTrial) View.VISIBLE else View.GONE
                holder
                    .binding
                    .rootView
                    .isSelected = position == holder.adapter.selectedPosition
                holder
                    .binding
                    .rootView
                    .setOnClickListener(ProductClickListener(position, holder, item))
            }
        }
    }

    /**
     * Inflates item_hw_product_list for FreeTrial and item_product_list for every other type, with
     * attachToRoot false because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == FreeTrial) {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_hw_product_list, parent, false)
        FreeTrialProductHolder(view)
    } else {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_product_list, parent, false)
        DefaultProductHolder(view)
    }

    /**
     * binding, adapter and context are lazy, so each is resolved on first use and then kept for
     * the holder's life. adapter must not be read before the holder is bound, because
     * bindingAdapter is null until then.
     */
    class DefaultProductHolder(item: View) : RecyclerView.ViewHolder(item) {
        // Binds the item layout, failing on the first missing required view
        val binding: DefaultProductBinding by lazy {
            val rootView = itemView
            // id is reassigned before each lookup, so on fall-through it still names the view that
            // was missing.
            var id = R.id.cycle_desc
            val cycleDesc = ViewFinder.findChildViewById(id, rootView) as TextView?
            if (cycleDesc != null) {
                // iv_tehui_flag, product_bg, product_item and tehui_text are only checked for
                // presence and are not kept.
                id = R.id.iv_tehui_flag
                if (ViewFinder.findChildViewById(id, rootView) as ImageView? != null) {
                    id = R.id.price_text
                    val priceText = ViewFinder.findChildViewById(id, rootView) as TextView?
                    if (priceText != null) {
                        id = R.id.product_bg
                        if (ViewFinder.findChildViewById(id, rootView) != null) {
                            id = R.id.product_item
                            if (ViewFinder.findChildViewById(id, rootView) as ConstraintLayout? != null) {
                                id = R.id.renewal_desc
                                val renewalDesc = ViewFinder.findChildViewById(id, rootView) as TextView?
                                if (renewalDesc != null) {
                                    id = R.id.tehui_group
                                    val tehuiGroup = ViewFinder.findChildViewById(id, rootView) as Group?
                                    if (tehuiGroup != null) {
                                        id = R.id.tehui_text
                                        if (ViewFinder.findChildViewById(id, rootView) as TextView? != null) {
                                            // The binding keeps the root plus four of the eight
                                            // checked views.
                                            return@lazy DefaultProductBinding(
                                                rootView as ConstraintLayout,
                                                cycleDesc,
                                                priceText,
                                                renewalDesc,
                                                tehuiGroup
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. getResourceName gives the id's
            // package:type/name form for the message.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val adapter: ProductListAdapter by lazy {
            bindingAdapter as ProductListAdapter
        }
        /**
         * Reading context forces the binding lookup, so it throws if a required view is missing.
         */
        val context: Context by lazy {
            binding.rootView.context
        }
    }

    /**
     * Runs the same lookup chain as DefaultProductHolder, minus product_bg, against the
     * item_hw_product_list layout. Every id in the chain must exist there, even though only the
     * root, cycle_desc and renewal_desc are kept.
     */
    class FreeTrialProductHolder(item: View) : RecyclerView.ViewHolder(item) {
        // Binds the item layout, failing on the first missing required view
        val binding: TitleSubtitleBinding by lazy {
            val rootView = itemView
            var id = R.id.cycle_desc
            val cycleDesc = ViewFinder.findChildViewById(id, rootView) as TextView?
            if (cycleDesc != null) {
                id = R.id.iv_tehui_flag
                if (ViewFinder.findChildViewById(id, rootView) as ImageView? != null) {
                    id = R.id.price_text
                    if (ViewFinder.findChildViewById(id, rootView) as TextView? != null) {
                        id = R.id.product_item
                        if (ViewFinder.findChildViewById(id, rootView) as ConstraintLayout? != null) {
                            id = R.id.renewal_desc
                            val renewalDesc = ViewFinder.findChildViewById(id, rootView) as TextView?
                            if (renewalDesc != null) {
                                id = R.id.tehui_group
                                if (ViewFinder.findChildViewById(id, rootView) as Group? != null) {
                                    id = R.id.tehui_text
                                    if (ViewFinder.findChildViewById(id, rootView) as TextView? != null) {
                                        // cycle_desc and renewal_desc are passed positionally as
                                        // the binding's two text views.
                                        return@lazy TitleSubtitleBinding(
                                            rootView as ConstraintLayout,
                                            cycleDesc,
                                            renewalDesc
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val adapter: ProductListAdapter by lazy {
            bindingAdapter as ProductListAdapter
        }
        val context: Context by lazy {
            binding.rootView.context
        }
    }

    /**
     * View-type ids returned by getItemViewType. Both onCreateViewHolder and onBindViewHolder
     * treat any value other than FreeTrial as Default.
     */
    private companion object {
        const val Default = 0
        const val FreeTrial = 1
    }

}
