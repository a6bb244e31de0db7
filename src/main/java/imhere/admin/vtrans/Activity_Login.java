/*
 * Signs a user in by sending a username, a password and an ID for the chosen user type to a SOAP
 * login call on a background task. The type's ID is read from preferences, based on the text of
 * the spinner's selected entry. While the call runs, a non-cancelable progress dialog is shown. A
 * JSON reply whose Message is "Success" stores the user's ID and name and opens the menu screen;
 * any other outcome shows an error dialog. The remember checkbox writes or clears the stored
 * credentials that onCreate uses to prefill the fields.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import org.json.JSONObject;

public class Activity_Login extends Activity {
	TextView txt_ln_register, txt_ln_forgot_password, txt_ln_login;
	EditText edt_ln_username, edt_ln_password;
	CheckBox chb_ln_remember;
	Spinner spn_ln_user_type;
	ProgressDialog dialog;
	ImageView img_ln_password;
	/**
	 * Keeps its last value between clicks: if the selection matches none of the five type names,
	 * the previous ID (initially "") is sent.
	 */
	String userTypeID = "";
	/**
	 * 1 while the password is shown as plain text, 0 while it is masked.
	 */
	int flag = 0;
	Utils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Must run before the preference reads below, because bindid is what creates utils.
		bindid();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Prefills only when both stored values are non-empty, so a saved username alone is not
		// shown.
		if (!utils.getPreference("username").equals("") && !utils.getPreference("password").equals("")) {
			edt_ln_username.setText(utils.getPreference("username"));
			edt_ln_password.setText(utils.getPreference("password"));
		}
		txt_ln_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String custid = utils.getPreference("customerid");
				String transpid = utils.getPreference("transpid");
				String brokerid = utils.getPreference("broker");
				String vendorid = utils.getPreference("vendor");
				String fleetownerid = utils.getPreference("fleetowner");
				String Selection = spn_ln_user_type.getSelectedItem().toString();
				// Two separate if-chains, but the names differ, so at most one assignment happens;
				// e.g. "Vendor" skips the first chain and takes vendorid in the second.
				if (Selection.equals("Customer"))
					userTypeID = custid;
				else if (Selection.equals("Transporter"))
					userTypeID = transpid;
				if (Selection.equals("Broker"))
					userTypeID = brokerid;
				else if (Selection.equals("Vendor"))
					userTypeID = vendorid;
				if (Selection.equals("FleetOwner"))
					userTypeID = fleetownerid;
				// The entry "Select User Type" counts as no choice, so login is refused while it
				// is selected; "0" is always passed as the ID argument.
				if (!edt_ln_username.getText().toString().equals("") && !edt_ln_password.getText().toString().equals("") && !Selection.equals("Select User Type")) {
					new Loginasync("0", edt_ln_username.getText().toString(), edt_ln_password.getText().toString(), userTypeID).execute();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Login.this);
					builder.setMessage("Enter All Fields");
					builder.setIcon(R.drawable.ic_launcher);
					builder.setCancelable(true);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			}
		});

	}

	public void bindid() {
		utils = new Utils(this);
		txt_ln_register = (TextView) findViewById(R.id.txt_ln_register);
		txt_ln_login = (TextView) findViewById(R.id.txt_ln_login);
		txt_ln_forgot_password = (TextView) findViewById(R.id.txt_ln_forgot_password);
		edt_ln_username = (EditText) findViewById(R.id.edt_ln_username);
		edt_ln_password = (EditText) findViewById(R.id.edt_ln_password);
		chb_ln_remember = (CheckBox) findViewById(R.id.chb_ln_remember);
		// Copies the text present at the moment of checking; edits made afterwards are not saved
		// unless the box is toggled again.
		chb_ln_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					utils.setPreference("username", edt_ln_username.getText().toString());
					utils.setPreference("password", edt_ln_password.getText().toString());
				} else {
					utils.setPreference("username", "");
					utils.setPreference("password", "");
				}
			}
		});
		spn_ln_user_type = (Spinner) findViewById(R.id.spn_ln_user_type);

		img_ln_password = (ImageView) findViewById(R.id.img_ln_password);
		img_ln_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap flips between masked and visible text and swaps the icon to match.
				if (flag == 1) {
					edt_ln_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
					img_ln_password.setImageResource(R.drawable.password);
					flag = 0;
				} else {
					edt_ln_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					img_ln_password.setImageResource(R.drawable.lock_open);
					flag = 1;
				}
			}
		});
		txt_ln_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Activity_Login.this, Activity_select_category.class);
				startActivity(i);
			}
		});

	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("Do you want to Exit ?");
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Runs after the home screen is launched, so the app is sent to the background
				// before its process is ended.
				utils.killProcess(Activity_Login.this);
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();

	}

	private class Loginasync extends AsyncTask<Void, Void, String> {
		private SoapService cs;
		private CustomerRegistrationDO objClient;
		private String response, ID, username, password, usertype;

		public Loginasync(String _id, String _username, String _pwd, String _usertypeid) {
			ID = _id;
			username = _username;
			password = _pwd;
			usertype = _usertypeid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the activity field so that onPostExecute can dismiss it.
			dialog = new ProgressDialog(Activity_Login.this);
			dialog.setMessage("Processing...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// If the call throws, response stays null and null is returned as the result.
				response = new SoapService().UserLoginByID(ID, username, password, usertype);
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
				// A null response throws a NullPointerException here; the catch then sees a null
				// result and shows "Server not responding.". The literal string "null" is treated
				// as a failed login instead.
				if (response.equals("null")) {
					String message = "Error in Login.";
					GlobalFunctions.errorDialog(message, Activity_Login.this);
				} else {
					JSONObject joObject = new JSONObject(response);
					// Any Message other than "Success" is reported as wrong credentials.
					if (joObject.getString("Message").equals("Success")) {
						JSONObject userobj = joObject.getJSONObject("user");
						String UserTypeID = userobj.getString("UserTypeID");
						String userLoginID = userobj.getString("Id");
						String userName = userobj.getString("UserName");
						utils.setPreference("userid", userLoginID);
						// Overwrites the username saved by the remember checkbox with the server's
						// name; onCreate shows it only if a password is also stored.
						utils.setPreference("username", userName);
						utils.setPreference("", UserTypeID);
						Toast.makeText(Activity_Login.this, "Login Successfully", Toast.LENGTH_SHORT).show();
						startActivity(new Intent(Activity_Login.this, Acrivity_Menu.class));
						// Removes the login screen from the back stack, so Back from the menu does
						// not return here.
						finish();
					} else {
						GlobalFunctions.errorDialog("Username and Password Incorrect...", Activity_Login.this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Reached on a null response, malformed JSON or a missing key; a reply containing
				// "error" in any case gets the first message, e.g. "Internal Error" gives "Error
				// in LoginActivity.".
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Login.this);
				} else {
					GlobalFunctions.errorDialog("Server not responding.", Activity_Login.this);
				}
			}
		}
	}
}
