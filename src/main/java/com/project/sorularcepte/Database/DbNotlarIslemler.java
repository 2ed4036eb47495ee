/*
 * Static helpers for the notlar table, each opening a database from the given DbYardimcisi for one
 * operation and closing it before returning. Notes stand alone and are keyed only by not_id. Each
 * holds a label, a body and a date kept as whatever text the caller passes.
 */
package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Notlar;

import java.util.ArrayList;

public class DbNotlarIslemler {
    /**
     * Inserts one note; the date is stored as given, with no parsing or format check.
     */
    public static void notEkle(DbYardimcisi veritabani, String etiket_adi, String not_ic, String tarih) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("not_etiket", etiket_adi);
        values.put("not_icerik", not_ic);
        values.put("not_tarih", tarih);
        db.insert("notlar", null, values);
        db.close();
    }
    /**
     * Overwrites the label, body and date of the row with that not_id; all three are written even
     * if they are unchanged.
     */
    public static void notGuncelle(DbYardimcisi veritabani, int id, String etiket_adi, String not_ic, String tarih) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        ContentValues values = new ContentValues();
        String selection = "not_id = ?" ;
        String[] selectionArgs = { String.valueOf( id )};
        values.put("not_etiket", etiket_adi);
        values.put("not_icerik", not_ic);
        values.put("not_tarih", tarih);
        db.update("notlar", values ,selection, selectionArgs);
        db.close();
    }
    /**
     * Returns every note, highest not_id first, so the order follows ids rather than the stored
     * date text; an empty table gives an empty list.
     */
    public static ArrayList<Notlar> notlarinTumunuGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("notlar", new String[]{"not_id", "not_etiket","not_icerik","not_tarih"},
                null, null, null, null, "not_id DESC");
        ArrayList<Notlar> notlar = new ArrayList<>();
        // Each row becomes a Notlar built by column name, so the four names must match the
        // projection.
        while (cursor.moveToNext()) {
            Notlar not = new Notlar(cursor.getInt(cursor.getColumnIndex("not_id")),
                    cursor.getString(cursor.getColumnIndex("not_etiket")),
                    cursor.getString(cursor.getColumnIndex("not_icerik")),
                    cursor.getString(cursor.getColumnIndex("not_tarih")));
            notlar.add(not);
        }
        cursor.close();
        db.close();
        return notlar;
    }
    /**
     * Deletes by not_id; an unknown id deletes nothing.
     */
    public static void notSil (DbYardimcisi veritabani, int id){
        SQLiteDatabase db = veritabani.getWritableDatabase();
        String whereClause = "not_id = ?";
        String [] whereArgs = { String.valueOf( id )};
        db.delete("notlar", whereClause, whereArgs);
        db.close();
    }
    /**
     * Returns the note with that not_id, or null when no row matches; the loop keeps the last row
     * if more than one matches.
     */
    public static Notlar notDetayGetir(DbYardimcisi veritabani, int id) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("notlar",
                new String[]{"not_id","not_etiket","not_icerik","not_tarih"},
                "not_id = ?",
                new String[]{String.valueOf(id)},
                null, null, null );
        Notlar not = null;
        while (cursor.moveToNext()) {
            not = new Notlar(cursor.getInt(cursor.getColumnIndex("not_id")),
                    cursor.getString(cursor.getColumnIndex("not_etiket")),
                    cursor.getString(cursor.getColumnIndex("not_icerik")),
                    cursor.getString(cursor.getColumnIndex("not_tarih")));
        }
        cursor.close();
        db.close();
        return not;
    }
}
