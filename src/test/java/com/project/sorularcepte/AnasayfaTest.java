/*
 * Robolectric tests of the home screen, built on UygulamaTesti. Ekran opens screens, taps views
 * and reads list rows and toasts. Veri reaches the database and adds questions. The tests cover
 * the first-start seeding of exams, courses and topics, and check that a second start adds
 * nothing. They also cover the newest-first order of the question list, the on-screen placement of
 * the list and the add button, search after each typed letter, the two-press exit, and the drawer
 * icons. The timing tests move the main looper's clock with idleFor instead of waiting in real
 * time.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.project.sorularcepte.Activity.AnasayfaActivity;
import com.project.sorularcepte.Activity.AyarlarActivity;
import com.project.sorularcepte.Activity.FavorilerActivity;
import com.project.sorularcepte.Activity.IstatistikActivity;
import com.project.sorularcepte.Activity.NotlarActivity;
import com.project.sorularcepte.Activity.SinavlarActivity;
import com.project.sorularcepte.Data.Konular;
import com.project.sorularcepte.Database.DbKonularIslemler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** First start and the home list, search, leaving with back, and the drawer icons. */
public class AnasayfaTest extends UygulamaTesti {

    /**
     * The table name is joined into the SQL text, so only fixed names from these tests belong
     * here. try-with-resources closes the cursor even when an assertion throws.
     */
    private static int say(String tablo) {
        try (Cursor c = Veri.db().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + tablo, null)) {
            // COUNT(*) always returns exactly one row, so the first row holds the count; an empty
            // table gives 0.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Sorts a copy, so lists from List.of, which can't be changed, can still be compared without
     * regard to order.
     */
    private static List<String> sirali(List<String> metinler) {
        List<String> kopya = new ArrayList<>(metinler);
        Collections.sort(kopya);
        return kopya;
    }

    /**
     * Tag text of each row of rvSorular, in the order the list shows them.
     */
    private static List<String> etiketler(Activity anasayfa) {
        return Ekran.satirlar(anasayfa.findViewById(R.id.rvSorular), R.id.textSoruEtiketCard);
    }

    @Test
    public void ilkAcilistaSinavlarDerslerKonularBirKezEklenir() {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launch intent from the package manager proves the manifest's launcher
        // activity is the home screen, and the same intent is then used to open it.
        Intent baslat = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AnasayfaActivity.class.getName(), baslat.getComponent().getClassName());
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class, baslat);

        assertEquals("Ana Sayfa", anasayfa.getSupportActionBar().getTitle().toString());
        // The database holds no questions yet, so the home screen reports an empty list with a
        // toast.
        assertEquals("Soru bulunamadı", Ekran.sonToast());
        assertEquals(0, etiketler(anasayfa).size());
        for (String sinav : new String[]{"DGS", "KPSS", "AYT", "TYT"}) {
            Veri.sinavId(sinav); // fails if the exam is missing
        }
        // Exactly four exams: seeding added each one once.
        assertEquals(4, say("sinavlar"));
        List<String> konular = new ArrayList<>();
        for (Konular konu : DbKonularIslemler.konulariGetir(Veri.db(), Veri.dersId("TYT", "Matematik"))) {
            konular.add(konu.getKonu_adi());
        }
        // Both sides are sorted because the database need not return topics in the resource
        // array's order.
        assertEquals(sirali(Arrays.asList(context.getResources().getStringArray(R.array.tyt_matematik))), sirali(konular));
        assertEquals(context.getResources().getStringArray(R.array.kpss_vatandaslik).length,
                DbKonularIslemler.konuAdediGetir(Veri.db(), Veri.dersId("KPSS", "Vatandaşlık")));
        int dersler = say("dersler");
        int konuSayisi = say("konular");
        // A loose bound: at least one course per exam, and more topics than courses.
        assertTrue(dersler >= 4 && konuSayisi > dersler);

