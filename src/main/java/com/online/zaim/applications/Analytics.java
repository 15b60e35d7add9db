/*
 * Forwards user properties and events to Firebase Analytics. The package-private constructor
 * fetches the FirebaseAnalytics object for the context and sets both static fields, so it must run
 * before getInstance returns anything but null and before either forwarding method is used.
 */
package com.online.zaim.applications;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    static final String TAG = "Analytics";

    private static Analytics instance = null;
    private static FirebaseAnalytics firebaseAnalytics = null;

    Analytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        instance = this;
    }

    public static Analytics getInstance() {
        return instance;
    }

    /**
     * The Size annotations limit the name to 1 to 24 characters and the value to at most 36.
     */
    public final void setUserProperty(@NonNull @Size(max=24, min=1) String name, @Nullable @Size(max=36) String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }

    public final void logEvent(@NonNull @Size(max=40, min=1) String name, @Nullable Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }
}
