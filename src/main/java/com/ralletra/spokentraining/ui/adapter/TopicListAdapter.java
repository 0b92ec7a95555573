/*
 * Fills one list row per lesson: a cached thumbnail, a title, and either a pass count out of 10
 * with a gold count or a locked row at 0/10. Items and scores are parallel lists set separately
 * and matched by position, so a lesson with no score at its index shows as locked. Rows reuse
 * inflated views through a holder kept in each view's tag.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.model.ShareInfo;
import com.ralletra.spokentraining.util.AppSettings;

import java.util.ArrayList;

/**
 * 单由:关卡列表的缩略图以及lock，mask，分数填充（或不填充）
 */
public class TopicListAdapter extends BaseAdapter {
    private Context context;

    //缓存数据集
    private ArrayList items;
    /**
     * Index i holds the score for the lesson at index i of items; this list may be null or shorter
     * than items.
     */
    ArrayList scores = null;
    /**
     * This is set again on every getView call, so it only holds the score of the row bound last.
     */
    ShareInfo currentScore;

    public TopicListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setScores(ArrayList scores) {
        this.scores = scores;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty, so no rows show before setItems is called.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecordHolder holder;
        BaseLesson lesson = (BaseLesson) items.get(position);
        // Scores shorter than items leave the later lessons unscored; with 5 lessons and 3 scores,
        // positions 3 and 4 bind as locked.
        if (scores != null && scores.size() > position) {
            currentScore = (ShareInfo) scores.get(position);
        } else {
            currentScore = null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_course_item, null);

            holder = new RecordHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.course_img);
            holder.lock = (ImageView) convertView.findViewById(R.id.course_sign);
            holder.title = (TextView) convertView.findViewById(R.id.tvSubtitle);
            holder.scoreText = (TextView) convertView.findViewById(R.id.course_progress);
            holder.detail = (TextView) convertView.findViewById(R.id.tvDetail);
            holder.mark = (ImageView) convertView.findViewById(R.id.ivMark);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        CacheImageLoader.getInstance().display(lesson.getVideoPath(), holder.thumbnail,
                String.valueOf(position), holder.thumbnail.getWidth(),
                AppSettings.scaleForScreen(160), 0, 1);

        holder.title.setText(lesson.getImagePath());

        if (currentScore != null) {
            holder.lock.setVisibility(View.GONE);
            holder.scoreText.setText(currentScore.totalPass + "/10");
            holder.detail.setText(currentScore.totalGold);
            // totalPass is parsed as an integer (Integer.valueOf throws on non-numeric text), and
            // 10 or more shows the completion mark: "10/10" shows it and "9/10" hides it.
            if (Integer.valueOf(currentScore.totalPass) >= 10) {
                holder.mark.setVisibility(View.VISIBLE);
            } else {
                holder.mark.setVisibility(View.GONE);
            }
        } else {
            // Each branch sets both the mark and the lock visibility, because a reused view may
            // still carry the other state from an earlier row.
            holder.mark.setVisibility(View.GONE);
            holder.lock.setVisibility(View.VISIBLE);
            holder.scoreText.setText("0/10");
            holder.detail.setText("0");
        }

        return convertView;
    }
}
