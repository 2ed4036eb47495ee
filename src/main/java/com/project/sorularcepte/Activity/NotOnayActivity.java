/*
 * Lets the user write a note with a label and a body, then saves it with a timestamp and returns
 * to the notes list. The toolbar's confirm menu item checks both fields. islemOnay then formats
 * the current date and time as text, stores the note through DbNotlarIslemler and opens
 * NotlarActivity with a "noteklendi" extra so that screen can report success. The back key and the
 * toolbar navigation icon both go through showDialog, so leaving always asks for confirmation
 * first. A banner ad is requested once the layout is set.
 */
package com.project.sorularcepte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputEditText;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Database.DbNotlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotOnayActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * editNotEtiket holds the note label and editNotIcerik its body; both are looked up in init
     * and read again at save time.
     */
    private TextInputEditText editNotEtiket, editNotIcerik;

    /**
     * Created in onCreate and handed to DbNotlarIslemler.notEkle when the note is saved.
     */
    private DbYardimcisi dbYardimcisi;

    private AdView bannerNotOnay;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_ekle);

        dbYardimcisi = new DbYardimcisi(this);

        // init has to run before toolbarAction and the setSelection calls, because both use the
        // views it looks up; without it they would get null fields.
        init();
        toolbarAction();

        // Puts the cursor after any text already in the fields; with empty fields the position is
        // 0.
        editNotIcerik.setSelection(editNotIcerik.getText().length());
        editNotEtiket.setSelection(editNotEtiket.getText().length());

        // The listener does nothing, and the banner request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        bannerNotOnay = findViewById(R.id.bannerNotEkle);
        AdRequest bannerNotOnayIstegi = new AdRequest.Builder().build();
        bannerNotOnay.loadAd(bannerNotOnayIstegi);

    }

    private void init(){

        toolbar = findViewById(R.id.toolbarNotOnay);
        editNotEtiket = findViewById(R.id.editNotEtiketOnay);
        editNotIcerik = findViewById(R.id.editNotIcerik);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        // Supplies the not_onay item that onOptionsItemSelected treats as the save action.
        menuInflater.inflate(R.menu.menu_not_onay,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){
            case R.id.not_onay:
                String not_etiket = editNotEtiket.getText().toString();
                String not_icerik = editNotIcerik.getText().toString();

                // The blank check trims, so a label made only of spaces is rejected, but islemOnay
                // reads the fields again and saves them untrimmed.
                if (not_etiket.trim().isEmpty() || not_icerik.trim().isEmpty()){
                    CustomToast.showToast(this,"Boş alanları lütfen doldurunuz",Toast.LENGTH_SHORT);
                }else{
                    islemOnay();
                }

                break;
        }


        // Every item, not_onay included, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the timestamp, inserts the note and moves to the list. Any exception inside the try
     * shows an error toast and leaves the user on this screen with their text still in place.
     */
    private void islemOnay(){

        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH-mm");
            String date = simpleDateFormat.format(new Date());
            String time = simpleTimeFormat.format(new Date());
            // Both strings are split on "-" so their parts can be joined again with other
            // separators.
            String[] splitTime = time.split("-");
            String[] splitDate = date.split("-");
            String combinedDateTime = "";

            // "dd.MM.yyyy HH:mm"
            for (byte i=0;i<splitDate.length;i++) {

                // Each date part gets a trailing dot. On the last part that dot is cut and a space
                // is added, so the parts dd, MM and yyyy end up as "dd.MM.yyyy ".
                combinedDateTime += splitDate[i] + ".";
                if (i == splitDate.length-1){
                    combinedDateTime = combinedDateTime.substring(0,combinedDateTime.length()-1);
                    combinedDateTime += " ";
                }

            }

            for (byte i=0;i<splitTime.length;i++){

                // Time follows the same pattern: "14-30" splits into "14" and "30", builds
                // "14:30:", and the last step drops the colon, appending "14:30" after the space.
                combinedDateTime += splitTime[i] + ":";
                if (i == splitTime.length-1){
                    combinedDateTime = combinedDateTime.substring(0,combinedDateTime.length()-1);
                }

            }

            String not_etiket = editNotEtiket.getText().toString();
            String not_icerik = editNotIcerik.getText().toString();

            DbNotlarIslemler.notEkle(dbYardimcisi,not_etiket,not_icerik,combinedDateTime);

            Intent in = new Intent(this,NotlarActivity.class);
            // NotlarActivity shows its success toast only when this extra equals "OK".
            in.putExtra("noteklendi","OK");
            // If a NotlarActivity is already in the back stack, the activities above it are
            // cleared. finish then removes this editor as well.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
            // Called after startActivity and finish so the back-style animation applies to this
            // transition.
            overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);

        }catch (Exception e){
            CustomToast.showToast(this,"Not eklenirken hata oluştu",Toast.LENGTH_SHORT);
        }

    }

    private void toolbarAction(){

        setSupportActionBar(toolbar);
        // The navigation icon asks for confirmation instead of leaving at once, just like the back
        // key.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly; it opens the same cancel dialog.
        showDialog();
    }

    /**
     * Builds a confirmation dialog from custom_dialog. "Hayır" only dismisses it. "Evet" opens
     * NotlarActivity without the "noteklendi" extra, so no success toast appears, and finishes
     * this screen, discarding the unsaved text.
     */
    private void showDialog(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotOnayActivity.this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog,null);
        alertDialogBuilder.setView(view);
        // The dialog is created before the button listeners so their closures can capture
        // alertDialog.
        AlertDialog alertDialog = alertDialogBuilder.create();

        TextView textView = view.findViewById(R.id.textViewİcerikDialog);
        textView.setText("Not ekleme işlemini iptal etmek istiyor musunuz?");

        Button btnHayir = view.findViewById(R.id.buttonHayir);
        Button btnEvet = view.findViewById(R.id.buttonEvet);

        btnHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });

        btnEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(NotOnayActivity.this,NotlarActivity.class));
                finish();
                alertDialog.dismiss();
                overridePendingTransition(R.anim.anim_geri_in,R.anim.anim_geri_out);

            }
        });

        alertDialog.show();

    }
}
