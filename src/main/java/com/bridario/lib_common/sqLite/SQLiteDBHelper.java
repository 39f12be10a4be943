package com.bridario.lib_common.sqLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local database holding one table of position samples.
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Every column is text, so the time comparisons run on strings, and times must share one
     * sortable format.
     */
    public static final String CREATEDB = "create table Geo ("+"latitude text, "+"longitude text, "+"time text)";

    public SQLiteDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATEDB);
    }

    /**
     * Schema version 1 has no upgrade steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
