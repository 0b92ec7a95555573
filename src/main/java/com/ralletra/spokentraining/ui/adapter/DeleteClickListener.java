/*
 * Click handler for a collected row's status view: it turns the view's string tag back into a row
 * index and opens the delete confirmation.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.view.View;

import com.ralletra.spokentraining.model.BaseLesson;

/**
 * 点击删除按钮时弹出确认删除对话框
 */
class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(CollectAdapter collectAdapter) {
        this.adapter = collectAdapter;
    }

    @Override
    public void onClick(View view) {
        // The lesson's count field is what is sent as the collection id; e.g. tag "3" passes
        // items.get(3).count and position 3.
        adapter.confirmDelete(((BaseLesson) adapter.items.get(Integer.parseInt((String) view.getTag()))).count,
                Integer.parseInt((String) view.getTag()));
    }

    final CollectAdapter adapter;
}
