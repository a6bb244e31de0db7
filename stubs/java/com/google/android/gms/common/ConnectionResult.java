// Stand-in for Google Play services' ConnectionResult: the error code of a failed connection.
// The stand-in client never fails, so nothing creates one.
package com.google.android.gms.common;

public final class ConnectionResult {
    public int getErrorCode() {
        return 0;
    }
}
