/*
 * Receives the result of the delete request sent by CollectAdapter.deleteCollect. On success it
 * updates the shared list, a stored flag and the screen. It dismisses the progress dialog in every
 * branch.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.model.BaseLesson;

/**
 * CollectAdapter中处理删除收藏请求的结果
 */
 class DeleteHandler extends Handler{
    private final int position;
    private final int collectId;
    final CollectAdapter adapter;

    DeleteHandler(CollectAdapter adapter, int position, int collectId) {
        this.adapter = adapter;
        this.position = position;
        this.collectId = collectId;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Codes 200 and 201 both mean a reply body arrived as a String in obj; whether the
            // delete worked is decided by the parsed success flag, not by the code.
            case 200:
            case 201:
                String content = (String) message.obj;
                if (JsonParser.parseBaseResponse(content).success) {
                    // Removes the row and then appends a blank BaseLesson to the same list, so the
                    // row count stays the same, e.g. 6 rows stay 6 with a blank one last.
                    adapter.items.remove(position);
                    //在列表末尾补一个空项
                    adapter.collections.add(new BaseLesson());
                    // The flag is keyed by the collection id as a string and is set to false after
                    // deletion.
                    AppPrefs.getInstance(adapter.context).putBoolean(String.valueOf(collectId), false);
                    adapter.notifyDataSetChanged();
                    ProgressDialogUtil.showToast(adapter.context, R.string.del_suc);
                } else {
                    ProgressDialogUtil.showToast(adapter.context, R.string.del_error);
                }
                ProgressDialogUtil.dismissProgress();
                break;
            // Any other code is only logged; the user gets no toast.
            default:
                DebugLog.error("CollectAdapter", "delCollect error msg.what = " + message.what);
                ProgressDialogUtil.dismissProgress();
                break;
        }
    }
}
