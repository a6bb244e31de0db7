// Stand-in for Google Play services' AutocompleteFilter: a restriction on autocomplete results.
// The callers pass none and the stand-in predictions ignore it.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
