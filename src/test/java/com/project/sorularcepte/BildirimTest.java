/*
 * Robolectric tests of the reminder switch and time on AyarlarActivity, checked through the
 * "BildirimZaman" preferences, the shadow AlarmManager's scheduled alarms and the shadow
 * NotificationManager. gunlukAlarm checks the shape and time of the single daily alarm. alarmCal
 * turns the switch on from a saved off state, fires that alarm and returns the one notification it
 * posts. The last two tests add questions and check the notification's text and the screen it
 * opens. The expected count matches the questions added with null as the last argument to
 * Veri.soruEkle.
 */
package com.project.sorularcepte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.project.sorularcepte.Activity.AyarlarActivity;
import com.project.sorularcepte.Activity.FavorilerActivity;
import com.project.sorularcepte.Activity.FiltreSonucActivity;
import com.project.sorularcepte.Database.DbSabitler;
import com.project.sorularcepte.Receiver.BildirimReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.util.Calendar;
import java.util.List;

/** The reminder settings, and the daily reminder the alarm brings. */
public class BildirimTest extends UygulamaTesti {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences ayarlar() {
        // The preference file the settings screen reads and writes, so tests can preset values and
        // check what a tap saved.
        return app.getSharedPreferences("BildirimZaman", Context.MODE_PRIVATE);
    }

