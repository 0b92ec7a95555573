/*
 * A view for one record item, built by inflating view_record_item into this LinearLayout. Its
 * title, duration, score, play and mic views are exposed as public fields for the caller to fill.
 */
package com.ralletra.spokentraining.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;

public class RecordItemView extends LinearLayout {
    public ImageView mic;
    public ImageView play;
    public TextView score;
    public TextView duration;
    public TextView title;
    
    public RecordItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_record_item, this);
        // Must follow inflate, because the lookups find the views that inflate just attached.
        initViews();
    }
    
    private void initViews() {
        title = (TextView) findViewById(R.id.txt_title);
        play = (ImageView) findViewById(R.id.img_play);
        mic = (ImageView) findViewById(R.id.img_mic);
        score = (TextView) findViewById(R.id.txt_score);
        duration = (TextView) findViewById(R.id.txt_duration);
    }
}
