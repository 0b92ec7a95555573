/*
 * Finishes one practice attempt in TaskActivity. It stamps recordEnd, matches the spoken answer
 * against the current task's title, and saves the records. It shows the title with differences
 * marked as HTML, and shows either the score or, below 60, an icon. Finally it converts the
 * recorded PCM to the WAV path for this topic and task.
 */
package com.ralletra.spokentraining.ui;

import android.text.Html;
import android.view.View;

import com.ralletra.spokentraining.model.ExerciseItem;
import com.ralletra.spokentraining.helper2.AudioUtil;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.DiffHtmlBuilder;
import com.ralletra.spokentraining.helper2.UrlBuilder;
import com.ralletra.spokentraining.helper2.WordMatcher;

import java.util.Date;
import java.util.Map;

class TaskResultRunnable implements Runnable {

	private final String answer;

	TaskResultRunnable(TaskActivity activity, String answer) {
		this.activity = activity;
		this.answer = answer;
	}

	@Override
	public void run() {
		activity.recordEnd = new Date();
		// One match map feeds the saving, the marked-up title and the score, so all three agree.
		Map map = WordMatcher.computeMatch(
				activity.tasks.get(activity.currentIndex)
						.getTitle(), answer, " ");

		activity.saveRecords(
				map,
				activity.tasks.get(activity.currentIndex));

		DebugLog.debug("\u53d8\u8272", DiffHtmlBuilder.buildDiffHtml(
				activity.tasks.get(activity.currentIndex)
						.getTitle(), map, " "));

		activity.taskTitleText.setText(Html.fromHtml(DiffHtmlBuilder
				.buildDiffHtml(
						activity.tasks
								.get(activity.currentIndex).getTitle(), map,
						" ")));
		activity.resultLayout.setVisibility(View.VISIBLE);
		double score = WordMatcher.calcScore(map);
		// Scores of 60 and above are shown as text, with the int cast dropping the fraction: 87.6
		// shows as 87 followed by the appended character. Lower scores hide the text and show
		// scoreIcon.
		if (score >= 60D) {
			DebugLog.debug("TaskActivity", "\u5206\u6570\u5927\u4E8E60");
			activity.scoreText.setText((new StringBuilder(String
					.valueOf((int) score))).append("\u5206").toString());
			activity.scoreText.setVisibility(View.VISIBLE);
			activity.scoreIcon.setVisibility(View.GONE);
		} else {
			DebugLog.debug("TaskActivity", "\u5206\u6570\u5C0F\u4E8E60");
			activity.scoreIcon.setVisibility(View.VISIBLE);
			activity.scoreText.setVisibility(View.GONE);
		}
		DebugLog.debug("\u5F00\u59CB\u8F6C\u6587\u4EF6\u683C\u5F0F",
				activity.tasks.get(activity.currentIndex)
						.getTitle());
		AudioUtil.pcmToWav(
				UrlBuilder.getSilentFilePath(),
				UrlBuilder.getWavPath(
						activity.topicId,
						activity.tasks.get(activity.currentIndex)
								.getIndex()), 0x500);
	}

	final TaskActivity activity;
}
