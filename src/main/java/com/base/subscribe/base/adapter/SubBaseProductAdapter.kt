/*
 * Keeps products and selectedIndex in step. setData replaces the list and resets the selection,
 * select moves the selection and redraws only the two affected rows, and bind marks the row and
 * formats its prices from cents. A holder that is not a BaseViewHolder gets only the click
 * listener.
 */
package com.base.subscribe.base.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.sub.PriceFormatter
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

/**
 * The products of a pay page (pageName); one is selected (default: the sku marked
 * defaultSelected, else the first). A tap selects a product and tells onSelectChanged.
 */
abstract class SubBaseProductAdapter(val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val products = mutableListOf<ProductEntity>()

    var selectedIndex = 0
        private set

    var onSelectChanged: ((ProductEntity, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ProductEntity>) {
        products.clear()
        products.addAll(list)
        // indexOfFirst gives -1 when no sku is marked, and that is coerced to 0. An empty list
        // also leaves 0, and getSelectedProduct then returns null.
        selectedIndex = products.indexOfFirst { it.sku.isDefaultSelected }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    fun getSelectedProduct(): ProductEntity? = products.getOrNull(selectedIndex)

    fun select(position: Int) {
        // An out-of-range position, such as NO_POSITION (-1) from a holder being removed, or a
        // re-tap of the selected row, changes nothing and fires no callback.
        if (position !in products.indices || position == selectedIndex) return
        val old = selectedIndex
        selectedIndex = position
        notifyItemChanged(old)
        notifyItemChanged(position)
        onSelectChanged?.invoke(products[position], position)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        (holder as? BaseViewHolder)?.bind(product, position == selectedIndex)
        // bindingAdapterPosition is read at click time, so the click follows any later moves of
        // the row.
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    /** Holder of one product: sub_name, sub_price (money symbol + show price), sub_describe (struck original price). */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductName: TextView? = view.findViewById(R.id.sub_name)
        val tvProductPrice: TextView? = view.findViewById(R.id.sub_price)
        val tvProductDescribe: TextView? = view.findViewById(R.id.sub_describe)

        fun bind(product: ProductEntity, selected: Boolean) {
            val context = itemView.context
            val symbol = context.getString(R.string.pay_str_sub_money_symbol)
            itemView.isSelected = selected
            tvProductName?.text = product.sku.name
            // A showPrice of 1990 becomes the symbol followed by "19.9".
            tvProductPrice?.text = symbol + PriceFormatter.changeF2Y(product.sku.showPrice.toString())
            tvProductDescribe?.let {
                // The struck price shows only above the show price. For example, a price of 2990
                // against a showPrice of 1990 shows "29.9".
                if (product.sku.price > product.sku.showPrice) {
                    // This uses the holder's own setDeleteLineText, not the fragment's. By default
                    // it returns the text unchanged.
                    it.text = setDeleteLineText(symbol + PriceFormatter.changeF2Y(product.sku.price.toString()))
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            onProductBound(product)
        }

        open fun onProductBound(product: ProductEntity) {}

        open fun setDeleteLineText(sourceText: String): CharSequence = sourceText
    }
}
