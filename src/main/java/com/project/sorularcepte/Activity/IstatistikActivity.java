/*
 * Shows four question counts (total, solved, unsolved and favourite), each read from the database
 * and written as text. onCreate sets the layout, binds the views in init, sets up the toolbar and
 * fills the counts once in verileriYukle. The figures therefore do not change until the screen is
 * created again. The toolbar and the back button both open AnasayfaActivity and finish this
 * screen.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

public class IstatistikActivity extends AppCompatActivity {

    private DbYardimcisi dbYardimcisi;
    private Toolbar toolbar;
    private TextView textToplamSoruSayisi, textCozumluSoruSayisi, textCozumsuzSoruSayisi, textFavoriSoruSayisi;
    private AdView bannerIstatistik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before init, because the findViewById calls there need the inflated
        // layout.
        setContentView(R.layout.activity_istatistik);

        dbYardimcisi = new DbYardimcisi(IstatistikActivity.this);

        init();
        toolbarAction();
        verileriYukle();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bannerIstatistik = findViewById(R.id.bannerIstatistik);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerIstatistik.loadAd(adRequest);
    }

    private void init() {
        textToplamSoruSayisi = findViewById(R.id.textToplamSoruSayisi);
        textCozumluSoruSayisi = findViewById(R.id.textCozumluSoruSayisi);
        textCozumsuzSoruSayisi = findViewById(R.id.textCozumsuzSoruSayisi);
        textFavoriSoruSayisi = findViewById(R.id.textFavoriSoruSayisi);

        toolbar = findViewById(R.id.toolbarIstatistik);
    }

    /**
     * Each count comes from its own query, so the solved and unsolved figures are shown as
     * returned and are not derived from the total.
     */
    private void verileriYukle() {
        int toplam_soru = DbSorularIslemler.toplamSoruAdediGetir(dbYardimcisi);
        int cozumlu_soru = DbSorularIslemler.cozulmusSoruAdediGetir(dbYardimcisi);
        int cozulmemis_soru = DbSorularIslemler.cozulmemisSoruAdediGetir(dbYardimcisi);
        int favori_soru = DbFavorilerIslemler.favoriAdetGetir(dbYardimcisi);

        textToplamSoruSayisi.setText(String.valueOf(toplam_soru));
        textCozumluSoruSayisi.setText(String.valueOf(cozumlu_soru));
        textCozumsuzSoruSayisi.setText(String.valueOf(cozulmemis_soru));
        textFavoriSoruSayisi.setText(String.valueOf(favori_soru));
    }

    /**
     * No title is set here, so the action bar shows the activity's default title.
     */
    private void toolbarAction() {
        /*--Toolbar'ı ayarlıyoruz--*/
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new home screen rather than returning to the caller, then finishes so
                // this screen leaves the back stack.
                Intent intent = new Intent(IstatistikActivity.this, AnasayfaActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(IstatistikActivity.this, AnasayfaActivity.class));
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
