/*
 * Base for the ListView adapters here. It keeps the context, the row list and a LayoutInflater,
 * and answers the count, item and id lookups, leaving getView to subclasses; a null list reads as
 * empty.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 各个ListView父级adapter
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected Context appContext;
    /**
     * Raw list held by reference to the caller's list; subclasses read rows from it by position
     * and may change it.
     */
    protected ArrayList items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.items = items;
        //通过传入的Context获取LayoutInflater
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when there is no list or the position is past the end,
        // e.g. position 5 in a 5-row list.
        return items != null && position < items.size() ? items
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids shift when rows are removed.
        return position;
    }
}
