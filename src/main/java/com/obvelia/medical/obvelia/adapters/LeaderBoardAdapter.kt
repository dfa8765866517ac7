/*
 * Shows LeaderBoard entries as rows in a RecyclerView. onCreateViewHolder inflates leader_items
 * and caches its views in a ViewHolder, and onBindViewHolder fills the rank, attempted count,
 * name, score and image from the list entry at that position. The header strip appears only on the
 * first row. When flag is true, the last row also shows a link that opens LeaderBoardActivity for
 * paperId. The adapter reads list directly, so changes to it reach the screen only after a notify
 * call.
 */
package com.obvelia.medical.obvelia.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.LeaderBoard
import com.obvelia.medical.obvelia.testSeries.LeaderBoardActivity
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import de.hdodenhof.circleimageview.CircleImageView

class LeaderBoardAdapter(
    var context: Context,
    var paperId: String,
    var list: ArrayList<LeaderBoard>,
    var flag: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.leader_items, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        // Glide shows the logo drawable while the entry's image loads into the round image view.
        Glide.with(context).load(list[position].image).placeholder(R.drawable.logo)
            .into(holder.prepare_list_adapter_imageView)
        holder.tvRank.text = list[position].rank.toString()
        holder.attempted.text = list[position].attempted.toString()
        holder.tvName.text = list[position].name

        // Score and total are joined with a slash, so a score of 42 out of 50 reads "42/50".
        holder.tvScore.text = list[position].score.toString() + "/" + list[position].totalScore.toString()
        // Both branches set visibility because recycled holders keep their last state. Without the
        // else, a header could reappear on a lower row.
        if (position == 0){
            holder.llHeaders.visibility = View.VISIBLE
        } else{
            holder.llHeaders.visibility = View.GONE
        }
        // The link is reset to hidden on every bind. It is shown only when flag is set and this is
        // the final row; for a list of 5, that is position 4.
        holder.tvViewPerformers.visibility = View.GONE
        if (flag){
            if (position == list.size-1){
                holder.tvViewPerformers.visibility = View.VISIBLE
            }
        }

        // A new listener replaces the old one on each bind. It can only be clicked on the row
        // where the link is visible.
        holder.tvViewPerformers.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var intent = Intent(context, LeaderBoardActivity::class.java)
                intent.putExtra("paperId", paperId)
                context.startActivity(intent)
            }
        })

    }

    /**
     * Finds each child view once per inflated row, so binding does not search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val prepare_list_adapter_imageView: CircleImageView = view.findViewById(R.id.prepare_list_adapter_imageView)
        val tvName : TextViewSemiBold = view.findViewById(R.id.tvName)
        val tvScore : TextViewSemiBold = view.findViewById(R.id.tvScore)
        val attempted : TextViewSemiBold = view.findViewById(R.id.attempted)
        val llHeaders : LinearLayout = view.findViewById(R.id.llHeaders)
        val tvViewPerformers : TextViewSemiBold = view.findViewById(R.id.tvViewPerformers)
        val tvRank : TextViewSemiBold = view.findViewById(R.id.tvRank)
    }
}
