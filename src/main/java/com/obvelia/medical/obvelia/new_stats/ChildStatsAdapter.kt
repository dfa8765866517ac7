/*
 * Shows each JSON object in the stats array as a row with its label and value, and sets the row's
 * click to open a follow-up screen chosen by the mode string. In "qBank" mode, a row opens
 * GetGraphStatActivity with api_function "qbank", but only when subjectId is 0. In "test" mode, a
 * row opens TestGraphActivity.
 */
package com.obvelia.medical.obvelia.new_stats

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.util.TextViewBold
import com.obvelia.medical.obvelia.util.TextViewSemiBold

import org.json.JSONArray
import org.json.JSONObject

class ChildStatsAdapter(
    val mContext: Activity,
    var subjectId: Int,
    var mcqMeta: JSONArray?,
    var type: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var function: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.statsadapteritems, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val jObj: JSONObject? = mcqMeta?.getJSONObject(position)
        jObj?.opt("isShow")
        // opt returns null for a missing key, and toString on null gives the text "null", so that
        // is what the row then shows.
        val label = jObj?.opt("label")
        val value = jObj?.opt("value")
        viewHolder.tvLabel.text = label.toString()
        viewHolder.tvValue.text = value.toString()
        if (type == "qBank") {
            viewHolder.llView.setOnClickListener {
                // Any subjectId other than 0 leaves the click doing nothing.
                when (subjectId) {
                    0 -> {
                        val i = Intent(mContext, GetGraphStatActivity::class.java)
                        i.putExtra("api_function", "qbank")
                        mContext.startActivity(i)
                    }
                }
            }
        }
        else if(type == "test"){
            viewHolder.llView.setOnClickListener {
                val i = Intent(mContext, TestGraphActivity::class.java)
                mContext.startActivity(i)
            }
        }
        else{
            // A listener is set on every bind, so a recycled holder never keeps a click action
            // from an earlier mode.
            viewHolder.llView.setOnClickListener {

            }
        }
    }

    override fun getItemCount(): Int {
        // mcqMeta must be non-null before the list is laid out, or this throws.
        return mcqMeta!!.length()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextViewSemiBold = view.findViewById(R.id.tvLabel)
        val tvValue: TextViewBold = view.findViewById(R.id.tvValue)
        val llView: LinearLayout = view.findViewById(R.id.llView)
    }
}
