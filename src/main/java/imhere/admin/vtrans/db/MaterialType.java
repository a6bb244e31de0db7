/*
 * Keeps rows of the MAterialType table, whose columns are Id and Name, through the fields
 * Materialid and Materialname. insertData adds one row, getMaterials reads all rows as "id,name"
 * strings, and truncate clears the table. It shares the method names of MaterialMaster but works
 * on a different table.
 */
package imhere.admin.vtrans.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class MaterialType extends DbHelper {
    /**
     * Used verbatim in the insert, the select and the delete, so it must match the table name in
     * the database file.
     */
    public String table = "MAterialType";
    public String Materialid = "Id";
    public String Materialname ="Name";

    public MaterialType(Context context) {
        super(context);
    }

    /**
     * Writes Id and Name, then closes the connection in finally. A rejected row only makes insert
     * return -1, so the catch never sees it.
     */
    public void insertData(String materialid,String materialname){
        SQLiteDatabase db =getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put(this.Materialid,materialid);
            values.put(this.Materialname,materialname);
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
     * Reads the MAterialType table, not MaterialMaster. For example, Id 1 and Name Liquid give
     * "1,Liquid". An empty table gives an empty list.
     */
    public ArrayList<String> getMaterials(){
        ArrayList<String> arrayList= new ArrayList<>();
        openDb();
        try {
            String strSQL = "select * from "+this.table;
            this.sqLiteDatabase = getReadableDatabase();
            Cursor cursor = this.sqLiteDatabase.rawQuery(strSQL,null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String material_id = cursor.getString(cursor.getColumnIndex(this.Materialid));
                    String material_name = cursor.getString(cursor.getColumnIndex(this.Materialname));
                    arrayList.add(material_id + "," + material_name);
                } while (cursor.moveToNext());
            }
            // Not reached when the loop throws; the partial list is returned instead.
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes every row in MAterialType with one statement.
     */
    public void truncate(){
        try {
            String strSQL = "delete from "+this.table;
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL(strSQL);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
