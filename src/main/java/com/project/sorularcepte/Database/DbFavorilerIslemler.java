/*
 * Static helpers for the favoriler table, whose rows hold a favori_durum value and a soruID
 * pointing at a sorular row. Each method opens and closes its own database. A favori_durum of 1
 * marks a row as counted and listed, because favoriAdetGetir and favoriSoruGetir both filter on 1.
 * Rows are read and updated by favori_id but deleted by soruID.
 */
package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Sorular;

import java.util.ArrayList;

public class DbFavorilerIslemler {
    /**
     * Inserts a row with the given state; soruID can be set afterwards by calling favoriGuncelle
     * with a sid other than -1.
     */
    public static void favoriDurumEkle(DbYardimcisi veritabani, int fd) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("favori_durum", fd);
        values.put("soruID","null");
        db.insert("favoriler", null, values);
        db.close();
    }

    /**
     * One aggregate row always comes back, so moveToFirst succeeds; on an empty table that row
     * holds SQL NULL.
     */
    public static int favoriMaxIdGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        // En son eklenen favorinin ID'sini almak için SQL sorgusu
        Cursor cursor = db.query(
                "favoriler",
                new String[]{"MAX(favori_id)"}, // Maksimum ID değerini almak için MAX fonksiyonunu kullanın.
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
    /**
     * Returns the state of the row with that favori_id. It gives 0 when no row matches and the
     * last row's state if several do.
     */
    public static int favoriDurumGetir(DbYardimcisi veritabani, int favid) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        String[] columns = {"favori_durum"};
        String selection = "favori_id = ?";
        String[] args = {String.valueOf(favid)};
        Cursor cursor = db.query("favoriler",columns,selection,args, null, null, null);
        int durum =0;
        while (cursor.moveToNext()) {
            durum = cursor.getInt(cursor.getColumnIndex("favori_durum"));
        }
        cursor.close();
        db.close();
        return durum;
    }
    /**
     * A sid of -1 updates the state only; any other sid also rewrites soruID.
     */
    public static void favoriGuncelle(DbYardimcisi veritabani, int id, int favori_durum, int sid) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        String selection = "favori_id = ?";
        String[] selectionArgs = { String.valueOf( id )};
        if (sid==-1){
            values.put("favori_durum", favori_durum);
        }else {
            values.put("favori_durum", favori_durum);
            values.put("soruID",sid);
        }

        db.update("favoriler", values ,selection, selectionArgs);
        db.close();
    }
    /**
     * Lists the sorular rows whose soru_id appears in a favoriler row with state 1, highest
     * soru_id first. IN yields each question once, even when several favoriler rows point at it.
     */
    public static ArrayList<Sorular> favoriSoruGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getReadableDatabase();

        ArrayList<Sorular> sorular = new ArrayList<>();
        String[] selectionArgs = {"1"};
        String query = "SELECT * FROM sorular where soru_id IN( SELECT soruID from favoriler"
                + " WHERE favori_durum =?)  ORDER BY soru_id DESC";

        Cursor cur = db.rawQuery(query,selectionArgs);

        while (cur.moveToNext()) {
            Sorular soru = new Sorular(cur.getInt(cur.getColumnIndex("soru_id")),
                    cur.getInt(cur.getColumnIndex("sinavID")),
                    cur.getInt(cur.getColumnIndex("dersID")),
                    cur.getInt(cur.getColumnIndex("konuID")),
                    cur.getInt(cur.getColumnIndex("resimID")),
                    cur.getInt(cur.getColumnIndex("favoriID")),
                    cur.getString(cur.getColumnIndex("islem_zaman")),
                    cur.getString(cur.getColumnIndex("aciklama")),
                    cur.getString(cur.getColumnIndex("etiket")));
            sorular.add(soru);
        }
        cur.close();
        db.close();
        return sorular;
    }
    /**
     * Counts favoriler rows with state 1. Duplicate rows for one question, or rows whose question
     * no longer exists, make this count differ from the size of favoriSoruGetir's list.
     */
    public static int favoriAdetGetir(DbYardimcisi veritabani){
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("favoriler",
                new String[]{"favori_id"}, "favori_durum= ?",
                new String[]{String.valueOf(1)},
                null, null, null);
        int count= cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
    /**
     * Deletes by soruID, so the id passed is a question id, and every favoriler row for that
     * question is removed.
     */
    public static void favoriSil(DbYardimcisi veritabani, int id) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        String whereClause = "soruID = ?";
        String [] whereArgs = { String.valueOf( id )};
        db.delete("favoriler", whereClause, whereArgs);
        db.close();
    }


}
