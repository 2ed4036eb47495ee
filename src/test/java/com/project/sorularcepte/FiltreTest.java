/*
 * Drives the filter flows reached from the home toolbar menu and checks which question tags each
 * result screen lists. Tests that seed questions through Veri first open the home screen, then
 * walk the app with Ekran: menudenAc fires a menu item and opens the screen it started,
 * tytMatematikKonulari follows the exam, course and topic rows, and etiketler reads the result
 * rows sorted. ara types into the result screen's SearchView to check that a search narrows only
 * within the current filter. The empty-result messages are checked through the toast texts that
 * Ekran collects.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.project.sorularcepte.Activity.AnasayfaActivity;
import com.project.sorularcepte.Activity.DerslerActivity;
import com.project.sorularcepte.Activity.FiltreSonucActivity;
import com.project.sorularcepte.Activity.KonularActivity;
import com.project.sorularcepte.Activity.SinavlarActivity;
import com.project.sorularcepte.Database.DbKonularIslemler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Filtering by exam / course / topic, and the solved and unsolved lists, all from the home menu. */
public class FiltreTest extends UygulamaTesti {

    /**
     * Clearing the queue first matters because Ekran.sonraki takes the next started intent of this
     * activity; an intent still queued from an earlier action, such as a previous menudenAc on the
     * same home screen, would otherwise be opened in place of the one this menu item starts.
     */
    private static Activity menudenAc(AnasayfaActivity anasayfa, int menu) {
        shadowOf(anasayfa).clearNextStartedActivities();
        Toolbar toolbar = anasayfa.findViewById(R.id.toolbarAnasayfa);
        // Runs the item as a tap would, with flags 0; the looper is idled so the handler's posted
        // work, including any startActivity, has run before the started intent is read.
        toolbar.getMenu().performIdentifierAction(menu, 0);
        ShadowLooper.idleMainLooper();
        return Ekran.sonraki(anasayfa);
    }

    /**
     * Sorted so that assertions name the expected tags without depending on the adapter's row
     * order: rows "iki", "bir" give ["bir", "iki"].
     */
    private static List<String> etiketler(Activity sonuc) {
        List<String> metinler = new ArrayList<>(
                Ekran.satirlar(sonuc.findViewById(R.id.rvFiltreSonuc), R.id.textSoruEtiketCard));
        Collections.sort(metinler);
        return metinler;
    }

