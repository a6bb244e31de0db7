/*
 * Binds a list of string maps to rows of bid_truck_rowlist, one row per map, showing a reformatted
 * date, the source and destination cities, the vehicle number and the amount. getView copies the
 * map for the requested position into the shared resultp field, then fills a newly inflated row
 * from it. Tapping a row shows a toast with that row's position.
 */
package imhere.admin.vtrans.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BIDTruckAdapter extends BaseAdapter{
		
	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();
	Context context;
	LayoutInflater inflater;
	ViewHolder holder;
	public BIDTruckAdapter(Context _c,
			ArrayList<HashMap<String, String>> arraylist) {
		context = _c;
		data = arraylist;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}
	
	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so callers can only read
		// rows through the data list itself.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// resultp is overwritten on every call, so outside getView it only holds the map of the
		// row built most recently.
		resultp = data.get(position);
		
		// Each call creates a new holder and inflates a new row, and convertView is never used, so
		// every bind costs a full inflate and lookup.
		holder = new ViewHolder();
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View vi = inflater.inflate(R.layout.bid_truck_rowlist , parent,false);
		
	    holder.txt_date = (TextView) vi.findViewById(R.id.tv_date);
	    holder.txt_from = (TextView) vi.findViewById(R.id.tv_from);
	    holder.txt_to = (TextView) vi.findViewById(R.id.tv_to);
	    holder.txt_amt = (TextView) vi.findViewById(R.id.tv_amt);
	    holder.txt_vehno = (TextView) vi.findViewById(R.id.tv_vehicleNO);
	    
	    
	    // Source_date must contain a T and a date part with three dash-separated pieces; if either
	    // is missing, the array indexing below throws, and nothing in this method catches it.
	    String S_date = resultp.get("Source_date");
	    
	    // Source_date is "yyyy-MM-ddTtime"; shown as "dd-MM-yyyy time"
	    String datearr[] = S_date.split("T");
		String date = datearr[0];
		String time = datearr[1];
		
		String d1[] = date.split("-");
		String y = d1[0];
		String m = d1[1];
		String d = d1[2];
		
		String fdate = d+"-"+m+"-"+y;
		String datetime = fdate+" "+time;
		
		holder.txt_date.setText(datetime);
		holder.txt_from.setText(resultp.get("Source_city"));
		holder.txt_to.setText(resultp.get("Desti_city"));
		holder.txt_vehno.setText(resultp.get("v_no"));
		holder.txt_amt.setText(resultp.get("amt")); 
		    
		// The listener captures the final position parameter, so the toast reports the index this
		// row was built for.
		vi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Toast.makeText(context, "Position"+position, Toast.LENGTH_LONG).show();
				
				
			}
		});
		
		return vi;
	}
	
	static  class ViewHolder
	{
	    TextView txt_date ,txt_from ,txt_to ,txt_vehno,txt_amt;
	    int position;
	}


}
