/*
 * Keeps favourite and cart product rows in Product_table of WellaVel.db at schema version 2, with
 * every column stored as TEXT. inesrtfav inserts a row keyed by the caller's id, and SearchInDBFav
 * returns the rows whose Fav contains "1". updateFav and updateNFav set Fav to "1" or "0" for one
 * id. Because onUpgrade drops the table before creating it again, upgrading from version 1 keeps
 * no stored rows.
 */
package com.wellavel.new_module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;

//Fav & Cart
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "WellaVel.db";
    private static final String TABLE_NAME = "Product_table";
    private static final String COL_1 = "Id";
    private static final String COL_2 = "Product_name";
    private static final String COL_3 = "Product_detail";
    private static final String COL_4 = "Product_price";
    private static final String COL_5 = "Product_sell_price";
    private static final String COL_6 = "Product_discount";
    private static final String COL_7 = "Product_image";
    private static final String COL_8 = "Rating";
    private static final String COL_9 = "Fav";
    private static final String COL_10 = "recent";
    private static final String COL_11= "Cart";
    private static final String COL_12 = "User_DP";
    private static final String COL_13 = "User_name";
    private static final String COL_14 = "User_Mob_Number";
    private static final String COL_15 = "User_Email";
    private static final String COL_16 = "User_Address";
    private static final String COL_17 = "User_PinCode";
    private static final String COL_18 = "User_Card_No";
    private static final String COL_19 = "User_Card_CVV";
    private static final String COL_20 = "User_Expiry_date";

    public DataBaseHelper(Context context) {
        // A file created at version 1 triggers onUpgrade the first time it is opened with version
        // 2.
        super(context, DATABASE_NAME,null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Prices, discount and rating are TEXT here, so values come back exactly as the caller's
        // strings.
        db.execSQL("CREATE TABLE "+TABLE_NAME+"(ID INTEGER PRIMARY KEY AUTOINCREMENT ,PRODUCT_NAME TEXT,PRODUCT_DETAIL TEXT,PRODUCT_PRICE TEXT,PRODUCT_SELL_PRICE TEXT,PRODUCT_DISCOUNT TEXT, PRODUCT_IMAGE TEXT,RATING TEXT,FAV TEXT,CART TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        // Recreate the table so it exists after an upgrade
        onCreate(db);
    }

    /**
     * Every value, including the id, arrives as a string; ID's integer affinity stores an id like
     * "12" as integer 12.
     */
    public boolean inesrtfav(String P_ID,String P_Name, String P_Detail,String P_Price, String P_Sell, String P_Discount, String P_Image,String P_Rating,String P_FAV,String P_CART){
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues contentValues =new ContentValues();
        contentValues.put(COL_1,P_ID);
        contentValues.put(COL_2,P_Name);
        contentValues.put(COL_3,P_Detail);
        contentValues.put(COL_4,P_Price);
        contentValues.put(COL_5,P_Sell);
        contentValues.put(COL_6,P_Discount);
        contentValues.put(COL_7,P_Image);
        contentValues.put(COL_8,P_Rating);
        contentValues.put(COL_9, P_FAV);
        contentValues.put(COL_11,P_CART);

        // A duplicate ID or another constraint failure gives -1, which becomes false.
        long reuslt = db.insert(TABLE_NAME,null,contentValues);
        db.close();
        if(reuslt == -1){
            return false;
        }else {
            return true;
        }

    }

    public Cursor SearchInDBFav() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        String fav="1";
        // LIKE '%1%' matches any Fav text containing a 1: "1" matches, "0" does not, and "10"
        // would also match.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE "+COL_9+ " like '%"+fav+"%'";
        // An empty argument array is passed because the query has no placeholders.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{});
        // The cursor is already on the first row, so a caller looping with moveToNext alone would
        // skip it; with no match, moveToFirst fails and the cursor stays before the first row.
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }


    public boolean updateFav(String id){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(COL_9,"1");
        // Returns true only when a row with this id exists; updating an unknown id changes
        // nothing.
        int a= db.update(TABLE_NAME,cv,"ID=?",new String[]{id});
        return a > 0;
    }

    public boolean updateNFav(String id){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        // "0" drops the row out of SearchInDBFav's results without deleting it.
        cv.put(COL_9,"0");
        int a= db.update(TABLE_NAME,cv,"ID=?",new String[]{id});
        return a > 0;
    }

}
