/*
 * Fragment that inflates the empty-notification layout and sets two asset typefaces on it: the
 * icon font on the icon text and OpenSans on the message text.
 */
package com.obvelia.medical.obvelia.notification;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.R;

public class EmptyNotification extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.empty_notification,container,false);
        TextView icon_no=(TextView)view.findViewById(R.id.icon_no);
        TextView textView=(TextView)view.findViewById(R.id.text);

        // Both fonts are read from the app's assets on every onCreateView. createFromAsset throws
        // if a file is missing, and getContext() must be non-null, so the fragment has to be
        // attached.
        Typeface font=Typeface.createFromAsset(getContext().getAssets(),"fontawesome-webfont.ttf");
        Typeface font1=Typeface.createFromAsset(getContext().getAssets(),"OpenSans-Regular.ttf");
        icon_no.setTypeface(font);
        textView.setTypeface(font1);


        return view;
    }
}
