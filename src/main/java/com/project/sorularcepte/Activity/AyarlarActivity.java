package com.project.sorularcepte.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Fragment.TimePickerFragment;
import com.project.sorularcepte.R;
import com.project.sorularcepte.Receiver.BildirimReceiver;

import java.util.Calendar;
import java.util.Locale;

/**
 * Settings screen for the daily notification: an on/off switch and a time picker, stored in the
 * "BildirimZaman" preferences and carried out through AlarmManager.
 */
public class AyarlarActivity extends AppCompatActivity implements TimePickerFragment.TimePickerListener {

    private Toolbar toolbar;
    private Switch switchBildirim;
    private TextView editZamanAyarlar;
    private ConstraintLayout constraintLayout, constraintLayoutActivity;
    private AdView bannerAyarlar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);

        // Gerekli elemanların bağlanması
        init();

        // Toolbar ayarları
        toolbarAction();

        // Ayar sayfası açılınca kayıtlı verileri getirmek için kullanılan metod
        sharedVeriBaslangicGet();

        // Bildirimleri ayarlayan switch metodu
        switchBildirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested check repeats the outer condition, so the else branch always turns
                // the alarm off.
                if (switchBildirim.isChecked()) {
                    switchAlarmAyarla();
                    // The time field can only be tapped while notifications are on.
                    editZamanAyarlar.setClickable(true);
                    CustomToast.showToast(AyarlarActivity.this, "Bildirimler açıldı", Toast.LENGTH_SHORT);
                } else {
                    if (!switchBildirim.isChecked()) {
                        switchAlarmDurdur();
                        editZamanAyarlar.setClickable(false);
                        CustomToast.showToast(AyarlarActivity.this, "Bildirimler kapatıldı", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        // Zaman ayarlamak için kullanılan çalışma.
        editZamanAyarlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment = new TimePickerFragment();
                // The dialog cannot be dismissed by tapping outside it; it closes only through its
                // own buttons.
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "time picker");
            }
        });
        // Setting the listener makes the field clickable, so a saved off state disables it here.
        editZamanAyarlar.setClickable(switchBildirim.isChecked());

        // Banner reklamın ayarları...
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerAyarlar = findViewById(R.id.bannerAyarlar);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAyarlar.loadAd(adRequest);
    }

    /**
     * Saves the chosen time with seconds fixed at 0, then swaps any existing daily alarm for one
     * at that time.
     */
    private void timePickerAlarmAyarla(int saat, int dakika) {
        // Verilerin başka sayfalarda kullanılabilmesi için sharedPreferences kullanıldı.
        // SharedPreferences nesnelerini oluşturma
        SharedPreferences.Editor editor = getSharedPreferences("BildirimZaman", MODE_PRIVATE).edit();
        // Saat ve dakikaları kaydetme
        editor.putInt("bildirimSaat", saat);
        editor.putInt("bildirimDakika", dakika);
        // Seconds are stored so that switchAlarmAyarla can rebuild the same trigger time later.
        editor.putInt("bildirimSaniye", 0);
        editor.apply();
        // Alarm nesnelerini oluşturmaya başlayacağız
        // Belirlenen zamanda BildirimReceiver çalıştırılacak
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AyarlarActivity.this, BildirimReceiver.class);
        // Request code 0 with the same receiver Intent yields the PendingIntent that the other
        // methods use too, so cancel here removes the alarm they set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AyarlarActivity.this, 0, intent, 0);
        // AlarmManager varsa önceki alarm iptal ediliyor
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // Alamın kurulması başlıyor
        // Alarm için gerekli bileşenleri başlat
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and changes only the time of day. Example: a choice of 9 and 5 gives
        // today at 09:05:00. If that time has already passed, the first trigger is tomorrow.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Milliseconds are not reset, so the trigger keeps the current millisecond fraction.
        calendar.set(Calendar.HOUR_OF_DAY, saat);
        calendar.set(Calendar.MINUTE, dakika);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Alarm kurulması - hangi zaman türünde ne kadar zaman aralığı - ve çalıştırılacak kodlar PendingIntent ya da Receiver ile olmasına dikkat et
        // Sürekli tekrar eden alarm - her gün aynı saat ve dakikada receiver çalıştırılır
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // Minutes are zero-padded: 9 and 5 show as "9 : 05".
        editZamanAyarlar.setText(String.format(Locale.ROOT, "%d : %02d", saat, dakika));
    }

    /**
     * Restores the switch and the displayed time from preferences. When nothing is saved,
     * notifications count as on and the time shows as "18 : 18".
     */
    private void sharedVeriBaslangicGet() {
        SharedPreferences sharedPreferences = getSharedPreferences("BildirimZaman", MODE_PRIVATE);
        // Bildirim ayarında son bırakılan veri ne ise onun getirilmesi
        if (sharedPreferences.getInt("bildirimSwitch", 1) != 1) {
            switchBildirim.setChecked(false);
        } else {
            switchBildirim.setChecked(true);
        }
        int saat = sharedPreferences.getInt("bildirimSaat", 18);
        int dakika = sharedPreferences.getInt("bildirimDakika", 18);
        editZamanAyarlar.setText(String.format(Locale.ROOT, "%d : %02d", saat, dakika));
    }

    /**
     * Saves the off state first, then cancels the daily alarm through the matching PendingIntent.
     */
    private void switchAlarmDurdur() {
        // Verilerin başka sayfalarda kullanılabilmesi için sharedPreferences kullanıldı.
        // SharedPreferences nesnelerini oluşturma
        SharedPreferences.Editor editor = getSharedPreferences("BildirimZaman", MODE_PRIVATE).edit();
        // Switch için gerekli verileri kaydetmek - Uygulama exit edilip açılsa bile aynı şekilde
        editor.putInt("bildirimSwitch", 0);
        editor.apply();
        // Alarm nesnelerini durdurmaya başlayacağız
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AyarlarActivity.this, BildirimReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AyarlarActivity.this, 0, intent, 0);
        // AlarmManager varsa alarm iptal ediliyor
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Saves the on state, then rebuilds the daily alarm from the saved time, or 18:18:00 when no
     * time is saved.
     */
    private void switchAlarmAyarla() {
        // Verilerin başka sayfalarda kullanılabilmesi için sharedPreferences kullanıldı.
        // SharedPreferences nesnelerini oluşturma
        SharedPreferences sharedPreferences = getSharedPreferences("BildirimZaman", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Switch için gerekli verileri kaydetmek - Uygulama exit edilip açılsa bile aynı şekilde
        editor.putInt("bildirimSwitch", 1);
        // Daha önce belirlediğimiz zamanı almak için bağlanıyoruz
        int saat = sharedPreferences.getInt("bildirimSaat", 18);
        int dakika = sharedPreferences.getInt("bildirimDakika", 18);
        int saniye = sharedPreferences.getInt("bildirimSaniye", 0);
        editor.apply();

        // Alarm nesnelerini oluşturmaya başlayacağız
        // Belirlenen zamanda BildirimReceiver çalıştırılacak
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AyarlarActivity.this, BildirimReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AyarlarActivity.this, 0, intent, 0);
        // AlarmManager varsa önceki alarm iptal ediliyor
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // Alamın kurulması başlıyor
        // Alarm için gerekli bileşenleri başlat
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, saat);
        calendar.set(Calendar.MINUTE, dakika);
        calendar.set(Calendar.SECOND, saniye);
        // A time already passed today starts tomorrow, so switching on does not fire at once.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Alarm kurulması - hangi zaman türünde ne kadar zaman aralığı - ve çalıştırılacak kodlar PendingIntent ya da Receiver ile olmasına dikkat et
        // Sürekli tekrar eden alarm - her gün aynı saat ve dakikada receiver çalıştırılır
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void init() {
        toolbar = findViewById(R.id.toolbarAyarlar);
        switchBildirim = findViewById(R.id.switchBildirim);
        editZamanAyarlar = findViewById(R.id.editZamanAyarlar);
        constraintLayout = findViewById(R.id.layoutZamanAyarlar);
        constraintLayoutActivity = findViewById(R.id.activity_ayarlar);
    }

    private void toolbarAction() {

        // Toolbar'ın geri tuşu
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button starts a new home screen instead of returning to the
                // previous one, which also reloads its list.
                Intent si = new Intent(AyarlarActivity.this, AnasayfaActivity.class);
                startActivity(si);
                overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
                finish();
            }
        });
    }

    /**
     * Like the toolbar arrow, the back key replaces this screen with a fresh home screen.
     */
    @Override
    public void onBackPressed() {
        // Geri tuşuna basılınca ana sayfaya dönülür
        Intent backSi = new Intent(AyarlarActivity.this, AnasayfaActivity.class);
        startActivity(backSi);
        overridePendingTransition(R.anim.anim_geri_in, R.anim.anim_geri_out);
        finish();
    }

    /**
     * Called by TimePickerFragment. The text is set here and again in timePickerAlarmAyarla with
     * the same value, and the toast reads it back from the view.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        editZamanAyarlar.setText(String.format(Locale.ROOT, "%d : %02d", hourOfDay, minute));
        // timePickerAlarmAyarla does not check "bildirimSwitch"; the field is clickable only while
        // notifications are on.
        timePickerAlarmAyarla(hourOfDay, minute);
        CustomToast.showToast(AyarlarActivity.this, "Bildirim saati " + editZamanAyarlar.getText().toString() + " olarak ayarlandı", Toast.LENGTH_LONG);
    }
}
