/*
 * Keeps load-weight type rows in the LoadWeightTypeMaster table. insertData writes one id/name
 * pair, getLoadWeightTypes returns all rows as "id,name" strings, and truncate deletes them. Every
 * method gets its connection through the DbHelper methods, and exceptions are printed rather than
 * rethrown.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class LoadWeightTypeMaster extends DbHelper {
    public String table = "LoadWeightTypeMaster";
    public String Loadweightid = "LoadWeightID";
    /**
     * Holds the column name LoadWeightName. The insert and the query both read it through this
     * field, so changing it changes both.
     */
    public String Loadweightnaem = "LoadWeightName";

    public LoadWeightTypeMaster(Context context) {
        super(context);
    }

    /**
     * finally closes the connection whether or not the row went in. A rejected row is signalled
     * only by insert returning -1, which does not raise the catch.
     */
    public void insertData(String id, String name) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(this.Loadweightid, id);
            values.put(this.Loadweightnaem, name);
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
     * Returns one string per row, joined by a comma. For example, id 3 and name 10 Ton give "3,10
     * Ton". A name that contains a comma adds extra commas to its string. An empty table yields an
     * empty list.
     */
    public ArrayList<String> getLoadWeightTypes()
    {
        ArrayList<String> arrayList = new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String loadweighttypeid = cursor.getString(cursor.getColumnIndex(this.Loadweightid));
                    String loadweighttypename = cursor.getString(cursor.getColumnIndex(this.Loadweightnaem));
                    arrayList.add(loadweighttypeid + "," + loadweighttypename);
                } while (cursor.moveToNext());
            }
            // Skipped when the loop throws; in that case the rows collected before the exception
            // are returned.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
    /**
     * Runs a single delete over the whole table. Without openDb, it relies on getReadableDatabase
     * normally returning a writable connection.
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
