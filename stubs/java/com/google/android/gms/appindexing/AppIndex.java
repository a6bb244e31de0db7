// Stand-in for Google Play services' AppIndex entry point: the API token for
// GoogleApiClient.Builder.addApi and the AppIndexApi instance.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
