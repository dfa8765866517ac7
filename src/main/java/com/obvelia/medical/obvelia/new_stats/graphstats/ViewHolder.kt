/*
 * Looks up the children of one knowledge_graph_items row once, when the holder is created.
 * KnowledgeGraphAdapter can then set text, colors and progress on each bind without searching the
 * view tree again.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.util.TextViewBold
import com.obvelia.medical.obvelia.util.TextViewSemiBold

class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
{
    val tvLabel: TextViewSemiBold = view.findViewById(R.id.tvLabel)
    val tvAccuracy: TextViewSemiBold = view.findViewById(R.id.tvAccuracy)
    val viewColor: View = view.findViewById(R.id.viewColor)
    val progress_bar: ProgressBar = view.findViewById(R.id.progress_bar)
    val relSubtitles: RelativeLayout = view.findViewById(R.id.relSubtitles)
    /**
     * Only this holder exposes the header title, which KnowledgeGraphAdapter sets for row 0 from
     * idType.
     */
    val unit_name: TextViewBold = view.findViewById(R.id.unit_name)

}
