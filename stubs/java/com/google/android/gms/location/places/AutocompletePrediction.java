// Stand-in for Google Play services' AutocompletePrediction: one suggestion, its place id and
// its full text.
package com.google.android.gms.location.places;

public final class AutocompletePrediction {
    private final String placeId;
    private final CharSequence fullText;

    AutocompletePrediction(String placeId, CharSequence fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getFullText() {
        return fullText;
    }
}
