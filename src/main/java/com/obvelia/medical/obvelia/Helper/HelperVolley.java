/*
 * Wraps Volley POST calls to the backend and routes each outcome to the single IResult callback
 * given at construction. Every request goes to the shared RequestQueue from ApplicationController.
 * The JSON-params methods encrypt the body with cryptLib and Constant.key into one "enc_request"
 * field, and they decrypt the reply's "enc_response" field through getDecryptedResponse and
 * deliverEncrypted before calling notifySuccess. Other methods send plain JSON or form fields, and
 * postDataVolleyParamsEncrypted instead builds a checksum and access code from a stored key.
 * Volley failures reach notifyError tagged with the caller's requestType. Exceptions thrown before
 * a request is queued are logged or swallowed, except in postDataVolleyParamsEncrypted.
 */
package com.obvelia.medical.obvelia.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.util.CryptLib;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelperVolley {
    Context mContext;
    /**
     * Receives every response and error. The no-argument constructor leaves it null, and each
     * callback site checks for null, so such an instance reports nothing back.
     */
    IResult mResultCallback = null;
    /**
     * Holds only the request built by postDataVolleyJsonParamsSearch and is overwritten on each
     * call. The other methods declare local requests of the same name that shadow it.
     */
    JsonObjectRequest jsonObj;
    ArrayList<JSONArray> jsonArrays;
    String paramsMap;
    /**
     * Stays null if CryptLib's constructor throws. Every encrypted post then fails inside its try
     * block before anything is queued, and getDecryptedResponse returns null.
     */
    CryptLib cryptLib;
    CommonForVolley commonForVolley;

    /**
     * Leaves mResultCallback and mContext null, so requests sent through this instance run but
     * never call back.
     */
    public HelperVolley() {
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is kept in mContext; requests go to the shared application queue.
     */
    public HelperVolley(IResult resultCallback, Context context) {
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        mResultCallback = resultCallback;
        mContext = context;

    }

    /**
     * Reads the "enc_response" string from a reply and decrypts it with cryptLib and Constant.key.
     * Any exception, such as a missing field or a failed decryption, yields null; e.g. a reply of
     * {"status":"ok"} with no enc_response returns null.
     */
    public String getDecryptedResponse(JSONObject inputReq) {
        try {
            String cipher = inputReq.getString("enc_response");

            String plainText = cryptLib.decryptCipherTextWithRandomIV(cipher, Constant.key);


            return plainText;

        } catch (JSONException jsonException){
            jsonException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hands an encrypted reply to the callback. If decryption gives null or text that is not
     * JSON, it goes to notifyError; an exception thrown by notifySuccess itself is only printed.
     */
    private void deliverEncrypted(String requestType, JSONObject response) {
        if (mResultCallback == null)
            return;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(getDecryptedResponse(response));
        } catch (Exception e) {
            e.printStackTrace();
            mResultCallback.notifyError(requestType, new VolleyError(e));
            return;
        }
        try {
            mResultCallback.notifySuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure params carries a push token, serialises the map to JSON, encrypts that text and
     * posts {"enc_request": cipher} to url, with the reply decrypted by deliverEncrypted. The
     * caller's map is changed in place when the token is filled in. A null params throws inside
     * the try and is only logged, and no callback fires.
     */
    public void postDataVolleyJsonParams(final String requestType, final String url, Map<String, String> params) {
        try {


            // A token counts as present only if it is non-null, non-empty and not the text "null"
            // in any letter case; otherwise the current Firebase instance token replaces it.
            // Appending "" turns a null Firebase token into the string "null".
            if (params.containsKey("token")) {
                String tokenCheck = params.get("token");
                if (tokenCheck != null && !tokenCheck.isEmpty() && !tokenCheck.equalsIgnoreCase("null")) {
                    Log.e("hasalreadytoken?", "yess");
                } else {
                    params.put("token", FirebaseInstanceId.getInstance().getToken() + "");
                }
            } else {
                Log.e("hasalreadytoken?", "no");
                params.put("token", FirebaseInstanceId.getInstance().getToken() + "");
            }
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            // The JSON is built after the token step, so the token ends up inside the encrypted
            // payload.
            JSONObject jsonObject = new JSONObject(params);

            // The whole params JSON is encrypted as one string; the server receives only the
            // single enc_request field built below.
            String cipherText = cryptLib.encryptPlainTextWithRandomIV(jsonObject.toString(), Constant.key);
             Log.e("cipherText", "url= " +url);

            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("enc_request", cipherText);
            jsonObject = new JSONObject(stringHashMap);
             Log.e("cipherText", "encrypted= " + jsonObject.toString());

            JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    deliverEncrypted(requestType, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mResultCallback != null)
                        mResultCallback.notifyError(requestType, error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> mParams = new HashMap<String, String>();
                    // Authorization carries the stored user token on any URL not ending in
                    // "login", and only when that token is non-null and non-empty; e.g. a url
                    // ending in "/user/login" gets only Content-Type.
                    if (url != null && !url.endsWith("login") && ApplicationController.getInstance().getUserPropertiesObvelia().getToken() != null && !ApplicationController.getInstance().getUserPropertiesObvelia().getToken().equals(""))
                        mParams.put("Authorization", ApplicationController.getInstance().getUserPropertiesObvelia().getToken());
                    mParams.put("Content-Type", "application/json");

                    return mParams;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // Volley reads this as a 50,000 ms timeout, zero retries and backoff multiplier 1, so
            // each request is tried once and fails if no reply comes within 50 seconds.
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(50000, 0, 1);
            jsonObj.setRetryPolicy(mRetryPolicy);
            queue.add(jsonObj);
        } catch (Exception e) {
            // Failures in token lookup, encryption or queueing end here with a log line only; the
            // callback is not told.
            Log.d("Exception", "postDataVolleyJsonParams() error " + e.toString());
        }
    }



    /**
     * Builds the same encrypted body, token handling and headers as postDataVolleyJsonParams,
     * including Authorization. The success path here reports decryption and parse failures through notifyError.
     */
    public void postDataVolleyJsonParams_noAUTH(final String requestType, final String url, Map<String, String> params) {

        try {


            // Same token rule as postDataVolleyJsonParams: a null, empty or "null" token is
            // replaced, and the caller's map is modified in place.
            if (params.containsKey("token")) {
                String tokenCheck = params.get("token");
                if (tokenCheck != null && !tokenCheck.isEmpty() && !tokenCheck.equalsIgnoreCase("null")) {
                    Log.e("hasalreadytoken?", "yess");
                } else {
                    params.put("token", FirebaseInstanceId.getInstance().getToken() + "");
                }
            } else {
                Log.e("hasalreadytoken?", "no");
                params.put("token", FirebaseInstanceId.getInstance().getToken() + "");
            }
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            JSONObject jsonObject = new JSONObject(params);

            String cipherText = cryptLib.encryptPlainTextWithRandomIV(jsonObject.toString(), Constant.key);
            Log.e("cipherText", "url= " +url);

            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("enc_request", cipherText);
            jsonObject = new JSONObject(stringHashMap);
            Log.e("cipherText", "encrypted= " + jsonObject.toString());

            JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    deliverEncrypted(requestType, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mResultCallback != null)
                        mResultCallback.notifyError(requestType, error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> mParams = new HashMap<String, String>();
                    if (url != null && !url.endsWith("login") && ApplicationController.getInstance().getUserPropertiesObvelia().getToken() != null && !ApplicationController.getInstance().getUserPropertiesObvelia().getToken().equals(""))
                        mParams.put("Authorization", ApplicationController.getInstance().getUserPropertiesObvelia().getToken());
                    mParams.put("Content-Type", "application/json");

                    return mParams;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // A single attempt with a 50-second timeout, as in the other encrypted posts.
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(50000, 0, 1);
            jsonObj.setRetryPolicy(mRetryPolicy);
            queue.add(jsonObj);
        } catch (Exception e) {
            // Failures log under the postDataVolleyJsonParams() label as well, so log lines from
            // both methods look the same.
            Log.d("Exception", "postDataVolleyJsonParams() error " + e.toString());
        }

    }
    /**
     * Encrypts an already built JSON object as it is, with no token injection, and posts it as
     * {"enc_request": cipher} with the same header rule and retry policy. Any exception before
     * queueing is swallowed with no log and no callback.
     */
    public void postDataVolleyJsonParams2(final String requestType, final String url, JSONObject jsonObject) {
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            String cipherText = cryptLib.encryptPlainTextWithRandomIV(jsonObject.toString(), Constant.key);
            Log.e("cipherText", "url= " +url);

            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("enc_request", cipherText);
            // Reassigning the parameter only changes the local reference, and the caller's object
            // is never altered.
            jsonObject = new JSONObject(stringHashMap);
            Log.e("cipherText", "encrypted= " + stringHashMap.toString());

            JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    // Logs the reply while it is still encrypted, before deliverEncrypted decrypts
                    // it.
                    Log.d("RESPONSE_", response.toString());
                    deliverEncrypted(requestType, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mResultCallback != null)
                        mResultCallback.notifyError(requestType, error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> mParams = new HashMap<String, String>();
                    if(url!=null && !url.endsWith("login") && ApplicationController.getInstance().getUserPropertiesObvelia().getToken()!=null && !ApplicationController.getInstance().getUserPropertiesObvelia().getToken().equals(""))
                        mParams.put("Authorization", ApplicationController.getInstance().getUserPropertiesObvelia().getToken());
                    mParams.put("Content-Type", "application/json");


                    return mParams;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(50000, 0, 1);
            jsonObj.setRetryPolicy(mRetryPolicy);
            queue.add(jsonObj);
        } catch (Exception e) {
        }
    }

    /**
     * Sends params as plain JSON without encryption and passes the raw reply to notifySuccess. The
     * request goes to the shared application queue.
     */
    public void postDataVolley(final String requestType, String url, final JSONObject params) {
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();


            // No retry policy is set here, so Volley's default applies rather than the single
            // 50-second attempt used elsewhere.
            JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mResultCallback != null)
                        mResultCallback.notifySuccess(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mResultCallback != null)
                        mResultCallback.notifyError(requestType, error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    HashMap<String, String> mParams = new HashMap<String, String>();
                    mParams.put("param", "param");

                    return mParams;
                }

            };
            queue.add(jsonObj);
        } catch (Exception e) {

        }
    }

    /**
     * Sends params form-encoded and unencrypted. The reply must be a bare JSON object; otherwise
     * the parse error goes to notifyError.
     */
    public void postDataVolleyParams(final String requestType, String url, final Map<String, String> params) {
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (mResultCallback != null)
                                    mResultCallback.notifySuccess(new JSONObject(response));
                            } catch (JSONException e) {
                                if (mResultCallback != null)
                                    mResultCallback.notifyError(requestType, new VolleyError(e));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mResultCallback != null)
                                mResultCallback.notifyError(requestType, error);
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map as the body when it builds the request at send
                    // time, so the caller's map is read then and not copied at call time.
                    return params;
                }
            };
            // One attempt with a 50-second timeout, and no retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    50000,
                    0,
                    1));
            queue.add(stringRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Posts params as plain JSON, unencrypted and without an Authorization header. It returns the
     * shared queue, on which every request tagged "search" can be cancelled together with
     * cancelAll("search"). The return value is null if fetching the queue throws, and any other
     * setup failure is swallowed.
     */
    public RequestQueue postDataVolleyJsonParamsSearch(final String requestType, String url, Map<String, String> params) {
        RequestQueue queue = null;
        try {
            queue = ApplicationController.getInstance().getmRequestQueue();
            JSONObject jsonObject = new JSONObject(params);
            // jsonObj is the instance field; the request is tagged "search" before it is
            // queued.
            jsonObj = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    // Exceptions thrown by the callback's notifySuccess are swallowed here.
                    try {
                        if (mResultCallback != null) {
                            mResultCallback.notifySuccess(response);
                        }

                    } catch (Exception e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mResultCallback != null)
                        mResultCallback.notifyError(requestType, error);
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(50000, 0, 1);
            jsonObj.setRetryPolicy(mRetryPolicy);
            jsonObj.setTag("search");
            queue.add(jsonObj);

        } catch (Exception e) {

        }
        return queue;
    }

    /**
     * Sends two form fields, checksum and access_code, derived from the "AESKey" value in the
     * "medicine" preferences and from a fresh random key and IV made by CommonForVolley. The reply
     * must be a bare JSON object, and a parse failure goes to notifyError. Unlike the other
     * methods, an exception while building the request is also reported to notifyError.
     */
    public void postDataVolleyParamsEncrypted(final String requestType, String params, Context context, final String url) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
            final String AES = sharedPreferences.getString("AESKey", "");


            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();

            //Generate Checksum
            commonForVolley = new CommonForVolley();

            // New random values are generated on every call, so two calls with the same params
            // produce different checksums.
            final String ranIV = CommonForVolley.GenerateIVKey();
            final String ranKEY = CommonForVolley.GenerateRendomKey();
            // The checksum concatenates, in order, the random key, the random IV, params encrypted
            // under the stored key with that IV, and the first 10 characters of the stored key
            // encrypted under the random key and IV.
            String keyAndIv = ranKEY + ranIV;
            String encryptedParams = CommonForVolley.encrypt(AES, ranIV, params);
            String encryptedAes = CommonForVolley.encrypt(ranKEY, ranIV, AES);
            // substring throws if encryptedAes is shorter than 10 characters. The outer catch then reports
            // it through notifyError.
            String aesPrefix = encryptedAes.substring(0, 10);
            final String checkSum = keyAndIv + encryptedParams + aesPrefix;


            //Encrypt Data
            final String access_code = CommonForVolley.encryptData(AES);

            // The body carries only checksum and access_code, so params reaches the server only
            // inside the checksum.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (mResultCallback != null)
                                    mResultCallback.notifySuccess(new JSONObject(response.toString()));
                            } catch (JSONException e) {
                                if (mResultCallback != null)
                                    mResultCallback.notifyError(requestType, new VolleyError(e));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mResultCallback != null)
                                mResultCallback.notifyError(requestType, error);
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // This local map shadows the String params argument and is filled from the
                    // final values captured above.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("checksum", checkSum);
                    params.put("access_code", access_code);
                    return params;
                }
            };
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(50000, 0, 1);
            stringRequest.setRetryPolicy(mRetryPolicy);
            queue.add(stringRequest);
        } catch (Exception Ex) {
            if (mResultCallback != null)
                mResultCallback.notifyError(requestType, new VolleyError(Ex));
        }
    }

    /**
     * Posts the email, app name, platform, a fixed version value and the Firebase token through
     * postDataVolleyJsonParams. It uses a fresh HelperVolley with its own callback, so this
     * instance's mResultCallback is never called. On success the reply's data object is read only
     * when status equals "true"; errors are ignored.
     */
    public void sendUserParameters(final String receivedemail, Context context) {
        try {
            // This local callback shadows the field of the same name.
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    try {
                        if (response.getString("status").equals("true")) {
                            response.getJSONObject("data");
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };
            HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
            HashMap<String, String> params = new HashMap();
            params.put("email", receivedemail);
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            // The token is set here already, so postDataVolleyJsonParams keeps it unless it is
            // empty or "null". A null Firebase token becomes "null" here, and that method then
            // looks it up again.
            params.put("token", FirebaseInstanceId.getInstance().getToken() + "");

            mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.service.example/getEventsInfo", params);


        } catch (Exception e) {

        }
    }

}
