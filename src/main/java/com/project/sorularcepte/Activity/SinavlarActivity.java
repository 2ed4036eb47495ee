/*
 * Lists exams from the database and lets the user add an exam through a dialog. Where back
 * navigation leads depends on which extra started the screen. onCreate turns the "navigation",
 * "soruekle", "soruDuzenleme" and "menufiltre" extras into values of the static
 * VeriTutucu.backKontrol and detayKontrol fields, which are shared beyond this activity. The
 * toolbar icon and the back key then read backKontrol: 1 returns to the main screen, 2 just
 * finishes, and 3 asks whether to cancel adding a question. Adding an exam inserts it through
 * DbSinavlarIslemler and reloads the whole list.
 */
package com.project.sorularcepte.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.project.sorularcepte.Adapter.RvSinavlarAdapter;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Sinavlar;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class SinavlarActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ExtendedFloatingActionButton fabSinavEkle;
    private NestedScrollView scrollView;
    private RecyclerView rvSinavlar;


    /**
     * Created in onCreate and used both to read the list and to insert exams.
     */
    private DbYardimcisi dbYardimcisi;

    private AdView bannerSinavlar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sinavlar);

        dbYardimcisi = new DbYardimcisi(this);

        // Because the null check is joined with ||, each block runs whenever its extra is present,
        // whatever its value. The checks run in order, so a later match wins: an intent with both
        // "soruekle" and "soruDuzenleme" ends with backKontrol 2. If no extra is present, the
        // static fields keep whatever value they were last given.
        if (getIntent().getStringExtra("navigation") == "navigation"
                || getIntent().getStringExtra("navigation") != null){
            // detayKontrol is set to 1 only here and in the "menufiltre" block, and every back
            // path below resets it to 0.
            VeriTutucu.backKontrol = 1;
            VeriTutucu.detayKontrol = 1;
        }
        if (getIntent().getStringExtra("soruekle") == "soruekle"
                || getIntent().getStringExtra("soruekle") != null){
            // A value of 3 makes back ask for confirmation before leaving question entry.
            VeriTutucu.backKontrol = 3;
        }
        if (getIntent().getStringExtra("soruDuzenleme") == "soruDuzenleme"
                || getIntent().getStringExtra("soruDuzenleme") != null){
            // A value of 2 makes back only finish, so the activity below this one returns.
            VeriTutucu.backKontrol = 2;
        }
        if (getIntent().getStringExtra("menufiltre") == "menufiltre"
                || getIntent().getStringExtra("menufiltre") != null){
            VeriTutucu.backKontrol = 1;
            VeriTutucu.detayKontrol = 1;
        }

        // init must come first because toolbarAction, recyclerViewAction and the listeners below
        // all use the views it looks up.
        init();
        toolbarAction();
        recyclerViewAction();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Scrolling down hides the add button and scrolling up shows it again.
                if (scrollY > oldScrollY){
                    fabSinavEkle.hide();
                }else{
                    fabSinavEkle.show();
                }

            }
        });

        fabSinavEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

        // This hint appears every time the screen is created.
        CustomToast.showToast(this,"Sınav, ders ve konu adını değiştirmek için" +
                " üzerine basılı tutabilirsiniz",Toast.LENGTH_LONG);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        bannerSinavlar = findViewById(R.id.bannerSinavlar);
        AdRequest bannerSoruEkleIstegi = new AdRequest.Builder().build();
        bannerSinavlar.loadAd(bannerSoruEkleIstegi);

    }


    private void init(){

        ConstraintLayout constraintLayout = findViewById(R.id.activity_sinavlar);

        toolbar = findViewById(R.id.toolbarSinavlar);
        scrollView = findViewById(R.id.nestedScrollSinavlar);
        rvSinavlar = findViewById(R.id.rvSinavlar);
        fabSinavEkle = findViewById(R.id.fabSinavlar);

    }

    /**
     * Uses the platform android.app.AlertDialog, unlike islemIptalDialog, which uses the AndroidX
     * class. Tapping outside the dialog closes it without saving.
     */
    public void openDialog(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SinavlarActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_sinav_ekle,null);
        final EditText editSinavEkle = view.findViewById(R.id.editSinavEkle);
        final Button btnSinavEkle = view.findViewById(R.id.btnSinavEkle);

        alertDialogBuilder.setView(view);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);

        editSinavEkle.setFocusable(true);
        editSinavEkle.setClickable(true);
        // Focus goes to the input so the name can be typed straight away.
        editSinavEkle.requestFocus();



        btnSinavEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed before both the check and the insert, so "  Math " is stored
                // as "Math".
                String sinavAdi = editSinavEkle.getText().toString().trim();
                // The whole condition comes down to the trimmed name being non-empty. A name of
                // only spaces fails, shows the toast and leaves the dialog open for another try.
                if (sinavAdi.length() >= 0 && !sinavAdi.equals("") && !sinavAdi.isEmpty() && sinavAdi != null){
                    DbSinavlarIslemler.sinavEkle(dbYardimcisi,sinavAdi);
                    // Reloading swaps in a new adapter so the new exam appears. The dialog is
                    // dismissed only after the insert and the reload.
                    sinavlariYukle();
                    alertDialog.dismiss();
                }else{
                    CustomToast.showToast(SinavlarActivity.this,"Sınav adını boş bırakmamalısın",Toast.LENGTH_SHORT);
                }
            }
        });

        alertDialog.show();

    }

    private void toolbarAction(){

        toolbar.setTitle("Sınavlar");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If backKontrol is anything other than 1, 2 or 3, tapping the icon does nothing.
                if (VeriTutucu.backKontrol == 1) {
                    startActivity(new Intent(SinavlarActivity.this, AnasayfaActivity.class));
                    finish();
                    overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
                    VeriTutucu.detayKontrol = 0;
                }else if (VeriTutucu.backKontrol == 2){
                    // Only finishes, without starting another activity, so the activity below this
                    // one in the stack reappears.
                    finish();
                    overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);
                    VeriTutucu.detayKontrol = 0;
                }
                else if (VeriTutucu.backKontrol == 3){
                    // detayKontrol is reset right away, even if the user then picks "Hayır" and
                    // stays on this screen.
                    islemIptalDialog();
                    VeriTutucu.detayKontrol = 0;
                }

            }
        });

    }

    private void sinavlariYukle(){

        // Queries the database in full on every call and wraps the result in a new adapter.
        ArrayList<Sinavlar> sinavlarArrayList = DbSinavlarIslemler.sinavlarinTumunuGetir(dbYardimcisi);
        RvSinavlarAdapter rvSinavlarAdapter = new RvSinavlarAdapter(this,sinavlarArrayList);
        rvSinavlar.setAdapter(rvSinavlarAdapter);

    }

    private void recyclerViewAction(){

        rvSinavlar.setHasFixedSize(true);
        rvSinavlar.setLayoutManager(new LinearLayoutManager(this));

        sinavlariYukle();

    }

    @Override
    public void onBackPressed() {

        // Follows the same rules as the toolbar icon; a backKontrol outside 1 to 3 makes the back
        // key do nothing.
        if (VeriTutucu.backKontrol == 1) {
            startActivity(new Intent(SinavlarActivity.this, AnasayfaActivity.class));
            finish();
            overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            VeriTutucu.detayKontrol = 0;
        }else if (VeriTutucu.backKontrol == 2){
            finish();
            overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);
            VeriTutucu.detayKontrol = 0;
        }
        else if (VeriTutucu.backKontrol == 3){
            islemIptalDialog();
            VeriTutucu.detayKontrol = 0;
        }

    }

    /**
     * Asks for confirmation when leaving while backKontrol is 3.
     */
    private void islemIptalDialog(){

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        View viewDialog = getLayoutInflater().inflate(R.layout.custom_dialog,null);
        alertDialogBuilderDialog.setView(viewDialog);

        TextView textView = viewDialog.findViewById(R.id.textViewİcerikDialog);
        textView.setText("Soru ekleme işlemini iptal etmek istiyor musunuz?");

        // Created before the button listeners so they can capture alertDialog.
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilderDialog.create();

        Button btnHayir = viewDialog.findViewById(R.id.buttonHayir);
        Button btnEvet = viewDialog.findViewById(R.id.buttonEvet);

        btnHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });

        btnEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "Evet" finishes this activity and clears the shared VeriTutucu.resim_soru field;
                // "Hayır" above only closes the dialog.
                SinavlarActivity.this.finish();
                VeriTutucu.resim_soru = null;
                alertDialog.dismiss();
                // Applied after finish so the exit uses the back-style animation.
                overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);

            }
        });

        alertDialog.show();

    }

}
