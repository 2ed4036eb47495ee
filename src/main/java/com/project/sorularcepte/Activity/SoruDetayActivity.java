/*
 * Shows one stored question, chosen by VeriTutucu.soruID, with read-only text fields, a zoomable
 * question image and a floating button that either adds a solution image through the cropper or
 * shows the stored one. onCreate builds the views, loads the question row, its image row and its
 * exam, course and topic names through the Db* helpers, and copies the image bytes and image id
 * into VeriTutucu so the viewer, share and delete code can read them later. The options menu
 * toggles the favourite flag, opens the edit screen, deletes after confirmation, or shares image
 * and text combinations through files written by getLocalUri. Both back paths clear the VeriTutucu
 * selection and filter values. A finished crop is saved as the solution and the activity restarts
 * itself to reload.
 */
package com.project.sorularcepte.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbResimlerIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.Picture.ResimCompress;
import com.project.sorularcepte.Picture.ResimDonusturucu;
import com.project.sorularcepte.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class SoruDetayActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextInputEditText editDersKonuDetay, editAciklamaDetay, editEtiketdetay;
    private PhotoView photoViewSoru;
    private ExtendedFloatingActionButton fabCozum;
    private DbYardimcisi dbYardimcisi;
    private AdView bannerSoruDetay;
    private ConstraintLayout constraintLayout;
    /**
     * resimID is the image row that holds both the question image and its solution, and it is used
     * for loading, saving and deleting; favori_durum 1 means favourite, and any other value is
     * treated as not favourite.
     */
    private int resimID,favori_id,favori_durum;
    /**
     * Null means no solution is stored, which gives the "Çözüm Ekle" label in fabIsimDegistir; a
     * non-null array gives the "Çözüm Göster" label and is what cozumGosterDialog displays.
     */
    private byte[] resimCozum = null;
    private NestedScrollView scrollView;
    /**
     * The activity itself, kept in a field so anonymous listeners can build Intents without
     * qualifying this.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dbYardimcisi = new DbYardimcisi(this);
        // Order matters: init calls setContentView and looks up the views that toolbarAction and
        // dbVeriGetir use, and fabIsimDegistir needs resimCozum, which only dbVeriGetir fills.
        init();
        toolbarAction();
        dbVeriGetir();
        // The label is set once per creation; after a solution is saved, onActivityResult restarts
        // the activity so this line runs again with the new bytes.
        fabIsimDegistir(resimCozum);


        // The completion listener is empty, and the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bannerSoruDetay = findViewById(R.id.bannerSoruDetay);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerSoruDetay.loadAd(adRequest);

        // The cropper started from this listener reports back to onActivityResult, which stores
        // the crop as this question's solution.
        fabCozum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fabCozum.getText()=="Çözüm Ekle")
                    CropImage.activity().start(SoruDetayActivity.this);
                else
                    cozumGosterDialog(resimCozum);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // An unchanged position falls into the else branch, so any move that is not
                // downward shows the button again.
                if (scrollY > oldScrollY) {                      // Scroll downwards
                    fabCozum.hide();                             // Hide the Extended FAB
                } else
                    fabCozum.show();                             // Show the FAB
            }
        });

        // Objects.equals tolerates a missing extra: getStringExtra then gives null and no toast
        // appears; only the exact value "OK" shows it.
        if(Objects.equals(getIntent().getStringExtra("duzenlendi"), "OK"))
            CustomToast.showToast(SoruDetayActivity.this,"Soru başarıyla düzenlendi",Toast.LENGTH_SHORT);

        photoViewSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(SoruDetayActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.dialog_cozum_goster);
                PhotoView photoView = dialog.findViewById(R.id.photoViewSoruDetayCozum);
                // Decodes the bytes that dbVeriGetir published to VeriTutucu.resim_soru on every
                // tap, and reuses the dialog_cozum_goster layout that the solution viewer also
                // uses.
                photoView.setImageBitmap(ResimDonusturucu.getBitmap(VeriTutucu.resim_soru));
                dialog.show();
            }
        });
    }

    private void init() {
        // setContentView runs first so that every findViewById below looks in activity_soru_detay.
        setContentView(R.layout.activity_soru_detay);
        toolbar = findViewById(R.id.toolbarSoruDetay);
        editDersKonuDetay = this.findViewById(R.id.editDersKonuDetay);
        editAciklamaDetay = this.findViewById(R.id.editAciklamaDetay);
        photoViewSoru = this.findViewById(R.id.photoViewSoruDetay);
        fabCozum = this.findViewById(R.id.fabSoruDetay);
        editEtiketdetay = this.findViewById(R.id.editEtiketDetay);
        scrollView = this.findViewById(R.id.scroolSoruDetay);
        constraintLayout=this.findViewById(R.id.activity_soruDetay);
    }


    private void dbVeriGetir() {
        // The question is picked by the id the caller left in VeriTutucu.soruID; every other
        // lookup in this method hangs off the returned row.
        Sorular sorular = DbSorularIslemler.soruDetayGetir(dbYardimcisi, VeriTutucu.soruID);
        resimID = sorular.getResim_id();
        // The solution and the question image come from the same image row resimID, fetched by two
        // separate calls.
        resimCozum = DbResimlerIslemler.cozumResimiGetir(dbYardimcisi, resimID);
        favori_id=sorular.getFavori_id();
        favori_durum=DbFavorilerIslemler.favoriDurumGetir(dbYardimcisi,favori_id);
        byte[] soru_resim = DbResimlerIslemler.soruResimiGetir(dbYardimcisi, resimID);

        int dersID = sorular.getDers_id();
        int konuID = sorular.getKonu_id();
        int sinavID=sorular.getSinav_id();

        String dersAd = DbDerslerIslemler.dersAdiGetir(dbYardimcisi, dersID);
        String konuAd = DbKonularIslemler.konuAdiGetir(dbYardimcisi, konuID);
        String sinavAd =DbSinavlarIslemler.sinavAdiGetir(dbYardimcisi,sinavID);

        Bitmap bitmap = ResimDonusturucu.getBitmap(soru_resim);
        photoViewSoru.setImageBitmap(bitmap);


        editAciklamaDetay.setText(sorular.getAciklama());
        // Joins the names as exam / course / topic, so names A, B and C show as "A / B / C".
        editDersKonuDetay.setText(sinavAd + " / " + dersAd + " / " + konuAd);
        editEtiketdetay.setText(sorular.getEtiket());

        // Publishing these values lets the full-screen viewer, the share handler and the delete
        // dialog use them without querying the database again; the back paths reset them.
        VeriTutucu.resim_soru = soru_resim;
        VeriTutucu.resimID = resimID;
        VeriTutucu.resim_cozum = resimCozum;

        // Making the fields both non-focusable and disabled keeps them display-only, so no
        // keyboard opens and no text can be edited.
        editEtiketdetay.setFocusable(false);
        editDersKonuDetay.setFocusable(false);
        editAciklamaDetay.setFocusable(false);


        editEtiketdetay.setEnabled(false);
        editDersKonuDetay.setEnabled(false);
        editAciklamaDetay.setEnabled(false);


    }

    /**
     * The parameter hides the field of the same name; the caller passes the field. The full-screen
     * theme without a title bar gives the PhotoView the whole screen for zooming.
     */
    private void cozumGosterDialog(byte[] resimCozum) {
        Dialog dialog = new Dialog(SoruDetayActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_cozum_goster);

        PhotoView photoView = dialog.findViewById(R.id.photoViewSoruDetayCozum);
        photoView.setImageBitmap(ResimDonusturucu.getBitmap(resimCozum));

        dialog.show();
    }

    private void toolbarAction() {
        toolbar.setTitle("Soru Detayı");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as onBackPressed, so both ways of leaving leave VeriTutucu in the
                // same cleared state.
                VeriTutucu.soruID = 0;
                VeriTutucu.resim_cozum = null;
                VeriTutucu.resim_soru = null;
                VeriTutucu.resimID = 0;

                //Filtreleme
                VeriTutucu.dersID = 0;
                VeriTutucu.konuID = 0;
                VeriTutucu.sinavID = 0;

                // When detayKontrol is 1 the activity only finishes; any other value starts
                // AnasayfaActivity first.
                if(VeriTutucu.detayKontrol!=1) {
                    Intent intent=new Intent(context,AnasayfaActivity.class);
                    startActivity(intent);
                }
                finish();
                // Called after finish so the back animation pair replaces the default close
                // transition.
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
            }
        });
    }

    /**
     * Only null gives "Çözüm Ekle"; any array, even an empty one, gives "Çözüm Göster".
     */
    private void fabIsimDegistir(byte[] resimCozum) {
        if(resimCozum==null){
            fabCozum.setText("Çözüm Ekle");
        }else{
            fabCozum.setText("Çözüm Göster");
        }
    }

    /**
     * Confirmation dialog on the custom_dialog layout; only buttonEvet deletes, and buttonHayir
     * just closes it.
     */
    private void SoruSilDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        final View view=getLayoutInflater().inflate(R.layout.custom_dialog,null);
        builder.setView(view);

        final AlertDialog dialog=builder.create();

        Button buttonHayir=view.findViewById(R.id.buttonHayir);
        Button buttonEvet=view.findViewById(R.id.buttonEvet);
        TextView textIcerikDialog=view.findViewById(R.id.textViewİcerikDialog);

        textIcerikDialog.setText("Soruyu silmek istediğinizden emin misiniz?");

        buttonHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        buttonEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question row is deleted first, but the favourite and image deletions below
                // run whatever sonuc is.
                int sonuc= DbSorularIslemler.soruSil(dbYardimcisi,VeriTutucu.soruID);

                DbFavorilerIslemler.favoriSil(dbYardimcisi,VeriTutucu.soruID);
                DbResimlerIslemler.resimSil(dbYardimcisi,VeriTutucu.resimID);

                // A count above zero counts as success; the "silindi"=OK extra lets the home
                // screen know a deletion happened.
                if(sonuc>0){
                    Intent intent=new Intent(SoruDetayActivity.this,AnasayfaActivity.class);
                    intent.putExtra("silindi","OK");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);

                    finish();
                    // finish only schedules destruction, so these resets still run; they clear the
                    // same selection values as the back paths, but not the filter ids.
                    VeriTutucu.soruID=0;
                    VeriTutucu.resimID=0;
                    VeriTutucu.resim_soru=null;
                    VeriTutucu.resim_cozum=null;
                }else
                    Snackbar.make(constraintLayout,"HATA",Snackbar.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_soru_detay,menu);
        // Takes the first item of menu_soru_detay as the favourite toggle, so reordering that menu
        // would move the icon onto another item.
        MenuItem menuItem=menu.getItem(0);
        if(favori_durum==1)
            menuItem.setIcon(R.drawable.fav_on);
        else
            menuItem.setIcon(R.drawable.fav_off);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.favoriekle:
                // Each tap flips the icon, the field and the stored flag together, so the icon
                // drawn by onCreateOptionsMenu matches the database on the next creation.
                if(favori_durum==1){
                    item.setIcon(R.drawable.fav_off);
                    favori_durum=0;
                    DbFavorilerIslemler.favoriGuncelle(dbYardimcisi,favori_id,0,-1);
                }else{
                    item.setIcon(R.drawable.fav_on);
                    favori_durum=1;
                    DbFavorilerIslemler.favoriGuncelle(dbYardimcisi,favori_id,1,-1);
                }
                return true;

            case R.id.soruDuzenleMenu:
                // No extras are sent and VeriTutucu is not cleared here, unlike the back paths, so
                // the current selection stays set while this activity finishes.
                Intent intent = new Intent(this, SoruDuzenleActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);
                finish();
                return true;

            case R.id.soruSilMenu:
                SoruSilDialog();
                return true;

            case R.id.soruPaylasMenu:
                // Share dialog with six radio options and one share button; the choice is read
                // only when btnPaylas is tapped.
                final AlertDialog.Builder builder=new AlertDialog.Builder(this);
                final View view=getLayoutInflater().inflate(R.layout.dialog_paylas,null);
                builder.setView(view);

                AlertDialog alertDialog=builder.create();

                Button btnPaylas=view.findViewById(R.id.btnPaylas);
                RadioButton rdbSoru=view.findViewById(R.id.rdbsoru);
                RadioButton rdbSoruAciklama=view.findViewById(R.id.rdbSoruAciklama);
                RadioButton rdbSoruCozum=view.findViewById(R.id.rdbSoruCozum);
                RadioButton rdbSoruCozumAciklama=view.findViewById(R.id.rdbSoruCozumAciklama);
                RadioButton rdbCozum=view.findViewById(R.id.rdbCozum);
                RadioButton rdbCozumAciklama=view.findViewById(R.id.rdbCozumAciklama);

                btnPaylas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Options are checked in this order and the first one checked wins; every
                        // option that needs a solution first checks VeriTutucu.resim_cozum and
                        // shows a toast when it is null.
                        if (rdbSoru.isChecked()){
                            Bitmap bitmapsoru = ResimDonusturucu.getBitmap(VeriTutucu.resim_soru);
                            Intent intentshareSoru = new Intent();
                            intentshareSoru.setAction(Intent.ACTION_SEND);
                            // A single image uses ACTION_SEND with EXTRA_STREAM set to one Uri,
                            // and the read-permission flag lets the receiving app open the
                            // FileProvider Uri.
                            intentshareSoru.putExtra(Intent.EXTRA_STREAM, getLocalUri(bitmapsoru));
                            intentshareSoru.setType("image/*");
                            intentshareSoru.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intentshareSoru, "Soru"));
                        }else if (rdbSoruAciklama.isChecked()){
                            Bitmap bitmapsoru = ResimDonusturucu.getBitmap(VeriTutucu.resim_soru);
                            String editTextAciklama=editAciklamaDetay.getText().toString();
                            // A blank or whitespace-only description, for example "   ", becomes a
                            // single space, so EXTRA_TEXT always holds at least one character.
                            if (editTextAciklama.trim().isEmpty()){
                                editTextAciklama=" ";
                            }
                            Intent intentsoruAciklama = new Intent();
                            intentsoruAciklama.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intentsoruAciklama.putExtra(Intent.EXTRA_TEXT, editTextAciklama);
                            // Using ACTION_SEND_MULTIPLE even for one image lets the text go along
                            // with the stream list.
                            intentsoruAciklama.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Collections.singletonList(getLocalUri(bitmapsoru))));
                            intentsoruAciklama.setType("image/*");
                            intentsoruAciklama.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intentsoruAciklama, "Soru ve Açıklama"));
                        }else if (rdbSoruCozum.isChecked()){
                            if (VeriTutucu.resim_cozum!=null){
                                Bitmap bitmapresim = ResimDonusturucu.getBitmap(VeriTutucu.resim_cozum);
                                Bitmap bitmapsoru = ResimDonusturucu.getBitmap(VeriTutucu.resim_soru);
                                Intent intentShare = new Intent();
                                // The question image is added before the solution, so receivers
                                // get them in that order.
                                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                                Uri uriSoru =getLocalUri(bitmapsoru);
                                Uri uriCozum =getLocalUri(bitmapresim);
                                imageUris.add(uriSoru);
                                imageUris.add(uriCozum);
                                intentShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                intentShare.setAction(Intent.ACTION_SEND_MULTIPLE);
                                intentShare.setType("image/*");
                                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intentShare,"Soru ve Çözüm"));
                            }else {
                                alertDialog.dismiss();
                                CustomToast.showToast(SoruDetayActivity.this,"Çözüm bulunamadı çözüm ekleyip tekrar deneyebilirsiniz",Toast.LENGTH_LONG);
                            }
                        }else if (rdbSoruCozumAciklama.isChecked()){
                            if (VeriTutucu.resim_cozum!=null){
                                String editTextAciklama=editAciklamaDetay.getText().toString();
                                if (editTextAciklama.trim().isEmpty()){
                                    editTextAciklama=" ";
                                }
                                Bitmap bitmapresim = ResimDonusturucu.getBitmap(VeriTutucu.resim_cozum);
                                Bitmap bitmapsoru = ResimDonusturucu.getBitmap(VeriTutucu.resim_soru);
                                Intent intentShare = new Intent();
                                ArrayList<Uri> imageUris = new ArrayList<>();
                                Uri uriSoru =getLocalUri(bitmapsoru);
                                Uri uriCozum =getLocalUri(bitmapresim);
                                imageUris.add(uriSoru);
                                imageUris.add(uriCozum);
                                intentShare.setAction(Intent.ACTION_SEND_MULTIPLE);
                                intentShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                intentShare.putExtra(Intent.EXTRA_TEXT,editTextAciklama);
                                intentShare.setType("image/*");
                                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intentShare,"Soru, Çözüm ve Açıklama"));
                            }else {
                                alertDialog.dismiss();
                                CustomToast.showToast(SoruDetayActivity.this,"Çözüm bulunamadı çözüm ekleyip tekrar deneyebilirsiniz",Toast.LENGTH_LONG);
                            }
                        }else if (rdbCozum.isChecked()){
                            if (VeriTutucu.resim_cozum!=null){
                                Bitmap bitmapresim = ResimDonusturucu.getBitmap(VeriTutucu.resim_cozum);
                                Intent intentShare = new Intent();
                                intentShare.setAction(Intent.ACTION_SEND);
                                intentShare.putExtra(Intent.EXTRA_STREAM, getLocalUri(bitmapresim));
                                intentShare.setType("image/*");
                                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intentShare,"Çözüm"));
                            }else {
                                alertDialog.dismiss();
                                CustomToast.showToast(SoruDetayActivity.this,"Çözüm bulunamadı çözüm ekleyip tekrar deneyebilirsiniz",Toast.LENGTH_LONG);
                            }
                        }else if (rdbCozumAciklama.isChecked()){
                            if (VeriTutucu.resim_cozum!=null){
                                Bitmap bitmapresim = ResimDonusturucu.getBitmap(VeriTutucu.resim_cozum);
                                String editTextAciklama=editAciklamaDetay.getText().toString();
                                if (editTextAciklama.trim().isEmpty()){
                                    editTextAciklama=" ";
                                }
                                Intent intentShare = new Intent();
                                intentShare.setAction(Intent.ACTION_SEND_MULTIPLE);
                                intentShare.putExtra(Intent.EXTRA_TEXT, editTextAciklama);
                                // ACTION_SEND_MULTIPLE takes EXTRA_STREAM as a list, here of one Uri.
                                intentShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Collections.singletonList(getLocalUri(bitmapresim))));
                                intentShare.setType("image/*");
                                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intentShare,"Çözüm ve Açıklama"));
                            }else {
                                alertDialog.dismiss();
                                CustomToast.showToast(SoruDetayActivity.this,"Çözüm bulunamadı çözüm ekleyip tekrar deneyebilirsiniz",Toast.LENGTH_LONG);
                            }
                        }else {
                            // Reached when no radio button is checked; the dialog still closes
                            // below.
                            CustomToast.showToast(SoruDetayActivity.this,"Herhangi bir seçiim yapmadınız",Toast.LENGTH_LONG);
                        }
                        // The dialog closes after every branch, including after the chooser has
                        // started.
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Writes the bitmap as a PNG under the app's external "shared" folder, named with the current
     * milliseconds so repeated shares do not overwrite each other, then turns the file into a
     * shareable Uri. On an IOException the trace is printed and null is returned.
     */
    public Uri getLocalUri(Bitmap bitmap) {
        Uri uri = null;
        try {
            File file = new File(getExternalFilesDir("shared"), "share_image_" + System.currentTimeMillis() + ".png");

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".fileprovider",
                        file);
            }
            else {
                uri = Uri.fromFile(file);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cropper's request code is handled; other results just reach super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A cancelled crop skips saving but still falls through to the restart below.
                if (resultCode == RESULT_OK) {
                    Uri resultURI;
                    if (result != null) {
                        resultURI = result.getUri();

                    }else {
                        resultURI = null;
                    }
                    ResimCompress resimCompress = new ResimCompress(this, resultURI);
                    // The crop is compressed to bytes and stored as the solution in the same image
                    // row, resimID, that the question image uses.
                    byte[] resimByte = resimCompress.compression();
                    DbResimlerIslemler.cozumResimEkle(dbYardimcisi, resimByte, resimID);
                }
                // Finishing and starting this activity again makes onCreate reload from the
                // database; VeriTutucu.soruID is still set, so the same question loads and the
                // button label switches to "Çözüm Ekle" or "Çözüm Göster" from the new bytes.
                finish();
                Intent intentsoru = new Intent(this, SoruDetayActivity.class);
                startActivity(intentsoru);
                overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);

            }catch (Exception e){
                // Any exception in the steps above skips the restart and only shows this toast.
                CustomToast.showToast(this,"Result error",Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar navigation handler: it clears the selection and filter values, goes
        // home unless detayKontrol is 1, and plays the back animation.
        VeriTutucu.soruID = 0;
        VeriTutucu.resim_cozum = null;
        VeriTutucu.resim_soru = null;
        VeriTutucu.resimID = 0;
        //Filtreleme
        VeriTutucu.dersID = 0;
        VeriTutucu.konuID = 0;
        VeriTutucu.sinavID = 0;
        if(VeriTutucu.detayKontrol!=1) {
            Intent intent = new Intent(context, AnasayfaActivity.class);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
    }
}
