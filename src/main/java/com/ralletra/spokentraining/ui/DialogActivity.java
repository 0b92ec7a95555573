/*
 * A dialog-style activity for one lesson, or for downloading every lesson of a unit. onCreate
 * binds the views and then calls loadIntentData. That method chooses download-all mode when the
 * "func" extra is "DownAll"; otherwise it uses the "cid" lesson id, and -1 hides the content. The
 * download button checks the network and calls startDownload. In download-all mode this uses
 * CourseDownloader with progressHandler; for a single lesson it makes a type-3 DataInitializer
 * load with downloadHandler. The practice and test buttons make the same type-3 load with their
 * own handlers. checkFilesExist confirms that tasks and both language files are present, and
 * otherwise clears the lesson's task rows and closes.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.SpokenTrainingApp;
import com.ralletra.spokentraining.database.TaskDao;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.CourseDownloader;
import com.ralletra.spokentraining.helper2.DataInitializer;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.UrlBuilder;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;

import java.io.File;

/**
 * 点击某一节课时的弹框
 */
@SuppressLint("HandlerLeak")
public class DialogActivity extends Activity implements View.OnClickListener {

	private LinearLayout contentLayout;
	private ImageView coverImage;
	private ImageView lockedIcon;
	private TextView titleText;
	private ImageView downloadButton;

	ProgressBar progressBar;
	LinearLayout statusLayout;
	TextView progressText;
	private ImageView practiceButton;
	private ImageView testButton;
	private ImageView downloadedIcon;

	private ImageView closeButton;
	DataInitializer requestManager;
	int topicId;
	int parentId;
	String topicName;
	private String videoUrl;
	private String allVideoUrl;
	private CacheImageLoader imageLoader;

	private void loadIntentData() {
		sessionHelper = UserInfoPrefs.getInstance(this);
		//判断是否全部下载
		if ("DownAll".equals(this.getIntent().getStringExtra("func"))) {
			// startDownload reads this flag to choose between CourseDownloader and a single-lesson
			// load.
			downloadAll = true;
			allVideoUrl = this.getIntent().getStringExtra("allvideourl");
			// Defaults to -1 when the caller did not send "parent_id".
			parentId = getIntent().getIntExtra("parent_id", -1);
			//课程内容布局可见
			contentLayout.setVisibility(View.VISIBLE);
			//课程名称
			topicName = getIntent().getStringExtra("name");
			videoUrl = getIntent().getStringExtra("url");
			// In download-all mode the downloaded and lock icons are always hidden and the
			// download button is always offered.
			downloadedIcon.setVisibility(View.GONE);
			//下载按钮
			downloadButton.setVisibility(View.VISIBLE);
			lockedIcon.setVisibility(View.GONE);
			//课程名称
			titleText.setText("下载全部课程内容");
			//封面图片
			imageLoader.displayDefault(videoUrl, coverImage, null, 160, 160, 0);
		} else {
			topicId = getIntent().getIntExtra("cid", -1);
			// A "cid" of -1 means no lesson was passed, so the content layout is hidden.
			if (topicId != -1) {
				parentId = getIntent().getIntExtra("parent_id", -1);
				contentLayout.setVisibility(View.VISIBLE);
				//课程名称
				topicName = getIntent().getStringExtra("name");
				videoUrl = getIntent().getStringExtra("url");
				//课程描述
				description = getIntent().getStringExtra("desc");
				//判断是否解锁
				if ("false".equals(description)) {
					// A "desc" of "false" marks a locked lesson: the lock icon and tap hint show
					// and the download button is hidden.
					downloadedIcon.setVisibility(View.VISIBLE);
					downloadButton.setVisibility(View.GONE);
					lockedIcon.setVisibility(View.VISIBLE);
					findViewById(R.id.tap).setVisibility(View.VISIBLE);
				} else {
					//解锁以后就显示下载按钮
					downloadedIcon.setVisibility(View.GONE);
					downloadButton.setVisibility(View.VISIBLE);
					lockedIcon.setVisibility(View.GONE);
				}
				//课程名称
				titleText.setText(topicName);
				//封面图片
				imageLoader.displayDefault(videoUrl, coverImage, null, 160, 160, 0);
				//表中有records记录的时候
				if (TaskDao.getInstance(SpokenTrainingApp.getInstance()).hasAllAudioFiles(topicId)) {
					//解锁了
					if (!"false".equals(description)) {
						// Only an unlocked lesson whose audio files are all recorded gets the
						// status layout with download and progress hidden; a locked lesson keeps
						// its locked view.
						statusLayout.setVisibility(View.VISIBLE);
						downloadButton.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						progressText.setVisibility(View.GONE);

					}
				}
			} else {
				contentLayout.setVisibility(View.GONE);
			}
		}
	}

