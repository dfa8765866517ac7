/*
 * Shows a confirmation screen under a "Contact Us" header, with the toolbar back icon hidden. It
 * loads the OpenSans regular font from assets and applies it to the texts. The ok button and the
 * system back key each open Contact_Us_Activity and close this screen, so the user never returns
 * here.
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Request_send extends AppCompatActivity {

    Typeface font1;
    TextView ok;
    TextView textView12, textView13, textView14;

    ImageView back;
    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_send);

        // createFromAsset throws at this line, outside the try below, if the font file is absent
        // from assets.
        font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        ok = (TextView) findViewById(R.id.ok);
        textView12 = (TextView) findViewById(R.id.textView12);
        textView13 = (TextView) findViewById(R.id.textView13);
        textView14 = (TextView) findViewById(R.id.textView14);
        back = (ImageView) findViewById(R.id.toolbar_back);
        back.setVisibility(View.GONE);
        header = (TextView) findViewById(R.id.headertextid2);
        header.setText("Contact Us");
        // If setting a typeface fails, the views keep their default font and the screen still
        // opens.
        try {
            ok.setTypeface(font1);
            textView12.setTypeface(font1);
            textView13.setTypeface(font1);
            textView14.setTypeface(font1);
            header.setTypeface(font1);
        }
        catch (Exception e){

        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Contact_Us_Activity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so backing out of
                // Contact_Us_Activity does not return here.
                finish();
            }
        });


        // The back icon was set to GONE above, so this listener runs only if something makes the
        // icon visible again.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Contact_Us_Activity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling already finishes this activity; the intent below still starts
        // Contact_Us_Activity in its place.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Contact_Us_Activity.class);
        startActivity(intent);
        finish();
    }
}
