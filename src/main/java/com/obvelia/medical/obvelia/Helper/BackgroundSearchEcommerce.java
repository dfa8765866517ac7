/*
 * Parses a book-search JSON response off the main thread and hands the result to EcomHelper on the
 * main thread. type picks the mode. "one" refines the first entry of the data array into a single
 * BookSearch for the description view. "list" refines the whole response into a list for the
 * search view.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundSearchEcommerce extends AsyncTask<String, String, String> {
    EcomHelper ecomHelper;
    String type;
    BookSearch bookSearch;
    DatabaseHandler databaseHandler;
    ArrayList<BookSearch> book_searches;

    public BackgroundSearchEcommerce(EcomHelper ecomHelper,String type,DatabaseHandler databaseHandler){
        this.ecomHelper=ecomHelper;
        this.type=type;
        this.databaseHandler=databaseHandler;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

      switch (type){
          case "one":
              try {
                 JSONObject jsonResponse = new JSONObject(params[0]);
                 // Without a data key, or on a parse error, bookSearch stays null and is still
                 // passed to updateBookDiscriptionFragment.
                 if (jsonResponse.has("data")) {
                      JSONArray dataArray = jsonResponse.getJSONArray("data");
                      // Only index 0 is used. An empty array throws a JSONException, which is
                      // swallowed.
                      JSONObject bookObject = dataArray.getJSONObject(0);
                       bookSearch = ecomHelper.refineSingleSearch(bookObject);
                  }
              } catch (JSONException e) {

            }
           break;
          case "list":
              try {
                  JSONObject jsonResponse = new JSONObject(params[0]);
                  book_searches=ecomHelper.refineSearch(jsonResponse);

              } catch (JSONException e) {

              }
              break;
      }
        return "done";
    }

    @Override
    protected void onPostExecute(String message) {

        switch (type){
            case "one":
                ecomHelper.updateBookDiscriptionFragment(bookSearch,databaseHandler);
                break;
            case "list":
                ecomHelper.updateSearchFragment(book_searches);
                break;
        }
    }
}
