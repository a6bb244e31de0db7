/*
 * Keeps city rows in the CityMaster table, each tied to a state through its StateID column.
 * insertData stores one city with its state, getCities returns the cities of one state as
 * "id,name" strings, and truncate removes every city. All three use the DbHelper connection logic
 * and print errors instead of throwing them.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CityMaster extends DbHelper {

    public String table = "CityMaster";
    public String Cityid = "CityID";
    public String Cityname ="CityName";
    public String Stateid = "StateID";

    public  CityMaster(Context context){
        super(context);
    }

    /**
     * finally closes the connection on both success and failure. A row that insert rejects yields
     * -1 rather than an exception, so it is not reported.
     */
    public void insertData(String cityid,String cityname,String stateid){
        SQLiteDatabase db = getWritableDatabase();
        try{
            ContentValues values= new ContentValues();
            values.put(this.Cityid,cityid);
            values.put(this.Cityname,cityname);
            values.put(this.Stateid,stateid);
            db.insert(this.table,null,values);
            String strSQL=  "SELECT * FROM "+this.table;
            this.sqLiteDatabase =  getReadableDatabase();
            this.sqLiteDatabase.rawQuery(strSQL,null);
        }catch (Exception e){
            e.printStackTrace();
        }  finally {
           db.close();
        }
    }

    /**
     * Only CityID and CityName go into each string, joined by a comma. For example, row 12 named
     * Pune under the requested state gives "12,Pune". If no city has that StateID, the list is
     * empty.
     */
    public ArrayList<String> getCities(String stateId){
        ArrayList<String> arrayList=  new ArrayList<>();
        openDb();
        try {
            // The ? is bound to stateId. String.valueOf turns a null stateId into the text null,
            // so that call never matches a row whose StateID is SQL NULL.
            String strSQL ="select * from "+this.table+" where StateID=?";
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL,new String[]{String.valueOf(stateId)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String city_id = cursor.getString(cursor.getColumnIndex(this.Cityid));
                    String city_name = cursor.getString(cursor.getColumnIndex(this.Cityname));
                    arrayList.add(city_id + "," + city_name);
                } while (cursor.moveToNext());
            }
            // An exception thrown inside the loop skips this close and returns the cities gathered
            // up to that point.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Removes every city of every state, not just those of one StateID.
     */
    public void truncate() {
        try {
            String strSQL ="delete from "+this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
