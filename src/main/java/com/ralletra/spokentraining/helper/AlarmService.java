/*
 * Keeps one daily alarm in line with the "server_is_alerm" preference, which defaults to true.
 * onCreate reads that preference and then schedules or cancels a broadcast to AlermReceiver that
 * carries music=true. Scheduling and cancelling build the same intent with request code 0, so the
 * PendingIntent passed to cancel matches the one that scheduling registered. The shared calendar
 * is reset from the current time before each use.
 */
package com.ralletra.spokentraining.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralletra.spokentraining.helper2.Logger;

import java.util.Calendar;

public class AlarmService extends Service {
    /**
     * Static, so it is shared by every instance; onCreate replaces it before scheduleAlarm reads
     * it.
     */
    private static Calendar calendar;
    private AppPrefs prefs;

    private void scheduleAlarm() {
        // The next 08:00:00.000 local time, the receiver's notification window: today's, or
        // tomorrow's once today's has passed.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Uses <=, so a start at exactly 08:00:00.000 moves to the next day. For example, at 09:30
        // today's 08:00 has passed and the target becomes 08:00 tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent(getApplicationContext(), AlermReceiver.class);
        // With music true, the receiver starts its service instead of stopping it.
        intent.putExtra("music", true);
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(),
                0, intent, 0);
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(
                ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), pi);
        // First fire at that time, then every 24 hours (86,400,000 ms); RTC does not wake the device.
        am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Rebuilds the same intent, extra and request code as scheduleAlarm, so the PendingIntent
     * handed to cancel matches the one that was registered.
     */
    private void cancelAlarm() {
        Intent intent = new Intent(getApplicationContext(), AlermReceiver.class);
        intent.putExtra("music", true);
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(),
                0, intent, 0);
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(
                ALARM_SERVICE);
        am.cancel(pi);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("AlarmService", "onCreate");
        calendar = Calendar.getInstance();
        prefs = AppPrefs.getInstance(getApplicationContext());
        if (prefs.getBoolean("server_is_alerm", true)) {
            scheduleAlarm();
        } else {
            cancelAlarm();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("AlarmService", "onDestroy");
    }
}
