/*
 * Shows a filtered list of questions, either solved, unsolved or those of one topic, depending on
 * which extra started the screen. The user can narrow the list by text search. A topic search
 * queries the database by topic. The other cases keep only the search hits whose ids appear in
 * yuklenenList, the list loaded at start.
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
import com.project.sorularcepte.Database.DbSorularFiltre;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class FiltreSonucActivity extends AppCompatActivity {

    private DbYardimcisi dbYardimcisi;
    private RecyclerView rvFiltre;
    private Toolbar toolbar;
    /**
     * Set only when the screen is opened with "konu_id". Otherwise it keeps its default of 0, and
     * searches keep to yuklenenList.
     */
    private int konu_id;
    /** The questions listed when the screen opened. */
    private ArrayList<Sorular> yuklenenList = new ArrayList<>();
    private AdView bannerFiltreSonuc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dbYardimcisi = new DbYardimcisi(FiltreSonucActivity.this);

        init();

        // Loading runs before toolbarAction, so the title chosen in sorulariYukle is on the
        // toolbar before setSupportActionBar and is kept as the action bar title.
        recyclerViewAction();

        toolbarAction();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bannerFiltreSonuc = findViewById(R.id.bannerFiltreSonuc);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerFiltreSonuc.loadAd(adRequest);
    }

    private void init() {
        setContentView(R.layout.activity_filter_sonuc);

        rvFiltre = findViewById(R.id.rvFiltreSonuc);
        toolbar = findViewById(R.id.toolbarFiltreSonuc);
    }

    private void toolbarAction() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filtre_sonuc, menu);
        // Each text change runs a search limited to konu_id, or to the solved or unsolved list, and
        // the result replaces the current list.
        SearchView searchView = (SearchView) menu.findItem(R.id.search_filtreSonuc).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView; the list is already filtered on
                // every text change.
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

    private void recyclerViewAction() {
        rvFiltre.setHasFixedSize(true);
        rvFiltre.setLayoutManager(new LinearLayoutManager(FiltreSonucActivity.this));

        sorulariYukle();
    }

    private void sorulariYukle() {
        Intent intent = getIntent();
        ArrayList<Sorular> filtreList = new ArrayList<>();

        // Extras are checked in the order cozumlu, cozumsuz, konu_id, and any value other than -1
        // selects that branch, so cozumlu wins when it is set with konu_id. The argument 1 asks
        // cozumluCozumsuzSoruGetir for solved questions and 0 for unsolved ones.
        if (intent.getIntExtra("cozumlu", -1) != -1) {
            toolbar.setTitle("Çözümlü Sorular");
            filtreList = DbSorularFiltre.cozumluCozumsuzSoruGetir(dbYardimcisi, 1);

            if (filtreList.size() <= 0)
                CustomToast.showToast(FiltreSonucActivity.this, "Herhangi bir soru bulunamadı", Toast.LENGTH_SHORT);

        } else if (intent.getIntExtra("cozumsuz", -1) != -1) {
            toolbar.setTitle("Çözümsüz Sorular");
            filtreList = DbSorularFiltre.cozumluCozumsuzSoruGetir(dbYardimcisi, 0);

            if (filtreList.size() <= 0)
                CustomToast.showToast(FiltreSonucActivity.this, "Herhangi bir soru bulunamadı", Toast.LENGTH_SHORT);

        } else if (intent.getIntExtra("konu_id", -1) != -1) {
            // A konu_id extra of 0 passes the check but leaves konu_id at 0, so later searches
            // take the id-matching branch. Unlike the other two branches, an empty topic list
            // shows no toast.
            konu_id = intent.getIntExtra("konu_id", -1);
            filtreList = DbSorularFiltre.sorulariGetirFiltre(dbYardimcisi, konu_id);
        }
        // When no extra matches, filtreList stays empty, so the screen starts blank and every
        // later search also shows nothing.
        yuklenenList = filtreList;
        RvSorularAdapter adapter = new RvSorularAdapter(FiltreSonucActivity.this, filtreList);
        rvFiltre.setAdapter(adapter);
    }

    private void filtreSorulariGetir(String sorgu) {
        ArrayList<Sorular> filtreList;
        // Only a topic screen sets konu_id, so the solved and unsolved screens fall to the else
        // branch.
        if (konu_id != 0) {
            filtreList = DbSorularFiltre.soruFiltre(dbYardimcisi, sorgu, konu_id);
        } else {
            filtreList = new ArrayList<>();
            // Keeps each search hit whose id appears in yuklenenList, in search order. For
            // example, hits with ids 3, 5 and 8 against a loaded list of 5, 8 and 9 show 5 and 8.
            // A hit is added once per matching loaded entry, and the work grows with the number of
            // hits times the size of the loaded list.
            for (Sorular soru : DbSorularFiltre.soruFiltre(dbYardimcisi, sorgu)) {
                for (Sorular yuklenen : yuklenenList) {
                    if (yuklenen.getSoru_id() == soru.getSoru_id())
                        filtreList.add(soru);
                }
            }
        }
        // A new adapter replaces the previous one on each text change, so clearing the query shows
        // the full search result again.
        RvSorularAdapter adapter = new RvSorularAdapter(FiltreSonucActivity.this, filtreList);
        rvFiltre.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the back animations replace the default exit transition.
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
