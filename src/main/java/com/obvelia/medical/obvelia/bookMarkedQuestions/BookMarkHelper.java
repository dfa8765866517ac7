/*
 * Fetches bookmarked questions for one list from the getBookmarksList endpoint, stores them
 * through DataHandlerBookMarked and then has the waiting fragment redraw. Each volleyInitial*
 * method records the context, data handler and api key in fields, builds the shared parameter map
 * with a tabID and an id, and posts it; the success callback passes the JSON to the matching
 * insertResponse* method, and the error callback redraws the fragment straight away. The insert
 * methods write to the database only when the context field is set, so a volleyInitial* call must
 * come first on the same instance. A non-zero id narrows tab 1 to a section and tab 2 to a paper.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkSecondFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkTestSecondFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.LearningFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookMarkHelper {
    /**
     * These three fields are overwritten by every volleyInitial* call, so one instance holds the
     * values of its most recent request.
     */
    Context context;
    DataHandlerBookMarked dataHandlerBookMarked;
    String apiKey;

    /**
     * Top-level list request for the learning tab (tabId 1) or, for any other tabId, the book tab;
     * tabId is both sent to the server and used to choose where the reply goes.
     */
    public void volleyInitialLearning1(final LearningFragment learningFragment, Context context, String apiKey,final DataHandlerBookMarked dataHandlerBookMarked, User user, final int tabId, final BookFragment bookFragment)
    {
        this.context=context;
        this.dataHandlerBookMarked=dataHandlerBookMarked;
        this.apiKey=apiKey;
        IResult completeCourseCallback=new IResult()
        {
            @Override
            public void notifySuccess(JSONObject response)
            {
                // Only tabId 1 goes to the learning store; every other value, such as 3, is stored
                // as the book tab.
                if(tabId==1)
                    insertResponseLT(response,dataHandlerBookMarked,learningFragment);
                else
                    insertResponseLTab3(response,dataHandlerBookMarked,bookFragment);
            }
            @Override
            public void notifyError(String requestType,VolleyError error)
            {
                Log.e("Exceptionnnn",requestType+" "+error);
                // Without an answer the fragment shows its stored rows or its empty state.
                try {
                    // On error the fragment still leaves its loading state and draws from whatever
                    // is already stored.
                    if(tabId==1) {
                        learningFragment.isBackground = false;
                        learningFragment.firstFunction();
                    } else {
                        bookFragment.isBackground = false;
                        bookFragment.firstFunction();
                    }
                } catch (Exception e) {
                    Log.e("Exceptionnnn",e.toString());
                }
            }

        };

        HelperVolley hv=new HelperVolley(completeCourseCallback, context);
        try
        {
            Map<String,String> params=new HashMap<>();
            // Course and user identify whose bookmarks are listed; the same base keys are sent by
            // every request in this class.
            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform","android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            params.put("tabID", ""+tabId);
            // An id of "0" asks for the whole tab rather than one section or paper.
            params.put("id", "0");

            hv.postDataVolleyJsonParams("POSTCALL", "https://backend.example/getBookmarksList",params);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Parses the "bookmarkedQuestions" array, stores it as the book tab's list and redraws the
     * book fragment.
     */
    public void insertResponseLTab3(JSONObject response, DataHandlerBookMarked dataHandlerBookMarked, BookFragment bookFragment)
    {
        try {
            ArrayList<BookMarkQuestions> bookMarkedQuestions=new ArrayList<>();

            VolleyOperations volleyOperations=new VolleyOperations();
            // A reply without the "bookmarkedQuestions" array throws here, so the catch logs it
            // and the fragment is not redrawn.
            bookMarkedQuestions=volleyOperations.getBookMarkedQuestions(response.getJSONArray("bookmarkedQuestions"));
            // The context check uses the field set by volleyInitialLearning1; on an instance where
            // no request was made, storing is skipped but the fragment is still redrawn.
            if(dataHandlerBookMarked!=null&&context!=null)
                dataHandlerBookMarked.insertBookMarkedQuestionsTab3(bookMarkedQuestions);

            if (bookFragment!=null)
            {
                // isBackground is cleared before firstFunction so the fragment redraws in its
                // normal, non-background state.
                bookFragment.isBackground = false;
                bookFragment.firstFunction();
            }
        }
        catch (Exception e)
        {
            Log.e("Exceptionnnn",e.toString());
        }
    }

    /**
     * Same steps as insertResponseLTab3, but the questions go to the learning list store and the
     * learning fragment is redrawn.
     */
    public void insertResponseLT(JSONObject response, DataHandlerBookMarked dataHandlerBookMarked, LearningFragment learningFragment)
    {
        try {
            ArrayList<BookMarkQuestions> bookMarkedQuestions=new ArrayList<>();

            VolleyOperations volleyOperations=new VolleyOperations();
            bookMarkedQuestions=volleyOperations.getBookMarkedQuestions(response.getJSONArray("bookmarkedQuestions"));

            if(dataHandlerBookMarked!=null&&context!=null)
                dataHandlerBookMarked.insertBookMarkedQuestionsL(bookMarkedQuestions);

            if (learningFragment!=null)
            {
                learningFragment.isBackground = false;
                learningFragment.firstFunction();
            }
        }
        catch (Exception e)
        {
            Log.e("Exceptionnnn",e.toString());
        }
    }

    /**
     * Requests the learning tab's bookmarks for one section; the reply is stored under sectionID
     * and shown in the second-level fragment.
     */
    public void volleyInitialLearning2(final BookMarkSecondFragment bookMarkSecondFragment, final Context context, String apiKey,final DataHandlerBookMarked dataHandlerBookMarked, User user, final int sectionID)
    {
        this.context=context;
        this.dataHandlerBookMarked=dataHandlerBookMarked;
        this.apiKey=apiKey;
        IResult completeCourseCallback=new IResult()

        {
            @Override
            public void notifySuccess(JSONObject response)
            {
                insertResponseLT2(response,dataHandlerBookMarked,bookMarkSecondFragment,sectionID);
            }
            @Override
            public void notifyError(String requestType,VolleyError error)
            {
                Log.e("Exceptionnnn",requestType+" "+error);
                // Without an answer the fragment shows its stored rows or its empty state.
                try {
                    bookMarkSecondFragment.isBackground = false;
                    bookMarkSecondFragment.firstFunction();
                } catch (Exception e) {
                    Log.e("Exceptionnnn",e.toString());
                }
            }
        };

        HelperVolley hv=new HelperVolley(completeCourseCallback, context);
        try
        {
            Map<String,String> params=new HashMap<>();

            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform","android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            // tabID is fixed to "1" because the sections belong to the learning tab.
            params.put("tabID", "1");
            // The section id replaces "0", narrowing the list to that section.
            params.put("id", ""+sectionID);
            hv.postDataVolleyJsonParams("POSTCALL", "https://backend.example/getBookmarksList",params);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stores the parsed list under sectionID; the fragment is redrawn whenever parsing returned a
     * list, even an empty one.
     */
    public void insertResponseLT2(JSONObject response, DataHandlerBookMarked dataHandlerBookMarked, BookMarkSecondFragment bookMarkSecondFragment,int sectionID)
    {
        try {
            ArrayList<BookMarkQuestions> bookMarkedQuestions=new ArrayList<>();

            VolleyOperations volleyOperations=new VolleyOperations();
            bookMarkedQuestions=volleyOperations.getBookMarkedQuestions(response.getJSONArray("bookmarkedQuestions"));
            if(dataHandlerBookMarked!=null&&context!=null)
                dataHandlerBookMarked.insertBookMarkedQuestionsL2(bookMarkedQuestions,sectionID);

            // This check tests the parsed list, not the fragment, so a null fragment reaches the
            // catch instead of being skipped.
            if (bookMarkedQuestions!=null)
            {
                bookMarkSecondFragment.isBackground = false;
                bookMarkSecondFragment.firstFunction();
            }
        }
        catch (Exception e)
        {
            Log.e("Exceptionnnn",e.toString());
        }
    }

    /**
     * Requests the whole test tab (tabID "2", id "0") and hands the reply to insertResponseLTTest
     * for the test fragment.
     */
    public void volleyInitialLearningTest(final TestFragment testFragment, Context context, String apiKey, final DataHandlerBookMarked dataHandlerBookMarked, User user)
    {
        this.context=context;
        this.dataHandlerBookMarked=dataHandlerBookMarked;
        this.apiKey=apiKey;
        IResult completeCourseCallback=new IResult()

        {
            @Override
            public void notifySuccess(JSONObject response)
            {
                insertResponseLTTest(response,dataHandlerBookMarked,testFragment);
            }
            @Override
            public void notifyError(String requestType,VolleyError error)
            {
                Log.e("Exceptionnnn",requestType+" "+error);
                // Without an answer the fragment shows its stored rows or its empty state.
                try {
                    testFragment.isBackground = false;
                    testFragment.firstFunction();
                } catch (Exception e) {
                    Log.e("Exceptionnnn",e.toString());
                }
            }
        };

        HelperVolley hv=new HelperVolley(completeCourseCallback, context);
        try
        {
            Map<String,String> params=new HashMap<>();
            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform","android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            params.put("tabID", "2");
            params.put("id", "0");

            hv.postDataVolleyJsonParams("POSTCALL", "https://backend.example/getBookmarksList",params);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stores the parsed questions as the test tab's list, then redraws the test fragment if one
     * was given.
     */
    public void insertResponseLTTest(JSONObject response, DataHandlerBookMarked dataHandlerBookMarked, TestFragment testFragment)
    {
        try {
            ArrayList<BookMarkQuestions> bookMarkedQuestions=new ArrayList<>();

            VolleyOperations volleyOperations=new VolleyOperations();
            bookMarkedQuestions=volleyOperations.getBookMarkedQuestions(response.getJSONArray("bookmarkedQuestions"));
            if(dataHandlerBookMarked!=null&&context!=null)
                dataHandlerBookMarked.insertBookMarkedQuestionsTest(bookMarkedQuestions);
            if (testFragment!=null)
            {
                testFragment.isBackground = false;
                testFragment.firstFunction();
            }
        }
        catch (Exception e)
        {
            Log.e("Exceptionnnn",e.toString());
        }
    }

    /**
     * Requests the test tab's bookmarks for one paper; the reply is stored under paperID and shown
     * in the second-level test fragment.
     */
    public void volleyInitialLearningTest2(final BookMarkTestSecondFragment bookMarkTestSecondFragment, Context context, String apiKey, final DataHandlerBookMarked dataHandlerBookMarked, User user, final String paperID)
    {
        this.context=context;
        this.dataHandlerBookMarked=dataHandlerBookMarked;
        this.apiKey=apiKey;
        IResult completeCourseCallback=new IResult()

        {
            @Override
            public void notifySuccess(JSONObject response)
            {
                insertResponseLTest2(response,dataHandlerBookMarked,bookMarkTestSecondFragment,paperID);
            }
            @Override
            public void notifyError(String requestType,VolleyError error)
            {
                Log.e("Exceptionnnn",requestType+" "+error);
                // Without an answer the fragment shows its stored rows or its empty state.
                try {
                    bookMarkTestSecondFragment.isBackground = false;
                    bookMarkTestSecondFragment.firstFunction();
                } catch (Exception e) {
                    Log.e("Exceptionnnn",e.toString());
                }
            }
        };

        HelperVolley hv=new HelperVolley(completeCourseCallback, context);
        try
        {
            Map<String,String> params=new HashMap<>();

            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform","android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            params.put("tabID","2");
            // String concatenation turns a null paperID into the text "null" rather than failing.
            params.put("id", ""+paperID);

            hv.postDataVolleyJsonParams("POSTCALL", "https://backend.example/getBookmarksList",params);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stores the parsed list under paperId and redraws the second-level test fragment; a missing
     * array or a null fragment ends in the logged catch.
     */
    public void insertResponseLTest2(JSONObject response, DataHandlerBookMarked dataHandlerBookMarked, BookMarkTestSecondFragment bookMarkTestSecondFragment,String paperId)
    {
        try {
            ArrayList<BookMarkQuestions> bookMarkedQuestions=new ArrayList<>();

            VolleyOperations volleyOperations=new VolleyOperations();
            bookMarkedQuestions=volleyOperations.getBookMarkedQuestions(response.getJSONArray("bookmarkedQuestions"));
            if(dataHandlerBookMarked!=null&&context!=null)
                dataHandlerBookMarked.insertBookMarkedQuestionsTestL2(bookMarkedQuestions,paperId);
            if (bookMarkedQuestions!=null)
            {
                bookMarkTestSecondFragment.isBackground = false;
                bookMarkTestSecondFragment.firstFunction();
            }
        }
        catch (Exception e)
        {
            Log.e("Exceptionnnn",e.toString());
        }
    }
}
