/*
 * Lets the user edit the label and content of one stored note and save them with a new timestamp.
 * onCreate loads the note named by the "notID" extra into notDetay and the two fields. Saving
 * checks that neither field is blank, asks for confirmation, then islemOnay writes the changes and
 * opens a new NotDetayActivity for the same id. The close icon and the back button both go through
 * iptalDialog, which throws away the edits and returns to the detail screen. Each path finishes
 * this screen after starting the next one.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputEditText;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Notlar;
import com.project.sorularcepte.Database.DbNotlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotDuzenleActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ConstraintLayout constraintLayout;
    /**
     * Holds the note loaded in dbVeriGetir; islemOnay takes the id to update from it, so loading
     * must happen before any save.
     */
    private Notlar notDetay;
    private TextInputEditText editNotIcerik, editNotEtiket;
    private AdView bannerNotDuzenle;

    private DbYardimcisi dbYardimcisi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_duzenle);

        dbYardimcisi = new DbYardimcisi(NotDuzenleActivity.this);

        init();
        toolbarAction();
        // Loads the note after init binds the fields; the setSelection calls that follow then put
        // the cursor at the end of the loaded text.
        dbVeriGetir();
        editNotIcerik.setSelection(editNotIcerik.getText().length());
        editNotEtiket.setSelection(editNotEtiket.getText().length());

        /* ADMOB REKLAM (BANNER) */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerNotDuzenle = findViewById(R.id.bannerNotDuzenle);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerNotDuzenle.loadAd(adRequest);
        /* ADMOB REKLAM (BANNER) */
    }

    private void init() {
        toolbar = findViewById(R.id.toolbarNotDuzenle);
        editNotEtiket = findViewById(R.id.editNotEtiketDuzenle);
        editNotIcerik = findViewById(R.id.editNotIcerikDuzenle);
        constraintLayout = findViewById(R.id.activity_notDuzenle);
    }

    private void dbVeriGetir() {
        // 0 is used when the extra is missing.
        int notID = getIntent().getIntExtra("notID", 0);

        notDetay = DbNotlarIslemler.notDetayGetir(dbYardimcisi, notID);

        editNotIcerik.setText(notDetay.getNot_icerik());
        editNotEtiket.setText(notDetay.getNot_etiket());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_not_duzenle, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void toolbarAction() {
        setSupportActionBar(toolbar);
        // A close icon instead of a back arrow: tapping it asks whether to discard the edits
        // rather than leaving at once.
        toolbar.setNavigationIcon(NotDuzenleActivity.this.getResources().getDrawable(R.drawable.close_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iptalDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuNotDuzenleKaydet) {
            String etiket = editNotEtiket.getText().toString();
            String icerik = editNotIcerik.getText().toString();

            // Only blank-after-trim is rejected, with a toast, e.g. a label of "   " fails. The
            // values stored later are the untrimmed text.
            if (etiket.trim().isEmpty() || icerik.trim().isEmpty())
                CustomToast.showToast(NotDuzenleActivity.this, "Lütfen boş alanları doldurunuz", Toast.LENGTH_SHORT);
            else
                onayDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the timestamp, updates the note row by its id, then replaces this screen with a new
     * detail screen. Any exception in these steps shows a toast and leaves the user on the edit
     * screen.
     */
    private void islemOnay() {
        try {
            String tarih = "";
            final SimpleDateFormat tarihFormat = new SimpleDateFormat("dd-MM-yyyy");
            final SimpleDateFormat saatFormat = new SimpleDateFormat("HH-mm");

            String date = tarihFormat.format(new Date());     //tarih
            String time = saatFormat.format(new Date());      //saat

            // Splitting on "-" gives three date parts from "dd-MM-yyyy" and two time parts from
            // "HH-mm"; the loops below rely on these counts.
            String[] saatArray = time.split("-");
            String[] tarihArray = date.split("-");

            for (byte i = 0; i < 3; i++)
                tarih += tarihArray[i] + ".";

            // Cuts the trailing dot left by the loop, so the date becomes dd.MM.yyyy, and a space
            // separates it from the time.
            tarih = tarih.substring(0, tarih.length() - 1);
            tarih += " ";

            for (byte i = 0; i < 2; i++)
                tarih += saatArray[i] + ":";

            // Cuts the trailing colon, e.g. time "09-45" gives "09:45:" and then "09:45". The
            // final form is "dd.MM.yyyy HH:mm".
            tarih = tarih.substring(0, tarih.length() - 1);

            String not_icerik = editNotIcerik.getText().toString();
            String not_etiket = editNotEtiket.getText().toString();

            // The id comes from the note loaded at startup, not from the intent again.
            int not_id = notDetay.getNot_id();
            DbNotlarIslemler.notGuncelle(dbYardimcisi, not_id, not_etiket, not_icerik, tarih);

            // A new detail screen is opened with the same id so it shows the saved values; this
            // one finishes behind it.
            Intent intent = new Intent(NotDuzenleActivity.this, NotDetayActivity.class);
            intent.putExtra("notID", not_id);
            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);

        } catch (Exception e) {
            CustomToast.showToast(NotDuzenleActivity.this, "Bir hata ile karşılaşıldı", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once; it goes through the same discard confirmation as the close
        // icon.
        iptalDialog();
    }

    private void onayDialog() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NotDuzenleActivity.this);
            View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);

            builder.setView(view);
            TextView textViewDialog = view.findViewById(R.id.textViewİcerikDialog);
            textViewDialog.setText("Düzenlemeleri onaylıyor musunuz?");
            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            Button buttonHayir = view.findViewById(R.id.buttonHayir);
            Button buttonEvet = view.findViewById(R.id.buttonEvet);

            buttonHayir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonEvet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves first and then dismisses. islemOnay already finishes the activity on
                    // success, and on failure the dialog still closes after the toast.
                    islemOnay();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            CustomToast.showToast(NotDuzenleActivity.this, "Not düzenlenirken hata oluştu", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same custom_dialog layout as the save confirmation. "Evet" reopens the detail screen with
     * the intent's id, so nothing typed here is saved, while "Hayır" keeps editing.
     */
    private void iptalDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NotDuzenleActivity.this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);

        builder.setView(view);
        TextView textViewDialog = view.findViewById(R.id.textViewİcerikDialog);
        textViewDialog.setText("Düzenlemeden çıkmak istiyor musunuz? Not: Yaptığınız değişiklikler iptal edilecektir.");
        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        Button buttonHayir = view.findViewById(R.id.buttonHayir);
        Button buttonEvet = view.findViewById(R.id.buttonEvet);

        buttonHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int notID = getIntent().getIntExtra("notID", 0);

                Intent intent = new Intent(NotDuzenleActivity.this, NotDetayActivity.class);
                intent.putExtra("notID", notID);
                startActivity(intent);
                finish();

                // Dismissing after finish still runs, so the dialog window closes along with the
                // activity.
                dialog.dismiss();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
        dialog.show();
    }
}
