/*
 * Keeps packing-method rows in the MethodOfPacking table under the columns Id and Name. insertData
 * stores one row, getMethodOfPacking returns every row as an "id,name" string, and truncate
 * deletes all rows. The connection handling comes from DbHelper, and errors are only printed.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class MethodOfPacking extends DbHelper {
    public String table = "MethodOfPacking";
    public String Mid = "Id";
    public String Mname = "Name";


    public MethodOfPacking(Context context) {
        super(context);
    }

    /**
     * Values go to Id and Name. The connection closes in finally whatever happens, and a rejected
     * row yields -1 from insert instead of an exception.
     */
    public void insertData(String id, String name) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(this.Mid, id);
            values.put(this.Mname, name);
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
     * One string per row in cursor order. For example, Id 2 and Name Carton give "2,Carton". No
     * rows means an empty list.
     */
    public ArrayList<String> getMethodOfPacking(){
        ArrayList<String> arrayList = new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String packing_id = cursor.getString(cursor.getColumnIndex(this.Mid));
                    String packing_name = cursor.getString(cursor.getColumnIndex(this.Mname));
                    arrayList.add(packing_id + "," + packing_name);
                } while (cursor.moveToNext());
            }
            // If reading a row throws, control goes to the catch, this close is skipped, and the
            // strings built so far are returned.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Clears the whole MethodOfPacking table. Neither openDb nor closeDB is called around the
     * delete.
     */
    public void truncate() {
        try {
            String strSQL = "delete from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
