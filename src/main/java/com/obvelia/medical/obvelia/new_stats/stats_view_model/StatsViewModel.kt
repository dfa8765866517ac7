/*
 * Fetches a user's study statistics from a remote API and exposes each kind of result as LiveData
 * for the UI to observe. Each public get method sends a form POST through HelperVolley and returns
 * its LiveData at once, before any reply arrives. On success the reply goes to a data method,
 * which parses it on an IO coroutine and hands the result to a setOnMainThread method. That method
 * assigns the value on the main thread. A null parse result is dropped, so observers only ever
 * receive parsed objects.
 */
package com.obvelia.medical.obvelia.new_stats.stats_view_model

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.volley.VolleyError
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.model.TestPerformance
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.new_stats.graphstats.GetGraphStats
import com.obvelia.medical.obvelia.new_stats.knowlwdge_graph.KnowledgeGraphModel
import com.obvelia.medical.obvelia.new_stats.statsmodel.SubjectsInfo

import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

class StatsViewModel : ViewModel() {
    /**
     * Each LiveData holds one result kind and lives for the whole ViewModel. Repeated get calls
     * return the same instance, so a later reply replaces the earlier value for every observer.
     */
    private val mutuableAdvanceStats = MutableLiveData<JSONObject>()
    private val mutuableStatsApi = MutableLiveData<SubjectsInfo>()
    private val mutuableGraphStatsApi = MutableLiveData<GetGraphStats>()
    private val mutuableKnowledgeGraphModel = MutableLiveData<KnowledgeGraphModel>()
    /**
     * This shares its name with the testPerformance method. Calls such as
     * testPerformance(response) reach the method, and plain references reach this LiveData.
     */
    private val testPerformance = MutableLiveData<TestPerformance>()
    var mylist: ArrayList<String> = ArrayList()
    val results: MutableMap<String, JSONObject> = Hashtable()
    /**
     * Observers get a value only after the request succeeds and the reply parses as
     * KnowledgeGraphModel. Until then the returned LiveData stays empty, or keeps the last graph
     * it received.
     */
    fun getKnwledgeGraph(apiKey: String, user: User, context: Context, subjectID: Int): LiveData<KnowledgeGraphModel> {
        val iResult: IResult = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                dataKNowledgeGraph(response)
            }

