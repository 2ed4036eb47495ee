/*
 * Shows one stored note, read-only, and offers menu actions to edit, share or delete it. The note
 * id arrives as the "notID" intent extra; it is read again from the intent by the loader, the edit
 * action and the delete action, each defaulting to 0 when absent. Editing hands the id to
 * NotDuzenleActivity and closes this screen. Deleting asks for confirmation, removes the row, and
 * goes back to NotlarActivity. Back navigation from the toolbar or the system button also starts a
 * new NotlarActivity instead of only finishing. A banner ad is loaded after the views are set up.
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

public class NotDetayActivity extends AppCompatActivity {
    private ConstraintLayout constraintLayout;
    private Toolbar toolbar;
    private TextInputEditText editNotIcerik, editNotEtiket, editNotTarihDetay;
    private AdView bannerNotDetay;

    private DbYardimcisi dbYardimcisi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_detay);

        dbYardimcisi = new DbYardimcisi(NotDetayActivity.this);

        // init binds the views that toolbarAction and dbVeriGetir use, so it must follow
        // setContentView and come before them.
        init();
        toolbarAction();
        dbVeriGetir();
        // Moves the cursor to the end of the loaded text; this needs dbVeriGetir to have filled
        // the fields first.
        editNotIcerik.setSelection(editNotIcerik.getText().length());
        editNotEtiket.setSelection(editNotEtiket.getText().length());

        /* İMLECİN GÖRÜNMEMESİ İÇİN (TEXTEDİT) */
        editNotEtiket.setFocusable(false);
        // Turning off focus and enabled state makes the fields display-only, so no cursor or
        // keyboard appears.
        editNotIcerik.setFocusable(false);
        editNotEtiket.setEnabled(false);
        editNotIcerik.setEnabled(false);

        /* ADMOB REKLAM (BANNER) */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerNotDetay = findViewById(R.id.bannerNotDetay);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerNotDetay.loadAd(adRequest);
        /* ADMOB REKLAM (BANNER) */
    }

    private void dbVeriGetir() {
        // 0 is used when the extra is missing; the query below then runs with id 0.
        int notID = getIntent().getIntExtra("notID", 0);

        Notlar notlar = DbNotlarIslemler.notDetayGetir(dbYardimcisi, notID);

        // Uses the returned object directly, so the fields are filled from whatever notDetayGetir
        // returns for this id.
        editNotIcerik.setText(notlar.getNot_icerik());
        editNotEtiket.setText(notlar.getNot_etiket());
        editNotTarihDetay.setText(notlar.getNot_tarih());
        editNotTarihDetay.setFocusable(false);
        editNotTarihDetay.setEnabled(false);
    }

    private void init() {
        toolbar = findViewById(R.id.toolbarNotDetay);
        editNotEtiket = findViewById(R.id.editNotEtiketDetay);
        editNotIcerik = findViewById(R.id.editNotIcerikDetay);
        editNotTarihDetay = findViewById(R.id.editNotTarihDetay);
        constraintLayout = findViewById(R.id.activity_notDetay);
    }

    private void toolbarAction() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(NotDetayActivity.this.getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the list screen anew and closes this one, so the list is rebuilt when it
                // returns rather than resumed.
                Intent intent = new Intent(NotDetayActivity.this, NotlarActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_not_detay, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.not_duzenle:
                // The same id is forwarded so the edit screen loads the same note. This screen
                // finishes afterwards, and the edit screen later opens a new detail screen itself.
                int notID = getIntent().getIntExtra("notID", 0);
                Intent intent = new Intent(NotDetayActivity.this, NotDuzenleActivity.class);
                intent.putExtra("notID", notID);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
                break;

            case R.id.not_paylas:
                notPaylas();
                break;

            case R.id.not_sil:
                silDialog();
                break;
        }
        // All cases fall through to super, so its return value decides whether the selection
        // counts as handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose text is "Başlık: <label>\nNot: <content>",
     * taken from the current field values. It is wrapped in a chooser with no title and run on a
     * new thread.
     */
    private void notPaylas() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String baslik = editNotEtiket.getText().toString();
                String not = editNotIcerik.getText().toString();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Başlık: " + baslik + "\nNot: " + not);
                intent.setType("text/plain");

                Intent chooser = Intent.createChooser(intent, null);
                startActivity(chooser);
            }
        }).start();
    }

    /**
     * Fills the shared custom_dialog layout with a confirmation text and wires its two buttons.
     * "Hayır" only closes the dialog, while "Evet" deletes the note and leaves this screen.
     */
    private void silDialog() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NotDetayActivity.this);
            View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);

            builder.setView(view);
            TextView textViewDialog = view.findViewById(R.id.textViewİcerikDialog);
            textViewDialog.setText("Notu silmek istediğinizden emin misiniz?");
            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            Button buttonHayir = view.findViewById(R.id.buttonHayir);
            Button buttonEvet = view.findViewById(R.id.buttonEvet);

            buttonHayir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The catch below covers only building and showing the dialog; an exception thrown in
            // this handler at click time happens later, outside that try.
            buttonEvet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int notID = getIntent().getIntExtra("notID", 0);
                    // The id is read again from the intent at click time, using the same default
                    // of 0, and the row is deleted before leaving.
                    DbNotlarIslemler.notSil(dbYardimcisi, notID);

                    // The list screen is started fresh so that it no longer shows the deleted
                    // note.
                    Intent intent = new Intent(NotDetayActivity.this, NotlarActivity.class);
                    startActivity(intent);
                    finish();

                    overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
                }
            });
            dialog.show();
        } catch (Exception e) {
            CustomToast.showToast(NotDetayActivity.this, "Not silinirken hata oluştu", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(NotDetayActivity.this, NotlarActivity.class));
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
