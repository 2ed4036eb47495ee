/*
 * Reads rows from the sorular table and turns each into a Sorular object. Rows can be filtered by
 * a search word, by a topic id, or by whether the linked image row has a solution. Every method
 * follows the same steps: open the database through the DbYardimcisi helper, run one query, walk
 * the cursor reading the nine columns by name, build a list, then close the cursor and the
 * database. There are no fields and no shared state, so each call opens and closes its own
 * connection and the calls can be made in any order.
 */
package com.project.sorularcepte.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Sorular;

import java.util.ArrayList;

public class DbSorularFiltre {


    //TÜM SORULARDA ARRAYLISTIN içini aciklama ve etikete göre filtreleme yapıyor.
    public static ArrayList<Sorular> soruFiltre(DbYardimcisi dbYardimci, String kelime) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.


        // SQLite matches table names without regard to case, so Sorular here names the same table
        // as sorular in the other queries.
        String query = "SELECT * FROM Sorular WHERE etiket LIKE ? or aciklama LIKE ?";
        // Wrapping the word in % lets LIKE match it anywhere in the text: kelime "mat" gives
        // "%mat%", which matches "matematik". An empty word gives "%%", which matches every row
        // whose etiket or aciklama is not null. A null word becomes the literal text "%null%".
        String aranan = "%" + kelime + "%";

        // The same pattern fills both placeholders, so a row is returned when either column
        // contains the word.
        Cursor cursor = veritabani.rawQuery(query, new String[]{aranan, aranan});


        ArrayList<Sorular> sorular = new ArrayList<>();    //Sorgu sonucundaki sorular bu listede tutulur.

        int id, dersid,favoriId,sinavId,konuID,resimID;
        String aciklama,etiket,tarih;

        // moveToNext starts before the first row, so the loop visits every row, and an empty
        // result gives an empty list rather than null.
        while (cursor.moveToNext()) {

            // Columns are looked up by name, so the column order that SELECT * returns does not
            // matter.
            id = cursor.getInt(cursor.getColumnIndex("soru_id"));
            sinavId = cursor.getInt(cursor.getColumnIndex("sinavID"));
            dersid = cursor.getInt(cursor.getColumnIndex("dersID"));
            konuID = cursor.getInt(cursor.getColumnIndex("konuID"));
            resimID = cursor.getInt(cursor.getColumnIndex("resimID"));
            favoriId = cursor.getInt(cursor.getColumnIndex("favoriID"));
            tarih = cursor.getString(cursor.getColumnIndex("islem_zaman"));
            aciklama = cursor.getString(cursor.getColumnIndex("aciklama"));
            etiket = cursor.getString(cursor.getColumnIndex("etiket"));

            Sorular s =new Sorular(id,sinavId,dersid,konuID,resimID,favoriId,tarih,aciklama,etiket);

            sorular.add(s);
        }

        // The list holds plain values read from the cursor, so it stays usable after both the
        // cursor and the database are closed.
        cursor.close();
        veritabani.close();

