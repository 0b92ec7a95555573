/*
 * Drives DataInitializer directly, with no screen, against StubServer, which is started once for
 * the class. NetworkUtils is initialised before each test because the downloads read their proxy
 * from it. One test seeds the topic table through TopicCatalogDao and loads topics twice. The
 * others read the units of topic 101, and the tasks of unit 10301 after setting the archive URL
 * that loadTasks reads from catalogId.
 */
package com.ralletra.spokentraining.helper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.ralletra.spokentraining.SpokenTrainingApp;
import com.ralletra.spokentraining.database.TopicCatalogDao;
import com.ralletra.spokentraining.model.Attachment;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.model.ExerciseItem;
import com.ralletra.spokentraining.util.NetworkUtils;
import com.ralletra.stubserver.StubServer;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the catalogue load rests on: too few stored rows fetch the level again; rows read back in order. */
@RunWith(RobolectricTestRunner.class)
public class CatalogLoadTest {

	/**
	 * Runs once, before any test in the class, so the loaders below have a back end to download
	 * from.
	 */
	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/** As SplashActivity does at start: the downloads ask NetworkUtils for a proxy. */
	@Before
	public void start() {
		NetworkUtils.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void tooFewStoredTopicsAreDownloadedAgainAndKeptOnce() {
		// Stores one topic under parent 1, fewer than the two the back end has for that level, so
		// the load counts the store as too short and fetches again.
		ContentValues row = new ContentValues();
		row.put("_id", 101);
		row.put("cid", 101);
		row.put("parent_id", 1);
		row.put("title_cn", "stale");
		TopicCatalogDao.getInstance(SpokenTrainingApp.getInstance()).insert(row);
		List topics = new DataInitializer().loadTopics(1);
		// Two topics come back, not three, so the stored row with _id 101 is not kept alongside
		// the fetched copy; the second topic carries count 102.
		assertEquals(2, topics.size());
		assertEquals(102, ((BaseLesson) topics.get(1)).count);
		// A new loader reading again still gets two, so the refetch stored each topic once.
		assertEquals(2, new DataInitializer().loadTopics(1).size());
	}

	@Test
	public void unitsReadBackInCatalogueOrder() {
		List units = new DataInitializer().loadUnits(101);
		assertEquals(10, units.size());
		for (int i = 0; i < 10; i++) {
			BaseLesson unit = (BaseLesson) units.get(i);
			// Unit i carries count 10301 + i, so the fourth (i = 3) is 10304, and each reports
			// order 101, the topic passed to loadUnits.
			assertEquals(10301 + i, unit.count);
			assertEquals(101, unit.getOrder());
		}
	}

	@Test
	public void tasksComeWithTheirWordsAndLocalAudio() {
		DataInitializer loader = new DataInitializer();
		// loadTasks takes the unit's archive from catalogId, so it must be set before the call.
		loader.catalogId = "http://res.training.example/dict/10301.zip";
		List tasks = loader.loadTasks(10301, 101);
		assertEquals(5, tasks.size());
		ExerciseItem first = (ExerciseItem) tasks.get(0);
		// The first task's index 103011 is the unit id 10301 followed by 1.
		assertEquals(103011, first.getIndex());
		assertEquals("Good morning, how are you?", first.getTitle());
		// getDescription holds a path to the sentence audio, and the file must already be on disk
		// when the load returns.
		assertTrue(new File(first.getDescription()).isFile());
		Attachment word = (Attachment) first.getSentences().get(0);
		assertEquals("morning", word.getText());
		// Each word Attachment also has its pronunciation downloaded to a file.
		assertTrue(new File(word.getPronunciation()).isFile());
	}
}
