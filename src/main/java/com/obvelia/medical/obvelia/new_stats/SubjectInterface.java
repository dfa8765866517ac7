package com.obvelia.medical.obvelia.new_stats;

import android.app.Dialog;

import com.obvelia.medical.obvelia.model.User;

public interface SubjectInterface {
    void callApi(int subjectId, String subjectName, Dialog dialog);
    /**
     * Takes the same subject id, name and dialog as callApi, plus the api key and user.
     */
    void getStatics(String apiKey, User user, int subjectId, String subjectName, Dialog dialog);
}
