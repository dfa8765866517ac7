/*
 * Builds the user-profile rows for a ListView, one per label/value pair. A Course row shows a
 * caret, and any row with a non-empty icon shows a link to the Packages screen. That link opens
 * the general list, or a specific package when packId is non-zero. When edit is 1, tapping a
 * Course, Year or College row flags the UserProfile for editing and opens SignUpUserCredentials.
 * Binding the Email row also copies its value into Constant.userEmail.
 */
package com.obvelia.medical.obvelia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SignUpUserCredentials;
import com.obvelia.medical.obvelia.UserProfile;
import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.packages.Packages;

import java.util.ArrayList;

public class User_Profile_Adapter extends BaseAdapter{

    public ArrayList<SpecialityPerformance> specialialPerformance;
    UserProfile userProfile;
    /**
     * Package id for the direct link. 0 means there is none, and the link then opens the general
     * package list.
     */
    int packId;
    /**
     * A value of 1 makes rows respond to taps. Any other value leaves them without a row listener.
     */
    int edit;
    Activity con;
     public User_Profile_Adapter(Activity con, ArrayList<SpecialityPerformance> specialialPerformance, int packId,int edit,UserProfile userProfile) {
        this.specialialPerformance = specialialPerformance;
        this.packId = packId;
        this.edit = edit;
        this.userProfile = userProfile;
        this.con = con;
    }

    @Override
    public int getCount() {
        return specialialPerformance.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers cannot look
     * entries up through the adapter.
     */
    @Override
    public Object getItem(int position) {
        return null ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each bind creates
        // fresh views and listeners.
        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView;
         rowView = inflater.inflate(R.layout.user_profile_adapter, parent, false);

        TextView title = (TextView) rowView.findViewById(R.id.title_txt);
         TextView values = (TextView) rowView.findViewById(R.id.value_txt);
         LinearLayout linear = (LinearLayout) rowView.findViewById(R.id.linear);
         TextView labeldown = (TextView) rowView.findViewById(R.id.labeldown);
         final TextView textUpgrade = (TextView) rowView.findViewById(R.id.textUpgrade);


        title.setText(specialialPerformance.get(position).getLabel());
        values.setText(specialialPerformance.get(position).getValue());

        // Only the exact, case-sensitive label "Course" gets the Font Awesome caret. Its typeface
        // is loaded again on each such bind.
        if(specialialPerformance.get(position).getLabel().equals("Course")){
            labeldown.setText(R.string.icon_caret);
            Typeface fontAwesomeFont = Typeface.createFromAsset(con.getAssets(), "fontawesome-webfont.ttf");
            labeldown.setTypeface(fontAwesomeFont);
            labeldown.setVisibility(View.VISIBLE);

        }else{
            labeldown.setVisibility(View.GONE);
        }

        // An empty icon string hides the link. Otherwise the icon text becomes the link's label.
        if(specialialPerformance.get(position).getIcon().equals("")){
            textUpgrade.setVisibility(View.GONE);
        }else{
            textUpgrade.setVisibility(View.VISIBLE);
            textUpgrade.setText(specialialPerformance.get(position).getIcon());

        }

        textUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Link text containing "grade" always opens the general list. Any other text uses
                // packId: for example, packId 12 sends "packagesDirect" with packageId "12".
                if(textUpgrade.getText().toString().contains("grade")){
                    Intent packagesIntent = new Intent(con, Packages.class);
                    packagesIntent.putExtra("dashBoardType", "packages");
                    con.startActivity(packagesIntent);

                }else{
                    if(packId == 0) {
                        Intent packagesIntent = new Intent(con, Packages.class);
                        packagesIntent.putExtra("dashBoardType", "packages");
                        con.startActivity(packagesIntent);
                    } else {
                        Intent packagesIntent = new Intent(con, Packages.class);

                        packagesIntent.putExtra("dashBoardType", "packagesDirect");
                        packagesIntent.putExtra("packageId", packId + "");
                        con.startActivity(packagesIntent);
                    }
                }
            }
        });

        // If loading the font fails, the error is ignored and the three views keep their default
        // fonts.
        try {

            Typeface type = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
             title.setTypeface(type);
            values.setTypeface(type);
            textUpgrade.setTypeface(type);

        }catch (Exception e){

        }


        // Binding the Email row, matched in any letter case, stores its value in the global
        // Constant.userEmail each time it is bound.
        if(specialialPerformance.get(position).getLabel().equalsIgnoreCase("Email")){
            Constant.userEmail = specialialPerformance.get(position).getValue().toString();

        }

        // Only rows labelled exactly Course, Year or College start a screen. The listener reads
        // the label at tap time.
        if(edit == 1) {
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    switch (specialialPerformance.get(position).getLabel()) {

                        // Course passes only the email, the API key and fromLogin 0. Year and
                        // College also pass isIndia, selection 1 and courseID, all read from
                        // static UserProfile fields.
                        case "Course":
                            if(userProfile != null)
                                userProfile.editProfileFlag = 1;
                            Intent edit = new Intent(con, SignUpUserCredentials.class);

                            edit.putExtra("email", userProfile.email);
                            edit.putExtra("apiKey", userProfile.apiKey);

                            edit.putExtra("fromLogin",0);

                            con.startActivity(edit);
                            break;

                        case "Year":
                            if(userProfile != null)
                                userProfile.editProfileFlag = 1;
                            Intent edit1 = new Intent(con, SignUpUserCredentials.class);

                            edit1.putExtra("email",userProfile.email);
                            edit1.putExtra("apiKey",userProfile.apiKey);
                            edit1.putExtra("isIndia",UserProfile.isIndiaByUser);
                            edit1.putExtra("fromLogin",0);
                            edit1.putExtra("selection",1);
                            edit1.putExtra("courseID",UserProfile.newCourseIDByUser);

                            con.startActivity(edit1);
                            break;
                        case "College":
                            if(userProfile != null)
                                userProfile.editProfileFlag = 1;
                            Intent edit2 = new Intent(con, SignUpUserCredentials.class);

                            edit2.putExtra("email",userProfile.email );
                            edit2.putExtra("apiKey",userProfile.apiKey );

                            edit2.putExtra("isIndia",UserProfile.isIndiaByUser );
                            edit2.putExtra("fromLogin",0);
                            edit2.putExtra("selection",1);
                            edit2.putExtra("courseID",UserProfile.newCourseIDByUser );

                            con.startActivity(edit2);
                            break;
                        default:
                            break;

                    }
                }
            });


        }

      return rowView;

    }
}
