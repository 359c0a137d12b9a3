/*
 * Reads province and area rows from a SQLite database and maps each row onto a bean. The database
 * is opened through a helper built against the application context. A lazily created singleton
 * keeps that helper in a static field, so callers reach both queries through getInstence. Both
 * queries return null, not an empty list, when no row matches, so callers must check for null
 * before iterating.
 */
package com.mimetec.org.cn.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.bean.Area;
import com.mimetec.org.cn.bean.Province;

import java.util.ArrayList;

public class SQLiteDBService implements ISQLiteDBService {

  private static SQLiteDBService instence;
  private static SQLiteDBOpenHelper_public dbOpenHelper_public;
  /**
   * The helper is created in the same branch as the instance, so it exists whenever getInstence
   * has returned. Later calls reuse both objects.
   */
  public static SQLiteDBService getInstence(){
    if(instence == null){
      instence = new SQLiteDBService();
      dbOpenHelper_public = new SQLiteDBOpenHelper_public(MyApplication.getInstance());
    }
    return instence;
  }
  
  
  
  @Override
  public ArrayList<Province> getProvinceList() {
    SQLiteDatabase db = dbOpenHelper_public.getReadableDatabase();
    Cursor cursor = db.rawQuery("select * from province", null);
    // Stays null if moveToFirst finds no row; the list is created only once a first row exists.
    ArrayList<Province> atl = null;
    if(cursor.moveToFirst()){
      atl = new ArrayList<Province>();
      // The do-while reads the row moveToFirst already positioned on, then advances until
      // moveToNext reports no further row.
      do {
        Province province = new Province();
        province.setId(cursor.getString(cursor.getColumnIndex("id")));
        province.setProvinceID(cursor.getString(cursor.getColumnIndex("provinceID")));
        province.setProvince(cursor.getString(cursor.getColumnIndex("province")));
        atl.add(province);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return atl;
  }

  @Override
  public ArrayList<Area> getAreaByProvinceId(String provinceId) {
    SQLiteDatabase db = dbOpenHelper_public.getReadableDatabase();
    // provinceId is bound as a query argument and matched against the father column. Passing a
    // province's provinceID value returns the areas listed under it.
    Cursor cursor = db.rawQuery("select * from area where father=?", new String[]{provinceId});
    ArrayList<Area> atl = null;
    if(cursor.moveToFirst()){
      atl = new ArrayList<Area>();
      do {
        Area area = new Area();
        area.setId(cursor.getString(cursor.getColumnIndex("id")));
        area.setCityID(cursor.getString(cursor.getColumnIndex("cityID")));
        area.setCity(cursor.getString(cursor.getColumnIndex("city")));
        area.setFather(cursor.getString(cursor.getColumnIndex("father")));
        atl.add(area);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return atl;
  }

}
