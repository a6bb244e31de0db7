/*
 * Shows five registration categories and opens the matching registration screen when one is
 * tapped. onCreate inflates the layout and then calls bindid. bindid finds the five tiles and
 * gives each a click listener. The vendor and fleet-owner paths also write a shared static mode
 * flag before starting their screen.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Activity_select_category extends Activity {

    /**
     * Tiles for the five categories. They are assigned in bindid, and each gets its own click
     * listener there.
     */
    LinearLayout lin_customer, lin_transporter, lin_broker, lin_vendor, lin_fleetowner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        // Must follow setContentView: before the layout is inflated, findViewById returns null and
        // the setOnClickListener calls below would throw.
        bindid();
    }

    /*Click events to open the registration screen of the chosen category*/
    public void bindid() {
        lin_customer = (LinearLayout) findViewById(R.id.lin_customer);
        lin_transporter = (LinearLayout) findViewById(R.id.lin_transporter);
        lin_broker = (LinearLayout) findViewById(R.id.lin_broker);
        lin_vendor = (LinearLayout) findViewById(R.id.lin_vendor);
        lin_fleetowner = (LinearLayout) findViewById(R.id.lin_fleetowner);

        lin_customer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent ic = new Intent(Activity_select_category.this, Activity_customer_register.class);
                startActivity(ic);
            }
        });
        lin_transporter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent is = new Intent(Activity_select_category.this, Activity_transporter_register.class);
                startActivity(is);
            }
        });
        lin_broker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent ib = new Intent(Activity_select_category.this, Activity_Broker_Register.class);
                startActivity(ib);
            }
        });
        lin_vendor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent iv = new Intent(Activity_select_category.this, Vendor_Registration.class);
                // The static flag is written before startActivity, so it already holds
                // "ADD_WITHOUT" when the vendor screen starts. Because it is static, it keeps this
                // value until other code writes it.
                Activity_Vendor.Vendor_addedit = "ADD_WITHOUT";
                startActivity(iv);
            }
        });
        lin_fleetowner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent ifleet = new Intent(Activity_select_category.this, FleetOwner_Register.class);
                // Same pattern as the vendor tile, using the fleet-owner flag before the
                // fleet-owner screen starts.
                Activity_FleetOwner.fleet_addedit = "ADD_WITHOUT";
                startActivity(ifleet);
            }
        });
    }

}
