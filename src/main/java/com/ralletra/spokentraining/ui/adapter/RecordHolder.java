/*
 * Plain holder for the thumbnail, lock, mask and text views of one TopicListAdapter row, with a
 * reference back to that adapter; it has no behaviour of its own.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 单由:关卡列表的缩略图以及lock，mask，分数填充（或不填充）
 */

class RecordHolder {
    final TopicListAdapter adapter;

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

    /**
     * 关卡分数
     */
    TextView scoreText;

    /**
     * 关卡进度
     */
    TextView detail;

    RecordHolder(TopicListAdapter adapter) {
        this.adapter = adapter;
    }
}
