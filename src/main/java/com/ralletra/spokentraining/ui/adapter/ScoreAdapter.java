/*
 * Lists the user's score records, each as a time, a title and a bar whose width grows with the
 * score. Rows are inflated once and their views are cached in a ScoreHolder tag. items is set
 * later through setItems and reads as empty until then.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.model.SessionRecord;

import java.util.ArrayList;

/**
 * 单由:我的分数adapter
 */

@SuppressLint("NewApi")
public class ScoreAdapter extends BaseAdapter {
	private Context context;

	//得分记录集
	private ArrayList items;
	
	public ScoreAdapter(Context context) {
		this.context = context;
	}

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 33 dp at density 1.5 gives
     * 49.5 + 0.5 = 50.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)((dp * density) + 0.5f);
    }
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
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
		ScoreHolder holder;
		SessionRecord score = (SessionRecord) items.get(position); 
		if(convertView == null) {
			holder = new ScoreHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_score_item, null);
			holder.background = (ImageView)convertView.findViewById(R.id.ivBackground);
			holder.title = (TextView)convertView.findViewById(R.id.score_time);
			holder.subtitle = (TextView)convertView.findViewById(R.id.tvSubtitle);
			holder.score = (TextView)convertView.findViewById(R.id.score);
            // The holder must be tagged here, since recycled rows are read back only through
            // getTag.
            convertView.setTag(holder);
		} else {
			holder = (ScoreHolder)convertView.getTag();
		}

        // Only the first row gets the member_dot_first background; the rest use member_dot_middle.
        if(position == 0) {
            holder.background.setBackgroundResource(R.drawable.member_dot_first);
        } else {
            holder.background.setBackgroundResource(R.drawable.member_dot_middle);
        }

        holder.title.setText(score.formatTime());
		holder.subtitle.setText(score.title);
        // The bar width is a share of 100 dp. At density 2, 100 dp is 200 px, so a score of 75
        // gives 200 * 75 / 100 = 150 px; multiplying before dividing keeps integer precision.
        holder.score.setWidth(dpToPx(context, 100) * score.score / 100);
        holder.score.setText(String.valueOf(score.score) + "分");

		return convertView;
	}
}
