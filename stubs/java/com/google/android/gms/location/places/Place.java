// Stand-in for Google Play services' Place: a place looked up by id. The callers read nothing
// from it, so it holds nothing.
package com.google.android.gms.location.places;

public final class Place {
}
