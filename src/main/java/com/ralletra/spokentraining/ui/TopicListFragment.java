/*
 * Topic list screen. Creating its view starts a background request for the user's pass list, sets
 * up the title bar, tip images and list, then asks DataInitializer to load page 1 of topics.
 * TopicListHandler copies the loaded topics into topics, and TopicListLoadTask stores passes.
 * Either may finish first, and each pushes passes to the adapter as scores.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.ui.adapter.TopicListAdapter;
import com.ralletra.spokentraining.helper2.DataInitializer;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class TopicListFragment extends BaseFragment {

	public TopicListFragment() {
	}

	private void initTipViews(View view) {
		tipImageOne = (ImageView) view.findViewById(R.id.img_tip_one);
		tipImageTwo = (ImageView) view.findViewById(R.id.img_tip_two);
		// The tip images show until tapping either one sets the TopicActivity preference to false.
		if (AppPrefs.getInstance(activity).getBoolean("TopicActivity", true)) {
			tipImageOne.setVisibility(View.VISIBLE);
			tipImageTwo.setVisibility(View.VISIBLE);
		} else {
			tipImageOne.setVisibility(View.GONE);
			tipImageTwo.setVisibility(View.GONE);
			AppPrefs.getInstance(activity).putBoolean("TopicActivity", false);
		}
		tipImageTwo.setOnClickListener(new TopicTipOkListener(this));
		tipImageOne.setOnClickListener(new TopicTipDismissListener(this));
		setTitleResource(R.string.topic);
		setButtonVisibility(View.VISIBLE, View.GONE);
		initListView(view);
		// The adapter is created once and shares the topics list object, so a refill of that list
		// shows after notifyDataSetChanged.
		if (adapter == null) {
			adapter = new TopicListAdapter(activity);
			adapter.setItems(topics);
			listView.setAdapter(adapter);
		}
		loadTopics();
	}

	private void requestPassList() {
		String token = UserInfoPrefs.getInstance(activity).getKey();
		// Without a stored session key no request is made, and passes stays null.
		if (token != null) {
			String url = "http://app.lessons.example/pass/all.do";
			String arguments = "?session_key=" + token;
			(new TopicListLoadTask(this)).execute(new String[] {
					url, arguments
			});
		}
	}

	private void initListView(View view) {
		listView = (ListView) view.findViewById(R.id.list_topic_details);
		listView.setOnItemClickListener(new TopicItemClickListener(this));
	}

	private void loadTopics() {
		ProgressDialogUtil.showProgress(activity, R.string.topic_loading);
		topicLoader = DataInitializer.getInstance();
		// pageNumber is passed both as text and parsed as an int, so it must hold only digits.
		topicLoader.load(1, topicHandler, pageNumber,
				Integer.parseInt(pageNumber));
	}

	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		SlidingMenuActivity.getInstance().showMenu();
	}

	public View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		// The request starts before the views exist. Its result touches the adapter only in
		// onPostExecute on the UI thread, which cannot run before this method returns.
		requestPassList();
		View view = layoutinflater.inflate(R.layout.fragment_topic_list, null);
		initViews(view);
		initTipViews(view);
		return view;
	}

	ImageView tipImageOne;
	ImageView tipImageTwo;
	DataInitializer topicLoader;
	TopicListAdapter adapter;
	ArrayList topics;
	private ListView listView;
	private Handler topicHandler;
	private String pageNumber;
	ArrayList passes;

	{
		adapter = null;
		topics = new ArrayList();
		pageNumber = "1";
		passes = null;
		topicHandler = new TopicListHandler(this);
	}
}
