/*
 * Keeps liked products in Like_table of WellaVelLike.db at schema version 1. insert writes one row
 * with an Id chosen by the caller, getAllData returns every row, and updateFav and updateNFav set
 * the fav column to 1 or 0 for one id. The mixed-case column constants match the upper-case names
 * in CREATE TABLE because SQLite identifiers ignore case. insert closes the database after
 * writing, while getAllData leaves it open for the cursor it returns.
 */
package com.wellavel.new_module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * DataBaseHelper is this helper under its fuller name, and callers use it. Like_table has a
     * file of its own: a version number and onCreate belong to a whole file, and DataBaseHelper
     * keeps WellaVel.db at version 2.
     */
    private static final String DATABASE_NAME = "WellaVelLike.db";
    private static final String TABLE_NAME = "Like_table";
    private static final String COL_1 = "Id";
    private static final String COL_2 = "Product_name";
    private static final String COL_3 = "Product_detail";
    private static final String COL_4 = "Product_price";
    private static final String COL_5 = "Product_sell_price";
    private static final String COL_6 = "Product_discount";
    private static final String COL_7 = "Product_image";
    private static final String COL_8 = "Rating";
    private static final String COL_11 = "Cart";
    private static final String COL_12 = "fav";





    /**
     * Version 1 is stored in the file; onUpgrade runs only when this number is raised above the
     * stored one.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is an alias of the rowid; because insert passes the product id explicitly, a second
        // insert of the same id breaks the primary key.
        db.execSQL("CREATE TABLE "+TABLE_NAME+"(ID INTEGER PRIMARY KEY AUTOINCREMENT ,PRODUCT_NAME TEXT,PRODUCT_DETAIL TEXT,PRODUCT_PRICE INTEGER,PRODUCT_SELL_PRICE INTEGER,PRODUCT_DISCOUNT INTEGER, PRODUCT_IMAGE TEXT,RATING INTEGER,CART INTEGER,FAV INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }

    /**
     * Null Integer arguments are stored as SQL NULL in their columns.
     */
    public boolean insert(Integer P_ID,String P_Name, String P_Detail, Integer P_Price, Integer P_Sell_Price, Integer P_Discount, String P_Image,Integer Rating,Integer Cart,Integer fav){
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues contentValues =new ContentValues();
        contentValues.put(COL_1,P_ID);
        contentValues.put(COL_2,P_Name);
        contentValues.put(COL_3,P_Detail);
        contentValues.put(COL_4,P_Price);
        contentValues.put(COL_5,P_Sell_Price);
        contentValues.put(COL_6,P_Discount);
        contentValues.put(COL_7,P_Image);
        contentValues.put(COL_8,Rating);
        contentValues.put(COL_11,Cart);
        contentValues.put(COL_12,fav);

        // SQLiteDatabase.insert reports a failure, such as a duplicate ID, as -1 instead of
        // throwing, so the boolean result is the only sign of it.
        long reuslt = db.insert(TABLE_NAME,null,contentValues);
        db.close();
        if(reuslt == -1){
            return false;
        }else {
            return true;
        }

    }

    /**
     * The caller owns the returned cursor and must close it; the database stays open so the cursor
     * can read rows.
     */
    public Cursor getAllData(){
        SQLiteDatabase db = this.getWritableDatabase();
        //Direct run the query base on table name or use .query in android of table name with select all
        Cursor res = db.rawQuery("Select * from "+TABLE_NAME,null);
        return res;
    }


    public boolean updateFav(String id){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        // The text "1" is stored as integer 1 because FAV has INTEGER affinity.
        cv.put(COL_12,"1");
        // The bound id is a string, but ID's integer affinity turns "7" into 7 for the comparison,
        // so the row matches.
        int a= db.update(TABLE_NAME,cv,"ID=?",new String[]{id});
        // An id with no row updates nothing and returns false.
        return a > 0;
    }

    public boolean updateNFav(String id){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(COL_12,"0");
        int a= db.update(TABLE_NAME,cv,"ID=?",new String[]{id});
        return a > 0;
    }

}
