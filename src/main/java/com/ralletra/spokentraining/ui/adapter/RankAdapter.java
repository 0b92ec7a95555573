/*
 * Binds leaderboard rows of UserProfile objects into RecordItemView rows. The first row shows the
 * mic view instead of a rank number. Each row shows an avatar, either downloaded or a rounded
 * placeholder, and the nickname. The mode picks which string resource formats the score.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.imagecache.DefaultBitmaps;
import com.ralletra.spokentraining.imagecache.BitmapUtil;
import com.ralletra.spokentraining.model.UserProfile;
import com.ralletra.spokentraining.util.AppSettings;
import com.ralletra.spokentraining.view2.RecordItemView;

import java.util.ArrayList;

/**
 * 排行榜ListView的adapter
 */
public class RankAdapter extends BaseListAdapter {
    /**
     * 排行模式，取值0到3，决定分数的显示文案
     */
    private int mode = 0;

    public RankAdapter(Context context, ArrayList items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordItemView itemView;
        if (convertView == null) {
            itemView = new RecordItemView(context);
        } else {
            itemView = (RecordItemView) convertView;
        }

        UserProfile user = (UserProfile) items.get(position);
        // Row 0 hides the number and shows mic; every later row shows its 1-based rank, e.g.
        // position 4 shows "5".
        if (position == 0) {
            itemView.title.setVisibility(View.GONE);
            itemView.mic.setVisibility(View.VISIBLE);
        } else {
            itemView.title.setText(String.valueOf(position + 1));
            itemView.title.setVisibility(View.VISIBLE);
            itemView.mic.setVisibility(View.GONE);
        }

        // A null or empty avatar uses the shared placeholder bitmap, passed through
        // toRoundedBitmap at the same scaled size, so both cases take the same space.
        if (user.getAvatar() != null && !"".equals(user.getAvatar())) {
            CacheImageLoader.getInstance().display(user.getAvatar(),
                    itemView.play, String.valueOf(position), AppSettings.scaleForScreen(46),
                    AppSettings.scaleForScreen(46), 50, 2);
        } else {
            itemView.play.setImageBitmap(BitmapUtil.toRoundedBitmap(DefaultBitmaps.placeholderBitmap,
                    AppSettings.scaleForScreen(46), AppSettings.scaleForScreen(46), 50));
        }

        // The view named score holds the nickname; the number goes into duration below.
        itemView.score.setText(user.getNickname());

        // Every mode formats the same getScore value and only the wording differs. With a mode
        // outside 0 to 3 no branch runs, and duration keeps whatever text it already had.
        if (mode == 0) {
            itemView.duration.setText(context.getString(R.string.get_score,
                    String.valueOf(user.getScore())));
        } else if (mode == 1) {
            itemView.duration.setText(context.getString(R.string.get_schedule,
                    String.valueOf(user.getScore())));
        } else if (mode == 2) {
            itemView.duration.setText(context.getString(R.string.get_diligent,
                    String.valueOf(user.getScore())));
        } else if (mode == 3) {
            itemView.duration.setText(context.getString(R.string.get_gold_rank,
                    String.valueOf(user.getScore())));
        }

        return itemView;
    }
}
