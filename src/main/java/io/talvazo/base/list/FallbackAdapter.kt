/*
 * Catch-all delegate that accepts any item at any position and shows the item_fallback layout with
 * no data bound to it.
 */
package io.talvazo.base.list

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.talvazo.R

class FallbackAdapter<T> : AdapterDelegate<T>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_fallback, parent, false)
        return FallbackViewHolder(v)
    }

    override fun onBindViewHolder(items: T, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

    }

    /**
     * It never declines an item or a position, whatever the data holds.
     */
    override fun isForViewType(items: T, position: Int): Boolean {
        return true
    }

    private class FallbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