        // A second start must not insert again; each count must equal the one taken after the
        // first start.
        Ekran.ac(AnasayfaActivity.class, baslat);
        assertEquals(4, say("sinavlar"));
        assertEquals(dersler, say("dersler"));
        assertEquals(konuSayisi, say("konular"));
    }

    @Test
    public void anasayfaTumSorulariEnYenisiUstteListeler() {
        // Opening the home screen first seeds the exams, courses and topics that Veri.ilkKonu
        // looks up.
        Ekran.ac(AnasayfaActivity.class);
        // Records how many toasts the empty list produced, so the check at the end can show that a
        // full list adds none.
        int bosToast = Ekran.toastlar().size();
        int konu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konu, "a", "birinci", null);
        // The middle question has a different exam and a picture, so the order can't come from
        // exam or picture.
        Veri.soruEkle("AYT", "Fizik", Veri.ilkKonu("AYT", "Fizik"), "b", "ikinci", Veri.jpeg(java.awt.Color.GREEN));
        Veri.soruEkle("TYT", "Matematik", konu, "c", "ucuncu", null);

        // Opened again so the list is built from the three new rows.
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        // Reverse of insertion order: the last question added comes first.
        assertEquals(Arrays.asList("ucuncu", "ikinci", "birinci"), etiketler(anasayfa));
        String konuAdi = DbKonularIslemler.konuAdiGetir(Veri.db(), konu);
        // Row 0 is the newest question, "ucuncu", under TYT / Matematik and the chosen topic.
        assertEquals("TYT / Matematik / " + konuAdi,
                Ekran.satirlar(anasayfa.findViewById(R.id.rvSorular), R.id.textDersKonuCard).get(0));
        assertEquals(bosToast, Ekran.toastlar().size());
    }

    /** The window lays the screen out itself: the ad banner must leave room for the list and the button. */
    @Test
    public void pencereSoruKartiniVeEkleDugmesiniGosterir() {
        // The first opening seeds the data that Veri.ilkKonu needs; the second opening shows the
        // added question.
        Ekran.ac(AnasayfaActivity.class);
        Veri.soruEkle("TYT", "Matematik", Veri.ilkKonu("TYT", "Matematik"), "a", "birinci", null);
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        View pencere = anasayfa.getWindow().getDecorView();
        RecyclerView liste = anasayfa.findViewById(R.id.rvSorular);
        assertEquals(1, liste.getChildCount());
        for (View gorunen : new View[]{liste.getChildAt(0), anasayfa.findViewById(R.id.fabAnasayfa)}) {
            Rect yer = new Rect();
            // getGlobalVisibleRect returns false for a view that is fully clipped. The bounds then
            // require a nonzero height inside the window, below its top edge.
            assertTrue(gorunen.getGlobalVisibleRect(yer));
            assertTrue(yer.height() > 0 && yer.top > 0 && yer.bottom <= pencere.getHeight());
        }
        assertEquals("Soru Ekle", ((TextView) anasayfa.findViewById(R.id.fabAnasayfa)).getText().toString());
    }

    @Test
    public void aramaHerHarftenSonraEtiketVeAciklamadaArar() {
        // Opened first so the seeded topics exist before questions are added.
        Ekran.ac(AnasayfaActivity.class);
        int konu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konu, "limit sorusu", "turev", null);
        Veri.soruEkle("TYT", "Matematik", konu, "zincir kurali ile turev", "zor", null);
        Veri.soruEkle("TYT", "Matematik", konu, "zar atma", "olasilik", null);
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        Toolbar toolbar = anasayfa.findViewById(R.id.toolbarAnasayfa);
        // The SearchView is the action view of the toolbar's search item.
        SearchView arama = (SearchView) toolbar.getMenu().findItem(R.id.search_anasayfa).getActionView();

        // submit=false acts like typing. idleMainLooper runs the posted work, so the list is
        // refreshed before it is read.
        arama.setQuery("t", false);
        ShadowLooper.idleMainLooper();
        // "t" occurs in the tag "turev", in the description "zincir kurali ile turev" (tag "zor")
        // and in "zar atma" (tag "olasilik"), so all three rows stay.
        assertEquals(sirali(Arrays.asList("turev", "zor", "olasilik")), sirali(etiketler(anasayfa)));
        arama.setQuery("tu", false);
        ShadowLooper.idleMainLooper();
        // "tu" still matches the tag "turev" and the description "zincir kurali ile turev", but
        // not "zar atma" or "limit sorusu".
        assertEquals(sirali(Arrays.asList("turev", "zor")), sirali(etiketler(anasayfa)));
        arama.setQuery("turev", false);
        ShadowLooper.idleMainLooper();
        assertEquals(sirali(Arrays.asList("turev", "zor")), sirali(etiketler(anasayfa)));
        arama.setQuery("zar", false);
        ShadowLooper.idleMainLooper();
        // Only the description "zar atma" contains "zar", so one row is left and no sorting is
        // needed.
        assertEquals(List.of("olasilik"), etiketler(anasayfa));
        arama.setQuery("yok", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), etiketler(anasayfa));
        // An empty query brings all three rows back.
        arama.setQuery("", false);
        ShadowLooper.idleMainLooper();
        assertEquals(3, etiketler(anasayfa).size());
    }

    @Test
    public void geriIkiSaniyeIcindeIkinciBasistaKapatir() {
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        anasayfa.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The first press only shows a toast; the activity stays open.
        assertEquals("Çıkmak için bir kez daha konunun", Ekran.sonToast());
        assertFalse(anasayfa.isFinishing());

        // 1500 ms is inside the two-second window, so the second press closes the screen.
        shadowOf(anasayfa.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(anasayfa.isFinishing());
        anasayfa.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(anasayfa.isFinishing());
    }

    @Test
    public void ikiSaniyedenAralikliBasislarKapatmaz() {
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        anasayfa.onBackPressed();
        // 2500 ms is past the window, so the second press counts as a first press again: it shows
        // the toast and does not finish.
        shadowOf(anasayfa.getMainLooper()).idleFor(Duration.ofMillis(2500));
        anasayfa.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(anasayfa.isFinishing());
        assertEquals("Çıkmak için bir kez daha konunun", Ekran.sonToast());

        // the window that this press opened still closes on a quick second press
        shadowOf(anasayfa.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 300 ms after the press that opened the new window, so this press finishes the activity.
        anasayfa.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(anasayfa.isFinishing());
    }

    /** Taps the toolbar's drawer toggle; Robolectric draws no frames, so the slide runs frame by frame. */
    private static void cekmeceyiAc(AnasayfaActivity anasayfa) {
        Toolbar toolbar = anasayfa.findViewById(R.id.toolbarAnasayfa);
        // Clicks every ImageButton child of the toolbar; the drawer toggle is expected among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Ekran.tikla(toolbar.getChildAt(i));
            }
        }
        DrawerLayout cekmece = anasayfa.findViewById(R.id.activity_anasayfa);
        // 40 steps of 16 ms move the clock 640 ms; computeScroll moves the drawer's slide forward
        // at each step.
        for (int kare = 0; kare < 40; kare++) {
            shadowOf(anasayfa.getMainLooper()).idleFor(Duration.ofMillis(16));
            cekmece.computeScroll();
        }
        // Fails if the slide has not finished, so the header icons below would not have been
        // reachable.
        assertTrue(cekmece.isDrawerOpen(anasayfa.findViewById(R.id.navigationView)));
    }

    @Test
    public void cekmeceSimgeleriEkranlariAcar() {
        // Each pair is an icon id in the drawer header and the screen that icon must start.
        Object[][] simgeler = {
                {R.id.imageAnasayfa, AnasayfaActivity.class},
                {R.id.imageDerslerKonular, SinavlarActivity.class},
                {R.id.imageFavoriler, FavorilerActivity.class},
                {R.id.imageNotlar, NotlarActivity.class},
                {R.id.imageAyarlar, AyarlarActivity.class},
                {R.id.imageIstatistikler, IstatistikActivity.class},
        };
        for (Object[] simge : simgeler) {
            // A fresh home screen on each pass, because every tap finishes the one before.
            AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
            // Clearing the earlier starts makes the next started activity the one from this tap.
            shadowOf(anasayfa).clearNextStartedActivities();
            NavigationView menu = anasayfa.findViewById(R.id.navigationView);
            cekmeceyiAc(anasayfa);
            // The icons live in the NavigationView's first header view, not in its menu.
            Ekran.tikla(menu.getHeaderView(0).findViewById((Integer) simge[0]));
            Activity acilan = Ekran.sonraki(anasayfa);
            assertEquals(simge[1], acilan.getClass());
            // The home screen finishes even when its own icon is tapped.
            assertTrue(anasayfa.isFinishing());
            if (acilan instanceof SinavlarActivity) {
                // The drawer passes the "navigation" extra with a value equal to its key.
                assertEquals("navigation", acilan.getIntent().getStringExtra("navigation"));
                RecyclerView sinavlar = acilan.findViewById(R.id.rvSinavlar);
                // The exam list reached from the drawer shows the four seeded exams.
                assertEquals(sirali(List.of("DGS", "KPSS", "AYT", "TYT")),
                        sirali(Ekran.satirlar(sinavlar, R.id.textSinavAdiCard)));
            }
        }
    }
}
