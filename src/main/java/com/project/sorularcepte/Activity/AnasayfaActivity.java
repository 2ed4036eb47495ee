/*
 * Runs the home screen that lists saved questions. On first launch it seeds default data once and
 * records that in the "IlkAcilis" preferences. onCreate needs this order: init inflates the layout
 * and binds the views, and recyclerviewAction fills sorularArrayList before its size is checked.
 * The FAB opens the image cropper, and onActivityResult compresses the cropped image into
 * VeriTutucu.resim_soru before opening SinavlarActivity. Typing in the search field replaces the
 * list's adapter with filtered results. Drawer header icons and menu items start other screens;
 * the drawer icons also finish this one.
 */
package com.project.sorularcepte.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.project.sorularcepte.Adapter.RvSorularAdapter;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbSabitler;
import com.project.sorularcepte.Database.DbSorularFiltre;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.Picture.ResimCompress;
import com.project.sorularcepte.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.Objects;

public class AnasayfaActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private ExtendedFloatingActionButton fabSoruEkle;
    private RecyclerView rvSorular;
    private ArrayList<Sorular> sorularArrayList;
    private SearchView searchView;
    private DbYardimcisi dbYardimcisi;
    /**
     * Counts back presses inside the two-second exit window; onBackPressed raises it and each exit
     * timer's onFinish sets it back to 0.
     */
    private byte cikisSayac = 0;
    private AdView bannerAnasayfa;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The one helper handed to every question query in this class, so it must exist before
        // recyclerviewAction loads the list.
        dbYardimcisi = new DbYardimcisi(AnasayfaActivity.this);

        // İlk açılışta sınavlar, dersler ve konular bir kez eklenir
        SharedPreferences ilkAcilis = getSharedPreferences("IlkAcilis", MODE_PRIVATE);
        // The default of true means a missing key, as on a fresh install, triggers seeding. If
        // varsayilanlar throws, the flag is never written to false, so seeding is tried again on
        // the next launch.
        if (ilkAcilis.getBoolean("varsayilanlarEklenecek", true)) {
            DbSabitler.varsayilanlar(AnasayfaActivity.this);
            ilkAcilis.edit().putBoolean("varsayilanlarEklenecek", false).apply();
        }

        // Oluşturuklarımızı bağlama metodumuz çağrılıyor....
        init();
        // İznleri kontrol etme metodu...
        izinKontrol();

        //Toolbar ayarları yapıldı.
        toolbarNavigationAction();

        //RecyclerView ayarları yapıldı.
        recyclerviewAction();

        // FloatingActionButton ScrollView ayarları yapıldı...
        fabScrollAyarla();

        // Soru ekleme işlemi FAB ya basınca gerçekleşecek
        fabSoruEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropper returns its result to onActivityResult under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, where the image is compressed.
                CropImage.activity().start(AnasayfaActivity.this);
            }
        });

        // Sorular silindikten sonra başarıyla silindi mesajını göster...
        if (Objects.equals(getIntent().getStringExtra("silindi"), "OK")) {
            // Objects.equals also handles an intent with no "silindi" extra (null), so an ordinary
            // launch shows no toast.
            CustomToast.showToast(AnasayfaActivity.this, "Başarıyla silindi", Toast.LENGTH_SHORT);
        }

        // sorularArrayList is only assigned inside sorulariYukle, reached through
        // recyclerviewAction above, so this check must stay after that call.
        if (sorularArrayList.size() == 0) {
            CustomToast.showToast(AnasayfaActivity.this, "Soru bulunamadı", Toast.LENGTH_SHORT);
        }

        // Banner reklamın ayarları...
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback does nothing, and the banner request below is sent without waiting for
            // it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerAnasayfa = findViewById(R.id.bannerAnasayfa);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAnasayfa.loadAd(adRequest);

    }

    /**
     * The FAB sits over a NestedScrollView, so its visibility follows that view's scroll offsets
     * rather than the RecyclerView's.
     */
    private void fabScrollAyarla() {
        // Aşağı kaydırılınca FAB gizlenir, yukarı kaydırılınca tekrar
        // görünür olur...
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only a growing offset hides the button. For example, 250 to 300 hides it, while
                // 250 to 200, or no vertical change, shows it.
                if (scrollY > oldScrollY) {
                    fabSoruEkle.hide();
                } else {
                    fabSoruEkle.show();
                }
            }
        });
    }

    /**
     * Checks both storage permissions on a separate thread and asks for both at once if either one
     * is missing; 100 is the request code attached to that request.
     */
    private void izinKontrol() {
        // İzinleri kontrol etme işlemini arka planda gerçekleştiren metod
        Thread izinKontrol = new Thread(new Runnable() {
            @Override
            public void run() {
                // Telefon hafızasına yazma ve okuma izinleri
                int yazmaIzni = ContextCompat.checkSelfPermission(AnasayfaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int okumaIzni = ContextCompat.checkSelfPermission(AnasayfaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                // İzinlerden biri verilmemişse izinler istenecek....
                if (yazmaIzni != PackageManager.PERMISSION_GRANTED || okumaIzni != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AnasayfaActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }

            }
        });
        izinKontrol.start();
    }

    /**
     * Must run before every other setup step, because it inflates activity_anasayfa and every
     * later view access uses the fields bound here.
     */
    private void init() {
        // Temel yapı elemanları...
        setContentView(R.layout.activity_anasayfa);
        navigationView = findViewById(R.id.navigationView);
        drawer = findViewById(R.id.activity_anasayfa);
        toolbar = findViewById(R.id.toolbarAnasayfa);
        fabSoruEkle = findViewById(R.id.fabAnasayfa);
        rvSorular = findViewById(R.id.rvSorular);
        // This field is reassigned in onCreateOptionsMenu to the menu item's action view, and the
        // query listener is attached only to that later view.
        searchView = findViewById(R.id.search_anasayfa);
        scrollView = findViewById(R.id.nestedScroolAnasayfa);
    }

    private void recyclerviewAction() {
        rvSorular.setHasFixedSize(true);   // Recyclerview sabit boyutlu olsun ve listenin baştan sona atlamasını engeller.
        rvSorular.setItemViewCacheSize(20); // 20 tane view cashlensin, ve listeyi aşağı doğru kaydırınca titreme olmayacak...
        rvSorular.setDrawingCacheEnabled(true); // Çizim önbelleği açılıyor ve yüksek kalitede tutuluyor...
        rvSorular.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A vertical LinearLayoutManager, so questions appear as a single scrolling column.
        rvSorular.setLayoutManager(new LinearLayoutManager(AnasayfaActivity.this));
        sorulariYukle();
    }

    /**
     * Replaces both sorularArrayList and the adapter with new ones on each call, so any search
     * filter on screen is dropped.
     */
    private void sorulariYukle() {
        // Veritabanından bütün veriler çekilir ve liste içinde saklanır
        sorularArrayList = DbSorularIslemler.tumSorulariGetir(dbYardimcisi);
        RvSorularAdapter rvSorularAdapter = new RvSorularAdapter(AnasayfaActivity.this, sorularArrayList);
        rvSorular.setAdapter(rvSorularAdapter);
    }

    /**
     * Builds a separate list and leaves sorularArrayList untouched. It is called on every text
     * change, including an empty query, and each call sets a new adapter.
     */
    private void filtreSorulariGetir(String kelime) {
        ArrayList<Sorular> filtreSorularArrayList = DbSorularFiltre.soruFiltre(dbYardimcisi, kelime);
        RvSorularAdapter rvSorularAdapter = new RvSorularAdapter(AnasayfaActivity.this, filtreSorularArrayList);
        rvSorular.setAdapter(rvSorularAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Yeni soru eklenince recyclerview yeniden güncellenecek...
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Reloads every question from the database rather than updating single rows.
            sorulariYukle();
        }

        // Aşağısı resim işlemleri için...
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked, because both the success and
            // error branches use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                //Eski görselin boyutunu düşürmeye yarayan sorgu
                ResimCompress resimCompress = new ResimCompress(AnasayfaActivity.this, resultUri);
                // Sıkıştırılmış resim VeriTutucu içinde saklanır
                try {
                    // The compressed image is handed over through the static VeriTutucu field, not
                    // the intent. If compression throws IllegalStateException, the method returns
                    // before SinavlarActivity opens, so the add-question flow never starts without
                    // an image.
                    VeriTutucu.resim_soru = resimCompress.compression();
                } catch (IllegalStateException e) {
                    CustomToast.showToast(AnasayfaActivity.this, "Resim işlemlerinde hata oluştu", Toast.LENGTH_LONG);
                    return;
                }
                Intent ssi = new Intent(AnasayfaActivity.this, SinavlarActivity.class);
                // The "soruekle" key marks the add-question path; this class opens the same
                // activity with "menufiltre" and "navigation" keys for its other paths.
                ssi.putExtra("soruekle", "soruekle");
                startActivity(ssi);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                CustomToast.showToast(AnasayfaActivity.this, "Resim işlemlerinde hata oluştu", Toast.LENGTH_LONG);
                // String.valueOf turns a null exception message into the text "null" for the log
                // line.
                Log.e("HATA - Resim İşlemleri", String.valueOf(error.getMessage()));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Derslere - Konulara göre filtreleme
        if (item.getItemId() == R.id.menuDersKonuFiltre) {
            Intent si = new Intent(AnasayfaActivity.this, SinavlarActivity.class);
            si.putExtra("menufiltre", "menufiltre");
            startActivity(si);
            overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);

        } else if (item.getItemId() == R.id.menuCozumluFiltre) {
            Intent si = new Intent(AnasayfaActivity.this, FiltreSonucActivity.class);
            // The solved and unsolved filters send different extra keys with their own int values
            // (1 here, 0 below) to the same FiltreSonucActivity.
            si.putExtra("cozumlu", 1);
            startActivity(si);
            overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);

        } else if (item.getItemId() == R.id.menuCozumsuzFiltre) {
            Intent si = new Intent(AnasayfaActivity.this, FiltreSonucActivity.class);
            si.putExtra("cozumsuz", 0);
            startActivity(si);
            overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);

        }
        // The superclass result is returned even when one of the items above was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menunun gösterilmesini sağlayan kod
        getMenuInflater().inflate(R.menu.menu_anasayfa, menu);
        searchView = (SearchView) menu.findItem(R.id.search_anasayfa).getActionView();
        searchView.setQueryHint("Arama...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtreleme yapmak için metod
                filtreSorulariGetir(newText);
                // Returning true marks the text change as handled here.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    private void toolbarNavigationAction() {
        // Toolbar kullanımı kısmı

        toolbar.setTitle("Ana Sayfa");
        setSupportActionBar(toolbar);

        //NavigationView ( Listeli kısın ) nin çalışabilmesi için gerekli ToggleListener
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(AnasayfaActivity.this, drawer, toolbar, 0, 0);
        drawer.addDrawerListener(actionBarDrawerToggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state once the
        // toggle is attached.
        actionBarDrawerToggle.syncState();

        // Navigation başlığındaki ikonlar
        View infUstMenu = navigationView.inflateHeaderView(R.layout.navigation_layout);
        ImageView imageAnasayfa = infUstMenu.findViewById(R.id.imageAnasayfa);
        ImageView imageDersKonuSecme = infUstMenu.findViewById(R.id.imageDerslerKonular);
        ImageView imageFavoriler = infUstMenu.findViewById(R.id.imageFavoriler);
        ImageView imageNotlar = infUstMenu.findViewById(R.id.imageNotlar);
        ImageView imageAyarlar = infUstMenu.findViewById(R.id.imageAyarlar);
        ImageView imageIstatistikler = infUstMenu.findViewById(R.id.imageIstatistikler);

        // İkonlara tıklamaları dizen kodlar
        imageAnasayfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting this same activity and finishing the old one reruns onCreate, which
                // reloads the list from the database and checks the first-launch flag again.
                Intent if_anasayfa = new Intent(AnasayfaActivity.this, AnasayfaActivity.class);
                startActivity(if_anasayfa);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
            }
        });

        // The drawer targets here all call finish, so this screen leaves the back stack.
        // AyarlarActivity's back handling starts a new AnasayfaActivity instead of returning to
        // this one.
        imageDersKonuSecme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent navDers = new Intent(AnasayfaActivity.this, SinavlarActivity.class);
                navDers.putExtra("navigation", "navigation");
                startActivity(navDers);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
            }
        });
        imageFavoriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent favori = new Intent(AnasayfaActivity.this, FavorilerActivity.class);
                startActivity(favori);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
            }
        });
        imageNotlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent notlar = new Intent(AnasayfaActivity.this, NotlarActivity.class);
                startActivity(notlar);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
            }
        });
        imageAyarlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ayarlar = new Intent(AnasayfaActivity.this, AyarlarActivity.class);
                startActivity(ayarlar);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
            }
        });
        imageIstatistikler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent istatistik = new Intent(AnasayfaActivity.this, IstatistikActivity.class);
                startActivity(istatistik);
                overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                finish();
            }
        });

    }

    /**
     * İki saniye içinde geri tuşuna ikinci kez basılırsa uygulamadan çıkılır.
     */
    @Override
    public void onBackPressed() {
        // Her basışta sayaç artar, süre dolunca sıfırlanır
        CountDownTimer countDownTimer;
        // Each press adds 1 and starts its own timer. Example: a press at 0 s sets the count to 1
        // and the toast appears. A second press at 1.5 s sets it to 2, so the next tick of a
        // running timer calls finish. If the second press comes at 3 s instead, the first timer
        // has already reset the count at 2 s, so the count is 1 again and only the toast shows.
        cikisSayac++;
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
                // Ticks at 1000 ms intervals, so one timer can show the toast more than once
                // before it finishes.
                if (cikisSayac < 2) {
                    CustomToast.showToast(AnasayfaActivity.this, "Çıkmak için bir kez daha konunun", Toast.LENGTH_SHORT);
                } else {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // Any timer that finishes resets the shared count, including one started by an
                // earlier press.
                cikisSayac = 0;
            }
        };
        countDownTimer.start();
    }
}
