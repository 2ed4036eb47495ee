/*
 * Lists the questions marked as favourite and lets the user search questions from the toolbar.
 * init sets the layout and binds the views, toolbarAction sets up navigation, and
 * recyclerViewAction loads the favourite list from DbFavorilerIslemler. It shows a toast when the
 * stored favourite count is zero. Each change to the search text replaces the adapter with what
 * DbSorularFiltre.soruFiltre returns for the typed text. Leaving by the toolbar or the back button
 * starts AnasayfaActivity and finishes this screen.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.project.sorularcepte.Adapter.RvSorularAdapter;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbSorularFiltre;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class FavorilerActivity extends AppCompatActivity {

    private RecyclerView rvFavoriler;
    private Toolbar toolbar;
    private DbYardimcisi dbYardimcisi;
    private SearchView searchView;
    /**
     * Count read by a separate query in favorileriYukle; only its zero case is used, to show the
     * not-found toast.
     */
    private int favori_adet;
    private AdView bannerFavoriler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dbYardimcisi = new DbYardimcisi(FavorilerActivity.this);

        // init calls setContentView itself, so it must run before any findViewById, including the
        // banner lookup at the end of onCreate.
        init();

        toolbarAction();

        recyclerViewAction();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bannerFavoriler = findViewById(R.id.bannerFavoriler);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerFavoriler.loadAd(adRequest);
    }

    private void init() {
        setContentView(R.layout.activity_favoriler);

        toolbar = findViewById(R.id.toolbarFavoriler);
        rvFavoriler = findViewById(R.id.rvFavoriler);
        searchView = findViewById(R.id.search_favoriler);
    }

    private void toolbarAction() {
        /*--Toolbar'ı ayarlıyoruz--*/
        toolbar.setTitle("Favoriler");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new home screen instead of returning to the caller, then finishes so
                // this screen leaves the back stack.
                Intent intent = new Intent(FavorilerActivity.this, AnasayfaActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favoriler, menu);
        // searchView is reassigned to the action view of the inflated menu item, and the listener
        // is attached to this instance.
        searchView = (SearchView) menu.findItem(R.id.search_favoriler).getActionView();
        searchView.setQueryHint("Arama...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submit itself, since filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filtreSorulariGetir(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the typed text is passed to the query, not the favourite list, and the result replaces
     * the current adapter.
     */
    private void filtreSorulariGetir(String newText) {
        ArrayList<Sorular> sorular = DbSorularFiltre.soruFiltre(dbYardimcisi,newText);
        RvSorularAdapter adapter = new RvSorularAdapter(this, sorular);
        rvFavoriler.setAdapter(adapter);
    }

    private void favorileriYukle() {
        ArrayList<Sorular> favoriler = DbFavorilerIslemler.favoriSoruGetir(dbYardimcisi);
        RvSorularAdapter adapter = new RvSorularAdapter(this, favoriler);
        rvFavoriler.setAdapter(adapter);

        favori_adet = DbFavorilerIslemler.favoriAdetGetir(dbYardimcisi);
        // The list above is installed whatever this count is; the toast only adds a notice when
        // the count is zero.
        if (favori_adet == 0)
            CustomToast.showToast(this, "Soru bulunamadı", Toast.LENGTH_SHORT);
    }

    private void recyclerViewAction() {
        rvFavoriler.setHasFixedSize(true);
        rvFavoriler.setLayoutManager(new LinearLayoutManager(FavorilerActivity.this));

        favorileriYukle();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(FavorilerActivity.this, AnasayfaActivity.class));
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
