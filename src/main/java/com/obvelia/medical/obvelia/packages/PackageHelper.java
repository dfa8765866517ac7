/*
 * Loads the package catalogue from the server into the local package database and puts the
 * matching package fragment on screen. A first load runs volleyInitialPackages, then the
 * HelperVolley callback, then insertResponse, which stores the parsed array and calls
 * readVolleyInitialPackages to show the list, or the detail screen when packageId is set. A
 * refresh runs volleyInitialString, which sends a hand-built encrypted POST and passes the reply
 * to backgroundInsertion. insertResponseBackground stores and rereads a reply without swapping
 * fragments, and updateFragment redraws whichever package fragment is open. State is shared
 * through static fields here and in Packages, so dhp, aes and the fragment manager must be set
 * before the refresh path runs.
 */
package com.obvelia.medical.obvelia.packages;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPackages;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_Promocode_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageHelper {
    /**
     * Static, so a value set by one call stays visible to later calls on any instance;
     * insertResponseBackground relies on an earlier fetch or read having set it.
     */
    public static DatabaseHandlerPackages dhp;
    /**
     * Key handed to the package database reads and used to encrypt the refresh request; static
     * like dhp.
     */
    public static String aes;
    Context context;
    FragmentTransaction fragmentTransaction;
    /**
     * Read only by updateFragment to find and redraw the open fragment; set by volleyInitialString
     * and by Packages.packagesDirect.
     */
    public static  FragmentManager fragmentManager;
    /**
     * Last id opened directly; Packages.packagesDirect falls back to it when the intent carries no
     * packageId.
     */
    public static String packageLastId;

    /**
     * 0 makes readVolleyInitialPackages show the list fragment; any other value opens the detail
     * fragment for that id.
     */
    public int packageId;
    //Fetching the packages from the server and storing them in the database
    public void volleyInitialPackages(Context context, DatabaseHandlerPackages databasePackages, FragmentTransaction fragmentTransaction, String aes) {
    this.context = context;
    this.dhp = databasePackages;
    this.aes = aes;
    this.fragmentTransaction = fragmentTransaction;
    // Both outcomes come back through this callback; a failure hides the spinner and shows a
    // toast, and nothing is stored.
    IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertResponse(response);//inserting and reading the sql
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
                Packages.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(PackageHelper.this.context, "Could not load packages. Please try again.", Toast.LENGTH_SHORT).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        try {
            // Reloads the user from the database if the static copy is null, because the request
            // body needs its course id and email.
            if (Packages.user == null) {
                Packages.user = new DataHandlerUser().getUser(context);
            }
            // The body is the plain form string of course id, email and app name; any exception
            // while building or sending it is swallowed, so the spinner stays as the caller left
            // it.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL","courseID=" + Packages.user.getCourseId() + "&email=" + Packages.user.getEmail() + "&appName=" + Constant.appName,context, "https://api.exam-app.example/api/app/v2/apps/psychiatry/packages/packages3.php?");
        } catch (Exception e) {
        }
    }

    //Reading from the packages databasePackages
    public ArrayList<com.obvelia.medical.obvelia.model.Packages> readVolleyInitialPackages(Context context, DatabaseHandlerPackages databasePackages, FragmentTransaction fragmentTransaction, String aes) {
        this.context = context;
        this.dhp = databasePackages;
        this.fragmentTransaction = fragmentTransaction;
        this.aes = aes;
            // The count of cached packages goes into Packages.currentNumber, which onResume checks
            // to decide whether anything is on screen.
            ArrayList<com.obvelia.medical.obvelia.model.Packages> packagesArrayList = dhp.getPackageArray(aes);
            Packages.currentNumber = packagesArrayList.size();

            // Packages sets this before a background refresh; the call then only returns the list
            // and clears the flag, so the next call shows a fragment again. Example: packages()
            // sets it true after its cached read, the refreshed data arrives, this branch runs
            // once and leaves the flag false.
            if (Constant.isBackgoundPackages) {
                Constant.isBackgoundPackages = false;
            } else {
                try {
                    if (packageId == 0) {
                        Package_List_Fragment package_list_fragment = new Package_List_Fragment();

                        package_list_fragment.packagesArrayList = packagesArrayList;
                        fragmentTransaction.replace(R.id.mainFragmentContainer, package_list_fragment, package_list_fragment.getClass().getName());
                    } else {
                        // Loads the single package by id from the cache; currentNumber becomes 1
                        // because exactly one package is shown.
                        com.obvelia.medical.obvelia.model.Packages packages  = dhp.getPackage(aes,""+packageId);
                        Package_Detail_Fragment package_detail_fragment = new Package_Detail_Fragment();
                        package_detail_fragment.packages = packages;
                        Packages.currentNumber = 1;
                        Constant.isBackgoundPackages = false;
                        fragmentTransaction.replace(R.id.mainFragmentContainer, package_detail_fragment, package_detail_fragment.getClass().getName());
                    }

                    // A transaction commits once; if commit throws, for example after the activity
                    // state was saved, the catch below marks nothing as shown.
                    fragmentTransaction.commit();
                }catch(Exception e){
                    // Nothing was shown, so let Packages.onResume reload.
                    Packages.currentNumber = 0;
                }
            }
            return packagesArrayList;
    }

    //Stores the fetched packages and shows them
    public void insertResponse(JSONObject response) {
        // Hidden first so the spinner goes away even if parsing below fails.
        Packages.progressBar.setVisibility(View.INVISIBLE);
                try {
                    // The response must hold a packages array; a missing key throws and the whole
                    // insert is skipped silently.
                    JSONArray JArray = response.getJSONArray("packages");
                    VolleyOperations volleyOperations = new VolleyOperations();
                    if (Packages.user == null) {
                        Packages.user = new DataHandlerUser().getUser(context);
                    }
                    ArrayList<com.obvelia.medical.obvelia.model.Packages> packagesArrayList = volleyOperations.getPackagesArrayList(JArray);
                    // Stored before the read so readVolleyInitialPackages sees the fresh rows.
                    dhp.insertPackage(packagesArrayList);
                    readVolleyInitialPackages(context, dhp, fragmentTransaction, aes);
                } catch (Exception e) {}
    }

    //This section is used for updating the current table to updated databases..backgroundUpdaion
    public static String returnString;
    /**
     * Builds and sends the refresh request directly rather than through HelperVolley. The request
     * completes later on its callback, so this method returns the string assigned at its start,
     * and the reply is handled in onResponse.
     */
    public String volleyInitialString(Context context, String aes, FragmentManager fragmentManager) {
        this.context = context;
        this.aes = aes;
        PackageHelper.fragmentManager = fragmentManager;
        returnString = "";
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            final CommonForVolley cfv = new CommonForVolley();
            // A new IV and random key are made for each request.
            String ivkey = cfv.GenerateIVKey();
            String generateRendomKey = cfv.GenerateRendomKey();
            if (Packages.user == null) {
                Packages.user = new DataHandlerUser().getUser(context);
            }
            String jsonString = "courseID=" + Packages.user.getCourseId() + "&email=" + Packages.user.getEmail() + "&appName=" + Constant.appName;
            // The form string is encrypted with aes and this IV.
            String encryptedJSONstring = cfv.encrypt(aes, ivkey, jsonString);
            String postdata = ivkey;
            // Checksum layout: random key, then IV, then encrypted body, then the first 10
            // characters of the encryption below. If that encryption is shorter than 10
            // characters, substring throws and the outer catch drops the request.
            String inputString = generateRendomKey + postdata + encryptedJSONstring;

            String encryptedRendomkey = cfv.encrypt(generateRendomKey, ivkey, aes);
            inputString = inputString + encryptedRendomkey.substring(0, 10);
            final String checksumStringFinal = inputString;
            final String rsastring = cfv.encryptData(aes);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.exam-app.example/api/app/v2/apps/psychiatry/packages/packages3.php?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String string) {
                            try {
                                returnString = string;
                                // Parsed only as a check: a body that is not JSON throws here and
                                // backgroundInsertion is skipped.
                                JSONObject jsonObject = new JSONObject(string);
                                backgroundInsertion(returnString);
                            } catch (JSONException e) {
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A network error only hides the spinner; the cached fragment already on
                    // screen stays.
                    Packages.progressBar.setVisibility(View.INVISIBLE);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley sends these two fields as the POST form body; the plain parameters
                    // travel only inside the checksum.
                    Map<String, String> map = new HashMap<>();
                    map.put("checksum", checksumStringFinal);
                    map.put("access_code", rsastring);
                    return map;
                }
            };
            queue.add(stringRequest);
        } catch (Exception e) {
        }
        return returnString;
    }

    //After volley is complete in packagehelper required to do insert and update the fragment if it is currently opend..AsyncTask
    public void backgroundInsertion(String jsonString){
        // Hands the raw response text to a BackgroundOperation tagged packages, which processes it
        // outside this method.
        BackgroundOperation backgroundOperation = new BackgroundOperation("packages");
        backgroundOperation.execute(new String[]{jsonString});
    }

    /**
     * Same store-then-read as insertResponse, but it returns the list and leaves the spinner
     * alone; with Constant.isBackgoundPackages set, the read swaps no fragment. Returns null if
     * parsing or storing throws.
     */
    public ArrayList<com.obvelia.medical.obvelia.model.Packages> insertResponseBackground(JSONObject response) {
        ArrayList<com.obvelia.medical.obvelia.model.Packages> packagesArrayList = null;
        try {
            JSONArray JArray = response.getJSONArray("packages");
            VolleyOperations volleyOperations = new VolleyOperations();
            if (Packages.user == null) {
                Packages.user = new DataHandlerUser().getUser(context);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Packages> fetchedArrayList = volleyOperations.getPackagesArrayList(JArray);
            dhp.insertPackage(fetchedArrayList);
            packagesArrayList = readVolleyInitialPackages(context, dhp, fragmentTransaction, aes);
        } catch (Exception e) {}
        return packagesArrayList;
    }

    //Refreshes the package fragment that is currently shown
    public void updateFragment(ArrayList<com.obvelia.medical.obvelia.model.Packages> packagesArrayList) {
        Packages.progressBar.setVisibility(View.INVISIBLE);
        try{
            Fragment frg;
            FragmentTransaction ft;
            // fragmentNumber picks the open screen: 1 list, 2 detail, 3 promocode; any other
            // value, such as the 0 set by packages(), refreshes nothing.
            if(Packages.fragmentNumber == 1) {
                Package_List_Fragment.packagesArrayList = packagesArrayList;
                try {
                    // Detaching and reattaching the same fragment rebuilds its view, which then
                    // reads the static list assigned above; the tag is the class name
                    // readVolleyInitialPackages used when adding it.
                    frg = fragmentManager.findFragmentByTag(Package_List_Fragment.class.getName());
                    ft = fragmentManager.beginTransaction();
                    ft.detach(frg);
                    ft.attach(frg);
                    ft.commit();
                } catch (Exception e) {}
            }
            if (Packages.fragmentNumber == 2) {
                // Finds the open package's id in the fresh list; if that id is no longer present,
                // the detail screen is left unchanged.
                String currentPackageId = Package_Detail_Fragment.packages.getId();
                com.obvelia.medical.obvelia.model.Packages packages = null;
                for (int i = 0; i < packagesArrayList.size(); i++) {
                    if (packagesArrayList.get(i).getId().equals(currentPackageId)) {
                        packages = packagesArrayList.get(i);
                        break;
                    }
                }
                if (packages != null) {
                    Package_Detail_Fragment.packages = packages;
                    try {
                        frg = fragmentManager.findFragmentByTag(Package_Detail_Fragment.class.getName());
                        ft = fragmentManager.beginTransaction();
                        ft.detach(frg);
                        ft.attach(frg);
                        ft.commit();
                    } catch (Exception e) {}
                }
            }
            if(Packages.fragmentNumber == 3){
                // The id comes from Package_Detail_Fragment.packages, and the matching fresh
                // package is handed to the promocode fragment before it is rebuilt.
                String currentPackageId = Package_Detail_Fragment.packages.getId();
                com.obvelia.medical.obvelia.model.Packages packages = null;
                for (int i = 0; i < packagesArrayList.size(); i++) {
                    if (packagesArrayList.get(i).getId().equals(currentPackageId)) {
                        packages = packagesArrayList.get(i);
                        break;
                    }
                }
                if (packages != null) {
                    Package_Promocode_Fragment.aPackage = packages;
                    try{
                        frg = fragmentManager.findFragmentByTag(Package_Promocode_Fragment.class.getName());
                        ft = fragmentManager.beginTransaction();
                        ft.detach(frg);
                        ft.attach(frg);
                        ft.commit();
                    } catch (Exception e) {}
                }
            }

        }catch (IllegalStateException e){}catch (Exception e){}




    }
}
