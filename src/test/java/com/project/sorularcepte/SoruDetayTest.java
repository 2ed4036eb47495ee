/*
 * Exercises the question detail screen and what hangs off it: the full-screen image viewer, adding
 * a solution through the image cropper, favourites from the toolbar star and from home cards, the
 * favourites list with its search, editing text and topic, deleting after confirmation and sharing
 * through chooser intents. Setup empties FileProvider's cache, opens the home screen and records
 * the name of TYT Matematik's first topic. Questions are seeded through soru, and detayAc reaches
 * the detail screen as a user would by tapping a card's image on the home screen. menu clears
 * started intents before firing a toolbar item, so what follows sees only what that item did.
 * Database state is checked with raw SQL through sayi.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.navigation.NavigationView;
import com.project.sorularcepte.Activity.AnasayfaActivity;
import com.project.sorularcepte.Activity.DerslerActivity;
import com.project.sorularcepte.Activity.FavorilerActivity;
import com.project.sorularcepte.Activity.KonularActivity;
import com.project.sorularcepte.Activity.SinavlarActivity;
import com.project.sorularcepte.Activity.SoruDetayActivity;
import com.project.sorularcepte.Activity.SoruDuzenleActivity;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbResimlerIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** A question's detail screen, its solution, favourites, editing, deleting and sharing. */
public class SoruDetayTest extends UygulamaTesti {

    /**
     * Name of the topic every question goes into, used for the "TYT / Matematik / topic" line.
     */
    private String konu;

    @Before
    public void ilkAcilis() {
        // FileProvider keeps the roots it resolved in a static map, which would still point into
        // the previous test's app directory.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The home screen is opened before the topic name is read from the database.
        Ekran.ac(AnasayfaActivity.class);
        konu = DbKonularIslemler.konuAdiGetir(Veri.db(), Veri.ilkKonu("TYT", "Matematik"));
    }

    private int soru(String aciklama, String etiket, byte[] cozum) {
        // Every question goes into TYT Matematik's first topic; the returned value is the new
        // question's id.
        return Veri.soruEkle("TYT", "Matematik", Veri.ilkKonu("TYT", "Matematik"), aciklama, etiket, cozum);
    }

    private static RecyclerView liste(Activity ekran) {
        return ekran.findViewById(R.id.rvSorular);
    }

    /** Opens the home screen and taps the image of the card with the given tag. */
    private SoruDetayActivity detayAc(String etiket) {
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        shadowOf(anasayfa).clearNextStartedActivities();
        // The tap goes to the image inside the card, which is what opens the detail screen.
        Ekran.tikla(Ekran.satir(liste(anasayfa), R.id.textSoruEtiketCard, etiket).findViewById(R.id.imageSoruCard));
        return (SoruDetayActivity) Ekran.sonraki(anasayfa);
    }

    private static MenuItem menu(Activity ekran, int toolbar, int oge) {
        Toolbar t = ekran.findViewById(toolbar);
        // Clearing first lets paylas and the tests read only what this item started; a refused
        // share then gives null.
        shadowOf(ekran).clearNextStartedActivities();
        t.getMenu().performIdentifierAction(oge, 0);
        ShadowLooper.idleMainLooper();
        // The item is looked up after the action so callers see the icon the handler set, e.g.
        // fav_on after a star tap.
        return t.getMenu().findItem(oge);
    }

