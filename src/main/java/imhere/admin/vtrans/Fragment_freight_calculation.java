/*
 * Shows two autocomplete fields, source and destination, that both suggest from the same
 * R.array.user_type string array. A submit label opens a system file chooser. The picked item's
 * Uri path is kept in selectedFile, and no other code in this class reads it.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.io.File;

public class Fragment_freight_calculation extends Fragment{
	
	View rootView;
	TextView txt_fc_submit;
	private File selectedFile;
	private static final int REQUEST_PICK_FILE = 1;
	AutoCompleteTextView edt_fc_source,edt_fc_destination;
	
	/*********** Method for Create Layout Design ************/
	
	@Override
		public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
		{  
		
			rootView=inflater.inflate(R.layout.fragment_freight_calculation,null);
			setview(rootView);
			
			return rootView;
		}
	
	/**************** Method for set id to all controls ***********/
	public void setview(View v)
	{
		edt_fc_source=(AutoCompleteTextView)v.findViewById(R.id.edt_fc_source);
		edt_fc_destination=(AutoCompleteTextView)v.findViewById(R.id.edt_fc_destination);
		
		// One adapter serves both fields, so they always offer the same suggestion list.
		String [] userTypes=getResources().getStringArray(R.array.user_type);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,userTypes);
		
		edt_fc_source.setAdapter(adapter);
		edt_fc_destination.setAdapter(adapter);
		
		
		txt_fc_submit=(TextView)v.findViewById(R.id.txt_fc_submit);
		txt_fc_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
			    intent.setAction(Intent.ACTION_GET_CONTENT);
			    intent.setType("*/*");
			    // REQUEST_PICK_FILE ties the chooser's result back to onActivityResult; other
			    // request codes are ignored there.
			    startActivityForResult(Intent.createChooser(intent ,"View Default File Manager"), REQUEST_PICK_FILE);
			}
		});
	}

	/**************** Method for keeping the picked file ***********/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_PICK_FILE && resultCode == Activity.RESULT_OK)
		{
			// Uses only the Uri's path component, which for a content Uri need not name a real
			// file on disk.
			selectedFile = new File(data.getData().getPath());
		}
	}

}
