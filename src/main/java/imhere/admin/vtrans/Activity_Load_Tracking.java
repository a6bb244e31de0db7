/*
 * Shows a server page of one vehicle's live data in a JavaScript-enabled WebView, using the number
 * passed in the "Vehicle_no" extra.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import imhere.admin.vtrans.Utils.Constant;

public class Activity_Load_Tracking extends Activity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_tracking);

        webView = (WebView) findViewById(R.id.web_load_tracking);
        webView.getSettings().setJavaScriptEnabled(true);

        String vno = getIntent().getStringExtra("Vehicle_no");
        // Uri.encode percent-escapes the number, so spaces or symbols in it cannot break the query
        // string.
        webView.loadUrl(Constant.SERVER_URL + "LiveVehicleData.aspx?VehicleNumber=" + Uri.encode(vno));
    }
}
