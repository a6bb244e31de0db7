/*
 * Keeps state rows in the StateMaster table, each linked to a country through CountryID, the same
 * column name CountryMaster uses. insertData stores one state with its country, getStates returns
 * the states of one country as "id,name" strings, and truncate empties the table. DbHelper
 * supplies the connections, and errors are printed.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class StateMaster extends DbHelper {

    public String table = "StateMaster";
    public String Stateid ="StateID";
    public String Statename = "StateName";
    public String Countryid = "CountryID";

    public StateMaster(Context context){
        super(context);
    }
    /**
     * The arguments map in order to StateID, StateName and CountryID. The connection is closed in
     * finally, and a rejected row only gives insert a -1 result.
     */
    public void insertData(String stateid, String statename, String countryid){
        SQLiteDatabase db = getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put(this.Stateid, stateid);
            values.put(this.Statename, statename);
            values.put(this.Countryid, countryid);
            db.insert(this.table, null, values);
            String strSQL = "SELECT * FROM "+this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.rawQuery(strSQL, null);
        }catch (Exception e){
            e.printStackTrace();
        }  finally {
            db.close();
        }

    }
    /**
     * Filters on CountryID and returns only the StateID and StateName of each match. For example,
     * state 27 named Goa under the requested country gives "27,Goa". A country with no states
     * gives an empty list.
     */
    public ArrayList<String> getStates(String countryid){

        ArrayList<String> arrayList=new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from "+this.table+" where CountryID=?";
            this.sqLiteDatabase = getReadableDatabase();
            // String.valueOf makes a null countryid the text null, so rows with a NULL CountryID
            // are never returned.
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL,new String[]{String.valueOf(countryid)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String state_id = cursor.getString(cursor.getColumnIndex(this.Stateid));
                    String state_name = cursor.getString(cursor.getColumnIndex(this.Statename));
                    arrayList.add(state_id + "," + state_name);
                } while (cursor.moveToNext());
            }
            // An exception inside the loop skips this close and returns the states read before it.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Removes every state of every country. Cities whose StateID refers to them stay in
     * CityMaster.
     */
    public void truncate(){
        try {
            String strSQL = "delete from "+this.table ;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
