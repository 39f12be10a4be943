package com.bridario.lib_common.sqLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridario.lib_common.bean.GeoBean;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDBOperator {

    private SQLiteDatabase db;

    private SQLiteDBHelper sqLiteDBHelper;

    /**
     * Opens the connection in the constructor and keeps it open for the object's lifetime.
     */
    public SQLiteDBOperator(Context context){
        sqLiteDBHelper = new SQLiteDBHelper(context, "db_sqlite", null, 1);
        //创建数据库并获取数据库连接对象
        db = sqLiteDBHelper.getWritableDatabase();
    }

    //向表中插入数据
    public void addGeo(GeoBean geoBean){
        // Placeholders bind the values in column order: latitude, longitude, time.
        db.execSQL("insert into Geo(latitude,longitude,time) values(?,?,?)",
                new Object[]{geoBean.getLatitude(), geoBean.getLongitude(), geoBean.getTime()});
    }

    //删除表中的数据
    public void deleteGeo(String id){
        // Passes id as a bound argument rather than building it into the SQL text.
        db.execSQL("delete from Geo where studentID=?", new String[]{id});
    }

    //获取时间范围内的位置数据
    public List<GeoBean> findAllGeoData(String startTime, String endTime){
        // Both bounds are exclusive and compared as text; equal start and end give an empty list.
        List<GeoBean> list = new ArrayList<>();
       Cursor cursor = db.rawQuery("select * from Geo where time > ? and time< ?",
                new String[]{startTime, endTime});
        while (cursor.moveToNext()) {
            GeoBean geoBean = new GeoBean();
            // Reads by position, which relies on "select *" returning the columns in creation
            // order: latitude, longitude, time.
            geoBean.setLatitude(cursor.getString(0));
            geoBean.setLongitude(cursor.getString(1));
            geoBean.setTime(cursor.getString(2));
            list.add(geoBean);
        }
        cursor.close();
        return list;
    }
}
