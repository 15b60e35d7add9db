/*
 * Records where an install came from. From the install referrer details it builds a Referer, adds
 * the package name, language, country and stored version code, copies any non-null source,
 * campaign and medium to Analytics user properties, and writes the Referer to the referers
 * collection in Firestore under the install id. Only a successful write stores the referrer string
 * in the app's preferences.
 */
package com.online.zaim.applications;

import android.support.annotation.NonNull;
import android.util.Log;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.online.zaim.Application;
import com.online.zaim.model.Referer;
import com.online.zaim.util.Logger;

public class RefererUtil {

    static final String TAG = "RefererUtil";

    public void setReferer(ReferrerDetails details) {
        Application app = Application.getInstance();
        // Runs only while no referrer is stored. The value stored once the write succeeds makes
        // every later call do nothing.
        if (app.getReferer() == null) {
            Referer referer = new Referer(details);
            referer.app = app.getPackageName();
            referer.lang = app.getLanguage();
            referer.country = app.getCountry();
            referer.version = app.getVersion();

            Analytics analytics = Analytics.getInstance();
            // Analytics may not have been constructed yet; then the user properties are skipped
            // but the Firestore write still happens.
            if (analytics != null) {
                if (referer.source != null) {
                    analytics.setUserProperty("source", referer.source);
                }
                if (referer.campaign != null) {
                    analytics.setUserProperty("campaign", referer.campaign);
                }
                if (referer.medium != null) {
                    analytics.setUserProperty("medium", referer.medium);
                }
            }

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The document id is the install UUID, which getUUID creates and stores on first use,
            // so repeated writes from one install replace the same document.
            db.collection("referers").document(app.getUUID())
                    .set(referer)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger.d(TAG, "DocumentSnapshot successfully written!");
                            app.setReferer(details.getInstallReferrer());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failure is only logged. No referrer is stored, so the next
                            // start tries the write again.
                            Log.w(TAG, "Error writing document", e);
                        }
                    });
        }
    }

}
