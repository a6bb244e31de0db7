// Stand-in for Google Play services' app indexing Action: a user action to report to the index.
// The stand-in index records nothing, so the action keeps no data.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private Action() {
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
