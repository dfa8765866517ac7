/*
 * Fills a dialog list with either month-year labels or content-type labels, chosen by the call
 * flag. In both modes a tapped row dismisses the dialog and writes the selection into the
 * LearningTimeLine fragment's fields and label. It then calls the fragment's firstFunction to
 * reload. Icons and display text are derived from the raw label strings. The raw label, not the
 * displayed text, is what gets stored.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Month;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.statistics.Fragment.LearningTimeLine;

import java.util.ArrayList;

public class MonthAdapter extends BaseAdapter {

  public ArrayList<String> strings;
  Context con;
  Dialog dialog;
  LearningTimeLine learningTimeLine;
  /**
   * 0 selects month mode, where labels are "month year"; any other value selects type mode, where
   * labels are type strings.
   */
  int call;

  public MonthAdapter(
      ArrayList<String> strings,
      Context con,
      Dialog dialog,
      LearningTimeLine learningTimeLine,
      int call) {

    this.strings = strings;
    this.con = con;
    this.dialog = dialog;
    this.learningTimeLine = learningTimeLine;
    this.call = call;
  }

  @Override
  public int getCount() {

    return strings.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;

    con = parent.getContext();
    LayoutInflater inflater =
        (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // A new row is inflated on every call regardless of convertView, so nothing is recycled
    // between rows.
    convertView = inflater.inflate(R.layout.header_grid_view, parent, false);
    viewHolder = new ViewHolder();
    viewHolder.text = convertView.findViewById(R.id.category);
    viewHolder.linearLayout = convertView.findViewById(R.id.linearLayout);
    viewHolder.imageView = convertView.findViewById(R.id.image);

    int imageId = getImageString(strings.get(position));

    // 0 is the no-match value from getImageString; the image then keeps whatever the layout
    // defines.
    if (imageId != 0) {
      viewHolder.imageView.setImageResource(imageId);
    }

    Typeface typeface;
    try {
      typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "OpenSans-Regular.ttf");
      viewHolder.text.setTypeface(typeface);
    } catch (Exception ignored) {
    }

    // Only the display text is prettified, with "qbank" shown as "QBank" and "video" as "Video".
    // Other labels appear exactly as given.
    if (strings.get(position).equals("qbank")) {
      viewHolder.text.setText("QBank");
    } else if (strings.get(position).equals("video")) {
      viewHolder.text.setText("Video");
    } else {
      viewHolder.text.setText(strings.get(position));
    }

    viewHolder.linearLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            dialog.dismiss();
            if (call == 0) {
              // The label is split on single spaces. The first word is looked up in monthToInt,
              // and the second is parsed as the year. A label with no space throws
              // ArrayIndexOutOfBoundsException, and a non-numeric second word throws
              // NumberFormatException.
              String[] p = strings.get(position).split(" ");
              Month mn = new Month();

              learningTimeLine.month = mn.monthToInt.get(p[0].trim());
              learningTimeLine.year = Integer.parseInt(p[1].trim());

              learningTimeLine.isBackground = false;

              // The shown text is rebuilt from the month number through Month's hashMap, so it
              // follows that mapping rather than the tapped label's spelling.
              learningTimeLine.filter1_text.setText(
                  mn.hashMap.get(learningTimeLine.month) + " " + learningTimeLine.year);

            } else {

              // Stores the raw label, such as "qbank". The filter label below likewise shows the
              // raw string, not the prettified one used in the row.
              learningTimeLine.type = strings.get(position);

              learningTimeLine.filter2_text.setText(strings.get(position));
            }

            // Runs after the fields are updated in both modes, so the reload uses the new
            // selection.
            learningTimeLine.firstFunction();
          }
        });

    return convertView;
  }

  /**
   * Trims, then compares without case, so " VIDEO " gives subject_video_icon and "test" gives
   * grey. Labels such as month names get 0.
   */
  public int getImageString(String label) {

    String name = label.trim();

    if (name.equalsIgnoreCase("video")) {
      return R.drawable.subject_video_icon;
    } else if (name.equalsIgnoreCase("qbank")) {
      return R.drawable.qbank_icon;
    } else if (name.equalsIgnoreCase("All")) {
      return R.drawable.all;
    } else if (name.equalsIgnoreCase("test")) {
      return R.drawable.grey;
    } else if (name.equalsIgnoreCase("QBank")) {
      return R.drawable.qbank_icon;
    } else if (name.equalsIgnoreCase("Video")) {
      return R.drawable.subject_video_icon;
    }

    return 0;
  }

  class ViewHolder {

    TextView text;
    LinearLayout linearLayout;
    ImageView imageView;
  }
}
