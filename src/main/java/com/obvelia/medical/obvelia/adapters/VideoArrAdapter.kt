/*
 * Lists AnalysisVideoLinks entries as rows showing a name and duration. Tapping a row writes
 * shared static fields: Constant.videoID is copied from AnaysisFragment.paperId, Constant.paperIs
 * is set to 1, and Prepare_Second_Page_Fragment.refresh is set to 0. It then opens VideoActivity,
 * passing the entry's id as "subjectId" and "paper" as "0". The statics are assigned before
 * startActivity, so they already hold these values when the activity is launched.
 */
package com.obvelia.medical.obvelia.adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.VideoActivity
import com.obvelia.medical.obvelia.model.AnalysisVideoLinks
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment
import com.obvelia.medical.obvelia.testSeries.fragments.AnaysisFragment
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold

class VideoArrAdapter(
    var context: Context,
    var list: ArrayList<AnalysisVideoLinks>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.video_arr_items, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        holder.tvVideoName.text = list[position].name
        // The duration string is shown as stored, with no formatting.
        holder.tvVideoHrs.text = list[position].duration
        // The listener keeps the position from this bind. If the list changes without a rebind, a
        // click reads whichever entry now sits at that index.
        holder.llView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v :View) {
                // Any exception while building or starting the intent is only logged under the
                // "exp" tag, and the tap then does nothing.
                try {

                    var intent = Intent(context, VideoActivity::class.java)
                    Constant.videoID = AnaysisFragment.paperId
                    Constant.paperIs = 1
                    Prepare_Second_Page_Fragment.refresh = 0
                    // The id is turned into a string before being passed as "subjectId".
                    intent!!.putExtra("subjectId", list.get(position).id.toString())
                    intent!!.putExtra("paper", "0")
                    context.startActivity(intent)
                }catch (e:Exception){
                    Log.v("exp", e.toString())
                }
            }

        })

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvVideoName : TextViewSemiBold = view.findViewById(R.id.tvVideoName)
        val tvVideoHrs : TextViewRegular = view.findViewById(R.id.tvVideoHrs)
        val llView : LinearLayout = view.findViewById(R.id.llView)
    }
}
