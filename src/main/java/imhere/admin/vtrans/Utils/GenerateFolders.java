/*
 * Creates the app's folders on external storage, manages dated log text files inside them and
 * appends timestamped messages to those files. The constructor stores a Utils instance in a static
 * field, creates the report folder, names the report log after the date and calls fileGeneration.
 * fileGeneration replaces the previously recorded log file by using a stored preference.
 * createFolders builds the media folders and, on first creation, the app log file. The static
 * logMessage reads the static utils, so a GenerateFolders must be constructed before it is called.
 */
package imhere.admin.vtrans.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

public class GenerateFolders {

	private static Utils utils;

	public static String appFolder = "Ecargo";

	public static String audioFolderName = appFolder+"/audio/";
	public static String videoFolderName = appFolder+"/video/";
	public static String photoFolderName = appFolder+"/photos/";



	public static String vtransLog = "Evargologs";
	public static String strDate = "";

	private static File gpxfile = null;
	/**
	 * These File paths are resolved once, when the class loads, from the external storage
	 * directory at that moment.
	 */
	private static File rootFolder = new File(Environment.getExternalStorageDirectory(), appFolder);
	private static File audioFolder=new File(Environment.getExternalStorageDirectory(), audioFolderName);
	private static File videoFolder=new File(Environment.getExternalStorageDirectory(), videoFolderName);
	private static File photoFolder=new File(Environment.getExternalStorageDirectory(), photoFolderName);



	private static Calendar cal = Calendar.getInstance();

	public static String  logFolder="Ecargo_Report_";
	public static String Vtrans_LogFile="";
	private static File root = new File(Environment.getExternalStorageDirectory(), logFolder);
	/**
	 * These read the static Calendar captured at class load, so fileDate reflects when the class
	 * was loaded, not when this object is built. Calendar.MONTH is zero-based, so January
	 * contributes 0 to the name.
	 */
	int date = cal.get(Calendar.DAY_OF_MONTH);
	int month = cal.get(Calendar.MONTH);
	int year  = cal.get(Calendar.YEAR);
	private String fileDate = date+"_"+month+"_"+year;
 
    public GenerateFolders(Context con){
    	try {
			utils = new Utils(con);
		
    	if (!root.exists()) 
    	{ 
			root.mkdirs(); 
		}
    	// Must be set before fileGeneration, which builds the file path from this static name.
    	Vtrans_LogFile = "VtarnsLog" + fileDate + ".txt";
		fileGeneration() ;
				
			} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
	

	public void createFolders(){
		strDate = utils.getCurrentDate();
		// vtransLog is static and this appends to its current value, so it has to run before
		// isFolders and LogFileGenerate read the name.
		vtransLog=vtransLog+strDate+".txt";
		
		isFolders();
	}
	public void isFolders() {
		try {
			// The preference is written and the log file generated only when the root folder did
			// not exist yet; the media folders are checked on every call.
			if (!rootFolder.exists()) {
				rootFolder.mkdirs();
				utils.setPreference(Constant.FILE_Vtrans_LOG, vtransLog);
				LogFileGenerate();
				
			}

				if (!audioFolder.exists()) {
					audioFolder.mkdirs();
				}
				if (!videoFolder.exists()) {
					videoFolder.mkdirs();
				}
				if (!photoFolder.exists()) {
					photoFolder.mkdirs();
				}

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		}
	private void LogFileGenerate() {
		try {
			String pastintFileName=utils.getPreference(Constant.FILE_Vtrans_LOG);

			gpxfile = new File(rootFolder, vtransLog);
			// An empty stored name means no log was recorded yet, so the name is saved and the
			// file created. A different stored name is deleted and replaced by the current one. An
			// identical name leaves both file and preference untouched.
			if(pastintFileName.equals("")){
				utils.setPreference(Constant.FILE_Vtrans_LOG,vtransLog);	
				gpxfile.createNewFile();
			}
			else
			{
				if(!pastintFileName.equals(vtransLog)){
					File del = new File(rootFolder, pastintFileName);
					del.delete();
					utils.setPreference(Constant.FILE_Vtrans_LOG,vtransLog);
					gpxfile.createNewFile();
				}
			}
		gpxfile=null;
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	
	}
	public static void logMessage(String message) {
		// Writes to its own file, named by joining vtransLog with the date from
		// utils.getCurrentDateLog, which is why utils must already be set.
		gpxfile = new File(rootFolder, vtransLog+"_"+utils.getCurrentDateLog());
		writefile(gpxfile,message);
	}

	public void fileGeneration(){
		VishakhaFileCreation();
	
	}


	private void VishakhaFileCreation() {
		try {
		// Same rotation rule as LogFileGenerate, but tracked under the "JRJLOG" key and applied
		// inside the report folder.
		String pastintFileName=utils.getPreference("JRJLOG");
		
		gpxfile = new File(root, Vtrans_LogFile);
		if(pastintFileName.equals("")){
			utils.setPreference("JRJLOG",Vtrans_LogFile );
			
			gpxfile.createNewFile();
		}
		else
		{
			if(!pastintFileName.equals(Vtrans_LogFile)){
				File del = new File(root, pastintFileName);
				del.delete();
				utils.setPreference("JRJLOG",Vtrans_LogFile );
				gpxfile.createNewFile();
			}
		}
	gpxfile=null;
		} 
		
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}





	// For writing log message 
	public static void VtranslogMessage(String message){
		gpxfile = new File(root, Vtrans_LogFile);
		writefile(gpxfile,message);
	

	}
	// Appends a timestamped message to the given file
	public static void writefile(File gpxfile ,String message){
		try {
			Calendar now = Calendar.getInstance();

			int Day = now.get(Calendar.DAY_OF_MONTH);
			int month = now.get(Calendar.MONTH)+1;
			int year  = now.get(Calendar.YEAR);

			int hour = now.get(Calendar.HOUR_OF_DAY);
			int min = now.get(Calendar.MINUTE);
			int sec = now.get(Calendar.SECOND);
			// Fields are not zero-padded and the month is shifted to 1-based here, so 9:05:03 on
			// the 4th of the 7th month prints as 4/7/<year>  9:5:3::::message.
			String Date = Day+"/"+month+"/"+year+"  ";
			String time = Date + hour + ":" + min + ":" + sec;
			String s = time+"::::"+message;

			// FileWriter opens in append mode, so earlier entries are kept; each entry is preceded
			// by a carriage return rather than followed by a newline.
			PrintWriter ps = new PrintWriter(new BufferedWriter(new FileWriter(gpxfile, true)));
			ps.print("\r");
			ps.print(s);
			ps.close();
		}catch(Exception e){
			// Failures are printed and swallowed, so the caller gets no signal that a log line was
			// lost.
			e.printStackTrace();
		}
	}
}
