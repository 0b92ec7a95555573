/*
 * Runs sentence practice for one unit. The sentences arrive as the "tasks" extra, each becomes a
 * row in taskItemLayout, and switchItem opens a row and fills the word list from its sentence. A
 * Recognizer built from the hmm folder and the first sentence's dictionary and language model runs
 * on its own thread. It reports partial results, volume and silence back here, and these are
 * posted to the UI thread through runnables. The three actions, listening to the original,
 * recording and playing back, are tracked by isListening, recording and isPlaying. stopAll and
 * onStateChanged use these flags to stop running actions, and saveRecords stores a sentence's word
 * marks.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.database.RecordDao;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.AudioPlayer;
import com.ralletra.spokentraining.helper2.AudioUtil;
import com.ralletra.spokentraining.helper2.UrlBuilder;
import com.ralletra.spokentraining.model.Attachment;
import com.ralletra.spokentraining.model.Bounds;
import com.ralletra.spokentraining.model.ExerciseItem;
import com.ralletra.spokentraining.recorder.Recognizer;
import com.ralletra.spokentraining.recorder.RecordListener;
import com.ralletra.spokentraining.recorder.SilenceListener;
import com.ralletra.spokentraining.recorder.VolumeListener;
import com.ralletra.spokentraining.view.CircleProgress;
import com.ralletra.spokentraining.view.CompleteListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 句子练习: the unit's sentences; for the chosen one, listen to the original, record it and get
 * each word marked and a score, play the recording back, hear single words.
 */
