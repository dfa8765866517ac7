/*
 * Holds the label and swatch views that KnowledgeGraphColorsAdapter binds. A row lacking either id
 * fails when the holder is built.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.util.TextViewSemiBold

class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
    val tvLabel: TextViewSemiBold =view.findViewById(R.id.tvLabel)
    val viewColor:View=view.findViewById(R.id.viewColor)
}
