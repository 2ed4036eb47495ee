/*
 * Shows the list of entries stored for the current course id and lets the user add new ones
 * through a small input dialog. onCreate takes the course id from VeriTutucu, then init sets the
 * layout and binds the views, toolbarAction builds the title, and recyclerviewAction fills the
 * list. Each add writes to the database through DbKonularIslemler and then reloads the whole list
 * from it. A floating button opens the dialog and hides while the user scrolls down. A banner ad
 * sits at the bottom of the screen.
 */
package com.project.sorularcepte.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.project.sorularcepte.Adapter.RvKonularAdapter;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Konular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class KonularActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView rvKonular;
    private ExtendedFloatingActionButton fabKonuEkle;
    private NestedScrollView scrollView;
    private AdView bannerKonular;
    private DbYardimcisi dbYardimcisi;
    /**
     * Copied once from VeriTutucu.dersID in onCreate; every later query and insert uses this copy,
     * so a later change to the shared value does not reach this screen.
     */
    private int dersID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

                dbYardimcisi = new DbYardimcisi(KonularActivity.this);
                dersID = VeriTutucu.dersID;

                // init must run first: it calls setContentView and binds the views that the next
                // calls and listeners use, so without it they would be null.
                init();
                toolbarAction();
                recyclerviewAction();
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // A positive scroll delta means the content moves up, so the button hides;
                        // e.g. oldScrollY 120 to scrollY 180 hides it, and 180 back to 150 shows
                        // it. Equal values also show it.
                        if (scrollY > oldScrollY) {
                            fabKonuEkle.hide();
                        } else
                            fabKonuEkle.show();
                    }
                });

                fabKonuEkle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialog();
                    }
                });

        /* ADMOB REKLAM (BANNER) */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The ad view is looked up only here, after init has set the layout. The load is not tied
        // to the empty initialization callback, so nothing waits for it.
        bannerKonular = findViewById(R.id.bannerKonular);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerKonular.loadAd(adRequest);
        /* ADMOB REKLAM (BANNER) */
    }

    private void recyclerviewAction() {
        // Fixed size tells the RecyclerView that its own bounds do not change when the adapter
        // content changes.
        rvKonular.setHasFixedSize(true);
        rvKonular.setLayoutManager(new LinearLayoutManager(KonularActivity.this));
        konulariYukle();
    }

    /**
     * Builds a fresh adapter from a new database query on every call and replaces the old one,
     * which is how the list shows a newly added row.
     */
    private void konulariYukle() {
        ArrayList<Konular> konularListesiDbden = DbKonularIslemler.konulariGetir(dbYardimcisi, dersID);
        RvKonularAdapter rvKonularAdapter = new RvKonularAdapter(KonularActivity.this, konularListesiDbden);

        rvKonular.setAdapter(rvKonularAdapter);
    }

    private void toolbarAction() {
        // The two names are joined as "exam / course" for the toolbar title. Both lookups read the
        // shared VeriTutucu ids directly.
        String sinavAdi = DbSinavlarIslemler.sinavAdiGetir(dbYardimcisi, VeriTutucu.sinavID);
        String dersAdi = DbDerslerIslemler.dersAdiGetir(dbYardimcisi, VeriTutucu.dersID);

        toolbar.setTitle(sinavAdi + " / " + dersAdi);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(KonularActivity.this.getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // overridePendingTransition comes right after finish so the back animation
                // replaces the default exit transition.
                finish();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent because AlertDialog.Builder.setView attaches it to the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_konu_ekle, null);

        EditText editKonuEkle = view.findViewById(R.id.editKonuEkle);
        Button btnKonuEkle = view.findViewById(R.id.btnKonuEkle);

        editKonuEkle.setFocusable(true);
        editKonuEkle.setClickable(true);
        editKonuEkle.requestFocus();

        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Tapping outside cancels the dialog without saving anything.
        alertDialog.setCanceledOnTouchOutside(true);

        btnKonuEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String konuAdi = editKonuEkle.getText().toString().trim();

                // The text is trimmed first, so input of only spaces also counts as empty. In that
                // case only a toast appears and the dialog stays open for another try.
                if(konuAdi.equals("") || konuAdi.isEmpty())
                    CustomToast.showToast(KonularActivity.this, "Konu adını boş bırakmamalısın", Toast.LENGTH_SHORT);
                else {
                    // Insert first, then reload the list from the database, then close the dialog,
                    // so the new row is already visible when the dialog goes away.
                    DbKonularIslemler.konuEkle(dbYardimcisi, konuAdi, dersID);
                    konulariYukle();
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    private void init() {
        // setContentView lives here rather than in onCreate, so the findViewById calls below and
        // the banner lookup later depend on init running first.
        setContentView(R.layout.activity_konular);
        toolbar = findViewById(R.id.toolbarKonular);
        rvKonular = findViewById(R.id.rvKonular);
        fabKonuEkle = findViewById(R.id.fabKonular);
        scrollView = findViewById(R.id.nestedScrollKonular);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen closes directly with the same back animation as the
        // toolbar arrow.
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
