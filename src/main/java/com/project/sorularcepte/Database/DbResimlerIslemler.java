/*
 * Static helpers for the resimler table, where each row holds a question image and an optional
 * solution image as blobs under one resim_id. resimEkle creates the rows, and a solution can be
 * added afterwards with cozumResimEkle or resimGuncelle. resimMaxIdGetir reports the highest
 * resim_id, and each method opens and closes its own database.
 */
package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbResimlerIslemler {
  /**
   * Returns the question image bytes for a resim_id, or a zero-length array when no row matches.
   */
  public static byte[] soruResimiGetir(DbYardimcisi veritabani, int id) {
        byte[] resim = new byte[0];
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("resimler",
                new String[]{"resim_soru"},
                "resim_id = ?",
                new String[]{String.valueOf(id)},
                null, null, null);
        // The loop keeps the blob of the last matching row.
        while (cursor.moveToNext()) {
            resim = cursor.getBlob(cursor.getColumnIndex("resim_soru"));
        }
        cursor.close();
        db.close();
        return resim;
    }
    /**
     * Same lookup for the solution column, with the same zero-length default.
     */
    public static byte[] cozumResimiGetir(DbYardimcisi veritabani, int id) {
        byte[] resim = new byte[0];
        SQLiteDatabase db = veritabani.getReadableDatabase();
        Cursor cursor = db.query("resimler",
                new String[]{"resim_cozum"},
                "resim_id = ?",
                new String[]{String.valueOf(id)},
                null, null, null);
        while (cursor.moveToNext()) {
            resim = cursor.getBlob(cursor.getColumnIndex("resim_cozum"));
        }
        cursor.close();
        db.close();
        return resim;
    }
    /**
     * A resim_durum of 1 stores only the question image, 2 stores both images, and any other value
     * puts no column into the row.
     */
    public static void resimEkle(DbYardimcisi veritabani, byte[] resimSoru, byte[] resimCozum, int resim_durum) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        switch (resim_durum) {
                case 1:  values.put("resim_soru", resimSoru); break;
                case 2:  values.put("resim_soru", resimSoru);
                values.put("resim_cozum", resimCozum) ;break;
            }

        db.insert("resimler", null, values);
        db.close();
    }
    /**
     * One aggregate row always comes back, so moveToFirst succeeds; on an empty table that row
     * holds SQL NULL.
     */
    public static int resimMaxIdGetir(DbYardimcisi veritabani) {
        SQLiteDatabase db = veritabani.getWritableDatabase();
        // En son eklenen resmin ID'sini almak için SQL sorgusu
        Cursor cursor = db.query(
                "resimler",
                new String[]{"MAX(resim_id)"}, // Maksimum ID değerini almak için MAX fonksiyonunu kullanın.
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
     * Writes the solution image into an existing row by resim_id; it never inserts a row.
     */
    public static void cozumResimEkle(DbYardimcisi veritabani,byte[] resimCozum, int id) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("resim_cozum", resimCozum) ;
        db.update("resimler",values,"resim_id = ?",new String[]{String.valueOf(id)});
        db.close();
    }
    /**
     * The parameter order is solution before question, the reverse of resimEkle. resim_durum works
     * as it does there, and any other value leaves values empty.
     */
    public static void resimGuncelle(DbYardimcisi veritabani, int resim_id, byte[] resimCozum, byte[] resimSoru, int resim_durum) {
        SQLiteDatabase db = veritabani.getWritableDatabase();

        ContentValues values = new ContentValues();
        switch (resim_durum) {
            case 1:  values.put("resim_soru", resimSoru); break;
            case 2:  values.put( "resim_soru", resimSoru);
                values.put( "resim_cozum", resimCozum) ;break;
        }
        db.update("resimler",values,"resim_id = ?",new String[]{String.valueOf(resim_id)});
        db.close();
    }
    /**
     * Deletes the row by resim_id, which removes both of its images.
     */
    public static void resimSil (DbYardimcisi veritabani, int resim_id){
        SQLiteDatabase db = veritabani.getWritableDatabase();
        String whereClause = "resim_id = ? ";
        String [] whereArgs = { String.valueOf( resim_id )};
        db.delete("resimler", whereClause, whereArgs);
        db.close();
    }

}
