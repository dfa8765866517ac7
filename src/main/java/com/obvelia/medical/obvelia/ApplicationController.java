/*
 * Application object that holds process-wide services, each created lazily on first request: a
 * Volley request queue, a writable SQLite database from DatabaseHandler, ExoPlayer download caches
 * with their database provider, and a user properties holder. onCreate sets the static instance
 * that getInstance returns, so getInstance gives null before the application has been created. The
 * download cache depends on getDownloadDirectory and getDatabaseProvider, and getSqLiteDatabase
 * depends on getDatabaseManager.
 */
package com.obvelia.medical.obvelia;

import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.singleTon.UserPropertiesObvelia;

import java.io.File;

public class ApplicationController extends MultiDexApplication {

    private static ApplicationController thisInstance;
    private RequestQueue mRequestQueue;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * volatile so the double-checked creation in getDatabaseManager and getUserPropertiesObvelia
     * hands a fully built object to other threads.
     */
    private volatile DatabaseHandler databaseHandler;
    private volatile UserPropertiesObvelia userPropertiesObvelia;

    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    private DatabaseProvider databaseProvider;
    private File downloadDirectory;
    private Cache downloadCache,previousCache;

    public static synchronized ApplicationController getInstance(){

        return thisInstance;

    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Preferences are initialized before thisInstance is set, and the SDK is initialized with
        // the application id.
        Pref.Companion.initPreferences(this);
        thisInstance = this;
        IxtelinSDK.init(this, BuildConfig.APPLICATION_ID);
    }


    public RequestQueue getmRequestQueue(){
        if(mRequestQueue==null){
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }
    public SQLiteDatabase getSqLiteDatabase() {
        if (sqLiteDatabase == null) {
            synchronized (this) {
                // Opens the database through the shared DatabaseHandler and keeps the writable
                // handle for the life of the process.
                sqLiteDatabase = getDatabaseManager().getWritableDatabase();
            }
        }
        return sqLiteDatabase;
    }
    public synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            // Files go in a downloads folder under the app's internal files directory;
            // NoOpCacheEvictor never removes entries, so the cache grows until content is removed
            // explicitly.
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return downloadCache;
    }

    public synchronized Cache getDownloadCachePrev(String directoryUri) {
        // A SimpleCache locks its directory, so the earlier instance is released before another
        // one is opened; any caller still holding the old Cache then has a released one.
        if (previousCache != null) {
            previousCache.release();
        }
        File downloadContentDirectory = new File(directoryUri);
        // Built without a database provider, unlike getDownloadCache.
        previousCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        return previousCache;
    }

    public DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider =  new ExoDatabaseProvider(this);
        }
        return databaseProvider;
    }
    public File getDownloadDirectory() {
        if (downloadDirectory == null) {
            downloadDirectory = getApplicationContext().getFilesDir();
            if (downloadDirectory == null) {
                downloadDirectory = getApplicationContext().getFilesDir();
            }
        }
        return downloadDirectory;
    }
    public  DatabaseHandler getDatabaseManager() {
        if (databaseHandler == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two handlers.
                if (databaseHandler == null) {
                    databaseHandler = new DatabaseHandler(getApplicationContext());
                }
            }
        }
        return databaseHandler;
    }
    public UserPropertiesObvelia getUserPropertiesObvelia(){
        if(userPropertiesObvelia==null){
            synchronized (this){
                if(userPropertiesObvelia==null) {
                    userPropertiesObvelia=new UserPropertiesObvelia(getApplicationContext());
                }
            }
        }
        return userPropertiesObvelia;
    }
}
