/*
 * Runs the notes flows through the screens: adding from the list's FAB, reading on the detail
 * screen, editing, sharing and deleting after confirmation. menu fires a toolbar item and idles
 * the looper, yaz and oku set and read fields by id, onayla confirms the latest dialog, and detay
 * inserts a note straight into the database and opens its detail screen with the note's id. simdi
 * gives the current time in the pattern the saved date is compared with. Toast texts and database
 * rows are checked after each step.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.project.sorularcepte.Activity.NotDetayActivity;
import com.project.sorularcepte.Activity.NotDuzenleActivity;
import com.project.sorularcepte.Activity.NotOnayActivity;
import com.project.sorularcepte.Activity.NotlarActivity;
import com.project.sorularcepte.Database.DbNotlarIslemler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Notes, added, read, edited, shared and deleted. */
public class NotlarTest extends UygulamaTesti {

    private static void menu(Activity ekran, int toolbar, int item) {
        ((Toolbar) ekran.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
        // Idling runs the item's posted work, so its toast, dialog or started screen can be
        // checked right after.
        ShadowLooper.idleMainLooper();
    }

    private static void yaz(Activity ekran, int id, String metin) {
        ((EditText) ekran.findViewById(id)).setText(metin);
    }

    private static String oku(Activity ekran, int id) {
        // Ekran.metin needs a View root, so the activity's decor view stands in for the whole
        // screen.
        return Ekran.metin(ekran.getWindow().getDecorView(), id);
    }

    private static String simdi() {
        // The format follows the default locale and time zone, with minute precision.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
    }

    /** Answers "Evet" in the confirmation dialog; returns its question. */
    private static String onayla() {
        // getLatestDialog gives the most recently shown dialog; the question text is read after
        // tapping Evet, from the decor view saved before the click.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ekran.tikla(dialog.findViewById(R.id.buttonEvet));
        return Ekran.metin(dialog, R.id.textViewİcerikDialog);
    }

    private static NotDetayActivity detay(String etiket, String icerik) {
        DbNotlarIslemler.notEkle(Veri.db(), etiket, icerik, "01.02.2026 09:30");
        // get(0) must be the note just added: notOnaylaninSilinirVeListeyeDonulur inserts "Kalan"
        // first and only passes if the list starts with the newest note.
        int id = DbNotlarIslemler.notlarinTumunuGetir(Veri.db()).get(0).getNot_id();
        return Ekran.ac(NotDetayActivity.class, new Intent().putExtra("notID", id));
    }

    @Test
    public void notEklenirListelenirVeDetaydaOkunur() {
        NotlarActivity bos = Ekran.ac(NotlarActivity.class);
        // The empty notes screen shows a toast; the trailing space is part of the expected text.
        assertEquals("Herhangi bir not bulunamadı ", Ekran.sonToast());

        Ekran.tikla(bos.findViewById(R.id.fabNotlar));
        NotOnayActivity onay = (NotOnayActivity) Ekran.sonraki(bos);
        yaz(onay, R.id.editNotEtiketOnay, "Türev kuralları");
        yaz(onay, R.id.editNotIcerik, "Çarpımın türevi: f'g + fg'");
        // The save may fall in either minute around the tap, so the time is taken before and
        // after, and the stored date must equal one of them: before 10:59, after 11:00, both
        // accepted.
        String once = simdi();
        menu(onay, R.id.toolbarNotOnay, R.id.not_onay);
        String sonra = simdi();

        NotlarActivity liste = (NotlarActivity) Ekran.sonraki(onay);
        assertEquals("Başarıyla eklendi", Ekran.sonToast());
        RecyclerView rv = liste.findViewById(R.id.rvNotlar);
        assertEquals(List.of("Türev kuralları"), Ekran.satirlar(rv, R.id.textNotEtiketCard));

        // With one note, child 0 is that single row, laid out by the satirlar call above.
        Ekran.tikla(rv.getChildAt(0));
        NotDetayActivity detay = (NotDetayActivity) Ekran.sonraki(liste);
        assertEquals("Türev kuralları", oku(detay, R.id.editNotEtiketDetay));
        assertEquals("Çarpımın türevi: f'g + fg'", oku(detay, R.id.editNotIcerikDetay));
        String tarih = oku(detay, R.id.editNotTarihDetay);
        assertTrue(tarih, tarih.equals(once) || tarih.equals(sonra));
    }

    @Test
    public void bosAlanlaNotKaydedilmez() {
        NotOnayActivity onay = Ekran.ac(NotOnayActivity.class);
        yaz(onay, R.id.editNotEtiketOnay, "Başlık");
        // Content of only spaces counts as empty, and nothing is stored.
        yaz(onay, R.id.editNotIcerik, "   ");
        menu(onay, R.id.toolbarNotOnay, R.id.not_onay);
        assertEquals("Boş alanları lütfen doldurunuz", Ekran.sonToast());
        assertTrue(DbNotlarIslemler.notlarinTumunuGetir(Veri.db()).isEmpty());

        NotDetayActivity detay = detay("Limit", "Sonsuzda limit");
        menu(detay, R.id.toolbarNotDetay, R.id.not_duzenle);
        Activity duzenle = Ekran.sonraki(detay);
        // Emptying the title on the edit screen is refused too, with a differently worded toast,
        // and the stored title stays "Limit".
        yaz(duzenle, R.id.editNotEtiketDuzenle, "");
        menu(duzenle, R.id.toolbarNotDuzenle, R.id.menuNotDuzenleKaydet);
        assertEquals("Lütfen boş alanları doldurunuz", Ekran.sonToast());
        assertEquals("Limit", DbNotlarIslemler.notlarinTumunuGetir(Veri.db()).get(0).getNot_etiket());
    }

    @Test
    public void duzenlenenNotOnaydanSonraDetaydaYeniHaliyleGorunur() {
        NotDetayActivity detay = detay("Limit", "Sonsuzda limit");
        menu(detay, R.id.toolbarNotDetay, R.id.not_duzenle);
        NotDuzenleActivity duzenle = (NotDuzenleActivity) Ekran.sonraki(detay);
        assertEquals("Sonsuzda limit", oku(duzenle, R.id.editNotIcerikDuzenle));
        yaz(duzenle, R.id.editNotEtiketDuzenle, "Limit ve süreklilik");
        yaz(duzenle, R.id.editNotIcerikDuzenle, "Sağdan ve soldan limit eşit olmalı");
        menu(duzenle, R.id.toolbarNotDuzenle, R.id.menuNotDuzenleKaydet);
        // onayla returns the dialog's question and confirms it; the edit is saved only after this
        // answer.
        assertEquals("Düzenlemeleri onaylıyor musunuz?", onayla());

        NotDetayActivity yeni = (NotDetayActivity) Ekran.sonraki(duzenle);
        assertEquals("Limit ve süreklilik", oku(yeni, R.id.editNotEtiketDetay));
        assertEquals("Sağdan ve soldan limit eşit olmalı", oku(yeni, R.id.editNotIcerikDetay));
        // One row left shows the edit updated the note instead of adding a second one.
        assertEquals(1, DbNotlarIslemler.notlarinTumunuGetir(Veri.db()).size());
    }

    @Test
    public void notBaslikVeIcerigiyleMetinOlarakPaylasilir() throws InterruptedException {
        NotDetayActivity detay = detay("Limit", "Sonsuzda limit");
        menu(detay, R.id.toolbarNotDetay, R.id.not_paylas);
        Intent secici = null; // started from a background thread: wait for it
        // Polls at most 500 times every 10 ms, about five seconds, idling the main looper each
        // time so the start posted from the background thread runs.
        for (int i = 0; i < 500 && secici == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            secici = shadowOf(detay).getNextStartedActivity();
        }
        assertNotNull(secici);
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        // The shared text is the title and the content, each with its label, on two lines.
        assertEquals("Başlık: Limit\nNot: Sonsuzda limit", gonder.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notOnaylaninSilinirVeListeyeDonulur() {
        // A second note is stored first so the test can check that deleting removes only the
        // chosen one.
        DbNotlarIslemler.notEkle(Veri.db(), "Kalan", "kalır", "01.02.2026 09:00");
        NotDetayActivity detay = detay("Limit", "Sonsuzda limit");
        menu(detay, R.id.toolbarNotDetay, R.id.not_sil);
        assertEquals("Notu silmek istediğinizden emin misiniz?", onayla());

        NotlarActivity liste = (NotlarActivity) Ekran.sonraki(detay);
        assertEquals(List.of("Kalan"), Ekran.satirlar(liste.findViewById(R.id.rvNotlar), R.id.textNotEtiketCard));
        assertEquals(1, DbNotlarIslemler.notlarinTumunuGetir(Veri.db()).size());
    }
}
