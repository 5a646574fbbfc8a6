// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here; its server is out of
// reach): recorded exceptions are written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        // Only logged here; Crashlytics keeps it as a non-fatal report.
        Log.w(TAG, "recorded exception", throwable);
    }
}
