/*
 * A view for one speech item, built by inflating view_speech_item into this LinearLayout. Its
 * icon, label, text, status and container views are exposed as public fields for the caller to
 * fill.
 */
package com.ralletra.spokentraining.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;

public class SpeechItemView extends LinearLayout {
    public ImageView icon;
    public TextView label;
    public ImageView status;
    public TextView text;
    public LinearLayout container;
    
    public SpeechItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_speech_item, this);
        // Must follow inflate, because the lookups find the views that inflate just attached.
        initViews();
    }
    
    private void initViews() {
        icon = (ImageView) findViewById(R.id.img_icon);
        label = (TextView) findViewById(R.id.txt_label);
        text = (TextView) findViewById(R.id.txt_text);
        container = (LinearLayout) findViewById(R.id.layout_speechitem);
        status = (ImageView) findViewById(R.id.img_status);
    }
}
