/*
 * Sends a search request and exposes the parsed results through one LiveData that is reused for
 * every search. Call init first so that context, user and apiKey are set before
 * getVollyApiHitResposnse builds its parameters. That method posts the parameters through
 * HelperVolley, and its success callback passes the JSON reply to dataOperations. dataOperations
 * parses the reply on a background coroutine and then sets the list on the main thread. The error
 * callback is empty, so a failed request leaves the LiveData at its last value.
 */
package com.obvelia.medical.obvelia.search

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.Helper.VolleyOperations
import com.obvelia.medical.obvelia.model.PrepareSearch
import com.obvelia.medical.obvelia.model.User

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class SearchViewModel : ViewModel() {

    var prepareSearchMutableLiveData: MutableLiveData<ArrayList<PrepareSearch>> = MutableLiveData()
    internal var mResultCallback: IResult? = null
    internal var api_hit: RequestQueue? = null
    var job: Job? = null

    internal var context: Context? = null
    internal var user: User? = null
    internal var apiKey: String? = null
    /**
     * An empty string means no request is sent, so the caller must set this before calling
     * getVollyApiHitResposnse.
     */
    var searchString: String = ""

    public fun init(context: Context, user: User?, apiKey:String?){
        this.context = context
        this.user = user
        this.apiKey = apiKey
    }



    /**
     * Returns the LiveData at once and the list arrives later through the callback; with an empty
     * searchString the same LiveData comes back and no request is made.
     */
    fun getVollyApiHitResposnse(): MutableLiveData<ArrayList<PrepareSearch>> {
        if (searchString != "") {

            val resultCallback = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    dataOperations(response)
                }

                override fun notifyError(requestType: String, error: VolleyError) {

                }
            }

            val apiHitObj: HelperVolley = HelperVolley(resultCallback, context)
            val params: MutableMap<String, String?> = HashMap()

            params.put("email", user?.email)
            params.put("appName", Constant.appName)
            params.put("platform", "android")
            params.put("version", "28")
            params.put("apiKey", apiKey)
            // If user or courseId is null, toString yields the text "null", which is then sent as
            // the course ID.
            params.put("courseID", user?.courseId.toString() + "")
            params.put("searchKey", searchString)
            api_hit = apiHitObj.postDataVolleyJsonParamsSearch(
                "POSTCALL",
                "https://api.search-host.example/prepareSearch",
                params
            )

        }
        return prepareSearchMutableLiveData
    }


    // Parses the response on the IO dispatcher, then publishes the result on the main thread.
    fun dataOperations(response: JSONObject) {

        // A newer reply cancels the previous parse, so an older list cannot overwrite it.
        job?.cancel()
        // The job is stored so that the next call can cancel this one before it publishes.
        job = CoroutineScope(Dispatchers.IO).launch {

            val deffered = async {
                operations(response)
            }
            // await suspends until the parse finishes, so the list is published only once it is
            // complete.
            setTextOnMainThreadOperations(deffered.await())
        }

    }


    private suspend fun setTextOnMainThreadOperations(input: ArrayList<PrepareSearch>) {
        withContext(Dispatchers.Main) {
            // Setting value directly requires the main thread, which is why this runs inside
            // withContext(Dispatchers.Main).
            prepareSearchMutableLiveData.value = input;
        }
    }


    // Returns an empty list when the search count is "0" or the response cannot be parsed.
    fun operations(response: JSONObject): ArrayList<PrepareSearch> {
        var list: ArrayList<PrepareSearch> = ArrayList<PrepareSearch>()
        try {
            // The comparison ignores case; a missing "searchCount" or "data" key throws, and the
            // catch leaves the list empty.
            if (!response.getString("searchCount").equals("0", true)) {
                list = VolleyOperations().prepareSearches(response.getJSONArray("data"))
            }
        }catch (e:Exception){
        }

        return list
    }

}
