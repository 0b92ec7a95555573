/*
 * Runs a spoken test in which the learner reads each ExerciseItem in taskList aloud while a speech
 * recognizer on its own thread listens, and sentence scores are summed until every item is done.
 * The recognizer calls back through RecordListener, VolumeListener and SilenceListener off the UI
 * thread. These callbacks hand UI work over through runOnUiThread, a posted Runnable or uiHandler
 * messages. After the last item, finishTest shows the result and uploads a passing score. History
 * scores are fetched at start, and the ranking dialog shows them with the new score. The handler
 * and listener objects in the fields hold this activity and call its package-private methods.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.DataInitializer;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.UrlBuilder;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.imagecache.DefaultBitmaps;
import com.ralletra.spokentraining.imagecache.BitmapUtil;
import com.ralletra.spokentraining.model.ExerciseItem;
import com.ralletra.spokentraining.model.SessionRecord;
import com.ralletra.spokentraining.recorder.Recognizer;
import com.ralletra.spokentraining.recorder.RecordListener;
import com.ralletra.spokentraining.recorder.SilenceListener;
import com.ralletra.spokentraining.recorder.VolumeListener;
import com.ralletra.spokentraining.util.AppSettings;
import com.ralletra.spokentraining.view.CircleProgress;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ActualTestActivity extends TitleBarActivity implements RecordListener, SilenceListener,
		VolumeListener {

	private LinearLayout finishedLayout;
	private LinearLayout resultPanel;
	private LinearLayout completeLayout;
	private LinearLayout failLayout;

	CircleProgress recordProgress;
	private ImageView avatar;
	private ImageView topicImage;
	TextView indexText;
	TextView sentenceText;
	TextView translationText;
	private TextView statusText;
	TextView scoreText;
	TextView failScoreText;
	private Recognizer recognizer;
	AlphaAnimation fadeIn;
	private ImageView playButton;
	LinearLayout introLayout;
	
	LinearLayout practiceLayout;
	private Thread recordThread;

	// data
	private UserInfoPrefs session;
	String courseId;
	String topicId;
	/**
	 * Raw list of ExerciseItem objects from the tasks extra; it must not be empty, because the
	 * recognizer is built from its first item.
	 */
	ArrayList taskList;

	// helpers
	private boolean recording = false;
	/**
	 * Zero-based position of the item being read; the screen shows it plus one.
	 */
	int currentIndex = 0;
	private Handler networkHandler = new ActualTestScoreHandler(this);
	private View.OnClickListener recordClickListener = new ActualTestClickListener(this);
	Handler uiHandler = new ActualTestMessageHandler(this);

	/**
	 * Counts volume callbacks since recording last started or silence was reported; it rises on
	 * every callback, whatever the level.
	 */
	private int silenceCount = 0;
	/**
	 * Set once the 80th volume callback arrives; after that, partial results are no longer scored.
	 */
	boolean timeUp = false;
	/**
	 * Sum of sentence scores for the current run; the displayed score is (int) scoreSum / 5.
	 */
	private double scoreSum;
	Handler resultHandler = new ActualTestResultHandler(this);
	
	/**
	 * History records from the server, read as SessionRecord by showResultDialog.
	 */
	ArrayList scores;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.actual_test);
		taskList = (ArrayList) getIntent().getSerializableExtra("tasks");
		session = UserInfoPrefs.getInstance(ActualTestActivity.this);
		// A missing extra becomes the string "-1", because the int default is converted.
		topicId = String.valueOf(getIntent().getIntExtra("topicId", -1));
		courseId = String.valueOf(getIntent().getIntExtra("cid", -1));
		initTestViews();
	}

	private void initTestViews() {
		initViews();
		setTitleText(getIntent().getStringExtra("title"));
		setButtonVisibility(View.VISIBLE, View.GONE);
		setButtonImages(R.drawable.icon_back, 0);
		recordProgress = (CircleProgress) findViewById(R.id.record_progress);
		recordProgress.setOnClickListener(recordClickListener);
		avatar = (ImageView) findViewById(R.id.avatar);
		topicImage = (ImageView) findViewById(R.id.topic_image);
		sentenceText = (TextView) findViewById(R.id.sentence_text);
		translationText = (TextView) findViewById(R.id.class_score);
		indexText = (TextView) findViewById(R.id.sentence_index);
		introLayout = (LinearLayout) findViewById(R.id.intro_layout);
		practiceLayout = (LinearLayout) findViewById(R.id.practice_layout);
		playButton = (ImageView) findViewById(R.id.button_play);
		statusText = (TextView) findViewById(R.id.status_text);
		scoreText = (TextView) findViewById(R.id.score_text);
		failScoreText = (TextView) findViewById(R.id.fail_score);
		finishedLayout = (LinearLayout) findViewById(R.id.layout_finished);
		resultPanel = (LinearLayout) findViewById(R.id.result_panel);
		completeLayout = (LinearLayout) findViewById(R.id.complete_layout);
		failLayout = (LinearLayout) findViewById(R.id.fail_layout);
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(500);
		practiceLayout.setAnimation(fadeIn);
		
		// Starts the history request while the rest of the screen is set up; the waiting dialog it
		// opens stays until onScoresLoaded.
		loadHistoryScores();
		
		playButton.setOnClickListener(new StartTestClickListener(this));
		// A logged-in user's avatar is loaded through the image cache; otherwise the placeholder
		// is rounded to the same scaled size.
		if (session != null && session.getUserInfo() != null) {
			CacheImageLoader.getInstance().display(
					session.getUserInfo().avatar, avatar,
					AppSettings.scaleForScreen(113),
					AppSettings.scaleForScreen(113),
					AppSettings.scaleForScreen(63),
					2);
		} else {
			avatar.setImageBitmap(BitmapUtil.toRoundedBitmap(
					DefaultBitmaps.placeholderBitmap,
					AppSettings.scaleForScreen(113),
					AppSettings.scaleForScreen(113),
					AppSettings.scaleForScreen(63)));
		}

		indexText.setText(new StringBuilder(String.valueOf(currentIndex + 1))
				.toString());
		// Dictionary and language model files are chosen from the first item's getScore() value,
		// and the recognizer is built only here, so every item is recognized with that item's
		// files.
		recognizer = new Recognizer(UrlBuilder.getHmmDir(),
				UrlBuilder.findDicFile(((ExerciseItem) taskList.get(0))
						.getScore()), UrlBuilder
						.findLmFile(((ExerciseItem) taskList.get(0))
								.getScore()));
		recognizer.setRecordListener(this);
		recognizer.setVolumeListener(this);
		recognizer.setSilenceListener(this);
		// The recognizer runs as a Runnable on its own thread for the activity's lifetime;
		// startRecord and stopRecord switch recognition on and off.
		recordThread = new Thread(recognizer);
		recordThread.start();
	}
	
	
	void onScoresLoaded() {
		dismissWaitingDialog();
	}

	private void loadHistoryScores(){
		 showWaitingDialogById(R.string.loading);
		 HashMap<String, String> params = new HashMap<String, String>();
	        // Asks for the first 20 history records of this topic; the reply goes to
	        // networkHandler.
	        params.put("session_key", session.getKey());
	        params.put("pid", topicId);
	        params.put("offset", "0");
	        params.put("count", "20");
	        NetUtil.post( "http://app.service.example/emigrated/get.do", params, networkHandler);
	}

	/**
	 * Called once per finished sentence. With three items scoring 80, 70 and 90, scoreSum reaches
	 * 240, and on the third call currentIndex becomes 3, equal to the size, so finishTest runs
	 * instead of loading another item.
	 */
	void onSentenceScored(double score) {
		DebugLog.info("ActualTestActivity","单页得分  = " + score);
		scoreSum = (scoreSum + score);
		currentIndex++;
		if (currentIndex >= taskList.size()) {
			
			finishTest();
			
		} else {
			sentenceText.setText(((ExerciseItem) taskList.get(currentIndex))
					.getTitle());
			translationText.setText(((ExerciseItem) taskList.get(currentIndex))
					.getSubtitle());
			indexText.setText((new StringBuilder()).append(currentIndex + 1)
					.toString());
			// Re-attaching and restarting fadeIn replays the fade for the new sentence.
			practiceLayout.clearAnimation();
			practiceLayout.setAnimation(fadeIn);
			fadeIn.start();
			startRecord();
		}
	}

	
	 private void uploadScore() {
		 showWaitingDialogById(R.string.loading);
		 HashMap params = new HashMap();
	        params.put("session_key", session.getKey());
	        params.put("pid", topicId);
	        params.put("cid", courseId);
	        params.put("title",  getIntent().getStringExtra("title"));
	        // The cast applies to scoreSum before the division, so this is integer division: 312.7
	        // becomes 312, then 62.
	        params.put("score", String.valueOf((int)scoreSum/5));
	        NetUtil.post( "http://app.service.example/emigrated/add.do", params, new GoldResponseHandler(this));
	 }
	 
	 int roundScore;
	 boolean rankingEnabled;
	 private DataInitializer requestManager;
	 int totalPoints;
	private Handler scoreHandler = new InitResultHandler(this);
	 /**
	  * Requires at least nine history records, since entries 0 to 8 are read unconditionally.
	  * roundScore and totalPoints are running totals that change each time the dialog opens.
	  */
	 void showResultDialog(String lastScore){
		 if(rankingEnabled){
			 Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			 dialog.setContentView(R.layout.activity_ranking_list);
			 dialog.setTitle(null);
			 Window window = dialog.getWindow();
			 window.setGravity(Gravity.CENTER);
			 WindowManager.LayoutParams lp = window.getAttributes();
			 window.setAttributes(lp);

		     ((TextView)window.findViewById(R.id.record_1)).setText(String.valueOf(((SessionRecord)scores.get(0)).score));
		     ((TextView)window.findViewById(R.id.record_2)).setText(String.valueOf(((SessionRecord)scores.get(1)).score));
		     ((TextView)window.findViewById(R.id.record_3)).setText(String.valueOf(((SessionRecord)scores.get(2)).score));
		     ((TextView)window.findViewById(R.id.record_4)).setText(String.valueOf(((SessionRecord)scores.get(3)).score));
		     ((TextView)window.findViewById(R.id.record_5)).setText(String.valueOf(((SessionRecord)scores.get(4)).score));
		     ((TextView)window.findViewById(R.id.record_6)).setText(String.valueOf(((SessionRecord)scores.get(5)).score));
		     ((TextView)window.findViewById(R.id.record_7)).setText(String.valueOf(((SessionRecord)scores.get(6)).score));
		     ((TextView)window.findViewById(R.id.record_8)).setText(String.valueOf(((SessionRecord)scores.get(7)).score));
		     ((TextView)window.findViewById(R.id.record_9)).setText(String.valueOf(((SessionRecord)scores.get(8)).score));
		     
		     // Given the reads above, this branch means exactly nine records, which leaves the
		     // tenth slot for the new score.
		     if(scores.size() <= 9){
		    	 // the new score takes the free tenth place
		    	 ((TextView)window.findViewById(R.id.record_10)).setText(String.valueOf((int)scoreSum/5));
		    	 roundScore += (int)scoreSum/5;
		     }else{
		    	// Replaces the tenth record only if the new score beats it; for example, 70
		    	// against a new 75 moves roundScore by -70 + 75 = +5.
		    	if(((SessionRecord)scores.get(9)).score < ((int)scoreSum/5)){
		    		((TextView)window.findViewById(R.id.record_10)).setText(String.valueOf((int)scoreSum/5));
		    		roundScore -= ((SessionRecord)scores.get(9)).score;
		    		roundScore += (int)scoreSum/5;
		    		
		    	}else{
		    		((TextView)window.findViewById(R.id.record_10)).setText(String.valueOf(((SessionRecord)scores.get(9)).score));
		    	}
		     }
		     
		     // Throws NumberFormatException if lastScore is not an integer string.
		     totalPoints += Integer.parseInt(lastScore);
		     ((TextView)window.findViewById(R.id.best)).setText(String.valueOf(roundScore));
		     ((TextView)window.findViewById(R.id.excellent_text)).setText(String.valueOf(totalPoints));
		     window.findViewById(R.id.excellent_value).setOnClickListener(new DialogDismissListener(this,dialog));
		     dialog.show();
		 }else{
			 // Without ranking, only the completion panel is shown.
			 completeLayout.setVisibility(View.VISIBLE);
		 }
		 // Closes the waiting dialog on both paths.
		 this.dismissWaitingDialog();
	 }

    
	/**
	 * Resetting the counter gives each sentence a full 80 volume callbacks before time runs out.
	 */
	final void startRecord() {
		recordProgress.setMainProgress(10);
		DebugLog.debug("ActualTestActivity","startRecord " + ((ExerciseItem) taskList.get(currentIndex)).getTitle());
		recording = true;
		silenceCount = 0;
		if (recognizer != null)
			recognizer.startRecognition();
	}

	
	
	private void stopRecord() {
		recording = false;
		if (recognizer != null)
			recognizer.stopRecognition();
	}

	/**
	 * The pass mark is 60 on the divided score: a sum of 299.9 gives 299 / 5 = 59 and fails, while
	 * 300 gives 60 and passes. A failure clears scoreSum and uploads nothing; a pass uploads the
	 * score.
	 */
	private void finishTest() {
		resultPanel.setVisibility(View.VISIBLE);
		finishedLayout.setVisibility(View.VISIBLE);
		introLayout.setVisibility(View.VISIBLE);
		practiceLayout.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		scoreText.setText(String.valueOf((int) scoreSum / 5));
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(R.string.test_complete);

		if ((int) scoreSum / 5 < 60) {
			completeLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			failScoreText.setText(String.valueOf(0));
			scoreSum = 0;
		} else {
			failLayout.setVisibility(View.GONE);
			completeLayout.setVisibility(View.VISIBLE);
			uploadScore();
		}
	}

	@Override
	public void onSilence() {
		DebugLog.info("ActualTestActivity","RecordFinish()");
		silenceCount = 0;
		this.uiHandler.sendEmptyMessage(254);
		stopRecord();
	}

	@Override
	public void onError(int reason) {

	}

	@Override
	public void onResult(Bundle results) {
	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onVolume(int vol) {
		silenceCount++;
		// Only the exact 80th call stops recording and sets timeUp; every other call posts a
		// progress update with the volume to the UI thread.
		if (silenceCount == 80) {
			stopRecord();
			timeUp = true;
		} else {
			runOnUiThread(new ActualTestProgressRunnable(this,vol));
		}
	}

	@Override
	public void onPartialResult(Bundle b) {
		String text = b.getString("hyp");
		DebugLog.debug("ActualTestActivity","hyp:" + text);
		// A non-empty hypothesis that arrives before time runs out is scored on the UI thread
		// through a Runnable posted to recordProgress; an empty one, or any result after time-up,
		// sends message 253 instead.
		if (text != null && !"".equals(text) && !timeUp)
			recordProgress.post(new ScoreRunnable(this,text));
		else
			uiHandler.sendEmptyMessage(253);

	}

	/**
	 * Shared click handler for several layout views, chosen by view id.
	 */
	public void btnLineClick(View v) {
		switch (v.getId()) {
		case R.id.complete_layout:
			finish();
			break;
		// Retry restarts from the first item with a zero sum and begins recording at once.
		case R.id.btn_retry:
			scoreSum = 0;
			practiceLayout.clearAnimation();
			practiceLayout.setAnimation(fadeIn);
			fadeIn.start();
			introLayout.setVisibility(View.GONE);
			practiceLayout.setVisibility(View.VISIBLE);
			currentIndex = 0;
			indexText.setText((new StringBuilder()).append(currentIndex + 1)
					.toString());
			sentenceText.setText(((ExerciseItem) taskList.get(currentIndex))
					.getTitle());
			translationText.setText(((ExerciseItem) taskList.get(currentIndex))
					.getSubtitle());
			finishedLayout.setVisibility(View.GONE);
			startRecord();
			break;
		case R.id.btn_ranking:
			this.showWaitingDialogById(R.string.loading);
			requestManager = DataInitializer.getInstance();
	        // topicId was built from an int extra, so parsing it back always succeeds.
	        requestManager.load(3,scoreHandler, courseId,
	                Integer.parseInt(topicId));
			break;
		case R.id.complete_score:
			Intent sharingIntent = new Intent(currentActivity, ShareActivity.class);
			// After finishTest, a failed run has already set scoreSum to 0, so the flag is false;
			// a pass keeps the sum, so it is true.
			if((int) scoreSum / 5 < 60){
				sharingIntent.putExtra("score", false);
			}else{
				sharingIntent.putExtra("score",true);
			}
			sharingIntent.putExtra("id", v.getId());
			
			startActivity(sharingIntent);
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopRecord clears the recording flag and stops recognition before the references are
		// dropped.
		stopRecord();
		if (recordThread != null)
			recordThread = null;
		if (recognizer != null) {
			recognizer.stopRecognition();
			recognizer = null;
		}
	}

	 static {
	        // Runs once when the class is initialized, so the native library is loaded before any
	        // instance is created.
	        System.loadLibrary("pocketsphinx_jni");
	 }
}
