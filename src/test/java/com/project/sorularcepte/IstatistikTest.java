/*
 * Checks the statistics screen against the database and its back navigation.
 * istatistikSayilariKayitlarlaUyusur seeds three questions, one with a solution image and one
 * marked favourite, opens the screen through the drawer header icon and reads its four counters.
 * geriTusuAnasayfayaDoner checks that back starts the home screen and finishes the statistics
 * screen.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.navigation.NavigationView;
import com.project.sorularcepte.Activity.AnasayfaActivity;
import com.project.sorularcepte.Activity.IstatistikActivity;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;

import org.junit.Test;

import java.awt.Color;

/** The statistics screen from the drawer. */
public class IstatistikTest extends UygulamaTesti {

    @Test
    public void istatistikSayilariKayitlarlaUyusur() {
        Ekran.ac(AnasayfaActivity.class);
        int konu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konu, "a", "bir", Veri.jpeg(Color.GREEN));
        Veri.soruEkle("TYT", "Matematik", konu, "b", "iki", null);
        int favori = Veri.soruEkle("TYT", "Matematik", konu, "c", "uc", null);
        // Passes the question's own favourite row id, state 1 and the question id; 1 is the state
        // the favourite counter below is expected to count.
        DbFavorilerIslemler.favoriGuncelle(Veri.db(),
                DbSorularIslemler.soruDetayGetir(Veri.db(), favori).getFavori_id(), 1, favori);

        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        NavigationView menu = anasayfa.findViewById(R.id.navigationView);
        Ekran.tikla(menu.getHeaderView(0).findViewById(R.id.imageIstatistikler));
        Activity istatistik = Ekran.sonraki(anasayfa);
        assertEquals(IstatistikActivity.class, istatistik.getClass());

        android.view.View ekran = istatistik.getWindow().getDecorView();
        // 3 questions in total, of which 1 has a solution image and 2 have none, and 1 is a
        // favourite.
        assertEquals("3", Ekran.metin(ekran, R.id.textToplamSoruSayisi));
        assertEquals("1", Ekran.metin(ekran, R.id.textCozumluSoruSayisi));
        assertEquals("2", Ekran.metin(ekran, R.id.textCozumsuzSoruSayisi));
        assertEquals("1", Ekran.metin(ekran, R.id.textFavoriSoruSayisi));
    }

    @Test
    public void geriTusuAnasayfayaDoner() {
        IstatistikActivity istatistik = Ekran.ac(IstatistikActivity.class);
        // Back has to do both things checked below: start the home screen and finish this one.
        istatistik.onBackPressed();
        assertEquals(AnasayfaActivity.class, Ekran.sonraki(istatistik).getClass());
        assertTrue(istatistik.isFinishing());
    }
}
