/*
 * Keeps country rows in the CountryMaster table, where StateMaster also has a column named
 * CountryID. insertData adds one id/name pair, getCountries lists every country as an "id,name"
 * string, and truncate deletes them all. Each call fetches its own connection through DbHelper and
 * prints any exception.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CountryMaster extends DbHelper {

    public String table = "CountryMaster";
    public String Countryid  ="CountryID";
    public String Countryname = "CountryName";

    public  CountryMaster(Context context){
        super(context);
    }

    /**
     * The connection is closed in finally, even when the insert fails. A failed insert gives -1
     * instead of throwing, so nothing is printed for it.
     */
    public void insertData(String countryid,String countryname){
        SQLiteDatabase db = getWritableDatabase();
        try{
            ContentValues values= new ContentValues();
            values.put(this.Countryid,countryid);
            values.put(this.Countryname,countryname);
            db.insert(this.table,null,values);
            String strSQL="SELECT * FROM "+this.table;
            this.sqLiteDatabase=getReadableDatabase();
            this.sqLiteDatabase.rawQuery(strSQL,null);
        }catch (Exception e){
            e.printStackTrace();
        }  finally {
            db.close();
        }
    }

    /**
     * Reads the whole table with no filter. For example, id 1 and name India give "1,India". No
     * rows gives an empty list.
     */
    public ArrayList<String> getCountries(){
        ArrayList<String> arrayList= new ArrayList<>();
        openDb();
        try {
            String strSQL ="select * from "+this.table;
            this.sqLiteDatabase =getReadableDatabase();
            Cursor cursor=this.sqLiteDatabase.rawQuery(strSQL,null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String country_id = cursor.getString(cursor.getColumnIndex(this.Countryid));
                    String country_name = cursor.getString(cursor.getColumnIndex(this.Countryname));
                    arrayList.add(country_id + "," + country_name);
                } while (cursor.moveToNext());
            }
            // If the loop throws, this close is skipped and the caller gets whatever countries
            // were added before the failure.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Clears only CountryMaster. Rows in StateMaster that share a CountryID stay in place.
     */
    public void truncate() {
        try {
            String strSQL ="delete from "+this.table;
            this.sqLiteDatabase =getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
