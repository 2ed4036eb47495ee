/*
 * On each broadcast, counts unsolved questions in the database and posts a notification. With
 * none, it congratulates the user and opens FavorilerActivity; otherwise it shows the count and
 * opens FiltreSonucActivity. The count reaches the builder as a string, with empty meaning zero.
 * The builder creates the notification channel on Android O and later before posting.
 */
package com.project.sorularcepte.Receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.project.sorularcepte.Activity.FavorilerActivity;
import com.project.sorularcepte.Activity.FiltreSonucActivity;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

public class BildirimReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        DbYardimcisi dbYardimcisi = new DbYardimcisi(context);
        int cozulmemisSoruAdedi = DbSorularIslemler.cozulmemisSoruAdediGetir(dbYardimcisi);

        // Zero becomes an empty string, which bildirimGoster treats as the no-unsolved case.
        if (cozulmemisSoruAdedi == 0)
            bildirimGoster(context,"");
        else
            bildirimGoster(context,String.valueOf(cozulmemisSoruAdedi));
    }

    // Notification Builder
    private void bildirimGoster(Context context,String sayi) {
        Intent intent;
        String msg;
        // Because of trim(), a blank string also counts as zero.
        if(sayi.trim().isEmpty()) {
            intent = new Intent(context, FavorilerActivity.class);
            msg = "Tebrikler! Çözülmemiş soru bulamadık. Favori sorularını gözden geçirebilirsin :)";
        }
        else {
            msg = sayi + " adet çözülmemiş sorun var. Bunları çözerek kendini pekiştirebilirsin :)";
            intent = new Intent(context, FiltreSonucActivity.class);
            intent.putExtra("cozumsuz",0);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If a matching PendingIntent already exists, FLAG_UPDATE_CURRENT keeps it but replaces
        // its extras with this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        final String CHANNEL_ID = "99";
        final String CHANNEL_TITLE = "Sorular Cepte";
        final int importance = NotificationManager.IMPORTANCE_HIGH;
        final NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; later calls find channel 99 registered and skip
            // creation, so the settings here take effect only the first time.
            if(notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_TITLE, importance);
                notificationChannel.setDescription("");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(context,CHANNEL_ID);
            builder.setContentTitle(CHANNEL_TITLE)
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.bildirim_icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
        } else {
            // Before O there are no channels, so high priority is set on the builder instead of
            // through a channel importance.
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(CHANNEL_TITLE)
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.bildirim_icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
        }
        // The notification id is fixed at 1, so each new notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(1,builder.build());
    }
}
