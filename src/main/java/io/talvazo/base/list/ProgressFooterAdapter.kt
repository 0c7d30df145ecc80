/*
 * Displays a static loading row. Its holder carries no fields and binding changes nothing, so the
 * inflated layout is shown exactly as declared.
 */
package io.talvazo.base.list

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.talvazo.R
import io.talvazo.data.ListItem

/**
 * Adapter delegate that renders [ListItem.ProgressItem] with the `R.layout.item_footer_progress` layout.
 */
class ProgressFooterAdapter(private val inflater: LayoutInflater)
    : AbsListItemAdapterDelegate<ListItem.ProgressItem, ListItem, ProgressFooterAdapter.ProgressViewHolder>() {

    /**
     * Only ProgressItem entries match, whatever their position.
     */
    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        return item is ListItem.ProgressItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ProgressViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // only supplies the layout parameters.
        val view = inflater.inflate(R.layout.item_footer_progress, parent, false)
        return ProgressViewHolder(view)
    }

    override fun onBindViewHolder(item: ListItem.ProgressItem, viewHolder: ProgressViewHolder, payloads: MutableList<Any>) {

    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
