/*
 * Tests listing, adding, renaming and deleting on the three levels, exams, their courses and their
 * topics. A Seviye record holds one level's view ids, so the same helpers drive each screen: ekle
 * types a name into the FAB's dialog, yenidenAdlandir long-presses a row to rename, sil taps a
 * row's delete icon and confirms, and ac taps a row to open the next level. Before each test
 * DbSabitler.varsayilanlar runs with the application, and the tests expect TYT, AYT, KPSS and DGS
 * to be listed afterwards. Results are checked both on screen and in the database, often by
 * reopening a fresh screen. The last test checks that three read methods close the database they
 * use.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.project.sorularcepte.Activity.DerslerActivity;
import com.project.sorularcepte.Activity.KonularActivity;
import com.project.sorularcepte.Activity.SinavlarActivity;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbSabitler;
import com.project.sorularcepte.Database.DbYardimcisi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Exams, their courses and topics, each listed, added, renamed and deleted. */
public class SinavDersKonuTest extends UygulamaTesti {

    /** The views one level's screen uses: list, row text, FAB, add dialog, rename dialog (SDK 28+), delete icon. */
    private record Seviye(int rv, int ad, int fab, int ekleEdit, int ekleButon, int yeniAdEdit, int yeniAdButon, int sil) {
    }

    /**
     * Exam level ids; the course and topic levels below follow the same field order.
     */
    private static final Seviye SINAV = new Seviye(R.id.rvSinavlar, R.id.textSinavAdiCard, R.id.fabSinavlar,
            R.id.editSinavEkle, R.id.btnSinavEkle, R.id.editSinavGuncelle2, R.id.btnSinavGuncelle2, R.id.imageSinavSil);
    private static final Seviye DERS = new Seviye(R.id.rvDersler, R.id.textDersAdiCard, R.id.fabDersler,
            R.id.editDersEkle, R.id.btnDersEkle, R.id.editDersGuncelle2, R.id.btnDersGuncelle2, R.id.imageBtnDersSil);
    private static final Seviye KONU = new Seviye(R.id.rvKonular, R.id.textKonuAdiCard, R.id.fabKonular,
            R.id.editKonuEkle, R.id.btnKonuEkle, R.id.editKonuGuncelle2, R.id.btnKonuGuncelle2, R.id.imageBtnKonuSil);

    @Before
    public void varsayilanlariYukle() {
        // Runs before every test; the listing tests then expect exactly four exams, in the order
        // TYT, AYT, KPSS, DGS.
        DbSabitler.varsayilanlar(RuntimeEnvironment.getApplication());
    }

    private static SinavlarActivity sinavlar() {
        // Opened with "navigation" as both extra key and value; the filter and question-edit paths
        // open the same screen with "menufiltre" and "soruDuzenleme".
        return Ekran.ac(SinavlarActivity.class, new Intent().putExtra("navigation", "navigation"));
    }

    private static List<String> liste(Activity ekran, Seviye s) {
        // Each row is read as the text of the level's name view.
        return Ekran.satirlar(ekran.findViewById(s.rv()), s.ad());
    }

    /** Taps the FAB, types the name into the add dialog and presses its button; returns the dialog. */
    private static Dialog ekle(Activity ekran, Seviye s, String ad) {
        Ekran.tikla(ekran.findViewById(s.fab()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(s.ekleEdit())).setText(ad);
        Ekran.tikla(dialog.findViewById(s.ekleButon()));
        // The dialog is returned so callers can check isShowing: closed after a valid name, still
        // open after a blank one.
        return dialog;
    }

    /** Long-presses the row and saves the new name in the rename dialog. */
    private static void yenidenAdlandir(Activity ekran, Seviye s, String eski, String yeni) {
        // The long press opens the rename dialog; the looper is idled so the dialog is shown
        // before getLatestDialog reads it.
        Ekran.satir(ekran.findViewById(s.rv()), s.ad(), eski).performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(s.yeniAdEdit())).setText(yeni);
        Ekran.tikla(dialog.findViewById(s.yeniAdButon()));
        // Every rename in these tests must close the dialog, including the same-name rename that
        // shows an error toast.
        assertFalse(dialog.isShowing());
    }

