/*
 * Each filter pass runs getPredictions on the Filter's worker thread. That call blocks on a Places
 * autocomplete query and turns every returned prediction into a PlaceAutocomplete. publishResults
 * then swaps in the new list and notifies the view. getCount and getItem read only mResultList, so
 * the storage inherited from ArrayAdapter stays empty. A missing client, a null constraint or a
 * failed status all end in a zero-count result, which invalidates the view but keeps the previous
 * list.
 */
package imhere.admin.vtrans.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Autocomplete suggestions for a place text field. Typed text is sent to the Places Geo Data API
 * for predictions within the given bounds; each prediction becomes a PlaceAutocomplete whose text
 * is shown in the drop-down. No suggestions are fetched until setGoogleApiClient gives a client.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> {
    private static final String TAG = "PlaceArrayAdapter";
    /**
     * Null until setGoogleApiClient is called; while null, getPredictions skips the query and
     * returns null.
     */
    private GoogleApiClient mGoogleApiClient;
    private AutocompleteFilter mPlaceFilter;
    private LatLngBounds mBounds;
    /**
     * Replaced as a whole by publishResults and never edited in place; it starts empty, so the
     * count is 0 before the first successful query.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();

    public PlaceArrayAdapter(Context context, int resource, LatLngBounds bounds,
                             AutocompleteFilter filter) {
        // Only the row layout goes to super and no items are added there, because getCount and
        // getItem are overridden to read mResultList.
        super(context, resource);
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        // Position must be below getCount(), or ArrayList.get throws IndexOutOfBoundsException.
        return mResultList.get(position);
    }

    // Runs on the filter's worker thread, so it may wait for the predictions.
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        if (mGoogleApiClient == null) {
            Log.e(TAG, "Google API client is not connected for autocomplete query.");
            return null;
        }
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter);
        // Blocks the worker thread for up to 60 seconds; if no reply comes in that time, the
        // buffer's status is not a success and the check below returns null.
        AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
        if (!autocompletePredictions.getStatus().isSuccess()) {
            Log.e(TAG, "Error getting place predictions: " + autocompletePredictions.getStatus().toString());
            return null;
        }
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();
        // Keeps the API's order: a buffer of 3 predictions yields 3 items at the same indexes.
        for (int i = 0; i < autocompletePredictions.getCount(); i++) {
            AutocompletePrediction prediction = autocompletePredictions.get(i);
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText()));
        }
        return resultList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A fresh FilterResults has count 0 and null values, which is what publishResults
                // receives whenever nothing is stored below.
                FilterResults results = new FilterResults();
                // A null constraint arrives when the filter runs without text, and no query is
                // made.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> resultList = getPredictions(constraint);
                    if (resultList != null) {
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    // The cast holds because performFiltering only ever stores an ArrayList of
                    // PlaceAutocomplete in values.
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    // Invalidating does not clear mResultList, so getCount keeps reporting the old
                    // size.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * One suggestion: the place id used for the details lookup and the text shown to the user.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // Filter.convertResultToString is not overridden and the default ArrayAdapter row uses
            // toString, so this text is both shown and put into the field; a null description
            // throws here.
            return description.toString();
        }
    }
}
