/*
 * Adds Fragment_freight_calculation to freight_frame only on first creation. On recreation the
 * framework restores the fragment itself, so the savedInstanceState check avoids stacking a second
 * copy.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts Fragment_freight_calculation (an android.app.Fragment) in a FrameLayout.
 */
public class FreightActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.freight_frame, new Fragment_freight_calculation()).commit();
        }
    }
}
