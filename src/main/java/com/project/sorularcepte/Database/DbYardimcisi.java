/*
 * Opens the app's SQLite file sorularcepte.db at schema version 1 and creates seven tables the
 * first time it is opened. When the version number rises, it drops all of them and creates them
 * again. Tables refer to each other only through plain INTEGER columns such as konuID or resimID,
 * with no FOREIGN KEY clauses, so deleting a row leaves other rows pointing at it.
 */
package com.project.sorularcepte.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbYardimcisi extends SQLiteOpenHelper {
    Context context;
    public DbYardimcisi(Context context){
        // Raising the 1 here makes the next open call onUpgrade, which wipes all stored data.
        super(context, "sorularcepte.db",null,1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String query=" CREATE TABLE "+
                "dersler"+" "+  //TABLO ADI
                "("+"ders_id"+" INTEGER PRIMARY KEY AUTOINCREMENT, "+//SÜTÜN ADLARI
                "ders_adi"+" TEXT NOT NULL ,"+
                "sinavID"+" INTEGER NOT NULL"+
                ")";

        String query1="CREATE TABLE "+
                "konular"+" "+
                "("+"konu_id"+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "konu_adi"+" TEXT NOT NULL,"+
                "dersID"+" INTEGER NOT NULL"+
                ")";
        // resim_cozum may be null, and whether it is null decides if a question counts as solved
        // or unsolved in the filter and count queries.
        String query2="CREATE TABLE "+
                "resimler"+" "+
                "("+"resim_id"+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "resim_soru"+" BLOB,"+
                "resim_cozum"+" BLOB,"+
                "soruID"+" INTEGER"+
                ")";

        // The four id columns are NOT NULL, so every insert must supply them; aciklama, etiket and
        // islem_zaman may be left null.
        String query3="CREATE TABLE "+
                "sorular"+"("+
                "soru_id" +" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "aciklama" +" TEXT,"+
                "etiket" +" TEXT,"+
                "islem_zaman"+" TEXT,"+
                "sinavID" +" INTEGER NOT NULL,"+
                "favoriID" +" INTEGER NOT NULL,"+
                "dersID" +" INTEGER NOT NULL,"+
                "konuID" +" INTEGER NOT NULL,"+
                "resimID" +" INTEGER NOT NULL"+
                ")";
        String query4="CREATE TABLE "+
                "favoriler" +" "+
                "("+"favori_id"+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "favori_durum"+" INTEGER NOT NULL,"+
                "soruID"+" INTEGER "+
                " )";
        String query5="CREATE TABLE "+
                "notlar" +" "+
                "("+"not_id"+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "not_etiket"+" TEXT NOT NULL,"+
                "not_icerik"+" TEXT NOT NULL,"+
                "not_tarih"+" TEXT NOT NULL"+
                ")";
        String query6="CREATE TABLE "+
                "sinavlar" +" "+
                "("+"sinav_id"+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "sinav_adi"+" TEXT NOT NULL"+
                ")";

        // execSQL runs one statement per call, so each table gets its own call. SQLiteOpenHelper
        // runs onCreate inside a transaction, so a failure leaves no half-built schema.
        sqLiteDatabase.execSQL(query);
        sqLiteDatabase.execSQL(query1);
        sqLiteDatabase.execSQL(query2);
        sqLiteDatabase.execSQL(query3);
        sqLiteDatabase.execSQL(query4);
        sqLiteDatabase.execSQL(query5);
        sqLiteDatabase.execSQL(query6);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"dersler");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"konular");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"resimler");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"sorular");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"favoriler");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"notlar");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+"sinavlar");
        // The tables must be dropped first because these CREATE TABLE statements have no IF NOT
        // EXISTS and would fail on a table that already exists.
        onCreate(sqLiteDatabase);
    }
}
