/*
 * Shows the post-truck form, sets the drawer title to "Post Truck" and binds five of its views. No
 * listeners, adapters or submit logic are attached, so the spinners are shown without any entries
 * set here.
 */
package imhere.admin.vtrans;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class Fragment_post_truck extends Fragment{

	View rootView;
	TextView txt_pt_date;
	Spinner spn_pt_from,spn_pt_to,spn_pt_vehicle_name,spn_pt_status,spn_pt_type;
	EditText edt_pl_amount,edt_pt_desc;

	/***** Method for Create Layout Design *******/

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{

		rootView=inflater.inflate(R.layout.fragment_posr_truck,null);
	
		setview(rootView);
		
		// Writes to a static TextView on Activity_Drawer, so this fragment must be shown inside
		// that activity once its title view exists.
		Activity_Drawer.txt_main_title.setText("Post Truck");
		
		return rootView;
	}


    public void setview(View v)
    {
    	// The from/to spinners and the amount field declared above are not looked up here and stay
    	// null.
    	spn_pt_vehicle_name=(Spinner)v.findViewById(R.id.spn_pt_vehicle_name);
    	spn_pt_status=(Spinner)v.findViewById(R.id.spn_pt_status);
    	spn_pt_type=(Spinner)v.findViewById(R.id.spn_pt_type);
    	txt_pt_date=(TextView)v.findViewById(R.id.txt_pt_date);
    	edt_pt_desc=(EditText)v.findViewById(R.id.edt_pt_desc);
    	
    	
    	
    }
}
