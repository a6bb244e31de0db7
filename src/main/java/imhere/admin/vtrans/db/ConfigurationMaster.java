/*
 * Keeps key/value configuration rows in the ConfigrationMaster table, where several rows can share
 * one ConfigKey. insertData stores one id, key and value; getConfigtypes returns every row under a
 * given key as an "id,value" string; truncate clears the table. Connection handling comes from
 * DbHelper, and errors are printed rather than passed to the caller.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ConfigurationMaster extends DbHelper {


    /**
     * The table name string is used exactly as written in all three SQL statements and in the
     * insert.
     */
    public String table = "ConfigrationMaster";
    public String ConfigId = "ConfigID";
    public String Configkey ="ConfigKey";
    public String Configvalue = "ConfigValue";

    public  ConfigurationMaster(Context context){
        super(context);
    }

    /**
     * The three arguments map to ConfigID, ConfigKey and ConfigValue in that order. The connection
     * is closed in finally, and a rejected row appears only as insert's -1 result.
     */
    public void insertData(String configid,String configkey,String configvalue){
        SQLiteDatabase db = getWritableDatabase();
        try{
            ContentValues values= new ContentValues();
            values.put(this.ConfigId,configid);
            values.put(this.Configkey,configkey);
            values.put(this.Configvalue,configvalue);
            db.insert(this.table,null,values);
            String strSQL = "SELECT * FROM " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.rawQuery(strSQL,null);
        }catch (Exception e){
            e.printStackTrace();
        }  finally {
            db.close();
        }
    }
    /**
     * Leaves the key out of each result string. For example, rows (4, k, 30) and (5, k, 60) looked
     * up with key k give ["4,30", "5,60"]. A key with no rows gives an empty list.
     */
    public ArrayList<String> getConfigtypes(String key) {
        ArrayList<String> arrayList = new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from " + this.table + " where ConfigKey=?";
            this.sqLiteDatabase = getReadableDatabase();
            // A null key is bound as the text null, not as SQL NULL, so it matches only rows whose
            // ConfigKey holds that text.
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL, new String[]{String.valueOf(key)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String conf_id = cursor.getString(cursor.getColumnIndex(this.ConfigId));
                    String conf_value = cursor.getString(cursor.getColumnIndex(this.Configvalue));
                    arrayList.add(conf_id + "," + conf_value);
                } while (cursor.moveToNext());
            }
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes every row for every key.
     */
    public void truncate() {
        try {
            String strSQL =  "delete from "+this.table;
            this.sqLiteDatabase =  getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
