/*
 * Holds the SQLite schema of the question-bank database as table and column name constants plus
 * CREATE TABLE strings, and seeds the default exam, lesson and topic rows. The nested classes give
 * each table's name and columns. The DDL strings are built from those same constants, so renaming
 * a constant changes both the schema and every query built from it. varsayilanlar builds a
 * three-level tree: it inserts an exam and reads back its id, then inserts lessons under that id,
 * reads each lesson's id, and inserts that lesson's topics from a string-array resource. Links
 * between tables are plain integer columns with no FOREIGN KEY clauses, so the database enforces
 * no relation between them.
 */
package com.project.sorularcepte.Database;

import android.content.Context;

import com.project.sorularcepte.R;

public class DbSabitler {

    /**
     * Names for the exam table. Its constants are package-private, so only classes in this
     * package, such as DbSinavlarIslemler, can build queries with them.
     */
    static final class Sinavlar {
        static final String TABLO_ADI = "sinavlar";
        static final String SINAV_ID = "sinav_id";
        static final String SINAV_ADI = "sinav_adi";
    }

    /**
     * The class is public, but its constants have package access, so code outside this package can
     * name the class but cannot read its fields.
     */
    public static final class Sorular {
        static final String TABLO_ADI = "sorular";
        static final String SORU_ID = "soru_id";
        static final String ACIKLAMA = "aciklama";
        static final String ETIKET = "etiket";
        static final String ISLEM_ZAMAN = "islem_zaman";
        /**
         * Link columns from sorular use camel-case names such as sinavID, unlike the snake_case
         * primary keys they refer to (sinav_id). A join must therefore name both spellings
         * explicitly.
         */
        static final String SINAV_ID = "sinavID";
        static final String FAVORI_ID = "favoriID";
        static final String DERS_ID = "dersID";
        static final String KONU_ID = "konuID";
        /**
         * sorular stores a picture id while resimler stores a question id (soruID), so the link
         * between the two tables is held from both sides and both values have to be written for
         * them to agree.
         */
        static final String RESIM_ID = "resimID";
    }

    /**
     * Table for question and solution images, kept as raw bytes in two BLOB columns.
     */
    static final class Resimler {
        static final String TABLO_ADI = "resimler";
        static final String RESIM_ID = "resim_id";
        static final String SORU_RESIM = "resim_soru";
        static final String COZUM_RESIM = "resim_cozum";
        static final String SORU_ID = "soruID";
    }

    /**
     * Lesson table. Each lesson belongs to one exam through sinavID, so a lesson name such as
     * Geometri appears once per exam rather than being shared between exams.
     */
    public static final class Dersler {
        static final String TABLO_ADI = "dersler";
        static final String DERS_ID = "ders_id";
        static final String DERS_ADI = "ders_adi";
        static final String SINAV_ID = "sinavID";
    }

    /**
     * Topic table. Each topic row points to its lesson through dersID, so the same topic name can
     * repeat across lessons.
     */
    static final class Konular {
        static final String TABLO_ADI = "konular";
        static final String KONU_ID = "konu_id";
        static final String KONU_ADI = "konu_adi";
        static final String DERS_ID = "dersID";
    }

    /**
     * Favourite table. favori_durum is a required integer, and soruID points back to the question.
     */
    static final class Favoriler {
        static final String TABLO_ADI = "favoriler";
        static final String FAVORI_ID = "favori_id";
        static final String FAVORI_DURUM = "favori_durum";
        static final String SORU_ID = "soruID";
    }

    /**
     * Note table with no link column to any other table. Label, body and date are all required
     * text, so the date is stored as a string.
     */
    static final class Notlar {
        static final String TABLO_ADI = "notlar";
        static final String NOT_ID = "not_id";
        static final String NOT_ETIKET = "not_etiket";
        static final String NOT_ICERIK = "not_icerik";
        static final String NOT_TARIH = "not_tarih";
    }


    /**
     * All four link ids and the picture id are NOT NULL with no defaults, so an insert into
     * sorular is rejected unless every one of them is supplied. aciklama, etiket and islem_zaman
     * may be left null.
     */
    static final String SORULAR_TABLOSU_OLUSTURMA = "CREATE TABLE " + Sorular.TABLO_ADI + "("
            + Sorular.SORU_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Sorular.ACIKLAMA + " TEXT,"
            + Sorular.ETIKET + " TEXT,"
            + Sorular.ISLEM_ZAMAN + " TEXT,"
            + Sorular.SINAV_ID + " INTEGER NOT NULL,"
            + Sorular.FAVORI_ID + " INTEGER NOT NULL,"
            + Sorular.DERS_ID + " INTEGER NOT NULL,"
            + Sorular.KONU_ID + " INTEGER NOT NULL,"
            + Sorular.RESIM_ID + " INTEGER NOT NULL)";

