/*
 * Collects a vendor's details on one form and sends them to a SOAP-backed service, either as a new
 * registration or as an update of an existing record. At start-up the spinners are filled from
 * local master tables whose rows are "id,name" strings, split into parallel id and name lists.
 * Choosing a country reloads the states, and choosing a state reloads the cities, with the chosen
 * ids kept in fields. Picked document images are JPEG-compressed and Base64-encoded into regImg or
 * tdsImg. Submitting validates the required fields and builds a VendorRegistrationDo, then runs
 * RegistrationAsync or UpdateVendor; in edit mode GetEditValue first loads the record into the
 * fields.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.guna.libmultispinner.MultiSelectionSpinner;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VendorRegistrationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.CountryMaster;
import imhere.admin.vtrans.db.StateMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the three checkboxes and for the vehicle type
 * multi-spinner; the body type multi-spinner gets a separate anonymous listener in
 * GetVehicleBodyType.
 */
public class Vendor_Registration extends Activity implements
		CompoundButton.OnCheckedChangeListener,MultiSelectionSpinner.OnMultipleItemsSelectedListener {
	/**
	 * Request code that openFolder passes to startActivityForResult and onActivityResult matches.
	 * The PAN and TDS pickers share it, so txt_picked is what tells their results apart.
	 */
	private static final int IMAGE_PICK = 1;

	/**
	 * statenew refers only to the most recently added "To State" field; every added field is also
	 * kept in allEds.
	 */
	EditText edt_vr_vendor_name, edt_vr_add1, edt_vr_add2, edt_vr_pincode,
			edt_vr_stdcode, edt_vr_fax, edt_vr_phone1, edt_vr_phone2,
			edt_vr_mobile, edt_vr_email, edt_vr_username, edt_vr_password,
			edt_vr_ref_name, edt_vr_ref_no, edt_vr_tdsvalue, statenew,edt_vr_ref_mno;
	/**
	 * et_dynamicstate is the "from" state and et_dyntostates the first "to" state in State mode;
	 * edt_tr_from_city and edt_tr_to_city are the first route endpoints in Route mode.
	 */
	EditText et_dynamicstate, et_dyntostates, edt_tr_from_city, edt_tr_to_city;
	EditText edt_vr_specific_route,edt_vr_acc_name,edt_vr_acc_no,edt_vr_ifsc_code;

	Spinner spn_vr_country, spn_vr_state, spn_vr_city,spn_servicelocator;
	ArrayAdapter<String> CountryAdap,CityAdap,StateAdap,ServiceAdap,VehicleAdap,BodyTypeAdap;
	TextView txt_vr_pan_no, txt_vr_tds_submit, txt_vr_tds_no,
			txt_vr_agrrement, txt_vr_submit, txt_vr_cancel, txt_vr_title, txt_picked;
	CheckBox cb_vr_active, cb_vr_agreement, cb_vr_declaration;
	Utils utils;
	CityMaster ctytbl;
	CountryMaster ctbl;
	ConfigurationMaster configtbl;
	/**
	 * resroute, resstate, resvehicle and resbody are rebuilt on each submit as comma-joined
	 * strings in which every entry, the last included, is followed by a comma.
	 */
	String resroute,servicelocidbypos,resstate,resvehicle,resbody;
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";

	public static final int MEDIA_TYPE_IMAGE = 1;
	LinearLayout lin_vr_tds, lin_vr_no,lin_vr_declar, lin_vr_agree,lin_state,lin_state_edit,lin_route,lin_add_city,lin_tds,lin_no;
	ImageView img_add_state,img_add_city;
	RadioButton vr_radioyes, vr_radiono,radioyes,radiono;
	/**
	 * Set to true by vr_radioyes and to false by vr_radiono, and only when one of them becomes
	 * checked; its value is copied into the request as-is.
	 */
	Boolean IsTDS = false;
	StateMaster statetbl;
	BodyTypeMaster bodytypetbl;
	VehicleTypeMaster  vtypetbl;
	/**
	 * sericelocator is assigned only when "State" or "Route" is selected, so it is null until one
	 * of those is chosen and otherwise keeps its last value.
	 */
	String sericelocator,get_et_value;
	/**
	 * addedit holds the mode copied from Activity_Vendor.Vendor_addedit; itemid comes from the
	 * "item_id" intent extra and is the record id used for loading and updating.
	 */
	String countryidbypos,addedit,countryname,statename,stateidbypos,cityidbypos,itemid;
	MultiSelectionSpinner spn_vehicletype,spn_vehiclebodytype;
	/**
	 * These lists are replaced by the multi-spinners' selectedStrings callbacks, so they hold the
	 * selected display names; submit joins these names, not entries of the id lists, into the
	 * vehicle and body type values.
	 */
	List<String> stringsvehicle = new ArrayList<String>(), stringsbody = new ArrayList<String>();
	/**
	 * Holds the JPEG bytes of the most recent encode done by getEncoded64ImageStringFromBitmap.
	 */
	private byte[] IMG_BYTEARRAY;
	/**
	 * Raw "id,name" rows as returned by the master tables, before splitting.
	 */
	ArrayList<String> countryarr,configarr,statearr,cityarr,vehiclearr,bodyarr,arr_dynamic_states;
	/**
	 * Each *_id list is index-aligned with its *_name list: a spinner position picks the name
	 * shown and the id sent.
	 */
	ArrayList<String> arr_serviceloc_id,arr_serviceloc_name,arr_count_id,arr_count_name,arr_city_id,arr_city_name,arr_state_id,arr_state_name,
	arr_vehicletype_id,arr_vehicletype_name,arr_bodytye_id,arr_bodytype_name;
    /**
     * Shared by all three AsyncTasks; each creates a fresh dialog in onPreExecute and dismisses it
     * in onPostExecute.
     */
    ProgressDialog dialog;
	String[] stringsstate,stringsfrom,stringsto;
	/**
	 * allEds gets one field per tap on img_add_state, and toEds one per tap on img_add_city, in
	 * the order they appear on screen.
	 */
	List<EditText> allEds = new ArrayList<EditText>();
	List<EditText> fromEds = new ArrayList<EditText>();
	List<EditText> toEds = new ArrayList<EditText>();
	/**
	 * IsAgreement and Isdeclaration must both be true before a Save is sent; onCheckedChanged
	 * keeps all three flags in step with their checkboxes.
	 */
	Boolean IsAgreement=false,Isdeclaration=false,Isactive=false;
	private Integer ID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vendor_registration);

		utils = new Utils(Vendor_Registration.this);
		// setviews must run before anything below, because it assigns every view field the
		// listeners use and loads the country list onto spn_vr_country.
		setviews();
		itemid = getIntent().getStringExtra("item_id");

		// "ADD" and "ADD_WITHOUT" both show the empty new-vendor form; any other value is treated
		// as an edit of itemid.
		addedit = Activity_Vendor.Vendor_addedit.toString();

		if (addedit.equals("ADD")) {
			txt_vr_submit.setText("Save");
			txt_vr_title.setText("Register Vendor");
			lin_vr_declar.setVisibility(View.VISIBLE);
			lin_vr_agree.setVisibility(View.VISIBLE);
		} else if(addedit.equals("ADD_WITHOUT")) {
			txt_vr_submit.setText("Save");
			txt_vr_title.setText("Register Vendor");
			lin_vr_declar.setVisibility(View.VISIBLE);
			lin_vr_agree.setVisibility(View.VISIBLE);
        }else {
			// GetEditValue runs in the background, so the fields are filled only in its
			// onPostExecute, after the labels below are already set. The "Update" label set here
			// is what the submit listener later checks to choose the update path.
			new GetEditValue(itemid).execute();
			txt_vr_submit.setText("Update");
			txt_vr_title.setText("Update Vendor");
			lin_vr_declar.setVisibility(View.GONE);
			lin_vr_agree.setVisibility(View.GONE);
		}
		spn_vr_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@SuppressWarnings("unused")
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// The size check skips the lookup when no countries were loaded. Example: with
					// ids ["1","2"] and names ["India","Nepal"], selecting position 1 gives
					// countryidbypos "2", and GetStateNames("2") replaces the state list.
					if (arr_count_id.size() > 0) {
						countryname = spn_vr_country.getSelectedItem()
								.toString();
						countryidbypos = arr_count_id.get(spn_vr_country
								.getSelectedItemPosition());
						// Setting a new state adapter makes spn_vr_state report a selection, which
						// in turn reloads the cities, so one country change cascades through both
						// lists.
						GetStateNames(countryidbypos);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spn_vr_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// statename is read before the id guard, so it follows whatever the state spinner
				// shows.
				statename = spn_vr_state.getSelectedItem().toString();
				try {
					if (arr_state_id.size() > 0) {
						stateidbypos = arr_state_id.get(spn_vr_state
								.getSelectedItemPosition());
						GetCityNames(stateidbypos);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spn_vr_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					if (arr_city_id.size() > 0) {
						// Only records the id of the chosen city; nothing else depends on this
						// selection until submit.
						cityidbypos = arr_city_id.get(spn_vr_city
								.getSelectedItemPosition());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		txt_vr_pan_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Remembers which label opened the picker, so onActivityResult stores the image in
				// regImg instead of tdsImg.
				txt_picked = txt_vr_pan_no;
				openFolder();

			}
		});

		spn_servicelocator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					if (arr_serviceloc_id.size() > 0) {
						servicelocidbypos = arr_serviceloc_id.get(spn_servicelocator
								.getSelectedItemPosition());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The layouts are switched by the selected display text, so these names must match
				// the ServiceLocation rows exactly. "All India" hides the state and route panels,
				// "State" shows the state panel, and "Route" shows the route panel and the
				// add-city button.
				if (spn_servicelocator.getSelectedItem().toString()
						.equals("All India")) {
					lin_state.setVisibility(View.GONE);
					lin_state_edit.setVisibility(View.GONE);
					lin_route.setVisibility(View.GONE);
				} else if (spn_servicelocator.getSelectedItem().toString()
						.equals("State")) {
					lin_state.setVisibility(View.VISIBLE);
					lin_route.setVisibility(View.GONE);
					lin_add_city.setVisibility(View.GONE);
                    sericelocator="State";
				}  else if (spn_servicelocator.getSelectedItem().toString()
						.equals("Route")) {
					lin_state_edit.setVisibility(View.GONE);
					lin_state.setVisibility(View.GONE);

					lin_add_city.setVisibility(View.VISIBLE);
					lin_route.setVisibility(View.VISIBLE);
                    sericelocator="Route";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		txt_vr_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					VendorRegistrationDo vObj = new VendorRegistrationDo();

					// The required fields are the vendor name, the three location spinners,
					// mobile, username, password and reference name; any other field may be empty.
					if (!edt_vr_vendor_name.getText().toString().equals("")
							&& !spn_vr_country.getSelectedItem().toString()
									.equals("")
							&& !spn_vr_state.getSelectedItem().toString()
									.equals("")
							&& !spn_vr_city.getSelectedItem().toString()
									.equals("")
							&& !edt_vr_mobile.getText().toString().equals("")
							&& !edt_vr_username.getText().toString()
									.equals("")
							&& !edt_vr_password.getText().toString()
									.equals("")
							&& !edt_vr_ref_name.getText().toString()
									.equals("")) {
						vObj.setParentId(utils.getPreference("userid"));
						vObj.setCompanyId("1");
						// The button label decides the record id: "0" for a new vendor, itemid for
						// an update.
						if (txt_vr_submit.getText().toString()
								.equals("Save"))
							vObj.setId("0");
						else
							vObj.setId(itemid);
						
						if ("Route".equals(sericelocator)) {
							// Example: the first "to" city is "Pune" and two added fields hold
							// "Nagpur" and "Goa", which gives "Pune,Nagpur,Goa,". An empty added
							// field contributes an empty entry, as in "Pune,,".
							resroute = edt_tr_to_city.getText().toString()+",";
							for (int i = 0; i < toEds.size(); i++) {
								resroute +=toEds.get(i).getText().toString()+",";  
								Toast.makeText(getApplicationContext(), "Value..."+resroute, Toast.LENGTH_LONG).show();
							}
							
						}
						if ("State".equals(sericelocator)) {
							// Built the same way as the route string, starting from et_dyntostates
							// and then each added "To State" field in order.
							resstate = et_dyntostates.getText().toString()+",";
							for (int i = 0; i < allEds.size(); i++) {
								resstate +=allEds.get(i).getText().toString()+",";  
								Toast.makeText(getApplicationContext(), "Value..."+resstate, Toast.LENGTH_LONG).show();
							}
							
						}
						// Reset before joining, so a second tap on submit does not append to the
						// previous result.
						resvehicle = "";
						 for (int i = 0; i < stringsvehicle.size(); i++) {
							 resvehicle +=stringsvehicle.get(i).toString()+",";  
	                        }
						resbody = "";
						for (int i = 0; i < stringsbody.size(); i++) {
							resbody +=stringsbody.get(i)+",";
						}

						vObj.setName(edt_vr_vendor_name.getText().toString());
						vObj.setAddress1(edt_vr_add1.getText().toString());
						vObj.setAddress2(edt_vr_add2.getText().toString());
						vObj.setCountryId(countryidbypos);
						vObj.setStateId(stateidbypos);
						vObj.setCityId(cityidbypos);
						vObj.setPinCode(edt_vr_pincode.getText().toString());
						vObj.setSTDCode(edt_vr_stdcode.getText().toString());
						vObj.setFax(edt_vr_fax.getText().toString());
						vObj.setPhone1(edt_vr_phone1.getText().toString());
						vObj.setPhone2(edt_vr_phone2.getText().toString());
						vObj.setMobileNo(edt_vr_mobile.getText().toString());
						vObj.setEmail(edt_vr_email.getText().toString());
						vObj.setReferenceName(edt_vr_ref_name.getText()
								.toString());
						vObj.setReferencePhone(edt_vr_ref_no.getText()
								.toString());
						// regImg and tdsImg stay null unless a decodable image was picked for that
						// label.
						vObj.setPANCard(regImg);
						vObj.setUserName(edt_vr_username.getText().toString());
						vObj.setPassword(edt_vr_password.getText().toString());
						// The user id, the IsAgree flag and the user type id are fixed values; the
						// checkbox choices travel separately in setIsAgreeEAgreement and
						// setIsAgreeDeclaration.
						vObj.setUserId("0");
						vObj.setIsAgree("false");
						vObj.setIsTDSApplicabale(IsTDS);
						vObj.setTDSValue(edt_vr_tdsvalue.getText().toString());
						vObj.setTDSCertificateUpload(tdsImg);
						vObj.setIsAgreeEAgreement(IsAgreement);
						vObj.setIsAgreeDeclaration(Isdeclaration);
						vObj.setUserTypeId("15");
						vObj.setCurrentAC(edt_vr_acc_name.getText().toString());
						vObj.setBankAC(edt_vr_acc_no.getText().toString());
						vObj.setIFSCCode(edt_vr_ifsc_code.getText().toString());
						vObj.setServiceLocatorId(servicelocidbypos);
						// Only the lists for the active service locator are filled; in "All India"
						// mode neither the state nor the route values are set.
						if ("State".equals(sericelocator)) {
							vObj.setToStateList(resstate);
							vObj.setFromState(et_dynamicstate.getText().toString());
						}
						if ("Route".equals(sericelocator)) {
							vObj.setToRouteList(resroute);
							vObj.setFromRoute(edt_tr_from_city.getText().toString());
						}
						
						vObj.setVehicleTypeId(resvehicle);
						vObj.setBodyTypeId(resbody);
						vObj.setSpecificRoute(edt_vr_specific_route.getText().toString());
                        // Only the Save path requires the agreement and declaration checkboxes;
                        // the Update path skips them because those rows are hidden in edit mode.
                        if(txt_vr_submit.getText().toString().equals("Save")) {
                            if (IsAgreement == false) {
                                GlobalFunctions.errorDialog("Please Select Aggrement...", Vendor_Registration.this);
                            } else if (Isdeclaration == false) {
                                GlobalFunctions.errorDialog("Please Select Declaration...", Vendor_Registration.this);
                            } else {
                                new RegistrationAsync(vObj).execute();
                            }
                        }else {
                            new UpdateVendor(vObj).execute();
                        }
					} else {
						GlobalFunctions.errorDialog("Please Fill All Feilds...",Vendor_Registration.this);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// One listener serves three checkboxes, so the source is identified by reference
		// comparison against each field.
		if (buttonView == cb_vr_agreement) {
			if (isChecked) {
				IsAgreement=true;
				Toast.makeText(this, "You Agree to the Agreement",
						Toast.LENGTH_LONG).show();
			} else {
				IsAgreement=false;
			}

		}
		if (buttonView==cb_vr_declaration) {
			if (isChecked) {
				Isdeclaration=true;
				Toast.makeText(this, "You Agree to the Declaration",
						Toast.LENGTH_LONG).show();
			} else {
				Isdeclaration=false;
			}

		}
		if (buttonView==cb_vr_active) {
			if (isChecked) {
				Isactive=true;
				Toast.makeText(this, "You Agree to the Declaration",
						Toast.LENGTH_LONG).show();
			} else {
				Isactive=false;
			}

		}
	}

	/**
	 * Binds every view, wires the TDS radios, the document pickers and the dynamic field buttons,
	 * and fills the country, service locator, vehicle type and body type choices from the master
	 * tables.
	 */
	public void setviews() {
		edt_vr_vendor_name = (EditText) findViewById(R.id.edt_vr_vendor_name);
		edt_vr_add1 = (EditText) findViewById(R.id.edt_vr_add1);
		edt_vr_add2 = (EditText) findViewById(R.id.edt_vr_add2);
		edt_vr_pincode = (EditText) findViewById(R.id.edt_vr_pincode);
		edt_vr_stdcode = (EditText) findViewById(R.id.edt_vr_stdcode);
		edt_vr_fax = (EditText) findViewById(R.id.edt_vr_fax);
		edt_vr_phone1 = (EditText) findViewById(R.id.edt_vr_phone1);
		edt_vr_phone2 = (EditText) findViewById(R.id.edt_vr_phone2);
		edt_vr_mobile = (EditText) findViewById(R.id.edt_vr_mobile);
		edt_vr_email = (EditText) findViewById(R.id.edt_vr_email);
		edt_vr_username = (EditText) findViewById(R.id.edt_vr_username);
		edt_vr_password = (EditText) findViewById(R.id.edt_vr_password);
		edt_vr_ref_name = (EditText) findViewById(R.id.edt_vr_ref_name);
		edt_vr_ref_no = (EditText) findViewById(R.id.edt_vr_ref_no);
		edt_vr_ref_mno = (EditText) findViewById(R.id.edt_vr_ref_mno);
		edt_vr_tdsvalue = (EditText) findViewById(R.id.edt_vr_tdsvalue);
		et_dynamicstate = (EditText) findViewById(R.id.et_dynfromstates);
		edt_vr_acc_name = (EditText) findViewById(R.id.edt_vr_acc_name);
		edt_vr_acc_no= (EditText) findViewById(R.id.edt_vr_acc_no);
		edt_vr_ifsc_code = (EditText) findViewById(R.id.edt_vr_ifsc_code);
		et_dyntostates= (EditText) findViewById(R.id.et_vr_dyntostates);
		edt_vr_specific_route= (EditText) findViewById(R.id.edt_vr_specific_route);

		edt_tr_to_city = (EditText) findViewById(R.id.edt_tr_to_city);
		edt_tr_from_city = (EditText) findViewById(R.id.edt_tr_from_city);
		spn_vehicletype = (MultiSelectionSpinner) findViewById(R.id.spn_tr_vehicle_type);
		spn_vehiclebodytype = (MultiSelectionSpinner) findViewById(R.id.spn_tr_vehicle_body_type);

		txt_vr_pan_no = (TextView) findViewById(R.id.txt_vr_pan_no);
		txt_vr_tds_submit = (TextView) findViewById(R.id.txt_vr_tds_submit);
		txt_vr_tds_no = (TextView) findViewById(R.id.txt_vr_tds_no);
		txt_vr_agrrement = (TextView) findViewById(R.id.txt_vr_agrrement);
		txt_vr_submit = (TextView) findViewById(R.id.txt_vr_submit);
		txt_vr_cancel = (TextView) findViewById(R.id.txt_vr_cancel);
		txt_vr_title = (TextView) findViewById(R.id.txt_vr_title);

		spn_vr_country = (Spinner) findViewById(R.id.spn_vr_country);
		spn_vr_state = (Spinner) findViewById(R.id.spn_vr_state);
		spn_vr_city = (Spinner) findViewById(R.id.spn_vr_city);
		spn_servicelocator = (Spinner) findViewById(R.id.spn_tr_locator);

		cb_vr_declaration = (CheckBox) findViewById(R.id.cb_vr_declaration);
		cb_vr_agreement = (CheckBox) findViewById(R.id.cb_vr_agreement);
		cb_vr_active = (CheckBox) findViewById(R.id.cb_vr_active);

		cb_vr_declaration.setOnCheckedChangeListener(this);
		cb_vr_agreement.setOnCheckedChangeListener(this);
		cb_vr_active.setOnCheckedChangeListener(this);

		lin_vr_tds = (LinearLayout) findViewById(R.id.lin_vr_tds);
		lin_vr_no = (LinearLayout) findViewById(R.id.lin_vr_no);
		lin_vr_declar = (LinearLayout) findViewById(R.id.lin_vr_declar);
		lin_vr_agree = (LinearLayout) findViewById(R.id.lin_vr_agree);
		vr_radioyes = (RadioButton) findViewById(R.id.vr_radioyes);
		vr_radiono = (RadioButton) findViewById(R.id.vr_radiono);

		vr_radioyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unchecking only hides the TDS panel; IsTDS becomes false only when vr_radiono is
				// checked.
				if (isChecked) {
					IsTDS=true;
					lin_vr_tds.setVisibility(View.VISIBLE);
				} else {
					lin_vr_tds.setVisibility(View.GONE);
				}
			}
		});
		vr_radiono.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					IsTDS=false;
					lin_vr_no.setVisibility(View.VISIBLE);
				} else {
					lin_vr_no.setVisibility(View.GONE);
				}
			}
		});
		
		 txt_vr_tds_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				txt_picked = txt_vr_tds_submit;
				openFolder();

			}
		});

		
		// These lists start empty rather than null, so the state listener's size check works even
		// before any country has loaded states.
		arr_dynamic_states = new ArrayList<String>();
		arr_state_id = new ArrayList<String>();
		arr_state_name = new ArrayList<String>();

		// These loaders set adapters and items on spinners bound earlier in this method, so they
		// must stay after those findViewById calls.
		GetCountryNames();

		
		GetServiceLocatorNames();
		GetVehicleTypename();
		GetVehicleBodyType();
		
		// The service locator listener that toggles these layouts is attached in onCreate after
		// setviews returns, so these fields are already bound when it first runs.
		lin_state = (LinearLayout) findViewById(R.id.lin_state);
		lin_state.setVisibility(View.GONE);

		lin_state_edit = (LinearLayout) findViewById(R.id.linearMain);
		lin_route = (LinearLayout) findViewById(R.id.linearMain2);

		img_add_state = (ImageView) findViewById(R.id.img_add_state);
		img_add_state.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Each tap records the current "from" state text before adding a new "To State"
				// field.
				get_et_value = et_dynamicstate.getText().toString();

				arr_dynamic_states.add(get_et_value);
				// add one more "To State" field
				for (int i = 0; i < 1; i++) {

					LinearLayout dynamic = new LinearLayout(
							getApplicationContext());
					dynamic.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					dynamic.setOrientation(LinearLayout.VERTICAL);
					dynamic.setVisibility(View.VISIBLE);
					dynamic.setPadding(5, 5, 5, 5);

					// A new EditText on every tap; only the latest is kept in statenew, while
					// allEds keeps all of them for submit.
					statenew = new EditText(Vendor_Registration.this);
					statenew.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
					allEds.add(statenew);
					statenew.setHint("To State");

					statenew.setBackgroundResource(R.drawable.border_edittext);
					statenew.setPadding(8, 10, 0, 10);

					dynamic.addView(statenew);

					lin_state_edit.setVisibility(View.VISIBLE);
					lin_state_edit.addView(dynamic);
				}


				// Rebuilt on every tap and sized to the number of added fields, ending with their
				// texts in display order.
				stringsstate = new String[allEds.size()];
				stringsstate[0] = et_dynamicstate.getText().toString();
				for (int i = 0; i < allEds.size(); i++) {
					stringsstate[i] = allEds.get(i).getText().toString();
				}

			}
		});

		// Hidden until "Route" is selected in the service locator spinner.
		lin_add_city = (LinearLayout) findViewById(R.id.lin_add_city);
		lin_add_city.setVisibility(View.GONE);

		img_add_city = (ImageView) findViewById(R.id.img_add_city);
		img_add_city.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// add one more "To" city field to the route
				for (int i = 0; i < 1; i++) {

					LinearLayout dynamic1 = new LinearLayout(
							getApplicationContext());
					dynamic1.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					dynamic1.setOrientation(LinearLayout.HORIZONTAL);
					dynamic1.setVisibility(View.VISIBLE);
					dynamic1.setPadding(5, 5, 5, 5);

					EditText et_to = new EditText(Vendor_Registration.this);
					et_to.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
					// The order of toEds matches the on-screen order, which is the order submit
					// joins them into the route string.
					toEds.add(et_to);
					et_to.setHint("To");
					et_to.setBackgroundResource(R.drawable.border_edittext);
					et_to.setPadding(8, 10, 0, 10);

					dynamic1.addView(et_to);

					lin_route.setVisibility(View.VISIBLE);
					lin_route.addView(dynamic1);
				}
			}
		});

	}

	
	
	/**
	 * Each row must hold at least one comma: "5,India" gives id "5" and name "India", and any
	 * further comma-separated parts are dropped. The adapter is set only when rows exist.
	 */
	@SuppressWarnings("unused")
	public void GetCountryNames() {

		arr_count_id = new ArrayList<String>();
		arr_count_name = new ArrayList<String>();

		ctbl = new CountryMaster(this);
		countryarr = ctbl.getCountries();
		if (countryarr.size() > 0) {

			for (String cnt : countryarr) {
				String[] token = cnt.split(",");
				arr_count_id.add(token[0]);
				arr_count_name.add(token[1]);
			}

			CountryAdap = new ArrayAdapter<String>(Vendor_Registration.this,
					R.layout.spinner_item, arr_count_name);
			spn_vr_country.setAdapter(CountryAdap);

		}

	}

	@SuppressWarnings("unused")
	public void GetStateNames(String _countryid) {
		// Both lists are replaced on every call, but the adapter is replaced only when the country
		// has states, so an empty result leaves the previous names on screen.
		arr_state_id = new ArrayList<String>();
		arr_state_name = new ArrayList<String>();

		statetbl = new StateMaster(this);
		statearr = statetbl.getStates(_countryid);
		if (statearr.size() > 0) {

			for (String st : statearr) {
				String[] token = st.split(",");
				arr_state_id.add(token[0]);
				arr_state_name.add(token[1]);

			}

			StateAdap = new ArrayAdapter<String>(Vendor_Registration.this,
					R.layout.spinner_item, arr_state_name);
			spn_vr_state.setAdapter(StateAdap);

		} 
	}

	/**
	 * Same split as the state loader, keyed by state id; it feeds arr_city_id, which the city
	 * listener reads.
	 */
	public void GetCityNames(String _stateid) {
		arr_city_id=new ArrayList<String>();
		arr_city_name = new ArrayList<String>();

		ctytbl = new CityMaster(this);
		cityarr = ctytbl.getCities(_stateid);
		if (cityarr.size() > 0) {

			for (String st : cityarr) {
				String[] token = st.split(",");
				arr_city_id.add(token[0]);
				arr_city_name.add(token[1]);
			}

			CityAdap = new ArrayAdapter<String>(Vendor_Registration.this,
					R.layout.spinner_item, arr_city_name);
			spn_vr_city.setAdapter(CityAdap);

		} 

	}

	public void GetServiceLocatorNames() {

		// Configuration type key used to look up the service locator options in
		// ConfigurationMaster.
		String Types="ServiceLocation";
		arr_serviceloc_id=new ArrayList<String>();
		arr_serviceloc_name = new ArrayList<String>();

		configtbl = new ConfigurationMaster(this);
		configarr = configtbl.getConfigtypes(Types);
		if (configarr.size() > 0) {

			for (String st : configarr) {
				String[] token = st.split(",");
				arr_serviceloc_id.add(token[0]);
				arr_serviceloc_name.add(token[1]);
			}

			ServiceAdap = new ArrayAdapter<String>(Vendor_Registration.this,
					R.layout.spinner_item, arr_serviceloc_name);
			spn_servicelocator.setAdapter(ServiceAdap);

		}

	}
	
	public void GetVehicleTypename() {

		arr_vehicletype_id=new ArrayList<String>();
		arr_vehicletype_name = new ArrayList<String>();

		vtypetbl = new VehicleTypeMaster(this);
		vehiclearr = vtypetbl.getVehicleType();
		if (vehiclearr.size() > 0) {

			for (String st : vehiclearr) {
				String[] token = st.split(",");
				arr_vehicletype_id.add(token[0]);
				arr_vehicletype_name.add(token[1]);
			}
			
			 // Selections come back as names through this activity's selectedStrings, which stores
			 // them in stringsvehicle.
			 spn_vehicletype.setItems(arr_vehicletype_name);
			 spn_vehicletype.setListener(this);

		}

	}
	
	public void GetVehicleBodyType() {

		arr_bodytye_id=new ArrayList<String>();
		arr_bodytype_name = new ArrayList<String>();

		bodytypetbl = new BodyTypeMaster(this);
		bodyarr = bodytypetbl.getBodyType();
		if (bodyarr.size() > 0) {

			for (String st : bodyarr) {
				String[] token = st.split(",");
				arr_bodytye_id.add(token[0]);
				arr_bodytype_name.add(token[1]);
			}

			 // The selected body type names reach stringsbody through the anonymous listener
			 // below.
			 spn_vehiclebodytype.setItems(arr_bodytype_name);
			 // the body types keep their own list; this activity's callbacks are the vehicle types'
			 spn_vehiclebodytype.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
				 @Override
				 public void selectedIndices(List<Integer> indices) {

				 }

				 @Override
				 public void selectedStrings(List<String> strings) {
					 Toast.makeText(Vendor_Registration.this, strings.toString(), Toast.LENGTH_LONG).show();
					 stringsbody = strings;
				 }
			 });

		}

	}
	
	// File chooser for the PAN / TDS documents
	public void openFolder() {
		// Any file type can be chosen, but onActivityResult keeps only content that BitmapFactory
		// can decode into an image.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");

		startActivityForResult(Intent.createChooser(intent, "Select a File"),
				IMAGE_PICK);
	}
	private Uri fileUripan;
	private Uri fileUriSalestax;
	Bitmap thumbnail ;
	/**
	 * Base64 JPEG strings of the picked PAN and TDS images, copied into the request by the submit
	 * listener.
	 */
	public String regImg;
	public String tdsImg;
	

   
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case IMAGE_PICK:
				// The content Uri of the chosen file.
				Uri selectedImage = returnedIntent.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				InputStream imageStream = null;
				try {
					// If the stream cannot be opened it stays null, decodeStream then returns
					// null, and neither label nor image field is updated.
					imageStream = getContentResolver().openInputStream(selectedImage);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				thumbnail = BitmapFactory.decodeStream(imageStream);

				// the image goes to the label that was tapped
				if (txt_picked == txt_vr_pan_no
						&& thumbnail != null) {
					regImg = getEncoded64ImageStringFromBitmap(thumbnail);

					txt_vr_pan_no.setText("File Selected");
					// Breaks so that a PAN pick never reaches the TDS check below.
					break;
				}
				if (txt_picked == txt_vr_tds_submit
						&& thumbnail != null) {
					tdsImg = getEncoded64ImageStringFromBitmap(thumbnail);

					txt_vr_tds_submit.setText("File Selected");
				}

				break;
			}
		}
	}
	/**
	 * Compresses at JPEG quality 50 and encodes with Base64.DEFAULT, which wraps the output with
	 * line breaks.
	 */
	public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
		IMG_BYTEARRAY = null;
		ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, Imagestream);
		IMG_BYTEARRAY = Imagestream.toByteArray();

		return Base64.encodeToString(IMG_BYTEARRAY,
				Base64.DEFAULT);
	}
	/**
	 * Sends a new registration. Exceptions in the background call are swallowed, leaving response
	 * null, and onPostExecute falls into its catch branch.
	 */
	private class RegistrationAsync extends
	AsyncTask<Void, Void, String> {
		private String response;
		private SoapService cs;
		private VendorRegistrationDo objClient;

		public RegistrationAsync(VendorRegistrationDo c) {
			this.objClient = c;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Vendor_Registration.this);
			dialog.setMessage("Processing...");
			dialog.setIndeterminate(true);
			// Not cancelable, so the form cannot be used again until onPostExecute dismisses the
			// dialog.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				cs = new SoapService();
				response = cs.VendorRegistrationDetails(objClient);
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

				// The service can answer with the literal text "null"; any other answer must be
				// JSON whose "Message" is "Success" for the vendor list screen to open.
				if (response.equals("null")) {
					String message = "Error in AddClient.";
					GlobalFunctions.errorDialog(message,Vendor_Registration.this);
				} else {
					JSONObject obj = new JSONObject(response);

					String serresponse = obj.getString("Message");

					if (serresponse.equals("Success")) {
						Toast.makeText(Vendor_Registration.this,
								"Registered Successfully", Toast.LENGTH_SHORT).show();
						
						Intent i = new Intent(getApplicationContext()
                        ,Activity_Vendor.class);
	                startActivity(i);
					} else {
						GlobalFunctions
								.errorDialog(serresponse,Vendor_Registration.this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Parse or null failures end up here; the dialog text depends on whether the raw
				// result mentions "error".
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions
							.errorDialog("Error in DashboardActivity.",Vendor_Registration.this);
				} else {
					GlobalFunctions
							.errorDialog("Server not responding.",Vendor_Registration.this);
				}
			}
		}
	}

    /**
     * Follows the same flow as RegistrationAsync, but calls VendorUpdateDetails and shows the same
     * success text.
     */
    private class UpdateVendor extends
            AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;
        private VendorRegistrationDo objClient;

        public UpdateVendor(VendorRegistrationDo c) {
            this.objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Vendor_Registration.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                cs = new SoapService();
                response = cs.VendorUpdateDetails(objClient);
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
                    GlobalFunctions.errorDialog(message,Vendor_Registration.this);
                } else {
                    JSONObject obj = new JSONObject(response);

                    String serresponse = obj.getString("Message");

                    if (serresponse.equals("Success")) {
                        Toast.makeText(Vendor_Registration.this,
                                "Registered Successfully", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(),Activity_Vendor.class);
                        startActivity(i);
                    } else {
                        GlobalFunctions
                                .errorDialog(serresponse,Vendor_Registration.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions
                            .errorDialog("Error in DashboardActivity.",Vendor_Registration.this);
                } else {
                    GlobalFunctions
                            .errorDialog("Server not responding.",Vendor_Registration.this);
                }
            }
        }
    }

	/**
	 * Loads the vendor with the given id and copies its fields into the form. Only the text fields
	 * and the Active checkbox are filled from the response.
	 */
	private class GetEditValue extends
			AsyncTask<Void, Void, String> {
		
		private String response;
		private SoapService cs;
		private CustomerRegistrationDO objClient;
		String ID;
		String username,password,usertype;

		public GetEditValue(String _id) {
			this.ID = _id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Vendor_Registration.this);
			dialog.setMessage("Please Wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				cs = new SoapService();
				response = cs.GetEditVendorData(ID);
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
				if (response.equals("null")) {
					String message = "Error in Login.";
					GlobalFunctions.errorDialog(message,Vendor_Registration.this);
				} else {
					JSONObject eobj = new JSONObject(response);
					if (eobj.getString("Message").equals("Success")) {

						// Each element of "VendorList" overwrites the same fields, so when there
						// are several entries the last one shows.
						JSONArray vdata  = eobj.getJSONArray("VendorList");
						for (int i = 0; i < vdata.length(); i++) {
							JSONObject jed = vdata.getJSONObject(i);
							
							// org.json's getString returns "null" for a JSON null, so this check
							// turns missing values into empty fields.
							if (jed.getString("Name").equals("null")) {
								edt_vr_vendor_name.setText("");
							}else {
								edt_vr_vendor_name.setText(jed.getString("Name"));
							}
							if (jed.getString("Address1").equals("null")) {
								edt_vr_add1.setText("");
							}else {
								edt_vr_add1.setText(jed.getString("Address1"));
							}
							if (jed.getString("Address2").equals("null")) {
								edt_vr_add2.setText("");
							}else {
								edt_vr_add2.setText(jed.getString("Address2"));
							}

							if (jed.getString("PinCode").equals("null")) {
								edt_vr_pincode.setText("");
							}else {
								edt_vr_pincode.setText(jed.getString("PinCode"));
							}
							if (jed.getString("STDCode").equals("null")) {
								edt_vr_stdcode.setText("");
							}else {
								edt_vr_stdcode.setText(jed.getString("STDCode"));
							}

							if (jed.getString("Fax").equals("null")) {
								edt_vr_fax.setText("");
							}else {
								edt_vr_fax.setText(jed.getString("Fax"));
							}
							if (jed.getString("Phone1").equals("null")) {
								edt_vr_phone1.setText("");
							}else {
								edt_vr_phone1.setText(jed.getString("Phone1"));
							}
							if (jed.getString("Phone2").equals("null")) {
								edt_vr_phone2.setText("");
							}else {
								edt_vr_phone2.setText(jed.getString("Phone2"));
							}
							if (jed.getString("MobileNo").equals("null")) {
								edt_vr_mobile.setText("");
							}else {
								edt_vr_mobile.setText(jed.getString("MobileNo"));
							}
							if (jed.getString("Email").equals("null")) {
								edt_vr_email.setText("");
							}else {
								edt_vr_email.setText(jed.getString("Email"));
							}

							if (jed.getString("ReferenceName").equals("null")) {
								edt_vr_ref_name.setText("");
							}else {
								edt_vr_ref_name.setText(jed.getString("ReferenceName"));
							}
							if (jed.getString("ReferencePhone").equals("null")) {
								edt_vr_ref_no.setText("");
							}else {
								edt_vr_ref_no.setText(jed.getString("ReferencePhone"));
							}
							if (jed.getString("ReferenceMobile").equals("null")) {
								edt_vr_ref_mno.setText("");
							}else {
								edt_vr_ref_mno.setText(jed.getString("ReferenceMobile"));
							}

							if (jed.getString("UserName").equals("null")) {
								edt_vr_username.setText("");
							}else {
								edt_vr_username.setText(jed.getString("UserName"));
							}
							if (jed.getString("Password").equals("null")) {
								edt_vr_password.setText("");
							}else {
								edt_vr_password.setText(jed.getString("Password"));
							}
							if (jed.getString("TDSValue").equals("null")) {
								edt_vr_tdsvalue.setText("");
							}else {
								edt_vr_tdsvalue.setText(jed.getString("TDSValue"));
							}
							

							// Only a "true" value checks the box; other values leave it as it is.
							String ac = jed.getString("Active");
	                        if(ac.equals("true")) {
	                            cb_vr_active.setChecked(true);
	                        }
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions
							.errorDialog("Error in LoginActivity.",Vendor_Registration.this);
				} else {
					GlobalFunctions
							.errorDialog("Server not responding.",Vendor_Registration.this);
				}
			}
		}
	}

    /**
     * Indices are not used; the vehicle type selection is tracked by name in selectedStrings.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> strings) {
        Toast.makeText(this, strings.toString(), Toast.LENGTH_LONG).show();
        // Replaces the list each time the selection changes, so submit always joins the current
        // set of vehicle type names.
        stringsvehicle = strings;
    }
}
