/*
 * Caches the thumbnail, lock, mask and title views of one ThumbnailAdapter row, with a back
 * reference to that adapter, between getView calls.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 单由:口语练习缩略图
 */
class ThumbnailHolder {
	final ThumbnailAdapter adapter;

	/**
	 * 关卡缩略图
	 */
	ImageView thumbnail;
	
	/**
	 * 关卡锁图标
	 */
	ImageView lock;
	
	/**
	 * 关卡应及格分数遮罩
	 */
	ImageView mark;

	/**
	 * 关卡名称
	 */
	TextView title;

	ThumbnailHolder(ThumbnailAdapter adapter) {
		this.adapter = adapter;
	}
}
