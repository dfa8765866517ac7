package com.obvelia.medical.obvelia.util.otpView;

/**
 * Told by OtpTextView about the code being typed.
 */
public interface OTPListener {

    /** The user changed the code. */
    void onInteractionListener();

    /** The code as it stands after each change; it is complete at OtpTextView's length. */
    void onAddingOTP(String otp);
}
