/*
 * Wires the bottom footer buttons of a screen to open the app's main sections. A caller passes in
 * the footer layouts it has, and each non-null one gets a click listener that starts its activity.
 * Every launch uses NEW_TASK plus CLEAR_TOP, so a section that already has a running instance is
 * brought forward and the activities above it are closed. There are two layouts of footer: home,
 * topic and prepare; or home, topic, notifications and more. A screen calls the overload that
 * matches its footer, and may call it again to rebind.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

public class FooterHelper {
    /**
     * Replaced on every call. The listeners use the context argument they captured, so a later
     * call does not redirect listeners attached earlier.
     */
    Context context;
    SharedPreferences pref;
    /**
     * Footer with a Prepare tab. A null layout is skipped, so a screen that lacks a tab can pass
     * null for it.
     */
    public void listenFooterControls(LinearLayout layoutHome, LinearLayout layoutTopic, LinearLayout layoutPrepare, Context context){
        this.context = context;
        if(layoutHome!=null){
            layoutHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, MainActivity.class);
                    // NEW_TASK allows the start from a non-activity context. CLEAR_TOP, if
                    // MainActivity is already in the stack, removes everything above it instead of
                    // adding a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        if(layoutTopic!=null){
            layoutTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Topic_Data_Activity.class);
                    // A static flag on the target class, set before the start so it is already 1
                    // when that screen runs.
                    Topic_Data_Activity.refresh = 1;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        if(layoutPrepare!=null){
            layoutPrepare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, Prepare_Activity.class);
                    // Concatenating with an empty string turns the subject id into a String extra,
                    // for example 5 becomes "5". It is read at click time, so the current value is
                    // sent.
                    intent.putExtra("subjectID", Constant.subjectID+"");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Footer with Notifications and More tabs in place of Prepare. The Home and Topic behaviour is
     * the same as in the other overload.
     */
    public void listenFooterControls(LinearLayout layoutHome, LinearLayout layoutTopic, LinearLayout layoutNotifications, LinearLayout layoutMore, Context context){
        this.context = context;
        if(layoutHome!=null){
            layoutHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        if(layoutTopic!=null){
            layoutTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Topic_Data_Activity.class);
                    Topic_Data_Activity.refresh = 1;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        if(layoutNotifications!=null){
            layoutNotifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Notifications.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }

        if(layoutMore!=null){
            layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, Activity_more.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        }
    }
}
