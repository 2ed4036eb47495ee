/*
 * Shows every saved note in a RecyclerView, loaded from the database once in onCreate. A floating
 * button opens NotOnayActivity and closes this screen. The editor returns by starting a new
 * instance, which reloads the list. Toasts report an empty list, or a successful insert when the
 * screen is started with "noteklendi" set to "OK". Both the back key and the toolbar icon go to
 * AnasayfaActivity.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.project.sorularcepte.Adapter.RvNotlarAdapter;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Notlar;
import com.project.sorularcepte.Database.DbNotlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;
import java.util.Objects;

public class NotlarActivity extends AppCompatActivity {

    private NestedScrollView scrollView;
    private RecyclerView rvNotlar;
    private Toolbar toolbar;
    private ExtendedFloatingActionButton fabNotlar;

    private DbYardimcisi dbYardimcisi;

    /**
     * Assigned by notlariYukle and null until recyclerViewAction has run.
     */
    private ArrayList<Notlar> notlarArrayList;

    private AdView bannerNotlar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notlar);

        dbYardimcisi = new DbYardimcisi(this);

        init();
        toolbarAction();
        // Must come before the size check below, which reads the notlarArrayList that notlariYukle
        // assigns.
        recyclerViewAction();

        fabNotlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(NotlarActivity.this,NotOnayActivity.class);
                startActivity(in);
                // This screen is finished rather than kept under the editor; the editor comes back
                // by starting a new NotlarActivity.
                finish();
                overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Scrolling down (for example 120 > 80) hides the button; scrolling up or staying put
                // shows it.
                if (scrollY > oldScrollY){
                    fabNotlar.hide();
                }else{
                    fabNotlar.show();

                }

            }
        });

        // An empty database gives a size of 0, which only triggers a hint toast; the list is still
        // shown with no rows.
        if (notlarArrayList.size() == 0){
            CustomToast.showToast(this,"Herhangi bir not bulunamadı ",Toast.LENGTH_SHORT);
        }

        // Objects.equals accepts a missing extra (null) without throwing, and only the exact value
        // "OK" shows the toast.
        if (Objects.equals(getIntent().getStringExtra("noteklendi"), "OK")) {
            CustomToast.showToast(this,"Başarıyla eklendi",Toast.LENGTH_SHORT);
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        bannerNotlar = findViewById(R.id.bannerNotlar);
        AdRequest bannerNotlarIstegi = new AdRequest.Builder().build();
        bannerNotlar.loadAd(bannerNotlarIstegi);

    }

    private void init(){

        rvNotlar = findViewById(R.id.rvNotlar);
        scrollView = findViewById(R.id.scroolViewNotlar);
        toolbar = findViewById(R.id.toolbarNotlar);
        fabNotlar = findViewById(R.id.fabNotlar);

    }

    private void notlariYukle(){

        // Every call builds a new adapter from a fresh query instead of updating the existing one.
        notlarArrayList = DbNotlarIslemler.notlarinTumunuGetir(dbYardimcisi);

        RvNotlarAdapter rvAdapter = new RvNotlarAdapter(NotlarActivity.this,notlarArrayList);
        rvNotlar.setAdapter(rvAdapter);

    }

    private void recyclerViewAction(){

        // Set before the layout manager and the data are attached.
        rvNotlar.setHasFixedSize(true);
        rvNotlar.setLayoutManager(new LinearLayoutManager(this));

        notlariYukle();

    }

    private void toolbarAction(){

        toolbar.setTitle("Notlar");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a new main screen rather than returning to an earlier one, and finishes
                // this one.
                startActivity(new Intent(NotlarActivity.this,AnasayfaActivity.class));
                finish();
                overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Does the same as the toolbar navigation icon.
        startActivity(new Intent(NotlarActivity.this,AnasayfaActivity.class));
        finish();
        overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);
    }
}
