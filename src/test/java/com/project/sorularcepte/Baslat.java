package com.project.sorularcepte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: launches the manifest's launcher activity under Robolectric, as the phone
 * would, and prints what the first screen shows; then taps the drawer's exams icon and prints that
 * screen. Not part of the test run: surefire runs it only when it is named with -Dtest=Baslat.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void uygulamayiBaslat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent baslat = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> ilkEkran = (Class<? extends Activity>) Class.forName(baslat.getComponent().getClassName());
        AppCompatActivity anasayfa = (AppCompatActivity) Ekran.ac(ilkEkran, baslat);

        System.out.println("== " + anasayfa.getSupportActionBar().getTitle() + " ==");
        RecyclerView sorular = anasayfa.findViewById(R.id.rvSorular);
        for (String satir : Ekran.satirlar(sorular, R.id.textDersKonuCard)) {
            System.out.println("  soru: " + satir);
        }
        System.out.println("  toast: " + Ekran.sonToast());

        NavigationView menu = anasayfa.findViewById(R.id.navigationView);
        Ekran.tikla(menu.getHeaderView(0).findViewById(R.id.imageDerslerKonular));
        AppCompatActivity sinavlar = (AppCompatActivity) Ekran.sonraki(anasayfa);
        System.out.println("== " + sinavlar.getSupportActionBar().getTitle() + " ==");
        for (String sinav : Ekran.satirlar(sinavlar.findViewById(R.id.rvSinavlar), R.id.textSinavAdiCard)) {
            System.out.println("  " + sinav);
        }
    }
}
