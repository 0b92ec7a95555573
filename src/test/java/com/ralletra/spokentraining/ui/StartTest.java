/*
 * Robolectric tests that start the stub server once and drive the app from launch to the main
 * screen, checking that the topic list shows the server's two topics in order and that a
 * sliding-menu entry replaces the content fragment with a TopicListFragment and closes the menu.
 */
package com.ralletra.spokentraining.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Test
	public void launcherReachesMainScreenListingTheServersTopics() throws Exception {
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		ListView list = (ListView) main.findViewById(R.id.list_topic_details);
		// Topics arrive asynchronously from the server, so the test polls up to 60000 ms for
		// exactly two rows.
		AppDriver.waitFor(() -> list.getCount() == 2, 60000);
		assertEquals("日常生活", ((BaseLesson) list.getAdapter().getItem(0)).getImagePath());
		assertEquals("旅行", ((BaseLesson) list.getAdapter().getItem(1)).getImagePath());
	}

	@Test
	public void menuEntrySwitchesTheContent() throws Exception {
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		// before is kept so the wait can detect that a different fragment instance now fills the
		// content frame.
		Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		main.showMenu();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		main.findViewById(R.id.menu_topic).performClick();
		AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != before, 5000);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TopicListFragment);
		assertNotSame(before, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
		// Choosing an entry must also close the menu that showMenu opened.
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}
}
