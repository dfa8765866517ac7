/*
 * Turns server JSON responses into the app's model objects, lists and maps grouped by a parent id.
 * For several screens it also builds multi-row SQL INSERT strings for local tables. Each method
 * builds a fresh result and walks its JSON in array order. Most wrap the walk in a try whose catch
 * swallows the error, so bad input returns whatever was built before the failure rather than
 * throwing. The SQL builders append one "(...)," group per row, quote text through
 * DatabaseUtils.sqlEscapeString and drop the last comma. Video and treasure fields pass through
 * CommonForVolley.GetData with the first 32 characters of a hash key.
 */
package com.obvelia.medical.obvelia.Helper;

import android.database.DatabaseUtils;
import android.net.Uri;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.Constant.DatabaseCreateFile;
import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.AnalysisGraphTitles;
import com.obvelia.medical.obvelia.model.AnalysisGraphValues;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.CartItemsEcomOrder;
import com.obvelia.medical.obvelia.model.College;
import com.obvelia.medical.obvelia.model.Country;
import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.DoubtInformation;
import com.obvelia.medical.obvelia.model.Doubts;
import com.obvelia.medical.obvelia.model.LeaderBoard;
import com.obvelia.medical.obvelia.model.McqStart;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.PartnersCell;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.PrepareSearch;
import com.obvelia.medical.obvelia.model.RankAnalysisTable;
import com.obvelia.medical.obvelia.model.RatingByUser;
import com.obvelia.medical.obvelia.model.RecordingPackages;
import com.obvelia.medical.obvelia.model.ReferAndEarn;
import com.obvelia.medical.obvelia.model.ReferredList;
import com.obvelia.medical.obvelia.model.ReviewBook;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.model.State;
import com.obvelia.medical.obvelia.model.Statistics;
import com.obvelia.medical.obvelia.model.StatsTabs;
import com.obvelia.medical.obvelia.model.SubjectName;
import com.obvelia.medical.obvelia.model.SubjectStrength;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.model.TreasureTop;
import com.obvelia.medical.obvelia.model.TreasuresModel;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.UserProfile;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.model.VideoMicroTopics;
import com.obvelia.medical.obvelia.model.Year;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.model.videoResolutions;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless parser: it declares no fields, so one instance can serve many responses and methods
 * can be called in any order. Each method reads its own JSON arguments and returns a new object or
 * string. The exceptions are the few that fill a map, Video or profile object passed in by the
 * caller.
 */
public class VolleyOperations {





    /**
     * Needs no setup because there is no instance state to set up.
     */
    public VolleyOperations() {

    }



    /**
     * Reads every row of the array into a PrepareSearch, copying six string fields, and returns
     * them in array order. Empty input gives an empty list.
     */
    public ArrayList<PrepareSearch> prepareSearches(JSONArray jsonArray){

        HashMap<String,ArrayList<PrepareSearch>> hashMap=new HashMap<>();
        int x;

        ArrayList<String> logHeads=new ArrayList<>();
        logHeads.add("All");
        logHeads.add("Video");
        logHeads.add("QBank");
        logHeads.add("Exam Discussion");

        for(x=0;x<logHeads.size();x++){
            hashMap.put(logHeads.get(x),new ArrayList<PrepareSearch>());
        }

        ArrayList<PrepareSearch> prepareSearches=new ArrayList<>();
        // getString throws JSONException for a missing key. The catch then ends the loop, so the
        // list holds only the rows before the first incomplete one.
        try {
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                PrepareSearch prepareSearch=new PrepareSearch();
                prepareSearch.setIcon(jsonObject.getString("icon"));
                prepareSearch.setDiscription(jsonObject.getString("description"));
                prepareSearch.setFunction(jsonObject.getString("function"));
                prepareSearch.setValue(jsonObject.getString("value"));
                prepareSearch.setTitle(jsonObject.getString("title"));
                prepareSearch.setSearchType(jsonObject.getString("searchType"));
                prepareSearches.add(prepareSearch);
            }
        }
        catch (Exception e){

        }

