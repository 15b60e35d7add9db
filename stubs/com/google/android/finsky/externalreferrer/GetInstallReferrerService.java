// Stand-in for the Play Store's install-referrer service: answers the referrer it was given.
package com.google.android.finsky.externalreferrer;

import android.os.Bundle;

public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {

    private final String referrer;

    public GetInstallReferrerService(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle getInstallReferrer(Bundle request) {
        Bundle reply = new Bundle();
        // Only the referrer; the Play Store also sends timestamps.
        reply.putString("install_referrer", referrer);
        return reply;
    }
}
