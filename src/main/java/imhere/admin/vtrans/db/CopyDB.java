package imhere.admin.vtrans.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Makes sure vtrans.sqlite holds the tables the helpers in this package read and write. DbHelper
 * creates no tables, so this runs once at startup, before any helper queries. Every column is
 * TEXT, because the helpers store and read strings.
 */
public class CopyDB extends DbHelper {

    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS BodyTypeMaster (BodyTypeID TEXT, BodyTypeName TEXT)",
            "CREATE TABLE IF NOT EXISTS CityMaster (CityID TEXT, CityName TEXT, StateID TEXT)",
            "CREATE TABLE IF NOT EXISTS ConfigrationMaster (ConfigID TEXT, ConfigKey TEXT, ConfigValue TEXT)",
            "CREATE TABLE IF NOT EXISTS CountryMaster (CountryID TEXT, CountryName TEXT)",
            "CREATE TABLE IF NOT EXISTS LoadWeightTypeMaster (LoadWeightID TEXT, LoadWeightName TEXT)",
            "CREATE TABLE IF NOT EXISTS MaterialMaster (MaterialID TEXT, MaterialName TEXT)",
            "CREATE TABLE IF NOT EXISTS MAterialType (Id TEXT, Name TEXT)",
            "CREATE TABLE IF NOT EXISTS MethodOfPacking (Id TEXT, Name TEXT)",
            "CREATE TABLE IF NOT EXISTS PendingStatus (Id TEXT, Name TEXT)",
            "CREATE TABLE IF NOT EXISTS StateMaster (StateID TEXT, StateName TEXT, CountryID TEXT)",
            "CREATE TABLE IF NOT EXISTS VehicleTypeMaster (VehicleTypeID TEXT, VehicleTypeName TEXT)"
    };

    public CopyDB(Context context) {
        super(context);
        SQLiteDatabase db = getWritableDatabase();
        try {
            for (String sql : TABLES) {
                db.execSQL(sql);
            }
        } finally {
            db.close();
        }
    }
}
