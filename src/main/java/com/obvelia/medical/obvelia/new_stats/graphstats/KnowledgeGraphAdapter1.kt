/*
 * Fills SubjectStrengthTest entries into the same knowledge_graph_items row through ViewHolder1,
 * which has no header title field, so the header keeps its inflated text. Each row shows a name,
 * an accuracy text and a progress bar, and the first row also shows the header. Binding finds the
 * Badges entry whose id matches the row's badgeID. It parses that entry's comma-separated RGB
 * string, colors the swatch and tints the bar, using colorDecToHex from KnowledgeGraphAdapter.kt
 * to build the hex form.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.Badges
import com.obvelia.medical.obvelia.model.SubjectStrengthTest

class KnowledgeGraphAdapter1(
    var activity: Context,
    val data: ArrayList<SubjectStrengthTest>,
    val badge: ArrayList<Badges>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder1(
            LayoutInflater.from(activity).inflate(R.layout.knowledge_graph_items,
                parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder1
        // Only rows after the first hide the header. Row 0 always shows it.
        if (position != 0)
        {
            holder.relSubtitles.visibility = View.GONE
        }
        else
        {
            holder.relSubtitles.visibility = View.VISIBLE
        }

        holder.tvAccuracy.text = data[position].accuracy
        holder.tvLabel.text = data[position].name
        holder.progress_bar.progress = data[position].coordinate
        val badgeID = data[position].badgeID
        // Every match is applied, so the last Badges entry with a duplicate id wins, and with no
        // match the colors from the holder's earlier binding stay.
        for (i in badge.indices)
        {
            if (badgeID == badge[i].id)
            {
                val color = badge[i].color
                // At least three comma-separated integers are required, or indexing or
                // Integer.parseInt throws.
                val ss = color.split(",").toTypedArray()
                holder.viewColor.setBackgroundColor(Color.rgb(Integer.parseInt(ss[0]),
                    Integer.parseInt(ss[1]),
                    Integer.parseInt(ss[2])))
                val hex = colorDecToHex(Integer.parseInt(ss[0]),
                    Integer.parseInt(ss[1]),
                    Integer.parseInt(ss[2]))
                holder.progress_bar.indeterminateDrawable.setColorFilter(Color.parseColor(hex),
                    PorterDuff.Mode.MULTIPLY)
                holder.progress_bar.progressTintList =
                    ColorStateList.valueOf(Color.parseColor(hex))
            }
        }
        // Restarts the bar from 0 and raises it linearly to coordinate over 1000 ms each time the
        // row is bound.
        val animation: ObjectAnimator =
            ObjectAnimator.ofInt(holder.progress_bar, "progress", 0, data[position].coordinate)
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()
        animation.start()
    }

}
