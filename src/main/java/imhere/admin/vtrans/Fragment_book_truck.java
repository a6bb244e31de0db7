/*
 * Loads one truck booking by the "ID" argument, shows it, lets the user edit the insurance,
 * payment mode and attachments, and sends the booking back through SoapService. onCreateView binds
 * the views, starts AsyncBookedTruckDetail and wires the listeners. That task fills the fragment
 * fields (addresses, amounts, date, payment mode id) from the JSON reply. The Book tap then passes
 * those same fields to AsyncBookTruckNow, so they must be loaded first. Both tasks also read
 * shared fragment state: the radio selection, the Base64 attachments set in onActivityResult, and
 * the one ProgressDialog.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONObject;

public class Fragment_book_truck extends Fragment{

	View rootView;
	TextView book,clear,txt_bt_date_value,txt_bt_from_value,txt_bt_to_value,txt_bt_amount_value,txt_bt_invoice,txt_bt_borde,
	txt_bt_invoice_value,txt_bt_border_form_value,txt_bt_vehical_type_value,txt_bt_description_value;
	EditText et_insurance_amt,et_insurance_value;
	String BookId="";
	Bundle b;
	String id;
	/**
	 * Filled only by the detail task's onPostExecute; until that reply arrives they are null, and
	 * a Book tap would send nulls.
	 */
	String s_add,d_add,date,transport_Amt, commisn_amt,v_type,insurance,description,book_date,paymentmode_id;
	LinearLayout ll_insurance;
	CheckBox cb;
	String Ins_amt="",Ins_value="";
	ProgressDialog dialog;
	String ins_amt,calc_insuamt;
	RadioButton bt_rb1,bt_rb2,bt_rb3;
	RadioGroup bt_rgrp;
	String txt;
	String upload_invoice,upload_border_form;
	int pos,pos1;
	/**
	 * Starts as the first radio option, so a booking sent without touching the group still carries
	 * a payment mode and its id.
	 */
	String radioname="To Pay",radioid="43",value,grp;
	private static final int IMAGE_PICK = 1;
	private static final int IMAGE_CAPTURE = 2;
	private static final int BORDER_FORM_PICK = 3;
	private	byte[] IMG_BYTEARRAY;
	Bitmap thumbnail;
	String send_image_invoice,send_image_border_form;
	Boolean is_selected,is_disabled;
	String selectedPath1 = "NONE";
	Uri selectedImageUri=null;
	File selectedFile;
	/*********** Method for Create Layout Design ************/

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// Passing null as the parent skips container layout params; setview needs this tree, and
		// the radio listener looks up its checked child through rootView.
		rootView=inflater.inflate(R.layout.fragment_book_truck,null);

		setview(rootView);

		Activity_Drawer.txt_main_title.setText("Book Truck");

		b=getArguments();
		// The fragment needs an arguments Bundle holding "ID". This line is outside any try, so
		// with no Bundle it throws here.
		BookId=b.getString("ID");

		try {
			// Runs in the background; the fields it fills are only ready after its onPostExecute
			// has run.
			new AsyncBookedTruckDetail(BookId).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box only shows the insurance panel and sets the flag. The amounts
				// actually sent are read from the two EditTexts at Book time.
				if(isChecked)
				{
					ll_insurance.setVisibility(View.VISIBLE);
					Ins_amt= et_insurance_amt.getText().toString();
					Ins_value= et_insurance_value.getText().toString();
					insurance="true";
				}
				else
				{
					ll_insurance.setVisibility(View.GONE);
					insurance="false";
				}

			}
		});
		txt_bt_invoice_value.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFolder(IMAGE_PICK);
			}
		});
		txt_bt_border_form_value.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFolder(BORDER_FORM_PICK);
			}
		});

		book.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The date goes in both the booking-date and sDate slots, and "" in the
					// payment-mode slot. doInBackground ignores that slot anyway and sends
					// radioname/radioid instead.
					new AsyncBookTruckNow(BookId,s_add,d_add,date,transport_Amt, commisn_amt, v_type,insurance,description,date,"",paymentmode_id,upload_invoice,upload_border_form,et_insurance_amt.getText().toString(),et_insurance_value.getText().toString()).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

		
			}
		});
		return rootView;

	}


	public void openFolder(int requestCode)
	{
		// Any file type can be chosen, but the result is decoded as a bitmap, so a non-image file
		// gives a null thumbnail. The request code names the slot: IMAGE_PICK for the invoice,
		// BORDER_FORM_PICK for the border form.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Accepts any MIME type. onActivityResult keeps only content that BitmapFactory can
		// decode.
		intent.setType("*/*");
		startActivityForResult(Intent.createChooser(intent,"Select a File"), requestCode);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode )
			{
			case IMAGE_PICK:
			case BORDER_FORM_PICK:
				// Both request codes share this path; requestCode is checked again below to pick
				// the target slot.
				Uri selectedImage = data.getData();
				String [] filePathColumn = {MediaStore.Images.Media.DATA};

				InputStream imageStream = null;
				try {
					imageStream = getActivity().getContentResolver().openInputStream(selectedImage);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}


				// If openInputStream failed, imageStream is null, decodeStream returns null, and
				// the break below leaves the slot unchanged.
				thumbnail =  BitmapFactory.decodeStream(imageStream);
				// A file that does not decode as an image is not kept, and its label keeps its text
				if(thumbnail == null)
				{
					break;
				}
				// The tapped label's request code picks the slot the file fills
				if(requestCode == IMAGE_PICK)
				{
					txt_bt_invoice_value.setText("File Selected");
					// Kept only as the Base64 string; AsyncBookTruckNow reads this field directly
					// when it sends the booking.
					send_image_invoice =getEncoded64ImageStringFromBitmap(thumbnail);
				}
				else
				{
					txt_bt_border_form_value.setText("File Selected");
					send_image_border_form=getEncoded64ImageStringFromBitmap(thumbnail);
				}
				break;

			default:	
				break;
			}
		}
	}

	/***** Method for encoding a bitmap as a Base64 JPEG string ******/

	public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) { 

		IMG_BYTEARRAY=null;
		ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
		// The image is re-encoded as JPEG at quality 50, so the sent bytes differ from the picked
		// file even when it was already a JPEG.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, Imagestream);
		IMG_BYTEARRAY = Imagestream.toByteArray();
		// Base64.DEFAULT wraps its output with line breaks, so the string the server gets contains
		// newlines.
		return Base64.encodeToString(IMG_BYTEARRAY,Base64.DEFAULT);
	}

	/**************** Method for set id to all controls ***********/

	public void setview(View v)
	{
		txt_bt_from_value=(TextView)v.findViewById(R.id.txt_bt_from_value);
		txt_bt_to_value=(TextView)v.findViewById(R.id.txt_bt_to_value);
		txt_bt_date_value=(TextView)v.findViewById(R.id.txt_bt_date_value);
		txt_bt_amount_value=(TextView)v.findViewById(R.id.txt_bt_amount_value);
		txt_bt_vehical_type_value=(TextView)v.findViewById(R.id.txt_bt_vehical_type_value);
		txt_bt_description_value=(TextView)v.findViewById(R.id.txt_bt_description_value);
		
		txt_bt_invoice_value=(TextView)v.findViewById(R.id.txt_upload_invoice);
		txt_bt_border_form_value=(TextView)v.findViewById(R.id.txt_upload_borderform);
		txt_bt_invoice=(TextView)v.findViewById(R.id.txt_bt_invoice);
		txt_bt_borde=(TextView)v.findViewById(R.id.txt_bt_borde);
		
		et_insurance_amt=(EditText)v.findViewById(R.id.edt_bt_insc_amount);
		et_insurance_value=(EditText)v.findViewById(R.id.edt_bt_insurance_value);
		ll_insurance=(LinearLayout)v.findViewById(R.id.lin_insurance);
		book=(TextView)v.findViewById(R.id.txt_bt_book);
		clear=(TextView)v.findViewById(R.id.txt_bt_clear);
		cb=(CheckBox)v.findViewById(R.id.cb);
		
		/************** Method for select option **************/
		bt_rgrp=(RadioGroup)v.findViewById(R.id.bt_rgrp);
		bt_rb1=(RadioButton)v.findViewById(R.id.rb1);
		bt_rb2=(RadioButton)v.findViewById(R.id.rb2);
		bt_rb3=(RadioButton)v.findViewById(R.id.rb3);

		bt_rgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The index of the checked button within the group picks the option, so the switch
				// below depends on the buttons' order in the layout.
				pos=bt_rgrp.indexOfChild(rootView.findViewById(checkedId));
				pos1=bt_rgrp.indexOfChild(rootView.findViewById(bt_rgrp.getCheckedRadioButtonId()));


				// Maps index 0/1/2 to the name and id pairs below; any other index falls back to
				// the first pair.
				switch (pos) {
				case 0:
					radioname="To Pay";
					radioid="43";
					break;

				case 1:
					radioname="Paid";
					radioid="44";
					break;
				case 2:
					radioname="Billed";
					radioid="45";
					break;

				default:
					radioname="To Pay";
					radioid="43";
					break;
				}
			}
		});
		
		/************ Method for Insurance calculation  ***********/
		
		et_insurance_amt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				String amt=et_insurance_amt.getText().toString();
				// A lone "." (a decimal being typed) has no value yet, like an empty field
				if (amt.equals("") || amt.equals(".")) {
					// Clearing the amount also clears the computed value, so no stale figure stays
					// after the input is erased.
					et_insurance_value.setText("");
				} else {
					double amount= Double.parseDouble(amt);
					// Takes 0.05 percent of the amount: 20000 gives 20000*0.05/100 = 10.0, shown
					// as "10.0".
					double cal=(amount*0.05)/100;
					et_insurance_value.setText(""+cal);
				}
				
			}
		});
		
		
	}

	@SuppressWarnings("unused")
	private class AsyncBookTruckNow extends AsyncTask<Void, Void, String>{

		private SoapService cs;
		private String response; 
		private CustomerRegistrationDO objClient;
		String Id;
		String sourceadd;
		String destiadd;
		String bookingdate;
		String transpamt;
		String commisionamt;
		String vtype;
		String insurance;
		String descrip;
		String sdate;
		String paymentmode;
		String paymentmodeid;
		String uploadinvoice;
		String uploadborderform;
		String insuranceAmt;
		String calculatedInsurAmt;


		public AsyncBookTruckNow(String _id,String _sadd,String _dadd,String _bookingdate,String _transpamt, String _commisionamt,String _vtype,String _insurance,String _descrip,String _sdate,String _paymentmode,String _paymentmodeid,String _uploadinvoice,String _uploadborderform,String _insuranceAmt,String _calculatedInsurAmt) {

			this.Id=_id;
			this.sourceadd=_sadd;
			this.destiadd=_dadd;
			this.bookingdate=_bookingdate;
			this.transpamt=_transpamt;
			this.commisionamt=_commisionamt;
			this.vtype=_vtype;
			this.insurance=_insurance;
			this.descrip=_descrip;
			this.sdate=_sdate;
			this.paymentmode=_paymentmode;
			this.paymentmodeid=_paymentmodeid;
			this.uploadinvoice=_uploadinvoice;
			this.uploadborderform=_uploadborderform;
			this.insuranceAmt=_insuranceAmt;
			this.calculatedInsurAmt=_calculatedInsurAmt;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Held in the fragment field, so onPostExecute can dismiss this dialog and no other.
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Please Wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {


			try {
				// The payment mode, its id and both images come from the fragment's fields at run
				// time, not from this task's constructor arguments.
				response = new SoapService().BookTruckNow(Id,sourceadd,destiadd,bookingdate
						,transpamt, commisionamt, vtype,insurance,descrip,sdate,radioname,radioid,send_image_invoice,send_image_border_form,insuranceAmt,calculatedInsurAmt);

			}catch (Exception e){
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			System.err.println("Login Result ::::"+result);

			dialog.dismiss();
			try{
				// A null response throws here; the catch below then finds result null and shows
				// "Server not responding."
				if (response.equals("null"))
				{
					String message="Error in Login.";
					GlobalFunctions.errorDialog(message, getActivity());
				}
				else
				{
					JSONObject joObject = new JSONObject(response);

					// Success is decided only by the "Message" value being exactly "Success"; any
					// other text is shown as the error.
					String serresponse=joObject.getString("Message");
					if(serresponse.equals("Success"))
					{
						Toast.makeText(getActivity(), "Book Successfully...", Toast.LENGTH_SHORT).show();
						// Opens Activity_Drawer as a new activity; this fragment is not removed
						// first.
						startActivity(new Intent(getActivity(),Activity_Drawer.class));
					}
					else
					{
						GlobalFunctions.errorDialog(serresponse, getActivity());
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();

				// Picks a message by whether the raw result mentions "error"; a missing reply or a
				// parse failure without that word counts as no response.
				if (result!=null && result.toLowerCase().contains("error"))
				{
					GlobalFunctions.errorDialog("Error in LoginActivity.", getActivity());
				}else{
					GlobalFunctions.errorDialog("Server not responding.", getActivity());

				}
			}

		}
	}

	@SuppressWarnings("unused")
	private class AsyncBookedTruckDetail extends AsyncTask<Void, Void, String>{

		private SoapService cs;
		private String response; 
		private String id;


		public AsyncBookedTruckDetail(String _id) {

			this.id=_id;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

			try {
				// Any exception leaves response null, which onPostExecute then handles in its
				// catch.
				response = new SoapService().GetBookTruckDetails(id);

			}catch (Exception e){
				e.printStackTrace();
			}
			return response;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			System.err.println("AddClient Result ::::"+result);

			try{
				if (response.equals("null"))
				{
					String message="Error in calling default Api.";
					GlobalFunctions.errorDialog(message, getActivity());
				}
				else
				{
					JSONObject joObject = new JSONObject(response);

					// Overwrites only this task's id, not the fragment's BookId, which the Book
					// tap sends.
					id=joObject.getString("Id");
					s_add=joObject.getString("SourceAddress");
					d_add=joObject.getString("DestinationAddress");
					book_date=joObject.getString("Bookingdate");
					transport_Amt=joObject.getString("TransportAmt");
					commisn_amt=joObject.getString("CommissionAmount");
					v_type=joObject.getString("VehicleType");
					// The server's "Insurance" string is stored as is and sent back unchanged on
					// Book unless the checkbox is toggled.
					insurance=joObject.getString("Insurance");
					description=joObject.getString("Description");
					date=joObject.getString("sDate");
					paymentmode_id=joObject.getString("PaymentModeId");
					upload_invoice=joObject.getString("UploadInvoice");
					upload_border_form=joObject.getString("UploadBorderForm");
					ins_amt=joObject.getString("InsuranceAmount");
					calc_insuamt=joObject.getString("CalculatedInsuranceAmount");
					
					// Only the exact string "false" counts as no insurance; any other value checks
					// the box.
					if(insurance.equals("false")){
						cb.setChecked(false);
						ll_insurance.setVisibility(View.GONE);
						
					}
					else{
						// setChecked fires the checkbox listener, which shows the insurance panel
						// and sets insurance to "true".
						cb.setChecked(true);
						et_insurance_amt.setText(ins_amt);
						// Must follow the amount line: setting the amount runs the text watcher,
						// which overwrites this field with a computed value, and this line puts
						// the server's figure back.
						et_insurance_value.setText(calc_insuamt);
					}

					txt_bt_from_value.setText(s_add);
					txt_bt_to_value.setText(d_add);
					txt_bt_date_value.setText(date);
					txt_bt_amount_value.setText(transport_Amt);
					txt_bt_vehical_type_value.setText(v_type);
					// The server sends the text "null" for an empty description; a dash
					// placeholder is shown in its place.
					if(description.equals("null"))
						txt_bt_description_value.setText(" --- ");
					else
						txt_bt_description_value.setText(description);
					
				}
			}
			catch (Exception e) {
				e.printStackTrace();

				if (result!=null && result.toLowerCase().contains("error"))
				{
					GlobalFunctions.errorDialog("Error in AddClient.", getActivity());
				}else{
					GlobalFunctions.errorDialog("Server not responding.", getActivity());

				}
			}

		}
	}
}
