/*
 * Keeps vehicle-type rows in the VehicleTypeMaster table. insertData adds one id/name row,
 * getVehicleType returns every row as an "id,name" string, and truncate deletes all rows. Each
 * method obtains its connection through the DbHelper methods, and any exception is printed instead
 * of reaching the caller.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class VehicleTypeMaster extends DbHelper {

    public String table = "VehicleTypeMaster";
    public String Vehicletypeid = "VehicleTypeID";
    public String Vehicletypename = "VehicleTypeName";

    public VehicleTypeMaster(Context context) {
        super(context);
    }

    /**
     * The connection is closed in finally, success or not. A failed insert comes back as -1 rather
     * than an exception, so it is not printed.
     */
    public void insertData(String vehicletypeid, String vehicletypename) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(this.Vehicletypeid, vehicletypeid);
            values.put(this.Vehicletypename, vehicletypename);
            db.insert(this.table, null, values);
            String strSQL = "SELECT * FROM " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.rawQuery(strSQL, null);
        }catch (Exception e){
            e.printStackTrace();
        }  finally {
            db.close();
        }
    }
    /**
     * Reads the whole table in cursor order. For example, id 4 and name Trailer give "4,Trailer".
     * A name that contains a comma gives a string with more than one comma. With no rows the list
     * is empty.
     */
    public ArrayList<String> getVehicleType() {
        ArrayList<String> arrayList = new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String vehicle_id = cursor.getString(cursor.getColumnIndex(this.Vehicletypeid));
                    String vehicle_name = cursor.getString(cursor.getColumnIndex(this.Vehicletypename));
                    arrayList.add(vehicle_id + "," + vehicle_name);
                } while (cursor.moveToNext());
            }
            // Reached only after the last row. A throw in the loop skips it and returns the
            // partial list.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes every vehicle type. It works on the connection from getReadableDatabase, which is
     * normally the writable one.
     */
    public void truncate(){
        try {
            String strSQL = "delete from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
