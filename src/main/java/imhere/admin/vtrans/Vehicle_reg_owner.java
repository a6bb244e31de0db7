/*
 * Lets the user choose between vendor and fleet-owner registration, and each image opens its own
 * activity when tapped. One row is hidden depending on the preference stored under the key "":
 * "15" hides the vendor row, "16" hides the fleet-owner row, and any other value shows both.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import imhere.admin.vtrans.Utils.Utils;

public class Vehicle_reg_owner extends Activity
{
	ImageView img_vendor,img_fleetowner;
	LinearLayout lin_vm_vendor,lin_vm_fleetowner;
	Utils utils;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_reg_owner);
		utils=new Utils(Vehicle_reg_owner.this);
		img_vendor=(ImageView)findViewById(R.id.img_vm_vendor);
		img_fleetowner=(ImageView)findViewById(R.id.img_vm_fleetowner);
		
		lin_vm_vendor=(LinearLayout)findViewById(R.id.lin_vm_vendor);
		lin_vm_fleetowner=(LinearLayout)findViewById(R.id.lin_vm_fleetowner);
		
		if(utils.getPreference("").equals("15"))
		{
			lin_vm_vendor.setVisibility(View.GONE);
		}
		else if(utils.getPreference("").equals("16"))
		{
			lin_vm_fleetowner.setVisibility(View.GONE);
		}
		img_vendor.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// This screen is not finished here, so back returns to this chooser.
				Intent iv=new Intent(Vehicle_reg_owner.this,Activity_Vendor.class);
				startActivity(iv);
			}
		});
		
		img_fleetowner.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				
			
				Intent i=new Intent(Vehicle_reg_owner.this,Activity_FleetOwner.class);
				startActivity(i);
				
			}
		});
	}
}
