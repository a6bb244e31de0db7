/*
 * Keeps material rows in the MaterialMaster table, separate from the MAterialType table handled by
 * MaterialType. insertData writes one id/name row, getMaterials reads every row as an "id,name"
 * string, and truncate empties the table. Connections come from DbHelper, and failures are
 * printed, not thrown.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class MaterialMaster extends DbHelper {
    public String table = "MaterialMaster";
    public String Materialid = "MaterialID";
    public String Materialname = "MaterialName";

    public MaterialMaster(Context context) {
        super(context);
    }

    /**
     * The connection is closed in finally on every path. A failed insert returns -1 without
     * throwing, so no stack trace is printed for it.
     */
    public void insertData(String materialid, String materialname) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(this.Materialid, materialid);
            values.put(this.Materialname, materialname);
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
     * Walks the cursor from the first row to the last. For example, id 7 and name Steel give
     * "7,Steel". With no rows, moveToFirst is false and the empty list is returned.
     */
    public ArrayList<String> getMaterials() {
        ArrayList<String> arrayList = new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String material_id = cursor.getString(cursor.getColumnIndex(this.Materialid));
                    String material_name = cursor.getString(cursor.getColumnIndex(this.Materialname));
                    arrayList.add(material_id + "," + material_name);
                } while (cursor.moveToNext());
            }
            // An exception in the loop skips this close and returns the list as it stood when the
            // exception happened.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes all rows of MaterialMaster only. The MAterialType table is untouched.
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
