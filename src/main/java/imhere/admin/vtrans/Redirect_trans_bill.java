/*
 * Shows a confirmation screen and, by its button or the back key, opens Acrivity_Menu and finishes
 * itself so this screen is not left on the back stack.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Tells the transporter the bills were sent, and leads back to the menu.
 */
public class Redirect_trans_bill extends Activity {
    Button btn_rtb_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect_trans_bill);
        btn_rtb_menu = (Button) findViewById(R.id.btn_rtb_menu);
        btn_rtb_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the menu and then calling finish() removes this screen, so back from
                // the menu does not return here.
                Intent i = new Intent(Redirect_trans_bill.this, Acrivity_Menu.class);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Redirect_trans_bill.this, Acrivity_Menu.class);
        startActivity(i);
        finish();
    }
}
