/*
 * Adapter delegate for the list's error footer. It matches ListItem.ErrorItem entries, inflates
 * item_footer_error with the injected inflater, and forwards taps on its refresh image to the
 * retry callback given at construction. Binding does nothing, so the footer looks the same for
 * every error item.
 */
package io.talvazo.base.list

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.talvazo.R
import io.talvazo.data.ListItem

class FooterErrorAdapter(private val inflater: LayoutInflater,
                         private val onRefreshClickListener: () -> Unit
) : AbsListItemAdapterDelegate<ListItem.ErrorItem, ListItem, FooterErrorAdapter.ErrorViewHolder>() {

    override fun isForViewType(item: ListItem,
                               items: MutableList<ListItem>,
                               position: Int): Boolean {
        return item is ListItem.ErrorItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ErrorViewHolder {
        val view =
                inflater.inflate(R.layout.item_footer_error, parent, false)
        return ErrorViewHolder(view, onRefreshClickListener)
    }

    override fun onBindViewHolder(item: ListItem.ErrorItem,
                                  viewHolder: ErrorViewHolder,
                                  payloads: MutableList<Any>) {
    }

    class ErrorViewHolder(itemView: View, onRefreshClickListener: () -> Unit)
        : RecyclerView.ViewHolder(itemView) {

        private val refreshView
                : ImageView = itemView.findViewById(R.id.refresh)


        /**
         * The listener is set once, when the holder is created, and not in onBindViewHolder, so a
         * recycled holder keeps calling the same callback.
         */
        init {
            refreshView.setOnClickListener {
                onRefreshClickListener()
            }
        }
    }
}