        return prepareSearches;
    }

    /**
     * Keeps only active courses, copying id and name, and returns them in array order.
     */
    public ArrayList<Course> getCourseList(JSONArray jsonArray) {

        ArrayList<Course> courses=new ArrayList<>();
        try {
            for(int x=0;x<jsonArray.length();x++){
                JSONObject courseJsonObject = jsonArray.getJSONObject(x);
                // isActive is compared as text, so both the number 1 and the string "1" pass. Any
                // other value, such as "true" or 0, skips the row without error.
                if (courseJsonObject.get("isActive").toString().equals("1")) {
                    Course course = new Course();
                    // Concatenating with "" lets parseInt accept either a JSON number or a numeric
                    // string. A value like "7.0" or "" throws NumberFormatException, which the
                    // catch below swallows, ending the parse early.
                    course.setId(Integer.parseInt("" + courseJsonObject.get("id")));
                    course.setName("" + courseJsonObject.get("name"));
                    courses.add(course);
                }
            }

        } catch (Exception e) {
        }

        return courses;
    }
    /**
     * Copies id and name of every row into RecordingPackages as strings, with no isActive filter.
     * On failure it prints the exception message and returns the rows read so far.
     */
    public ArrayList<RecordingPackages> getRecording(JSONArray jsonArray) {


        ArrayList<RecordingPackages> recordings=new ArrayList<>();
        try {
            for(int x=0;x<jsonArray.length();x++){
                JSONObject jsonObject = jsonArray.getJSONObject(x);
                RecordingPackages recordingPackages=new RecordingPackages();
                recordingPackages.setId(""+jsonObject.get("id"));
                recordingPackages.setName(""+jsonObject.get("name"));
                recordings.add(recordingPackages);
            }
        } catch (Exception e) {
            System.out.println("Exception in handling json Recording object"
                    + e.getMessage());
        }

        return recordings;

    }


    /**
     * Groups active dashboard title rows by their courseID. Each course maps to the titles in the
     * order they appear in the array, not sorted by orderBy; the orderBy value is only stored on
     * each item.
     */
    public HashMap<Integer,ArrayList<dashBoardCourseTitle>> getDashBoardCourseTitle(JSONArray jArray) {

        HashMap<Integer,ArrayList<dashBoardCourseTitle>> hashMap=new HashMap<>();

        try {

            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);
                // Inactive rows are skipped before any parsing, so a malformed inactive row cannot
                // stop the loop.
                if (json_data.get("isActive").toString().equals("1")) {
                    dashBoardCourseTitle dashBoardCourseTitl = new dashBoardCourseTitle();
                    dashBoardCourseTitl.setId(Integer.parseInt("" + json_data.get("id")));
                    dashBoardCourseTitl.setName("" + json_data.get("name"));
                    dashBoardCourseTitl.setDisplayType("" + json_data.get("tableCell"));
                    dashBoardCourseTitl.setRowHeight(""+json_data.get("rowHeight"));
                    dashBoardCourseTitl.setRowRadius(""+json_data.get("rowRadius"));
                    // orderBy is stored as the item's order for later sorting; a non-numeric value
                    // throws and stops all remaining rows.
                    dashBoardCourseTitl.setOrder(Integer.parseInt(""+json_data.get("orderBy")));
                    dashBoardCourseTitl.setRowPadding(""+json_data.get("rowPadding"));

                    // Looks up the list for this course, creating and storing a new one on first
                    // sight. For example, rows with courseID 2, 5, 2 give two keys: 2 with two
                    // titles and 5 with one.
                    if (hashMap.containsKey(Integer.parseInt(""+json_data.get("courseID"))))
                    {
                        ArrayList<dashBoardCourseTitle> arr = hashMap
                                .get(Integer.parseInt(""+json_data.get("courseID")));
                        arr.add(dashBoardCourseTitl);
                    }
                    else
                    {
                        ArrayList<dashBoardCourseTitle> arr = new ArrayList<>();
                        arr.add(dashBoardCourseTitl);
                        hashMap.put(Integer.parseInt(""+json_data.get("courseID")),arr);
                    }

                }
            }
        } catch (Exception e) {
            System.out.println("Exception in handling json DashBoardCourseTitle object "
                    + e.getMessage());
        }

        return hashMap;
    }


    /**
     * Groups active dashboard value rows by titleID, so each dashboard title from
     * getDashBoardCourseTitle can find its items. Lists keep array order; orderBy is stored on
     * each value for sorting.
     */
    public HashMap<Integer, ArrayList<DashBoardValues>> getDashBoardValues(JSONArray jArray) {

        HashMap<Integer,ArrayList<DashBoardValues>> hashMap=new HashMap<>();


        try {
            System.out.println("json length is " + jArray.length());
            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);
                if (json_data.get("isActive").toString().equals("1")) {



                    DashBoardValues dashBoardValue = new DashBoardValues();
                    // orderBy must be numeric; parseInt failing here ends parsing, and the map
                    // keeps only the groups built so far.
                    dashBoardValue.setOrder(Integer.parseInt(""+json_data.get("orderBy")));
                    dashBoardValue.setName("" + json_data.get("name"));
                    dashBoardValue.setIcon("" + json_data.get("icon"));
                    dashBoardValue.setSaleText("" + json_data.get("saleText"));
                    // Stores the "function" field through setOnCLick, while
                    // getStickyDashBoardValues stores the same key through setFunction, so the two
                    // callers read it from different getters.
                    dashBoardValue.setOnCLick(json_data.get("function") + "");
                    dashBoardValue.setUrl(json_data.get("url") + "");
                    dashBoardValue.setImageRadius("" + json_data.get("imageRadius"));
                    dashBoardValue.setBgColor(""+json_data.get("bgColor"));

                    // Adds to the existing list for this titleID, or starts a new one-element list
                    // the first time the titleID appears.
                    if (hashMap.containsKey(Integer.parseInt(""+json_data.get("titleID"))))
                    {
                        System.out.println("after list is " + json_data.get("titleID"));
                        ArrayList<DashBoardValues> arr = hashMap
                                .get(Integer.parseInt(""+json_data.get("titleID")));
                        arr.add(dashBoardValue);

                    }
                    else
                    {
                        ArrayList<DashBoardValues> arr = new ArrayList<>();
                        arr.add(dashBoardValue);
                        hashMap.put(Integer.parseInt(""+json_data.get("titleID")),arr);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in handling json Value object "
                    + e.getMessage());
        }

        return hashMap;
    }

    /**
     * Builds the list of active faculty entries with id, name, display order, image, subject and
     * class info. Array order is kept; the orderBy value is stored for the caller.
     */
    public ArrayList<srpFaculty> getSrpFacultyList(JSONArray jsonArray) {

        ArrayList<srpFaculty> srpfaculties=new ArrayList<>();
        try {
            for(int x=0;x<jsonArray.length();x++){
                JSONObject FacultyInfoJSonObject = jsonArray.getJSONObject(x);
                // Rows whose isActive is anything other than 1 or "1" are left out.
                if (FacultyInfoJSonObject.get("isActive").toString().equals("1")) {
                    srpFaculty srpFaculty = new srpFaculty();
                    srpFaculty.setId(Integer.parseInt("" + FacultyInfoJSonObject.get("id")));
                    srpFaculty.setName("" + FacultyInfoJSonObject.get("name"));
                    srpFaculty.setOrderShow(Integer.parseInt(""+FacultyInfoJSonObject.get("orderBy")));
                    srpFaculty.setImage(""+FacultyInfoJSonObject.get("image"));
                    srpFaculty.setSubject(""+FacultyInfoJSonObject.get("subject"));
                    srpFaculty.setClassInfo(""+FacultyInfoJSonObject.get("classInfo"));
                    srpfaculties.add(srpFaculty);
                }
            }

        } catch (Exception e) {
            System.out.println("Exception in handling json srp Faculites Object"
                    + e.getMessage());
        }

        return srpfaculties;
    }

    /**
     * Groups active city rows by the faculty id in facID, giving each faculty its list of cities
     * in array order. Any parse failure stops the walk silently and returns the partial map.
     */
    public HashMap<Integer,ArrayList<srpCity>> getSrpCitiesList(JSONArray jsonArray)  {

        HashMap<Integer,ArrayList<srpCity>> hashMap=new HashMap<>();

        try {

            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject json_data = jsonArray.getJSONObject(x);
                if (json_data.get("isActive").toString().equals("1")) {
                    srpCity srpCities = new srpCity();
                    srpCities.setId(Integer.parseInt("" + json_data.get("id")));
                    srpCities.setName("" + json_data.get("name"));
                    srpCities.setCityimage(""+json_data.get("cityImage"));
                    srpCities.setOrderShow(Integer.parseInt("" + json_data.get("orderBy")));;


                    // facID is parsed from text each time; a missing or non-numeric facID throws
                    // here and ends the loop.
                    if (hashMap.containsKey(Integer.parseInt(""+json_data.get("facID"))))
                    {
                        ArrayList<srpCity> arr = hashMap
                                .get(Integer.parseInt(""+json_data.get("facID")));
                        arr.add(srpCities);
                    }
                    else
                    {
                        ArrayList<srpCity> arr = new ArrayList<>();
                        arr.add(srpCities);
                        hashMap.put(Integer.parseInt(""+json_data.get("facID")),arr);
                    }

                }
            }
        } catch (Exception e) {

        }

        return hashMap;
    }

    /**
     * Groups date slots by cityID and flags each slot as booked when its id appears among the
     * dateID values of bookedArrays. Unlike the city and faculty parsers, no isActive filter is
     * applied.
     */
    public  HashMap<Integer,ArrayList<srpDates>> getSrpDatesValue(JSONArray jArray,JSONArray bookedArrays){

        HashMap<Integer,ArrayList<srpDates>> hashMap=new HashMap<>();
        ArrayList<Integer> bookedArray=new ArrayList<>();

        try {

            // The booked ids are collected first so that each date row below can be checked
            // against the full set. If bookedArrays fails to parse, no dates are read at all.
            for (int x = 0; x < bookedArrays.length(); x++) {
                JSONObject json_data = bookedArrays.getJSONObject(x);
                bookedArray.add(Integer.parseInt("" + json_data.get("dateID")));
            }
                    // Each row of jArray becomes one srpDates entry; id, orderBy and cityID must
                    // be numeric or the rest of the rows are dropped.
                    for (int x = 0; x < jArray.length(); x++) {
                        JSONObject json_data = jArray.getJSONObject(x);
                        srpDates srpdates = new srpDates();
                        srpdates.setId(Integer.parseInt("" + json_data.get("id")));
                        srpdates.setName("" + json_data.get("name"));
                        srpdates.setOrderShow(Integer.parseInt("" + json_data.get("orderBy")));;
                        srpdates.setAmount(""+json_data.get("amount"));
                        // A plain list lookup. With booked dateIDs [4, 9], a date with id 4 gets
                        // booked 1 and a date with id 5 gets booked 0.
                        if(bookedArray.contains(Integer.parseInt(""+json_data.get("id")))){
                            srpdates.setBooked(1);
                        }
                        else {
                            srpdates.setBooked(0);
                        }

                        // Same get-or-create grouping as the other parsers, keyed here by cityID.
                        if (hashMap.containsKey(Integer.parseInt(""+json_data.get("cityID"))))
                        {
                            ArrayList<srpDates> arr = hashMap
                                    .get(Integer.parseInt(""+json_data.get("cityID")));
                            arr.add(srpdates);
                        }
                        else
                        {
                            ArrayList<srpDates> arr = new ArrayList<>();
                            arr.add(srpdates);
                            hashMap.put(Integer.parseInt(""+json_data.get("cityID")),arr);
                        }

                    }
        } catch (Exception e) {

        }


        return hashMap;
    }

    /**
     * Builds a Packages object for each active row, passing twelve string fields straight to the
     * constructor, and returns them in array order.
     */
    public ArrayList<Packages> getPackagesArrayList(JSONArray jsonArray) {

        ArrayList<Packages> packagesArrayList=new ArrayList<>();
        try {


            for (int i=0;i<jsonArray.length();i++){
                JSONObject packageJsonObject= jsonArray.getJSONObject(i);
                if(packageJsonObject.get("isActive").toString().equals("1")){
                    // Every field is read with getString, so one missing key such as discountCode
                    // throws. The catch then drops this package and all later ones.
                    Packages packages=new Packages(
                            packageJsonObject.getString("id"),
                            packageJsonObject.getString("name"),
                            packageJsonObject.getString("description"),
                            packageJsonObject.getString("amount"),
                            packageJsonObject.getString("details"),
                            packageJsonObject.getString("validity"),
                            packageJsonObject.getString("orderBy"),
                            packageJsonObject.getString("isPurchased"),
                            packageJsonObject.getString("discount"),
                            packageJsonObject.getString("discountCode"),
                            packageJsonObject.getString("courseID"),
                            packageJsonObject.getString("icon")
                    );

                    packagesArrayList.add(packages);
                }
            }
        }
        catch (Exception e){


        }

        return packagesArrayList;

    }

    /**
     * Parses the array but keeps only the last row, since a new Blog replaces the previous one on
     * each pass. An empty array returns null.
     */
    public Blog getSingleBlog(JSONArray jArray) {

        Blog blog=null;

        try {

            // With two rows, the result is the second blog; the first is built and then discarded.
            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);

                blog= new Blog();
                blog.setId(Integer.parseInt("" + json_data.get("id")));

                blog.setName(json_data.getString("name"));
                blog.setImage(json_data.getString("image"));
                blog.setIntro(json_data.getString("intro"));
                blog.setFullText(json_data.getString("fullText"));
                blog.setDate(json_data.getString("date"));
            }
        } catch (JSONException e) {
            Log.d("exp",e.getMessage());
        }

        return blog;
    }

    /**
     * Adds video rows to a map keyed by subject name, which keeps insertion order. The map is
     * passed in, so repeated calls can pile pages of results into the same map; null starts a new
     * one.
     */
    public LinkedHashMap<String,ArrayList<McqTabValues>> getVideoList(LinkedHashMap<String,ArrayList<McqTabValues>> linkedHashMap,JSONArray tempArray,HashMap<String,Integer> hashMap) {

        ArrayList<McqTabValues> videos=new ArrayList<>();

        ConstantSubjectsName constantSubjectsName=new ConstantSubjectsName();

        // Lets the first call pass null and later calls pass the map returned earlier.
        if(linkedHashMap==null){
            linkedHashMap=new LinkedHashMap<>();
        }


        try {

                for (int x = 0; x < tempArray.length(); x++) {
                    JSONObject json_data = tempArray.getJSONObject(x);


                    McqTabValues video = new McqTabValues();
                    video.setSubjectId(json_data.getInt("sectionID"));
                    // The name carries a rating suffix after the ".::." separator, so "Anatomy
                    // Intro" becomes "Anatomy Intro.::.5.0". Readers of the name must split on
                    // ".::." to get the plain title.
                    video.setName(json_data.getString("name")+".::."+5.0);
                    video.setId(json_data.getInt("id"));
                    video.setImage(json_data.getString("image"));
                    video.setDuration(json_data.getString("duration"));

                    video.setStatusText(json_data.getString("statusText"));
                    // The download status is looked up in the caller's map using the status text
                    // as key, so the map must hold an entry for every status text the server
                    // sends.
                    video.setDownloadStatus(hashMap.get(video.getStatusText()));

                    // The subject name comes from ConstantSubjectsName's table using sectionID. An
                    // id missing from that table yields null, and those videos are grouped under a
                    // null key, which LinkedHashMap allows.
                    String subjectName=constantSubjectsName.hashMap.get(video.getSubjectId());

                    // Existing subject lists grow in place. New subjects are appended at the end
                    // of the map's iteration order, so subjects appear in the order first met
                    // across all calls.
                    if(linkedHashMap.containsKey(subjectName)){
                        ArrayList<McqTabValues> arr = linkedHashMap
                                .get(subjectName);
                        arr.add(video);
                    }
                    else
                    {
                        ArrayList<McqTabValues> arr = new ArrayList<>();
                        arr.add(video);
                        linkedHashMap.put(subjectName,arr);
                    }


                }



        } catch (Exception e) {

        }

        return linkedHashMap;
    }

    /**
     * Returns active blog entries with all their fields in array order. An inactive row is
     * skipped; a malformed active row ends the parse.
     */
    public ArrayList<Blog> getBlogsArrayList(JSONArray jArray) {

        ArrayList<Blog> events=new ArrayList<>();


        try {

            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);

                if (json_data.get("isActive").toString().equals("1")) {


                    Blog blog = new Blog();
                    blog.setId(Integer.parseInt("" + json_data.get("id")));
                    blog.setName("" + json_data.get("name"));
                    blog.setOrderShow(Integer.parseInt(""+json_data.get("orderBy")));
                    blog.setImage("" + json_data.get("image"));
                    blog.setCourseId(Integer.parseInt(""+json_data.get("courseID")));
                    blog.setDate(""+json_data.get("date"));
                    blog.setIntro(""+json_data.get("intro"));
                    blog.setFullText(""+json_data.get("fullText"));
                    events.add(blog);


                }
            }

        } catch (Exception e) {

        }

        return events;
    }

    /**
     * Builds one BookCategory per category, each holding its books with ratings and reviews.
     * appCategory gives category names by position and data holds a parallel array of objects. For
     * example, appCategory ["Surgery"] with data [{"Surgery":[...]}] yields one category whose
     * books come from data[0]'s "Surgery" array.
     */
    public ArrayList<BookCategory> getBookArray(JSONObject jsonObject,int courseId) {


        ArrayList<BookCategory> bookCategories=new ArrayList<>();
        try {
            JSONArray categoryNames=jsonObject.getJSONArray("appCategory");
            // The value is not kept, but getString still throws when cartItems is absent, so a
            // response without it produces an empty list.
            jsonObject.getString("cartItems");
            JSONArray categoryData=jsonObject.getJSONArray("data");
            for (int i=0;i<categoryData.length();i++){
                BookCategory bookCategory=new BookCategory();
                // The category name at index i is paired with data[i]. If appCategory is shorter
                // than data, get(i) throws and the catch returns the categories built so far.
                bookCategory.setBookCategory(categoryNames.get(i)+"");
                bookCategory.setOrderShow(i);
                bookCategory.setCourseId(courseId);
                bookCategory.setId(categoryNames.get(i)+"");


                JSONObject jsonObject1=categoryData.getJSONObject(i);
                ArrayList<BookSearch> bookSearches=new ArrayList<>();



                // The book array sits under a key equal to the category name, so names must match
                // exactly between appCategory and data.
                JSONArray jsonArray=jsonObject1.getJSONArray(bookCategory.getBookCategory());

                for (int a=0;a<jsonArray.length();a++){
                    JSONObject bookSearchJsonObject=jsonArray.getJSONObject(a);
                    BookSearch bookSearch=new BookSearch();
                    bookSearch.setBooks_id(""+bookSearchJsonObject.get("books_id"));
                    bookSearch.setBooks_title(""+bookSearchJsonObject.get("books_title"));
                    bookSearch.setBookUniqueId(""+bookSearchJsonObject.get("bookUniqueId"));
                    bookSearch.setPrice(""+bookSearchJsonObject.get("price"));
                    bookSearch.setDescription(""+bookSearchJsonObject.get("description"));
                    bookSearch.setDiscount(""+bookSearchJsonObject.get("discount"));

                    bookSearch.setBook_cashback(""+bookSearchJsonObject.get("book_cashback"));
                    bookSearch.setBookStock(""+bookSearchJsonObject.get("bookStock"));
                    bookSearch.setEdition(""+bookSearchJsonObject.get("edition"));
                    bookSearch.setIsbn10(""+bookSearchJsonObject.get("isbn10"));
                    bookSearch.setIsbn13(""+bookSearchJsonObject.get("isbn13"));

                    bookSearch.setPublishingDate(""+bookSearchJsonObject.get("publishingDate"));

                    bookSearch.setBookDimensions(""+bookSearchJsonObject.get("bookDimensions"));

                    bookSearch.setNumberOfPages(""+bookSearchJsonObject.get("numberOfPages"));

                    bookSearch.setBookInCart(""+bookSearchJsonObject.get("bookInCart"));
                    bookSearch.setPublisherName(""+bookSearchJsonObject.get("publisherName"));
                    bookSearch.setLanguage(""+bookSearchJsonObject.get("language"));
                    bookSearch.setAuthor_description(""+bookSearchJsonObject.get("author_description"));
                    bookSearch.setAuthor_designation(""+bookSearchJsonObject.get("author_designation"));
                    bookSearch.setAuthor_name(""+bookSearchJsonObject.get("author_name"));

                    ArrayList<String> strings=new ArrayList<>();
                    // The cast assumes images is a JSON array. A string or null value there throws
                    // ClassCastException, which is caught along with everything else.
                    JSONArray arrayString=(JSONArray)bookSearchJsonObject.get("images");
                    for (int q=0;q<arrayString.length();q++){
                        strings.add(""+arrayString.get(q));
                    }

                    bookSearch.setImages(strings);

                    ArrayList<ReviewBook> reviewBooks=new ArrayList<>();
                    // Rating fields are read only when star1 is present. All of star2 through
                    // star5, total_reviews, average and percentage must then be present and
                    // numeric, or the whole parse stops.
                    if(bookSearchJsonObject.has("star1")){
                        bookSearch.setStar1(Integer.parseInt(""+bookSearchJsonObject.get("star1")));
                        bookSearch.setStar2(Integer.parseInt(""+bookSearchJsonObject.get("star2")));
                        bookSearch.setStar3(Integer.parseInt(""+bookSearchJsonObject.get("star3")));
                        bookSearch.setStar4(Integer.parseInt(""+bookSearchJsonObject.get("star4")));
                        bookSearch.setStar5(Integer.parseInt(""+bookSearchJsonObject.get("star5")));
                        bookSearch.setTotal_reviews(Integer.parseInt(""+bookSearchJsonObject.get("total_reviews")));
                        bookSearch.setAverage(Float.parseFloat(""+bookSearchJsonObject.get("average")));
                        bookSearch.setPercentage(Integer.parseInt(""+bookSearchJsonObject.get("percentage")));
                        // Review rows are read only for books that already have star counts;
                        // otherwise the book keeps an empty review list.
                        if(bookSearchJsonObject.has("rate_review")){
                            JSONArray jsonArray1=(JSONArray)bookSearchJsonObject.get("rate_review");

                            for (int b=0;b<jsonArray1.length();b++){
                                JSONObject jsonObject2=jsonArray1.getJSONObject(b);
                                ReviewBook reviewBook=new ReviewBook();
                                reviewBook.setMessage(jsonObject2.getString("message"));
                                reviewBook.setRating(Integer.parseInt(jsonObject2.getString("rating")));
                                reviewBook.setId(Integer.parseInt(jsonObject2.getString("review_id")));
                                reviewBooks.add(reviewBook);
                            }


                        }

                    }
                    // The display order is the book's position within its category: 0 for the
                    // first, 1 for the next, and so on.
                    bookSearch.setOrderShow(a);
                    bookSearch.setReviewBooks(reviewBooks);
                    bookSearches.add(bookSearch);
                }




                bookCategory.setBookArrayList(bookSearches);

                bookCategories.add(bookCategory);

            }

        }
        catch (Exception e){

        }

        return bookCategories;

    }

    /**
     * Reads the cart response into an OrderDetailEcommerce with its items and order totals.
     * Parsing proceeds only when status[0].message is exactly "success"; otherwise the returned
     * object is new and has no cart list set.
     */
    public OrderDetailEcommerce getALLAddToCartList(JSONObject jsonObject2) {
        OrderDetailEcommerce toCart=new OrderDetailEcommerce();
        ArrayList<AddToCart> addToCarts=new ArrayList<>();
        try {

            // The status check reads the first status entry only; an empty status array throws
            // JSONException and returns the empty object.
            JSONArray jsonArray=jsonObject2.getJSONArray("status");
            JSONObject jsonObjectCartStatus= jsonArray.getJSONObject(0);
            String s=jsonObjectCartStatus.get("message")+"";

            // An exact match is required, so "Success" or "success!" count as failure here, unlike
            // getEcomCheckOut's substring test.
            if(s.equals("success")){

                JSONArray cartItems=jsonObject2.getJSONArray("data");
                for (int i=0;i<cartItems.length();i++){
                    AddToCart addToCart=new AddToCart();
                    JSONObject jsonObject=cartItems.getJSONObject(i);
                    addToCart.setId(jsonObject.get("id")+"");
                    addToCart.setBook_id(jsonObject.get("book_id")+"");
                    addToCart.setUser_id(Integer.parseInt(jsonObject.get("user_id")+""));
                    addToCart.setPay_amount(jsonObject.get("pay_amount")+"");
                    addToCart.setBook_quantity(Integer.parseInt(jsonObject.get("book_quantity")+""));

                    addToCart.setDiscount(Integer.parseInt(jsonObject.get("discount")+""));
                    addToCart.setUseCashBack(Integer.parseInt(jsonObject.get("useCashback")+""));
                    // Both bookCashback and book_cashback are required, and the book_cashback
                    // value set later replaces this one on the item.
                    addToCart.setBookCashBack(Integer.parseInt(jsonObject.get("bookCashback")+""));

                    addToCart.setDate(jsonObject.get("date")+"");
                    addToCart.setStatus(Integer.parseInt(jsonObject.get("status")+""));
                    addToCart.setBookOrderId(jsonObject.get("bookOrderID")+"");
                    addToCart.setBookTitle(jsonObject.get("book_title")+"");
                    addToCart.setBookCashBack(Integer.parseInt(jsonObject.get("book_cashback")+""));
                    addToCart.setBookPrice(jsonObject.get("book_price")+"");
                    addToCart.setBookStock(Integer.parseInt(jsonObject.get("book_stock")+""));
                    addToCart.setOrderMaxBooks(Integer.parseInt(jsonObject.get("order_max_book")+""));
                    addToCart.setLanguage(""+jsonObject.get("language"));

                    // bookUniqueId marks rows that also carry author details. Rows without it keep
                    // only the language read above.
                    if(jsonObject.has("bookUniqueId")) {
                        addToCart.setBookUniqueId("" + jsonObject.get("bookUniqueId"));
                        addToCart.setLanguage("" + jsonObject.get("language"));
                        addToCart.setAuthor_description("" + jsonObject.get("author_description"));
                        addToCart.setAuthor_designation("" + jsonObject.get("author_designation"));
                        addToCart.setAuthor_name("" + jsonObject.get("author_name"));
                    }

                    ArrayList<String> strings=new ArrayList<>();
                    JSONArray arrayString=(JSONArray)jsonObject.get("images");
                    for (int q=0;q<arrayString.length();q++){
                        strings.add(""+arrayString.get(q));
                    }

                    addToCart.setImages(strings);

                    addToCarts.add(addToCart);

                }


                // Totals come from the first orderDetail entry. A missing array or a non-numeric
                // value here leaves the cart items unattached, since setAddToCarts runs only after
                // these lines.
                JSONArray orderDetailItems=jsonObject2.getJSONArray("orderDetail");
                JSONObject jsonObject=orderDetailItems.getJSONObject(0);


                toCart.setTotalOrderPayment(Integer.parseInt(jsonObject.get("totalOrderPayment")+""));
                toCart.setDeliveryCharges(Integer.parseInt(jsonObject.get("deliveryCharges")+""));
                toCart.setUsedPrepCash(Integer.parseInt(jsonObject.get("usedPrepCash")+""));
                toCart.setIssuedPrepCash(Integer.parseInt(jsonObject.get("issuedPrepCash")+""));
                toCart.setMaxAmountDeliveryCharges(Integer.parseInt(jsonObject.get("maximumAmountDeliveryCharge")+""));
                toCart.setDeliveryMessage(""+jsonObject.get("deliveryDayMessage"));
                toCart.setNewPrepCashMessage(""+jsonObject.get("newPrepCashMessage"));
                // The item list is attached last. The caller can tell a fully parsed response from
                // a partial one by whether the list is set.
                toCart.setAddToCarts(addToCarts);
            }
        }
        catch (JSONException e){

        }

        return toCart;
    }


    /**
     * Lists the user's past orders, each with its ordered items and their images. It only parses
     * when status[0].message equals "success"; otherwise it returns an empty list.
     */
    public   ArrayList<MyOrdersEcom> getMyOrdersEcom(JSONObject jsonObject2) {
        ArrayList<MyOrdersEcom> ordersArrayList=new ArrayList<>();
        try {

            JSONArray jsonArray=jsonObject2.getJSONArray("status");
            JSONObject jsonObjectCartStatus= jsonArray.getJSONObject(0);
            String s=jsonObjectCartStatus.get("message")+"";

            // This mirrors the cart parser's gate. The "data" array is read only after the success
            // check passes.
            if(s.equals("success")){

                JSONArray jsonArrayData=jsonObject2.getJSONArray("data");
                for (int i=0;i<jsonArrayData.length();i++) {
                    JSONObject json_data = jsonArrayData.getJSONObject(i);

                    MyOrdersEcom temp = new MyOrdersEcom();

                    temp.setOrderNumber(""+json_data.getString("orderNumber"));
                    temp.setDate(""+json_data.getString("date"));
                    temp.setTrackingID(json_data.getString("trackingID"));
                    temp.setDeliveryString(json_data.getString("delivery_status_id"));
                    temp.setTotalPayment(json_data.getString("totalPayment"));




                    // Each order's items are parsed in full before the order is added, so a
                    // failing item drops its whole order and every later one.
                    JSONArray cartIteArray=json_data.getJSONArray("cartItem");
                    ArrayList<CartItemsEcomOrder> cartItem=new ArrayList<>();
                    for (int j=0;j<cartIteArray.length();j++) {
                        CartItemsEcomOrder temp1 = new CartItemsEcomOrder();
                        JSONObject json_data1 = cartIteArray.getJSONObject(j);
                        temp1.setId(Integer.parseInt(""+json_data1.get("id")));

                        temp1.setBookId(Integer.parseInt(""+json_data1.get("book_id")));
                        temp1.setUserId(Integer.parseInt(""+json_data1.get("user_id")));
                        temp1.setPayAmount(Integer.parseInt(""+json_data1.get("pay_amount")));

                        temp1.setBookQuantity(Integer.parseInt(""+json_data1.get("book_quantity")));
                        temp1.setDiscount(Integer.parseInt(""+json_data1.get("discount")));
                        temp1.setDeliveryStatus(json_data1.get("delivery_status")+"");

                        temp1.setBookTitle(json_data1.get("bookTitle")+"");

                        // images must be a JSON array. Its entries are turned into strings with ""
                        // + value.
                        JSONArray jsonArray1=(JSONArray)json_data1.get("images");
                        ArrayList<String> back=new ArrayList<>();
                        for(int k=0;k<jsonArray1.length();k++){
                            back.add(""+jsonArray1.get(k));
                        }

                        temp1.setImages(back);

                        cartItem.add(temp1);
                    }

                    temp.setCartItemsEcomOrders(cartItem);
                    ordersArrayList.add(temp);
                }
            }
        }
        catch (JSONException e){

        }

        return ordersArrayList;
    }

    /**
     * Reports whether checkout succeeded by testing status[0].message. Missing fields leave the
     * message empty, which counts as failure.
     */
    public boolean getEcomCheckOut(JSONObject jsonObject2) {

        String message="";
        try {

            JSONArray jsonArray=jsonObject2.getJSONArray("status");
            JSONObject jsonObject=jsonArray.getJSONObject(0);

            message=""+jsonObject.get("message");


        } catch (JSONException e) {

        }
        // A substring test, so "success" and "payment success" both return true.
        if(message.contains("success")){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Reads every row into a User, including the API key and auth token. It returns the list,
     * possibly empty when the first row fails.
     */
    public ArrayList<User> getUser(JSONArray jArray) {

        ArrayList<User> user=new ArrayList<>();
        try {
            for (int x = 0; x < jArray.length(); x++) {

                JSONObject json_data = jArray.getJSONObject(x);

                User useru = new User();
                useru.setCourseId(Integer.parseInt(""+json_data.get("courseID")));
                useru.setFullName(""+json_data.get("fullname"));
                useru.setPhone(""+json_data.get("phone"));
                useru.setEmail(""+json_data.get("email"));
                useru.setPrepCash(Integer.parseInt(""+json_data.get("prepcash")));
                useru.setId(Integer.parseInt("" + json_data.get("userID")));
                useru.setApiKey(json_data.getString("apiKey"));
                useru.setAuthToken(json_data.getString("AUTH_TOKEN"));
                // optInt gives 0 when row_id is missing or not a number, so the row id is the only
                // field here that cannot stop the parse.
                useru.setRowID(json_data.optInt("row_id"));

                user.add(useru);

            }
        }
        catch (JSONException e){
            // A null message from the exception would be passed straight to Log.v; both catch
            // blocks keep the users already added.
            Log.v("exp@@@",e.getMessage());
        }
        catch (Exception e){
            Log.v("exp@@@",e.getMessage());
        }



        return user;
    }
    /**
     * Builds a User from a flat response when its status reads "true". It returns null when status
     * is anything else or when a field fails to parse.
     */
    public User getUserDetails(JSONObject jsonObject) {

        User useru=null;


        try {

            // The status is compared as text, so both the JSON boolean true and the string "true"
            // pass.
            if((""+jsonObject.get("status")).equals("true")){


                    useru = new User();
                    useru.setCourseId(Integer.parseInt(""+jsonObject.get("courseID")));
                    useru.setFullName(""+jsonObject.get("fullname"));
                    useru.setPhone(""+jsonObject.get("phone"));
                    useru.setEmail(""+jsonObject.get("email"));
                    useru.setPrepCash(Integer.parseInt(""+jsonObject.get("prepcash")));
                    useru.setId(Integer.parseInt("" + jsonObject.get("userID")));


            }

        }
        catch (Exception e){
            // Setting null here means a half-filled User is never returned: any failure after
            // construction discards it.
            useru=null;
        }

        return useru;
    }




    /**
     * Builds the paper's overall analysis from the first row of value. It also prepares
     * ready-to-run multi-row INSERT statements for the rank table, chart titles, chart values and
     * leaderboard, each stored on the result only when it has rows.
     */
    public OverallAnalysis getOverAllAnalysis(JSONArray value,String paperId,JSONArray rankTable,JSONArray leader,JSONObject objectChartData,String studyPlanId) {

        OverallAnalysis overallAnalysis=new OverallAnalysis();

        try {
            // Only the first analysis row is used; an empty array throws and returns a result with
            // nothing set.
            JSONObject analysisJsonObject=value.getJSONObject(0);
            overallAnalysis.setPaperId(paperId);

            // A missing marksObtained is stored as the text "none" so readers can tell it apart
            // from a score. The other optional stats stay unset.
            if(analysisJsonObject.has("marksObtained"))
                overallAnalysis.setMarksObtained(""+analysisJsonObject.get("marksObtained"));
            else {
                overallAnalysis.setMarksObtained("none");
            }

            if(analysisJsonObject.has("totalMarks"))
                overallAnalysis.setTotalMarks(""+analysisJsonObject.get("totalMarks"));


            // The study plan id is carried in the rank string after ".::.". For example, rank 12
            // with plan "7" becomes "12.::.7".
            if(analysisJsonObject.has("myRank"))
                overallAnalysis.setMyRank(analysisJsonObject.get("myRank")+"."+"::."+studyPlanId);


            if(analysisJsonObject.has("myPercentageMarks"))
                overallAnalysis.setMyPercentageMarks(""+analysisJsonObject.get("myPercentageMarks"));

            if(analysisJsonObject.has("totalTestTakers"))
                overallAnalysis.setTotalTestTakers(""+analysisJsonObject.get("totalTestTakers"));

            if(analysisJsonObject.has("totalAttempted"))
                overallAnalysis.setTotalAttempted(""+analysisJsonObject.get("totalAttempted"));

            if(analysisJsonObject.has("accuracy"))
                overallAnalysis.setAccuracy(""+analysisJsonObject.get("accuracy"));

            if(analysisJsonObject.has("myPercentile"))
                overallAnalysis.setMyPercentile(""+analysisJsonObject.get("myPercentile"));

            if(analysisJsonObject.has("topperMarks"))
                overallAnalysis.setTopperMarks(""+analysisJsonObject.get("topperMarks"));

            if(analysisJsonObject.has("guessed"))
                overallAnalysis.setGuessed(""+analysisJsonObject.get("guessed"));


            // status, message and timeTaken are required. If any is missing, none of the INSERT
            // strings below are built.
            overallAnalysis.setStatus(Integer.parseInt(""+analysisJsonObject.get("status")));
            overallAnalysis.setMessage(""+analysisJsonObject.get("message"));
            overallAnalysis.setTimeTaken(""+analysisJsonObject.get("timeTaken"));

            // The message is copied into Analysis's static field, where it stays visible to other
            // code until the next call replaces it.
            Analysis.message=overallAnalysis.getMessage();
            String insertRank="";
            // A null or empty rankTable leaves the rank INSERT string unset rather than empty.
            if(rankTable!=null && rankTable.length()>0){
                for (int i=0;i<rankTable.length();i++){
                    JSONObject jsonObject1=rankTable.getJSONObject(i);
                    RankAnalysisTable rankAnalysisTable=new RankAnalysisTable();
                    rankAnalysisTable.setPercentage(jsonObject1.getInt("percentage"));
                    rankAnalysisTable.setCorrect(jsonObject1.getString("correct"));
                    rankAnalysisTable.setIncorrect(jsonObject1.getString("incorrect"));
                    rankAnalysisTable.setMarks(jsonObject1.getString("marks"));
                    rankAnalysisTable.setRank(jsonObject1.getString("rank"));

                    // The statement header is written once, before the first tuple; later rows
                    // only append tuples.
                    if(i==0){
                        insertRank="INSERT into rankAnalysisTable (paperId,percentage,rank,marks,correct,incorrect) values";
                    }

                    // Text columns go through sqlEscapeString, which adds single quotes and
                    // doubles any quote inside. A rank of "1st" becomes '1st' and "O'Neil" becomes
                    // 'O''Neil'.
                    insertRank=insertRank+" ("+DatabaseUtils.sqlEscapeString(overallAnalysis.getPaperId())+","+rankAnalysisTable.getPercentage()+","+DatabaseUtils.sqlEscapeString(rankAnalysisTable.getRank())+","+DatabaseUtils.sqlEscapeString(rankAnalysisTable.getMarks())+","+
                            DatabaseUtils.sqlEscapeString(rankAnalysisTable.getCorrect())+","+DatabaseUtils.sqlEscapeString(rankAnalysisTable.getIncorrect())+"),";


                }
                // Removes the trailing comma left by the last tuple. "... values (a),(b)," becomes
                // "... values (a),(b)".
                if(!insertRank.equals("")){
                    insertRank=insertRank.substring(0,insertRank.length()-1);
                    overallAnalysis.setInsertRankString(insertRank);
                }

            }


            // Chart data is optional. When objectChartData is present, titles and values must both
            // exist, or the leaderboard below is skipped as well.
            if(objectChartData!=null){
               JSONArray arrayTitles=objectChartData.getJSONArray("titles");

               String insertChartTitle="";
                for (int i=0;i<arrayTitles.length();i++){
                    JSONObject jsonObject1=arrayTitles.getJSONObject(i);
                    AnalysisGraphTitles titles=new AnalysisGraphTitles();
                    titles.setId(jsonObject1.getInt("id"));
                    titles.setName(jsonObject1.getString("name"));
                    titles.setIsActive(jsonObject1.getInt("isActive"));

                    if(i==0){
                        insertChartTitle="INSERT into chartDataTitles (paperId,id,name,isActive) values";
                    }

                    insertChartTitle=insertChartTitle+" ("+DatabaseUtils.sqlEscapeString(overallAnalysis.getPaperId())+","+titles.getId()+","+DatabaseUtils.sqlEscapeString(titles.getName())+",'"+titles.getIsActive()+"'),";

                }
                if(!insertChartTitle.equals("")){
                    insertChartTitle=insertChartTitle.substring(0,insertChartTitle.length()-1);
                    overallAnalysis.setInsertChartDataTitle(insertChartTitle);
                }

                // Values are walked by the titles' count, so the values array must have at least
                // as many entries as titles. With 3 titles and 2 values, getJSONObject(2) throws
                // and the leaderboard is never built.
                JSONArray arrayValue=objectChartData.getJSONArray("values");
                String insertChartValues="";
                for (int i=0;i<arrayTitles.length();i++){
                    JSONObject jsonObject1=arrayValue.getJSONObject(i);
                    AnalysisGraphValues graphValues=new AnalysisGraphValues();
                    graphValues.setGraphID(jsonObject1.getInt("graphID"));
                    graphValues.setYou(jsonObject1.getInt("you"));
                    graphValues.setTopper(jsonObject1.getDouble("topper"));
                    graphValues.setAvg(jsonObject1.getInt("avg"));
                    graphValues.setMaxCoordinate(jsonObject1.getInt("maxCoordinate"));

                    if(i==0){
                        insertChartValues="INSERT into chartDataTitleValues (paperId,graphID,you,topper,avg,maxCoordinate) values";
                    }
                    // Numeric chart fields are written without quotes; maxCoordinate alone is
                    // wrapped in single quotes on the next line.
                    insertChartValues=insertChartValues+" ("+DatabaseUtils.sqlEscapeString(overallAnalysis.getPaperId())+","+graphValues.getGraphID()+","+graphValues.getYou()+","+graphValues.getTopper()+",";
                    insertChartValues=insertChartValues+graphValues.getAvg()+",'"+graphValues.getMaxCoordinate()+"'),";
                }

                if(!insertChartValues.equals("")){
                    insertChartValues=insertChartValues.substring(0,insertChartValues.length()-1);
                    overallAnalysis.setInsertChartDataTitleValues(insertChartValues);
                }


            }




            String insertLeader="";
            // A null or empty leaderboard leaves its INSERT string unset.
            if(leader!=null && leader.length()>0){
                for (int i=0;i<leader.length();i++){
                    JSONObject jsonObject1=leader.getJSONObject(i);
                    LeaderBoard leaderBoard=new LeaderBoard();
                    // opt getters give 0 or "" for missing keys, so an incomplete leaderboard row
                    // still produces a tuple.
                    leaderBoard.setRank(jsonObject1.optInt("rank"));
                    leaderBoard.setName(jsonObject1.optString("name"));
                    leaderBoard.setScore(jsonObject1.optInt("score"));
                    leaderBoard.setAttempted(jsonObject1.optInt("attempted"));
                    leaderBoard.setImage(jsonObject1.optString("image"));
                    leaderBoard.setTotalScore(jsonObject1.optInt("totalScore"));
                    if(i==0){
                        insertLeader="INSERT into leaderBoardAnalysis (paperId,rank,name,score,attempted,totalScore,image) values";
                    }
                    // Name and image are escaped. Score, attempted and totalScore are numbers
                    // written inside single quotes, for example '45'.
                    insertLeader=insertLeader+" ("+DatabaseUtils.sqlEscapeString(overallAnalysis.getPaperId())+","+leaderBoard.getRank()+","+DatabaseUtils.sqlEscapeString(leaderBoard.getName())+",'"+leaderBoard.getScore()+"',";
                    insertLeader=insertLeader+"'"+leaderBoard.getAttempted()+"','"+leaderBoard.getTotalScore()+"',"+DatabaseUtils.sqlEscapeString(leaderBoard.getImage())+"),";


                }
                if(!insertLeader.equals("")){
                    insertLeader=insertLeader.substring(0,insertLeader.length()-1);
                    overallAnalysis.setInsertLeaderString(insertLeader);
                }

            }




        }
        catch (Exception e){


        }

        return overallAnalysis;
    }

    /**
     * Returns each subject's analysis keyed by subject id, then attaches per-question strength
     * entries to their subject. The first array must list every subject the second one refers to.
     */
    public HashMap<Integer,SubjectWiseAnalysis> getSubjectWiseAnalysis(JSONArray jsonArray,JSONArray jsonArray1) {

        HashMap<Integer,SubjectWiseAnalysis> subjectWiseAnalyses=new HashMap<>();

        try {
            for (int i=0;i<jsonArray.length();i++){
                SubjectWiseAnalysis subjectWiseAnalysis =new SubjectWiseAnalysis();
                JSONObject subjectAnalysisJsonObject=jsonArray.getJSONObject(i);
                subjectWiseAnalysis.setPaperId(subjectAnalysisJsonObject.getString("paperID"));
                subjectWiseAnalysis.setId(subjectAnalysisJsonObject.getInt("id"));
                subjectWiseAnalysis.setName(""+subjectAnalysisJsonObject.get("name"));
                subjectWiseAnalysis.setImage(""+subjectAnalysisJsonObject.get("image"));
                subjectWiseAnalysis.setCorrect(""+subjectAnalysisJsonObject.get("correct"));
                subjectWiseAnalysis.setIncorrect(subjectAnalysisJsonObject.get("incorrect")+"");
                subjectWiseAnalysis.setGuessed(""+subjectAnalysisJsonObject.get("guessed"));
                subjectWiseAnalysis.setMarks(""+subjectAnalysisJsonObject.get("marks"));
                subjectWiseAnalysis.setTotalmarks(subjectAnalysisJsonObject.getInt("totalMarks"));
                subjectWiseAnalysis.setPercentage(subjectAnalysisJsonObject.get("percentage")+"");
                subjectWiseAnalysis.setLabel(""+subjectAnalysisJsonObject.get("label"));
                subjectWiseAnalysis.setTimeTaken(subjectAnalysisJsonObject.get("timeTaken")+"");
                // A repeated subject id replaces the earlier entry, so only the last row per id
                // survives.
                subjectWiseAnalyses.put(subjectWiseAnalysis.getId(),subjectWiseAnalysis);

            }

            // The second pass runs only after all subjects exist, so strengths can refer to any
            // subject regardless of row order.
            for (int i=0;i<jsonArray1.length();i++){
                SubjectStrength subjectStrength=new SubjectStrength();
                JSONObject strengthJsonObject=jsonArray1.getJSONObject(i);
                subjectStrength.setPaperId(strengthJsonObject.getString("paperID"));
                subjectStrength.setQuesID(strengthJsonObject.getInt("quesID"));
                subjectStrength.setQuesNo(strengthJsonObject.getInt("quesNo"));
                subjectStrength.setSubjectID(strengthJsonObject.getInt("subjectID"));
                subjectStrength.setColor(strengthJsonObject.getString("color"));
                // A subjectID with no entry in the first array makes get return null. The next
                // line then throws, the catch ends the loop, and the remaining strengths are
                // dropped.
                SubjectWiseAnalysis subjectWiseAnalysis1=subjectWiseAnalyses.get(subjectStrength.getSubjectID());
                // Creates the subject's strength list on its first strength and appends to it
                // after that.
                if(subjectWiseAnalysis1.getSubjectStrengths()!=null) {
                    ArrayList<SubjectStrength> subjectStrengthArrayList = subjectWiseAnalysis1.getSubjectStrengths();
                    subjectStrengthArrayList.add(subjectStrength);
                }
                else {
                    ArrayList<SubjectStrength> subjectStrengthArrayList = new ArrayList<>();
                    subjectStrengthArrayList.add(subjectStrength);
                    subjectWiseAnalysis1.setSubjectStrengths(subjectStrengthArrayList);
                }
            }
        }
        catch (Exception e){

        }
        return subjectWiseAnalyses;

    }

    /**
     * Parses bookmarked questions, turning empty section or question ids into 0. Every result is
     * marked bookmarked, since the input is a list of bookmarks.
     */
    public   ArrayList<BookMarkQuestions> getBookMarkedQuestions(JSONArray jArray2){
                      ArrayList<BookMarkQuestions> bookMark = new ArrayList<>();
                        try
                        {

                            for (int x = 0; x < jArray2.length(); x++) {

                                JSONObject json_data = jArray2.getJSONObject(x);

                                BookMarkQuestions bookMarkQuestions=new BookMarkQuestions();
                                // Only the empty string maps to 0. A numeric JSON value is not
                                // equal to "" and goes to parseInt, while text like "abc" throws
                                // and ends the parse.
                                if(json_data.get("sectionID").equals(""))
                                    bookMarkQuestions.setSectionID(0);
                                else
                                    bookMarkQuestions.setSectionID(Integer.parseInt(""+json_data.get("sectionID")));
                                bookMarkQuestions.setSectionName(""+json_data.get("sectionName"));
                                bookMarkQuestions.setPaperID(""+json_data.get("paperID"));
                                bookMarkQuestions.setPaperName(""+json_data.get("paperName"));
                                // Same rule as sectionID in reverse order of branches: quesID ""
                                // gives 0, "42" gives 42.
                                if(!json_data.get("quesID").equals(""))
                                    bookMarkQuestions.setQuesID(Integer.parseInt(""+json_data.get("quesID")));
                                else
                                    bookMarkQuestions.setQuesID(0);
                                bookMarkQuestions.setQuesText(""+json_data.get("quesText"));
                                bookMarkQuestions.setHtml(""+json_data.get("html"));
                                bookMarkQuestions.setOrderShow(Integer.parseInt(""+json_data.get("orderBy")));
                                bookMarkQuestions.setIsActive(Integer.parseInt(""+json_data.get("isActive")));
                                // Set to 1 without reading the JSON, because every row here came
                                // from the bookmark list.
                                bookMarkQuestions.setIsBookMarked(1);

                                bookMark.add(bookMarkQuestions);

                            }
                                  }
                        catch (Exception e){

                        }

                return bookMark;
                }



    /**
     * Lists the sections of a paper, stamping each with the caller's paperId rather than any id in
     * the JSON.
     */
    public ArrayList<SolutionSubjects> getSolutionSubjects(JSONArray jsonArray2, String paperId) {
        ArrayList<SolutionSubjects> subjects=new ArrayList<>();
        try {

            for (int i=0;i<jsonArray2.length();i++){
                SolutionSubjects subject=new SolutionSubjects();
                JSONObject json_data=jsonArray2.getJSONObject(i);
                // The paper id comes from the argument, so all subjects share it even if rows
                // disagree.
                subject.setPaperID(paperId);
                subject.setSectionName(json_data.get("sectionName")+"");
                subject.setSectionID(Integer.parseInt(json_data.get("sectionID") + ""));
                subjects.add(subject);

            }
        }
        catch (JSONException e){

        }

        return subjects;
    }

    /**
     * Builds one INSERT statement for the solution table from all rows, or returns "" when there
     * is nothing to insert. Column names come from DatabaseCreateFile; each row contributes twelve
     * values in the order of the eleven keys plus quesText.
     */
    public   String getSolution(JSONArray jArray2,String paperId){


        String insert = "";

        DatabaseCreateFile databaseCreateFile=new DatabaseCreateFile();
        // The header is only written for a non-empty array; an empty array returns "" without any
        // SQL.
        if(jArray2.length()>0){

            // The first eleven column names come from solutionTestTableKeys by index, so that
            // array needs at least eleven entries. quesText is added by name as the twelfth
            // column.
            insert="INSERT into "+ databaseCreateFile.solutionTestTable + "("+ databaseCreateFile.solutionTestTableKeys[0]+"," +
                    databaseCreateFile.solutionTestTableKeys[1]+"," +
                    databaseCreateFile.solutionTestTableKeys[2]+"," +
                    databaseCreateFile.solutionTestTableKeys[3]+"," +
                    databaseCreateFile.solutionTestTableKeys[4]+"," +
                    databaseCreateFile.solutionTestTableKeys[5]+"," +
                    databaseCreateFile.solutionTestTableKeys[6]+"," +
                    databaseCreateFile.solutionTestTableKeys[7]+"," +
                    databaseCreateFile.solutionTestTableKeys[8]+"," +
                    databaseCreateFile.solutionTestTableKeys[9]+"," +
                    databaseCreateFile.solutionTestTableKeys[10]+
                    ",quesText) values";
        }

        try
        {

            for (int x = 0; x < jArray2.length(); x++) {

                JSONObject json_data = jArray2.getJSONObject(x);

                Solution solutionNew =new Solution();
                solutionNew.setSectionId(json_data.getInt("sectionID"));
                solutionNew.setPaperId(json_data.getString("paperID"));
                solutionNew.setQuesId(json_data.getInt("quesID"));
                solutionNew.setAnswer(json_data.getString("answer"));
                solutionNew.setMarkedAns(json_data.getInt("markedAns"));
                solutionNew.setIsBookMarked(json_data.getInt("isBookmarked"));
                solutionNew.setIsMistake(json_data.getInt("isMistake"));
                solutionNew.setOrderShow(json_data.getInt("orderBy"));
                solutionNew.setIsActive(json_data.getInt("isActive"));
                solutionNew.setIsGuessed(json_data.getInt("isGuessed"));
                solutionNew.setHtml(json_data.getString("html"));
                solutionNew.setQuesText(json_data.getString("QuesText"));

                // The paper id written is the caller's paperId, not the paperID read from the row.
                insert=insert+"("+solutionNew.getSectionId()+","+ DatabaseUtils.sqlEscapeString(paperId)+","+ solutionNew.getQuesId()+",";
                String answer=solutionNew.getAnswer();
                // Numeric answers such as "3" or "-2.5" are written bare; anything else, like "B"
                // or "1,3", is quoted as 'B' or '1,3'.
                if(answer==null || !answer.matches("-?\\d+(\\.\\d+)?")){
                    answer=DatabaseUtils.sqlEscapeString(answer);
                }
                insert=insert+answer+","+ solutionNew.getMarkedAns()+","+ solutionNew.getIsBookMarked()+","+
                        solutionNew.getIsMistake()+","+ solutionNew.getOrderShow()+","+ solutionNew.getIsActive()+","+
                        solutionNew.getIsGuessed()+","+ DatabaseUtils.sqlEscapeString(solutionNew.getHtml())+","
                        + DatabaseUtils.sqlEscapeString(solutionNew.getQuesText())+"),";

            }

        }

        catch (Exception e){
        }

        // A string ending in a comma holds at least one full row, so it is trimmed and kept. A
        // bare header means the first row failed and it becomes "". If row 3 of 5 fails, rows 1
        // and 2 are still returned as a valid statement.
        if(insert.endsWith(",")){
            insert=insert.substring(0,insert.length()-1);
        }
        else {
            insert="";
        }

        return insert;

    }

    /**
     * Reads book reviews with like counts and reviewer details into ReviewBook objects, in array
     * order.
     */
    public ArrayList<ReviewBook> getRating(JSONArray jsonArray2) {
        ArrayList<ReviewBook> bookRatings=new ArrayList<>();
        try {

            for(int i=0;i<jsonArray2.length();i++){

                ReviewBook bookRating= new ReviewBook();

                JSONObject json_data=jsonArray2.getJSONObject(i);
                bookRating.setMessage(json_data.getString("message"));
                // Only JSONException is caught below. A non-numeric rating, like or id string
                // throws NumberFormatException out of this method instead of returning a partial
                // list.
                bookRating.setRating(Integer.parseInt(json_data.getString("rating")));
                bookRating.setLike(Integer.parseInt(json_data.getString("like")));
                bookRating.setDislike(Integer.parseInt(json_data.getString("dislike")));
                bookRating.setUserlike(Integer.parseInt(json_data.getString("userLike")));
                bookRating.setUser_pic(json_data.getString("user_pic"));
                bookRating.setUser_name(json_data.getString("user_name"));
                bookRating.setId(Integer.parseInt(json_data.getString("review_id")));
                bookRating.setUserId(Integer.parseInt(json_data.getString("user_id")));
                bookRating.setDate(json_data.getString("updated_at"));

                bookRatings.add(bookRating);

            }
        }
        catch (JSONException e){

        }

        return bookRatings;
    }

    /**
     * Builds the prepare-section heads, with every field passed to the constructor as a string.
     */
    public ArrayList<PrepareHeads> getPrepareHeads(JSONArray jArray){

        ArrayList<PrepareHeads> prepareHeades=new ArrayList<>();
        try {
            for(int x=0;x<jArray.length();x++) {
                JSONObject json_data = jArray.getJSONObject(x);
                // orderBy and isActive are parsed to int and turned back into text, which
                // normalises values like "03" to "3" and rejects non-numeric ones.
                PrepareHeads prepareHead=new PrepareHeads(""+json_data.get("id"),""+json_data.get("name"),""+json_data.get("cellName"),""+Integer.parseInt(""+json_data.get("orderBy")),""+Integer.parseInt(""+json_data.get("isActive")));

                prepareHeades.add(prepareHead);

            }

        }
        catch (Exception e){

        }

        return prepareHeades;
    }

    /**
     * Builds one INSERT statement for the MCQ tab table with a tuple per row. The caller's
     * subjectId is written in place of the row's own subjectID.
     */
    public   String getMcqTabValues(JSONArray jArray2,int subjectId){

        String insert="";

        try
        {

            // An empty array leaves the string "", so the caller gets no SQL to run.
            if(jArray2.length()>0){

                insert="Insert into mcqTabValues (id,name,image,subjectID,topicName,tabID,status,statusText,duration,orderShow,isActive,function,isOnline,prevQuesOnline,paperDate) values";

            }
            for (int x = 0; x < jArray2.length(); x++) {

                JSONObject json_data = jArray2.getJSONObject(x);

                McqTabValues mcqTabValues = new McqTabValues();

                // A non-numeric id is ignored here, leaving the model's default id. Every other
                // numeric field stops the whole parse when it fails.
                try {
                    mcqTabValues.setId(Integer.parseInt(""+json_data.get("id")));
                }
                catch (NumberFormatException e){

                }
                mcqTabValues.setName(""+json_data.get("name"));
                mcqTabValues.setImage(""+json_data.get("image"));
                mcqTabValues.setTopicName(""+json_data.get("topicName"));
                mcqTabValues.setSubjectId(Integer.parseInt(""+json_data.get("subjectID")));
                mcqTabValues.setTabId(Integer.parseInt(""+json_data.get("tabID")));
                mcqTabValues.setStatus(Integer.parseInt("" + json_data.get("status")));
                mcqTabValues.setStatusText(""+json_data.get("statusText"));
                mcqTabValues.setDuration(json_data.get("duration")+"");
                mcqTabValues.setIsActive(Integer.parseInt(""+json_data.get("isActive")));
                mcqTabValues.setOrderShow(Integer.parseInt(""+json_data.get("orderBy")));
                mcqTabValues.setFunction(""+json_data.get("function"));
                mcqTabValues.setIsOnline(Integer.parseInt(""+json_data.get("isOnline")));
                mcqTabValues.setPrevQuesOnline(Integer.parseInt(""+json_data.get("prevQuesOnline")));
                mcqTabValues.setPaperDate(""+json_data.get("paperDate"));


                // The subjectID column gets the method argument; the parsed subjectID only has to
                // be numeric so the row is not rejected.
                insert=insert+"("+mcqTabValues.getId()+","+ DatabaseUtils.sqlEscapeString(mcqTabValues.getName())+","+ DatabaseUtils.sqlEscapeString(mcqTabValues.getImage())+","+subjectId
                        +","+DatabaseUtils.sqlEscapeString(mcqTabValues.getTopicName())+","+mcqTabValues.getTabId()+","+mcqTabValues.getStatus()+","
                        +DatabaseUtils.sqlEscapeString(mcqTabValues.getStatusText())+","+DatabaseUtils.sqlEscapeString(mcqTabValues.getDuration())+","
                        +mcqTabValues.getOrderShow()+","+mcqTabValues.getIsActive()+","+DatabaseUtils.sqlEscapeString(mcqTabValues.getFunction())+","+
                        mcqTabValues.getIsOnline()+","+mcqTabValues.getPrevQuesOnline()+","+ DatabaseUtils.sqlEscapeString(mcqTabValues.getPaperDate())+"),";



            }

        }

        catch (Exception e){
        }

        // Only a trailing comma is removed. There is no else branch clearing the string, so if the
        // first row fails the header alone is returned, unlike getSolution and getPaperInfo.
        if(insert.endsWith(",")){
            insert=insert.substring(0,insert.length()-1);
        }



        return insert;
    }

    /**
     * Builds one INSERT statement for paper info rows, targeting paperInfo when chooseQuery is 0
     * and paperInfoRapidRevision for any other value. It returns "" when no complete row was
     * built.
     */
    public   String getPaperInfo(JSONArray jArray2,int chooseQuery){

         String paperInfo="";

        try
        {

            if(jArray2.length()>0){

                // Both tables share the same fourteen columns, so only the table name changes. For
                // example, chooseQuery 1 or -1 both select the rapid revision table.
                if(chooseQuery==0) {
                    paperInfo = "INSERT INTO paperInfo (id,tabID,headID,paperID,paperName,image,paperQuestions,paperDate,paperDuration,isOnline,isComplete,status,orderShow,isActive) values";
                }
                else {
                    paperInfo = "INSERT INTO paperInfoRapidRevision (id,tabID,headID,paperID,paperName,image,paperQuestions,paperDate,paperDuration,isOnline,isComplete,status,orderShow,isActive) values";
                }
            }
            for (int x = 0; x < jArray2.length(); x++) {

                JSONObject json_data = jArray2.getJSONObject(x);

                PaperInfo paper = new PaperInfo();
                paper.setId(Integer.parseInt(""+json_data.get("id")));

                paper.setPaperName(""+json_data.get("paperName"));
                paper.setHeadID(Integer.parseInt(""+json_data.get("headID")));
                paper.setPaperQuestions(json_data.get("paperQuestions")+"");
                paper.setPaperID(json_data.get("paperID")+"");
                paper.setTabID(Integer.parseInt(""+json_data.get("tabID")));
                paper.setPaperDate(""+json_data.get("paperDate"));
                paper.setPaperDuration(json_data.get("paperDuration")+"");
                paper.setImage(""+json_data.get("image"));
                 paper.setIsOnline(Integer.parseInt(""+json_data.get("isOnline")));
                paper.setIsComplete(Integer.parseInt(""+json_data.get("isComplete")));
                paper.setOrderShow(Integer.parseInt(""+json_data.get("orderBy")));
                paper.setIsActive(Integer.parseInt(""+json_data.get("isActive")));
                paper.setStatus(Integer.parseInt(json_data.get("status")+""));

               // The status number is wrapped in single quotes, for example '2', while the other
               // numeric columns are bare.
               paperInfo=paperInfo+"("+paper.getId()+","+paper.getTabID()+","+paper.getHeadID()+","+DatabaseUtils.sqlEscapeString(paper.getPaperID())+","+
                       DatabaseUtils.sqlEscapeString(paper.getPaperName())+","+ DatabaseUtils.sqlEscapeString(paper.getImage())+","+
                       DatabaseUtils.sqlEscapeString(paper.getPaperQuestions())+","+ DatabaseUtils.sqlEscapeString(paper.getPaperDate())+","+
                       DatabaseUtils.sqlEscapeString(paper.getPaperDuration())+","+paper.getIsOnline()+","+paper.getIsComplete()+","+"'"+paper.getStatus()+"',"+paper.getOrderShow()+","
                       +paper.getIsActive()+"),";

            }



        }
        catch (Exception e){

        }

        // Same ending rule as getSolution: rows parsed before a failure are kept, and a header
        // with no rows becomes "".
        if(paperInfo.endsWith(",")){
            paperInfo=paperInfo.substring(0,paperInfo.length()-1);
        }
        else {
            paperInfo="";
        }

                return paperInfo;
    }


    /**
     * Fills a new Video with playback details from each row. Most of them pass through
     * CommonForVolley.GetData with the first 32 characters of hashKey. With several rows, each
     * pass overwrites the same object, so the last row wins.
     */
    public Video getVideoFirst(JSONArray jArray,JSONArray videosInfo,String hashKey) {

        Video video1=new Video();
        try
        {

            // An empty jArray returns a Video with nothing set.
            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);



                // A hashKey shorter than 32 characters throws StringIndexOutOfBoundsException,
                // which the catch turns into an empty Video.
                String password = hashKey.substring(0, 32);
                video1.setBcvideoid(CommonForVolley.GetData(json_data.get("bcVideoID")+"",password));
                video1.setBcaccount(CommonForVolley.GetData(json_data.get("bcAccount")+"",password));
                video1.setBcpolicy(CommonForVolley.GetData(json_data.get("bcPolicy")+"",password));
                video1.setCdn(CommonForVolley.GetData(json_data.get("cdn")+"",password));
                video1.setIsOnline(Integer.parseInt(json_data.get("isOnline")+""));
                // The status is parseInt of the GetData output, so that output must be numeric
                // text; otherwise the remaining fields stay unset.
                video1.setStatus(Integer.parseInt(CommonForVolley.GetData(json_data.get("authStatus")+"",password)));
                video1.setVideoDate(""+json_data.get("videoDate"));
                video1.setUniqueId(""+json_data.get("uniqueVideoID"));
                video1.setCdnCkn(CommonForVolley.GetData(json_data.get("cdnCkc")+"",password));
                video1.setAuthValue(CommonForVolley.GetData(json_data.get("authValue")+"",password));
                video1.setAuthHeader(CommonForVolley.GetData(json_data.get("authHeader")+"",password));
                video1.setNameOfVideo(CommonForVolley.GetData(json_data.get("title")+"",password));
                video1.setVideoPrimaryID(json_data.get("videoIDPrimary")+"");
                video1.setShowNotes(json_data.getInt("showNotes"));
                // The watched time is stored twice, so the value from the server is kept apart
                // from one that can change during playback.
                video1.setWatchedFromServer(json_data.get("totalTimeWatched")+"");
                video1.setWatched(json_data.get("totalTimeWatched")+"");
                video1.setShowSlides(json_data.getInt("showSlides"));
                video1.setSubTitleUrl(json_data.get("videosSrtUrl")+"");

                // Any non-empty subtitle URL counts as a subtitle; "null" from a JSON null also
                // counts, since "" + null is "null".
                if(video1.getSubTitleUrl()!=null && !video1.getSubTitleUrl().equals("")){
                    video1.setHasSubtitle(1);
                }
                else{
                    video1.setHasSubtitle(0);
                }

                video1.setDate(json_data.get("videoModifiedDate")+"");

                // newCdn is optional, but when present newCdnCkc must also be present or the parse
                // stops here.
                if(json_data.has("newCdn")){
                    video1.setNewCdn(CommonForVolley.GetData(json_data.getString("newCdn"),password));
                    video1.setNewCdnCkc(CommonForVolley.GetData(json_data.getString("newCdnCkc"),password));
                }

                ArrayList<videoResolutions> videoresolutionsArr=new ArrayList<>();

                // Resolutions are rebuilt for each jArray row from the same videosInfo array, so
                // the result reflects the last pass.
                for (int x2 = 0; x2 < videosInfo.length(); x2++) {
                    JSONObject json_data2 = videosInfo.getJSONObject(x2);

                    videoResolutions videoresolution=new videoResolutions(CommonForVolley.GetData(json_data2.get("name")+"",password),CommonForVolley.GetData(json_data2.get("value")+"",password));
                    videoresolutionsArr.add(videoresolution);
                }

                video1.setVideoresolutions(videoresolutionsArr);


            }

        }
        catch (Exception e){

        }

        return video1;
    }

    /**
     * Adds title, info, rating, bookmark state, micro-topics and the user's own rating to a Video
     * passed in by the caller, and returns that same object. Fields the caller set earlier stay
     * unless overwritten here.
     */
    public Video getVideo(JSONArray jArray,JSONArray videosInfo,JSONArray arrayMicroTopic,String hashKey,Video video1,JSONObject arrayRating) {


        try
        {

            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);



                // The same 32-character prefix of hashKey is used for every GetData call; a
                // shorter key stops all updates at this point.
                String password = hashKey.substring(0, 32);
                video1.setTitle(CommonForVolley.GetData(json_data.get("title")+"",password));
                video1.setInfo(CommonForVolley.GetData(json_data.get("info")+"",password));
                video1.setRating(Float.parseFloat(json_data.get("videoRating")+""));
                video1.setNumOfusers(json_data.get("videoRatingNumber")+"");

                    video1.setIsBookMarked(Integer.parseInt(json_data.get("isBookmarked") + ""));


                video1.setWarning(CommonForVolley.GetData(json_data.get("warning")+"",password));
                video1.setTabName(json_data.get("tabName")+"");
                video1.setMarkCompleteManual(Integer.parseInt(json_data.get("isManuallyMarked")+""));


               // An empty videosInfo leaves the Video's existing resolution list in place instead
               // of clearing it.
               if(videosInfo.length()>0) {

                   ArrayList<videoResolutions> videoresolutionsArr = new ArrayList<>();

                   for (int x2 = 0; x2 < videosInfo.length(); x2++) {
                       JSONObject json_data2 = videosInfo.getJSONObject(x2);

                       videoResolutions videoresolution = new videoResolutions(CommonForVolley.GetData(json_data2.get("name") + "", password), CommonForVolley.GetData(json_data2.get("value") + "", password));
                       videoresolutionsArr.add(videoresolution);
                   }

                   video1.setVideoresolutions(videoresolutionsArr);
               }
            }

                // Micro-topics are read once, outside the row loop, so they are set even when
                // jArray is empty.
                ArrayList<VideoMicroTopics> videoMicroTopics=new ArrayList<>();
                 for (int i=0;i<arrayMicroTopic.length();i++){
                     JSONObject microTopicV= arrayMicroTopic.getJSONObject(i);
                     VideoMicroTopics videoMicroTopic=new VideoMicroTopics();
                     videoMicroTopic.setName(""+microTopicV.getString("name"));
                     videoMicroTopic.setTimeToDisp(""+microTopicV.getString("timeToDisp"));
                     videoMicroTopic.setTimeInMilliseconds(""+microTopicV.getString("timeInMilliSeconds"));
                       videoMicroTopics.add(videoMicroTopic);
                 }
                 video1.setVideoMicroTopicsArrayList(videoMicroTopics);

            // arrayRating must hold rating, ratingTypeIDs and comment; a null object or missing
            // key is caught, leaving the user rating unset.
            video1.setRatingByUser(new RatingByUser(arrayRating.getString("rating"),
                    arrayRating.getString("ratingTypeIDs"),
                    arrayRating.getString("comment")));

        }
        catch (Exception e){

        }

        return video1;
    }


    /**
     * Copies the MCQ start screen's counts, HTML blocks and status flags from a single object. The
     * first missing or non-numeric field stops the copy, leaving later fields at their defaults.
     */
    public McqStart getMCQStart(JSONObject json_data) {

        McqStart mcqStart=new McqStart();
        try
        {


            mcqStart.setSubTopicID(Integer.parseInt(""+json_data.get("subTopicID")));
            mcqStart.setHtmlContent(""+json_data.get("htmlContent"));
            mcqStart.setPreviousYearHtml(""+json_data.get("previousYearHtml"));
            mcqStart.setTotalMCQQuestions(""+json_data.get("totalMCQQuestions"));
            mcqStart.setAttemptedMCQQuestions(""+json_data.get("attemptedMCQQuestions"));
            mcqStart.setTotalPreviousYearQuestions(""+json_data.get("totalPreviousYearQuestions"));
            mcqStart.setAttemptedPreviousYearQuestions(""+json_data.get("attemptedPreviousYearQuestions"));
            mcqStart.setStatus(Integer.parseInt(""+json_data.get("status")));

            mcqStart.setPaperDate(""+json_data.get("paperDate"));
            mcqStart.setIsOnline(Integer.parseInt(""+json_data.get("isOnline")));
            mcqStart.setPreviousYearStatus(Integer.parseInt(""+json_data.get("previousYearStatus")));
            mcqStart.setPreviousYearPaperDate(""+json_data.get("previousYearPaperDate"));
            mcqStart.setPrevQuesOnline(Integer.parseInt(""+json_data.get("prevQuesOnline")));
            mcqStart.setBookMarkQuestionText(""+json_data.get("bookmarkedHtml"));
            mcqStart.setBookMarkQuestions(Integer.parseInt(""+json_data.get("totalBookmarkedQuestions")));
            mcqStart.setIncorrectText(""+json_data.get("incorrectHtml"));
            mcqStart.setIncorrectQuestions(Integer.parseInt(""+json_data.get("totalIncorrectQuestions")));
            mcqStart.setMessage(""+json_data.get("messageOnScreen"));

        }
        catch (Exception e){


        }

        return mcqStart;
    }


    /**
     * Builds the model UserProfile from the profile rows and the performance rows. It also stores
     * packID on the screen-level profile object when one is given.
     */
    public UserProfile getUserProfile(JSONArray jArray, JSONArray jArray1, com.obvelia.medical.obvelia.UserProfile myProfile) {
        UserProfile userProfile=new UserProfile();
        ArrayList<SpecialityPerformance> specialityPerformances=new ArrayList<>();
        try {

            // Each row overwrites the same profile, so with several rows the last one's values are
            // kept.
            for (int x = 0; x < jArray.length(); x++) {

                JSONObject json_data = jArray.getJSONObject(x);

                userProfile.setId(json_data.get("userID") + "");
                userProfile.setName(json_data.get("name") + "");
                userProfile.setEmail(json_data.get("email") + "");
                userProfile.setImage(json_data.get("image") + "");
                userProfile.setPrepCash(json_data.get("prepcash") + "");
                userProfile.setModulesComplete(json_data.get("modulesComplete") + "");
                userProfile.setOverallProgress(json_data.get("overallProgress") + "");
                userProfile.setPremiumUser(Integer.parseInt(""+json_data.get("premiumUser")));
                // Passing null skips the packID write, so callers without that object can still
                // parse the profile.
                if(myProfile!=null) {
                    myProfile.packId = json_data.getInt("packID");
                }

            }



            // Performance entries keep array order; orderBy is stored for sorting.
            for (int x = 0; x < jArray1.length(); x++) {

                JSONObject json_data = jArray1.getJSONObject(x);

                SpecialityPerformance specialityPerformance = new SpecialityPerformance();

                specialityPerformance.setIcon(json_data.get("icon") + "");
                specialityPerformance.setLabel(json_data.get("label") + "");
                specialityPerformance.setValue(json_data.get("value") + "");
                specialityPerformance.setOrderShow(Integer.parseInt(""+json_data.get("orderBy")));
                specialityPerformances.add(specialityPerformance);

            }

            // The performance list is attached only after both loops finish, so a JSON error in
            // either loop leaves it unset.
            userProfile.setStudyPerformace(specialityPerformances);

        }

        catch (JSONException e){

        }

        return userProfile;

    }

    /**
     * Combines the header info from jArray with two lists of MyUserProfileMoreData: jArray1 for
     * tabs and jArray2 for list rows. Both are attached only if every row parses.
     */
    public MyUserProfileMore getMyUserProfile(JSONArray jArray, JSONArray jArray1,JSONArray jArray2) {
        MyUserProfileMore myUserProfileMore=new MyUserProfileMore();
        ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListTabs=new ArrayList<>();
        ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListList=new ArrayList<>();

        try {

            // Each row overwrites name, image and cash, leaving the last row's values.
            for (int x = 0; x < jArray.length(); x++) {

                JSONObject json_data = jArray.getJSONObject(x);

                myUserProfileMore.setMyName(json_data.get("myName")+"");
                myUserProfileMore.setMyImage(json_data.get("myImage")+"");
                myUserProfileMore.setPrecash(json_data.get("myPrepcash")+"");


            }



            for (int x = 0; x < jArray1.length(); x++) {

                JSONObject json_data = jArray1.getJSONObject(x);

                MyUserProfileMoreData myUserProfileMoreData=new MyUserProfileMoreData();
                myUserProfileMoreData.setId(Integer.parseInt(""+json_data.get("id")));
                myUserProfileMoreData.setMainText(""+json_data.get("mainText"));
                myUserProfileMoreData.setSubText(""+json_data.get("subText"));
                myUserProfileMoreData.setImage(""+json_data.get("image"));
                myUserProfileMoreData.setFunction(""+json_data.get("function"));
                myUserProfileMoreData.setUrl(""+json_data.get("url"));
                myUserProfileMoreData.setColor(""+json_data.get("bgColor"));
                // The order key here is lowercase "orderby", unlike the "orderBy" used by the
                // other parsers.
                myUserProfileMoreData.setOrderShow(Integer.parseInt(""+json_data.get("orderby")));
                myUserProfileMoreDataArrayListTabs.add(myUserProfileMoreData);

            }

            for (int x = 0; x < jArray2.length(); x++) {

                JSONObject json_data = jArray2.getJSONObject(x);

                MyUserProfileMoreData myUserProfileMoreData=new MyUserProfileMoreData();
                myUserProfileMoreData.setId(Integer.parseInt(""+json_data.get("id")+""));
                myUserProfileMoreData.setMainText(""+json_data.get("mainText"));
                myUserProfileMoreData.setSubText(""+json_data.get("subText"));
                myUserProfileMoreData.setImage(""+json_data.get("image"));
                myUserProfileMoreData.setFunction(""+json_data.get("function"));
                myUserProfileMoreData.setUrl(""+json_data.get("url"));
                myUserProfileMoreData.setColor(""+json_data.get("bgColor"));
                myUserProfileMoreData.setOrderShow(Integer.parseInt(""+json_data.get("orderby")));
                myUserProfileMoreDataArrayListList.add(myUserProfileMoreData);

            }

            // A NumberFormatException from any id or order value is not caught, so it leaves the
            // method before these lists are attached.
            myUserProfileMore.setMyUserProfileMoreDataArrayListTabs(myUserProfileMoreDataArrayListTabs);
            myUserProfileMore.setMyUserProfileMoreDataArrayListList(myUserProfileMoreDataArrayListList);

        }

        catch (JSONException e){

        }

        return myUserProfileMore;
    }

    /**
     * Flattens a date-keyed object into one notification list: each key is a date whose value is
     * an array of notifications. Every notification is stamped with its key as the date.
     */
    public   ArrayList<Notification> getNotification(JSONObject jsonObject2){
        ArrayList<Notification> notifications=new ArrayList<>();

        // Each key is handled on its own, so a key whose value is not an array is skipped without
        // stopping the others.
        Iterator iter = jsonObject2.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = jsonObject2.optString(key);

                // A JSON error partway through a key's array keeps the notifications already added
                // from it and moves to the next key. A non-numeric id or orderBy throws
                // NumberFormatException, which is not caught and ends the whole call.
                try{
                    JSONArray jsonArray=jsonObject2.getJSONArray(key);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject json_data=jsonArray.getJSONObject(i);
                        Notification notification=new Notification();
                        // The key is stored as the date, so {"Monday":[a,b]} yields two
                        // notifications dated "Monday".
                        notification.setDate(key);
                        notification.setId(Integer.parseInt(""+json_data.get("id")));
                        notification.setValue(""+json_data.get("value"));
                        notification.setFunction(""+json_data.get("function"));
                        notification.setDiscription(""+json_data.get("description"));
                        notification.setTime(""+json_data.get("time"));
                        notification.setTitle(""+json_data.get("title"));
                        notification.setBoard(""+json_data.get("board"));
                        notification.setImage(""+json_data.get("image"));
                        notification.setOrderShow(Integer.parseInt(""+json_data.get("orderBy")));
                        notifications.add(notification);
                    }

                }

                catch (JSONException e){

            }


        }


        return notifications;
    }

    /**
     * Reads the doubt counts and the list of doubts into a Doubts object. The list is attached
     * only after all of it parses.
     */
    public Doubts getDoubts(JSONObject jsonObject) {
        Doubts doubts=new Doubts();
        try {
            doubts.setDoubtsCount(Integer.parseInt(""+jsonObject.get("doubtsCount")));
            doubts.setDoubtsLeft(Integer.parseInt(""+jsonObject.get("doubtsLeft")));

            JSONArray jsonArray=jsonObject.getJSONArray("doubtsList");
            ArrayList<DoubtInformation> doubtInformations=new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject2=jsonArray.getJSONObject(i);
                DoubtInformation doubtInformation=new DoubtInformation();
                doubtInformation.setId(Integer.parseInt(""+jsonObject2.get("id")));
                doubtInformation.setDoubt(""+jsonObject2.get("doubt"));
                doubtInformation.setDoubtDate(""+jsonObject2.get("doubtDate"));
                doubtInformation.setSectionId(Integer.parseInt(""+jsonObject2.get("sectionID")));
                doubtInformation.setSectionName(""+jsonObject2.get("sectionName"));
                doubtInformation.setDoubtText(""+jsonObject2.get("doubtText"));
                doubtInformation.setPaperId(""+jsonObject2.get("paperID"));
                doubtInformation.setQuesId(Integer.parseInt(""+jsonObject2.get("quesID")));
                // prevDoubtsAvailable is stored as the nextShow flag.
                doubtInformation.setNextShow(Integer.parseInt(""+jsonObject2.get("prevDoubtsAvailable")));
                doubtInformation.setOrdersShow(Integer.parseInt(""+jsonObject2.get("orderBy")));
                doubtInformation.setIsActive(Integer.parseInt(""+jsonObject2.get("isActive")));
                doubtInformations.add(doubtInformation);
            }
            doubts.setDoubtInformations(doubtInformations);
        }
        catch (JSONException e){

        }

        return doubts;
    }

    /**
     * Builds refer-and-earn cards from the postActives array, then from preActives. Each card
     * carries the shared button texts and a landing link with the user's email and phone added as
     * a query.
     */
    public ArrayList<ReferAndEarn> getReferAndEarns(JSONObject jsonObject,User user) {
        ArrayList<ReferAndEarn> referAndEarns=new ArrayList<>();
        try {

            // Both button texts are read first and copied into every card, so a missing text
            // yields no cards at all.
            String downloadBtnText = jsonObject.getString("downloadBtnTxt");
            String subscribeBtnText = jsonObject.getString("subscribeBtnTxt");

            JSONObject jsonObjectNew = jsonObject.getJSONObject("response");

            JSONArray jsonArrayPost = jsonObjectNew.getJSONArray("postActives");

            JSONArray jsonArrayPre = jsonObjectNew.getJSONArray("preActives");

            // Post entries come first in the result; their cards never get the friend flag.
            for (int i=0;i<jsonArrayPost.length();i++){
                JSONObject json_data=jsonArrayPost.getJSONObject(i);
                ReferAndEarn referAndEarn=new ReferAndEarn();
                referAndEarn.setDownloadText(downloadBtnText);
                referAndEarn.setSubscribeText(subscribeBtnText);
                referAndEarn.setName(json_data.getString("contactName"));
                referAndEarn.setAppImage(json_data.getString("appLogo"));
                // Appends the user's details as query parameters: landing page P gives
                // "P?email=<email>&phone=<phone>", the email encoded.
                referAndEarn.setSubScribeTextUrl(json_data.getString("webLandingPage") + "?email=" + Uri.encode(user.getEmail(), "@") + "&phone=" + user.getPhone());
                referAndEarn.setDownloadTextUrl(json_data.getString("androidLink"));
                referAndEarn.setPrepCashEarned(json_data.getString("freePrepCashEarned"));
                referAndEarn.setTitle(json_data.getString("facName"));
                referAndEarn.setIsSubscribed(json_data.getInt("isSubscribed"));
                referAndEarn.setProfilePic(json_data.getString("profilePic"));
                referAndEarns.add(referAndEarn);
            }

            // Pre entries follow the post entries and use the same field mapping.
            for(int i=0;i<jsonArrayPre.length();i++){
                JSONObject json_data=jsonArrayPre.getJSONObject(i);
                ReferAndEarn referAndEarn=new ReferAndEarn();
                referAndEarn.setDownloadText(downloadBtnText);
                referAndEarn.setSubscribeText(subscribeBtnText);
                referAndEarn.setName(json_data.getString("contactName"));
                referAndEarn.setAppImage(json_data.getString("appLogo"));
                referAndEarn.setSubScribeTextUrl(json_data.getString("webLandingPage") + "?email=" + Uri.encode(user.getEmail(), "@") + "&phone=" + user.getPhone());
                referAndEarn.setDownloadTextUrl(json_data.getString("androidLink"));
                referAndEarn.setPrepCashEarned(json_data.getString("freePrepCashEarned"));
                referAndEarn.setTitle(json_data.getString("facName"));
                referAndEarn.setIsSubscribed(json_data.getInt("isSubscribed"));
                referAndEarn.setProfilePic(json_data.getString("profilePic"));
                // Only the first pre entry is flagged as from a friend; the rest keep the model's
                // default.
                if(i==0){
                    referAndEarn.setFromFriend(1);
                }
                referAndEarns.add(referAndEarn);
            }






        }
        catch (JSONException e){

        }

        return referAndEarns;
    }


    /**
     * Returns the referred friends, each with contact, coupon and cash details. An empty
     * ReferredList is always placed at index 0, so the list holds one more item than the JSON
     * rows, and one item even on empty or failing input.
     */
    public ArrayList<ReferredList> getReferredList(JSONArray jsonArray) {
        ArrayList<ReferredList> referredLists=new ArrayList<>();
        try {
            // The placeholder goes in before the loop, so rows start at index 1; three friends
            // give a list of four.
            ReferredList referredList=new ReferredList();
            referredLists.add(referredList);
            for (int i=0;i<jsonArray.length();i++){
                // The cast assumes each entry is an object; any other value throws
                // ClassCastException, which is caught and ends the loop.
                JSONObject jsonObject1=(JSONObject)jsonArray.get(i);
                referredList=new ReferredList();
                referredList.setName(jsonObject1.getString("friendName"));
                referredList.setEmail(jsonObject1.getString("friendEmail"));
                referredList.setPhoneNo(jsonObject1.getString("friendPhone"));
                referredList.setIsSuccessful(Integer.parseInt(jsonObject1.getString("isCouponApplied")));
                referredList.setPrepcashEarned(jsonObject1.getString("referUsersCashback"));
                referredList.setInEnrolled(jsonObject1.getString("enrolledIn"));
                referredList.setDate(jsonObject1.getString("referredDate"));
                referredLists.add(referredList);
            }


        }
        catch (Exception e){

        }

        return referredLists;
    }


    /**
     * Returns active sticky dashboard items as a flat list, without grouping by title.
     */
    public   ArrayList<DashBoardValues> getStickyDashBoardValues(JSONArray jArray) {

        ArrayList<DashBoardValues> dashBoardValues=new ArrayList<>();


        try {
            System.out.println("json length is " + jArray.length());
            for (int x = 0; x < jArray.length(); x++) {
                JSONObject json_data = jArray.getJSONObject(x);
                if (json_data.get("isActive").toString().equals("1")) {


                    DashBoardValues dashBoardValue = new DashBoardValues();
                    // The order value is taken from titleID here, not from orderBy as in
                    // getDashBoardValues.
                    dashBoardValue.setOrder(Integer.parseInt(""+json_data.get("titleID")));
                    dashBoardValue.setName("" + json_data.get("name"));
                    dashBoardValue.setIcon("" + json_data.get("icon"));
                    dashBoardValue.setSaleText(""+ json_data.get("saleText"));
                    // The "function" key is stored through setFunction in this list.
                    dashBoardValue.setFunction(json_data.get("function") + "");
                    dashBoardValue.setUrl(json_data.get("url") + "");
                    dashBoardValue.setImageRadius("" + json_data.get("imageRadius"));
                    dashBoardValue.setBgColor(""+json_data.get("bgColor"));

                    dashBoardValues.add(dashBoardValue);
                }
            }
        } catch (Exception e) {
        }

        return dashBoardValues;
    }

    /**
     * Builds treasure posts and a matching list of SQL value tuples, one per post, without an
     * INSERT header, so the caller chooses the statement. The post text is run through GetData and
     * stored already quoted.
     */
    public   TreasureTop getTreasuresList(JSONArray jArray,String hashKey){

        TreasureTop treasureTop=new TreasureTop();

        ArrayList<TreasuresModel> treasuresModels=new ArrayList<>();
        ArrayList<String> stringArrayList=new ArrayList<>();
        try
        {

            for (int x = 0; x < jArray.length(); x++) {

                JSONObject json_data = jArray.getJSONObject(x);

                TreasuresModel treasuresModel=new TreasuresModel();

                treasuresModel.setId(json_data.getInt("id"));

                // The key prefix is cut inside the loop; a hashKey shorter than 32 characters
                // stops the first row and returns both lists empty.
                String password = hashKey.substring(0, 32);
                // The model keeps the escaped form, so getPost returns text with quotes already
                // added, like 'Note', not the raw post.
                treasuresModel.setPost(DatabaseUtils.sqlEscapeString(CommonForVolley.GetData(json_data.getString("post"),password)));

                treasuresModel.setTopicID(json_data.getString("topicID"));
                treasuresModel.setTopicName(json_data.getString("topicName"));
                treasuresModel.setSectionID(json_data.getInt("sectionID"));
                treasuresModel.setSectionName(json_data.getString("sectionName"));
                treasuresModel.setIsBookmarked(json_data.getInt("isBookmarked"));
                treasuresModel.setOrderShow(json_data.getInt("orderBy"));
                treasuresModel.setIsActive(json_data.getInt("isActive"));
                treasuresModel.setIsFree(json_data.getInt("isFree"));


                treasuresModels.add(treasuresModel);

                // The post is written without another escape because it is already quoted. A row
                // gives a tuple such as (5,'Note','t1','Topic',3,'Sec',0,1,1,1).
                String values="("+treasuresModel.getId()+","+treasuresModel.getPost()+","+DatabaseUtils.sqlEscapeString(treasuresModel.getTopicID())+
                        ","+ DatabaseUtils.sqlEscapeString(treasuresModel.getTopicName())+","+treasuresModel.getSectionID()+","+DatabaseUtils.sqlEscapeString(treasuresModel.getSectionName())+","+
                        treasuresModel.getIsBookmarked()+","+treasuresModel.getOrderShow()+","+treasuresModel.getIsActive()+","+treasuresModel.getIsFree()+")";
                // The tuple is added right after its model, so both lists stay the same length and
                // index i refers to the same post in each.
                stringArrayList.add(values);

            }



        }
        catch (Exception e){

        }

        treasureTop.setTreasuresModels(treasuresModels);
        treasureTop.setStringArrayList(stringArrayList);

        return treasureTop;
    }

    /**
     * Runs a single value through CommonForVolley.GetData with the first 32 characters of hashKey.
     * There is no try here, so a shorter key throws to the caller.
     */
    public   String getVideoCdn(String cdn,String hashKey){

        String password = hashKey.substring(0, 32);
        cdn=CommonForVolley.GetData(cdn,password);
        return cdn;
    }

    /**
     * Collects the imageURL of each slide in array order and returns the list, keeping the slides
     * before any failing row.
     */
    public  ArrayList<String> getVideoSlides(JSONArray jsonArraySlides){
            ArrayList<String> strings=new ArrayList<>();
            try {
                for (int i=0;i<jsonArraySlides.length();i++){
                    JSONObject jsonObject= jsonArraySlides.getJSONObject(i);
                    strings.add(jsonObject.getString("imageURL"));
                }
            }
            catch (Exception e){

            }
        return strings;
    }



    /**
     * Reads id and title pairs into Year objects in array order, stopping at the first malformed
     * row.
     */
    public ArrayList<Year> getYearList(JSONArray jsonArray2) {

        ArrayList<Year> years=new ArrayList<>();
        try {

            for (int i=0;i<jsonArray2.length();i++){
                JSONObject yearJsonObject= jsonArray2.getJSONObject(i);
                Year year=new Year();
                year.setId(yearJsonObject.getInt("id"));
                year.setTitle(yearJsonObject.getString("title"));
                years.add(year);
            }
        }
        catch (Exception e){

        }
        return years;
    }

    /**
     * Returns states keyed by id in array order, each holding the colleges whose refID points to
     * it. Colleges are read only after all states exist.
     */
    public  LinkedHashMap<Integer,State> getStateList(JSONArray jsonArrayStates,JSONArray jsonArrayColleges){

        LinkedHashMap<Integer,State> linkedHashMap=new LinkedHashMap<>();

        try {
            for(int i=0;i<jsonArrayStates.length();i++){
                JSONObject jsonObjectState=jsonArrayStates.getJSONObject(i);

                State state=new State();
                state.setId(jsonObjectState.getInt("id"));
                state.setName(jsonObjectState.getString("name"));
                // Each state starts with an empty college list, so states with no colleges still
                // have a list rather than null.
                state.setCollegeArrayList(new ArrayList<College>());

                linkedHashMap.put(state.getId(),state);
            }


            for (int i=0;i<jsonArrayColleges.length();i++){
                JSONObject jsonObjectCollege=jsonArrayColleges.getJSONObject(i);

                College college=new College();
                college.setId(jsonObjectCollege.getInt("id"));
                college.setName(jsonObjectCollege.getString("name"));

                // A college whose refID matches no state is dropped without error.
                if(linkedHashMap.containsKey(jsonObjectCollege.getInt("refID"))){

                    State state=linkedHashMap.get(jsonObjectCollege.getInt("refID"));
                    ArrayList<College> colleges=state.getCollegeArrayList();
                    colleges.add(college);
                    state.setCollegeArrayList(colleges);
                }

            }


        }
        catch (Exception e){

        }


        return linkedHashMap;
    }

    /**
     * Reads name, dialer code, flag and id for each country in array order, keeping the rows
     * before any malformed one.
     */
    public  ArrayList<Country> getCountryCodes(JSONArray jsonArray){

        ArrayList<Country>countries=new ArrayList<>();
        try {

            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObjectCountry= jsonArray.getJSONObject(i);

                Country country=new Country();
                country.setName(jsonObjectCountry.getString("name"));
                country.setDialerCode(jsonObjectCountry.getString("dialerCode"));
                country.setCountryFlag(jsonObjectCountry.getString("countryFlag"));
                country.setId(jsonObjectCountry.getInt("id"));

                countries.add(country);

            }
        }
        catch (Exception e){

        }
        return countries;
    }

    /**
     * Reads course id, name and image; the name comes from the "course" key here, unlike "name" in
     * getCourseList, and there is no isActive filter.
     */
    public ArrayList<Course> getCourseArrayList(JSONArray jsonArray){

        ArrayList<Course> courses=new ArrayList<>();
        try {
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);

                Course course=new Course();
                course.setId(jsonObject.getInt("id"));
                course.setName(jsonObject.getString("course"));
                course.setCourseImage(jsonObject.getString("courseImage"));
                courses.add(course);
            }
        }
        catch (Exception e){

        }


        return courses;
    }

    /**
     * Builds partner cells with faculty name, banner, purchase flag, subject and landing page, in
     * array order.
     */
    public ArrayList<PartnersCell> getPartnerCell(JSONArray jsonArray){
        ArrayList<PartnersCell> cells=new ArrayList<>();
        try {
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                PartnersCell partnersCell=new PartnersCell();
                partnersCell.setFacName(jsonObject.getString("facName"));
                partnersCell.setBannerImage(jsonObject.getString("bannerImage"));
                partnersCell.setIsPurchased(jsonObject.getInt("isPurchased"));
                partnersCell.setSubjectName(jsonObject.getString("subjectName"));
                partnersCell.setWebLandingpage(jsonObject.getString("webLandingPage"));
                cells.add(partnersCell);
            }
        }
        catch (Exception e){

        }
        return cells;
    }

    /**
     * Copies totals, completion counts and time figures into Statistics and tags it with the
     * caller's subjectId. Fields after the first failing key stay at their defaults.
     */
    public  Statistics getStats(JSONObject jsonObject,int subjectId){
        Statistics statistics=new Statistics();
        try {
            statistics.setTotalVideos(jsonObject.getInt("totalVideos"));
            statistics.setTotalMcqs(jsonObject.getInt("totalMcqs"));
            statistics.setTotalTests(jsonObject.getInt("totalTests"));
            statistics.setVideosComplete(jsonObject.getInt("videosComplete"));
            statistics.setMcqsComplete(jsonObject.getInt("mcqsComplete"));
            statistics.setTestsComplete(jsonObject.getInt("testsComplete"));
            statistics.setTotalLearningTime(jsonObject.getString("totalLearningTime"));
            statistics.setqCorrect(jsonObject.getString("qCorrect"));
            statistics.setAvgTimePerQ(jsonObject.getString("avgTimePerQ"));
            statistics.setAvgLearningTime(jsonObject.getString("avgLearningTime"));
            statistics.setTimePerid(jsonObject.getInt("timePeriod"));
            statistics.setSubjectId(subjectId);
        }
        catch (Exception e){

        }

        return statistics;
    }

    /**
     * Keeps only sections whose isActive is exactly 1, reading name and id from sectionName and
     * sectionID.
     */
    public ArrayList<SubjectName> getSubjectArray(JSONArray jsonArray){
        ArrayList<SubjectName> subjectArray=new ArrayList<>();
        try {
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                SubjectName subjectName=new SubjectName();
                subjectName.setName(jsonObject.getString("sectionName"));
                subjectName.setId(jsonObject.getInt("sectionID"));
                // getInt accepts 1 or "1"; a missing isActive throws and ends the loop instead of
                // just skipping the row.
                if(jsonObject.getInt("isActive")==1) {
                    subjectArray.add(subjectName);
                }
            }
        }
        catch (Exception e){

        }
        return subjectArray;
    }

    /**
     * Reads stats tabs with id, name, function, order and active flag, keeping array order and all
     * rows regardless of isActive.
     */
    public   ArrayList<StatsTabs> getStatsTabs(JSONArray jsonArray){
        ArrayList<StatsTabs> statsTabs1=new ArrayList<>();
        try {
            for (int i=0;i<jsonArray.length();i++){
                JSONObject tabStats=jsonArray.getJSONObject(i);
                StatsTabs statsTabs=new StatsTabs();
                statsTabs.setId(tabStats.getInt("id"));
                statsTabs.setName(tabStats.getString("name"));
                statsTabs.setFunction(tabStats.getString("function"));
                statsTabs.setOrderShow(tabStats.getInt("orderBy"));
                statsTabs.setIsActive(tabStats.getInt("isActive"));
                statsTabs1.add(statsTabs);
            }
        }
        catch (Exception e){

        }
        return statsTabs1;
    }

    /**
     * Builds one INSERT statement for timeline stats, adding the caller's year and month to every
     * row.
     */
    public   String insertTimeLineString(JSONArray jsonArray,int year,int month){

        String insertTimeLine="";

        try {
            // An empty array leaves the string "", which the final check returns unchanged.
            if(jsonArray.length()>0) {

                insertTimeLine = "INSERT INTO timeLineStats (moduleID,name,subjectID,subjectName,type,date,queryDate,month,year) values ";

            }

            for(int i=0;i<jsonArray.length();i++){
                JSONObject timeLineJson=jsonArray.getJSONObject(i);

                // Every text field is escaped. subjectID must be an int, and year and month come
                // from the arguments.
                insertTimeLine=insertTimeLine+"("+DatabaseUtils.sqlEscapeString(timeLineJson.getString("moduleID"))+","+ DatabaseUtils.sqlEscapeString(timeLineJson.getString("name"))
                        +","+timeLineJson.getInt("subjectID")
                        +","+ DatabaseUtils.sqlEscapeString(timeLineJson.getString("subjectName"))
                        +", "+DatabaseUtils.sqlEscapeString(timeLineJson.getString("type"))+"  ,"+
                        DatabaseUtils.sqlEscapeString(timeLineJson.getString("date"))+","+DatabaseUtils.sqlEscapeString(timeLineJson.getString("queryDate"))+
                        ","+year+","+month+"),";

            }

        }
        catch (Exception e){

        }
        // Any non-empty string loses its last character. That is the trailing comma when rows were
        // added, but a header left alone by a failing first row loses its final space instead.
        if(!insertTimeLine.equals("")) {
            insertTimeLine = insertTimeLine.substring(0, insertTimeLine.length() - 1);
        }
        return insertTimeLine;
    }

    /**
     * Builds one INSERT statement for progress stats, writing the caller's subjectId into every
     * row.
     */
    public   String insertProgressString(JSONArray jsonArray,int subjectId){
        String insertProgress="";

        try {

            if(jsonArray.length()>0) {

                insertProgress = "INSERT INTO progressStats (topicID,topicName,videos,qBank,accuracy,complete,subjectID,orderShow,rgb) values ";

            }


            for(int i=0;i<jsonArray.length();i++){
                JSONObject progressJson=jsonArray.getJSONObject(i);

                // Topic fields, videos, qBank, accuracy and rgb are escaped text; complete and
                // orderBy must be ints or the rest of the rows are lost.
                insertProgress=insertProgress+"("+DatabaseUtils.sqlEscapeString(progressJson.getString("topicID"))+","+
                        DatabaseUtils.sqlEscapeString(progressJson.getString("topicName")) +","+
                        DatabaseUtils.sqlEscapeString(progressJson.getString("videos")) +","+
                        DatabaseUtils.sqlEscapeString(progressJson.getString("qBank"))+", "
                        +DatabaseUtils.sqlEscapeString(progressJson.getString("accuracy")) +","+
                        progressJson.getInt("complete") +","+subjectId+","+progressJson.getInt("orderBy")+","+
                        DatabaseUtils.sqlEscapeString(progressJson.getString("rgb"))+"),";
            }

        }
        catch (Exception e){

        }
        // Drops the final character of a non-empty result, turning "...(a),(b)," into
        // "...(a),(b)"; an empty array returns "".
        if(!insertProgress.equals("")) {
            insertProgress = insertProgress.substring(0, insertProgress.length() - 1);
        }
        return insertProgress;
    }

}
