/*
 * Keeps body-type rows in the BodyTypeMaster table of the vtrans.sqlite database, using the
 * connection handling inherited from DbHelper. insertData writes one id/name row, getBodyType
 * reads every row back as an "id,name" string, and truncate empties the table. Each method gets
 * the connection itself, so the three can be called in any order.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class BodyTypeMaster extends DbHelper {


    public String table = "BodyTypeMaster";
    public String Bodytypeid = "BodyTypeID";
    public String Bodytypename = "BodyTypeName";

    public BodyTypeMaster(Context context) {
        super(context);
    }
    /**
     * Errors are printed, not thrown, and finally closes the connection whether or not the insert
     * worked. SQLiteDatabase.insert reports a rejected row by returning -1, not by throwing, so
     * that case never reaches the catch.
     */
    public void insertData(String id, String name) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(this.Bodytypeid, id);
            values.put(this.Bodytypename, name);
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
     * Builds one string per row in cursor order. For example, id 2 and name Open give "2,Open". An
     * empty table gives an empty list, and any exception also returns the list as built so far.
     */
    public ArrayList<String> getBodyType() {
        ArrayList<String> arrayList=new ArrayList<>();
        openDb();
        try {
            String strSQL="select * from "+this.table;
            this.sqLiteDatabase=getReadableDatabase();
            Cursor cursor=this.sqLiteDatabase.rawQuery(strSQL,null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String body_id = cursor.getString(cursor.getColumnIndex(this.Bodytypeid));
                    String body_name = cursor.getString(cursor.getColumnIndex(this.Bodytypename));
                    arrayList.add(body_id + "," + body_name);
                } while (cursor.moveToNext());
            }
            // This line runs only when the loop finishes. An exception jumps straight to the catch
            // and skips this close.
            closeDB();
        }catch (Exception e){
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes every row without going through openDb or closeDB. getReadableDatabase normally
     * returns the same writable connection as getWritableDatabase, which the delete needs.
     */
    public void truncate() {
        try {
            String strSQL = "delete from " + this.table;
            this.sqLiteDatabase=getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