    /** The bitmap that the full-screen viewer dialog shows. */
    private static Bitmap tamEkran() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The viewer must be showing; its PhotoView drawable is expected to be a BitmapDrawable.
        assertTrue(dialog.isShowing());
        PhotoView resim = dialog.findViewById(R.id.photoViewSoruDetayCozum);
        return ((BitmapDrawable) resim.getDrawable()).getBitmap();
    }

    /** "width x height" of a bitmap: the test's question images are 40x30, its solution 60x20. */
    private static String boyut(Bitmap resim) {
        // Width before height: a 60 by 20 bitmap gives "60x20".
        return resim.getWidth() + "x" + resim.getHeight();
    }

    /** A real 60x20 JPEG, as the camera would give for a solution. */
    private static byte[] cozumJpeg() throws Exception {
        // The pixels stay at their default; only the size matters, to tell the solution from the
        // question image in the viewer.
        BufferedImage resim = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream cikti = new ByteArrayOutputStream();
        ImageIO.write(resim, "jpg", cikti);
        return cikti.toByteArray();
    }

    private static int sayi(String sorgu, Object arg) {
        // The argument is bound as a string and the first column of the first row is read;
        // COUNT(*) always yields a row, while favoriDurum needs the question to have a favourites
        // row.
        try (Cursor c = Veri.db().getReadableDatabase().rawQuery(sorgu, new String[]{String.valueOf(arg)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static int favoriDurum(int soruId) {
        // 1 after the star is turned on, 0 after it is turned off, as the tests below expect.
        return sayi("SELECT favori_durum FROM favoriler WHERE soruID = ?", soruId);
    }

    private static int ikon(MenuItem oge) {
        // Gives the drawable resource the icon was created from, compared with R.drawable.fav_on
        // and fav_off.
        return shadowOf(oge.getIcon()).getCreatedFromResId();
    }

    @Test
    public void kartResmineDokununcaDetayGosterilirVeResimTamEkranAcilir() {
        soru("türev sorusu", "zor", null);
        SoruDetayActivity detay = detayAc("zor");
        View ekran = detay.getWindow().getDecorView();
        // The course line joins exam, course and topic with " / ".
        assertEquals("TYT / Matematik / " + konu, Ekran.metin(ekran, R.id.editDersKonuDetay));
        assertEquals("türev sorusu", Ekran.metin(ekran, R.id.editAciklamaDetay));
        assertEquals("zor", Ekran.metin(ekran, R.id.editEtiketDetay));
        PhotoView resim = detay.findViewById(R.id.photoViewSoruDetay);
        assertNotNull(((BitmapDrawable) resim.getDrawable()).getBitmap());

        Ekran.tikla(resim);
        // Tapping the image opens the viewer with the 40x30 question image.
        assertEquals("40x30", boyut(tamEkran()));
    }

    @Test
    public void cozumEklenincEkranYenilenirVeCozumGosterilir() throws Exception {
        int id = soru("limit", "cozulecek", null);
        // Before a solution exists the home card shows "Çözüm Yok".
        assertEquals("Çözüm Yok", Ekran.metin(Ekran.satir(liste(Ekran.ac(AnasayfaActivity.class)),
                R.id.textSoruEtiketCard, "cozulecek"), R.id.textCozumKontrolCard));
        SoruDetayActivity detay = detayAc("cozulecek");
        TextView fab = detay.findViewById(R.id.fabSoruDetay);
        assertEquals("Çözüm Ekle", fab.getText().toString());

        shadowOf(detay).clearNextStartedActivities();
        Ekran.tikla(fab);
        // The FAB starts the cropper for a result, under CropImage's request code.
        ShadowActivity.IntentForResult kirpma = shadowOf(detay).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, kirpma.requestCode);
        // The cropper is built from that intent and starts its own image pick for a result.
        CropImageActivity kirpici = Robolectric.buildActivity(CropImageActivity.class, kirpma.intent).setup().get();
        ShadowActivity.IntentForResult secim = shadowOf(kirpici).getNextStartedActivityForResult();
        File foto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cozum.jpg");
        // A real JPEG is written to the cache so the cropper can decode it when it gets the pick's
        // result.
        Files.write(foto.toPath(), cozumJpeg());
        shadowOf(kirpici).receiveResult(secim.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        // The cropper's result code and intent are forwarded to the detail screen as its own
        // result, then the looper is idled so the solution is saved.
        shadowOf(detay).receiveResult(kirpma.intent, shadowOf(kirpici).getResultCode(), shadowOf(kirpici).getResultIntent());
        ShadowLooper.idleMainLooper();

        Sorular kayit = DbSorularIslemler.soruDetayGetir(Veri.db(), id);
        assertNotNull(DbResimlerIslemler.cozumResimiGetir(Veri.db(), kayit.getResim_id()));
        assertTrue(detay.isFinishing());
        // The detail screen finishes and starts itself again, and the new one's FAB now offers to
        // show the solution.
        SoruDetayActivity yeni = (SoruDetayActivity) Ekran.sonraki(detay);
        TextView yeniFab = yeni.findViewById(R.id.fabSoruDetay);
        assertEquals("Çözüm Göster", yeniFab.getText().toString());
        Ekran.tikla(yeniFab);
        // The viewer shows the 60x20 solution, not the 40x30 question.
        assertEquals("60x20", boyut(tamEkran()));

        // The home card now shows "Çözüm Var".
        assertEquals("Çözüm Var", Ekran.metin(Ekran.satir(liste(Ekran.ac(AnasayfaActivity.class)),
                R.id.textSoruEtiketCard, "cozulecek"), R.id.textCozumKontrolCard));
    }

    @Test
    public void yildizIleFavoriyeEklenenSoruFavorilerdeListelenir() {
        int favori = soru("olasılık", "favori", null);
        soru("permütasyon", "diger", null);
        SoruDetayActivity detay = detayAc("favori");
        MenuItem yildiz = menu(detay, R.id.toolbarSoruDetay, R.id.favoriekle);
        // The star sets the stored favourite state to 1 and switches the icon to fav_on.
        assertEquals(1, favoriDurum(favori));
        assertEquals(R.drawable.fav_on, ikon(yildiz));

        detay.onBackPressed();
        // Back from the detail screen starts the home screen.
        AnasayfaActivity anasayfa = (AnasayfaActivity) Ekran.sonraki(detay);
        NavigationView cekmece = anasayfa.findViewById(R.id.navigationView);
        Ekran.tikla(cekmece.getHeaderView(0).findViewById(R.id.imageFavoriler));
        FavorilerActivity favoriler = (FavorilerActivity) Ekran.sonraki(anasayfa);
        // Only the starred question is listed; "diger" is left out.
        assertEquals(List.of("favori"), Ekran.satirlar(favoriler.findViewById(R.id.rvFavoriler), R.id.textSoruEtiketCard));
    }

    @Test
    public void yildizVeKartDugmesiFavoriyiAcipKapatir() {
        int id = soru("olasılık", "favori", null);
        SoruDetayActivity detay = detayAc("favori");
        // The star starts off; two taps bring the state back to 0 and the icon to fav_off.
        assertEquals(R.drawable.fav_off, ikon(detay.<Toolbar>findViewById(R.id.toolbarSoruDetay).getMenu().findItem(R.id.favoriekle)));
        menu(detay, R.id.toolbarSoruDetay, R.id.favoriekle);
        MenuItem yildiz = menu(detay, R.id.toolbarSoruDetay, R.id.favoriekle);
        assertEquals(0, favoriDurum(id));
        assertEquals(R.drawable.fav_off, ikon(yildiz));

        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        android.widget.ToggleButton kart = Ekran.satir(liste(anasayfa), R.id.textSoruEtiketCard, "favori")
                .findViewById(R.id.btnFavoriCard);
        // The home card's toggle reflects the stored state, off here, and tapping it stores 1.
        assertFalse(kart.isChecked());
        Ekran.tikla(kart);
        assertEquals(1, favoriDurum(id));
        SoruDetayActivity yeniden = detayAc("favori");
        // A detail screen opened after the card tap shows fav_on, so both controls share the
        // stored state.
        assertEquals(R.drawable.fav_on, ikon(yeniden.<Toolbar>findViewById(R.id.toolbarSoruDetay).getMenu().findItem(R.id.favoriekle)));
        Ekran.tikla(Ekran.satir(liste(Ekran.ac(AnasayfaActivity.class)), R.id.textSoruEtiketCard, "favori")
                .findViewById(R.id.btnFavoriCard));
        // A second card tap, on a freshly opened home screen, stores 0 again.
        assertEquals(0, favoriDurum(id));
    }

    @Test
    public void favorilerdeAramaMetniSuzer() {
        for (String etiket : new String[]{"geometri üçgen", "cebir"}) {
            // Empty descriptions, so only the tags can match the search below.
            soru("", etiket, null);
        }
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        for (String etiket : new String[]{"geometri üçgen", "cebir"}) {
            Ekran.tikla(Ekran.satir(liste(anasayfa), R.id.textSoruEtiketCard, etiket).findViewById(R.id.btnFavoriCard));
        }
        FavorilerActivity favoriler = Ekran.ac(FavorilerActivity.class);
        RecyclerView rv = favoriler.findViewById(R.id.rvFavoriler);
        // The favourites list shows "cebir" before "geometri üçgen", the reverse of the order they
        // were added.
        assertEquals(List.of("cebir", "geometri üçgen"), Ekran.satirlar(rv, R.id.textSoruEtiketCard));

        SearchView arama = (SearchView) favoriler.<Toolbar>findViewById(R.id.toolbarFavoriler).getMenu()
                .findItem(R.id.search_favoriler).getActionView();
        // Typed without submitting; "geometri" matches one of the two tags.
        arama.setQuery("geometri", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("geometri üçgen"), Ekran.satirlar(rv, R.id.textSoruEtiketCard));
    }

    @Test
    public void soruAciklamaEtiketVeKonusuDuzenlenir() {
        int id = soru("eski açıklama", "eski", null);
        SoruDetayActivity detay = detayAc("eski");
        menu(detay, R.id.toolbarSoruDetay, R.id.soruDuzenleMenu);
        // Opening the editor finishes the detail screen.
        assertTrue(detay.isFinishing());
        SoruDuzenleActivity duzenle = (SoruDuzenleActivity) Ekran.sonraki(detay);
        View ekran = duzenle.getWindow().getDecorView();
        assertEquals("eski açıklama", Ekran.metin(ekran, R.id.editAciklamaDuzenle));
        assertEquals("eski", Ekran.metin(ekran, R.id.editEtiketDuzenle));
        assertEquals("TYT / Matematik / " + konu, Ekran.metin(ekran, R.id.editDersKonuDuzenle));
        ((EditText) duzenle.findViewById(R.id.editAciklamaDuzenle)).setText("yeni açıklama");
        ((EditText) duzenle.findViewById(R.id.editEtiketDuzenle)).setText("yeni");

        Ekran.tikla(duzenle.findViewById(R.id.btnDersKonuDegistir));
        SinavlarActivity sinavlar = (SinavlarActivity) Ekran.sonraki(duzenle);
        // The exam list is opened in question-edit mode, with "soruDuzenleme" as extra key and
        // value.
        assertEquals("soruDuzenleme", sinavlar.getIntent().getStringExtra("soruDuzenleme"));
        Ekran.tikla(Ekran.satir(sinavlar.findViewById(R.id.rvSinavlar), R.id.textSinavAdiCard, "AYT"));
        DerslerActivity dersler = (DerslerActivity) Ekran.sonraki(sinavlar);
        Ekran.tikla(Ekran.satir(dersler.findViewById(R.id.rvDersler), R.id.textDersAdiCard, "Kimya"));
        KonularActivity konular = (KonularActivity) Ekran.sonraki(dersler);
        RecyclerView rvKonular = konular.findViewById(R.id.rvKonular);
        String yeniKonu = Ekran.satirlar(rvKonular, R.id.textKonuAdiCard).get(0);
        // The first topic of AYT Kimya is picked, and its name kept for the checks below.
        Ekran.tikla(rvKonular.getChildAt(0));

        SoruDuzenleActivity geri = (SoruDuzenleActivity) Ekran.sonraki(konular);
        // The editor is started again with derskonuduzenlendi set to 1, and the text typed before
        // the round trip must still be there.
        assertEquals(1, geri.getIntent().getIntExtra("derskonuduzenlendi", 0));
        ekran = geri.getWindow().getDecorView();
        assertEquals("yeni açıklama", Ekran.metin(ekran, R.id.editAciklamaDuzenle));
        assertEquals("yeni", Ekran.metin(ekran, R.id.editEtiketDuzenle));
        assertEquals("AYT / Kimya / " + yeniKonu, Ekran.metin(ekran, R.id.editDersKonuDuzenle));
        Ekran.tikla(geri.findViewById(R.id.btnSoruGuncelle));

        SoruDetayActivity sonuc = (SoruDetayActivity) Ekran.sonraki(geri);
        // Saving starts the detail screen with "duzenlendi" set to "OK" and shows the success
        // toast.
        assertEquals("OK", sonuc.getIntent().getStringExtra("duzenlendi"));
        assertEquals("Soru başarıyla düzenlendi", Ekran.sonToast());
        ekran = sonuc.getWindow().getDecorView();
        assertEquals("AYT / Kimya / " + yeniKonu, Ekran.metin(ekran, R.id.editDersKonuDetay));
        assertEquals("yeni açıklama", Ekran.metin(ekran, R.id.editAciklamaDetay));
        assertEquals("yeni", Ekran.metin(ekran, R.id.editEtiketDetay));
        Sorular kayit = DbSorularIslemler.soruDetayGetir(Veri.db(), id);
        // The stored row has the new course and tag, not only the screen.
        assertEquals(Veri.dersId("AYT", "Kimya"), kayit.getDers_id());
        assertEquals("yeni", kayit.getEtiket());
    }

    /** Opens the editor from the detail menu and types a new tag. */
    private static SoruDuzenleActivity etiketDuzenle(SoruDetayActivity detay, String etiket) {
        menu(detay, R.id.toolbarSoruDetay, R.id.soruDuzenleMenu);
        SoruDuzenleActivity duzenle = (SoruDuzenleActivity) Ekran.sonraki(detay);
        ((EditText) duzenle.findViewById(R.id.editEtiketDuzenle)).setText(etiket);
        // The editor is returned unsaved so callers choose between back and save.
        return duzenle;
    }

    @Test
    public void geriDonmekDegisikligiAtarKonuSecmedenKaydetmekKonuyuKorur() {
        int id = soru("açıklama", "etiket", null);
        SoruDuzenleActivity duzenle = etiketDuzenle(detayAc("etiket"), "vazgeçilen");
        duzenle.onBackPressed();
        // Back from the editor starts the detail screen again, still with the old tag.
        SoruDetayActivity detay = (SoruDetayActivity) Ekran.sonraki(duzenle);
        assertEquals("etiket", Ekran.metin(detay.getWindow().getDecorView(), R.id.editEtiketDetay));

        duzenle = etiketDuzenle(detay, "yeni");
        Ekran.tikla(duzenle.findViewById(R.id.btnSoruGuncelle));
        View ekran = Ekran.sonraki(duzenle).getWindow().getDecorView();
        assertEquals("yeni", Ekran.metin(ekran, R.id.editEtiketDetay));
        assertEquals("TYT / Matematik / " + konu, Ekran.metin(ekran, R.id.editDersKonuDetay));
        // Saving without picking a topic keeps the question's original topic id.
        assertEquals(Veri.ilkKonu("TYT", "Matematik"), DbSorularIslemler.soruDetayGetir(Veri.db(), id).getKonu_id());
    }

    @Test
    public void onaylananSilmeSoruyuFavorisiVeResmiyleKaldirir() {
        int kalan = soru("kalacak", "kalan", null);
        int id = soru("silinecek", "silinen", null);
        // The image id is read before deleting, so the image row can be checked afterwards.
        int resim = DbSorularIslemler.soruDetayGetir(Veri.db(), id).getResim_id();
        SoruDetayActivity detay = detayAc("silinen");
        menu(detay, R.id.toolbarSoruDetay, R.id.soruSilMenu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Soruyu silmek istediğinizden emin misiniz?",
                Ekran.metin(dialog.getWindow().getDecorView(), R.id.textViewİcerikDialog));
        Ekran.tikla(dialog.findViewById(R.id.buttonEvet));

        // Confirming removes the question, its favourites row and its image row, while the other
        // question keeps its favourites row; the count of 1 shows a question gets one when added.
        assertEquals(0, sayi("SELECT COUNT(*) FROM sorular WHERE soru_id = ?", id));
        assertEquals(0, sayi("SELECT COUNT(*) FROM favoriler WHERE soruID = ?", id));
        assertEquals(0, sayi("SELECT COUNT(*) FROM resimler WHERE resim_id = ?", resim));
        assertEquals(1, sayi("SELECT COUNT(*) FROM favoriler WHERE soruID = ?", kalan));
        AnasayfaActivity anasayfa = (AnasayfaActivity) Ekran.sonraki(detay);
        // The home screen is started with "silindi" set to "OK" and lists only the remaining
        // question.
        assertEquals("OK", anasayfa.getIntent().getStringExtra("silindi"));
        assertEquals("Başarıyla silindi", Ekran.sonToast());
        assertEquals(List.of("kalan"), Ekran.satirlar(liste(anasayfa), R.id.textSoruEtiketCard));
    }

    @Test
    public void silmeVazgecilinceSoruKalir() {
        int id = soru("silinmeyecek", "kalan", null);
        SoruDetayActivity detay = detayAc("kalan");
        menu(detay, R.id.toolbarSoruDetay, R.id.soruSilMenu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Hayır closes the dialog, keeps the detail screen open and leaves the row stored.
        Ekran.tikla(dialog.findViewById(R.id.buttonHayir));
        assertFalse(dialog.isShowing());
        assertFalse(detay.isFinishing());
        assertEquals(1, sayi("SELECT COUNT(*) FROM sorular WHERE soru_id = ?", id));
    }

    /** Opens the share dialog from the detail menu, picks the choice and taps share. */
    private static Intent paylas(SoruDetayActivity detay, int secenek) {
        menu(detay, R.id.toolbarSoruDetay, R.id.soruPaylasMenu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 0 leaves the dialog's default choice checked.
        if (secenek != 0) {
            ((RadioButton) dialog.findViewById(secenek)).setChecked(true);
        }
        Ekran.tikla(dialog.findViewById(R.id.btnPaylas));
        assertFalse(dialog.isShowing());
        // Null when the share was refused, since menu cleared the queue before the item fired.
        return shadowOf(detay).getNextStartedActivity();
    }

    private static void paylasilanDosya(Uri uri) {
        assertEquals("com.project.sorularcepte.fileprovider", uri.getAuthority());
        // The shared file is looked up under the app's external "shared" directory by the URI's
        // last path segment, and must not be empty.
        File dosya = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("shared"), uri.getLastPathSegment());
        assertTrue(dosya + " is missing", dosya.length() > 0);
    }

    @Test
    public void soruResmiPaylasilir() {
        soru("paylaşılacak", "paylas", null);
        Intent secici = paylas(detayAc("paylas"), R.id.rdbsoru);
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        assertEquals("image/*", gonder.getType());
        paylasilanDosya(gonder.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cozumGerektirenPaylasimCozumYoksaUyarirVarsaIkiResimGonderir() {
        soru("çözümsüz", "cozumsuz", null);
        SoruDetayActivity detay = detayAc("cozumsuz");
        for (int secenek : new int[]{R.id.rdbSoruCozum, R.id.rdbSoruCozumAciklama, R.id.rdbCozum, R.id.rdbCozumAciklama}) {
            // Each option that needs a solution is refused with the toast, and nothing is started.
            assertNull(paylas(detay, secenek));
            assertEquals("Çözüm bulunamadı çözüm ekleyip tekrar deneyebilirsiniz", Ekran.sonToast());
        }

        soru("çözümlü", "cozumlu", Veri.jpeg(java.awt.Color.GREEN));
        Intent gonder = paylas(detayAc("cozumlu"), R.id.rdbSoruCozum).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, gonder.getAction());
        ArrayList<Uri> resimler = gonder.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // With a solution, question and solution go as two images in ACTION_SEND_MULTIPLE.
        assertEquals(2, resimler.size());
        for (Uri uri : resimler) {
            paylasilanDosya(uri);
        }
    }

    @Test
    public void aciklamaliPaylasimResmiListeIleGonderir() {
        soru("açıklamalı paylaşım", "aciklamali", Veri.jpeg(java.awt.Color.GREEN));
        SoruDetayActivity detay = detayAc("aciklamali");
        for (int secenek : new int[]{R.id.rdbSoruAciklama, R.id.rdbCozumAciklama}) {
            // Both description options send the description as text and one image in a list;
            // rdbCozumAciklama was refused above only because that question had no solution.
            Intent gonder = paylas(detay, secenek).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, gonder.getAction());
            assertEquals("açıklamalı paylaşım", gonder.getStringExtra(Intent.EXTRA_TEXT));
            ArrayList<Uri> resimler = gonder.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(1, resimler.size());
            paylasilanDosya(resimler.get(0));
        }
    }
}