    /**
     * Both picture columns and soruID may be null, so a row can hold only a question image or have
     * no question link yet.
     */
    static final String RESIMLER_TABLOSU_OLUSTURMA = "CREATE TABLE " + Resimler.TABLO_ADI + " ("
            + Resimler.RESIM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Resimler.SORU_RESIM + " BLOB,"
            + Resimler.COZUM_RESIM + " BLOB,"
            + Resimler.SORU_ID + " INTEGER)";

    /**
     * AUTOINCREMENT makes SQLite never reuse a deleted sinav_id. This is what lets sinavMaxIdGetir
     * treat the largest id as the newest row.
     */
    static final String SINAVLAR_TABLOSU_OLUSTURMA = "CREATE TABLE " + Sinavlar.TABLO_ADI + " ("
            + Sinavlar.SINAV_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Sinavlar.SINAV_ADI + " TEXT NOT NULL)";

    /**
     * sinavID is required but is not declared as a foreign key, so deleting an exam leaves its
     * lessons in place, still carrying the old id.
     */
    static final String DERSLER_TABLOSU_OLUSTURMA = " CREATE TABLE " + Dersler.TABLO_ADI + " ("
            + Dersler.DERS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + Dersler.DERS_ADI + " TEXT NOT NULL ,"
            + Dersler.SINAV_ID + " INTEGER NOT NULL)";

    /**
     * Same pattern one level down: dersID is required but unchecked, so topics remain when their
     * lesson row is deleted.
     */
    static final String KONULAR_TABLOSU_OLUSTURMA = "CREATE TABLE " + Konular.TABLO_ADI + " ("
            + Konular.KONU_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Konular.KONU_ADI + " TEXT NOT NULL,"
            + Konular.DERS_ID + " INTEGER NOT NULL)";

    /**
     * Only favori_durum is required here; soruID may be null.
     */
    static final String FAVORILER_TABLOSU_OLUSTURMA = "CREATE TABLE " + Favoriler.TABLO_ADI + " ("
            + Favoriler.FAVORI_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Favoriler.FAVORI_DURUM + " INTEGER NOT NULL,"
            + Favoriler.SORU_ID + " INTEGER  )";

    static final String NOTLAR_TABLOSU_OLUSTURMA = "CREATE TABLE " + Notlar.TABLO_ADI + " ("
            + Notlar.NOT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Notlar.NOT_ETIKET + " TEXT NOT NULL,"
            + Notlar.NOT_ICERIK + " TEXT NOT NULL,"
            + Notlar.NOT_TARIH + " TEXT NOT NULL)";


