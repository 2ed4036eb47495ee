/*
 * Drives adding a question under Robolectric, starting from the home screen's FAB. The FAB starts
 * the crop screen, which asks for an image through a GET_CONTENT intent. The test answers each
 * activity result by hand and passes the cropper's result back to the home screen. The main test
 * then walks exam, course, topic and confirm screens and checks the saved question row, its
 * favourite row and the static image holder. Other tests cover a cancelled pick, an unreadable
 * image, a cropped file deleted before home reads it, and backing out of the exam list.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import com.project.sorularcepte.Activity.AnasayfaActivity;
import com.project.sorularcepte.Activity.DerslerActivity;
import com.project.sorularcepte.Activity.KonularActivity;
import com.project.sorularcepte.Activity.SinavlarActivity;
import com.project.sorularcepte.Activity.SoruOnayActivity;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Adding a question from the home FAB. */
public class SoruEklemeTest extends UygulamaTesti {

    /**
     * Same flow as the three-argument form, but the cropped file is left in place.
     */
    private AnasayfaActivity resimSec(int sonuc, Uri resim) {
        return resimSec(sonuc, resim, false);
    }

    /**
     * Taps the home FAB and answers the image pick with the given result; returns the home screen.
     * With kirpilanSilinir the cropped file is gone before home reads it.
     */
    private AnasayfaActivity resimSec(int sonuc, Uri resim, boolean kirpilanSilinir) {
        AnasayfaActivity anasayfa = Ekran.ac(AnasayfaActivity.class);
        Ekran.tikla(anasayfa.findViewById(R.id.fabAnasayfa));
        // The FAB must start the cropper for a result with the crop request code; the captured
        // intent is kept so the result can be routed back to home under that code.
        ShadowActivity.IntentForResult kirpma = shadowOf(anasayfa).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, kirpma.requestCode);

