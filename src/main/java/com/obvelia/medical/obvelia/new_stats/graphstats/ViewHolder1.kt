/*
 * Caches the row's label, accuracy, swatch, progress bar and header container for
 * KnowledgeGraphAdapter1. Unlike ViewHolder, it has no unit_name field, so the header title is
 * never changed.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.util.TextViewSemiBold

class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)
{
    val tvLabel: TextViewSemiBold = view.findViewById(R.id.tvLabel)
    val tvAccuracy: TextViewSemiBold = view.findViewById(R.id.tvAccuracy)
    val viewColor: View = view.findViewById(R.id.viewColor)
    val progress_bar: ProgressBar = view.findViewById(R.id.progress_bar)
    val relSubtitles: RelativeLayout = view.findViewById(R.id.relSubtitles)

}
