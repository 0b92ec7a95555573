/*
 * Handles the course-score reply for ActualTestActivity. On status 200 or 201 it parses the body
 * into records, shows the score of the record whose cid equals courseId, sets rankingEnabled from
 * that record's position, and adds each record's score and maxScoreGold to the activity's totals.
 * Every path ends in onScoresLoaded, including error statuses and a null body.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.model.SessionRecord;

import org.apache.http.HttpStatus;

class ActualTestScoreHandler extends Handler{
	final ActualTestActivity activity;
	ActualTestScoreHandler(ActualTestActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what){
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			if (msg.obj != null){
				// The parsed list replaces activity.scores; a null or empty result takes the else
				// branch, which shows 0.
				activity.scores = JsonParser.parseCourses((String) msg.obj);
				if (activity.scores != null && !activity.scores.isEmpty()) {
					for (int i=0; i<activity.scores.size(); i++){
						if (((SessionRecord) activity.scores.get(i)).cid.equals(activity.courseId)) {
							activity.scoreText.setText(String.valueOf(((SessionRecord) activity.scores.get(i)).score));
							// Ranking turns on when the matched record is the last of exactly nine
							// (index 8) or sits at index 9. For example, size 9 with the match at
							// index 3 gives false. If several records match, the last one decides.
							if (activity.scores.size() == 9 && i==8)
								activity.rankingEnabled = true;
							else if (i == 9)
								activity.rankingEnabled = true;
							else 
								activity.rankingEnabled = false;
						}

						// The totals are only added to here, so they grow from whatever the
						// activity already held.
						activity.roundScore = activity.roundScore+((SessionRecord) activity.scores.get(i)).score;
						activity.totalPoints = activity.totalPoints+((SessionRecord) activity.scores.get(i)).maxScoreGold;
					}

					// When no record filled the text it falls back to 0, and nine or more records
					// still enable ranking.
					if (activity.scoreText.getText() == null || "".equals(activity.scoreText.getText())) {
						activity.scoreText.setText("0");
						if (activity.scores.size() >= 9){
							activity.rankingEnabled = true;
						}
					}
				} else {
					activity.scoreText.setText("0");
				}
			}
			activity.onScoresLoaded();
			break;
		default:
			DebugLog.error("ActualTestActivity", "mScoreHandler error msg.what = " + msg.what);
			activity.onScoresLoaded();
		}
	}

}
