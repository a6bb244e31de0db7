/*
 * Keeps pending-status rows in the PendingStatus table with columns Id and Name. insertData writes
 * one status, getPendingStatus lists every status as an "id,name" string, and truncate deletes all
 * statuses. It uses the DbHelper connection methods and prints rather than throws on failure.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class PendingStatus extends DbHelper {
    public String table = "PendingStatus";
    /**
     * Holds the column name Id, not a row's id. insertData and getPendingStatus both read it
     * through this.
     */
    public String id = "Id";
    public String name = "Name";

    public PendingStatus(Context context) {
        super(context);
    }

    /**
     * finally closes the connection after the attempt. A row that insert cannot store returns -1
     * and raises no exception.
     */
    public void insertData(String statusId,String statusName){
        SQLiteDatabase db = getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put(this.id,statusId);
            values.put(this.name,statusName);
            db.insert(this.table,null,values);
            String strSQL = "SELECT * FROM "+this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.rawQuery(strSQL,null);
        }catch (Exception e){
            e.printStackTrace();
        }  finally {
            db.close();
        }
    }
    /**
     * Gives one "id,name" string per status. For example, Id 1 and Name Hold give "1,Hold". An
     * empty table gives an empty list.
     */
    public ArrayList<String> getPendingStatus(){
        ArrayList<String> arrayList = new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from " + this.table;
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String status_id = cursor.getString(cursor.getColumnIndex(this.id));
                    String status_name = cursor.getString(cursor.getColumnIndex(this.name));
                    arrayList.add(status_id + "," + status_name);
                } while (cursor.moveToNext());
            }
            // Skipped when the loop throws, in which case the list holds only the statuses read
            // before the exception.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes every status row with one statement on the helper's connection.
     */
    public void truncate(){
        try {
            String strSQL ="delete from "+this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