    private List<ScheduledAlarm> alarmlar() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The one scheduled alarm: daily, waking, for BildirimReceiver, next at the given time. */
    private ScheduledAlarm gunlukAlarm(int saat, int dakika) {
        // Exactly one alarm, so an off-and-on cycle must not leave a second alarm behind.
        assertEquals(1, alarmlar().size());
        ScheduledAlarm alarm = alarmlar().get(0);
        // Wall-clock time that wakes the device, repeating every AlarmManager.INTERVAL_DAY.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent must be a broadcast aimed at BildirimReceiver by class name.
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(BildirimReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger time is read in the default time zone; seconds must be 0, so the alarm lands
        // on the minute.
        Calendar zaman = Calendar.getInstance();
        zaman.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(saat, zaman.get(Calendar.HOUR_OF_DAY));
        assertEquals(dakika, zaman.get(Calendar.MINUTE));
        assertEquals(0, zaman.get(Calendar.SECOND));
        return alarm;
    }

    /**
     * Schedules the reminder from the settings and sends the alarm's PendingIntent as the alarm
     * would: its broadcast reaches BildirimReceiver only through the receiver's manifest entry.
     */
    private Notification alarmCal() throws PendingIntent.CanceledException {
        // Presetting 0 with a synchronous commit means the screen opens switched off, and one tap
        // turns the reminder on and schedules it.
        ayarlar().edit().putInt("bildirimSwitch", 0).commit();
        AyarlarActivity ekran = Ekran.ac(AyarlarActivity.class);
        Ekran.tikla(ekran.findViewById(R.id.switchBildirim));
        // 18:18 is the time shown when no time has been saved.
        gunlukAlarm(18, 18).operation.send();
        // Delivers the broadcast and runs the receiver before the notifications are read.
        ShadowLooper.idleMainLooper();
        List<Notification> bildirimler = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The receiver must post exactly one notification.
        assertEquals(1, bildirimler.size());
        return bildirimler.get(0);
    }

    private static String metin(Notification bildirim) {
        // EXTRA_TEXT holds the notification's body text.
        return bildirim.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void anahtarAcilincaGunlukAlarmKurulurKapatilincaIptalEdilir() {
        AyarlarActivity ekran = Ekran.ac(AyarlarActivity.class);
        Switch anahtar = ekran.findViewById(R.id.switchBildirim);
        // With nothing saved, the switch starts on and the time field shows 18 : 18.
        assertTrue(anahtar.isChecked());
        assertEquals("18 : 18", Ekran.metin(ekran.getWindow().getDecorView(), R.id.editZamanAyarlar));

        Ekran.tikla(anahtar);
        assertEquals("Bildirimler kapatıldı", Ekran.sonToast());
        // The default of 1 makes this check fail if the tap saved nothing.
        assertEquals(0, ayarlar().getInt("bildirimSwitch", 1));

        Ekran.tikla(anahtar);
        assertEquals("Bildirimler açıldı", Ekran.sonToast());
        // Here the default is 0, for the same reason.
        assertEquals(1, ayarlar().getInt("bildirimSwitch", 0));
        gunlukAlarm(18, 18);

        Ekran.tikla(anahtar);
        // Turning the switch off cancels the alarm instead of only saving the flag.
        assertTrue(alarmlar().isEmpty());
        assertEquals(0, ayarlar().getInt("bildirimSwitch", 1));
        // A new instance reads the saved 0 and shows the switch off.
        AyarlarActivity yeniden = Ekran.ac(AyarlarActivity.class);
        assertFalse(yeniden.<Switch>findViewById(R.id.switchBildirim).isChecked());
        // Saved off, the time field can't be tapped, so no time pick sets an alarm.
        assertFalse(yeniden.findViewById(R.id.editZamanAyarlar).isClickable());
    }

    @Test
    public void secilenSaatKaydedilirGosterilirVeAlarmOSaateKurulur() {
        AyarlarActivity ekran = Ekran.ac(AyarlarActivity.class);
        Ekran.tikla(ekran.findViewById(R.id.editZamanAyarlar));
        // The tap on the time field opened this picker as the latest dialog.
        TimePickerDialog secici = (TimePickerDialog) ShadowDialog.getLatestDialog();
        secici.updateTime(7, 5);
        Ekran.tikla(secici.getButton(DialogInterface.BUTTON_POSITIVE));

        // The default of -1 proves each value was written rather than defaulted.
        assertEquals(7, ayarlar().getInt("bildirimSaat", -1));
        assertEquals(5, ayarlar().getInt("bildirimDakika", -1));
        // The hour is not padded but the minute is, so 7 and 5 show as "7 : 05".
        assertEquals("7 : 05", Ekran.metin(ekran.getWindow().getDecorView(), R.id.editZamanAyarlar));
        assertEquals("Bildirim saati 7 : 05 olarak ayarlandı", Ekran.sonToast());
        gunlukAlarm(7, 5);

        // Turned off and on again, the alarm comes back at the saved time, also after a restart.
        Switch anahtar = ekran.findViewById(R.id.switchBildirim);
        Ekran.tikla(anahtar);
        Ekran.tikla(anahtar);
        gunlukAlarm(7, 5);
        // A new instance reads the saved time, not the 18 : 18 shown when nothing is saved.
        assertEquals("7 : 05", Ekran.metin(Ekran.ac(AyarlarActivity.class).getWindow().getDecorView(), R.id.editZamanAyarlar));
    }

    @Test
    public void alarmCalincaCozulmemisSoruSayisiBildirilirVeListeyeGoturur() throws Exception {
        // No home screen is opened here, so the defaults are seeded directly before Veri.ilkKonu
        // looks up a topic.
        DbSabitler.varsayilanlar(app);
        int konu = Veri.ilkKonu("TYT", "Matematik");
        Veri.soruEkle("TYT", "Matematik", konu, "limit", "çözülmedi-1", null);
        Veri.soruEkle("TYT", "Matematik", konu, "türev", "çözüldü", Veri.jpeg(Color.GREEN));
        Veri.soruEkle("TYT", "Matematik", konu, "integral", "çözülmedi-2", null);
        Notification bildirim = alarmCal();
        // Three questions are added, and the two added with null give the count of 2.
        assertEquals("2 adet çözülmemiş sorun var. Bunları çözerek kendini pekiştirebilirsin :)", metin(bildirim));
        // Tapping the notification starts an activity rather than sending a broadcast.
        assertTrue(shadowOf(bildirim.contentIntent).isActivity());
        Intent hedef = shadowOf(bildirim.contentIntent).getSavedIntent();
        assertEquals(FiltreSonucActivity.class.getName(), hedef.getComponent().getClassName());
        // cozumsuz = 0 is what the list screen receives; the rows it shows are checked below.
        assertEquals(0, hedef.getIntExtra("cozumsuz", -1));

        // Opening the saved intent itself checks that the list shows just the two questions
        // counted.
        FiltreSonucActivity liste = Ekran.ac(FiltreSonucActivity.class, hedef);
        assertEquals(List.of("çözülmedi-1", "çözülmedi-2"), Ekran.satirlar(liste.findViewById(R.id.rvFiltreSonuc),
                R.id.textSoruEtiketCard).stream().sorted().toList());
    }

    @Test
    public void cozulmemisSoruYoksaTebrikEderVeFavorilereGoturur() throws Exception {
        DbSabitler.varsayilanlar(app);
        // The only question is added with a picture, so the count is 0 and the other message is
        // chosen.
        Veri.soruEkle("TYT", "Matematik", Veri.ilkKonu("TYT", "Matematik"), "türev", "çözüldü", Veri.jpeg(Color.GREEN));

        Notification bildirim = alarmCal();
        assertEquals("Tebrikler! Çözülmemiş soru bulamadık. Favori sorularını gözden geçirebilirsin :)", metin(bildirim));
        // With nothing to count, the tap leads to the favourites screen instead of the filtered
        // list.
        assertEquals(FavorilerActivity.class.getName(),
                shadowOf(bildirim.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