        // setup() runs the cropper's lifecycle, which is what makes it launch the image picker
        // checked just below.
        CropImageActivity kirpici = Robolectric.buildActivity(CropImageActivity.class, kirpma.intent).setup().get();
        ShadowActivity.IntentForResult secim = shadowOf(kirpici).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, secim.intent.getAction());
        assertEquals("image/*", secim.intent.getType());
        // The picked Uri travels as the data of the result intent; in the cancelled case it is
        // null, and the cropper must finish either way.
        shadowOf(kirpici).receiveResult(secim.intent, sonuc, new Intent().setData(resim));
        assertTrue(kirpici.isFinishing());
        if (kirpilanSilinir) {
            // assertTrue on delete() also proves the cropper really wrote its output file, so the
            // later error comes from the missing file and not from a missing crop.
            assertTrue(new File(CropImage.getActivityResult(shadowOf(kirpici).getResultIntent()).getUri().getPath()).delete());
        }

        // Clears launches recorded so far, so any next-activity check after this sees only what
        // home's result handling starts.
        shadowOf(anasayfa).clearNextStartedActivities();
        // Home receives the cropper's own result code and intent under the original request
        // intent, as a real return from the cropper would deliver them.
        shadowOf(anasayfa).receiveResult(kirpma.intent, shadowOf(kirpici).getResultCode(),
                shadowOf(kirpici).getResultIntent());
        // Runs work posted to the main thread, such as toasts or starting the next screen, before
        // the caller makes its assertions.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return anasayfa;
    }

    private Uri fotograf() throws Exception {
        // Writes a red JPEG into the app cache and returns its file Uri, which serves as the photo
        // the user picks.
        File foto = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "foto.jpg");
        Files.write(foto.toPath(), Veri.jpeg(Color.RED));
        return Uri.fromFile(foto);
    }

    @Test
    public void soruResimSinavDersKonuVeOnayIleEklenir() throws Exception {
        // A non-null holder shows that home read the cropped image into the shared static field.
        AnasayfaActivity anasayfa = resimSec(Activity.RESULT_OK, fotograf());
        assertNotNull(VeriTutucu.resim_soru);

        SinavlarActivity sinavlar = (SinavlarActivity) Ekran.sonraki(anasayfa);
        Ekran.tikla(Ekran.satir(sinavlar.findViewById(R.id.rvSinavlar), R.id.textSinavAdiCard, "TYT"));
        DerslerActivity dersler = (DerslerActivity) Ekran.sonraki(sinavlar);
        Ekran.tikla(Ekran.satir(dersler.findViewById(R.id.rvDersler), R.id.textDersAdiCard, "Matematik"));
        KonularActivity konular = (KonularActivity) Ekran.sonraki(dersler);
        List<String> konuAdlari = Ekran.satirlar(konular.findViewById(R.id.rvKonular), R.id.textKonuAdiCard);
        // The topic name is read from the first row rather than fixed, and the first child is
        // clicked, so the test follows whatever topic order the seeded data gives.
        String konu = konuAdlari.get(0);
        Ekran.tikla(konular.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rvKonular).getChildAt(0));

        SoruOnayActivity onay = (SoruOnayActivity) Ekran.sonraki(konular);
        // The confirm screen shows the exam, course and topic picks joined with " / ".
        assertEquals("TYT / Matematik / " + konu, Ekran.metin(onay.getWindow().getDecorView(), R.id.editDersKonuOnay));
        ((EditText) onay.findViewById(R.id.editAciklamaOnay)).setText("ikinci dereceden denklem");
        ((EditText) onay.findViewById(R.id.editEtiketOnay)).setText("zor");
        Ekran.tikla(onay.findViewById(R.id.btnSoruKaydet));

        AnasayfaActivity yeniListe = (AnasayfaActivity) Ekran.sonraki(onay);
        assertEquals(List.of("TYT / Matematik / " + konu),
                Ekran.satirlar(yeniListe.findViewById(R.id.rvSorular), R.id.textDersKonuCard));
        assertEquals(List.of("zor"), Ekran.satirlar(yeniListe.findViewById(R.id.rvSorular), R.id.textSoruEtiketCard));

        Sorular soru = DbSorularIslemler.tumSorulariGetir(Veri.db()).get(0);
        assertEquals("ikinci dereceden denklem", soru.getAciklama());
        // Save time must look like dd.MM.yyyy HH:mm; the actual value is the failure message.
        assertTrue(soru.getIslem_zaman(), soru.getIslem_zaman().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        // The favourite row found through the question's favori_id must point back at the
        // question's id and start with status 0.
        try (Cursor favori = Veri.db().getReadableDatabase().rawQuery(
                "SELECT soruID, favori_durum FROM favoriler WHERE favori_id = ?",
                new String[]{String.valueOf(soru.getFavori_id())})) {
            assertTrue(favori.moveToFirst());
            assertEquals(soru.getSoru_id(), favori.getInt(0));
            assertEquals(0, favori.getInt(1));
        }
        // Saving must clear the static image so a later add starts empty.
        assertNull(VeriTutucu.resim_soru);
    }

    @Test
    public void vazgecilenResimSecimiHicbirSeyEklemez() throws Exception {
        AnasayfaActivity anasayfa = resimSec(Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no further screen and saves nothing.
        assertNull(shadowOf(anasayfa).getNextStartedActivity());
        assertNull(VeriTutucu.resim_soru);
        assertEquals(0, DbSorularIslemler.toplamSoruAdediGetir(Veri.db()));
    }

    @Test
    public void okunamayanResimHataIleDoner() {
        // A file Uri to a path that does not exist makes reading the image fail.
        AnasayfaActivity anasayfa = resimSec(Activity.RESULT_OK, Uri.parse("file:///yok/boyle/bir/resim.jpg"));
        assertEquals("Resim işlemlerinde hata oluştu", Ekran.sonToast());
        assertNull(shadowOf(anasayfa).getNextStartedActivity());
    }

    @Test
    public void kirpilanResimSilinmisseHataIleDoner() throws Exception {
        AnasayfaActivity anasayfa = resimSec(Activity.RESULT_OK, fotograf(), true);
        assertEquals("Resim işlemlerinde hata oluştu", Ekran.sonToast());
        assertNull(shadowOf(anasayfa).getNextStartedActivity());
        assertNull(VeriTutucu.resim_soru);
    }

    @Test
    public void ekleyirkenSinavlardanGeriDonusIptaliSorar() {
        // Sets the holder as if an image had been picked; the "soruekle" extra opens the exam list
        // in adding mode.
        VeriTutucu.resim_soru = Veri.jpeg(Color.RED);
        SinavlarActivity sinavlar = Ekran.ac(SinavlarActivity.class, new Intent().putExtra("soruekle", "soruekle"));
        // In adding mode back opens a confirm dialog; answering yes finishes the screen and clears
        // the picked image.
        sinavlar.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Soru ekleme işlemini iptal etmek istiyor musunuz?", Ekran.metin(dialog.getWindow().getDecorView(), R.id.textViewİcerikDialog));
        Ekran.tikla(dialog.findViewById(R.id.buttonEvet));
        assertTrue(sinavlar.isFinishing());
        assertNull(VeriTutucu.resim_soru);
    }
}
