/*
 * Fetches SRP faculty, city and date data from a remote endpoint, stores it in a local database
 * and shows it in srpSecondFragment. In getSrpFaculity, when no faculty is stored,
 * volleyInitialSRP posts a request, insertResponse stores the response, and readVolleyInitialSRP
 * then shows the fragment. When data is already stored, the fragment is shown at once,
 * Constant.isBackgroundSrp is set and volleyInitialSRPBackground refetches. That flag makes
 * readVolleyInitialSRP return the stored faculty list instead of showing the fragment, and each
 * read resets it. The database handler, key, fragment manager and last faculty id are static and
 * shared by every instance.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerSrp;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrpHelper {

    Context context;
    /**
     * Set by each entry method and read by the response handlers, so the most recent call decides
     * which database later responses are written to.
     */
    public static DatabaseHandlerSrp drp;
    FragmentTransaction fragmentTransaction;
    /**
     * Remembers the last faculty id given to getSrpFaculity, which is reused when it is later
     * called with a null id.
     */
    public static int srpLastId;
    public static String returnString;
    public static FragmentManager fragmentManager;

    public static String aes;
    public SrpHelper(){}

    public final int srpDirect=1;

    /**
     * The context, handler, transaction and key are stored first because insertResponse, run from
     * the success callback, reads them back to store the response and show the fragment.
     */
    public void volleyInitialSRP(Context context, DatabaseHandlerSrp databaseHandler, FragmentTransaction fragmentTransaction, String aesKey){
       this.context=context;
       SrpHelper.drp=databaseHandler;
       this.fragmentTransaction=fragmentTransaction;
       SrpHelper.aes=aesKey;
       IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertResponse(response);
            }
        @Override
        public void notifyError(String requestType, VolleyError error) {
            Log.d("error", "Volley requester " + requestType);
            Log.d("error", "Volley JSON postThat didn't work!"+error.getMessage());
        }
    };

    HelperVolley helperVolley = new HelperVolley(mResultCallback,context);
    String stringUrl = "https://learning.example/api/app/v2/externalAPIHelper/srpTeacher.php?";

    try{
        // Loads the user from local storage only on first need. The request carries that user's
        // email and always facultyID=1.
        if(Srp.user==null) {
            DataHandlerUser dataHandler = new DataHandlerUser();
            Srp.user =dataHandler.getUser(context);
        }
        String parameters="email="+ Srp.user.getEmail()+"&facultyID=1";

        helperVolley.postDataVolleyParamsEncrypted("POSTCALL",parameters,context, stringUrl);
    }catch (Exception e){
        Log.d("Exception in volley",e.getMessage());
    }

}

    /**
     * With Constant.isBackgroundSrp false, it hides the progress bar, builds srpSecondFragment
     * from stored faculty "1", puts it in mainFragmentContainer under its class name as tag and
     * returns null. With the flag true, it only returns the stored faculty array. Both paths reset
     * the flag to false and Srp.currentNumber to 1.
     */
    public ArrayList<srpFaculty> readVolleyInitialSRP(Context context, DatabaseHandlerSrp databaseHandler, FragmentTransaction fragmentTransaction, String aesKey) {
        this.context=context;
        SrpHelper.drp=databaseHandler;
        this.fragmentTransaction=fragmentTransaction;
        SrpHelper.aes=aesKey;
        ArrayList<srpFaculty> backgroundSrp = null;

        if(!Constant.isBackgroundSrp) {
            Srp.progressBar.setVisibility(View.INVISIBLE);
            String facultyId = "1";
            srpFaculty srpFaculty1 = databaseHandler.getFaculty(facultyId, context, aesKey);
            srpSecondFragment srpSecondFragment = new srpSecondFragment();
            srpSecondFragment.srpFaculty1 = srpFaculty1;
            Srp.currentNumber = 1;
            Constant.isBackgroundSrp = false;
            try {
                // updateFragment later looks the fragment up by this class-name tag. Committing
                // after the activity has saved its state throws IllegalStateException, which is
                // only logged, so the fragment is not shown.
                fragmentTransaction.replace(R.id.mainFragmentContainer, srpSecondFragment,
                        srpSecondFragment.getClass().getName());
                fragmentTransaction.commit();
            }catch (NullPointerException npe){
                Log.d("null poin exception :", npe.getMessage());
            }
            catch (IllegalStateException ise){
                Log.d("exception :", ise.getMessage());
            }
            catch(IllegalArgumentException iae){}
            catch (Exception e){
                Log.d("exception :", e.getMessage());
            }
        }else{
            backgroundSrp=databaseHandler.getFacultyArray(context,aesKey);
            Srp.currentNumber = 1;
            Constant.isBackgroundSrp = false;
        }
        return backgroundSrp;
    }

    /**
     * All four arrays are read before anything is written, so a response missing any of them
     * throws JSONException here and stores nothing. Cities and dates come back from
     * VolleyOperations grouped under integer keys and are inserted one group per key, with dates
     * built from srpDates together with bookedSlots.
     */
    public void insertResponse(JSONObject response) {

    try{
            JSONArray srpFaculty = response.getJSONArray("srpFaculty");
            JSONArray srpCity = response.getJSONArray("srpCity");
            JSONArray srpDates= response.getJSONArray("srpDates");
            JSONArray bookedSlots=response.getJSONArray("bookedSlots");
            VolleyOperations volleyOperations=new VolleyOperations();
            ArrayList<srpFaculty> facultyList=volleyOperations.getSrpFacultyList(srpFaculty);

            drp.insertFaculty(facultyList);

            HashMap<Integer, ArrayList<srpCity>> hashMap=volleyOperations.getSrpCitiesList(srpCity);

            for (Map.Entry<Integer, ArrayList<srpCity>> entry : hashMap.entrySet()) {
                int key=entry.getKey();
                ArrayList<srpCity> cities= entry.getValue();
                System.out.println("Key is"+key);
                drp.insertSrpCityValues(cities,key);
            }

            HashMap<Integer, ArrayList<srpDates>> datesHashMap=volleyOperations.getSrpDatesValue(srpDates,bookedSlots);

            for (Map.Entry<Integer, ArrayList<srpDates>> entry : datesHashMap.entrySet()) {
                int key=entry.getKey();
                ArrayList<srpDates> dates= entry.getValue();
                System.out.println("Key in lst is "+key);
                drp.insertDatesValues(dates,key);
            }

        // Runs only after every insert has succeeded, so the fragment reads faculty data that was
        // just written.
        readVolleyInitialSRP(context,drp, fragmentTransaction,aes);

                System.out.println("Faculity list is  "+srpFaculty.toString());
                System.out.println("City values are "+srpCity.toString());
                System.out.println("Dates Valus are  "+srpDates.toString());


        }catch (Exception e){
            System.out.println(e.toString());
        }
    }

    /**
     * A null facultyId reuses the last one: after a call with "3", a later null call looks up "3".
     * A non-numeric id makes parseInt throw out of this method. The lookup only decides which
     * branch runs.
     */
    public void getSrpFaculity(Context context, String facultyId, DatabaseHandlerSrp databaseHandler, FragmentManager childfragmentManager, String aesKey) {
         if(facultyId==null){
            facultyId=srpLastId+"";
        }else{
            srpLastId=Integer.parseInt(facultyId);
        }
        srpFaculty srpFaculty=databaseHandler.getFaculty(facultyId,context,aesKey);

        FragmentTransaction fragmentTransaction = childfragmentManager.beginTransaction();

       // Nothing is stored yet, so fetch first and show only after the response is saved.
       if(srpFaculty==null){
            volleyInitialSRP(context,databaseHandler,fragmentTransaction,aesKey);
        }
        else{
            // Stored data is shown at once, unless the flag is still true from an earlier call, in
            // which case this read only resets it.
            readVolleyInitialSRP(context,databaseHandler,fragmentTransaction,aesKey);
            childfragmentManager.beginTransaction();
            // Set after the read so that the read above shows the fragment, while a later
            // readVolleyInitialSRP, as in insertResponseBackground, returns the list instead.
            Constant.isBackgroundSrp=true;
            volleyInitialSRPBackground(context,databaseHandler,childfragmentManager,aesKey);
        }
    }


    /**
     * Builds and queues the POST directly rather than through HelperVolley. The request is
     * asynchronous, so the value returned is the empty string set below, and the response reaches
     * returnString only later.
     */
    public String volleyInitialSRPBackground(Context context, DatabaseHandlerSrp databaseHandler,
                                             FragmentManager fragmentManager, String aesKey) {
        this.context=context;
        SrpHelper.drp=databaseHandler;
        SrpHelper.fragmentManager =fragmentManager;
        SrpHelper.aes=aesKey;
        SrpHelper.returnString="";

        try{
            String url = "https://learning.example/api/app/v2/externalAPIHelper/srpTeacher.php?";
            RequestQueue requestQueue = ApplicationController.getInstance().getmRequestQueue();

            CommonForVolley commonForVolley;
            commonForVolley=new CommonForVolley();
            // A new IV and random key are made for each request. The checksum is the random key,
            // then the IV, then the encrypted email and faculty parameters, then the first ten
            // characters of the AES key encrypted under the random key. If that last text is
            // shorter than ten characters, substring throws and the request is never queued.
            String ivEartext=commonForVolley.GenerateIVKey();
            String randomKey=commonForVolley.GenerateRendomKey();

            String checksum;
            checksum =randomKey+ivEartext;
            if(Srp.user==null) {
                DataHandlerUser dataHandler = new DataHandlerUser();
                Srp.user =dataHandler.getUser(context);
            }
            String encryptedParams= commonForVolley.encrypt(aesKey,ivEartext,"email="+ Srp.user.getEmail()+"&facultyID=1");

            checksum=checksum+ encryptedParams +commonForVolley.encrypt(randomKey,ivEartext,aesKey).substring(0,10);

            String accessCode;
            accessCode= commonForVolley.encryptData(aesKey);

            // Copied to a final local so that the anonymous request class can read it in
            // getParams.
            final String finalChecksum = checksum;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String mresponse) {
                            try {
                                SrpHelper.returnString=mresponse;
                                // parsed only to reject responses that are not valid JSON
                                new JSONObject(mresponse);
                                // The raw text is passed on rather than the parsed object, and a
                                // new BackgroundOperation built with the "srpDirect" string is
                                // made for each response.
                                backgroundInsertion(mresponse);
                            } catch (JSONException e) {
                                Log.d("JsonException","HelperVolley post Params"+e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // A failed request is dropped silently, leaving the stored data on screen.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            )  {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("checksum", finalChecksum);
                    params.put("access_code",accessCode);
                    return params;
                }

            };
            requestQueue.add(stringRequest);
        }catch (Exception e){
            Log.d("exception is",e.getMessage());
        }
        return returnString;
    }

    public void backgroundInsertion(String mresponse){
        BackgroundOperation BackgroundOperation = new BackgroundOperation("srpDirect");
        BackgroundOperation.execute(mresponse);
    }


    /**
     * Stores a response the same way insertResponse does, then rereads through
     * readVolleyInitialSRP. With the flag still true, the result is the stored faculty list. With
     * the flag false, the fragment is replaced and null is returned. If storing fails partway, the
     * list parsed before the failure is returned, or null if parsing had not finished.
     */
    public ArrayList<srpFaculty> insertResponseBackground(JSONObject response) {

        JSONArray srpFaculty;
        ArrayList<srpFaculty> srpFaculties=null;
        try {
            srpFaculty=response.getJSONArray("srpFaculty");
            JSONArray srpCity = response.getJSONArray("srpCity");
            JSONArray srpDates= response.getJSONArray("srpDates");
            JSONArray bookedSlots=response.getJSONArray("bookedSlots");
            VolleyOperations volleyOperations=new VolleyOperations();
            srpFaculties=volleyOperations.getSrpFacultyList(srpFaculty);

            drp.insertFaculty(srpFaculties);

            HashMap<Integer, ArrayList<srpCity>> hashMap=volleyOperations.getSrpCitiesList(srpCity);

            for (Map.Entry<Integer, ArrayList<srpCity>> entry : hashMap.entrySet()) {
                int key=entry.getKey();
                ArrayList<srpCity> cities= entry.getValue();
                System.out.println("Key is"+key);
                drp.insertSrpCityValues(cities,key);
            }

            HashMap<Integer, ArrayList<srpDates>> datesHashMap=volleyOperations.getSrpDatesValue(srpDates,bookedSlots);

            for (Map.Entry<Integer, ArrayList<srpDates>> entry : datesHashMap.entrySet()) {
                int key=entry.getKey();
                ArrayList<srpDates> dates= entry.getValue();
                System.out.println("Key in lst is "+key);
                drp.insertDatesValues(dates,key);
            }

             srpFaculties = readVolleyInitialSRP(context,drp, fragmentTransaction,aes);

        }catch (Exception e){
            System.out.println(e.toString());
        }
        return srpFaculties;
    }

    /**
     * srpFaculties must be non-null. The first entry with id 1 becomes the static
     * srpSecondFragment.srpFaculty1; if there is none, only the progress bar is hidden. The
     * fragment manager is the static one saved by volleyInitialSRPBackground.
     */
    public void updateFragment(ArrayList<srpFaculty> srpFaculties) {
        Srp.progressBar.setVisibility(View.INVISIBLE);
        srpFaculty srpFaculty=null;
           for(int i=0;i<srpFaculties.size();i++) {
               if(srpFaculties.get(i).getId()==1) {
                   srpFaculty=srpFaculties.get(i);
                   srpSecondFragment.srpFaculty1 = srpFaculty;
                   break;
               }
           }

                   if (srpFaculty != null) {
                       try{
                           // detach and re-attach to refresh the shown faculty
                           Fragment currentFragment = fragmentManager.findFragmentByTag(srpSecondFragment.class.getName());
                           if (currentFragment != null) {
                               FragmentTransaction fragTransaction =  (fragmentManager).beginTransaction();
                               fragTransaction.detach(currentFragment);
                               fragTransaction.attach(currentFragment);
                               fragTransaction.commit();
                           }
                       }catch (NullPointerException npe){
                           Log.d("null poin exception :", npe.getMessage());
                       }
                       catch (IllegalStateException ise){
                           Log.d("exception :", ise.getMessage());
                       }
                       catch(IllegalArgumentException iae){}
                       catch (Exception e){
                           Log.d("exception :", e.getMessage());
                       }

                   }
               }

}
