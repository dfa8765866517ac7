package com.obvelia.medical.obvelia.facebook;

/**
 * What FBUtils reports to its caller: the Facebook user after a login (null when it failed) and
 * the outcome of a share.
 */
public interface IFBCallback {
    void onLoggedInCompleted(FBUserObject user, boolean success);

    void onSharedCompleted(String message, boolean success);
}
