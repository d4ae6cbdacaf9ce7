// Stand-in for Firebase Crashlytics: its internal logger, writing to the Android log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public void a(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
