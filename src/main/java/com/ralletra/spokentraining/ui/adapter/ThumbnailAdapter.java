/*
 * Shows practice lessons as square thumbnails, with a lock and mask over those not yet opened.
 * items comes from setItems, and scores comes from the constructor or setScores; each setter
 * refreshes the list. getView decides whether a lesson is open from the previous lesson's entry in
 * scores. It writes the result back into the lesson's cover field as "true" or "false", so that
 * field reflects a lesson only after its row has been bound.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.model.WordCount;
import com.ralletra.spokentraining.util.AppSettings;

import java.util.ArrayList;

/**
 * 单由:口语练习缩略图
 */
public class ThumbnailAdapter extends BaseAdapter {
    private Context context;

    //缓存图片下载对象
    private CacheImageLoader imageLoader;

    //缓存数据集
    private ArrayList items;
    /**
     * WordCount entries read by index; entry i decides whether lesson i + 1 is open.
     */
    ArrayList scores;

    public ThumbnailAdapter(Context context, ArrayList scores) {
        this.context = context;
        this.scores = scores;
        this.imageLoader = CacheImageLoader.getInstance();
    }

    public void setScores(ArrayList scores) {
        this.scores = scores;
        this.notifyDataSetChanged();
    }


    public void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setItems is called with a list.
        return items != null ? items.size() : 0;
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
        ThumbnailHolder holder;
        BaseLesson lesson = (BaseLesson) items.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_class_item, null);
            holder = new ThumbnailHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.class_img);
            // Thumbnail and lock are squares of half the screen width minus 20, e.g. a 720-wide
            // screen gives 340; these sizes are set once, when the row is inflated.
            holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(
                    AppSettings.getScreenWidth() / 2 - 20, AppSettings.getScreenWidth() / 2 - 20));
            holder.lock = (ImageView) convertView.findViewById(R.id.class_bg);
            holder.lock.setLayoutParams(new RelativeLayout.LayoutParams(
                    AppSettings.getScreenWidth() / 2 - 20, AppSettings.getScreenWidth() / 2 - 20));
            holder.mark = (ImageView) convertView.findViewById(R.id.ivLockMask);
            holder.title = (TextView) convertView.findViewById(R.id.class_name);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
        }

        //加载缩略图
        imageLoader.display(lesson.getVideoPath(), holder.thumbnail,
                String.valueOf(position), AppSettings.getScreenWidth() / 2 - 20,
                AppSettings.getScreenWidth() / 2 - 20, 0, 0);

        // The first lesson is always open.
        if (position == 0) {
            holder.lock.setVisibility(View.GONE);
            holder.mark.setVisibility(View.GONE);
            lesson.cover = "true";
        } else if (!scores.isEmpty() && scores.size() > position - 1) {
            int count = ((WordCount) scores.get(position - 1)).count;
            // A count of 60 or more opens the lesson, e.g. 72 opens it and 59 keeps it locked.
            if (count >= 60) {
                holder.lock.setVisibility(View.GONE);
                holder.mark.setVisibility(View.GONE);
                lesson.cover = "true";
            } else {
                holder.lock.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.VISIBLE);
                lesson.cover = "false";
            }
        } else {
            // Not enough score entries yet, so the lesson stays locked.
            holder.lock.setVisibility(View.VISIBLE);
            holder.mark.setVisibility(View.VISIBLE);
            lesson.cover = "false";
        }

        // The title text is whatever getImagePath returns.
        holder.title.setText(lesson.getImagePath());
        return convertView;
    }
}
