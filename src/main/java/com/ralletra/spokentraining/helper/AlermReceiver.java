/*
 * Handles the alarm broadcast. It copies the intent's extras onto a service intent for the
 * "chief_musicService" action in this package, then starts that service when the music extra is
 * true and stops it otherwise. A notification is posted only when the broadcast arrives between
 * 08:00 and 08:05 local time, and tapping it opens SplashActivity. A broadcast with no extras does
 * nothing.
 */
package com.ralletra.spokentraining.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.Logger;
import com.ralletra.spokentraining.ui.SplashActivity;

import java.util.Calendar;

public class AlermReceiver extends BroadcastReceiver {
    /**
     * Set on each onReceive, but showNotification uses its own parameter instead.
     */
    Context context;


    /**
     * Posts under id 0, so a later call replaces the earlier notification rather than adding a
     * second one.
     */
    private void showNotification(Context context) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.warm_info));
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 4194304);
        mBuilder.setContentIntent(contentIntent);
        // Add as notification
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, mBuilder.getNotification());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("CWT", "onReceive");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The hour and minute at arrival decide the notification window below.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        this.context = context;
        Bundle bundle = intent.getExtras();
        Intent mintent = new Intent("chief_musicService");
        // Service intents must name their package from API 21 on.
        mintent.setPackage(context.getPackageName());
        if (bundle != null) {
            // Copies the alarm's extras onto the service intent.
            mintent.putExtras(bundle);
            // getBoolean gives false when the key is missing, so extras without "music" stop the
            // service.
            boolean isPlay = bundle.getBoolean("music");
            if (isPlay) {
                context.startService(mintent);
                // For example, 08:03 qualifies but 07:59 and 08:06 do not. An alarm delivered late
                // still starts the service, just without a notification.
                if (hour == 8 && minute <= 5) {
                    showNotification(context);
                }
            } else {
                context.stopService(mintent);
            }
        }
    }
}
