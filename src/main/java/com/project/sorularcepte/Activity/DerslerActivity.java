/*
 * Shows the lessons of one exam in a list and lets the user add new ones. onCreate reads the exam
 * id from the launching intent, binds the views, sets up the toolbar and list, then wires the
 * scroll and button listeners and loads a banner ad. The floating button opens a dialog whose
 * button writes the trimmed name to the database through DbDerslerIslemler and reloads the whole
 * list, so a newly added lesson shows at once.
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
import com.project.sorularcepte.Adapter.RvDerslerAdapter;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Dersler;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class DerslerActivity extends AppCompatActivity {

    /**
     * Database helper created once in onCreate and passed to every static query helper this screen
     * calls.
     */
    private DbYardimcisi dbYardimcisi;
    private RecyclerView rvDersler;
    private ExtendedFloatingActionButton fabDersEkle;
    private Toolbar toolbar;
    /**
     * Exam id from the intent extra "sinavID", or 0 when the extra is missing; used both to load
     * and to add lessons.
     */
    private int sinavID;
    private NestedScrollView scrollView;
    private AdView bannerDersler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dersler);

        dbYardimcisi = new DbYardimcisi(DerslerActivity.this);

        sinavID = getIntent().getIntExtra("sinavID", 0);

        // init must run first, because the toolbar, the list and the listeners below all use the
        // views it looks up.
        init();

        toolbarAction();

        recyclerViewAction();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down, where scrollY is greater than the previous offset, hides the add
                // button; scrolling up or equal offsets show it again. For example 120 to 180
                // hides it and 180 to 90 shows it.
                if (scrollY > oldScrollY) {
                    fabDersEkle.hide();

                } else {
                    fabDersEkle.show();
                }
            }
        });

        fabDersEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

        // The completion callback is empty, and the banner request below is made right away
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bannerDersler = findViewById(R.id.bannerDersler);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerDersler.loadAd(adRequest);
    }

    private void init() {
        scrollView = findViewById(R.id.nestedScrollDersler);
        toolbar = findViewById(R.id.toolbarDersler);
        fabDersEkle = findViewById(R.id.fabDersler);
        rvDersler = findViewById(R.id.rvDersler);
    }

    /**
     * Queries all lessons for sinavID and installs a new adapter over the fresh list, so each call
     * replaces the previous adapter rather than updating it.
     */
    private void dersleriYukle() {
        ArrayList<Dersler> dersler = DbDerslerIslemler.derslerinTumunuGetir(dbYardimcisi, sinavID);
        RvDerslerAdapter adapter = new RvDerslerAdapter(this, dersler);
        rvDersler.setAdapter(adapter);
    }

    private void recyclerViewAction() {
        rvDersler.setHasFixedSize(true);
        rvDersler.setLayoutManager(new LinearLayoutManager(DerslerActivity.this));

        dersleriYukle();
    }

    /**
     * The exam name comes from the static VeriTutucu.sinavID. The title is set before
     * setSupportActionBar so the action bar keeps it instead of the activity title.
     */
    private void toolbarAction() {
        /*--Toolbar'ı ayarlıyoruz--*/
        toolbar.setTitle(DbSinavlarIslemler.sinavAdiGetir(dbYardimcisi, VeriTutucu.sinavID));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so the back animations replace the default exit transition;
                // onBackPressed uses the same pair.
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    public void openDialog() {
        /*--Dersi eklemek için alert dialog açıyoruz--*/
        AlertDialog.Builder alert = new AlertDialog.Builder(DerslerActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_ders_ekle, null);
        final EditText editTextDers = mView.findViewById(R.id.editDersEkle);
        Button btnDersEkle = mView.findViewById(R.id.btnDersEkle);
        alert.setView(mView);

        // The dialog is created before the button listener so the listener can dismiss it after a
        // successful add. Touching outside cancels it without saving.
        final AlertDialog alertDialog = alert.create();
        alertDialog.setCanceledOnTouchOutside(true);

        editTextDers.setFocusable(true);
        editTextDers.setClickable(true);
        editTextDers.requestFocus();

        // The trimmed input must not be empty. For example "  Fizik " is stored as "Fizik", while
        // "   " shows a toast and leaves the dialog open.
        btnDersEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*--Eklenecek dersi alıyoruz--*/
                String dersAdi = editTextDers.getText().toString().trim();

                /*--Ders adı boş mu diye kontrol ediyoruz--*/
                if (dersAdi.length() >= 0 && !dersAdi.equals("") && !dersAdi.isEmpty() && dersAdi != null) {
                    /*--Ders ekliyoruz--*/
                    DbDerslerIslemler.dersEkle(dbYardimcisi, dersAdi, sinavID);
                    // The list reloads before the dismiss, so it already shows the new lesson when
                    // the dialog closes.
                    dersleriYukle();
                    alertDialog.dismiss();

                } else
                    CustomToast.showToast(DerslerActivity.this, "Ders adını boş bırakmamalısın", Toast.LENGTH_SHORT);
            }
        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