	/** 是否下载全部单元课程 --主要是下载10课 */
	private boolean downloadAll = false;

	Handler completeHandler = new StartTaskHandler(this);

	/**
	 * Receives the single-lesson type-3 load started by startDownload.
	 */
	private Handler downloadHandler = new RecordProgressHandler(this);

	/**
	 * Receives progress from CourseDownloader.downloadAll in download-all mode.
	 */
	private Handler progressHandler = new DownloadProgressHandler(this);

	private String description;

	/**
	 * The practice and test handlers receive the same type-3 load, started from the refresh and
	 * remove buttons.
	 */
	private Handler practiceHandler = new InitHandler(this);

	private Handler testHandler = new StartTestHandler(this);

	private void bindViews() {
		// Must run before loadIntentData, which sets visibility and text on these views.
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		coverImage = (ImageView) findViewById(R.id.iv_image);
		closeButton = (ImageView) findViewById(R.id.btn_close);
		titleText = (TextView) findViewById(R.id.tv_name);
		downloadButton = (ImageView) findViewById(R.id.btn_download);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		statusLayout = (LinearLayout) findViewById(R.id.status_layout);
		practiceButton = (ImageView) findViewById(R.id.btn_refresh);
		testButton = (ImageView) findViewById(R.id.btn_remove);
		downloadedIcon = (ImageView) findViewById(R.id.iv_downloaded_icon);
		lockedIcon = (ImageView) findViewById(R.id.iv_locked_icon);
		progressText = (TextView) findViewById(R.id.tv_progress);

		closeButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		practiceButton.setOnClickListener(this);
		testButton.setOnClickListener(this);
	}

	private void startDownload() {
		//下载全部单元的10节课时
		if (downloadAll) {
			CourseDownloader.getInstance(progressHandler).downloadAll(parentId, allVideoUrl);
		} else {
			//查询该单元课程下的音乐等元素
			requestManager = DataInitializer.getInstance();
			// The "dictionary_url" extra, which CourseActivity fills from the lesson's category,
			// is set as the shared DataInitializer's catalog id before the load.
			String catalogId = getIntent().getStringExtra("dictionary_url");
			requestManager.catalogId = catalogId;
			requestManager.load(3, downloadHandler, String.valueOf(topicId), parentId);
		}
	}

	final boolean checkFilesExist() {
		// Precondition: requestManager has been assigned by an earlier load, or the getTasks call
		// fails.
		File dictionaryFile = new File(UrlBuilder.findDicFile(topicId));
		File languageModelFile = new File(UrlBuilder.findLmFile(topicId));
		boolean result = false;
		if ((requestManager.getTasks() != null) && dictionaryFile.exists() && languageModelFile.exists()) {
			result = true;
		} else {
			// On failure the lesson's task rows are deleted and the dialog closes; the method
			// returns false.
			TaskDao.getInstance(this).deleteByCid(topicId);
			DialogActivity.this.finish();
		}
		return result;
	}

	UserInfoPrefs sessionHelper;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			this.finish();
			break;
		case R.id.btn_download:
			//判断网络状态
			if (!NetUtil.isActiveNetworkAvailable(this)) {
				// When offline, the download button stays visible and nothing starts.
				ProgressDialogUtil.showToast(this, R.string.alert_network_error_message);
				return;
			} else {
				// The button is swapped for the progress bar and text before the download starts,
				// so it cannot be tapped twice.
				downloadButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.VISIBLE);
				//开始执行下载
				startDownload();
			}
			break;
		case R.id.btn_refresh:
			// The refresh view acts as the practice entry and the remove view as the test entry;
			// both reload the type-3 data for this lesson.
			requestManager = DataInitializer.getInstance();
			requestManager.load(3, practiceHandler, String.valueOf(topicId), parentId);
			break;
		case R.id.btn_remove:
			requestManager = DataInitializer.getInstance();
			requestManager.load(3, testHandler, String.valueOf(topicId), parentId);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_container);
		// The image loader must exist before loadIntentData calls displayDefault.
		imageLoader = CacheImageLoader.getInstance();
		bindViews();
		loadIntentData();
	}
}
