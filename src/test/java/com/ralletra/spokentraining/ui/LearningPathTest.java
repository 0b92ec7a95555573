/*
 * Walks the learning path end to end against StubServer: the topic list, a course of ten units, a
 * unit's card and downloads, sentence practice and the spoken test. It also checks rules on locks,
 * scoring, failed downloads, leftover receivers, result colouring, the audio player and the image
 * cache. Speech is made by running espeak-ng and sox, and queued for a ShadowAudioRecord source so
 * each new AudioRecord reads the next utterance. signIn, post, waiting and API are used by other
 * test classes too. The key is cleared before each test, and the microphone source and AudioUtil
 * released after it, so no recording state carries over.
 */
package com.ralletra.spokentraining.ui;

import static com.ralletra.spokentraining.AppDriver.next;
import static com.ralletra.spokentraining.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.database.RecordDao;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.AudioPlayer;
import com.ralletra.spokentraining.helper2.AudioUtil;
import com.ralletra.spokentraining.helper2.DiffHtmlBuilder;
import com.ralletra.spokentraining.helper2.Md5Util;
import com.ralletra.spokentraining.helper2.UrlBuilder;
import com.ralletra.spokentraining.helper2.WordMatcher;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.imagecache.DiskImageCache;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.model.ExerciseItem;
import com.ralletra.spokentraining.util.AppSettings;
import com.ralletra.spokentraining.util.NetworkUtils;
import com.ralletra.spokentraining.util.StoragePaths;
import com.ralletra.stubserver.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J3–J7: a topic's course, its menu, the unit card, sentence practice and the spoken test. */
@RunWith(RobolectricTestRunner.class)
public class LearningPathTest {
	/**
	 * The five sentences of unit 10301 in task order; speaking them in turn passes its test.
	 */
	static final String[] UNIT1 = { "Good morning, how are you?", "I am fine, thank you.",
			"Nice to meet you.", "What is your name?", "See you tomorrow." };
	/**
	 * The back end's base URL, which post and the authorize call build on.
	 */
	static final String API = "http://api.service.example";
	/**
	 * Each signIn takes the next number from here, so every call registers a new account.
	 */
	static long phone = 13804040000L;
	/** Utterances the (fed) microphone gives, one per recording. */
	final ArrayDeque<short[]> mic = new ArrayDeque<>();
	/**
	 * Counts AudioRecord objects that have started reading; raised inside the microphone source
	 * and read by the silence test.
	 */
	int recordings;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void signOut() {
		UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).saveKey(null);
	}

	@After
	public void clearMic() {
		ShadowAudioRecord.clearSource();
		// practice closed, as its onDestroy does
		AudioUtil.release();
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void courseShowsUnitsWithBestScoresAndLocksUnderSixty() throws Exception {
		String key = signIn();
		// A best score of 60 on the first unit is enough to open the second, while the third stays
		// locked.
		post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10301&score=60");
		CourseActivity course = openCourse();
		assertEquals(10, course.courseAdapter.getCount());
		// The unit's entry carries the posted best score in count.
		assertEquals(60, ((com.ralletra.spokentraining.model.WordCount) course.courseList.get(0)).count);
		assertEquals("true", cover(course, 0));
		assertEquals("true", cover(course, 1));
		assertEquals("false", cover(course, 2));

		// Signed out, the same course opens only the first unit.
		UserInfoPrefs.getInstance(course).saveKey(null);
		CourseActivity signedOut = openCourse();
		assertEquals("true", cover(signedOut, 0));
		assertEquals("false", cover(signedOut, 1));
	}

	@Test
	public void courseMenuDownloadsTheWholeCourseAndDeletesIt() throws Exception {
		// the stand-in makes the zip on first request, longer than the app's 5 s read timeout
		new URL("http://res.training.example/zip/topic101.zip").openStream().close();
		CourseActivity course = openCourse();
		course.findViewById(R.id.layout_download).performClick();
		DialogActivity card = next(course);
		card.findViewById(R.id.btn_download).performClick();
		waitFor(card::isFinishing, 120000);
		assertEquals(course.getString(R.string.already_load), ShadowToast.getTextOfLatestToast());
		// each unit's audio is where the unit download looks for it
		File audio = new File(UrlBuilder.getFilePath(101, Md5Util.md5("http://res.training.example/audio/t103011.wav")));
		// More than 44 bytes, the size of a bare WAV header, so the file holds samples.
		assertTrue(audio.length() > 44);
		// every unit is recorded as downloaded: the menu says so, a card offers practice and test
		ShadowToast.reset();
		course.findViewById(R.id.layout_download).performClick();
		assertEquals(course.getString(R.string.already_load), ShadowToast.getTextOfLatestToast());
		// The menu only toasts; no activity starts for a course already downloaded.
		assertEquals(null, shadowOf(course).getNextStartedActivity());
		DialogActivity card1 = openUnitCard(course, 0);
		assertEquals(View.VISIBLE, card1.statusLayout.getVisibility());
		assertEquals(View.GONE, card1.findViewById(R.id.btn_download).getVisibility());
		// The last unit, 10310, has its language model as well.
		assertTrue(UrlBuilder.findLmFile(10310).endsWith(".lm"));

		// The network row deletes the downloaded audio; the video row removes the folder holding
		// the user's recordings.
		course.findViewById(R.id.layout_network).performClick();
		assertFalse(audio.exists());
		File mine = new File(UrlBuilder.getWavPath(101, 103011));
		// An empty file stands for a user recording, so the video row has something to delete.
		assertTrue(mine.createNewFile());
		course.findViewById(R.id.layout_video).performClick();
		assertFalse(mine.getParentFile().exists());
	}

	@Test
	public void unitCardDownloadsAndPracticeMarksASpokenSentence() throws Exception {
		DialogActivity card = openUnitCard(openCourse(), 0);
		download(card);
		assertTrue(UrlBuilder.findDicFile(10301).endsWith(".dic"));
		assertTrue(UrlBuilder.findLmFile(10301).endsWith(".lm"));

		card.findViewById(R.id.btn_refresh).performClick();
		// Once AudioUtil's handler is the card's completeHandler, the load notifications below
		// reach the card.
		waitFor(() -> AudioUtil.uiHandler == card.completeHandler, 30000);
		assertFalse(card.isFinishing());
		// the system reports each sound loaded; the first opens practice
		for (Object item : card.requestManager.getTasks()) {
			// Robolectric loads no sound by itself, so each task's audio path is reported loaded
			// by hand.
			shadowOf(AudioUtil.soundPool).notifyPathLoaded(((ExerciseItem) item).getDescription(), true);
		}
		waitFor(card::isFinishing, 30000);
		TaskActivity task = next(card);
		assertEquals(5, task.tasks.size());
		assertEquals(101, task.topicId);
		// Practice records once, so a single utterance of the first sentence is queued, at normal
		// loudness.
		feed(ordinaryLoudness(speech(UNIT1[0])));
		task.recordProgress.performClick();
		waitFor(() -> task.resultLayout.getVisibility() == View.VISIBLE, 240000);
		// Accepts 60 to 109 followed by the score mark, for example 75分 or 100分.
		assertTrue(task.scoreText.getText().toString(), task.scoreText.getText().toString().matches("(6|7|8|9|10)\\d分"));
		assertTrue(new File(UrlBuilder.getWavPath(101, 103011)).length() > 44);
		// The recording is saved under the sentence's path and a record is stored for the unit.
		assertFalse(RecordDao.getInstance(task).queryByUnit(10301).isEmpty());

		// the word list plays a single word; signed out, the test button asks for a login
		assertEquals(task.tasks.get(0).getSentences().size(), task.taskList.getAdapter().getCount());
		task.findViewById(R.id.btn_test).performClick();
		// Signed out, the test button broadcasts "tologin" and closes practice.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "tologin".equals(i.getAction())));
		assertTrue(task.isFinishing());
	}

	@Test
	public void passedTestUploadsItsScoreWinsGoldAndUnlocksTheNextUnit() throws Exception {
		signIn();
		ActualTestActivity test = openTest();
		// One utterance per sentence, in order, so each of the five test recordings hears the
		// sentence it asks for.
		for (String s : UNIT1) {
			feed(speech(s));
		}
		test.findViewById(R.id.button_play).performClick();
		// Waits for either outcome: the fail layout, or the gold text filled in on a pass.
		waitFor(() -> test.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE
				|| test.failScoreText.getText().length() > 0, 180000);
		int score = Integer.parseInt(test.scoreText.getText().toString());
		assertTrue("score " + score, score >= 60);
		assertEquals(View.VISIBLE, test.findViewById(R.id.complete_layout).getVisibility());
		// The gold text is the score minus 50, so 72 gives 22.
		assertEquals(String.valueOf(score - 50), test.failScoreText.getText().toString());
		assertTrue(test.failScoreText.isShown());

		CourseActivity course = openCourse();
		// The upload opened unit two but not unit three.
		assertEquals("true", cover(course, 1));
		assertEquals("false", cover(course, 2));
	}

	// ------------------------------------------------------------------ rules

	@Test
	public void testUnderSixtyFailsAndUploadsNothing() throws Exception {
		String key = signIn();
		ActualTestActivity test = openTest();
		for (int i = 0; i < 5; i++) {
			// Five recordings of a sentence not in the unit, so the total falls below 60.
			feed(speech("The weather is cold and it will rain."));
		}
		test.findViewById(R.id.button_play).performClick();
		waitFor(() -> test.findViewById(R.id.fail_layout).getVisibility() == View.VISIBLE, 180000);
		assertTrue(Integer.parseInt(test.scoreText.getText().toString()) < 60);
		// Nothing was uploaded: the back end's score list for topic 101 is empty.
		assertEquals("[]", new JSONObject(post("/emigrated/get.do", "session_key=" + key + "&pid=101"))
				.getJSONArray("response_data").toString());
	}

	@Test
	public void silenceAndNoiseRunOutOfTimeUnscoredAndListenAgain() throws Exception {
		signIn();
		ActualTestActivity test = openTest();
		// 48,000 zero samples are 6 s of silence at 8 kHz, then 6 s of noise; with the 2 s of
		// quiet feed adds, each lasts 8 s.
		feed(new short[48000]);
		feed(noise(1500, 6000));
		test.findViewById(R.id.button_play).performClick();
		// A third recording means the first two ended unscored and the app listened again.
		waitFor(() -> recordings >= 3, 60000);
		assertEquals(0, test.currentIndex);
		// The test stays on the first sentence, and indexText counts from 1.
		assertEquals("1", test.indexText.getText().toString());
	}

	@Test
	public void aDownloadedUnitOpensAtOnceAndFailedDownloadsSayso() throws Exception {
		CourseActivity course = openCourse();
		download(openUnitCard(course, 0));
		DialogActivity again = openUnitCard(course, 0);
		assertEquals(View.VISIBLE, again.statusLayout.getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.btn_download).getVisibility());

		// a locked unit offers neither download nor practice
		DialogActivity locked = openUnitCard(course, 1);
		assertEquals(View.GONE, locked.findViewById(R.id.btn_download).getVisibility());
		assertEquals(View.GONE, locked.statusLayout.getVisibility());

		// Points the unit at a dictionary archive the download fails on, so the card must finish
		// and toast download_error.
		Intent unit = new Intent(course, DialogActivity.class).putExtra("cid", 10312).putExtra("parent_id", 102)
				.putExtra("name", "x").putExtra("dictionary_url", "http://res.training.example/dict/999.zip");
		DialogActivity bad = org.robolectric.Robolectric.buildActivity(DialogActivity.class, unit).setup().get();
		bad.findViewById(R.id.btn_download).performClick();
		waitFor(bad::isFinishing, 60000);
		assertEquals(bad.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());

		Intent all = new Intent(course, DialogActivity.class).putExtra("func", "DownAll").putExtra("parent_id", 102)
				.putExtra("allvideourl", "http://127.0.0.1:9/topic102.zip");
		DialogActivity badAll = org.robolectric.Robolectric.buildActivity(DialogActivity.class, all).setup().get();
		badAll.findViewById(R.id.btn_download).performClick();
		waitFor(badAll::isFinishing, 30000);
		assertEquals(bad.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ steps

	static CourseActivity openCourse() throws Exception {
		return startCourse().get();
	}

	static ActivityController<CourseActivity> startCourse() throws Exception {
		// past the first-run guide (its own job)
		AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("SplashActivity", false);
		Activity main = AppDriver.startToMainScreen();
		ListView topics = (ListView) main.findViewById(R.id.list_topic_details);
		// The topic list fills only after the catalogue download, so the wait is generous.
		waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 0, 60000);
		topics.performItemClick(null, 0, 0);
		// The course is built from the intent the topic click started, so it gets the same extras
		// as in the app.
		ActivityController<CourseActivity> course = Robolectric.buildActivity(CourseActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// Ten units and no progress dialog showing, so callers get a settled screen.
		waitFor(() -> course.get().courseAdapter.getCount() == 10 && !waiting(), 60000);
		return course;
	}

	static boolean waiting() {
		// Tests use this as the sign that a load's progress dialog is still up.
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	static String cover(CourseActivity course, int i) {
		// getView is called for its effect on the item before cover is read; the returned view is
		// unused.
		course.courseAdapter.getView(i, null, course.courseGrid);
		return ((BaseLesson) course.courseAdapter.getItem(i)).cover;
	}

	static DialogActivity openUnitCard(CourseActivity course, int i) throws Exception {
		// The cell is bound first so the click sees the item's lock state.
		cover(course, i);
		course.courseGrid.performItemClick(null, i, 0);
		return next(course);
	}

	static void download(DialogActivity card) throws Exception {
		card.findViewById(R.id.btn_download).performClick();
		// The practice row appearing is the sign the unit's download finished.
		waitFor(() -> card.statusLayout.getVisibility() == View.VISIBLE, 120000);
	}

	ActualTestActivity openTest() throws Exception {
		DialogActivity card = openUnitCard(openCourse(), 0);
		download(card);
		// This card button starts the spoken test rather than practice.
		card.findViewById(R.id.btn_remove).performClick();
		waitFor(card::isFinishing, 30000);
		ActualTestActivity test = next(card);
		waitFor(() -> !waiting(), 30000);
		// The first test item carries the unit id 10301 in getScore.
		assertEquals(10301, ((ExerciseItem) test.taskList.get(0)).getScore());
		return test;
	}

	static String signIn() throws Exception {
		String p = String.valueOf(phone++);
		// Asks for a code, then registers with the code the back end issued, nick t plus the phone
		// and password pw.
		post("/user/verification.do", "phone=" + p);
		String reply = post("/user/register.do", "phone=" + p + "&nick_name=t" + p + "&password=pw&verification="
				+ StubServer.lastCode(p));
		String key = new JSONObject(reply).getJSONObject("response_data").getString("session_key");
		UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).saveKey(key);
		return key;
	}

	static String post(String path, String query) throws Exception {
		// Each call is a GET with the parameters in the query, which is not URL-encoded, so
		// callers must pass plain characters only.
		try (InputStream in = new URL(API + path + "?" + query).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	// ------------------------------------------------------------------ the microphone

	/** Queues an utterance followed by 2 s of quiet; each new recording takes the next one. */
	void feed(short[] utterance) {
		// The copy adds 16,000 zero samples, 2 s at 8 kHz, and leaves the caller's array
		// untouched.
		mic.add(Arrays.copyOf(utterance, utterance.length + 16000));
		// Keyed by identity, so each AudioRecord object has its own utterance and read position.
		Map<AudioRecord, int[]> pos = new IdentityHashMap<>();
		Map<AudioRecord, short[]> data = new IdentityHashMap<>();
		ShadowAudioRecord.setSourceProvider(ar -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
				// Reads may come from a recording thread, so the lookup, poll and position update
				// happen under one lock.
				synchronized (pos) {
					if (!data.containsKey(ar)) {
						recordings++;
						// A record made once the queue is empty gets no samples.
						data.put(ar, mic.isEmpty() ? new short[0] : mic.poll());
						pos.put(ar, new int[1]);
					}
					short[] d = data.get(ar);
					// Copies at most n samples from the current position and returns 0 at the end;
					// an 8 s utterance of 64,000 samples read 512 at a time ends after 125 reads.
					int k = Math.min(n, d.length - pos.get(ar)[0]);
					if (k <= 0) return 0;
					System.arraycopy(d, pos.get(ar)[0], buf, off, k);
					pos.get(ar)[0] += k;
					return k;
				}
			}
		});
	}

	/** espeak-ng at 8 kHz, 16-bit mono, peak at -6 dB, half a second of quiet before. */
	static short[] speech(String text) throws Exception {
		File wav = File.createTempFile("say", ".wav");
		File raw = File.createTempFile("say", ".raw");
		run("espeak-ng", "-v", "en-us", "-s", "130", "-w", wav.getPath(), text);
		run("sox", wav.getPath(), "-r", "8000", "-b", "16", "-c", "1", "-e", "signed-integer", "-t", "raw",
				raw.getPath(), "gain", "-n", "-6", "pad", "0.5", "0");
		// Reads the raw bytes as little-endian 16-bit samples; halving the byte count drops an odd
		// trailing byte.
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		short[] s = new short[b.remaining() / 2];
		b.asShortBuffer().get(s);
		return s;
	}

	/** At an ordinary loudness, as a phone's gain control gives it: each voiced read of 512 samples at an RMS of 4,100. */
	static short[] ordinaryLoudness(short[] s) {
		// Works in blocks of 512 samples, the last possibly shorter; a block at RMS 2050 is
		// doubled to reach 4100.
		for (int at = 0; at < s.length; at += 512) {
			int end = Math.min(s.length, at + 512);
			double sum = 0;
			for (int i = at; i < end; i++) sum += s[i] * s[i];
			double rms = Math.sqrt(sum / (end - at));
			// Blocks at or below RMS 300 count as quiet and are left alone, so silence is not
			// blown up into noise.
			for (int i = at; rms > 300 && i < end; i++) {
				// The product is divided as a double, then clamped to the 16-bit range before the
				// cast, so loud peaks saturate instead of wrapping.
				s[i] = (short) Math.max(-32768, Math.min(32767, Math.round(s[i] * 4100 / rms)));
			}
		}
		return s;
	}

	static void run(String... cmd) throws Exception {
		// Fails the test if the tool exits non-zero; its error output is merged into the same
		// stream.
		assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true).start().waitFor());
	}

	static short[] noise(int amplitude, int ms) {
		// Fixed seed 7, so the noise is the same on every run.
		Random r = new Random(7);
		// Eight samples per millisecond at 8 kHz, so 6000 ms gives 48,000.
		short[] s = new short[8 * ms];
		for (int i = 0; i < s.length; i++) {
			s[i] = (short) (r.nextGaussian() * amplitude);
		}
		return s;
	}

	@Test
	public void aCourseLeftByItsBackButtonLeavesNoReceiverBehind() throws Exception {
		ActivityController<CourseActivity> course = startCourse();
		// After leaving by the title bar's back button and running the rest of the lifecycle, no
		// receiver for "exit" or "toast" may remain.
		course.get().findViewById(R.id.btn_titlebar_left).performClick();
		assertTrue(course.get().isFinishing());
		course.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("exit")));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("toast")));
	}

	// ------------------------------------------------------------------ practice result and listening

	@Test
	public void practiceResultColoursEachWordByItsOwnScore() {
		// a one-word sentence, a sentence in quotes, and one that ends in a word
		assertEquals("<font color='green'>Hello</font>", colours("Hello", "HELLO"));
		// Words keep their punctuation and trailing space inside the tag; "she" heard as HE is
		// red.
		assertEquals("\"<font color='green'>Hello,\" </font><font color='red'>she </font><font color='green'>said.</font>",
				colours("\"Hello,\" she said.", "HELLO HE SAID"));
		// A word missing at the end is red, and the last word gets no trailing space.
		assertEquals("<font color='green'>Thank </font><font color='red'>you</font>", colours("Thank you", "THANK"));
	}

	static String colours(String answer, String heard) {
		// computeMatch lines the heard words up with the answer split on spaces; buildDiffHtml
		// wraps each answer word in a green or red font tag according to that match.
		return DiffHtmlBuilder.buildDiffHtml(answer,
				WordMatcher.computeMatch(answer, heard, " "), " ");
	}

	@Test
	public void stoppingTheSentenceAudioReleasesItsPlayer() throws Exception {
		// Every source reports 2 s of audio and no prepare delay, so the shadow player can start.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		DialogActivity card = openUnitCard(openCourse(), 0);
		download(card);
		card.findViewById(R.id.btn_refresh).performClick();
		waitFor(() -> AudioUtil.uiHandler == card.completeHandler, 30000);
		for (Object item : card.requestManager.getTasks()) {
			shadowOf(AudioUtil.soundPool).notifyPathLoaded(((ExerciseItem) item).getDescription(), true);
		}
		waitFor(card::isFinishing, 30000);
		TaskActivity task = next(card);
		task.playProgress.performClick();
		// Runs the main looper so the player is prepared and started before isPlaying is read.
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer player = AudioPlayer.player;
		assertTrue(player.isPlaying());
		// A second tap stops playback and releases the player, leaving the shadow in the END
		// state.
		task.playProgress.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void theDailyCleanDeletesCachedImagesAndABrokenDownloadLeavesNone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppSettings.init(app);
		NetworkUtils.init(app);
		DiskImageCache cache = new DiskImageCache(app);
		String url = "http://res.training.example/img/101.png";
		// Loading through the cache writes a file named by the URL's MD5 under filesDir.
		assertNotNull(cache.load(url, 64, 64, 0));
		File cached = new File(app.getFilesDir(), Md5Util.md5(url));
		assertTrue(cached.exists());
		// a day after the last clean, the next start cleans the cache and keeps the settings
		AppSettings.setSetting("cachecleantime", "0");
		CacheImageLoader.getInstance().init(app);
		waitFor(() -> !cached.exists(), 10000);
		// Reading the settings back shows the clean stored a new time and the settings themselves
		// survived.
		AppSettings.init(app);
		assertTrue(Long.parseLong(AppSettings.getSetting("cachecleantime")) > 0);

		// the connection drops halfway through an image
		byte[] png = new URL(url).openStream().readAllBytes();
		// Port 0 lets the system pick a free port.
		try (ServerSocket server = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket s = server.accept()) {
					s.getInputStream().read(new byte[4096]);
					// Announces one chunk the size of the whole image, sends half of it and
					// closes, so the body ends early.
					s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
							+ Integer.toHexString(png.length) + "\r\n").getBytes());
					s.getOutputStream().write(png, 0, png.length / 2);
				} catch (Exception e) {
				}
			}).start();
			String broken = "http://127.0.0.1:" + server.getLocalPort() + "/img/101.png";
			// The broken load returns null and leaves no file under the broken URL's MD5.
			assertEquals(null, cache.load(broken, 64, 64, 0));
			assertFalse(new File(app.getFilesDir(), Md5Util.md5(broken)).exists());
		}
	}
}