@SuppressLint("HandlerLeak")
public class TaskActivity extends TitleBarActivity implements RecordListener, VolumeListener,
		SilenceListener {

	static boolean switchingItem;
	/**
	 * Set in onCreate, so getContext returns the TaskActivity created most recently.
	 */
	private static Context context;

	ArrayList<ExerciseItem> tasks;
	int currentIndex;
	int topicId;
	String title;
	UserInfoPrefs helper;
	boolean serialMode;
	boolean serialPaused;
	boolean isListening;
	boolean isPlaying;
	boolean recording;
	boolean firstRun = true;
	int mode = 1;
	int playDuration;
	Date recordEnd;

	LinearLayout taskItemLayout;
	ListView taskList;
	View tipIcon1;
	View tipIcon2;
	View tipIcon3;
	View tipLayout;
	View resultLayout;
	TextView taskTitleText;
	TextView taskContentText;
	TextView scoreText;
	ImageView scoreIcon;
	ImageView playIcon;
	ImageView replayIcon;
	ImageView stopIcon;
	ImageView pauseIcon;
	ImageView recordIcon;
	CircleProgress playProgress;
	CircleProgress recordProgress;
	CircleProgress replayProgress;
	CircleProgress nextProgress;

	Handler handler = new TaskHandler(this);
	private Handler progressHandler = new TaskProgressHandler(this);
	/** A progress ring that has run its time ends what it was showing. */
	CompleteListener circleListener = new CompleteListener() {
		@Override
		public void onComplete() {
			// Sends what=1 to TaskHandler instead of acting inside the ring's callback.
			handler.sendEmptyMessage(1);
		}
	};
	View.OnClickListener playClickListener = new TaskPlayClickListener(this);
	View.OnClickListener recordClickListener = new TaskPracticeClickListener(this);
	View.OnClickListener replayClickListener = new TaskTestClickListener(this);
	private TaskItemAdapter itemAdapter;
	private Recognizer recognizer;

	static Context getContext() {
		return context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_task);
		// The list must be present and non-empty, since tasks.get(0) and the first row are used
		// below.
		tasks = (ArrayList<ExerciseItem>) getIntent().getSerializableExtra("tasks");
		// -1 when the extra is missing.
		topicId = getIntent().getIntExtra("topicId", -1);
		title = getIntent().getStringExtra("title");
		helper = UserInfoPrefs.getInstance(this);
		initViews();
		setTitleText(title);
		setButtonVisibility(View.VISIBLE, View.GONE);
		setButtonImages(R.drawable.warm_up_l, R.drawable.warm_up_r);

		taskList = (ListView) findViewById(R.id.task_words);
		itemAdapter = new TaskItemAdapter(this, this, R.layout.layout_viewpager_item);
		taskList.setAdapter(itemAdapter);
		taskList.setOnItemClickListener(new TaskItemClickListener(this));
		tipIcon1 = findViewById(R.id.tipImage1);
		tipIcon2 = findViewById(R.id.tipImage2);
		tipIcon3 = findViewById(R.id.tip_icon3);
		// The tips are keyed by the simple class name "TaskActivity" and default to shown, so they
		// appear until the flag is stored as false.
		boolean showTips = AppPrefs.getInstance(this).getBoolean(TaskActivity.class.getSimpleName(), true);
		View.OnClickListener hideTips = new TaskHideTipClickListener(this);
		for (View tip : new View[] { tipIcon1, tipIcon2, tipIcon3 }) {
			tip.setVisibility(showTips ? View.VISIBLE : View.GONE);
			tip.setOnClickListener(hideTips);
		}
		findViewById(R.id.btn_test).setOnClickListener(new TaskStartTestListener(this));

		taskItemLayout = (LinearLayout) findViewById(R.id.task_items);
		View.OnClickListener itemListener = new TaskViewInitListener(this);
		for (int i = 0; i < tasks.size(); i++) {
			View item = getLayoutInflater().inflate(R.layout.task_item, taskItemLayout, false);
			((TextView) item.findViewById(R.id.task_title_text)).setText(tasks.get(i).getTitle());
			((TextView) item.findViewById(R.id.task_content_text)).setText(tasks.get(i).getSubtitle());
			// The tag carries the row's index i for the shared itemListener.
			item.setTag(i);
			item.setOnClickListener(itemListener);
			taskItemLayout.addView(item);
		}

		// The unit id comes from the first sentence's getScore(), and one recognizer serves every
		// sentence of the unit.
		int unitId = tasks.get(0).getScore();
		recognizer = new Recognizer(UrlBuilder.getHmmDir(), UrlBuilder.findDicFile(unitId),
				UrlBuilder.findLmFile(unitId));
		recognizer.setRecordListener(this);
		recognizer.setVolumeListener(this);
		recognizer.setSilenceListener(this);
		// The recognizer runs on its own thread; its partial-result and volume callbacks are moved
		// to the UI thread below.
		new Thread(recognizer).start();
		// Opens the first sentence through the same listener a tap uses.
		taskItemLayout.getChildAt(0).performClick();
	}

	/**
	 * Opens the sentence at index: its controls show, the others' hide, its words fill the list.
	 */
	void switchItem(int index) {
		// Stops anything still playing or recording for the old sentence before the views switch.
		stopAll();
		currentIndex = index;
		for (int i = 0; i < taskItemLayout.getChildCount(); i++) {
			taskItemLayout.getChildAt(i).findViewById(R.id.task_controls)
					.setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
		// Points at the new row's result panel, which startRecord hides.
		resultLayout = taskItemLayout.getChildAt(index).findViewById(R.id.result_panel);
		itemAdapter.clear();
		for (Attachment word : tasks.get(index).getSentences()) {
			// Each word's sound is loaded before the word is added to the list.
			AudioUtil.loadSound(word);
			itemAdapter.add(word);
		}
	}

	private void stopAll() {
		if (isListening) {
			stopListening();
		}
		if (isPlaying) {
			stopPlaying();
		}
		if (recording) {
			stopRecord();
		}
	}

	/**
	 * Before one of the three actions (1 listen, 2 record, 3 play back) starts, the other two stop.
	 */
	void onStateChanged(int state) {
		// For example, state 2 (record) stops listening and play-back but leaves recording
		// running.
		if (state != 1 && isListening) {
			stopListening();
		}
		if (state != 2 && recording) {
			stopRecord();
		}
		if (state != 3 && isPlaying) {
			stopPlaying();
		}
	}

	/** Plays the sentence's original audio. */
	void startListening(String audioPath, Context ctx) {
		isListening = true;
		// Playback progress goes to progressHandler.
		AudioPlayer.play(audioPath, progressHandler);
	}

	void stopListening() {
		isListening = false;
		AudioPlayer.stop();
		// The ring and icon go back to their idle look.
		playProgress.reset();
		playIcon.setImageResource(R.drawable.icon_play);
	}

	/** Plays back the user's recording. */
	void startPlaying(String wavPath) {
		isPlaying = true;
		replayIcon.setImageResource(R.drawable.icon_stop);
		AudioUtil.startPlayback(wavPath);
	}

	void stopPlaying() {
		isPlaying = false;
		replayIcon.setImageResource(R.drawable.icon_play);
		AudioUtil.stopPlayback();
	}

	void startRecord() {
		recording = true;
		recordIcon.setImageResource(R.drawable.icon_stop);
		resultLayout.setVisibility(View.GONE);
		recognizer.startRecognition();
	}

	void stopRecord() {
		recording = false;
		recognizer.stopRecognition();
		// stopRecord is also reached from onSilence, so the progress reset is posted to the UI
		// thread.
		runOnUiThread(new ResetProgressRunnable(this));
	}

	void disableButtons() {
		playProgress.setClickable(false);
		recordProgress.setClickable(false);
		replayProgress.setClickable(false);
		// All three rings ignore taps until TaskEnableRunnable runs 500 ms later.
		handler.postDelayed(new TaskEnableRunnable(this), 500);
	}

	/**
	 * Keeps the marks of the sentence's words: 0 missed, 1 out of place, 2 right.
	 */
	void saveRecords(Map wordScores, ExerciseItem item) {
		RecordDao dao = RecordDao.getInstance(this);
		// The sentence's old marks are deleted first, so words left out of the new map do not keep
		// stale rows.
		dao.deleteByTaskId(item.getIndex());
		// For example, the map {0: 2, 1: 0} stores two rows: word 0 right and word 1 missed.
		for (Object key : wordScores.keySet()) {
			Bounds record = new Bounds();
			record.taskId = item.getIndex();
			record.unitId = item.getScore();
			// Keys and values must be Integers; any other type throws a ClassCastException.
			record.wordIndex = (Integer) key;
			record.state = (Integer) wordScores.get(key);
			dao.insertRecord(record);
		}
	}

	@Override
	public void onPartialResult(Bundle partialResults) {
		String hyp = partialResults.getString("hyp");
		// A missing hypothesis is passed on as an empty string.
		runOnUiThread(new TaskResultRunnable(this, hyp == null ? "" : hyp));
	}

	@Override
	public void onResult(Bundle results) {
	}

	@Override
	public void onError(int status) {
	}

	@Override
	public void onVolume(int volume) {
		runOnUiThread(new TaskProgressRunnable(this, volume));
	}

	@Override
	public void onSilence() {
		// Silence ends the recording just as a stop tap does.
		stopRecord();
	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any playback or recording left running, then releases the audio resources.
		stopAll();
		AudioUtil.release();
	}
}
