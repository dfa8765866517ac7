/*
 * Shows courses as a single-choice list of cards, each with a name, an image and a radio button,
 * and reports the picked course id to PostSignUp. The selection is held in selectedPosition and
 * mirrored in two maps from adapter position to the bound radio button and layout. Each selection
 * path walks those maps to check one row and uncheck the rest. A row becomes selected when its
 * radio is checked, when its card is tapped, or during binding when its id matches currentCourse
 * or currentSubCourse. A preselected course is therefore reported again each time its row is
 * bound.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.interfaces.PostSignUp
import com.obvelia.medical.obvelia.model.Course
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import com.squareup.picasso.Picasso

class GridViewAdapter(
    val list: ArrayList<Course>,
    val postSignUp: PostSignUp, val currentCourse: Int, val currentSubCourse: Int
) : RecyclerView.Adapter<GridViewAdapter.ViewHolder>() {
    /**
     * Maps each adapter position to the radio button last bound there, so a selection can uncheck
     * every other bound row. It is created together with linearR on the first bind.
     */
    var listR: HashMap<Int, RadioButton?>? = null
    /**
     * Uses the same keys as listR and maps them to each row's layout, whose background marks the
     * selection.
     */
    var linearR: HashMap<Int, LinearLayout?>? = null
    /**
     * Adapter position of the selected row, -1 for none. A rebound row takes its state from it.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.course_choose_adapter, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list, position)
        // The listener of the previous bind is removed first, so restoring the state does not
        // run a selection for the row's old position.
        holder.radioButton?.setOnCheckedChangeListener(null)
        holder.radioButton?.isChecked = position == selectedPosition
        holder.linear?.setBackgroundResource(if (position == selectedPosition) R.drawable.background_book_image else R.drawable.background_enroll_solid)
        if (listR == null) {
            listR = HashMap()
            linearR = HashMap()
        }
        // A recycled holder's views are still keyed under their old position. Removing them by
        // value first keeps one key per view. For example, a radio moved from position 2 to 9 is
        // then found only under 9, so a later selection does not reach it through key 2.
        listR?.values?.remove(holder.radioButton)
        linearR?.values?.remove(holder.linear)
        listR?.put(position, holder.radioButton)
        linearR?.put(position, holder.linear)
        // The lambda captures this bind's position. An unchecked event does nothing, because the
        // row that becomes checked unchecks all the others.
        holder.radioButton?.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedPosition = position
                if (listR != null) {
                    for ((key, value) in listR!!) {
                        if (position == key) {
                            value?.isChecked = true
                            linearR?.get(key)?.setBackgroundResource(R.drawable.background_book_image)
                            if (postSignUp != null) {
                                postSignUp.clickOtherCountries(list[position].id)

                                if (list[position].id == 1) {
                                    val mapType = HashMap<String, String>()

                                    mapType["CourseType"] = "PG"

                                } else {

                                    val mapType = HashMap<String, String>()

                                    mapType["CourseType"] = "FMGE"
                                }

                            }
                        } else {
                            value?.isChecked = false
                            linearR?.get(key)?.setBackgroundResource(R.drawable.background_enroll_solid)
                        }
                    }
                }
            }
        }
        // Tapping the card runs the same walk directly. If the tapped row's radio was not already
        // checked, checking it here also fires the checked listener above, which reports the id as
        // well.
        holder.cardView?.setOnClickListener(View.OnClickListener {
            holder.selected = position
            selectedPosition = position
            if (listR != null) {
                for ((key, value) in listR!!) {
                    if (position == key) {
                        value?.isChecked = true
                        linearR?.get(key)?.setBackgroundResource(R.drawable.background_book_image)
                        if (postSignUp != null) {
                            postSignUp.clickOtherCountries(list[position].id)

                        }
                    } else {
                        value?.isChecked = false
                        linearR?.get(key)?.setBackgroundResource(R.drawable.background_enroll_solid)
                    }
                }
            }
        })
        // A currentCourse of 0 skips preselection. When this row's id matches, the row is selected
        // as it is bound, and because its radio was just put in listR, the walk reports the id.
        // Example: with currentCourse 3 and list[4].id 3, position 4 is selected on every bind of
        // that row.
        if (currentCourse != 0) {
            if (list[position].id == currentCourse) {
                holder.selected = position
                selectedPosition = position
                if (listR != null) {
                    for ((key, value) in listR!!) {
                        if (position == key) {
                            value?.isChecked = true
                            linearR?.get(key)?.setBackgroundResource(R.drawable.background_book_image)
                            if (postSignUp != null) {

                                postSignUp.clickOtherCountries(list[position].id)

                            }
                        } else {
                            value?.isChecked = false
                            linearR?.get(key)?.setBackgroundResource(R.drawable.background_enroll_solid)
                        }
                    }
                }
            }
        }
        // This is the same preselection for currentSubCourse. If the two ids match different rows,
        // the row bound last sets selectedPosition.
        if (currentSubCourse != 0) {
            if (list[position].id == currentSubCourse) {
                holder.selected = position
                selectedPosition = position
                if (listR != null) {
                    for ((key, value) in listR!!) {
                        if (position == key) {
                            value?.isChecked = true
                            linearR?.get(key)?.setBackgroundResource(R.drawable.background_book_image)
                            if (postSignUp != null) {
                                postSignUp.clickOtherCountries(list[position].id)

                            }
                        } else {
                            value?.isChecked = false
                            linearR?.get(key)?.setBackgroundResource(R.drawable.background_enroll_solid)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var textD: TextViewSemiBold? = null
        var radioButton: RadioButton? = null
        var cardView: CardView? = null
         var selected: Int = -1
        var linear: LinearLayout? = null
        var image: ImageView? = null


        /**
         * Looks up the row's views on each bind and stores them in the holder fields that
         * onBindViewHolder uses next. Names containing "Super" get a bundled icon, and other rows
         * load getCourseImage() through Picasso.
         */
        fun bindItems(list: ArrayList<Course>, position: Int) {
            textD = itemView.findViewById<View>(R.id.label) as TextViewSemiBold
            textD?.text = list[position].name
            radioButton = itemView.findViewById<View>(R.id.radio_button) as RadioButton
            cardView = itemView.findViewById(com.obvelia.medicine.R.id.card_view)
            linear = itemView.findViewById(R.id.linear)
            image  = itemView.findViewById(R.id.image)
            // Any exception thrown while choosing or loading the image is caught and ignored, so
            // the text and views set above stay bound.
            try {

                if(list[position].name.contains("Super")){
                    image?.setImageResource(R.drawable.ic_ss_icon)
                }else{
                    Picasso.with(itemView.context).load(list[position].getCourseImage()).into(
                        image
                    )
                }

            } catch (e: Exception) {

            }
        }

    }
}
