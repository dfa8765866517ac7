/*
 * Drives a Facebook login that fetches the user's profile, and a link share, through one object
 * that is the callback for login, share and the Graph profile request. login() sets up the SDK if
 * needed, makes a new CallbackManager, logs out, registers itself and starts a read-permission
 * login for email. A LoginResult arriving in onSuccess starts an async "me" request, whose
 * onCompleted builds an FBUserObject and reports it through IFBCallback. share() posts link
 * content with itself as callback, and a Sharer.Result with a post id is reported as success. The
 * sharing flag, set by share() and cleared by login(), decides whether a generic error in onError
 * is reported as a share failure or a login failure.
 */
package com.obvelia.medical.obvelia.facebook;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookGraphResponseException;
import com.facebook.FacebookSdk;
import com.facebook.FacebookSdkNotInitializedException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FBUtils implements GraphRequest.GraphJSONObjectCallback,FacebookCallback{

    private Activity activity;
    private IFBCallback fbCallback;
    private CallbackManager fbCallbackManager;
    /**
     * Set true by share() and false by login(). It is read only in the last branch of onError.
     */
    private boolean sharing;
    private static final String FACEBOOK_EMAIL = "email";
    private static final String FACEBOOK_REQUEST_ME_PUBLISH_PERMISSIONS = "publish_actions,email";

    private static final String FACEBOOK_REQUEST_ME_KEY = "fields";
    /**
     * Sent as the "fields" parameter of the profile request. onCompleted reads only id, name,
     * email and gender from the response.
     */
    private static final String FACEBOOK_REQUEST_ME_FIELDS = "id,name,email,gender,birthday";
    private static final String FACEBOOK_REQUEST_ME_PERMISSIONS = "email";

    private static final String FACEBOOK_ID = "id";
    private static final String FACEBOOK_NAME = "name";
    private static final String FACEBOOK_GENDER = "gender";

    /**
     * Null until login() has run once, and replaced on every later login().
     */
    public CallbackManager getFbCallbackManager() {
        return fbCallbackManager;
    }

    public FBUtils(Activity activity, IFBCallback fbCallback) {
        this.activity = activity;
        this.fbCallback = fbCallback;
    }

    /**
     * Initializes only when the SDK reports it is not yet initialized, so repeated logins do not
     * set it up again.
     */
    private void sdkInitialize() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity);
        }
    }

    public void login(){
        // Any exception thrown by these steps is swallowed, and then no IFBCallback method is
        // called.
        try {
            sdkInitialize();
            sharing = false;
            // A new manager is made on each login, and this object is registered on it as the
            // login callback.
            fbCallbackManager = CallbackManager.Factory.create();

            // Logging out first clears any current token, so the login that follows always starts
            // from no session.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().registerCallback(fbCallbackManager, this);
            LoginManager.getInstance().logInWithReadPermissions(
                    activity, Arrays.asList(FACEBOOK_EMAIL));

        }catch (Exception e){

        }
    }

    /**
     * Maps quote1 to the title, quote to the description, uri1 to the link and imageURI to the
     * preview image. The result comes back through onSuccess or onError; a generic error after a
     * share, until login() runs again, goes to onSharedCompleted.
     */
    public void share(Uri imageURI, String quote, Uri uri1, String quote1){
        try {
            // Set before the share call so that a generic error delivered to onError is reported
            // through onSharedCompleted.
            sharing = true;
            ShareApi.share(new ShareLinkContent.Builder()
                    .setContentTitle(quote1)
                    .setContentDescription(quote)
                    .setContentUrl(uri1)
                    .setImageUrl(imageURI).build(), this);
        }catch (Exception e){}
    }

    private boolean hasPublishPermission() {
        // True whenever any current token exists; the granted permissions are not inspected.
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * Returns true only when the request was dispatched. The profile itself arrives later in
     * onCompleted, and the only caller here ignores the returned value.
     */
    private boolean fetchLoggedInUserJSON(AccessToken accessToken) {
        try {
            if (accessToken != null && hasPublishPermission()) {
                GraphRequest profileRequest = GraphRequest.newMeRequest(accessToken, this);

                Bundle params = new Bundle();
                params.putString(FACEBOOK_REQUEST_ME_KEY, FACEBOOK_REQUEST_ME_FIELDS);
                profileRequest.setParameters(params);

                profileRequest.executeAsync();

                return true;
            }
        }catch (Exception e){}
        return false;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // Declared outside the try so that it can be used after the catch.
        FBUserObject fbUserObject;
        try {
            // Email and gender fall back to "" when the key is absent or the JSON is null. For
            // example, {"id":"7","name":"A"} gives email "" and gender "".
            String email = response.getJSONObject() != null ? (response.getJSONObject().has(FACEBOOK_EMAIL) ? response.getJSONObject().getString(FACEBOOK_EMAIL) : "") : "";
            String gender = response.getJSONObject() != null ? (response.getJSONObject().has(FACEBOOK_GENDER) ? response.getJSONObject().getString(FACEBOOK_GENDER) : "") : "";
            // Id and name are required. A missing key throws JSONException and a null JSON throws
            // NullPointerException, and both lead to onLoggedInCompleted(null, false).
            String id = response.getJSONObject().getString(FACEBOOK_ID);
            String nameString = response.getJSONObject().getString(FACEBOOK_NAME);
            fbUserObject = new FBUserObject(nameString, id, email, gender);
        } catch (JSONException | NullPointerException e) {
            if(fbCallback != null){
                fbCallback.onLoggedInCompleted(null, false);
            }
            return;
        }
        if(fbCallback != null){
            fbCallback.onLoggedInCompleted(fbUserObject, true);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Both login and share results arrive here because this object is the callback for both,
        // so the branch is chosen by the runtime type of the result.
        if(o != null && o instanceof LoginResult){
            LoginResult loginResult = (LoginResult) o;
            fetchLoggedInUserJSON(loginResult.getAccessToken());
        }else {
            if(o != null && o instanceof Sharer.Result){
                Sharer.Result result = (Sharer.Result) o;
                // A share result without a post id reports nothing to fbCallback.
                if(result.getPostId() != null){
                    // The catch covers only an exception thrown by the success callback itself; in
                    // that case the error callback is called instead.
                    try {
                        if(fbCallback != null){
                            fbCallback.onSharedCompleted("Share success message", true);
                        }
                    }catch (Exception e){
                        if(fbCallback != null){
                            fbCallback.onSharedCompleted("Share error message", false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
        // On an authorization error with a token still present, it logs out and asks again for
        // email through the read flow.
        if(e instanceof FacebookAuthorizationException){
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(
                        activity, Arrays.asList(FACEBOOK_EMAIL));
            }
        }else if(e instanceof FacebookGraphResponseException){
            // A Graph response error retries the read flow without logging out first.
            LoginManager.getInstance().logInWithReadPermissions(
                    activity, Arrays.asList(FACEBOOK_EMAIL));
        }else if(e instanceof FacebookSdkNotInitializedException){
            // Reported as a login failure even while sharing is true.
            if(fbCallback != null){
                fbCallback.onLoggedInCompleted(null, false);
            }
        }else {
            // Any other error is a share failure if share() ran after the last login(), and a
            // login failure otherwise.
            if(fbCallback != null && sharing){
                fbCallback.onSharedCompleted("Share error message", false);
            }else if(fbCallback != null){
                fbCallback.onLoggedInCompleted(null, false);
            }
        }
    }
}