    /** Types the text into the result screen's search box. */
    private static void ara(Activity sonuc, String sorgu) {
        Toolbar toolbar = sonuc.findViewById(R.id.toolbarFiltreSonuc);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_filtreSonuc).getActionView()).setQuery(sorgu, false);
        ShadowLooper.idleMainLooper();
    }

    /** Home menu "Ders / Konu Filtrele" → TYT → Matematik: the topic list. */
    private static KonularActivity tytMatematikKonulari() {
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        SinavlarActivity sinavlar = (SinavlarActivity) menudenAc(anasayfa, R.id.menuDersKonuFiltre);
        // The exam list must be opened in filter mode: the extra key and its value are both
        // "menufiltre".
        assertEquals("menufiltre", sinavlar.getIntent().getStringExtra("menufiltre"));
        Ekran.tikla(Ekran.satir(sinavlar.findViewById(R.id.rvSinavlar), R.id.textSinavAdiCard, "TYT"));
        DerslerActivity dersler = (DerslerActivity) Ekran.sonraki(sinavlar);
        Ekran.tikla(Ekran.satir(dersler.findViewById(R.id.rvDersler), R.id.textDersAdiCard, "Matematik"));
        return (KonularActivity) Ekran.sonraki(dersler);
    }

    @Test
    public void konuSecilinceYalnizcaOKonununSorulariListelenir() {
        Ekran.ac(AnasayfaActivity.class);
        int konu = Veri.ilkKonu("TYT", "Matematik");
        // Two questions go into the chosen TYT Matematik topic, one without and one with a
        // solution image, and one into TYT Fizik; only the two Matematik tags may reach the result
        // list, whatever the solution state.
        Veri.soruEkle("TYT", "Matematik", konu, "a", "bir", null);
        Veri.soruEkle("TYT", "Matematik", konu, "b", "iki", Veri.jpeg(Color.GREEN));
        Veri.soruEkle("TYT", "Fizik", Veri.ilkKonu("TYT", "Fizik"), "c", "baska", null);

        KonularActivity konular = tytMatematikKonulari();
        String konuAdi = DbKonularIslemler.konuAdiGetir(Veri.db(), konu);
        Ekran.tikla(Ekran.satir(konular.findViewById(R.id.rvKonular), R.id.textKonuAdiCard, konuAdi));

        Activity sonuc = Ekran.sonraki(konular);
        assertEquals(FiltreSonucActivity.class, sonuc.getClass());
        // The default of -1 makes a missing extra fail instead of matching a real topic id.
        assertEquals(konu, sonuc.getIntent().getIntExtra("konu_id", -1));
        assertEquals(List.of("bir", "iki"), etiketler(sonuc));
    }

    @Test
    public void sorusuOlmayanKonuToastVerirVeHicbirSeyAcmaz() {
        Ekran.ac(AnasayfaActivity.class);
        int dolu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", dolu, "a", "bir", null);
        KonularActivity konular = tytMatematikKonulari();
        RecyclerView liste = konular.findViewById(R.id.rvKonular);
        List<String> konuAdlari = new ArrayList<>(Ekran.satirlar(liste, R.id.textKonuAdiCard));
        // Dropping the only topic that has a question leaves topics with none, so get(0) below
        // picks an empty one; it would throw if the course listed just that topic.
        konuAdlari.remove(DbKonularIslemler.konuAdiGetir(Veri.db(), dolu));
        String bosKonu = konuAdlari.get(0);

        Ekran.tikla(Ekran.satir(liste, R.id.textKonuAdiCard, bosKonu));
        // The toast starts with the tapped topic's name, and nothing may be started, so no result
        // screen opens for an empty topic.
        assertEquals(bosKonu + " : Bu konuya ait soru bulunamadı", Ekran.sonToast());
        assertNull(shadowOf(konular).getNextStartedActivity());
    }

    @Test
    public void konuSonucundakiAramaKonununDisinaCikmaz() {
        Ekran.ac(AnasayfaActivity.class);
        int konu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konu, "turev sorusu", "turev", null);
        Veri.soruEkle("TYT", "Matematik", konu, "integral", "alan", null);
        // The AYT question shares the "turev" tag and text, so a search that leaked outside the
        // topic would list "turev" twice and fail the next check.
        Veri.soruEkle("AYT", "Matematik", Veri.ilkKonu("AYT", "Matematik"), "turev aciklamasi", "turev", null);

        // Opens the result screen directly with only konu_id, skipping the menu path, since only
        // the search is under test.
        FiltreSonucActivity sonuc = Ekran.ac(FiltreSonucActivity.class, new Intent().putExtra("konu_id", konu));
        ara(sonuc, "turev");
        assertEquals(List.of("turev"), etiketler(sonuc));
        // Clearing the query must bring back every tag of the topic, here "alan" and "turev".
        ara(sonuc, "");
        assertEquals(List.of("alan", "turev"), etiketler(sonuc));
    }

    @Test
    public void cozumluVeCozumsuzSorularAyriListelenir() {
        Ekran.ac(AnasayfaActivity.class);
        int konu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konu, "a", "cozumlu", Veri.jpeg(Color.GREEN));
        Veri.soruEkle("TYT", "Matematik", konu, "b", "cozumsuz1", null);
        Veri.soruEkle("TYT", "Matematik", konu, "c", "cozumsuz2", null);
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);

        Activity cozumlu = menudenAc(anasayfa, R.id.menuCozumluFiltre);
        assertEquals(FiltreSonucActivity.class, cozumlu.getClass());
        assertEquals("Çözümlü Sorular", ((Toolbar) cozumlu.findViewById(R.id.toolbarFiltreSonuc)).getTitle().toString());
        assertEquals(List.of("cozumlu"), etiketler(cozumlu));

        Activity cozumsuz = menudenAc(anasayfa, R.id.menuCozumsuzFiltre);
        assertEquals("Çözümsüz Sorular", ((Toolbar) cozumsuz.findViewById(R.id.toolbarFiltreSonuc)).getTitle().toString());
        assertEquals(List.of("cozumsuz1", "cozumsuz2"), etiketler(cozumsuz));
        // toastlar covers every toast shown in the test, not only the last, so this proves neither
        // list showed the empty message.
        assertFalse(Ekran.toastlar().contains("Herhangi bir soru bulunamadı"));

        // A search on the unsolved list stays within it.
        ara(cozumsuz, "coz");
        // "coz" matches all three tags, yet only the two unsolved ones may be listed.
        assertEquals(List.of("cozumsuz1", "cozumsuz2"), etiketler(cozumsuz));
    }

    @Test
    public void soruYoksaCozumluVeCozumsuzToastVerir() {
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        Activity cozumlu = menudenAc(anasayfa, R.id.menuCozumluFiltre);
        // With no questions the solved list still opens, empty, and shows the empty message.
        assertEquals("Herhangi bir soru bulunamadı", Ekran.sonToast());
        assertEquals(List.of(), etiketler(cozumlu));
        menudenAc(anasayfa, R.id.menuCozumsuzFiltre);
        // A count of 2 proves the unsolved list showed its own toast; sonToast alone would still
        // see the first one.
        assertEquals(2, Collections.frequency(Ekran.toastlar(), "Herhangi bir soru bulunamadı"));
    }
}
