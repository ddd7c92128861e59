/*
 * Displays a push message list headed by a fixed, clickable banner row. Adapter position 0 is that
 * header, and every later position p shows messages[p - 1]. Callers fill the public messages list
 * directly and must notify the adapter themselves. A header click runs toLink, and a message row
 * click passes its adapter position and message to toDetail.
 */
package com.ixrivia.pay.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.entity.PushMessage
import com.ixrivia.pay.R

/**
 * toDetail receives the adapter position, which is one more than the message's index in messages.
 */
class MessageAdapter(private val toLink: () -> Unit, internal val toDetail: (Int, PushMessage) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MessageItemHolder(item: View) : RecyclerView.ViewHolder(item)

    class TopMessageHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            TopMessageHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_top, parent, false)
            )
        } else {
            MessageItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_tx, parent, false)
            )
        }
    }

    /**
     * Created empty on first access. It holds only the messages, not the header, and nothing in
     * this adapter calls a notify method when it changes.
     */
    val messages: MutableList<PushMessage> by lazy { arrayListOf<PushMessage>() }

    override fun getItemViewType(position: Int): Int {
        // Type 0 makes onCreateViewHolder build a TopMessageHolder, and type 1 builds a message
        // row.
        return if (position == 0) 0 else 1
    }

    /**
     * The extra slot is the header, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = messages.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopMessageHolder) {
            // The header layout's root must be an AppCompatImageView, or this cast throws.
            val item = holder.itemView as AppCompatImageView
            item.setOnClickListener { toLink() }
        } else {
            val itemView = holder.itemView
            // every view of the item layout is required
            val message = itemView.findViewById<TextView>(R.id.message)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.message))
            val time = itemView.findViewById<TextView>(R.id.time)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.time))
            val tips = itemView.findViewById<ImageView>(R.id.tips)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tips))
            val title = itemView.findViewById<TextView>(R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.title))
            val parent = itemView as ConstraintLayout
            // Skips past the header: position 3 binds messages[2].
            val item = messages[position - 1]
            title.text = item.title
            // The tips marker shows only for unread messages, and GONE also removes the space it
            // takes up.
            if (!item.isRead) {
                tips.visibility = View.VISIBLE
            } else {
                tips.visibility = View.GONE
            }
            time.text = item.noticeTime
            message.text = item.msg
            // The listener sits on the row root, which must be a ConstraintLayout for the cast
            // above to succeed.
            parent.setOnClickListener { toDetail(position, item) }
        }
    }
}
