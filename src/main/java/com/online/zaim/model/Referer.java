/*
 * Turns the Play Store's install referrer into the utm source, campaign and medium; the
 * constructor sets only these three and leaves app, lang, country and version to the caller.
 */
package com.online.zaim.model;

import android.net.Uri;

import com.android.installreferrer.api.ReferrerDetails;

/**
 * Where this install came from, as stored in "referers". The utm_ parameters that the Play Store's
 * referrer lacks stay null.
 */
public class Referer {

    public String app;
    public String lang;
    public String country;
    public int version;
    public String source;
    public String campaign;
    public String medium;

    public Referer(ReferrerDetails details) {
        // The referrer is a query string such as "utm_source=google&utm_medium=cpc".
        Uri uri = Uri.parse("?" + details.getInstallReferrer());
        // Uri.parse reads the text as a query only behind a leading ?, so "utm_source=google"
        // gives source "google"; an absent key gives null.
        source = uri.getQueryParameter("utm_source");
        campaign = uri.getQueryParameter("utm_campaign");
        medium = uri.getQueryParameter("utm_medium");
    }
}
