/*
 * Fetches the application-level SQLite database from ApplicationController for the data handler
 * classes.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obvelia.medical.obvelia.ApplicationController;

public class DataProvider {


    public DataProvider() {

    }

    public SQLiteDatabase getDataBaseManager() {
        SQLiteDatabase sqLiteDatabase=null;
        try {

            sqLiteDatabase = ApplicationController.getInstance().getSqLiteDatabase();


        } catch (Exception e) {
            Log.e("exp@@@-----",e.getMessage());
        }
        // Returns null, after logging, when ApplicationController throws.
        return sqLiteDatabase;
    }

}
