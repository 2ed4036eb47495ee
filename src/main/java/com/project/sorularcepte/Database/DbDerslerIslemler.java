/*
 * Static helpers for the dersler table. Each method opens a database from the given DbYardimcisi
 * for one operation and closes it before returning, so no connection stays open between calls.
 * Rows belong to an exam through sinavID: inserts set it and the list and count queries filter on
 * it, while rename, delete and name lookup go by ders_id.
 */
package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Dersler;

import java.util.ArrayList;

public class DbDerslerIslemler {
    /**
     * Inserts one row; sinavID is the value that derslerinTumunuGetir and dersAdediGetir later
     * filter on.
     */
    public static void dersEkle(DbYardimcisi veritabani, String ders_adi, int sinavid) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ders_adi", ders_adi);
        values.put("sinavID", sinavid);
        db.insert("dersler", null, values);
        db.close();
    }
    /**
     * Renames by ders_id; an id with no row updates nothing and raises no error.
     */
    public static void dersGuncelle(DbYardimcisi veritabani, int derId, String dersAdi) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        ContentValues values = new ContentValues();
        String selection = "ders_id = ?" ;
        String[] selectionArgs = { String.valueOf( derId )};
        values.put("ders_adi", dersAdi);
        db.update("dersler", values, selection, selectionArgs);
        db.close();
    }
    /**
     * Returns the rows for one sinavID, highest ders_id first; a sinavID with no rows gives an
     * empty list.
     */
    public static ArrayList<Dersler> derslerinTumunuGetir(DbYardimcisi veritabani, int sinavid) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("dersler", new String[]{"ders_id", "ders_adi"},
                "sinavID = ?", new String[]{String.valueOf(sinavid)},
                null, null, "ders_id DESC");

        ArrayList<Dersler> dersler = new ArrayList<>();

        while (cursor.moveToNext()) {
            Dersler ders = new Dersler(cursor.getInt(cursor.getColumnIndex("ders_id")),
                    cursor.getString(cursor.getColumnIndex("ders_adi")));
            dersler.add(ders);
        }
        cursor.close();
        db.close();
        return dersler;
    }
    /**
     * Deletes only the dersler row; konular rows whose dersID points at it are not touched here.
     */
    public static void dersSil (DbYardimcisi veritabani, int derId){
        SQLiteDatabase db = veritabani.getWritableDatabase();

        String whereClause = "ders_id = ?";
        String [] whereArgs = { String.valueOf( derId )};
        db.delete("dersler", whereClause, whereArgs);
        db.close();
    }
    /**
     * Looks up one name by ders_id. The loop keeps the last matching row, and when nothing matches
     * the initial empty string is returned.
     */
    public static String dersAdiGetir(DbYardimcisi veritabani, int id) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(id)};
        Cursor cursor = db.query("dersler",
                new String[]{"ders_adi"}, "ders_id = ?" , selectionArgs,
                null, null, null);
        String ders_adi="";
        while (cursor.moveToNext()) {
            Dersler ders = new Dersler(cursor.getString(cursor.getColumnIndex("ders_adi")));
            ders_adi =ders.getDers_adi();
        }
        cursor.close();
        db.close();
        return ders_adi;
    }
    /**
     * Counts the rows for a sinavID from the cursor's row count, not from a COUNT query.
     */
    public static int dersAdediGetir(DbYardimcisi veritabani, int sinavid) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("dersler",
                new String[]{"ders_id"}, "sinavID= ?",
                new String[]{String.valueOf(sinavid)}, null, null, null);
        int count= cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
    /**
     * MAX without GROUP BY always yields exactly one row, so moveToFirst always succeeds; on an
     * empty table that row holds SQL NULL.
     */
    public static int dersMaxIdGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        // En son eklenen dersin ID'sini almak için SQL sorgusu
        Cursor cursor = db.query(
                "dersler",
                new String[]{"MAX(ders_id)"}, // Maksimum ID değerini almak için MAX fonksiyonunu kullanın.
                null,
                null,
                null,
                null,
                null
        );
        cursor.moveToFirst();
        int maxId = cursor.getInt(0);
        cursor.close();
        db.close();
        return maxId;
    }
}
