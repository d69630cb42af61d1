/*
 * Binds each TopicResponse.TopicItem in topics to one item_topic row and shows its topicName. The
 * row count is the list's size, so the list should only change together with a notify call.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.data.TopicResponse
import com.valnelor.nioseducation.R

/**
 * The topics of a subject, one name per cell. Callers fill [topics] and call
 * notifyDataSetChanged.
 */
class TopicAdapter : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    val topics: MutableList<TopicResponse.TopicItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder =
        TopicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic, parent, false))

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // The TextView is looked up again on every bind, because the holder keeps no view
        // references.
        holder.itemView.findViewById<TextView>(R.id.topicName).text = topics[position].topicName
    }

    override fun getItemCount(): Int = topics.size

    class TopicViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
