/*
 * Shows settings rows in a RecyclerView, picking a text or a radio layout from the item's type.
 * The view type is the ItemType ordinal: TEXT gets a text holder and every other ordinal gets a
 * radio holder. On bind, each holder casts the item to its own row class, fills in the title and
 * indicator, and attaches a click listener that carries the row position back to the item's
 * callback.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.main.settings.ItemType
import settings.binding.RadioItemBinding
import settings.binding.TextItemBinding

class SettingsAdapter(data: List<SettingItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller's list is kept by reference, not copied.
     */
    private val items = data

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.TEXT.ordinal -> {
                val binding = TextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TextViewHolder(binding)
            }

            else -> {
                val binding = RadioItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RadioViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).run {
            bind(position, items[position])
        }
    }

    abstract class BaseViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
        /**
         * The type parameter gives no checking: each subclass casts item to its own row class, and
         * that cast throws if the item at the position is of another class.
         */
        abstract fun <T> bind(position: Int, item: T)
    }

    class TextViewHolder(private val binding: TextItemBinding) :
        BaseViewHolder(binding.root) {
        override fun <T> bind(position: Int, item: T) {
            val textItem = item as TextItem
            with(binding) {
                title.text = textItem.title
                indicator.visibility = if (textItem.visible) View.VISIBLE else View.GONE
                root.setOnClickListener(TextClickListener(position, textItem))
            }
        }
    }

    class RadioViewHolder(private val binding: RadioItemBinding) :
        BaseViewHolder(binding.root) {
        override fun <T> bind(position: Int, item: T) {
            val radioItem = item as RadioItem
            with(binding) {
                title.text = radioItem.title
                indicator.visibility = if (radioItem.visible) View.VISIBLE else View.GONE
                radio.isChecked = radioItem.checked
                radio.setOnClickListener(RadioClickListener(radioItem, position))
            }
        }
    }
}
