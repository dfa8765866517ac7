/*
 * Renders Details entries as label/value table rows, hiding empty cells and giving the first and
 * last rows corner drawables. The nested ViewHolder1 shadows the package-level one here and keeps
 * the layout's original drawables. Binding sets text, visibility and background on every call,
 * because a recycled holder still carries the previous row's state.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.Details
import com.obvelia.medical.obvelia.util.TextViewSemiBold

class LineGraphAdpater1(
    var getGraphStatActivity: Context,var data:ArrayList<Details>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder1 (view: View):RecyclerView.ViewHolder(view) {
        val tvLabel:TextViewSemiBold?=view.findViewById(R.id.tvlabel)
        val tvValue:TextViewSemiBold?=view.findViewById(R.id.tvValue)
        /**
         * This is captured before any binding, so it is the layout's drawable, which middle rows
         * get back.
         */
        val labelBg=tvLabel?.background
        val valueBg=tvValue?.background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view=
            LayoutInflater.from(getGraphStatActivity ).inflate(R.layout.line_graph_items,parent,false)
        return ViewHolder1(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder=holder as ViewHolder1

        viewHolder.tvLabel?.text=data[position].label
        viewHolder.tvValue?.text=data[position].value
        // empty cells are hidden
        if(data[position].label==""){
            // Only an exactly empty string hides the cell, so " " stays visible. The else branch
            // is needed to show again a recycled cell that was hidden earlier.
            viewHolder.tvLabel!!.visibility= View.GONE

        }else{
            viewHolder.tvLabel!!.visibility= View.VISIBLE
        }
        if(data[position].value==""){
            viewHolder.tvValue!!.visibility= View.GONE
        }else{
            viewHolder.tvValue!!.visibility= View.VISIBLE
        }

        // first and last rows get rounded corners
        if(position==0){
            // With a single row, position 0 is also the last, and this branch takes it, so only
            // the top corners appear.
            viewHolder.tvLabel!!.setBackgroundResource(R.drawable.recyc_graph_top_left_bg)
            viewHolder.tvValue!!.setBackgroundResource(R.drawable.recyc_graph_top_right_bg)

        }else if(position ==data.size-1){

            // With three rows, row 2 lands here and row 1 gets the layout's own background below.
            viewHolder.tvLabel!!.setBackgroundResource(R.drawable.recyc_graph_bottom_left_bg)
            viewHolder.tvValue!!.setBackgroundResource(R.drawable.recyc_graph_bottom_right_bg)

        }else{
            viewHolder.tvLabel!!.background=viewHolder.labelBg
            viewHolder.tvValue!!.background=viewHolder.valueBg
        }


    }
}