            // A failed request posts nothing, so the LiveData keeps whatever it held before.
            override fun notifyError(requestType: String, error: VolleyError) {


            }
        }
        val helperVolley = HelperVolley(iResult, context)
        val map: HashMap<String, String> = HashMap()

        map["email"] = user.email
        map["appName"] = Constant.appName
        map["platform"] = "android"
        map["version"] = "28"
        map["apiKey"] = apiKey
        // With subjectID 12 the form field is "12".
        map["subjectID"] = subjectID.toString()
        // Adding an empty string turns a null token into the text "null", so the field is always
        // present.
        map["token"] = FirebaseInstanceId.getInstance().token + ""
        val url = "https://api.statsapp.example/v2/getKnowledgeGraph"
        helperVolley.postDataVolleyJsonParams("POSTCALL", url, map)
        // The request is still in flight here, so callers must observe the LiveData rather than
        // read its value at once.
        return mutuableKnowledgeGraphModel
    }
    /**
     * Unlike the other parsed results, this posts the raw reply object unchanged.
     */
    fun getStatsInfo(apiKey: String, user: User, context: Context, subjectID: Int?): LiveData<JSONObject> {
        val iResult: IResult = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                dataAdvanceStats(response)
            }

            override fun notifyError(requestType: String, error: VolleyError) {


            }
        }
        val helperVolley = HelperVolley(iResult, context)
        val map: HashMap<String, String> = HashMap()

        map["email"] = user.email
        map["appName"] = Constant.appName
        map["platform"] = "android"
        map["version"] = "28"
        map["apiKey"] = apiKey
        // subjectID is nullable here, so a null ID is sent as the text "null".
        map["subjectID"] = subjectID.toString()
        map["token"] = FirebaseInstanceId.getInstance().token + ""
        val url = "https://api.statsapp.example/v2/getUserAdvanceStatsSubject"
        helperVolley.postDataVolleyJsonParams("POSTCALL", url, map)
        return mutuableAdvanceStats
    }

    /**
     * Sends no subject ID and requests every subject, parsed into SubjectsInfo.
     */
    fun getSbujectIds(apiKey: String, user: User, context: Context): LiveData<SubjectsInfo> {
        val iResult: IResult = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                dataAdvanceSubjectInfo(response)
            }

            override fun notifyError(requestType: String, error: VolleyError) {


            }
        }
        val helperVolley = HelperVolley(iResult, context)
        val map: HashMap<String, String> = HashMap()

        map["email"] = user.email
        map["appName"] = Constant.appName
        map["platform"] = "android"
        map["version"] = "28"
        map["apiKey"] = apiKey

        map["token"] = FirebaseInstanceId.getInstance().token + ""
        val url = "https://api.statsapp.example/v2/getAllSubjects"
        helperVolley.postDataVolleyJsonParams("POSTCALL", url, map)
        return mutuableStatsApi
    }

    // Parses off the main thread, then posts the result to the LiveData on the main thread
    fun dataKNowledgeGraph(response: JSONObject) {
        // Each call builds a new scope that is tied to no lifecycle. Awaiting the async right away
        // makes parse-then-post run in order within that coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val defrred = async {
                operationKnowledgeGraph(response)
            }
            setOnMainThreadKnowledgeGraph(defrred.await())
        }
    }

    /**
     * Follows the same IO-then-main path as the other data methods, even though its parser does no
     * work.
     */
    fun dataAdvanceStats(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val defrred = async {
                operationAdvanceStats(response)
            }
            setOnMainThreadAdvanceStats(defrred.await())
        }
    }
    fun dataAdvanceSubjectInfo(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val defrred = async {
                operationSubjectInfo(response)
            }
            setOnMainThreadSubjectInfo(defrred.await())
        }
    }

    /**
     * Gson maps the reply's JSON text onto KnowledgeGraphModel. Any exception is logged and yields
     * null, which the setter then ignores.
     */
    fun operationKnowledgeGraph(response: JSONObject): KnowledgeGraphModel? {
        var advanceStats: KnowledgeGraphModel? = null
        try {
            val gson = Gson()
            advanceStats = gson.fromJson(response.toString(), KnowledgeGraphModel::class.java)
        } catch (e: Exception) {
            Log.e("exp", "Failed to parse knowledge graph response", e)
        }
        return advanceStats
    }

    /**
     * Passes the reply through unchanged, so it always returns a non-null value.
     */
    fun operationAdvanceStats(response: JSONObject): JSONObject {

        return response
    }
    /**
     * Same pattern as the knowledge graph parser, here targeting SubjectsInfo.
     */
    fun operationSubjectInfo(response: JSONObject): SubjectsInfo? {
       var advanceStats: SubjectsInfo? = null
        try {
            val gson = Gson()
             advanceStats = gson.fromJson(response.toString(), SubjectsInfo::class.java)
        } catch (e: Exception) {
            Log.e("exp", "Failed to parse subjects response", e)
        }
        return advanceStats
    }

    /**
     * Setting value is only allowed on the main thread, which is why each setter switches to
     * Dispatchers.Main first.
     */
    suspend fun setOnMainThreadAdvanceStats(input: JSONObject?) {
        withContext(Dispatchers.Main) {
            // Skipping null keeps the previous value instead of clearing it for observers.
            if (input != null) {
                mutuableAdvanceStats.value = input
            }
        }
    }
    suspend fun setOnMainThreadKnowledgeGraph(input: KnowledgeGraphModel?) {
        withContext(Dispatchers.Main) {
            if (input != null) {
                mutuableKnowledgeGraphModel.value = input
            }
        }
    }
    suspend fun setOnMainThreadSubjectInfo(input: SubjectsInfo?) {
        withContext(Dispatchers.Main) {
            if (input != null) {
                mutuableStatsApi.value = input
            }
        }
    }

    /**
     * The caller's function string is forwarded as a form field, so a single endpoint serves
     * several graph kinds. Every call feeds the same LiveData, whatever function it asks for.
     */
    fun getGraphStats(function: String, apiKey: String, user: User, context: Context): LiveData<GetGraphStats> {
        val iResult: IResult = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                dataGraphStats(response)
            }

            override fun notifyError(requestType: String, error: VolleyError) {


            }
        }
        val helperVolley = HelperVolley(iResult, context)
        val map: HashMap<String, String> = HashMap()

        map["email"] = user.email
        map["appName"] = Constant.appName
        map["platform"] = "android"
        map["version"] = "28"
        map["apiKey"] = apiKey
        map["function"] = function

        map["token"] = FirebaseInstanceId.getInstance().token + ""
        val url = "https://api.statsapp.example/v2/getGraphStats"
        helperVolley.postDataVolleyJsonParams("POSTCALL", url, map)
        return mutuableGraphStatsApi
    }
    /**
     * Parses on IO, then posts through setOnMainThreadGraphStats.
     */
    fun dataGraphStats(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val defrred = async {
                operationGraphStats(response)
            }
            setOnMainThreadGraphStats(defrred.await())
        }
    }

    /**
     * As in the other parsers, failures here are logged before null is returned.
     */
    fun operationGraphStats(response: JSONObject): GetGraphStats? {
        // Starts as null so that either catch branch falls through to returning null.
        var advanceStats: GetGraphStats? = null
        try {
            val gson = Gson()
            advanceStats = gson.fromJson(response.toString(), GetGraphStats::class.java)
        } catch (e: JSONException) {
            Log.v("exp", e.message)
        }
        catch (e: Exception) {

            Log.v("exp@@@",e.message)
        }
        return advanceStats
    }
    /**
     * Drops a null parse result, like the other setters.
     */
    suspend fun setOnMainThreadGraphStats(input: GetGraphStats?) {
        withContext(Dispatchers.Main) {
            if (input != null) {
                mutuableGraphStatsApi.value = input
            }
        }
    }

    /**
     * The only request that checks a status flag before parsing. A reply that is not successful
     * leaves the LiveData untouched.
     */
    fun getTestGraph(apiKey: String, user: User, context: Context): LiveData<TestPerformance> {
        val iResult: IResult = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                try {
                    // getString throws when "status" is missing, which the catches below absorb.
                    // Any value other than the text "true" skips the parse.
                    if (response.getString("status") == "true") {
                        testPerformance(response)
                    }
                } catch (e: JSONException) {
                    Log.v("expp",e.message)
                }
                catch (e: Exception) {
                    Log.v("expp",e.message)

                }

            }

            override fun notifyError(requestType: String, error: VolleyError) {


            }
        }
        val helperVolley = HelperVolley(iResult, context)
        val map: HashMap<String, String> = HashMap()

        map["email"] = user.email
        map["appName"] = Constant.appName
        map["platform"] = "android"
        map["version"] = "28"
        map["apiKey"] = apiKey
        map["token"] = FirebaseInstanceId.getInstance().token + ""
        // Carries no subject ID or function field, only the common user and app fields.
        val url = "https://api.statsapp.example/v2/getGraphStatsForTest"
        helperVolley.postDataVolleyJsonParams("POSTCALL", url, map)
        return testPerformance
    }

    /**
     * Runs only after the status check in getTestGraph has passed.
     */
    fun testPerformance(response: JSONObject) {

        CoroutineScope(Dispatchers.IO).launch {
            val defrred = async {
                operationTest(response)
            }
            // Awaits the parse on the IO coroutine, then hands the result to the main-thread
            // setter.
            setOnMainThreadTest(defrred.await())
        }
    }

    suspend fun setOnMainThreadTest(input: TestPerformance?) {
        withContext(Dispatchers.Main) {
            if (input != null) {
                // Refers to the LiveData field, not the method with the same name.
                testPerformance.value = input
            }
        }
    }

    /**
     * Unlike the other parsers, this reads only the nested "data" entry, not the whole reply.
     */
    fun operationTest(response: JSONObject): TestPerformance? {
        var advanceStats: TestPerformance? = null
        try {
            val gson = Gson()
            // The "data" entry is taken as text, then deserialized by Gson. A missing entry throws
            // JSONException and leaves the result null.
            advanceStats =
                gson.fromJson(response.getString("data").toString(), TestPerformance::class.java)
        } catch (e: JSONException) {

            Log.v("exp",e.message)
        }
        catch (e: Exception) {

            Log.v("exp@@@",e.message)
        }
        // A null here leaves testPerformance unchanged, because setOnMainThreadTest ignores null.
        return advanceStats
    }

}
