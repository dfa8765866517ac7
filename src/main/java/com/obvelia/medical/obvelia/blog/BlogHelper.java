/*
 * Fetches a course's article list from the server, stores it through DatabaseHandlerBlog and shows
 * the stored list in the blog list or detail screen. volleyInitialBlogs posts through
 * HelperVolley, and its success callback runs insertResponse, which parses "articlesList", inserts
 * it and calls readVolleyInitialBlog to read the rows back. volleyInitialBlogBackground builds the
 * encrypted checksum and access_code itself, queues a StringRequest and hands valid JSON to
 * BackgroundOperation("blog"). The methods share static fields (limit, dhb, aes,
 * fragmentTransaction, fragmentManager), so an entry method must set them before the insert and
 * read methods run. Blog.user is loaded lazily from DataHandlerUser wherever its course id is
 * needed.
 */
package com.obvelia.medical.obvelia.blog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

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
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.blog.fragment.BlogListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogHelper {
    /**
     * Sent as the limit request parameter and passed to insertBlog; zero selects the first-load
     * paths in readVolleyInitialBlog, and any other value makes the read list go to
     * BlogListFragment.loadNextPage1.
     */
    public static int limit = 0;
    /**
     * Instance field set by each entry method except insertResponseBackground, and used later to
     * load the user when a response arrives.
     */
    Context context;
    public static DatabaseHandlerBlog dhb;

    public static String aes;
    public static ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList1;
    public static FragmentTransaction fragmentTransaction;
    public static FragmentManager fragmentManager;
    /**
     * Reset to empty at the start of volleyInitialBlogBackground and set to the raw response text
     * by its listener.
     */
    public static String returnString;

    public BlogHelper() {
    }

    /**
     * Stores the arguments in the shared fields, then posts the course and limit; the callback
     * captures fragmentManager directly, and an error callback does nothing.
     */
    public void volleyInitialBlogs(Context c, DatabaseHandlerBlog dhb, FragmentTransaction fragmentTransaction, String aes, int limit, final FragmentManager fragmentManager){
        context=c;
        this.dhb = dhb;
        this.aes = aes;
        this.limit = limit;
        this.fragmentTransaction=fragmentTransaction;

        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertResponse(response,fragmentManager);
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
        try {
            if(Blog.user==null)
            {
                // Loaded here so getCourseId on the next line has a user.
                Blog.user =new DataHandlerUser().getUser(context);
            }
            // For a course id of 7 and limit 20 the parameter string is "courseID=7&limit=20".
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "courseID=" + Blog.user.getCourseId() +"&limit=" + limit,context,
                    "https://learning-portal.example/api/app/v2/articleList.php?");

        }catch (Exception e){}
    }

    /**
     * Reads the stored blogs for aes and the user's course and records their count in
     * Blog.currentNumber. With limit 0 and the background flag set it clears the flag and returns
     * the list; with limit 0 otherwise it hides the progress bar, shows BlogListFragment and
     * returns null; with any other limit it returns the list.
     */
    @SuppressLint("CommitTransaction")
    public ArrayList<com.obvelia.medical.obvelia.model.Blog> readVolleyInitialBlog(Context c, DatabaseHandlerBlog dhb, FragmentTransaction fragmentTransaction, String aes, FragmentManager fragmentManager){
        context=c;
        this.dhb = dhb;
        this.fragmentTransaction=fragmentTransaction;

        this.aes = aes;
        if(Blog.user==null)
        {
            Blog.user =new DataHandlerUser().getUser(context);
        }
        ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList = dhb.getBlogArray(aes, Blog.user.getCourseId());
        Blog.currentNumber = blogArrayList.size();
        if(limit==0 && Constant.isBackgroundBlog){
            // The flag is consumed once, so the next zero-limit read takes the display path.
            Constant.isBackgroundBlog=false;
            return blogArrayList;
        }
        else if(limit==0)
        {

            Blog.progressBar.setVisibility( View.INVISIBLE);

            Fragment main = new BlogListFragment();
            // The list reaches the new fragment through this static field, not through fragment
            // arguments.
            BlogListFragment.blogArrayList = blogArrayList;
            String tag = BlogListFragment.class.getName();
            // The tag is the class name, the same one used in the replace below, so an already
            // added list fragment is found and kept instead of being replaced.
            Fragment result = fragmentManager.findFragmentByTag(tag);
            if(result==null || !result.isAdded())
            {


                try {
                    fragmentTransaction.replace(R.id.mainFragmentContainer, main, main.getClass().getName());
                    fragmentTransaction.commit();
                }
                catch(Exception e)
                {

                }

            }
            // Null tells the caller the screen was updated here; insertResponse ignores the result
            // on this path.
            return null;
        }
        else{

            return blogArrayList;
        }

    }

    /**
     * Any failure, such as a missing "articlesList" key, is printed and nothing is stored or
     * shown. The list shown afterwards is read back from the database, not taken from the
     * response.
     */
    public void insertResponse(JSONObject response, final FragmentManager fragmentManager){
        try {
            JSONArray jsonArray = response.getJSONArray("articlesList");
            VolleyOperations vo = new VolleyOperations();
            if(Blog.user==null)
            {
                Blog.user =new DataHandlerUser().getUser(context);
            }
            if (Blog.user == null) {
                Blog.user = new DataHandlerUser().getUser(context);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Blog> blogs = vo.getBlogsArrayList(jsonArray);
            dhb.insertBlog(blogs, limit);
            if (limit != 0) {
                BlogListFragment.loadNextPage1(readVolleyInitialBlog(context, dhb, fragmentTransaction, aes, fragmentManager));
            }
            else
                readVolleyInitialBlog(context, dhb, fragmentTransaction, aes, fragmentManager);



        }
        catch (Exception e)
        {
            System.out.println(e.toString());

        }


    }

    /**
     * Returns returnString right after queuing; the listener sets it only once the request
     * completes.
     */
    public String volleyInitialBlogBackground(Context c, DatabaseHandlerBlog dhb, final FragmentManager fragmentManager, String aes) {
        context = c;
        this.dhb = dhb;
        this.fragmentManager = fragmentManager;
        this.aes = aes;
        returnString = "";
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            CommonForVolley cv = new CommonForVolley();
            String ivkey = cv.GenerateIVKey();
            String rendomkey = cv.GenerateRendomKey();
            if (Blog.user == null) {
                Blog.user = new DataHandlerUser().getUser(context);
            }
            // The checksum joins, in order, the random key, the IV key, the parameter string
            // encrypted with aes and the IV, and the first 10 characters of aes encrypted with the
            // random key and the IV.
            final String checksum = rendomkey + ivkey + cv.encrypt(aes, ivkey, "courseID=" + Blog.user.getCourseId() + "&limit=" + limit) + cv.encrypt(rendomkey, ivkey, aes).substring(0, 10);
            final String rsastring = cv.encryptData(aes);

            if (Blog.user == null) {
                Blog.user = new DataHandlerUser().getUser(context);
            }
            StringRequest sr = new StringRequest(Request.Method.POST, "https://learning-portal.example/api/app/v2/articleList.php?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject;
                    try {
                        // Set before parsing, so it holds the text even when the response is not
                        // valid JSON.
                        returnString = response;
                        // only valid JSON is handed on for insertion
                        jsonObject = new JSONObject(response);
                        backgroundInsertion(response);
                    } catch (JSONException e) {
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("checksum", checksum);
                    params.put("access_code", rsastring);

                    return params;
                }
            };
            queue.add(sr);
        } catch (Exception e) {
        }
        return returnString;
    }

    public void backgroundInsertion(String response) {
        BackgroundOperation bo = new BackgroundOperation("blog");
        bo.execute(response);
    }

    /**
     * Resets limit to 0 first, so the insert uses 0 and the read takes one of the zero-limit
     * paths: the list when Constant.isBackgroundBlog is set, otherwise null after showing the list
     * fragment. Returns null when parsing fails.
     */
    public ArrayList<com.obvelia.medical.obvelia.model.Blog> insertResponseBackground(JSONObject response) {
        limit = 0; ArrayList<com.obvelia.medical.obvelia.model.Blog> returnBlog=null;
        try {
            JSONArray jsonArray = response.getJSONArray("articlesList");
            VolleyOperations vo = new VolleyOperations();
            if (Blog.user == null) {
                Blog.user = new DataHandlerUser().getUser(context);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Blog> blogs = vo.getBlogsArrayList(jsonArray);
            dhb.insertBlog(blogs, limit);
            if (limit != 0) {
                returnBlog=readVolleyInitialBlog(context, dhb, fragmentTransaction, aes, fragmentManager);
                BlogListFragment.loadNextPage1(returnBlog);

            } else
                returnBlog=readVolleyInitialBlog(context, dhb, fragmentTransaction, aes, fragmentManager);


        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return returnBlog;
    }

    /**
     * Hides the progress bar, then, for a non-null list, refreshes the screen named by
     * Blog.fragmentNumber (1 for the list, 2 for the detail). Uses the fragmentManager stored by
     * volleyInitialBlogBackground.
     */
    public void updateFragment(ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList) {

        Blog.progressBar.setVisibility(View.INVISIBLE);
        if (blogArrayList != null) {
            for (int i = 0; i < blogArrayList.size(); i++) {
            }
            if (Blog.fragmentNumber == 1) {
                BlogListFragment.blogArrayList = blogArrayList;
                try {
                    Fragment main = fragmentManager.findFragmentByTag(BlogListFragment.class.getName());
                    final FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Detaching and attaching in one transaction rebuilds the fragment's view so
                    // it reads the updated static list.
                    ft.detach(main);
                    ft.attach(main);
                    ft.commit();
                } catch (Exception e) {
                }
            }
            if (Blog.fragmentNumber == 2) {
                com.obvelia.medical.obvelia.model.Blog blog1 = null;
                // With ids 3, 5 and 8 and BlogAdapter.blogId 5, the loop stops at the second blog;
                // if no id matches, each miss resets blog1, so it ends as null and nothing is
                // refreshed.
                for (int i = 0; i < blogArrayList.size(); i++) {
                    blog1 = blogArrayList.get(i);
                    if (blog1.getId() == BlogAdapter.blogId) {
                        BlogAdapter.blogId = blog1.getId();
                        break;
                    } else {
                        blog1 = null;
                    }
                }
                if (blog1 != null) {
                    try {
                        BlogAdapter.blogId = blog1.getId();
                        // The matching blog is handed to the detail fragment before its view is
                        // rebuilt.
                        BlogDetailFragment.blog = blog1;
                        Fragment main1 = fragmentManager.findFragmentByTag(BlogDetailFragment.class.getName());
                        final FragmentTransaction ft1 = fragmentManager.beginTransaction();
                        ft1.detach(main1);
                        ft1.attach(main1);
                        ft1.commit();
                    } catch (Exception e) {
                    }

                }
            }
        }

    }

}
