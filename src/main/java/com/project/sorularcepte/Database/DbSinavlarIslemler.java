/*
 * Static helpers that read and write the exam table. Each one takes the shared DbYardimcisi
 * helper, opens its own SQLiteDatabase and closes it before returning, so no connection or cursor
 * is kept between calls. Insert, update and delete use ContentValues and '?' placeholders, and the
 * reads turn cursor rows into Sinavlar objects or plain values. Calling sinavEkle and then
 * sinavMaxIdGetir is how callers get the id of a newly added exam.
 */
package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Sinavlar;

import java.util.ArrayList;

public class DbSinavlarIslemler {

    public static void sinavEkle(DbYardimcisi veritabani, String yeni_sinav) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        ContentValues veri = new ContentValues();
        veri.put(DbSabitler.Sinavlar.SINAV_ADI, yeni_sinav);
        db.insert(DbSabitler.Sinavlar.TABLO_ADI, null, veri);
        db.close();
    }

    /**
     * Returns every exam newest first, because of ORDER BY sinav_id DESC. After the default
     * seeding the list runs TYT, AYT, KPSS, DGS. An empty table gives an empty list.
     */
    public static ArrayList<Sinavlar> sinavlarinTumunuGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query(DbSabitler.Sinavlar.TABLO_ADI,
                new String[]{DbSabitler.Sinavlar.SINAV_ID, DbSabitler.Sinavlar.SINAV_ADI},
                null,
                null,
                null,
                null,
                DbSabitler.Sinavlar.SINAV_ID + " DESC");
        ArrayList<Sinavlar> tumSinavlar = new ArrayList<Sinavlar>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex(DbSabitler.Sinavlar.SINAV_ID));
            String ad = cursor.getString(cursor.getColumnIndex(DbSabitler.Sinavlar.SINAV_ADI));
            Sinavlar sinavlar = new Sinavlar(id, ad);
            tumSinavlar.add(sinavlar);
        }
        cursor.close();
        db.close();
        return tumSinavlar;
    }

    public static void sinavGuncelle(DbYardimcisi veritabani, int sinav_id, String guncel_sinav_adi) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        ContentValues veri = new ContentValues();
        String[] whereArgs = new String[]{String.valueOf(sinav_id)};
        veri.put(DbSabitler.Sinavlar.SINAV_ADI, guncel_sinav_adi);
        db.update(DbSabitler.Sinavlar.TABLO_ADI, veri, DbSabitler.Sinavlar.SINAV_ID + " = ?", whereArgs);
        db.close();
    }

    /**
     * Removes only the exam row. Its lessons in dersler keep their sinavID because no cascade is
     * declared.
     */
    public static void sinavSil(DbYardimcisi veritabani, int sinav_id) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        String[] whereArgs = new String[]{String.valueOf(sinav_id)};
        db.delete(DbSabitler.Sinavlar.TABLO_ADI, DbSabitler.Sinavlar.SINAV_ID + " = ?", whereArgs);
        db.close();
    }

    /**
     * Returns the exam's name, or an empty string when no row has that id. Since sinav_id is the
     * primary key, at most one row can match.
     */
    public static String sinavAdiGetir(DbYardimcisi veritabani, int sinav_id) {
        SQLiteDatabase db = veritabani.getReadableDatabase();
        String[] selectionArgs = new String[]{String.valueOf(sinav_id)};
        Cursor cursor = db.query(DbSabitler.Sinavlar.TABLO_ADI,
                new String[]{DbSabitler.Sinavlar.SINAV_ADI},
                DbSabitler.Sinavlar.SINAV_ID + " = ?",
                selectionArgs,
                null,
                null,
                null
        );
        String sinav = "";
        while (cursor.moveToNext()) {
            String ad = cursor.getString(cursor.getColumnIndex(DbSabitler.Sinavlar.SINAV_ADI));
            Sinavlar sinavlar = new Sinavlar(ad);
            sinav = sinavlar.getSinav_adi();
        }
        cursor.close();
        db.close();
        return sinav;
    }

    /**
     * Returns the largest sinav_id. The MAX aggregate always yields exactly one row, so
     * moveToFirst succeeds even on an empty table, where that value is SQL NULL.
     */
    public static int sinavMaxIdGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        Cursor cursor = db.query(DbSabitler.Sinavlar.TABLO_ADI,
                new String[]{"MAX(" + DbSabitler.Sinavlar.SINAV_ID + ")"},
                null,
                null,
                null,
                null,
                null);
        cursor.moveToFirst();
        int sinav_id = cursor.getInt(0);
        cursor.close();
        db.close();
        return sinav_id;
    }
}
