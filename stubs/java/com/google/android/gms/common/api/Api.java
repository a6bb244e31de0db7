// Stand-in for Google Play services' Api token: names an API for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
