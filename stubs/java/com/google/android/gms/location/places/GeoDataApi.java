// Stand-in for Google Play services' Places GeoDataApi. There is no places server: the one
// prediction for a query is the typed text itself (also used as its place id), and each id looked
// up gives an empty place. Both answer at once with a success status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeoDataApi {
    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>(new AutocompletePredictionBuffer(
                new Status(0), Collections.singletonList(new AutocompletePrediction(query, query))));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> places = new ArrayList<Place>();
        for (String placeId : placeIds) {
            places.add(new Place());
        }
        return new PendingResult<PlaceBuffer>(new PlaceBuffer(new Status(0), places));
    }
}
