/*
 * Shows a vehicle-number field and a button. Each press reads the typed text and opens
 * Activity_Load_Tracking, passing that text under the "Vehicle_no" extra.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Activity_load_Tracking_button extends Activity {
    private Button button;
    String pass_vehicle_no;
EditText edt_tracking_vehicle_no;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load_tracking_button);
    button = (Button) findViewById(R.id.buttonUrl);
    edt_tracking_vehicle_no = (EditText)findViewById(R.id.edt_tracking_vehicle_no);
    final Context context = this;
    button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // The text is read on every press, so the latest entry is sent. An empty field passes
            // an empty string.
            pass_vehicle_no = edt_tracking_vehicle_no.getText().toString();
    Intent intent = new Intent(context,Activity_Load_Tracking.class);

    intent.putExtra("Vehicle_no",pass_vehicle_no);
    startActivity(intent);
        }
    });
}
}
