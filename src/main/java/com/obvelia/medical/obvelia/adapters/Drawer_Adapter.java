/*
 * Builds the rows of a drawer-style list from one MyUserProfileMore object. It uses a single
 * layout that holds four sections and shows one section per row. getCount reports the entry list
 * size plus three: position 0 is a profile header, position 1 is a grid of up to six tabs,
 * positions 2 through size+1 are list entries, and the last position is a version footer. getView
 * inflates a new layout on every call, applies two asset fonts loaded in the constructor, then
 * picks the section by position. Taps on tabs and entries pass that entry's function and url to
 * Helper().nextIntent, while the header starts UserProfile.
 */
package com.obvelia.medical.obvelia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.UserProfile;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Drawer_Adapter extends BaseAdapter {
    /**
     * Holds the header data, the tab list and the entry list that getView reads on each bind;
     * getCount looks only at the entry list, not the tab list.
     */
    MyUserProfileMore myUserProfileMore;
    /**
     * Reassigned from the parent view on every getView call and used only to obtain the layout
     * inflater.
     */
    Context con;
    /**
     * font is the icon font applied to glyph views and font1 is the text font applied to labels.
     */
    Typeface font,font1;LayoutInflater inflter;
    /**
     * Activity used for Picasso loads, for starting UserProfile, and passed twice to
     * Helper().nextIntent on every tap.
     */
    Activity context;
    public Drawer_Adapter(MyUserProfileMore myUserProfileMore, Activity context) {
this.myUserProfileMore = myUserProfileMore;this.context = context;
        // Both typefaces are read from assets once here, so every getView call reuses the same two
        // Typeface objects instead of loading them per row.
        font1 = Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        font = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
    }

    /**
     * Returns 0 when either the profile object or its entry list is null, which also removes the
     * header, tab grid and footer. Otherwise the three extra rows are the header, the tab grid and
     * the footer; for example four entries give seven rows, positions 0 to 6.
     */
    @Override
    public int getCount() {
        if(myUserProfileMore==null) {
            return 0;
        }else if(myUserProfileMore.getMyUserProfileMoreDataArrayListList()==null){
            return 0;
        }
        else {
            return myUserProfileMore.getMyUserProfileMoreDataArrayListList().size() + 3;
        }
    }

    /**
     * The header, tab grid and footer are not backed by one object, and entry rows are not exposed
     * either; every position returns null.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater comes from the parent's context, while clicks and image loads use the
        // activity held in the context field.
        con = parent.getContext();
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(con.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call instead of reusing convertView, so each row starts
        // from the layout's default visibilities before the section logic below shows or hides its
        // parts.
        row = inflater.inflate(R.layout.activity_more_drawar, parent, false);
        final LinearLayout tabs, userLinear;CircleImageView imageView;
        TextView icon,icon1,name,prepcash,number11,text11,image11,image12,number12,text12,image21,image22,number21,text21,image31,image32,number31,text31,number22,text22;
        TextView number32,text32,subtext,version;
        LinearLayout tab21,tabs22,tab31,tabs32,tab11,tab12;
        final RelativeLayout list;
        final CircleImageView drawerItemIcon;
        final TextView drawerItemIconFont,drawerItemTxt;
        // If any cast of a looked-up view fails, the row is returned as inflated, with no fonts,
        // text or listeners bound.
        try{
        userLinear = (LinearLayout)row.findViewById(R.id.user_linear);
        tabs = (LinearLayout)row.findViewById(R.id.tabs);
        list = (RelativeLayout)row.findViewById(R.id.list);
         imageView = (CircleImageView)row.findViewById(R.id.image);
         name = (TextView)row.findViewById(R.id.name);
         prepcash= (TextView)row.findViewById(R.id.prepcash);
         tab11= (LinearLayout) row.findViewById(R.id.tab11);
         tab12= (LinearLayout) row.findViewById(R.id.tab12);
         tab21= (LinearLayout) row.findViewById(R.id.tab21);
         tabs22= (LinearLayout) row.findViewById(R.id.tabs22);
         tab31= (LinearLayout) row.findViewById(R.id.tab31);
         tabs32= (LinearLayout) row.findViewById(R.id.tabs32);
         image11 =(TextView)row.findViewById(R.id.image11);
         text11=(TextView)row.findViewById(R.id.text11);
         number11 =(TextView)row.findViewById(R.id.number11);
         image12 =(TextView)row.findViewById(R.id.image12);
         text12=(TextView)row.findViewById(R.id.text12);
         number12 =(TextView)row.findViewById(R.id.number12);
          image21 =(TextView)row.findViewById(R.id.image21);
         text21=(TextView)row.findViewById(R.id.text21);
         number21 =(TextView)row.findViewById(R.id.number21);
         image22 =(TextView)row.findViewById(R.id.image22);
         text22=(TextView)row.findViewById(R.id.text22);
         number22 =(TextView)row.findViewById(R.id.number22);
        image31 =(TextView)row.findViewById(R.id.image31);
         text31=(TextView)row.findViewById(R.id.text31);
         number31 =(TextView)row.findViewById(R.id.number31);
         image32 =(TextView)row.findViewById(R.id.image32);
         text32=(TextView)row.findViewById(R.id.text32);
         number32 =(TextView)row.findViewById(R.id.number32);
       drawerItemIcon= (CircleImageView)row.findViewById(R.id.drawer_item_icon);
       drawerItemIconFont= (TextView) row.findViewById(R.id.drawer_item_icon_font);
       drawerItemTxt= (TextView)row.findViewById(R.id.drawer_item_txt);
        subtext= (TextView)row.findViewById(R.id.subtext);
        icon= (TextView)row.findViewById(R.id.icon);
            icon1= (TextView)row.findViewById(R.id.icon1);
         version= (TextView)row.findViewById(R.id.version);
        }catch (Exception e){ return row;}

          // Glyph views get the icon font and label views the text font. A failure here, such as a
          // missing view, skips the remaining typeface calls, but the row is still bound below.
          try {
        icon1.setTypeface(font);
        image11.setTypeface(font);
        image12.setTypeface(font);
        image21.setTypeface(font);
        image22.setTypeface(font);
        image31.setTypeface(font);
        image32.setTypeface(font);
       drawerItemIconFont.setTypeface(font);
        subtext.setTypeface(font1);
        drawerItemTxt.setTypeface(font1);
        number32.setTypeface(font1);
        text32.setTypeface(font1);
        number31.setTypeface(font1);
        text31.setTypeface(font1);
        number22.setTypeface(font1);
        text22.setTypeface(font1);
        number21.setTypeface(font1);
        text21.setTypeface(font1);
        number12.setTypeface(font1);
        text12.setTypeface(font1);
        number11.setTypeface(font1);
        text11.setTypeface(font1);
        prepcash.setTypeface(font1);
        name.setTypeface(font1);
        version.setTypeface(font1);
    }
   catch (Exception e){}



        // The position tests are separate ifs rather than else-if, so each block is checked in
        // turn; their ranges do not overlap, so each position binds at most one section.
        if(position==0){
            try{
                // Header row: only the user section is shown, and the tab grid, list entry and
                // version footer of the shared layout are hidden.
                userLinear.setVisibility(View.VISIBLE);tabs.setVisibility(View.GONE);list.setVisibility(View.GONE);
                version.setVisibility(View.GONE);

                    try{
                        // Placeholder and error both fall back to the launcher icon. A
                        // RuntimeException from the load call is swallowed, so the name and
                        // prepcash text below are still set.
                        Picasso.with(context).load(myUserProfileMore.getMyImage()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(imageView);

                    }catch (RuntimeException e){

                   }
                name.setText(myUserProfileMore.getMyName());
                // prepcash is rendered through Html.fromHtml, so markup in it appears as styled
                // text.
                prepcash.setText(Html.fromHtml(myUserProfileMore.getPrecash()));

                // Tapping either the round image or the whole header row starts the UserProfile
                // activity from the held activity.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(context,UserProfile.class);
                        context.startActivity(i);
                    }
                });
                userLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(context,UserProfile.class);
                        context.startActivity(i);
                    }
                });

            }catch (Exception e){}
        }if(position==1){
            try{
                // Tab grid row: only the tabs section is shown.
                userLinear.setVisibility(View.GONE);list.setVisibility(View.GONE);tabs.setVisibility(View.VISIBLE);
                version.setVisibility(View.GONE);
                // The tabs come from a different list than the one counted in getCount. Indexes 0
                // to 5 map to tab11, tab12, tab21, tabs22, tab31 and tabs32. Entries past index 5
                // match no case and are ignored, and tabs without an entry are not touched here.
                final ArrayList<MyUserProfileMoreData> myUserProfileMoreData = myUserProfileMore.getMyUserProfileMoreDataArrayListTabs();

                for (int i=0;i<myUserProfileMoreData.size();i++){

                    switch (i){
                        case 0:
                            tab11.setVisibility(View.VISIBLE);
                            // the image field holds the hex code point of an icon-font glyph
                            char[] chars_1 = Character.toChars(Integer.parseInt(myUserProfileMoreData.get(i).getImage(), 16));
                            // Integer.parseInt with radix 16 turns the hex text into a code point,
                            // and Character.toChars turns that into one or two chars; for example
                            // "41" gives 65 and the text "A". Non-hex text throws
                            // NumberFormatException, which the outer try catches, ending the loop
                            // for the remaining tabs.
                            image11.setText(new String(chars_1));
                            text11.setText(myUserProfileMoreData.get(i).getMainText());
                            // An empty sub text hides the badge number, and any other value is
                            // shown on a tinted background. A null sub text throws on equals and
                            // is caught by the outer try, which stops binding of the later tabs.
                            if(myUserProfileMoreData.get(i).getSubText().equals("")){
                                number11.setVisibility(View.GONE);
                            }else {
                                number11.setVisibility(View.VISIBLE);
                                number11.setText(myUserProfileMoreData.get(i).getSubText());
                                // The colour is a comma-separated red,green,blue string; for
                                // example "255,128,0" splits into three tokens and gives
                                // Color.rgb(255, 128, 0). The split runs outside the inner try, so
                                // a null colour ends the whole tab loop.
                                String colour  = myUserProfileMoreData.get(i).getColor();
                                    String delims  = ",";
                                    String[] tokens = colour.split(delims);
                                // SRC_IN tints the badge drawable: its shape and transparency stay
                                // and its colour becomes the parsed one. Fewer than three tokens
                                // or non-numeric values throw inside this try and leave the
                                // default background.
                                try{Drawable background = number11.getBackground();
                                    background.setColorFilter(Color.rgb(Integer.parseInt(tokens[0]),Integer.parseInt(tokens[1]),Integer.parseInt(tokens[2])), PorterDuff.Mode.SRC_IN);}catch (Exception e){}
                            }
                            tab11.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When tapped, the listener reads fixed index 0 of the
                                    // captured list, matching this case. It passes that entry's
                                    // function and url, the value 1 and the activity twice.
                                    new Helper().nextIntent(myUserProfileMoreData.get(0).getFunction(),context,myUserProfileMoreData.get(0).getUrl(),1,context);
                                }
                            });
                            break;case 1:
                            tab12.setVisibility(View.VISIBLE);
                            // This and each later case repeat the first case for their own views
                            // and fixed index; only the views named and the list index differ.
                            char[] chars_2 = Character.toChars(Integer.parseInt(myUserProfileMoreData.get(i).getImage(), 16));
                            image12.setText(new String(chars_2));
                            text12.setText(myUserProfileMoreData.get(i).getMainText());
                            if(myUserProfileMoreData.get(i).getSubText().equals("")){
                                number12.setVisibility(View.GONE);
                            }else {
                                number12.setVisibility(View.VISIBLE);
                                number12.setText(myUserProfileMoreData.get(i).getSubText());
                                String colour = myUserProfileMoreData.get(i).getColor();
                                String delims = ",";
                                String[] tokens = colour.split(delims);
                                try {
                                    Drawable background = number12.getBackground();
                                    background.setColorFilter(Color.rgb(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                }
                            }
                            tab12.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new Helper().nextIntent(myUserProfileMoreData.get(1).getFunction(),context,myUserProfileMoreData.get(1).getUrl(),1,context);
                                }
                            });
                            break;
                        case 2:
                            tab21.setVisibility(View.VISIBLE);
                            char[] chars_3 = Character.toChars(Integer.parseInt(myUserProfileMoreData.get(i).getImage(), 16));
                            image21.setText(new String(chars_3));
                            text21.setText(myUserProfileMoreData.get(i).getMainText());
                            if(myUserProfileMoreData.get(i).getSubText().equals("")){
                                number21.setVisibility(View.GONE);
                            }else {
                                number21.setVisibility(View.VISIBLE);
                                number21.setText(myUserProfileMoreData.get(i).getSubText());
                                String colour = myUserProfileMoreData.get(i).getColor();
                                String delims = ",";
                                String[] tokens = colour.split(delims);
                                try {
                                    Drawable background = number21.getBackground();
                                    background.setColorFilter(Color.rgb(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                }
                            }
                            tab21.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new Helper().nextIntent(myUserProfileMoreData.get(2).getFunction(),context,myUserProfileMoreData.get(2).getUrl(),1,context);
                                }
                            });
                            break;
                        case 3:
                            tabs22.setVisibility(View.VISIBLE);
                            char[] chars_4 = Character.toChars(Integer.parseInt(myUserProfileMoreData.get(i).getImage(), 16));
                            image22.setText(new String(chars_4));
                            text22.setText(myUserProfileMoreData.get(i).getMainText());
                            if(myUserProfileMoreData.get(i).getSubText().equals("")){
                                number22.setVisibility(View.GONE);
                            }else {
                                number22.setVisibility(View.VISIBLE);
                                number22.setText(myUserProfileMoreData.get(i).getSubText());
                                String colour = myUserProfileMoreData.get(i).getColor();
                                String delims = ",";
                                String[] tokens = colour.split(delims);
                                try {
                                    Drawable background = number22.getBackground();
                                    background.setColorFilter(Color.rgb(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                }
                            }
                            tabs22.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new Helper().nextIntent(myUserProfileMoreData.get(3).getFunction(),context,myUserProfileMoreData.get(3).getUrl(),1,context);
                                }
                            });
                            break;
                        case 4:
                            tab31.setVisibility(View.VISIBLE);
                            char[] chars_5 = Character.toChars(Integer.parseInt(myUserProfileMoreData.get(i).getImage(), 16));
                            image31.setText(new String(chars_5));
                            text31.setText(myUserProfileMoreData.get(i).getMainText());
                            if(myUserProfileMoreData.get(i).getSubText().equals("")){
                                number31.setVisibility(View.GONE);
                            }else {
                                number31.setVisibility(View.VISIBLE);
                                number31.setText(myUserProfileMoreData.get(i).getSubText());
                                String colour = myUserProfileMoreData.get(i).getColor();
                                String delims = ",";
                                String[] tokens = colour.split(delims);

                                try {
                                    number31.getBackground().setColorFilter(Color.rgb(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2])), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e) {
                                }
                            }
                            tab31.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new Helper().nextIntent(myUserProfileMoreData.get(4).getFunction(),context,myUserProfileMoreData.get(4).getUrl(),1,context);
                                }
                            });
                            break;
                        case 5:
                            tabs32.setVisibility(View.VISIBLE);
                            char[] chars_6 = Character.toChars(Integer.parseInt(myUserProfileMoreData.get(i).getImage(), 16));
                            image32.setText(new String(chars_6));
                            text32.setText(myUserProfileMoreData.get(i).getMainText());
                            if(myUserProfileMoreData.get(i).getSubText().equals("")){
                                number32.setVisibility(View.GONE);
                            }else {
                                number32.setVisibility(View.VISIBLE);
                                number32.setText(myUserProfileMoreData.get(i).getSubText());
                                String colour  = myUserProfileMoreData.get(i).getColor();
                                    String delims  = ",";
                                    String[] tokens = colour.split(delims);

                                try{number32.getBackground().setColorFilter(Color.rgb(Integer.parseInt(tokens[0]),Integer.parseInt(tokens[1]),Integer.parseInt(tokens[2])), PorterDuff.Mode.SRC_IN);}catch (Exception e){}
                            }
                            tabs32.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new Helper().nextIntent(myUserProfileMoreData.get(5).getFunction(),context,myUserProfileMoreData.get(5).getUrl(),1,context);
                                }
                            });
                            break;
                    }
                }

            }catch (Exception e){}





        }if(position>1){
            try{
                // Entry rows cover positions 2 through size+1, and larger positions fall to the
                // footer check below. The index is position minus 2, so with four entries
                // positions 2 to 5 read indexes 0 to 3.
                if(position<=myUserProfileMore.getMyUserProfileMoreDataArrayListList().size()+1){
                    final ArrayList<MyUserProfileMoreData> myUserProfileMoreData = myUserProfileMore.getMyUserProfileMoreDataArrayListList();
                    final int _position = position-2;

                    userLinear.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);

                    MyUserProfileMoreData data = myUserProfileMoreData.get(_position);
                    // The trailing icon view gets the icon font only in entry rows.
                    icon.setTypeface(font);
                    // An image string containing "png" is treated as a URL and loaded into the
                    // round image view. Anything else is parsed as a hex glyph for the font view.
                    // Only one of the two views is left visible.
                    if(data.getImage().contains("png")){
                        Picasso.with(context).load(data.getImage()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(drawerItemIcon);
                        drawerItemIcon.setVisibility(View.VISIBLE);
                        drawerItemIconFont.setVisibility(View.GONE);
                    }else {
                        char[] tempchars_6 = Character.toChars(Integer.parseInt(data.getImage(), 16));
                        drawerItemIconFont.setText(new String(tempchars_6));
                        drawerItemIcon.setVisibility(View.GONE);
                        drawerItemIconFont.setVisibility(View.VISIBLE);
                    }
                    // An empty main text hides its view rather than showing a blank label.
                    if(data.getMainText().equals("")){
                        drawerItemTxt.setVisibility(View.GONE);
                    }else {
                        drawerItemTxt.setText(data.getMainText());
                        drawerItemTxt.setVisibility(View.VISIBLE);
                    }
                    // An empty sub text hides its view. A non-empty one is shown, and its
                    // background colour comes from the same red,green,blue string format used by
                    // the tabs.
                    if(data.getSubText().equals("")){
                        subtext.setVisibility(View.GONE);
                    }else {
                        subtext.setVisibility(View.VISIBLE);
                        subtext.setText(data.getSubText());
                        String colour  = data.getColor();
                        String delims  = ",";
                        String[] tokens = colour.split(delims);

                        // This colour replaces the sub text background outright instead of tinting
                        // it. A malformed colour fails inside the try, and the sub text keeps its
                        // default background.
                        try{subtext.setBackgroundColor(Color.rgb(Integer.parseInt(tokens[0]),Integer.parseInt(tokens[1]),Integer.parseInt(tokens[2])));}catch (Exception e){}

                    }
                    // On tap, the listener looks up the captured index again and hands that
                    // entry's function and url to Helper().nextIntent.
                    list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Helper().nextIntent(myUserProfileMoreData.get(_position).getFunction(),context,myUserProfileMoreData.get(_position).getUrl(),1,context);
                        }
                    });


                }
            }catch (Exception e){}
        }try{
            // Footer row: with four entries, position 6 exceeds 5 and shows the version text built
            // from Constant.versionCode. This check runs for every position but matches only the
            // last one.
            if(position>myUserProfileMore.getMyUserProfileMoreDataArrayListList().size()+1){
                userLinear.setVisibility(View.GONE);
                tabs.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                version.setVisibility(View.VISIBLE);
                version.setText("Version : " + Constant.versionCode);
            }
        }catch (Exception e){}

        // The row is returned even when binding stopped part way, because each section swallows
        // its own failure.
        return (row);
    }
}
