/*
 * Defines the SQLite database that stores list items in one table, with columns named by the KEY_
 * constants. SQLiteOpenHelper runs onCreate when the database is first created, and onUpgrade or
 * onDowngrade when the stored version differs from DB_ver. Both of those drop the table and
 * rebuild it, so any version change erases all saved rows.
 */
package com.quarevik.listbuy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//здесь у нас - имя и версия базы, и - имена полей таблицы
public class DBHelper extends SQLiteOpenHelper
{
    /**
     * Changing this value triggers onUpgrade or onDowngrade on the next open, and both discard
     * stored data.
     */
    public static final int DB_ver = 1;
    public static final String DB_name = "persons";
    public static final String DB_table = "_person";
    //имена полей таблицы
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "_name"; //текст
    public static final String KEY_LINK = "_link"; //текст
    public static final String KEY_COST = "_cost";      //число
    public static final String KEY_NUMBER = "_number";      //число
    public static final String KEY_COMMENT = "_comment"; //текст
    public static final String KEY_CATEGORY = "_category"; //текст
    public static final String KEY_STATUS = "_status";      //текст
    /**
     * The reserve columns get mixed types in onCreate: rez1 to rez4 and rez7 are integer, rez5 and
     * rez6 real, and rez8 to rez10 text.
     */
    public static final String KEY_REZ1 = "_rez1";      //резерв
    public static final String KEY_REZ2 = "_rez2";      //резерв
    public static final String KEY_REZ3 = "_rez3";      //резерв
    public static final String KEY_REZ4 = "_rez4";      //резерв
    public static final String KEY_REZ5 = "_rez5";      //резерв
    public static final String KEY_REZ6 = "_rez6";      //резерв
    public static final String KEY_REZ7 = "_rez7";      //резерв
    public static final String KEY_REZ8 = "_rez8";      //резерв
    public static final String KEY_REZ9 = "_rez9";      //резерв
    public static final String KEY_REZ10 = "_rez10";      //резерв


    //конструктор
    public DBHelper(Context context)
    {
        //открывает базу с именем DB_name и версией DB_ver
        super(context, DB_name, null, DB_ver);
    }

    /**
     * The id column is integer primary key autoincrement, so SQLite assigns it on insert and does
     * not reuse the ids of deleted rows; cost and number are real so they can hold fractional
     * amounts.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        //вызывается только при создании БД
        db.execSQL("create table " + DB_table + "(" + KEY_ID + " integer primary key autoincrement, " +
                KEY_NAME + " text, " +
                KEY_LINK + " text, " +
                KEY_COST + " real, " +
                KEY_NUMBER + " real, " +
                KEY_COMMENT + " text, " +
                KEY_CATEGORY + " text, " +
                KEY_STATUS + " text, " +
                KEY_REZ1 + " integer, " +
                KEY_REZ2 + " integer, " +
                KEY_REZ3 + " integer, " +
                KEY_REZ4 + " integer, " +
                KEY_REZ5 + " real, " +
                KEY_REZ6 + " real, " +
                KEY_REZ7 + " integer, " +
                KEY_REZ8 + " text, " +
                KEY_REZ9 + " text, " +
                KEY_REZ10 + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // With if exists this runs even when the table is missing.
        db.execSQL("drop table if exists " + DB_table);
        //и заново создаём таблицу
        onCreate(db);
    }

    /**
     * Overridden because SQLiteOpenHelper's default onDowngrade throws; here a lower stored
     * version simply rebuilds an empty table.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("drop table if exists " + DB_table);
        //и заново создаём таблицу
        onCreate(db);
    }
}
