// Stand-in for Google Play services' app indexing API: start and end of a viewed action are
// accepted and dropped, there is no index to report to.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {
    AppIndexApi() {
    }

    public void start(GoogleApiClient apiClient, Action action) {
    }

    public void end(GoogleApiClient apiClient, Action action) {
    }
}
