/*
 * Robolectric tests of the daily reminder. Each test starts the app at 22:00 on the following day
 * with alarms auto-scheduled and checks that the launch started AlarmService. It then advances the
 * shadow clock and inspects notifications and scheduled alarms. The helper package is instrumented
 * so its clock reads follow the shadow clock, and a stub server is started once for the class.
 */
package com.ralletra.spokentraining.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.widget.CheckBox;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.ui.SlidingMenuActivity;
import com.ralletra.spokentraining.ui.SplashActivity;
import com.ralletra.stubserver.StubServer;

import java.time.Duration;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

/** J21: the daily reminder, with the app's own clock (this package's) following Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralletra.spokentraining.helper")
public class ReminderTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/** Starts the app at 22:00 and runs the service it started. */
	static SlidingMenuActivity startAtNight() throws Exception {
		// Adding a day and then setting 22:00 always gives a time later than the current shadow
		// time; seconds and milliseconds are kept from the current time.
		Calendar night = Calendar.getInstance();
		night.setTimeInMillis(ShadowSystem.currentTimeMillis());
		night.add(Calendar.DATE, 1);
		night.set(Calendar.HOUR_OF_DAY, 22);
		night.set(Calendar.MINUTE, 0);
		SystemClock.setCurrentTimeMillis(night.getTimeInMillis());
		// With auto-scheduling on, alarms fire by themselves as the shadow clock passes them.
		ShadowAlarmManager.setAutoSchedule(true);
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		assertTrue(AppDriver.startServices().get(0) instanceof AlarmService);
		return main;
	}

	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	static void passHours(int hours) {
		// The extra minute lets an alarm due exactly on the hour fire.
		ShadowSystemClock.advanceBy(Duration.ofHours(hours).plusMinutes(1));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void reminderNotifiesNextMorningAndOpensTheLauncher() throws Exception {
		SlidingMenuActivity main = startAtNight();
		// From 22:00, ten hours and one minute reaches 08:01 the next morning.
		passHours(10);
		Notification n = shadowOf(notifications()).getNotification(0);
		assertEquals(main.getString(R.string.app_name), shadowOf(n).getContentTitle());
		assertEquals(main.getString(R.string.warm_info), shadowOf(n).getContentText());
		assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// the alarm starts the service by its action
		assertTrue(AppDriver.startServices().get(0) instanceof AlarmService);
	}

	@Test
	public void reminderSwitchedOffInSettingsStaysSilent() throws Exception {
		SlidingMenuActivity main = startAtNight();
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
		main.findViewById(R.id.menu_settings).performClick();
		AppDriver.waitFor(() -> main.findViewById(R.id.setting_alarmcloth_layout) != null, 5000);
		main.findViewById(R.id.setting_alarmcloth_layout).performClick();
		// One click on the row toggles the checkbox, which must then read unchecked.
		assertFalse(((CheckBox) main.findViewById(R.id.remind_checkbox)).isChecked());
		// Turning the reminder off asks for a service start, and running that service must clear
		// every scheduled alarm.
		AppDriver.startServices();
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		// 34 hours and one minute from 22:00 reaches 08:01 two days later, past two mornings with
		// no notification.
		passHours(34);
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

		// A second click turns the reminder back on, and the service it starts schedules an alarm
		// again.
		main.findViewById(R.id.setting_alarmcloth_layout).performClick();
		AppDriver.startServices();
		assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void reminderStaysAtEightWhenTheAppStartsAgainAtNight() throws Exception {
		startAtNight();
		// The app restarts at 02:01 and its services run again, yet by 08:02 exactly one
		// notification must exist.
		passHours(4);
		AppDriver.startToMainScreen();
		AppDriver.startServices();
		passHours(6);
		assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
	}
}
