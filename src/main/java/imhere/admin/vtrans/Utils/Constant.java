/*
 * Collects shared preference keys, file names, lists and the server base URL used across the app.
 * Its non-final static fields are global state that any class can reassign at run time.
 */
package imhere.admin.vtrans.Utils;

import java.util.ArrayList;

public class Constant {
    /**
     * Non-final statics, so whatever a caller assigns is shared process-wide.
     */
    public static String Pref_Username = "";
    public static String Pref_Password = "";
    public static String pref_spn_vid="spn_vid";
    public static String pref_spn_did="spn_did";
    public final static String DbName="vtrans.sqlite";
    public final static String UserName="username";
    public final static String UserLoginId="userid";
    public final static String UserLoginTypeId="";
    /**
     * Unlike the lists below, lstcity is not initialized here and stays null until something
     * assigns it.
     */
    public static ArrayList<String> lstcity;
    public static ArrayList<String> lstAllVehiclesid =new ArrayList<String>();
    public final static String PrefSelection_Cust_ID ="cid";
    public final static String PrefSelection_Transp_ID ="tid";
    public final static String PREF_c_ID ="customerid";
    public final static String PREF_t_ID ="transpid";
    public final static String PREF_v_ID ="vendor";
    public final static String PREF_b_ID ="broker";
    public final static String PREF_f_ID ="fleetowner";
    public static ArrayList<String> Amtid =new ArrayList<String>();
    /**
     * GenerateFolders uses this as the preference key that remembers the current app log file
     * name.
     */
    public static final String FILE_Vtrans_LOG = "VtransLogFile";
    // Base URL of the app's server; the stand-in in stubs/server listens here.
    public static String SERVER_URL = "http://127.0.0.1:8089/";
}