    /**
     * Seeds the fixed exam tree: four exams, then for each exam a list of lessons, each with its
     * topics read from a string-array resource. Nothing checks for existing rows, so every call
     * inserts another full copy and callers must run it only once. No transaction wraps the
     * sequence, so if any step throws, the rows already inserted stay.
     */
    public static void varsayilanlar(Context context) {

        // One helper is created from the given context and passed to every insert and max-id call
        // below. The exam methods open and close a connection through it on each call.
        DbYardimcisi veritabani = new DbYardimcisi(context);

        //Sınav-Ders-Konu tanımlamaları//

        DbSinavlarIslemler.sinavEkle(veritabani, "DGS");
        // The exam's id is read back as MAX(sinav_id) right after its insert; because ids
        // autoincrement, this is the row just added. On an empty table the exams get 1, 2, 3 and 4
        // in the order DGS, KPSS, AYT, TYT. After earlier deletions the numbers start higher,
        // because AUTOINCREMENT does not reuse ids.
        int sinav_id_dgs = DbSinavlarIslemler.sinavMaxIdGetir(veritabani);
        DbSinavlarIslemler.sinavEkle(veritabani, "KPSS");
        int sinav_id_kpss = DbSinavlarIslemler.sinavMaxIdGetir(veritabani);
        DbSinavlarIslemler.sinavEkle(veritabani, "AYT");
        int sinav_id_ayt = DbSinavlarIslemler.sinavMaxIdGetir(veritabani);
        DbSinavlarIslemler.sinavEkle(veritabani, "TYT");
        int sinav_id_tyt = DbSinavlarIslemler.sinavMaxIdGetir(veritabani);


        ///////DGS Dersleri////////

        String[] dgs_geometri_konular = context.getResources().getStringArray(R.array.dgs_geometri);
        // Each lesson block runs the same three steps in this order: insert the lesson under its
        // exam id, read its id back with dersMaxIdGetir, then insert every topic of the resource
        // array with that id. Reading the id before any other lesson is inserted is what ties
        // these topics to this lesson; moving the read later would attach them to a different
        // lesson.
        DbDerslerIslemler.dersEkle(veritabani, "Geometri", sinav_id_dgs);
        int dgs_geometri_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        // Topics are inserted in resource-array order. An empty array leaves the lesson with no
        // topics.
        for (String dgs_geometri_konu : dgs_geometri_konular) {
            DbKonularIslemler.konuEkle(veritabani, dgs_geometri_konu, dgs_geometri_id);
        }


        String[] dgs_matematik_konular = context.getResources().getStringArray(R.array.dgs_matematik);
        DbDerslerIslemler.dersEkle(veritabani, "Matematik", sinav_id_dgs);
        int dgs_matematik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String dgs_matematik_konu : dgs_matematik_konular) {
            DbKonularIslemler.konuEkle(veritabani, dgs_matematik_konu, dgs_matematik_id);
        }


