package com.obvelia.medical.obvelia.singleTon;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.util.CryptLib;

/**
 * The signed-in user's credentials, held once by ApplicationController: the JWT sent as the
 * Authorization header, the api key sent with requests, and the user row of userTable.
 *
 * The api key is stored encrypted with CryptLib under Constant.key. Storing it also stores its
 * first 32 characters as "AESKey", the key of the fields the backend sends encrypted
 * (CommonForVolley.GetData) and of the encrypted form posts.
 */
public class UserPropertiesObvelia {

    private final SharedPreferences sharedPreferences;
    private User user;

    public UserPropertiesObvelia(Context context) {
        sharedPreferences = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no token is stored.
     */
    public String getToken() {
        return sharedPreferences.getString(Constant.auth_token, null);
    }

    public void updateJWTToken(String token) {
        sharedPreferences.edit().putString(Constant.auth_token, token).commit();
    }

    public void encryptApiKey(String apiKey) {
        try {
            String encrypted = new CryptLib().encryptPlainTextWithRandomIV(apiKey, Constant.key);
            String aesKey = apiKey.length() > 32 ? apiKey.substring(0, 32) : apiKey;
            sharedPreferences.edit().putString(Constant.apiKey, encrypted).putString("AESKey", aesKey).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when no key is stored or the stored value does not decrypt.
     */
    public String getDecryptApiKey() {
        String stored = sharedPreferences.getString(Constant.apiKey, "");
        if (stored.equals("")) {
            return "";
        }
        try {
            return new CryptLib().decryptCipherTextWithRandomIV(stored, Constant.key);
        } catch (Exception e) {
            return "";
        }
    }

    public void removeApiKey() {
        sharedPreferences.edit().remove(Constant.apiKey).remove("AESKey").commit();
    }

    /**
     * The stored user, with the api key filled in, or null when none is stored. It is
     * read from userTable once and again after updateUser.
     */
    public User getUser() {
        if (user == null) {
            updateUser();
        }
        return user;
    }

    public void updateUser() {
        user = new DataHandlerUser().getUser();
        if (user != null) {
            user.setApiKey(getDecryptApiKey());
        }
    }
}
