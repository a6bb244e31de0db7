/*
 * Base class for every table class in this package. It is a SQLiteOpenHelper over the
 * vtrans.sqlite file at schema version 3. Each instance holds one sqLiteDatabase field that
 * subclasses set before querying and close afterwards. openDb and closeDB form the open/close pair
 * around reads. truncateAll clears a fixed list of tables.
 */
package imhere.admin.vtrans.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public static String DB_NAME = "vtrans.sqlite";
    public String DB_PATH ="";
    protected SQLiteDatabase sqLiteDatabase;

    public DbHelper(Context context) {
        // Version 3 with no cursor factory. A file stored at a lower version triggers onUpgrade,
        // which only calls the empty onCreate, so no schema change happens.
        super(context,DB_NAME,null,3);
        String PackageName  = context.getPackageName();
        // Builds the file's location under the app's data directory from the package name. The
        // helper itself opens the file by DB_NAME alone.
        this.DB_PATH = "/data/data/"+PackageName+"/databases/"+DB_NAME;
    }

    /**
     * Creates no tables, so a freshly created file holds none of the tables the subclasses read or
     * write.
     */
    public void onCreate(SQLiteDatabase db){
    }

    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        onCreate(db);
    }
    public void openDb() {
        this.sqLiteDatabase = getWritableDatabase();
    }
    /**
     * getReadableDatabase normally returns the connection openDb stored, so this closes that same
     * connection.
     */
    public void closeDB() {
        this.sqLiteDatabase = getReadableDatabase();
        this.sqLiteDatabase.close();
    }

    /**
     * Deletes from nine tables in the listed order, then closes through SQLiteOpenHelper.close.
     * The first failing delete skips the rest and the close, and its error is only printed. None
     * of the tables handled by the master classes here is on this list; each of those is cleared
     * by its own truncate.
     */
    public void truncateAll() {
        try {
            openDb();
            this.sqLiteDatabase = getReadableDatabase();
            this.sqLiteDatabase.execSQL("delete from DealerMaster");
            this.sqLiteDatabase.execSQL("delete from MasterPack");
            this.sqLiteDatabase.execSQL("delete from ProductMaster");
            this.sqLiteDatabase.execSQL("delete from ProductType");
            this.sqLiteDatabase.execSQL("delete from RetailerMaster");
            this.sqLiteDatabase.execSQL("delete from RetailerOrder");
            this.sqLiteDatabase.execSQL("delete from SkuType");
            this.sqLiteDatabase.execSQL("delete from StationMaster");
            this.sqLiteDatabase.execSQL("delete from StationRouteMaster");
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