        String[] dgs_turkce_konular = context.getResources().getStringArray(R.array.dgs_turkce);
        DbDerslerIslemler.dersEkle(veritabani, "Türkçe", sinav_id_dgs);
        int dgs_turkce_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String dgs_turkce_konu : dgs_turkce_konular) {
            DbKonularIslemler.konuEkle(veritabani, dgs_turkce_konu, dgs_turkce_id);
        }


        ///////KPSS Dersleri////////

        String[] kpss_vatandaslik_konular = context.getResources().getStringArray(R.array.kpss_vatandaslik);
        // Some KPSS lessons reuse names already used under DGS (Geometri, Matematik, Türkçe). They
        // become separate rows with their own ids because each carries the KPSS exam id.
        DbDerslerIslemler.dersEkle(veritabani, "Vatandaşlık", sinav_id_kpss);
        int kpss_vatandaslik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String kpss_vatandaslik_konu : kpss_vatandaslik_konular) {
            DbKonularIslemler.konuEkle(veritabani, kpss_vatandaslik_konu, kpss_vatandaslik_id);
        }


        String[] kpss_cografya_konular = context.getResources().getStringArray(R.array.kpss_cografya);
        DbDerslerIslemler.dersEkle(veritabani, "Coğrafya", sinav_id_kpss);
        int kpss_cografya_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String kpss_cografya_konu : kpss_cografya_konular) {
            DbKonularIslemler.konuEkle(veritabani, kpss_cografya_konu, kpss_cografya_id);
        }


        String[] kpss_tarih_konular = context.getResources().getStringArray(R.array.kpss_tarih);
        DbDerslerIslemler.dersEkle(veritabani, "Tarih", sinav_id_kpss);
        int kpss_tarih_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String kpss_tarih_konu : kpss_tarih_konular) {
            DbKonularIslemler.konuEkle(veritabani, kpss_tarih_konu, kpss_tarih_id);
        }

        String[] kpss_geometri_konular = context.getResources().getStringArray(R.array.kpss_geometri);
        DbDerslerIslemler.dersEkle(veritabani, "Geometri", sinav_id_kpss);
        int kpss_geometri_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String kpss_geometri_konu : kpss_geometri_konular) {
            DbKonularIslemler.konuEkle(veritabani, kpss_geometri_konu, kpss_geometri_id);
        }


        String[] kpss_matematik_konular = context.getResources().getStringArray(R.array.kpss_matematik);
        DbDerslerIslemler.dersEkle(veritabani, "Matematik", sinav_id_kpss);
        int kpss_matematik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String kpss_matematik_konu : kpss_matematik_konular) {
            DbKonularIslemler.konuEkle(veritabani, kpss_matematik_konu, kpss_matematik_id);
        }

        String[] kpss_turkce_konular = context.getResources().getStringArray(R.array.kpss_turkce);
        DbDerslerIslemler.dersEkle(veritabani, "Türkçe", sinav_id_kpss);
        int kpss_turkce_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String kpss_turkce_konu : kpss_turkce_konular) {
            DbKonularIslemler.konuEkle(veritabani, kpss_turkce_konu, kpss_turkce_id);
        }


        ///////AYT Dersleri////////

        String[] ayt_felsefe_konular = context.getResources().getStringArray(R.array.ayt_felsefe);
        // AYT blocks follow the same pattern with the AYT exam id. The order of the blocks below
        // sets the relative ids of these lessons.
        DbDerslerIslemler.dersEkle(veritabani, "Felsefe", sinav_id_ayt);
        int ayt_felsefe_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_felsefe_konu : ayt_felsefe_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_felsefe_konu, ayt_felsefe_id);
        }

        String[] ayt_din_konular = context.getResources().getStringArray(R.array.ayt_din);
        DbDerslerIslemler.dersEkle(veritabani, "Din Kültürü", sinav_id_ayt);
        int ayt_din_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_din_konu : ayt_din_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_din_konu, ayt_din_id);
        }

        String[] ayt_edebiyat_konular = context.getResources().getStringArray(R.array.ayt_edebiyat);
        DbDerslerIslemler.dersEkle(veritabani, "Edebiyat", sinav_id_ayt);
        int ayt_edebiyat_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_edebiyat_konu : ayt_edebiyat_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_edebiyat_konu, ayt_edebiyat_id);
        }

        String[] ayt_cografya2_konular = context.getResources().getStringArray(R.array.ayt_cografya2);
        // Coğrafya-2 is inserted before Coğrafya-1, and Tarih-2 before Tarih-1, so within AYT each
        // -2 lesson gets the lower id. Any listing sorted by ascending id shows the -2 lesson
        // first.
        DbDerslerIslemler.dersEkle(veritabani, "Coğrafya-2", sinav_id_ayt);
        int ayt_cografya2_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_cografya2_konu : ayt_cografya2_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_cografya2_konu, ayt_cografya2_id);
        }

        String[] ayt_cografya_konular = context.getResources().getStringArray(R.array.ayt_cografya);
        DbDerslerIslemler.dersEkle(veritabani, "Coğrafya-1", sinav_id_ayt);
        int ayt_cografya_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_cografya_konu : ayt_cografya_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_cografya_konu, ayt_cografya_id);
        }

        String[] ayt_tarih2_konular = context.getResources().getStringArray(R.array.ayt_tarih2);
        DbDerslerIslemler.dersEkle(veritabani, "Tarih-2", sinav_id_ayt);
        int ayt_tarih2_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_tarih2_konu : ayt_tarih2_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_tarih2_konu, ayt_tarih2_id);
        }

        String[] ayt_tarih_konular = context.getResources().getStringArray(R.array.ayt_tarih);
        DbDerslerIslemler.dersEkle(veritabani, "Tarih-1", sinav_id_ayt);
        int ayt_tarih_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_tarih_konu : ayt_tarih_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_tarih_konu, ayt_tarih_id);
        }


        String[] ayt_biyoloji_konular = context.getResources().getStringArray(R.array.ayt_biyoloji);
        DbDerslerIslemler.dersEkle(veritabani, "Biyoloji", sinav_id_ayt);
        int ayt_biyoloji_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_biyoloji_konu : ayt_biyoloji_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_biyoloji_konu, ayt_biyoloji_id);
        }

        String[] ayt_kimya_konular = context.getResources().getStringArray(R.array.ayt_kimya);
        DbDerslerIslemler.dersEkle(veritabani, "Kimya", sinav_id_ayt);
        int ayt_kimya_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_kimya_konu : ayt_kimya_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_kimya_konu, ayt_kimya_id);
        }

        String[] ayt_fizik_konular = context.getResources().getStringArray(R.array.ayt_fizik);
        DbDerslerIslemler.dersEkle(veritabani, "Fizik", sinav_id_ayt);
        int ayt_fizik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_fizik_konu : ayt_fizik_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_fizik_konu, ayt_fizik_id);
        }

        String[] ayt_geometri_konular = context.getResources().getStringArray(R.array.ayt_geometri);
        DbDerslerIslemler.dersEkle(veritabani, "Geometri", sinav_id_ayt);
        int ayt_geometri_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_geometri_konu : ayt_geometri_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_geometri_konu, ayt_geometri_id);
        }

        String[] ayt_matematik_konular = context.getResources().getStringArray(R.array.ayt_matematik);
        DbDerslerIslemler.dersEkle(veritabani, "Matematik", sinav_id_ayt);
        int ayt_matematik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String ayt_matematik_konu : ayt_matematik_konular) {
            DbKonularIslemler.konuEkle(veritabani, ayt_matematik_konu, ayt_matematik_id);
        }


        ///////TYT Dersleri////////

        String[] tyt_felsefe_konular = context.getResources().getStringArray(R.array.tyt_felsefe);
        // TYT lessons get the TYT exam id, the last exam inserted above. Being inserted after all
        // AYT lessons, they receive higher lesson ids than every AYT lesson.
        DbDerslerIslemler.dersEkle(veritabani, "Felsefe", sinav_id_tyt);
        int tyt_felsefe_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_felsefe_konu : tyt_felsefe_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_felsefe_konu, tyt_felsefe_id);
        }

        String[] tyt_din_konular = context.getResources().getStringArray(R.array.tyt_din);
        // The TYT religion lesson is stored under a longer name than its AYT counterpart, so any
        // lookup by lesson name must use the exact string.
        DbDerslerIslemler.dersEkle(veritabani, "Din Kültürü ve Ahlak Bilgisi", sinav_id_tyt);
        int tyt_din_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_din_konu : tyt_din_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_din_konu, tyt_din_id);
        }

        String[] tyt_cografya_konular = context.getResources().getStringArray(R.array.tyt_cografya);
        DbDerslerIslemler.dersEkle(veritabani, "Coğrafya", sinav_id_tyt);
        int tyt_cografya_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_cografya_konu : tyt_cografya_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_cografya_konu, tyt_cografya_id);
        }

        String[] tyt_tarih_konular = context.getResources().getStringArray(R.array.tyt_tarih);
        DbDerslerIslemler.dersEkle(veritabani, "Tarih", sinav_id_tyt);
        int tyt_tarih_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_tarih_konu : tyt_tarih_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_tarih_konu, tyt_tarih_id);
        }


        String[] tyt_biyoloji_konular = context.getResources().getStringArray(R.array.tyt_biyoloji);
        DbDerslerIslemler.dersEkle(veritabani, "Biyoloji", sinav_id_tyt);
        int tyt_biyoloji_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_biyoloji_konu : tyt_biyoloji_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_biyoloji_konu, tyt_biyoloji_id);
        }

        String[] tyt_kimya_konular = context.getResources().getStringArray(R.array.tyt_kimya);
        DbDerslerIslemler.dersEkle(veritabani, "Kimya", sinav_id_tyt);
        int tyt_kimya_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_kimya_konu : tyt_kimya_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_kimya_konu, tyt_kimya_id);
        }

        String[] tyt_fizik_konular = context.getResources().getStringArray(R.array.tyt_fizik);
        DbDerslerIslemler.dersEkle(veritabani, "Fizik", sinav_id_tyt);
        int tyt_fizik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_fizik_konu : tyt_fizik_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_fizik_konu, tyt_fizik_id);
        }

        String[] tyt_geometri_konular = context.getResources().getStringArray(R.array.tyt_geometri);
        DbDerslerIslemler.dersEkle(veritabani, "Geometri", sinav_id_tyt);
        int tyt_geometri_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_geometri_konu : tyt_geometri_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_geometri_konu, tyt_geometri_id);
        }

        String[] tyt_matematik_konular = context.getResources().getStringArray(R.array.tyt_matematik);
        DbDerslerIslemler.dersEkle(veritabani, "Matematik", sinav_id_tyt);
        int tyt_matematik_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_matematik_konu : tyt_matematik_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_matematik_konu, tyt_matematik_id);
        }

        String[] tyt_turkce_konular = context.getResources().getStringArray(R.array.tyt_turkce);
        // Türkçe is the last lesson seeded. With it the full set holds four exams with 3, 6, 12
        // and 10 lessons for DGS, KPSS, AYT and TYT, which is 31 lesson rows in total.
        DbDerslerIslemler.dersEkle(veritabani, "Türkçe", sinav_id_tyt);
        int tyt_turkce_id = DbDerslerIslemler.dersMaxIdGetir(veritabani);
        for (String tyt_turkce_konu : tyt_turkce_konular) {
            DbKonularIslemler.konuEkle(veritabani, tyt_turkce_konu, tyt_turkce_id);
        }


    }


}
