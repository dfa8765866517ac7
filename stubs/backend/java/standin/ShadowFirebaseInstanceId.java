package standin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for Google Play services' push-token registration, which Robolectric's device does not
 * have: FirebaseInstanceId (the real library, started from the app's settings) gets its instance id
 * and token from Play services, and without them getInstanceId() never succeeds, so the login,
 * which posts only once the token is there, would never be sent. Here the device answers with a
 * fixed id and token, as a device with Play services does. Registered for every test (and the app's
 * start) in robolectric.properties.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    public static final String TOKEN = "standin-fcm-token";

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return "standin-instance-id";
            }

            @Override
            public String getToken() {
                return TOKEN;
            }
        });
    }

    @Implementation
    protected String getToken() {
        return TOKEN;
    }
}
