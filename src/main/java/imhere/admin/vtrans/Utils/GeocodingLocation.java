package imhere.admin.vtrans.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the coordinates of an address text with the platform Geocoder on a worker thread and
 * answers the given Handler. Found: what = 1 and the data key "address" holds
 * "Latitude and Longitude:" + latitude + "," + longitude (the handler splits on ':' then ',').
 * Not found or lookup failed: what = 0 and no data.
 */
public class GeocodingLocation {

    private static final String TAG = "GeocodingLocation";

    public static void getAddressFromLocation(final String locationAddress,
                                              final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                Message message = Message.obtain(handler, 0);
                try {
                    List<Address> addressList = geocoder.getFromLocationName(locationAddress, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", "Latitude and Longitude:"
                                + address.getLatitude() + "," + address.getLongitude());
                        message.setData(bundle);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Unable to connect to Geocoder", e);
                }
                message.sendToTarget();
            }
        };
        thread.start();
    }
}
