package com.project.sorularcepte.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.project.sorularcepte.Data.Sorular;

import java.util.ArrayList;

/**
 * Create, read, update, delete and count operations on the sorular table. Each call opens and
 * closes its own handle.
 */
public class DbSorularIslemler {

    //SORUDETAYLARI GETİRMEK İÇİN KULLANILIR
    public static Sorular soruDetayGetir(DbYardimcisi dbYardimci, int soru_id) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.


        String[] sütunlar = {"soru_id", "sinavID", "resimID", "dersID", "konuID", "favoriID", "islem_zaman", "aciklama", "etiket"};  //hangi sütunları istediğimizi belirtiyoruz.

        Cursor cursor = veritabani.query("sorular", sütunlar, "soru_id = ?", new String[]{String.valueOf(soru_id)}, null, null, null);


        // This stays null when no row has the given id, so callers must handle a null result.
        Sorular sorular = null;

        int id,  dersid,favoriId,sinavId,konuID,resimID;
        String aciklama,etiket,tarih;

        // soru_id is the primary key, so at most one row comes back. The loop keeps the last row
        // read.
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

            sorular = new Sorular(id,sinavId,dersid,konuID,resimID,favoriId,tarih,aciklama,etiket);

        }

        cursor.close();
        veritabani.close();

        return sorular;
    }

    //TÜM SORULARIN LİSTESİNİ DÖNDÜRÜR
    public static ArrayList<Sorular> tumSorulariGetir(DbYardimcisi dbYardimci) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.


        String[] sütunlar = {"soru_id", "sinavID", "resimID", "dersID", "konuID", "favoriID", "islem_zaman", "aciklama", "etiket"};  //hangi sütunları istediğimizi belirtiyoruz.

        //  A Cursor represents the result of a query and basically points to one row of the query result. This way Android can buffer the query results efficiently; as the object doesn't contain all the data, but only a pointer to the data (in android that is the row of the result the cursor currently points at).
        Cursor cursor = veritabani.query("sorular", sütunlar, null, null, null, null, "soru_id DESC");    //sorgulama yapma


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

    //SORU VERİTABANINA KAYDETME
    public static void soruEkle(DbYardimcisi dbYardimci, int sinavId,int dersid,int konuID,int resimID,int favoriId,String aciklama, String etiket, String tarih) {

        SQLiteDatabase veritabani = dbYardimci.getWritableDatabase();   //veri tabanına yazılabilir biçimde açar.

        ContentValues icerikDegerleri = new ContentValues();   // kaydedilecek olan verilerin depolanacağı nesne


        icerikDegerleri.put("dersID", dersid);
        icerikDegerleri.put("sinavID", sinavId);
        icerikDegerleri.put("konuID", konuID);
        icerikDegerleri.put("resimID", resimID);
        icerikDegerleri.put("favoriID", favoriId);
        icerikDegerleri.put("aciklama", aciklama);
        icerikDegerleri.put("etiket", etiket);
        icerikDegerleri.put("islem_zaman", tarih);


        // soru_id is assigned by AUTOINCREMENT. insert returns the new row id, or -1 on failure,
        // and that value is discarded here.
        veritabani.insert("sorular", null, icerikDegerleri);   //insert() Bu metot ile istenilen tabloya, kaydedilecek olan verilerin depolandigi nesne dahil edilir.


        veritabani.close();
    }
    //SORU KONUYA GÖRE VERİTABANINA AİT TOPLAM ADEDİ DÖNDÜRÜLÜR
    public static int soruAdediGetir(DbYardimcisi dbYardimci,int seciliKonu) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.



        String[] sütunlar = {"konuID"};
        String secim = "konuID= ?";
        String[] secimArgüman = {String.valueOf(seciliKonu)};

        // Only konuID is fetched because only the number of rows is used.
        Cursor cursor = veritabani.query("sorular", sütunlar, secim, secimArgüman, null, null, null);


        int bulunanSoruAdedi = cursor.getCount();

        cursor.close();
        veritabani.close();

        return bulunanSoruAdedi;
    }
    //SORUYU ID SİNE GÖRE VERİTABANINDAN SİL
    public static int soruSil(DbYardimcisi dbYardimci, int soruID) {

        int silinenSatir;

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();

        String secim = "soru_id= ?";
        String[] secimArgüman = {String.valueOf(soruID)};

        // Returns 0 when no row has that id and 1 when the row was removed.
        silinenSatir = veritabani.delete("sorular", secim, secimArgüman); //delete verdiğimiz argümanlarla tabloyu sorgular, koşula uyanlar silinir ve silinen veri adedi döner
        veritabani.close();


        return silinenSatir;
    }
    //SORULAR TABLOSUNDAKİ ID LERİN EN BÜYÜK OLANI GETİRİR
    public static int soruMaxIdGetir(DbYardimcisi dbYardimci) {
        SQLiteDatabase veritabani = dbYardimci.getWritableDatabase();   //veri tabanına yazılabilir biçimde açar.

        // MAX over an empty table still yields one row holding NULL, which getInt reads as 0. An
        // empty table therefore returns 0.
        String[] columns = {"MAX(soru_id)"};
        Cursor cursor = veritabani.query("sorular", columns, null, null, null, null, null);

        // An aggregate query without GROUP BY always returns exactly one row, so moveToFirst lands
        // on it.
        cursor.moveToFirst();
        int ID = cursor.getInt(0);
        cursor.close();

        veritabani.close();

        return ID;
    }
    //SORUNUN,AÇIKLAMA ETİKET KONU DERS SINAV GÜNCELLENMESİ
    public static void aciklamaEtiketGuncelle(DbYardimcisi dbYardimci, int soruID, String aciklama, String etiket, String tarih, int sinavid, int dersid, int konuid) {

        SQLiteDatabase veritabani = dbYardimci.getWritableDatabase();   //veri tabanına yazılabilir biçimde açar.


        // resimID and favoriID are not put here, so update leaves their stored values unchanged.
        ContentValues icerikDegerleri = new ContentValues();   // güncellenecek olan verilerin depolanacağı nesne


        icerikDegerleri.put("aciklama", aciklama);
        icerikDegerleri.put("etiket", etiket);
        icerikDegerleri.put("islem_zaman", tarih);
        icerikDegerleri.put("sinavID", sinavid);
        icerikDegerleri.put("dersID", dersid);
        icerikDegerleri.put("konuID", konuid);




        String secim = "soru_id = ?";    // Tablodan soru_id si verilen seçim argümanıyla eşleşen satır güncellenir.
        String[] secimArgüman = {String.valueOf(soruID)};


        // The row count from update is discarded. An unknown soruID changes nothing and gives no
        // signal.
        veritabani.update("sorular", icerikDegerleri, secim, secimArgüman);

        veritabani.close();
    }
    //ÇÖZÜLMEMİŞ SORULARIN ADEDİNİ DÖNDÜRÜR
    public static int cozulmemisSoruAdediGetir(DbYardimcisi dbYardimci) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.

        // This uses the same rule as DbSorularFiltre, where a question is unsolved when its image
        // row has a null resim_cozum. Solved plus unsolved can be less than the total when a
        // resimID matches no image row.
        String query = "SELECT soru_id FROM sorular WHERE resimID In(Select resim_id from resimler where resim_cozum is null)";

        Cursor cursor = veritabani.rawQuery(query, null);


        int bulunanSoruAdedi = cursor.getCount();

        cursor.close();
        veritabani.close();

        return bulunanSoruAdedi;
    }
    //TOPLAM SORULARIN ADEDİNİ DÖNDÜRÜR
    public static int toplamSoruAdediGetir(DbYardimcisi dbYardimci) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.

        // Every row is selected and only the cursor row count is used.
        String query = "SELECT soru_id FROM sorular ";

        Cursor cursor = veritabani.rawQuery(query, null);


        int bulunanSoruAdedi = cursor.getCount();

        cursor.close();
        veritabani.close();

        return bulunanSoruAdedi;
    }
    //ÇÖZÜLMÜS SORULARIN ADEDİNİ DÖNDÜRÜR
    public static int cozulmusSoruAdediGetir(DbYardimcisi dbYardimci) {

        SQLiteDatabase veritabani = dbYardimci.getReadableDatabase();   //veri tabanını okunabilir biçimde açar.

        String query = "SELECT soru_id FROM sorular WHERE resimID In(Select resim_id from resimler where resim_cozum is NOT null)";

        Cursor cursor = veritabani.rawQuery(query, null);


        int bulunanSoruAdedi = cursor.getCount();

        cursor.close();
        veritabani.close();

        return bulunanSoruAdedi;
    }

}
