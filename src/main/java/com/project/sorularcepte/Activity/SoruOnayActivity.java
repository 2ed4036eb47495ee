/*
 * Collects a description and tag for a new question whose image and exam, course and topic ids
 * were left in VeriTutucu by the screens before. onCreate only reads VeriTutucu, to show the image
 * and the read-only label. Nothing is written until the save button runs soruKaydet. That method
 * inserts the image, favourite and question rows in that order, fills the favourite's question id,
 * clears the held image and goes to the home screen. Leaving with the toolbar arrow or the back
 * button only finishes, so VeriTutucu keeps the image and ids for the screen below.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbResimlerIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.Picture.ResimDonusturucu;
import com.project.sorularcepte.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Last step of adding a question: shows the compressed image waiting in VeriTutucu.resim_soru and
 * the exam / course / topic picked on the screens before, takes a description and a tag, and
 * saves the image, favourite and question rows.
 */
public class SoruOnayActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView imageSoru;
    private TextInputEditText editDersKonu, editAciklama, editEtiket;
    private MaterialButton btnKaydet;
    private DbYardimcisi dbYardimcisi;
    private AdView bannerSoruOnay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soru_onay);

        dbYardimcisi = new DbYardimcisi(this);

        init();
        toolbarAction();

        // The held image is converted to a bitmap only for display. soruKaydet stores the same
        // VeriTutucu value, not this bitmap.
        imageSoru.setImageBitmap(ResimDonusturucu.getBitmap(VeriTutucu.resim_soru));
        // Names are resolved once, on create. The ids can't change on this screen, so the label
        // stays fixed.
        String sinavAdi = DbSinavlarIslemler.sinavAdiGetir(dbYardimcisi, VeriTutucu.sinavID);
        String dersAdi = DbDerslerIslemler.dersAdiGetir(dbYardimcisi, VeriTutucu.dersID);
        String konuAdi = DbKonularIslemler.konuAdiGetir(dbYardimcisi, VeriTutucu.konuID);
        editDersKonu.setText(sinavAdi + " / " + dersAdi + " / " + konuAdi);
        // Not focusable and disabled, so the label only shows the choice made on the earlier
        // screens.
        editDersKonu.setFocusable(false);
        editDersKonu.setEnabled(false);

        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soruKaydet();
            }
        });

        // The listener is empty, so the banner is requested without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerSoruOnay = findViewById(R.id.bannerSoruOnay);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerSoruOnay.loadAd(adRequest);
    }

    private void init() {
        toolbar = findViewById(R.id.toolbarSoruOnay);
        imageSoru = findViewById(R.id.imageSoruOnay);
        editDersKonu = findViewById(R.id.editDersKonuOnay);
        editAciklama = findViewById(R.id.editAciklamaOnay);
        editEtiket = findViewById(R.id.editEtiketOnay);
        btnKaydet = findViewById(R.id.btnSoruKaydet);
    }

    private void toolbarAction() {
        toolbar.setTitle("Soru Ekle");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes, so the screen below comes back with VeriTutucu still holding the
                // image and ids.
                finish();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    /**
     * The image and favourite rows come first, so that the question row can hold their ids; the
     * favourite row is then linked to the new question's id.
     */
    private void soruKaydet() {
        // Each id read back after an insert is passed into the next insert, so these calls must
        // stay in this order.
        DbResimlerIslemler.resimEkle(dbYardimcisi, VeriTutucu.resim_soru, null, 1);
        int resimId = DbResimlerIslemler.resimMaxIdGetir(dbYardimcisi);

        // The favourite row is added with state 0. favoriGuncelle keeps state 0 and adds only the
        // question id, which exists only after soruEkle.
        DbFavorilerIslemler.favoriDurumEkle(dbYardimcisi, 0);
        int favoriId = DbFavorilerIslemler.favoriMaxIdGetir(dbYardimcisi);

        // Same pattern as the edit screen: day.month.year, then hour and minute on a 24-hour
        // clock, in the default locale and time zone.
        String tarih = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
        // The ids come from VeriTutucu, set by the exam, course and topic screens; the description
        // and tag are read from the fields at the moment of the tap.
        DbSorularIslemler.soruEkle(dbYardimcisi, VeriTutucu.sinavID, VeriTutucu.dersID, VeriTutucu.konuID,
                resimId, favoriId, editAciklama.getText().toString(), editEtiket.getText().toString(), tarih);
        int soruId = DbSorularIslemler.soruMaxIdGetir(dbYardimcisi);
        DbFavorilerIslemler.favoriGuncelle(dbYardimcisi, favoriId, 0, soruId);

        // Clearing the static field means a later visit can't save or show this image again.
        VeriTutucu.resim_soru = null;

        // CLEAR_TOP closes the exam, course and topic screens and builds the home list anew.
        Intent intent = new Intent(this, AnasayfaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishes this screen as well, so back from the home screen does not return to a form
        // that has already been saved.
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }

    @Override
    public void onBackPressed() {
        // Same as the toolbar arrow: nothing is saved and VeriTutucu is left as it is.
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
