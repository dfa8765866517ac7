/*
 * Fills rows that show a name, an accuracy text and a colored progress bar, with a column header
 * shown only on the first row. onCreateViewHolder inflates knowledge_graph_items into a
 * ViewHolder. onBindViewHolder fills that holder from data[position] and colors it from the badge
 * whose id equals the row's badgeID. colorDecToHex turns the badge's three RGB numbers into the
 * "#rrggbb" form that Color.parseColor accepts.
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
import com.obvelia.medical.obvelia.new_stats.knowlwdge_graph.Badge
import com.obvelia.medical.obvelia.new_stats.knowlwdge_graph.Unit

class KnowledgeGraphAdapter(
    var activity: Context,
    val data: List<Unit>,
    val badge: List<Badge>,
    val idType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.knowledge_graph_items,
                parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Visibility is set in both branches because holders are recycled. An idType of 0 titles
        // the header "Subject Name", and any other value titles it "Unit Name".
        if (position == 0) {
            if (idType == 0) {
                holder.unit_name.text = "Subject Name"
            } else {
                holder.unit_name.text = "Unit Name"
            }
            holder.relSubtitles.visibility = View.VISIBLE

        } else {
            holder.relSubtitles.visibility = View.GONE
        }
        holder.tvAccuracy.text = data[position].accuracy
        holder.tvLabel.text = data[position].name
        holder.progress_bar.progress = data[position].coordinate
        val badgeID = data[position].badgeID
        // Every badge with a matching id is applied, so with duplicate ids the last one wins. With
        // no match, the views keep the colors they already had. The color string needs at least
        // three comma-separated integers, such as "10,200,5", or parsing throws.
        for (i in badge.indices) {
            if (badgeID == badge[i].id) {
                val color = badge[i].color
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
        // Runs the bar from 0 up to the row's coordinate over one second at a constant rate, so it
        // refills on each bind.
        val animation: ObjectAnimator =
            ObjectAnimator.ofInt(holder.progress_bar, "progress", 0, data[position].coordinate)
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()
        animation.start()
    }


}

/**
 * Pads each component to two hex digits: 10 gives "a" then "0a", 200 gives "c8" and 5 gives "05",
 * so the result is "#0ac805". Components above 255 give longer strings that are no longer
 * "#rrggbb".
 */
fun colorDecToHex(red: Int, green: Int, blue: Int): String {
    var redStr = Integer.toHexString(red)
    var greenStr = Integer.toHexString(green)
    var blueStr = Integer.toHexString(blue)
    if (redStr.length == 1) redStr = "0$redStr"
    if (greenStr.length == 1) greenStr = "0$greenStr"
    if (blueStr.length == 1) blueStr = "0$blueStr"
    return "#$redStr$greenStr$blueStr"
}
