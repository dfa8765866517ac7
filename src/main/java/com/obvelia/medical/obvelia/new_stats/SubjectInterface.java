package com.obvelia.medical.obvelia.new_stats;

import android.app.Dialog;

import com.obvelia.medical.obvelia.model.User;

public interface SubjectInterface {
    void callApi(int counter, String url, Dialog dialog);
    /**
     * Takes the same counter, url and dialog as callApi, plus request and user.
     */
    void getStatics(String request, User user, int counter, String url, Dialog dialog);
}
