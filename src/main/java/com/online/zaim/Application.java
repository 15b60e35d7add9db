/*
 * Sets up the app once per process: after BaseApplication's own setup it creates an Ads object,
 * and while getReferer() is null it opens one connection to the Play Store install-referrer
 * service. All the work happens in onInstallReferrerSetupFinished. An OK code hands the
 * ReferrerDetails to a new RefererUtil, and every code ends the connection. getInstance() returns
 * the inherited instance field cast to this class.
 */
package com.online.zaim;

import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.online.zaim.applications.Ads;
import com.online.zaim.applications.BaseApplication;
import com.online.zaim.applications.RefererUtil;

public class Application extends BaseApplication {

    static final String TAG = "Application";

    public static Application getInstance() {
        return (Application) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new Ads(this);

        // The install referrer is read from the Play Store until RefererUtil has stored it.
        if (getReferer() == null) {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            new RefererUtil().setReferer(client.getInstallReferrer());
                        } catch (RemoteException e) {
                            Log.w(TAG, "Install referrer not read", e);
                        }
                    }
                    // The connection is closed on every response code, so the binding lasts only
                    // for this one read.
                    client.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
    }
}
