/*
 * Opens a SQLite database named after the city at schema version 1. It creates a city_districts
 * table holding a city name, a last-modified number and a text data column. Upgrades do nothing.
 */
package com.velralio.android.shake;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CityDistrictsDbHelper extends SQLiteOpenHelper
{
    public CityDistrictsDbHelper(Context context, String cityName)
    {
        super(context, cityName, null, 1);
    }

    public final void onCreate(SQLiteDatabase db)
    {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS city_districts (_id INTEGER PRIMARY KEY AUTOINCREMENT, city TEXT, last_modified DECIMAL, data TEXT);");
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
