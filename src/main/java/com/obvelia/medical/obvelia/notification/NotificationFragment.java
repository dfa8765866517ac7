/*
 * Shows the notification list in a RecyclerView and, when asked, refreshes it from the server into
 * local storage. onCreateView binds the views, reads the AES key and current user, sets an adapter
 * on the current list and calls commonfunction. commonfunction fetches only when isBackground is
 * true and resumeFlag is 0, then resets resumeFlag. A successful response is stored through
 * DatabaseOperationsMain and the stored list is shown by setData. setData builds a new adapter, or
 * swaps in EmptyNotification when given null. resumeFlag and previousNotif are static and shared
 * by every instance.
 */
package com.obvelia.medical.obvelia.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewMain;

    /**
     * Static, so it outlives any one fragment; onCreateView empties it each time the view is
     * built.
     */
    static public ArrayList<String> previousNotif = new ArrayList<>();

    public ArrayList<Notification> stringArrayListHashMap;
    String aes;
    SharedPreferences sharedPreferences;
    /**
     * Set to 1 by a tap in MainAdapter so that the following commonfunction call skips one
     * refresh; commonfunction puts it back to 0 either way.
     */
    public static int resumeFlag = 0;
    /**
     * Starts false and volleyInitial sets it false again, so a fetch happens only after some
     * caller sets it true.
     */
    public boolean isBackground = false;
    User u;
    Unbinder unbinder = null;
    DatabaseOperationsMain databaseOperationsMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.notification_adapter, container, false);
        unbinder = ButterKnife.bind(this, view);
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        databaseOperationsMain = new DatabaseOperationsMain();
        u = new DataHandlerUser().getUser(getContext());
        previousNotif.clear();
        // The adapter gets the list field as it stands when the view is created; setData later
        // replaces the whole adapter instead of updating this one.
        MainAdapter adapter = new MainAdapter(getContext(), stringArrayListHashMap, aes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setNestedScrollingEnabled(false);
        recyclerViewMain.setLayoutManager(linearLayoutManager);
        recyclerViewMain.setAdapter(adapter);
        commonfunction();
        return view;
    }

    public void commonfunction() {
        if (isBackground && resumeFlag == 0) {
            volleyInitial();
        }
        // Reset after the check, so a resumeFlag of 1 suppresses exactly one refresh.
        resumeFlag = 0;
    }

    public void volleyInitial() {
        isBackground = false;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                VolleyOperations operations = new VolleyOperations();
                try {
                    // A non-zero totalNotifications parses the notifications object and stores it.
                    // Zero stores an empty list and first swaps in the empty view. In both
                    // branches the stored list is then read back and passed to setData.
                    if (response.getInt("totalNotifications") != 0) {
                        ArrayList<Notification> arrayList = operations.getNotification(response.getJSONObject("notifications"));

                        databaseOperationsMain.insertNotification(arrayList);
                        setData(databaseOperationsMain.getNotifications());
                    } else {
                        ArrayList<Notification> arrayList = new ArrayList<>();
                        databaseOperationsMain.insertNotification(arrayList);
                        setData(null);
                    }
                    setData(databaseOperationsMain.getNotifications());
                } catch (JSONException e) {
                    Log.d("json exp", e.getMessage());
                }
            }

            // Errors are ignored, so the screen keeps whatever it showed before.
            @Override
            public void notifyError(String requestId, VolleyError error) {
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        try {
            HashMap<String, String> stringHashMap = new HashMap<>();
            // The course id is sent as a string. u must be non-null, or the NullPointerException
            // lands in the catch below and no request is sent.
            stringHashMap.put("courseID", "" + u.getCourseId());
            stringHashMap.put("email", u.getEmail());
            stringHashMap.put("appName", Constant.appName);
            String getUrl = "https://quizapp.example/api/app/v2/apps/";
            String url = "psychiatry";
            String completerUrl = "/notifications/notifications.php?";
            mVolleyService.postDataVolleyParams("POSTCALL", getUrl + url + completerUrl, stringHashMap);
        } catch (Exception e) {
            Log.d("Exception in volley", e.getMessage());
        }
    }

    public void setData(ArrayList<Notification> notificationList) {
        // The field is updated even for null, so a later onCreateView hands the adapter whatever
        // setData last received.
        stringArrayListHashMap = notificationList;
        if (notificationList != null) {
            MainAdapter adapter = new MainAdapter(getContext(), notificationList, aes);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setHasFixedSize(true);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(linearLayoutManager);
            recyclerViewMain.setAdapter(adapter);
        } else {
            // The empty view replaces whatever is in notification_layout. The catches log failures
            // such as a null fragment manager after detach or a commit after state was saved.
            try {
                EmptyNotification noti = new EmptyNotification();
                FragmentTransaction fmtrans = getFragmentManager().beginTransaction();
                fmtrans.replace(com.obvelia.medical.obvelia.R.id.notification_layout, noti, noti.getClass().getName());
                fmtrans.commit();
            } catch (NullPointerException e) {
                Log.d("Exp", e.getMessage());
            } catch (IllegalStateException es) {
                Log.d("exp", es.getMessage());
            } catch (IllegalArgumentException ex) {
                Log.d("exp", ex.getMessage());
            } catch (Exception e) {
                Log.d("exp", e.getMessage());
            }
        }

    }

}
