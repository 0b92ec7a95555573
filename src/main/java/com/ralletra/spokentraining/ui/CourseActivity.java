/*
 * An activity that shows one course unit's lessons as a thumbnail grid, with a slide-in action
 * menu. onCreate reads the course id (100 if missing), the title and the all-video URL from the
 * intent, then builds the title bar and views. It registers the "exit" and "toast" receivers,
 * which onDestroy unregisters. Each onStart clears courseList and asks DataInitializer for type-2
 * data, with replies going to dataHandler. loadTopics posts for the first ten topic scores, with
 * replies going to topicsHandler. Tapping a grid item, or choosing download-all in the menu, opens
 * DialogActivity with lesson extras. The delete and download-all actions walk the topics list.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.SpokenTrainingApp;
import com.ralletra.spokentraining.config.AppConstants;
import com.ralletra.spokentraining.database.RecordDao;
import com.ralletra.spokentraining.database.TaskDao;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.DataInitializer;
import com.ralletra.spokentraining.helper2.FileUtil;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.ui.adapter.ThumbnailAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程界面，包含各个单元课程的列表
 */
@SuppressLint("HandlerLeak")
public class CourseActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

	/** 菜单的遮罩布局 */
	public RelativeLayout menuContainer;

	private ImageView menuToggleButton;
	private ImageView leftArrowButton;
	private ImageView rightArrowButton;

	private LinearLayout actionMenu;

	/**
	 * Starts empty and is replaced in onCreate by the "all_video_url" extra; it is passed on as
	 * "allvideourl" for download-all.
	 */
	protected String allVideoUrl = "";  // 教程下载地址
	GridView courseGrid;
	ThumbnailAdapter courseAdapter = null;
	// 存储当前单元下的10课视频--lesson
	ArrayList topics = new ArrayList();
	/**
	 * The backing list handed to ThumbnailAdapter; onStart clears it before every reload.
	 */
	ArrayList courseList = new ArrayList();
	DataInitializer requestManager;
	String courseId;
	private String courseTitle = "";

	// 收到exit广播时使用的接收器
	BroadcastReceiver exitReceiver = new CourseFinishReceiver(this);

	private void deleteCourseFiles(int cid) {
		// Removes the whole per-course directory named by the numeric course id under the app data
		// dir.
		FileUtil.deletePath(AppConstants.appDataDir + "/" + cid);
	}

	private void deleteTopicFiles(int topicId) {
		RecordDao recordDao = RecordDao.getInstance(this);
		// For each lesson in topics, deletes its record rows, keyed by the lesson's count; the
		// topicId argument is used only to build the directory path that follows.
		for (BaseLesson baseLesson : (ArrayList<BaseLesson>) topics) {
			recordDao.deleteByUnitId(baseLesson.count);
		}

		FileUtil.deletePath(AppConstants.appDataDir + "/topicId" + topicId + "/");
	}

	private boolean isDownloaded(int cid) {
		// Returns true only if the task table has at least 5 rows for cid and every row's path in
		// column 4 exists on disk. For example, 6 rows with the third file missing returns false
		// at the third row, and 4 rows returns false without checking any files.
		Cursor c = TaskDao.getInstance(SpokenTrainingApp.getInstance()).queryByCid(cid);

		boolean result = false;
		//表中有记录的情况下进行判断
		if (c != null && c.getCount() >= 5) {
			while (c.moveToNext()) {
				String path = c.getString(4);
				if (!new File(path).exists()) {//文件不存在,返回
					c.close();
					return result;
				}
			}
			result = true;
		}
		c.close();
		return result;
	}

	private void setupTitleBar() {
		// The base initViews must run before titleText is used, because it provides the title bar
		// views.
		initViews();
		titleText.setText(courseTitle);
		setButtonVisibility(View.VISIBLE, View.VISIBLE);
		setButtonImages(R.drawable.btn_setting, 0);
	}

	private void initCourseViews() {

		menuToggleButton = (ImageView) findViewById(R.id.iv_menu_float);
		menuToggleButton.setOnClickListener(this);
		leftArrowButton = (ImageView) findViewById(R.id.iv_menu_left);
		rightArrowButton = (ImageView) findViewById(R.id.iv_menu_right);
		leftArrowButton.setOnClickListener(this);
		rightArrowButton.setOnClickListener(this);

		// The key defaults to true, so the floating buttons show until one is tapped;
		// hideMenuButtons then stores false, and they stay hidden on later visits.
		if (AppPrefs.getInstance(getCurrentActivity()).getBoolean("CourseActivity", true)) {
			showMenuButtons();

		} else {

			hideMenuButtons();
		}

		menuContainer = (RelativeLayout) findViewById(R.id.layout_shadow);
		menuContainer.setOnClickListener(this);
		actionMenu = (LinearLayout) findViewById(R.id.layout_menu);
		View layoutNetwork = findViewById(R.id.layout_network);
		layoutNetwork.setOnClickListener(this);
		View layoutVideo = findViewById(R.id.layout_video);
		layoutVideo.setOnClickListener(this);
		View layoutAll = findViewById(R.id.layout_download);
		layoutAll.setOnClickListener(this);
		View layoutCancel = findViewById(R.id.layout_cancel);
		layoutCancel.setOnClickListener(this);

		courseGrid = (GridView) findViewById(R.id.ll_thumbnail_course);
		courseGrid.setOnItemClickListener(this);

		if (courseAdapter == null) {
			courseAdapter = new ThumbnailAdapter(this, courseList);
		}

	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();

		finish();
	}

	@Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();
		// The right title button toggles the action menu and its shadow layout together.
		if (actionMenu.getVisibility() == View.VISIBLE) {
			animateVisibility(menuContainer, actionMenu, View.GONE);
		} else {
			animateVisibility(menuContainer, actionMenu, View.VISIBLE);
		}
	}

	/**
	 * 隐藏左右浮动按钮
	 */
	private void hideMenuButtons() {
		AppPrefs.getInstance(getCurrentActivity()).putBoolean("CourseActivity", false);
		menuToggleButton.setVisibility(View.GONE);
		leftArrowButton.setVisibility(View.GONE);
		rightArrowButton.setVisibility(View.GONE);
	}

	/**
	 * 显示左右浮动按钮
	 */
	private void showMenuButtons() {
		menuToggleButton.setVisibility(View.VISIBLE);
		leftArrowButton.setVisibility(View.VISIBLE);
		rightArrowButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_network:
			showToastById(R.string.toast_delete_video_success);
			animateVisibility(menuContainer, actionMenu, View.GONE);
			// courseId always comes from String.valueOf of an int, so parseInt cannot fail here.
			deleteCourseFiles(Integer.parseInt(courseId));
			break;
		case R.id.layout_video:
			deleteTopicFiles(Integer.parseInt(courseId));
			showToastById(R.string.toast_delete_video_success);
			animateVisibility(menuContainer, actionMenu, View.GONE);
			break;
		case R.id.layout_cancel:
			animateVisibility(menuContainer, actionMenu, View.GONE);
			break;
		case R.id.layout_download:
			// Counts lessons already on disk. At the first missing lesson it opens DialogActivity
			// in DownAll mode and stops the loop. The toast appears only when exactly 10 lessons
			// were found: ten lessons all present gives isDown 10 and the toast, while nine
			// present and one missing opens the dialog instead.
			int isDown = 0;
			for (Object unit : topics) {
				if (isDownloaded(((BaseLesson) unit).count)) {
					isDown++;
					continue;
				} else {
					actionMenu.setVisibility(View.GONE);
					Intent intent = new Intent(this, DialogActivity.class);
					intent.putExtra("func", "DownAll");
					// 取单元信息
					intent.putExtra("allvideourl", allVideoUrl);
					intent.putExtra("parent_id", Integer.valueOf(courseId));
					intent.putExtra("url", ((BaseLesson) unit).getVideoPath());
					intent.putExtra("name", courseTitle);
					startActivity(intent);
					break;
				}
			}
			if (isDown == 10) {
				Toast.makeText(this, R.string.already_load, Toast.LENGTH_SHORT).show();
			}
			animateVisibility(menuContainer, actionMenu, View.GONE);
			break;
		case R.id.layout_shadow:
			animateVisibility(menuContainer, actionMenu, View.GONE);
			break;
		case R.id.iv_menu_float:
		case R.id.iv_menu_left:
		case R.id.iv_menu_right:
			// Tapping any of the three floating buttons hides all of them and stores that choice.
			hideMenuButtons();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取课程ID
		courseId = String.valueOf(getIntent().getIntExtra("cid", 100));
		//取课程title
		courseTitle = getIntent().getStringExtra("title").toString();
		//取下载地址
		allVideoUrl = getIntent().getStringExtra("all_video_url");
		//设置内容视图
		setContentView(R.layout.main_course);

		// Both setup steps look up views, so they must come after setContentView.
		setupTitleBar();
		initCourseViews();

		//注册receiver
		registerReceiver(exitReceiver, new IntentFilter("exit"));
		//注册IntentFilter
		registerReceiver(toastReceiver, new IntentFilter("toast"));
	}

	@Override
	protected void onDestroy() {
		// a receiver that has run has unregistered itself
		if (exitReceiver != null)
			unregisterReceiver(exitReceiver);
		if (toastReceiver != null)
			unregisterReceiver(toastReceiver);
		super.onDestroy();
	}

	private Handler dataHandler = new CourseListHandler(this);

	private void loadCourseData() {
		// Type-2 data for this course is requested with the id both as a string and as an int; the
		// result arrives in dataHandler.
		showWaitingDialogById(R.string.waiting_message);
		// 查询服务器列表
		requestManager = DataInitializer.getInstance();
		requestManager.load(2, dataHandler, courseId, Integer.parseInt(courseId));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The action menu is hidden before the lesson dialog opens.
		actionMenu.setVisibility(View.GONE);
		BaseLesson topic = (BaseLesson) courseAdapter.getItem(position);
		Intent intent = new Intent(this, DialogActivity.class);
		// DialogActivity reads these extras: "desc" equal to "false" marks the lesson as locked,
		// and "dictionary_url" becomes the catalog id for its downloads.
		intent.putExtra("parent_id", topic.getOrder()); // 更距单元课程的parent_id-cid跳转
		intent.putExtra("cid", topic.count); // topicid
		intent.putExtra("name", topic.getImagePath()); // topicname
		intent.putExtra("url", topic.getVideoPath());
		intent.putExtra("desc", topic.cover); // 锁定
		intent.putExtra("dictionary_url", topic.category);
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clearing before the reload keeps the list from filling with duplicates when onStart runs
		// again after returning from another screen.
		courseList.clear();
		loadCourseData();
	}

	/**
	 * 根据pid查询单元课程的分数
	 * @param pid
	 */
	public void loadTopics(final String pid) {
		UserInfoPrefs prefs = UserInfoPrefs.getInstance(this);
		// Without a session key nothing is posted, and the waiting dialog is dismissed because no
		// reply will come.
		if (prefs.getKey() != null) {
			HashMap<String, String> keyValues = new HashMap<String, String>();
			keyValues.put("session_key", prefs.getKey());
			keyValues.put("pid", pid);
			// Offset 0 with count 10 requests the first ten topics under pid.
			keyValues.put("offset", "0");
			keyValues.put("count", "10");
			NetUtil.post("http://api.service.example/emigrated/get.do", keyValues, topicsHandler);
		} else {

			dismissWaitingDialog();
		}
	}

	/** 获取单元课程的分数及能否下载的标志 */
	private Handler topicsHandler = new CourseScoreHandler(this);

	/**
	 * Registered for the "toast" action in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver toastReceiver = new CourseToastReceiver(this);
}
