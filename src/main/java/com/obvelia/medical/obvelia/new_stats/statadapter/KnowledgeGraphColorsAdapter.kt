/*
 * Shows badges as rows of a name beside a colored swatch. onCreateViewHolder inflates the
 * color-item row into the package's top-level ViewHolder, and onBindViewHolder casts back to it
 * before filling it from the entry at the same position in data.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.new_stats.knowlwdge_graph.Badge

class KnowledgeGraphColorsAdapter(
    var activity: Context,
    val data: ArrayList<Badge>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.knowledge_graph_color_items, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ViewHolder
        viewHolder.tvLabel.text = data[position].name

        viewHolder.viewColor.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.red
            )
        )

        // color is stored as "r,g,b"
        val strs:List<String> = data[position].color.split(",")

        // The parts must be bare integers, so "34,139,34" gives Color.rgb(34,139,34), while a
        // space after a comma or fewer than three parts throws during binding.
        viewHolder.viewColor.setBackgroundColor(
            Color.rgb(strs[0].toInt(), strs[1].toInt(),strs[2].toInt())
        )

    }
}
