/*
 * Fills a grid with faculty cards and opens a detail fragment when a card is tapped. getView binds
 * each srpFaculty's image, name, subject and up to four city names into a newly inflated card. The
 * click listener stores the tapped faculty in two static fields, srpSecondFragment.srpFaculty1 and
 * this class's srpFaculty1. It then swaps a new srpSecondFragment into mainFragmentContainer and
 * adds that change to the back stack.
 */
package com.obvelia.medical.obvelia.srp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    Context context;
    ArrayList<srpFaculty> srpFaculties;
    /**
     * Static, so every instance shares it; each construction replaces it with the inflater from
     * the latest context.
     */
    private static LayoutInflater inflater = null;
    FragmentManager fragmentManager;
    /**
     * Holds the last tapped faculty; because it is static, it stays set after the adapter is gone.
     */
    public static srpFaculty srpFaculty1 ;

    public GridViewAdapter(Context context, ArrayList<srpFaculty> srpFaculties,FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.srpFaculties = srpFaculties;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.srpFaculties.size();
    }

    @Override
    public Object getItem(int i) {
        // The position serves as both the item and its id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( int position, View view, ViewGroup viewGroup) {

        Holder holder=new Holder();
        View rowView;
        // A new card is inflated on every call and the recycled view is ignored; Holder is only a
        // local bundle of the views looked up here.
        rowView = inflater.inflate(R.layout.srp_first_page_grid_items, null);
        holder.imageView=(CircleImageView) rowView.findViewById(R.id.srp_first_page_grid_view_faculty_image);
        // Picasso loads the image asynchronously, showing the logo while loading and when the load
        // fails.
        Picasso.with(context).load(srpFaculties.get(position).getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(holder.imageView);
        holder.textView1=(TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title1);
        holder.textView1.setText(srpFaculties.get(position).getName());
        holder.textView2=(TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title2);
        holder.textView2.setText(srpFaculties.get(position).getSubject());
        holder.textView3=(TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_first_city);
        holder.textView4=(TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_second_city);
        holder.textView5=(TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_third_city);
        holder.textView6=(TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_fourth_city);



        // Only the first four cities get a label. A faculty with six cities shows the first four
        // and drops the rest; with two cities only the first two labels are made visible, and the
        // others keep the layout's own visibility.
        ArrayList<srpCity> srpCities=srpFaculties.get(position).getSrpCities();
        String cities="";
        for(int i=0;i<srpCities.size();i++){
            cities+=srpCities.get(i).getName()+",";
            if(i==0){
                holder.textView3.setText(srpCities.get(i).getName());
                holder.textView3.setVisibility(View.VISIBLE);
            }
            if(i==1){
                holder.textView4.setText(srpCities.get(i).getName());
                holder.textView4.setVisibility(View.VISIBLE);
            }
            if(i==2){
                holder.textView5.setText(srpCities.get(i).getName());
                holder.textView5.setVisibility(View.VISIBLE);
            }
            if(i==3){
                holder.textView6.setText(srpCities.get(i).getName());
                holder.textView6.setVisibility(View.VISIBLE);
            }
        }
        if(cities.length()>0){
            cities=cities.substring(0,cities.length()-1);
        }

        // position is captured, so each card's listener opens the faculty that card was bound to.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                srpSecondFragment fragment= new srpSecondFragment();
                // Both static fields are set before the transaction commits, since the new
                // fragment is created without arguments.
                srpSecondFragment.srpFaculty1 =srpFaculties.get(position);
                srpFaculty1 =srpFaculties.get(position);
                FragmentTransaction transaction=fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragmentContainer,fragment,fragment.getClass().getName());
                // Adding to the back stack lets the back button return to this grid.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        return rowView;
    }

    /**
     * Groups the views looked up during one getView call.
     */
    public class Holder
    {
        TextView textView1,textView2,textView3,textView4,textView5,textView6;
        CircleImageView imageView;
        srpFaculty srpFaculty1;
    }
}