        return sorular;
    }

    //SEÇİLİ KONUDAKİ SORULARDA aciklama ve etikete göre filtreleme yapıyor.
    public static ArrayList<Sorular> soruFiltre(DbYardimcisi dbYardimci, String kelime, int seciliKonuID) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.


        // The topic id is an int joined straight into the SQL as a quoted literal. Because konuID
        // has INTEGER affinity, SQLite converts '7' to 7 before comparing. The parentheses keep
        // the OR inside the topic filter, so only rows of that topic that match either column are
        // returned.
        String query = "SELECT * FROM sorular WHERE ( konuID = '" + seciliKonuID + "') AND ( aciklama LIKE ? or etiket LIKE ? )";
        String aranan = "%" + kelime + "%";

        // The two arguments fill the two LIKE placeholders; the topic id needs none.
        Cursor cursor = veritabani.rawQuery(query, new String[]{aranan, aranan});


        ArrayList<Sorular> sorular = new ArrayList<>();    //Sorgu sonucundaki sorular bu listede tutulur.

        int id, dersid,favoriId,sinavId,konuID,resimID;
        String aciklama,etiket,tarih;

        while (cursor.moveToNext()) {

            id = cursor.getInt(cursor.getColumnIndex("soru_id"));
            sinavId = cursor.getInt(cursor.getColumnIndex("sinavID"));
            dersid = cursor.getInt(cursor.getColumnIndex("dersID"));
            konuID = cursor.getInt(cursor.getColumnIndex("konuID"));
            resimID = cursor.getInt(cursor.getColumnIndex("resimID"));
            favoriId = cursor.getInt(cursor.getColumnIndex("favoriID"));
            tarih = cursor.getString(cursor.getColumnIndex("islem_zaman"));
            aciklama = cursor.getString(cursor.getColumnIndex("aciklama"));
            etiket = cursor.getString(cursor.getColumnIndex("etiket"));

            Sorular s =new Sorular(id,sinavId,dersid,konuID,resimID,favoriId,tarih,aciklama,etiket);

            sorular.add(s);
        }

        cursor.close();
        veritabani.close();

        return sorular;
    }

    //KONU ID SİNE GÖRE SORULARIN LİSTESİ DÖNDÜRÜLÜR
    public static ArrayList<Sorular> sorulariGetirFiltre(DbYardimcisi dbYardimci, int seciliKonuID) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.


        String[] sütunlar = {"soru_id", "sinavID", "resimID", "dersID", "konuID", "favoriID", "islem_zaman", "aciklama", "etiket"};  //hangi sütunları istediğimizi belirtiyoruz.

        // The id is bound as text and converted the same way against the INTEGER column. soru_id
        // DESC returns the highest ids first, while the other queries in this class set no order.
        Cursor cursor = veritabani.query("sorular", sütunlar, "konuID= ?", new String[]{String.valueOf(seciliKonuID)}, null, null, "soru_id DESC");

        ArrayList<Sorular> sorular = new ArrayList<>();    //Sorgu sonucundaki sorular bu listede tutulur.

        int id, dersid,favoriId,sinavId,konuID,resimID;
        String aciklama,etiket,tarih;

        while (cursor.moveToNext()) {

            id = cursor.getInt(cursor.getColumnIndex("soru_id"));
            sinavId = cursor.getInt(cursor.getColumnIndex("sinavID"));
            dersid = cursor.getInt(cursor.getColumnIndex("dersID"));
            konuID = cursor.getInt(cursor.getColumnIndex("konuID"));
            resimID = cursor.getInt(cursor.getColumnIndex("resimID"));
            favoriId = cursor.getInt(cursor.getColumnIndex("favoriID"));
            tarih = cursor.getString(cursor.getColumnIndex("islem_zaman"));
            aciklama = cursor.getString(cursor.getColumnIndex("aciklama"));
            etiket = cursor.getString(cursor.getColumnIndex("etiket"));

            Sorular s =new Sorular(id,sinavId,dersid,konuID,resimID,favoriId,tarih,aciklama,etiket);

            sorular.add(s);
        }

        cursor.close();
        veritabani.close();

        return sorular;
    }
    //ÇÖZÜMLÜ  ÇÖZÜMSÜZ SORULARIN ARRAY DÖNDÜRÜLMESİ
    public static ArrayList<Sorular> cozumluCozumsuzSoruGetir(DbYardimcisi dbYardimci, int cozulmusmu) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.

        String query;

        // Zero selects questions whose image row has no solution; any other value, such as 1 or
        // -1, selects those that have one. A question whose resimID matches no resimler row
        // appears in neither list.
        if (cozulmusmu == 0)
            query = "SELECT * FROM sorular WHERE resimID In(Select resim_id from resimler where resim_cozum is  null)";
        else
            query = "SELECT * FROM sorular WHERE resimID In(Select resim_id from resimler where resim_cozum is not null)";

        // The query has no placeholders, so no arguments are passed.
        Cursor cursor = veritabani.rawQuery(query, null);


        ArrayList<Sorular> sorular = new ArrayList<>();    //Sorgu sonucundaki sorular bu listede tutulur.

        int id, dersid,favoriId,sinavId,konuID,resimID;
        String aciklama,etiket,tarih;

        while (cursor.moveToNext()) {

            id = cursor.getInt(cursor.getColumnIndex("soru_id"));
            sinavId = cursor.getInt(cursor.getColumnIndex("sinavID"));
            dersid = cursor.getInt(cursor.getColumnIndex("dersID"));
            konuID = cursor.getInt(cursor.getColumnIndex("konuID"));
            resimID = cursor.getInt(cursor.getColumnIndex("resimID"));
            favoriId = cursor.getInt(cursor.getColumnIndex("favoriID"));
            tarih = cursor.getString(cursor.getColumnIndex("islem_zaman"));
            aciklama = cursor.getString(cursor.getColumnIndex("aciklama"));
            etiket = cursor.getString(cursor.getColumnIndex("etiket"));

            Sorular s =new Sorular(id,sinavId,dersid,konuID,resimID,favoriId,tarih,aciklama,etiket);

            sorular.add(s);
        }

        cursor.close();
        veritabani.close();

        return sorular;
    }

}