    /** Taps the row's delete icon and confirms; returns the question the dialog asked. */
    private static String sil(Activity ekran, Seviye s, String ad) {
        Ekran.tikla(Ekran.satir(ekran.findViewById(s.rv()), s.ad(), ad).findViewById(s.sil()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question is read before tapping Evet, so it is still the text of the dialog just
        // opened.
        String soru = Ekran.metin(dialog.getWindow().getDecorView(), R.id.textViewİcerikDialog);
        Ekran.tikla(dialog.findViewById(R.id.buttonEvet));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // lets the removal animation end
        return soru;
    }

    /** Taps the row and opens the screen it starts. */
    private static Activity ac(Activity ekran, Seviye s, String ad) {
        Ekran.tikla(Ekran.satir(ekran.findViewById(s.rv()), s.ad(), ad));
        // The row tap starts the next level's screen, which Ekran.sonraki builds from the started
        // intent.
        return Ekran.sonraki(ekran);
    }

    private static String baslik(Activity ekran, int toolbar) {
        // Toolbar titles show the path taken, e.g. "KPSS" for courses and "DGS / Geometri" for
        // topics.
        return ((Toolbar) ekran.findViewById(toolbar)).getTitle().toString();
    }

    @Test
    public void sinavlarListelenirEklenirYenidenAdlandirilirVeBosOlanSilinir() {
        SinavlarActivity ekran = sinavlar();
        assertEquals(List.of("TYT", "AYT", "KPSS", "DGS"), liste(ekran, SINAV));

        // The name with surrounding spaces is stored trimmed, and a new exam appears first: "  YDS
        // " becomes "YDS" at the top.
        assertFalse(ekle(ekran, SINAV, "  YDS ").isShowing());
        assertEquals(List.of("YDS", "TYT", "AYT", "KPSS", "DGS"), liste(ekran, SINAV));
        // The id is taken now to prove that renaming keeps the same row rather than adding a new
        // one.
        int id = Veri.sinavId("YDS");

        yenidenAdlandir(ekran, SINAV, "YDS", "YÖKDİL");
        assertEquals("Sınav başarıyla güncellendi", Ekran.sonToast());
        assertEquals(List.of("YÖKDİL", "TYT", "AYT", "KPSS", "DGS"), liste(ekran, SINAV));
        assertEquals(id, Veri.sinavId("YÖKDİL"));

        assertEquals("YÖKDİL sınavını silmek istediğinizden emin misiniz?", sil(ekran, SINAV, "YÖKDİL"));
        assertEquals(List.of("TYT", "AYT", "KPSS", "DGS"), liste(ekran, SINAV));
        // A freshly opened exam screen proves the deletion reached the database and not just the
        // adapter.
        assertEquals(List.of("TYT", "AYT", "KPSS", "DGS"), liste(sinavlar(), SINAV));
    }

    @Test
    public void derslerListelenirEklenirYenidenAdlandirilirVeBosOlanSilinir() {
        // KPSS's courses must be listed in this exact order.
        DerslerActivity ekran = (DerslerActivity) ac(sinavlar(), SINAV, "KPSS");
        assertEquals("KPSS", baslik(ekran, R.id.toolbarDersler));
        List<String> dersler = List.of("Türkçe", "Matematik", "Geometri", "Tarih", "Coğrafya", "Vatandaşlık");
        assertEquals(dersler, liste(ekran, DERS));

        ekle(ekran, DERS, "Eğitim Bilimleri");
        // A new course is listed first.
        assertEquals("Eğitim Bilimleri", liste(ekran, DERS).get(0));
        int id = Veri.dersId("KPSS", "Eğitim Bilimleri");

        yenidenAdlandir(ekran, DERS, "Eğitim Bilimleri", "Alan Bilgisi");
        assertEquals("Ders başarıyla güncellendi", Ekran.sonToast());
        assertEquals("Alan Bilgisi", liste(ekran, DERS).get(0));
        assertEquals(id, Veri.dersId("KPSS", "Alan Bilgisi"));

        sil(ekran, DERS, "Alan Bilgisi");
        assertEquals(dersler, liste(ekran, DERS));
        // Reopening KPSS from a new exam screen checks the deletion was stored.
        assertEquals(dersler, liste(ac(sinavlar(), SINAV, "KPSS"), DERS));
    }

    @Test
    public void konularListelenirEklenirYenidenAdlandirilirVeBosOlanSilinir() {
        // Two taps deep, DGS then Geometri, to reach the topics screen.
        KonularActivity ekran = (KonularActivity) ac(ac(sinavlar(), SINAV, "DGS"), DERS, "Geometri");
        assertEquals("DGS / Geometri", baslik(ekran, R.id.toolbarKonular));
        int dersId = Veri.dersId("DGS", "Geometri");
        List<String> konular = liste(ekran, KONU);
        // The screen must list as many topics as the database counts for the course.
        assertEquals(DbKonularIslemler.konuAdediGetir(Veri.db(), dersId), konular.size());

        ekle(ekran, KONU, "Katı Cisimler");
        assertEquals("Katı Cisimler", liste(ekran, KONU).get(0));

        // Renaming to the current name yields the error toast, while the dialog still closes; the
        // second rename then succeeds.
        yenidenAdlandir(ekran, KONU, "Katı Cisimler", "Katı Cisimler");
        assertEquals("Güncellenirken bir hata oluştu", Ekran.sonToast());
        yenidenAdlandir(ekran, KONU, "Katı Cisimler", "Prizmalar");
        assertEquals("Konu başarıyla güncellendi", Ekran.sonToast());
        assertEquals("Prizmalar", liste(ekran, KONU).get(0));
        // The renamed topic is first in the database list as well as on screen.
        assertEquals("Prizmalar", DbKonularIslemler.konulariGetir(Veri.db(), dersId).get(0).getKonu_adi());

        sil(ekran, KONU, "Prizmalar");
        assertEquals(konular, liste(ekran, KONU));
        // After deletion both the list and the stored count return to what they were before
        // adding.
        assertEquals(konular.size(), DbKonularIslemler.konuAdediGetir(Veri.db(), dersId));
    }

    @Test
    public void altindaKayitOlanSilinmezVeNedeniSoylenir() {
        // One question under TYT Matematik's first topic makes every level above it non-empty: TYT
        // has Matematik, which has that topic, which has the question.
        int konuId = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konuId, "türev", "zor", null);
        String konu = DbKonularIslemler.konuAdiGetir(Veri.db(), konuId);

        SinavlarActivity sinavEkrani = sinavlar();
        // Each refusal shows a toast starting with the name, and the row stays listed.
        sil(sinavEkrani, SINAV, "TYT");
        assertEquals("TYT : Bu sınavı silemezsiniz. Ekli ders olmadığından emin olunuz", Ekran.sonToast());
        assertTrue(liste(sinavEkrani, SINAV).contains("TYT"));

        Activity dersEkrani = ac(sinavEkrani, SINAV, "TYT");
        sil(dersEkrani, DERS, "Matematik");
        assertEquals("Matematik : Bu dersi Silemezsiniz. Ekli konu olmadığından emin olunuz", Ekran.sonToast());
        assertTrue(liste(dersEkrani, DERS).contains("Matematik"));

        Activity konuEkrani = ac(dersEkrani, DERS, "Matematik");
        sil(konuEkrani, KONU, konu);
        assertEquals(konu + " : Bu konuyu silemezsiniz. Ekli soru olmadığından emin olunuz", Ekran.sonToast());
        assertTrue(liste(konuEkrani, KONU).contains(konu));
        assertEquals(konu, DbKonularIslemler.konuAdiGetir(Veri.db(), konuId));
        // All four exams are still there after the three refused deletions.
        assertEquals(4, liste(sinavlar(), SINAV).size());
    }

    @Test
    public void bosAdlarUyariylaReddedilir() {
        SinavlarActivity sinavEkrani = sinavlar();
        // Blank names, here spaces, empty and a newline between spaces, are refused with a toast,
        // the dialog stays open and the list keeps its size.
        assertTrue(ekle(sinavEkrani, SINAV, "   ").isShowing());
        assertEquals("Sınav adını boş bırakmamalısın", Ekran.sonToast());
        assertEquals(4, liste(sinavEkrani, SINAV).size());

        Activity dersEkrani = ac(sinavEkrani, SINAV, "AYT");
        int dersSayisi = liste(dersEkrani, DERS).size();
        assertTrue(ekle(dersEkrani, DERS, "").isShowing());
        assertEquals("Ders adını boş bırakmamalısın", Ekran.sonToast());
        assertEquals(dersSayisi, liste(dersEkrani, DERS).size());

        Activity konuEkrani = ac(dersEkrani, DERS, "Fizik");
        int konuSayisi = liste(konuEkrani, KONU).size();
        assertTrue(ekle(konuEkrani, KONU, " \n ").isShowing());
        assertEquals("Konu adını boş bırakmamalısın", Ekran.sonToast());
        assertEquals(konuSayisi, liste(konuEkrani, KONU).size());
    }

    @Test
    public void dersVeKonuSayimiVeKonuListesiVeritabaniniKapatir() {
        // Each read runs while a readable database is held; SQLiteOpenHelper hands back its cached
        // open database, so a close inside the read shows up as isOpen false on that same object.
        DbYardimcisi db = Veri.db();
        int ders = Veri.dersId("TYT", "Matematik");
        for (Runnable okuma : List.<Runnable>of(
                () -> assertTrue(DbDerslerIslemler.dersAdediGetir(db, Veri.sinavId("TYT")) > 0),
                () -> assertFalse(DbKonularIslemler.konulariGetir(db, ders).isEmpty()),
                () -> assertTrue(DbKonularIslemler.konuAdediGetir(db, ders) > 0))) {
            SQLiteDatabase acik = db.getReadableDatabase();
            okuma.run();
            assertFalse(acik.isOpen());
        }
    }
}
