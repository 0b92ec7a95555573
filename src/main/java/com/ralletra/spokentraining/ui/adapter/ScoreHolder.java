/*
 * Caches one score row's background, time, subtitle and score views, plus a reference back to
 * ScoreAdapter, between getView calls.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 单由:我的分数adapter
 */
class ScoreHolder {
	final ScoreAdapter adapter;

	/**得分条背景*/
	ImageView background;

	/**时间标题*/
	TextView title;
	
	/**副标题，通常为记录标题*/
	TextView subtitle;
	
	/**分数*/
	TextView score;

	ScoreHolder(ScoreAdapter adapter) {
		this.adapter = adapter;
	}
}
