/*
 * Loads a saved question into an edit form and writes the edited text, tag, exam, course and topic
 * back to the database with a new timestamp. The three ids are kept in fields of the activity.
 * dbVeriGetir fills them either from the stored row or, after a topic pick, from the static
 * VeriTutucu fields. The update button sends whatever those fields hold. Because a topic pick
 * leaves this screen and opens a new instance, the typed description and tag travel through
 * VeriTutucu rather than through activity state. Saving and going back each start
 * SoruDetayActivity and finish this one.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Edits the description, tag and exam / course / topic of the question in VeriTutucu.soruID.
 * A new topic is picked through SinavlarActivity ("soruDuzenleme"); the topic list opens this
 * screen again with "derskonuduzenlendi" = 1, and the picked ids are then in VeriTutucu.
 */
public class SoruDuzenleActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextInputEditText editDersKonu, editAciklama, editEtiket;
    private MaterialButton btnDersKonuDegistir, btnGuncelle;
    private DbYardimcisi dbYardimcisi;
    private AdView bannerSoruDuzenle;
    /**
     * The exam, course and topic the question will be saved under. dbVeriGetir sets them once per
     * instance, and only the update button reads them.
     */
    private int sinavID, dersID, konuID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soru_duzenle);

        // Must exist before dbVeriGetir runs, because every lookup in it goes through this helper.
        dbYardimcisi = new DbYardimcisi(this);

        // The views must be found before toolbarAction and dbVeriGetir use them; running those two
        // first would hit null fields.
        init();
        toolbarAction();
        dbVeriGetir();

        btnDersKonuDegistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text waits in VeriTutucu while the user picks the new topic.
                VeriTutucu._aciklama = editAciklama.getText().toString();
                VeriTutucu._etiket = editEtiket.getText().toString();
                Intent intent = new Intent(SoruDuzenleActivity.this, SinavlarActivity.class);
                intent.putExtra("soruDuzenleme", "soruDuzenleme");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
            }
        });

        btnGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default locale and time zone, day and month two-digit, four-digit year, 24-hour
                // clock; the pattern is the same as the one used when a question is added.
                String tarih = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
                // Writes to the row named by VeriTutucu.soruID, the same id dbVeriGetir read from,
                // with the ids from this activity's fields rather than from VeriTutucu.
                DbSorularIslemler.aciklamaEtiketGuncelle(dbYardimcisi, VeriTutucu.soruID,
                        editAciklama.getText().toString(), editEtiket.getText().toString(), tarih,
                        sinavID, dersID, konuID);

                Intent intent = new Intent(SoruDuzenleActivity.this, SoruDetayActivity.class);
                // The back path starts the detail screen with no extra; only this path adds
                // "duzenlendi".
                intent.putExtra("duzenlendi", "OK");
                startActivity(intent);
                // Finishing keeps the editor from staying under the detail screen it just opened.
                finish();
                // Called after startActivity and finish so the backward animation replaces the
                // default one.
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });

        // The listener is empty, so the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerSoruDuzenle = findViewById(R.id.bannerSoruDuzenle);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerSoruDuzenle.loadAd(adRequest);
    }

    private void init() {
        toolbar = findViewById(R.id.toolbarSoruDuzenle);
        editDersKonu = findViewById(R.id.editDersKonuDuzenle);
        editAciklama = findViewById(R.id.editAciklamaDuzenle);
        editEtiket = findViewById(R.id.editEtiketDuzenle);
        btnDersKonuDegistir = findViewById(R.id.btnDersKonuDegistir);
        btnGuncelle = findViewById(R.id.btnSoruGuncelle);
    }

    private void dbVeriGetir() {
        // A missing extra reads as 0, so any opening other than a return from the topic pick loads
        // the stored row.
        if (getIntent().getIntExtra("derskonuduzenlendi", 0) == 1) {
            // The ids here are the ones the topic pick put in VeriTutucu, and the text is what the
            // change button saved there before leaving.
            sinavID = VeriTutucu.sinavID;
            dersID = VeriTutucu.dersID;
            konuID = VeriTutucu.konuID;
            editAciklama.setText(VeriTutucu._aciklama);
            editEtiket.setText(VeriTutucu._etiket);
        } else {
            // Reads the same row the update button will write to, so the form starts from the
            // stored values.
            Sorular soru = DbSorularIslemler.soruDetayGetir(dbYardimcisi, VeriTutucu.soruID);
            sinavID = soru.getSinav_id();
            dersID = soru.getDers_id();
            konuID = soru.getKonu_id();
            editAciklama.setText(soru.getAciklama());
            editEtiket.setText(soru.getEtiket());
        }
        // Names are looked up after either branch, so the label always matches the ids a save
        // would send.
        String sinavAdi = DbSinavlarIslemler.sinavAdiGetir(dbYardimcisi, sinavID);
        String dersAdi = DbDerslerIslemler.dersAdiGetir(dbYardimcisi, dersID);
        String konuAdi = DbKonularIslemler.konuAdiGetir(dbYardimcisi, konuID);
        // For example, exam TYT, course Matematik and a topic give "TYT / Matematik / " followed
        // by the topic name.
        editDersKonu.setText(sinavAdi + " / " + dersAdi + " / " + konuAdi);
        // The label can't be edited or focused; the change button is the only way to alter these
        // ids.
        editDersKonu.setFocusable(false);
        editDersKonu.setEnabled(false);
    }

    private void toolbarAction() {
        toolbar.setTitle("Soru Düzenle");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed, so both ways back reopen the
                // detail screen.
                onBackPressed();
            }
        });
    }

    /**
     * The detail screen finished when the editor opened, so leaving opens it again unchanged.
     */
    @Override
    public void onBackPressed() {
        // Started with no extras, so the detail screen gets no "duzenlendi" flag after a cancelled
        // edit.
        startActivity(new Intent(this, SoruDetayActivity.class));
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
