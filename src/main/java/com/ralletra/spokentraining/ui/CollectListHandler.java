/*
 * Applies one page of the favourites list. loadMode -1 replaces the list and -2 appends to it.
 * After a page is applied, the handler sends itself -1 or -2, so the header or footer is finished
 * and the offset updated in a later message, after the adapter change. itemCount keeps the page's
 * real size for that later step.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.BaseLesson;

import java.util.ArrayList;

import org.apache.http.HttpStatus;

class CollectListHandler extends Handler {
    final CollectFragment fragment;
    
    CollectListHandler(CollectFragment a) {
        fragment = a;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_CREATED:
                // A null body leaves the list and progress dialog as they are.
                if (msg.obj != null) {
                    ArrayList newItems = JsonParser
                            .parseCatalogList((String) msg.obj);
                    if (newItems == null || newItems.size() == 0) {
                        // an empty page after loaded ones only ends the load-more
                        if (fragment.loadMode == -2) {
                            fragment.refreshView.onFooterComplete();
                        } else {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.refreshView.setVisibility(View.GONE);
                        }
                        fragment.refreshView.hideFooter();
                        ProgressDialogUtil.dismissProgress();
                        break;
                    }
                    // Set before padding, so blank cells don't count toward the page size.
                    fragment.itemCount = newItems.size();
                    if (fragment.loadMode == -1){
                        fragment.items.clear();
                        fragment.items.addAll(newItems);
                        // pad the grid with empty items up to 8 cells
                        while(8 - fragment.items.size() > 0){
                            BaseLesson target = new BaseLesson();
                            fragment.items.add(target);
                        }
                        fragment.adapter.notifyDataSetChanged();
                        sendEmptyMessage(-1);
                    }else if (fragment.loadMode == -2){
                        fragment.items.addAll(newItems);
                        fragment.adapter.notifyDataSetChanged();
                        sendEmptyMessage(-2);
                    }
                    ProgressDialogUtil.dismissProgress();
                }
                break;
            case -2:
                // offset counts appended pages and is reset to 0 by a refresh.
                fragment.offset = fragment.offset + 1;
                fragment.refreshView.onFooterComplete();
                // A page under 20 items is taken as the last: 12 items hides the footer, 20 keeps
                // it.
                if (fragment.itemCount<20){
                    fragment.refreshView.hideFooter();
                }
                break;
            case -1:
                fragment.offset = 0;
                fragment.refreshView.onHeaderComplete();
                if (fragment.itemCount<20){
                    fragment.refreshView.hideFooter();
                }
                break;
            default:
                // Other codes only log and close the progress dialog, with no toast.
                DebugLog.error("MyCollectActivity",
                        "mMyCollectHandler error msg.what = " + msg.what);
                ProgressDialogUtil.dismissProgress();
        }
    }
}
