/*
 * Shows a form for adding a vehicle or updating a stored one, and sends it to a SOAP service
 * through SoapService. The body type and vehicle type spinners are filled at once from local
 * master tables. The RTO city, registration state and vendor lists arrive from the server in the
 * background. In edit mode a second background task loads the stored vehicle and writes its values
 * into the views. Spinner, radio and checkbox listeners copy each choice into fields of the
 * activity, and the submit handler gathers those fields into a VehicleRegistrationDo for
 * RegistrationAsync. Each spinner's name list runs in parallel with an id list, so a selected
 * position also indexes the id.
 */
package imhere.admin.vtrans;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VehicleRegistrationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the listener for the active checkbox, which is handled by
 * onCheckedChanged below; every other control uses an anonymous listener.
 */
public class Add_Vehicle extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Raw "id,name" rows read from BodyTypeMaster, which getVehiclebody splits into the two lists
	 * below; those two lists share indices with the spinner's positions.
	 */
	ArrayList<String> vehicleBodyArr;
	ArrayList<String> arr_vehicleBodyType_id;
	ArrayList<String> arr_vehicleBodyType_name;
	/**
	 * Vehicle type names and ids, filled by GetPreferredVehicle; index i of one list pairs with
	 * index i of the other and with spinner position i.
	 */
	ArrayList<String> arr_vehicletype_name;
	ArrayList<String> arr_vehicletype_id;
	ArrayList<String> vehiclearr;
	BodyTypeMaster bodyTypeMaster;
	VehicleTypeMaster vtypetbl;
	Spinner spn_av_rto_city, spn_av_state, spn_av_vendor;
	ArrayAdapter<String> vehicle_body_adapter;
	ArrayAdapter<String> VehicleAdap;
	TextView txt_av_state, txt_av_details, txt_av_rto_city, txt_av_title;
	EditText edt_av_length, edt_av_width, edt_av_height;
	LinearLayout lin_av_detail, lin_vehicle_type;
	/**
	 * 0 while the length, width and height fields are hidden and 1 while they are shown; each tap
	 * on lin_av_detail flips it.
	 */
	int flag_lin_detail = 0;
	RadioButton av_radiotrue, ar_radiofalse, av_radiogpstrue, ar_radiogpsfalse, av_radiovendor, ar_radiofleetowner;
	Spinner spn_av_vehicle_type, spn_av_body_type;

	ImageView addround_green;
	ArrayList<String> vehiclestatusArr;
	ArrayList<String> arr_vehiclestatus_name;
	ArrayList<String> arr_vehiclestatus_id;
	ArrayAdapter<String> adap_vehicleStatus;
	ArrayAdapter<String> adap_city, adap_state, adap_vendor;
	/**
	 * Set only by the spinner selection listeners, so each stays null until its spinner reports a
	 * selection.
	 */
	String bodyid, vehicletypeid;
	/**
	 * cityid1 and stateid come from the RTO spinners, so they can be set only after
	 * asyncGetRTOStateCity has filled those spinners.
	 */
	String cityid1, vendorid1, stateid;
	CheckBox cb_uv_active;
	/**
	 * Parallel name and id lists built from the server's RTO response, one pair per spinner list.
	 */
	ArrayList<String> rtocity, rtocityid, rtostate, rtostateid, vendor, vendorid;
	/**
	 * Base64 JPEG of the picked photo; it stays the empty string and is sent that way when no
	 * photo is chosen.
	 */
	String VehicleImage = "";
	/**
	 * Holds "ADD" to create a vehicle; any other value puts the form in edit mode.
	 */
	String addedit = "";
	String itemid;
	/**
	 * IsISNP and IsGpsStatus start false by Java default, IsboolType starts true and IsActive
	 * false; only the radio and checkbox listeners change them.
	 */
	boolean IsISNP, IsActive = false,IsGpsStatus,IsboolType=true;
	EditText edt_av_vehicle_no, edt_av_m_name, edt_av_chassis_no, edt_av_engine_no, edt_av_model_no, edt_av_gross_weight, edt_av_unloaded_weight, edt_av_capacity, edt_av_hire_type, edt_av_hire_amount, edt_av_permit_no, edt_av_permit_state, edt_av_home_tax, edt_av_policy, edt_av_policy_no;
	TextView txt_av_reg_date,txt_av_reg_time, edt_av_isnp, txt_av_exp_date, txt_av_home_tax_exp_date, txt_av_insurance_exp_date, txt_av_deduction, txt_uv_submit, txt_uv_cancel;
	TextView txt_av_vehicle_photo;
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final static int IMAGE_PICK = 1;
	Bitmap thumbnail;
	private int mHour;
	private int mMinute;
	/**
	 * Set to today's date just before each date picker opens, so every picker starts on the
	 * current day.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * JPEG bytes of the most recent encoded photo, replaced on each call to
	 * getEncoded64ImageStringFromBitmap.
	 */
	private byte[] IMG_BYTEARRAY;
	/**
	 * Shared by GetEditValue and RegistrationAsync: each onPreExecute puts a new dialog here, and
	 * the matching onPostExecute dismisses whatever this field holds at that moment.
	 */
	ProgressDialog dialog;
	Utils utils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before setviews runs, because findViewById returns views
		// only from the current content view.
		setContentView(R.layout.add_new_vehicle);

		addedit = Activity_Vehicle.add_edit.toString();
		// Id of the vehicle to edit; null when the extra is absent, as it can be when adding.
		itemid = getIntent().getStringExtra("item_id");
		utils=new Utils(Add_Vehicle.this);
		// Views are bound first, since the steps below hide lin_vehicle_type and set adapters on
		// the spinners.
		setviews();
		// When the preference stored under the empty key equals "15" or "16", the vehicle type row
		// is hidden, but its spinner is still filled and read at submit.
		if(utils.getPreference("").equals("15") || utils.getPreference("").equals("16"))
		{
			lin_vehicle_type.setVisibility(View.GONE);
		}
		// Both local tables are read on the main thread, so these two spinners already have
		// adapters when onCreate returns.
		getVehiclebody();
		GetPreferredVehicle();
		// Runs with no progress dialog; the city and state spinners stay empty until its
		// onPostExecute.
		new asyncGetRTOStateCity().execute();
		if(!addedit.equals("ADD"))
		{
			// Runs alongside the RTO task, and neither waits for the other.
			new GetEditValue(itemid).execute();
			// The submit handler later tests this text: anything other than "Save" sends itemid in
			// place of "0".
			txt_uv_submit.setText("Update");
			txt_av_title.setText("Update Vehicle");
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling a new Activity_Vehicle is started explicitly, and this
		// activity is then finished.
		Intent i = new Intent(Add_Vehicle.this, Activity_Vehicle.class);
		startActivity(i);
		finish();
	}
	/**
	 * Splits each "id,name" row at its commas and keeps parts 0 and 1, so the row "3,Open" gives
	 * id "3" and name "Open". A row with no comma throws ArrayIndexOutOfBoundsException, and any
	 * text after a second comma is dropped.
	 */
	public void getVehiclebody() {
		arr_vehicleBodyType_id = new ArrayList<String>();
		arr_vehicleBodyType_name = new ArrayList<String>();
		bodyTypeMaster = new BodyTypeMaster(Add_Vehicle.this);
		vehicleBodyArr = bodyTypeMaster.getBodyType();
		// With an empty table no adapter is set and the body type spinner stays empty.
		if (vehicleBodyArr.size() > 0) {
			for (String s : vehicleBodyArr) {
				String[] strSID4 = s.split(",");
				arr_vehicleBodyType_id.add(strSID4[0]);
				arr_vehicleBodyType_name.add(strSID4[1]);
			}
			vehicle_body_adapter = new ArrayAdapter<String>(Add_Vehicle.this, R.layout.spinner_item, arr_vehicleBodyType_name);
			spn_av_body_type.setAdapter(vehicle_body_adapter);
		}
	}
	/**
	 * Works like getVehiclebody, reading from VehicleTypeMaster into the vehicle type lists and
	 * spinner.
	 */
	public void GetPreferredVehicle() {
		arr_vehicletype_id = new ArrayList<String>();
		arr_vehicletype_name = new ArrayList<String>();
		vtypetbl = new VehicleTypeMaster(Add_Vehicle.this);
		vehiclearr = vtypetbl.getVehicleType();
		if (vehiclearr.size() > 0) {
			for (String s : vehiclearr) {
				String[] strSID5 = s.split(",");
				arr_vehicletype_id.add(strSID5[0]);
				arr_vehicletype_name.add(strSID5[1]);
			}
			VehicleAdap = new ArrayAdapter<String>(Add_Vehicle.this, R.layout.spinner_item, arr_vehicletype_name);
			spn_av_vehicle_type.setAdapter(VehicleAdap);
		}
	}
	/**
	 * Binds every view and attaches all listeners. It runs once from onCreate, before any spinner
	 * is filled.
	 */
	public void setviews() {
		edt_av_vehicle_no = (EditText) findViewById(R.id.edt_av_vehicle_no);
		edt_av_m_name = (EditText) findViewById(R.id.edt_av_m_name);
		edt_av_length = (EditText) findViewById(R.id.edt_av_length);
		edt_av_width = (EditText) findViewById(R.id.edt_av_width);
		edt_av_height = (EditText) findViewById(R.id.edt_av_height);
		edt_av_chassis_no = (EditText) findViewById(R.id.edt_av_chassis_no);
		edt_av_engine_no = (EditText) findViewById(R.id.edt_av_engine_no);
		edt_av_model_no = (EditText) findViewById(R.id.edt_av_model_no);
		edt_av_gross_weight = (EditText) findViewById(R.id.edt_av_gross_weight);
		edt_av_unloaded_weight = (EditText) findViewById(R.id.edt_av_unloaded_weight);
		edt_av_capacity = (EditText) findViewById(R.id.edt_av_capacity);
		edt_av_hire_type = (EditText) findViewById(R.id.edt_av_hire_type);
		edt_av_hire_amount = (EditText) findViewById(R.id.edt_av_hire_amount);
		edt_av_permit_no = (EditText) findViewById(R.id.edt_av_permit_no);
		edt_av_permit_state = (EditText) findViewById(R.id.edt_av_permit_state);
		edt_av_home_tax = (EditText) findViewById(R.id.edt_av_home_tax);
		edt_av_policy = (EditText) findViewById(R.id.edt_av_policy);
		edt_av_policy_no = (EditText) findViewById(R.id.edt_av_policy_no);
		txt_av_details = (TextView) findViewById(R.id.txt_av_details);
		txt_av_rto_city = (TextView) findViewById(R.id.txt_av_rto_city);
		txt_av_state = (TextView) findViewById(R.id.txt_av_state);
		txt_av_reg_date = (TextView) findViewById(R.id.txt_av_reg_date);
		txt_av_reg_time = (TextView) findViewById(R.id.txt_av_reg_time);
		edt_av_isnp = (TextView) findViewById(R.id.edt_av_isnp);
		txt_av_exp_date = (TextView) findViewById(R.id.txt_av_exp_date);
		txt_av_home_tax_exp_date = (TextView) findViewById(R.id.txt_av_home_tax_exp_date);
		txt_av_insurance_exp_date = (TextView) findViewById(R.id.txt_av_insurance_exp_date);
		txt_av_deduction = (TextView) findViewById(R.id.txt_av_deduction);
		txt_uv_submit = (TextView) findViewById(R.id.txt_nv_submit);
		txt_uv_cancel = (TextView) findViewById(R.id.txt_uv_cancel);
		txt_av_vehicle_photo = (TextView) findViewById(R.id.txt_av_vehicle_photo);
		txt_av_title = (TextView) findViewById(R.id.txt_av_title);
		av_radiovendor = (RadioButton) findViewById(R.id.av_radiovendor);
		ar_radiofleetowner = (RadioButton) findViewById(R.id.ar_radiofleetowner);
		av_radiotrue = (RadioButton) findViewById(R.id.av_radiotrue);
		ar_radiofalse = (RadioButton) findViewById(R.id.ar_radiofalse);
		av_radiogpstrue =(RadioButton)findViewById(R.id.av_radiogpstrue);
		ar_radiogpsfalse =(RadioButton)findViewById(R.id.ar_radiogpsfalse);
		spn_av_body_type = (Spinner) findViewById(R.id.spn_av_body_type);
		spn_av_vehicle_type = (Spinner) findViewById(R.id.spn_av_vehicle_type);
		spn_av_rto_city = (Spinner) findViewById(R.id.spn_av_rto_city);
		spn_av_state = (Spinner) findViewById(R.id.spn_av_state);
		lin_av_detail = (LinearLayout) findViewById(R.id.lin_av_detail);
		lin_vehicle_type = (LinearLayout) findViewById(R.id.lin_vehicle_type);
		// Each tap shows or hides the three dimension fields together, using flag_lin_detail to
		// know which state they are in.
		lin_av_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				if (flag_lin_detail == 0)
				{
					edt_av_length.setVisibility(View.VISIBLE);
					edt_av_width.setVisibility(View.VISIBLE);
					edt_av_height.setVisibility(View.VISIBLE);
					flag_lin_detail = 1;
				}
				else
				{
					edt_av_length.setVisibility(View.GONE);
					edt_av_width.setVisibility(View.GONE);
					edt_av_height.setVisibility(View.GONE);
					flag_lin_detail = 0;
				}
			}
		});
		cb_uv_active = (CheckBox) findViewById(R.id.cb_uv_active);
		cb_uv_active.setOnCheckedChangeListener(this);
		// The date is written unpadded as year-month-day, with 1 added because DatePicker months
		// count from 0; monthOfYear 2 and dayOfMonth 5 give year-3-5.
		txt_av_reg_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Get Current Date
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(Add_Vehicle.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						txt_av_reg_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, mYear, mMonth, mDay);
				dpd.show();
			}
		});

		txt_av_reg_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The time picker uses the 12-hour style (false), and its result is written
				// unpadded, so hour 9 and minute 5 show as "9:5".
				TimePickerDialog tpd=new TimePickerDialog(Add_Vehicle.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						txt_av_reg_time.setText(hourOfDay + ":" + minute);
					}
				}, mHour, mMinute, false);
				tpd.show();

			}
		});


		// The permit expiry, home tax expiry and insurance expiry pickers all follow the same
		// pattern as the registration date picker, each writing into its own view.
		txt_av_exp_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(Add_Vehicle.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						txt_av_exp_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, mYear, mMonth, mDay);
				dpd.show();
			}
		});
		txt_av_home_tax_exp_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(Add_Vehicle.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						txt_av_home_tax_exp_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, mYear, mMonth, mDay);
				dpd.show();
			}
		});
		txt_av_insurance_exp_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(Add_Vehicle.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						txt_av_insurance_exp_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					}
				}, mYear, mMonth, mDay);
				dpd.show();
			}
		});
		txt_av_vehicle_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFolder();
			}
		});
		// Each radio pair sets its flag only on the checked event and ignores unchecking, because
		// checking the partner button sets the opposite value.
		av_radiotrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					IsISNP = true;
				}
			}
		});
		ar_radiofalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					IsISNP = false;
				}
			}
		});
		av_radiogpstrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					IsGpsStatus = true;
				}
			}
		});
		ar_radiogpsfalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					IsGpsStatus = false;
				}
			}
		});
		av_radiovendor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					IsboolType  = true;
				}
			}
		});
		ar_radiofleetowner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					IsboolType = false;
				}
			}
		});






		// ---------ItemSelectedListener of Vehicle Type-----
		spn_av_vehicle_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected position indexes arr_vehicletype_id, which holds the same rows as
				// the adapter's name list.
				vehicletypeid = arr_vehicletype_id.get(spn_av_vehicle_type.getSelectedItemPosition());
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// ---------ItemSelectedListener of body Type-----
		spn_av_body_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bodyid = arr_vehicleBodyType_id.get(spn_av_body_type.getSelectedItemPosition());
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// ---------ItemSelectedListener of registration state-----
		spn_av_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				stateid = rtostateid.get(spn_av_state.getSelectedItemPosition());
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spn_av_rto_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Looks up the id at the same position in the parallel list rtocityid.
				cityid1 = rtocityid.get(spn_av_rto_city.getSelectedItemPosition());
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Builds one VehicleRegistrationDo from the current views and fields and sends it in the
		// background. It is used for both adding and updating.
		txt_uv_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VehicleRegistrationDo vr = new VehicleRegistrationDo();
				// A new record is sent with id "0"; in edit mode the id passed in the intent
				// identifies the record to update.
				if(txt_uv_submit.getText().toString().equals("Save")){
					vr.setId("0");
				}else {
					vr.setId(itemid);
				}
				// Fields with no matching input on this form are sent as empty strings.
				vr.setName("");
				vr.setVehicleNo(edt_av_vehicle_no.getText().toString());
				vr.setOwnerName("");
				vr.setVehicleTypeID(vehicletypeid);
				vr.setBodyTypeID(bodyid);
				vr.setManufacturerID("");
				vr.setManufacturerName(edt_av_m_name.getText().toString());
				vr.setYearofMfg("");
				vr.setChassisNo(edt_av_chassis_no.getText().toString());
				vr.setEngineNo(edt_av_engine_no.getText().toString());
				vr.setModelNo(edt_av_model_no.getText().toString());
				vr.setVehicleGrossWeight(edt_av_gross_weight.getText().toString());
				vr.setUnloadedWeight(edt_av_unloaded_weight.getText().toString());
				vr.setLoadingCapacity(edt_av_capacity.getText().toString());
				vr.setHireTypeId("");
				vr.setHireType(edt_av_hire_type.getText().toString());
				vr.setHireAmount(edt_av_hire_amount.getText().toString());
				vr.setRTOAuthorizedCityId(cityid1);
				vr.setRegistrationStateId(stateid);
				// Date and time are joined with a space; if no time was picked, the time view is empty
				// (its placeholder is only a hint), so the date is followed by a space alone.
				String reg_dt=txt_av_reg_date.getText().toString()+" "+txt_av_reg_time.getText().toString();
				// No date picked yet: fall back to the current date-time
				if(txt_av_reg_date.getText().toString().equals("Registration Date")){
					vr.setRegistrationDate(utils.dateTimeFTP());

				}else {
					vr.setRegistrationDate(reg_dt);
				}
				// The flags carry the latest radio and checkbox states, which include values
				// loaded by GetEditValue in edit mode.
				vr.setIsNP(IsISNP);
				vr.setPERMITNO(edt_av_permit_no.getText().toString());
				vr.setExpiryDate(txt_av_exp_date.getText().toString());
				vr.setPermitSTATE(edt_av_permit_state.getText().toString());
				vr.setHometax(edt_av_home_tax.getText().toString());
				vr.setHomeTaxExpiryDate(txt_av_home_tax_exp_date.getText().toString());
				vr.setIsPUC("");
				vr.setPUCExpiryDate("");
				vr.setInsurancePolicywith(edt_av_policy.getText().toString());
				vr.setInsurancePolicyNo(edt_av_policy_no.getText().toString());
				vr.setInsuranceExpiryDate(txt_av_insurance_exp_date.getText().toString());
				vr.setGPSStatus(IsGpsStatus);
				vr.setDriverID("");
				vr.setVehiclePhoto(VehicleImage);
				vr.setActive(IsActive);
				// Sends the displayed vehicle type name along with its id.
				vr.setVehicleTypeName(spn_av_vehicle_type.getSelectedItem().toString());
				vr.setBoolType(IsboolType);
				vr.setBoolTypeValue("");
				vr.setVendorId(vendorid1);
				vr.setFleetOwnerId("");
				vr.setLength(edt_av_length.getText().toString());
				vr.setWidth(edt_av_width.getText().toString());
				vr.setHeight(edt_av_height.getText().toString());
				// The parent id is read from the stored "userid" preference.
				vr.setParentId(utils.getPreference("userid"));
				new RegistrationAsync(vr).execute();

			}
		});
	}
	/**
	 * Listener of cb_uv_active: keeps IsActive in step with the box.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Ignores any other button that calls this listener; the result mirrors isChecked exactly.
		if (buttonView == cb_uv_active)
		{
			if (isChecked) {
				IsActive = true;
			}
			else
			{
				IsActive = false;
			}
		}
	}
	public void openFolder() {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Any MIME type can be picked. A non-image decodes to a null bitmap, which
		// onActivityResult refuses.
		intent.setType("*/*");
		startActivityForResult(Intent.createChooser(intent, "Select a File"), IMAGE_PICK);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and unknown request codes fall through without any change.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case IMAGE_PICK:
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				InputStream imageStream = null;
				try {
					// If the stream cannot be opened, imageStream stays null and no bitmap is
					// produced.
					imageStream = getContentResolver().openInputStream(selectedImage);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				thumbnail = BitmapFactory.decodeStream(imageStream);
				// A file that is not an image decodes to null and is refused; an earlier photo stays.
				if (thumbnail == null) {
					break;
				}
				// The photo is stored only as Base64 text, and the label changes to show that a
				// file was chosen.
				VehicleImage = getEncoded64ImageStringFromBitmap(thumbnail);
				txt_av_vehicle_photo.setText("File Selected");
				break;
			}
		}
	}
	/**
	 * Compresses the bitmap as JPEG at quality 50 and Base64-encodes the bytes. Base64.DEFAULT
	 * breaks the output into lines, so the returned string contains newlines.
	 */
	public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
		IMG_BYTEARRAY = null;
		ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, Imagestream);
		IMG_BYTEARRAY = Imagestream.toByteArray();
		return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);
	}
	/**
	 * Loads one stored vehicle by id and fills the form with it. The fields it sets through
	 * setChecked also fire the radio and checkbox listeners, which updates the flags used at
	 * submit.
	 */
	private class GetEditValue extends AsyncTask<Void, Void, String> {
		private CustomerRegistrationDO objClient;
		private SoapService cs;
		private String response;
		String username, password, usertype;
		String ID;
		public GetEditValue(String _id) {
			this.ID = _id;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog= new ProgressDialog(Add_Vehicle.this);
			dialog.setMessage("Please Wait...");
			dialog.setIndeterminate(true);
			// The dialog cannot be cancelled, so the form stays blocked until the response is
			// handled.
			dialog.setCancelable(false);
			dialog.show();

		}
		@Override
		protected String doInBackground(Void... params) {
			// Any exception leaves response null, and null is then passed on to onPostExecute.
			try {
				cs = new SoapService();
				response = cs.GetEditVehicleData(ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.err.println("Login Result ::::" + result);
			dialog.dismiss();
			try {
				// A null response throws NullPointerException here, which the catch below reports
				// as "Server not responding.".
				if (response.equals("null")) {
					String message = "Error in Login.";
					GlobalFunctions.errorDialog(message, Add_Vehicle.this);
				} else {
					JSONObject eobj = new JSONObject(response);
					// Any message other than "Success" leaves the form unchanged and shows
					// nothing.
					if (eobj.getString("Message").equals("Success")) {
						JSONArray vdata = eobj.getJSONArray("Vehicles");
						// Every entry is written into the same views, so if the array holds
						// several vehicles the last one wins.
						for (int i = 0; i < vdata.length(); i++) {
							JSONObject jed = vdata.getJSONObject(i);
							// getString throws JSONException when a key is missing; that stops
							// filling at that point and reaches the catch below.
							String vehicleno = jed.getString("VehicleNo");
							edt_av_vehicle_no.setText(vehicleno);

							String manufacturarname = jed.getString("ManufacturerName");
							edt_av_m_name.setText(manufacturarname);

							String length = jed.getString("Length");
							edt_av_length.setText(length);

							String width = jed.getString("Width");
							edt_av_width.setText(width);

							String height = jed.getString("Height");
							edt_av_height.setText(height);

							String chaasisn = jed.getString("ChassisNo");
							edt_av_chassis_no.setText(chaasisn);

							String eng = jed.getString("EngineNo");
							edt_av_engine_no.setText(eng);

							String model = jed.getString("ModelNo");
							edt_av_model_no.setText(model);

							String gross = jed.getString("VehicleGrossWeight");
							edt_av_gross_weight.setText(gross);

							String unwight = jed.getString("UnloadedWeight");
							edt_av_unloaded_weight.setText(unwight);


							String cap = jed.getString("LoadingCapacity");
							edt_av_capacity.setText(cap);

							String type = jed.getString("HireType");
							edt_av_hire_type.setText(type);

							String amt = jed.getString("HireAmount");
							edt_av_hire_amount.setText(amt);

							String reg = jed.getString("RegistrationDate");
							// The stored "date time" is split back at its first space into the date
							// and the time view, so submit joins them again as they were stored.
							txt_av_reg_date.setText(reg.split(" ")[0]);
							txt_av_reg_time.setText(reg.contains(" ") ? reg.substring(reg.indexOf(" ") + 1) : "");

							String no = jed.getString("PERMITNO");
							edt_av_permit_no.setText(no);

							String exp = jed.getString("ExpiryDate");
							txt_av_exp_date.setText(exp);


							String stat = jed.getString("PermitSTATE");
							edt_av_permit_state.setText(stat);


							String hom = jed.getString("Hometax");
							edt_av_home_tax.setText(hom);

							String taxexp = jed.getString("HomeTaxExpiryDate");
							txt_av_home_tax_exp_date.setText(taxexp);

							String poli = jed.getString("InsurancePolicywith");
							edt_av_policy.setText(poli);

							String polino = jed.getString("InsurancePolicyNo");
							edt_av_policy_no.setText(polino);

							String insexp = jed.getString("InsuranceExpiryDate");
							txt_av_insurance_exp_date.setText(insexp);

							String editisnp = jed.getString("IsNP");
							// Any value other than "true" (ignoring case) checks the false button,
							// so a missing or odd value reads as false.
							if(editisnp.equalsIgnoreCase("true")){
								av_radiotrue.setChecked(true);
							}else{
								ar_radiofalse.setChecked(true);
							}

							String gpstru=jed.getString("GPSStatus");
							if(gpstru.equalsIgnoreCase("true")){
								av_radiogpstrue.setChecked(true);
							}
							else{
								ar_radiogpsfalse.setChecked(true);
							}
							String bool = jed.getString("BoolType");
							if(bool.equalsIgnoreCase("true")){
								av_radiovendor.setChecked(true);
							}else{
								ar_radiofleetowner.setChecked(true);
							}
							String ac = jed.getString("Active");
							// Active is only ever set to checked here and never cleared; the
							// checkbox listener sets IsActive with it.
							if(ac.equalsIgnoreCase("true")){
								cb_uv_active.setChecked(true);
							}

						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				// The message is chosen by whether the raw response text contains "error" in any
				// case.
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog("Error in LoginActivity.",
							Add_Vehicle.this);
				} else {
					GlobalFunctions.errorDialog("Server not responding.",
							Add_Vehicle.this);
				}

			}
		}
	}

	/**
	 * Sends the finished VehicleRegistrationDo to the server and reports the result. Add and
	 * update share this path, told apart only by the id.
	 */
	private class RegistrationAsync extends AsyncTask<Void, Void, String> {
		private VehicleRegistrationDo objClient;
		private SoapService cs;
		private String response;
		public RegistrationAsync(VehicleRegistrationDo c) {
			this.objClient = c;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Add_Vehicle.this);
			dialog.setMessage("Processing...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				cs = new SoapService();
				// A thrown exception leaves response null, and onPostExecute then reports it as a
				// server failure.
				response = cs.AddNewVehicle(objClient);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.err.println("AddClient Result ::::" + result);
			dialog.dismiss();
			try {
				if (response.equals("null")) {
					String message = "Error in AddClient.";
					GlobalFunctions.errorDialog(message, Add_Vehicle.this);
				} else {
					JSONObject joResult = new JSONObject(response);
					String serresponse = joResult.getString("Message");
					// On success the vehicle list is started, but finish is not called here.
					if(serresponse.equals("Success"))
					{
						Toast.makeText(Add_Vehicle.this,"Add Vehicle Successfully",Toast.LENGTH_SHORT).show();
						Intent i = new Intent(getApplicationContext(), Activity_Vehicle.class);
						startActivity(i);
					}
					else if(serresponse.equals("Vehicle No already exists"))
					{
						Toast.makeText(Add_Vehicle.this,"Vehicle already exists.",Toast.LENGTH_SHORT).show();
					}
					else{
						GlobalFunctions.errorDialog(serresponse,Add_Vehicle.this);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog("Error in DashboardActivity.", Add_Vehicle.this);
				} else {
					GlobalFunctions.errorDialog("Server not responding.", Add_Vehicle.this);
				}

			}
		}
	}
	/**
	 * Loads the RTO cities, registration states and vendors in one call. It has no progress
	 * dialog, so the form can be used while the lists are still loading.
	 */
	private class asyncGetRTOStateCity extends AsyncTask<Void, Void, String> {
		private SoapService cs;
		private String response;
		private String ID;
		public asyncGetRTOStateCity() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				cs = new SoapService();
				response = cs.GetAllRTOStateCity();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.err.println("AddClient Result ::::" + result);

			try {
				if (response.equals("null")) {
					String message = "Error in calling default Api.";
					GlobalFunctions.errorDialog(message, Add_Vehicle.this);
				} else {
					// Each of the three arrays holds objects whose "Value" is the id and "Text" is
					// the label. They are copied into parallel lists so that spinner positions
					// index the ids.
					JSONObject joObject = new JSONObject(response);
					String msg = joObject.getString("Message");
					if (msg.equals("Success")) {
						// ----------------------------RTO City-------------------------------------
						JSONArray jcity = joObject.getJSONArray("RTOAuthorizedCities");

						rtocity = new ArrayList<String>();
						rtocityid = new ArrayList<String>();
						for (int i = 0; i < jcity.length(); i++) {
							JSONObject jobjcity = jcity.getJSONObject(i);
							String Id = jobjcity.getString("Value");
							String name = jobjcity.getString("Text");
							rtocity.add(name);
							rtocityid.add(Id);

						}
						// Setting the adapter lets the spinner report its first selection, which
						// sets cityid1 through the listener in setviews.
						adap_city = new ArrayAdapter<String>(Add_Vehicle.this,
								android.R.layout.simple_dropdown_item_1line, rtocity);
						spn_av_rto_city.setAdapter(adap_city);

						//--------------------------------------state---------------------------------------
						JSONArray jstate = joObject.getJSONArray("RegistrationStates");

						rtostate = new ArrayList<String>();
						rtostateid = new ArrayList<String>();
						for (int i = 0; i < jstate.length(); i++) {
							JSONObject jobjstate = jstate.getJSONObject(i);
							String Id = jobjstate.getString("Value");
							String name = jobjstate.getString("Text");
							rtostate.add(name);
							rtostateid.add(Id);

						}
						// The state adapter is set the same way, and its selection sets stateid.
						adap_state = new ArrayAdapter<String>(Add_Vehicle.this,
								android.R.layout.simple_dropdown_item_1line, rtostate);
						spn_av_state.setAdapter(adap_state);

						//----------------------------------Vendor Array----------------------------------------------------

						JSONArray jvendor = joObject.getJSONArray("VendorList");

						// Vendor names and ids are collected in the same parallel form as the city
						// and state lists.
						vendor = new ArrayList<String>();
						vendorid = new ArrayList<String>();
						for (int i = 0; i < jvendor.length(); i++) {
							JSONObject jobjvendor = jvendor.getJSONObject(i);
							String Id = jobjvendor.getString("Value");
							String name = jobjvendor.getString("Text");
							vendor.add(name);
							vendorid.add(Id);

						}
						adap_vendor = new ArrayAdapter<String>(Add_Vehicle.this,
								android.R.layout.simple_dropdown_item_1line, vendor);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The fallback message depends on whether the raw result text contains "error".
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog("Error in AddClient.", Add_Vehicle.this);
				} else {
					GlobalFunctions.errorDialog("Server not responding.", Add_Vehicle.this);
				}

			}
		}
	}}
