/*
 * Runs one of several response-processing jobs, chosen by the type string passed to the
 * constructor. doInBackground parses params[0] as JSON and hands it to a helper, which stores the
 * data and returns a list. onPostExecute then passes that list back to the same helper's
 * updateFragment on the main thread. The "solutionDisplay" and "solutions" jobs take their input
 * from public fields rather than params, so those fields must be assigned before execute is
 * called.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.SolutionsDisplay;
import com.obvelia.medical.obvelia.blog.BlogHelper;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.NewEcommerce;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.TestSeriesTitle;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.packages.PackageHelper;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.testSeries.SrpHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundOperation extends AsyncTask<String, String, String> {

    /**
     * Input for the "solutions" job; it is read on the worker thread, so it must be set before
     * execute.
     */
    public JSONObject response;
    /**
     * Used only by "solutionDisplay": checkData runs in the background and setCheckData runs after
     * it completes.
     */
    public SolutionsDisplay solutionsDisplay;
    public Analysis analysis;
    String type;
    boolean appUpdate=false;
    /**
     * Helpers are created in doInBackground and reused in onPostExecute, so the object that stored
     * the data is also the one that refreshes the view.
     */
    SrpHelper srpHelper;
    BlogHelper blogHelper;
    PackageHelper packageHelper;

    ArrayList<TestSeriesTitle> testSeriesTitles;
    ArrayList<Solution> solutionArrayList;
    /**
     * Result lists are written on the worker thread and read in onPostExecute, which AsyncTask
     * runs only after doInBackground has returned.
     */
    ArrayList<srpFaculty> srpFaculties;

    ArrayList<Blog> blogArrayList;
    ArrayList<NewEcommerce> newEcommerceArrayList;
    ArrayList<BookCategory> bookCategoryArrayList;
    ArrayList<Packages> packageArrayList;
    ArrayList<dashBoardCourseTitle> courseArrayList;


    public BackgroundOperation(String type){
        this.type=type;
    }

    @Override
    protected void onPreExecute() {


    }

    @Override
    protected String doInBackground(String... params) {
        // A null type throws here. An unknown type matches no case and still returns normally.
        switch (type) {
            case "packagesDirect":
            case "packages":
                try {
                    // A parse error is swallowed and leaves packageArrayList null, so
                    // onPostExecute skips the fragment update.
                    JSONObject jsonResponse = new JSONObject(params[0]);
                    packageHelper =new PackageHelper();
                    packageArrayList =packageHelper.insertResponseBackground(jsonResponse);

                } catch (JSONException e) {

                }
                break;
            case "srp":
                try {
                    JSONObject jsonResponse = new JSONObject(params[0]);
                    srpHelper =new SrpHelper();
                    srpFaculties =srpHelper.insertResponseBackground(jsonResponse);

                } catch (JSONException e) {

                }
                break;
            case "blog":
                try {

                    JSONObject jsonResponse = new JSONObject(params[0]);
                    blogHelper= new BlogHelper();
                    blogArrayList=blogHelper.insertResponseBackground(jsonResponse);

                } catch (JSONException e) {

                }
                break;

            case "ecom":
                try {
                    JSONObject jsonResponse = new JSONObject(params[0]);

                } catch (JSONException e) {

                }
                break;
            case "mainEcommerce":
                try {
                    JSONObject jsonResponse = new JSONObject(params[0]);

                } catch (JSONException e) {

                }
                break;
            case "srpDirect":
                try {
                    JSONObject jsonResponse = new JSONObject(params[0]);
                    srpHelper =new SrpHelper();
                    srpFaculties =srpHelper.insertResponseBackground(jsonResponse);

                } catch (JSONException e) {

                }
                break;
            case "solutionDisplay":
                solutionsDisplay.checkData();
                break;
                // Unlike the JSON cases, this job ignores params and uses the preset response
                // field.
                case "solutions":
                    analysis.insertResponseBackground(response);
                    break;

        }
        // onPostExecute ignores this value; only type decides what it does.
        return "one";
    }

    @Override
    protected void onPostExecute(String message) {

        // The "packages"/"packagesDirect" and "srp"/"srpDirect" pairs do the same work here. Each
        // one refreshes only when its list is non-null.
        switch (type) {

            case "packages":
                if (packageArrayList != null)
                    packageHelper.updateFragment(packageArrayList);
                super.onPreExecute();
                break;
            case "srp":
                if (srpFaculties != null)
                    srpHelper.updateFragment(srpFaculties);
                super.onPreExecute();
                break;
            case "blog":
               blogHelper.updateFragment(blogArrayList);
                super.onPreExecute();
                break;
            case "mainActivity":
                super.onPreExecute();
                break;
            case "mainEcommerce":
                super.onPreExecute();
                break;
            case "srpDirect":
                if (srpFaculties != null)
                    srpHelper.updateFragment(srpFaculties);
                super.onPreExecute();
                break;
            case "packagesDirect":
                if (packageArrayList != null)
                    packageHelper.updateFragment(packageArrayList);
                super.onPreExecute();
                break;

            case "solutionDisplay":
                solutionsDisplay.setCheckData();
                break;
                case "solutions":
                    analysis.setSolutions();
                    break;
        }
    }
}
