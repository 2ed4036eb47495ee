/*
 * Static helpers for the konular table, each opening a database from the given DbYardimcisi and
 * closing it before returning. Rows are tied to a dersler row through dersID: inserts set it and
 * the list and count queries filter on it, while rename, delete and name lookup go by konu_id.
 */
package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Konular;

import java.util.ArrayList;

public class DbKonularIslemler {
    /**
     * Inserts one row; dersID is the value that konulariGetir and konuAdediGetir filter on.
     */
    public static void konuEkle(DbYardimcisi veritabani, String konu_adi, int ders_id) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dersID", ders_id);
        values.put("konu_adi", konu_adi);
        db.insert("konular", null, values);
        db.close();
    }
    /**
     * Renames by konu_id; an unknown id updates no row and raises no error.
     */
    public static void konuGuncelle(DbYardimcisi veritabani, int konuId, String konuAdi) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        String selection = "konu_id = ?" ;
        String[] selectionArgs = { String.valueOf( konuId )};
        values.put("konu_adi", konuAdi);
        db.update("konular", values, selection, selectionArgs);
        db.close();
    }
    /**
     * Returns the rows for one dersID, highest konu_id first, each with its id, name and dersID;
     * no rows gives an empty list.
     */
    public static ArrayList<Konular> konulariGetir(DbYardimcisi veritabani, int dersid) {
        ArrayList<Konular> konular = new ArrayList<>();
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("konular",
                new String[]{"konu_id", "konu_adi", "dersID"},
                "dersID= ?", new String[]{String.valueOf(dersid)},
                null, null,"konu_id DESC" );
        // Column indexes are looked up by name, so these names must match the projection above.
        while (cursor.moveToNext()) {
            Konular konu = new Konular(cursor.getInt(cursor.getColumnIndex("konu_id")),
                    cursor.getString(cursor.getColumnIndex("konu_adi")),cursor.getInt(cursor.getColumnIndex("dersID")));
            konular.add(konu);
        }
        cursor.close();
        db.close();
        return konular;
    }
    /**
     * Counts the rows for a dersID from the cursor's row count rather than a COUNT query.
     */
    public static int konuAdediGetir(DbYardimcisi veritabani, int dersid) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("konular", new String[]{"konu_id"},
                "dersID= ?",
                new String[]{String.valueOf(dersid)}, null, null, null);
        int konu_adet = cursor.getCount();
        cursor.close();
        db.close();
        return konu_adet;
    }
    /**
     * Removes one konular row by konu_id; an unknown id deletes nothing.
     */
    public static void konuSil (DbYardimcisi veritabani, int konu_id){
        SQLiteDatabase db = veritabani.getWritableDatabase();

        String whereClause = "konu_id = ? ";
        String [] whereArgs = { String.valueOf( konu_id )};
        db.delete("konular", whereClause, whereArgs);
        db.close();
    }
    /**
     * Returns the name for a konu_id: the last match if there are several, or the initial empty
     * string when none matches.
     */
    public static String konuAdiGetir(DbYardimcisi veritabani, int konuId) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("konular",
                new String[]{"konu_adi"},
                "konu_id = ?",
                new String[]{String.valueOf(konuId)},
                null, null, null);
        String konuadi="";
        while (cursor.moveToNext()) {
            Konular konu = new Konular(cursor.getString(cursor.getColumnIndex("konu_adi")));
            konuadi =konu.getKonu_adi();
        }
        cursor.close();
        db.close();
        return konuadi;
    }
}
