/*
 * Shows saved lessons as rows and lets the user delete one from the server. Tapping a row's status
 * view goes through DeleteClickListener to confirmDelete, and the dialog's OK button calls
 * deleteCollect. That method posts the request and hands the reply to DeleteHandler, which edits
 * the list and refreshes it. The progress dialog opened here is closed by DeleteHandler.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.util.AppSettings;
import com.ralletra.spokentraining.view2.SpeechItemView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏的内容页面adapter
 */
public class CollectAdapter extends BaseListAdapter {
    private int itemSize;

    /**
     * This is the same list object as items in the base class, since both are assigned from the
     * constructor argument; DeleteHandler removes through one and appends through the other.
     */
    ArrayList collections;

    public CollectAdapter(Context context, ArrayList items) {
        super(context, items);
        collections = items;
        // Square icon edge in pixels: half the screen width minus 20, e.g. a 1080-wide screen
        // gives 520.
        itemSize = AppSettings.getScreenWidth() / 2 - 20;
    }

    /**
     * 删除网络收藏
     *
     * @param cid      收藏id
     * @param position 在列表中的位置
     */
    final void deleteCollect(final int cid, final int position) {
        // Casts context to Activity, so this adapter must be built with an Activity context or
        // this line throws ClassCastException.
        ProgressDialogUtil.showProgress((Activity) context, R.string.loading);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_key", UserInfoPrefs.getInstance(context).getKey());
        params.put("cid", String.valueOf(cid));
        // DeleteHandler carries the position and cid so the reply can remove the right row and
        // clear the matching pref.
        NetUtil.post("http://app.example/collection/delete.do",params,new DeleteHandler(this,position,cid));
    }

    final void confirmDelete(int cid, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.del_title);
        builder.setMessage(R.string.is_del);
        builder.setNegativeButton(R.string.dlg_cancel, new CancelClickListener(this));
        builder.setPositiveButton(R.string.dlg_ok,
                new ConfirmDeleteListener(this, cid, position));
        builder.create();
        builder.show();
    }

    /**
     * 重写getView方法
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeechItemView itemView;
        // Reuses a recycled SpeechItemView when one is given; otherwise builds a new one.
        if (convertView == null) {
            itemView = new SpeechItemView(context);
        } else {
            itemView = (SpeechItemView) convertView;
        }

        BaseLesson lesson = (BaseLesson) items.get(position);
        itemView.text.setText(lesson.author);
        itemView.icon.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        itemView.label.setText(lesson.tags);
        //设置缩略图
        if (lesson.url != null && !"".equals(lesson.url)) {
            itemView.status.setVisibility(View.VISIBLE);
            CacheImageLoader.getInstance().display(lesson.url,
                    itemView.icon, String.valueOf(position), itemSize, itemSize, 0, 0);
        } else {
            itemView.status.setVisibility(View.GONE);
            itemView.icon.setImageResource(R.drawable.default_pic_small);
        }

        // Stores the row index as a string tag. It is reset on every bind, so a recycled view
        // always carries its current position for DeleteClickListener.
        itemView.status.setTag(String.valueOf(position));
        itemView.status.setOnClickListener(new DeleteClickListener(this));
        return itemView;
    }
}
