/*
 * When the exit dialog's button is clicked, stores the current day of the year under the "date"
 * preference and then ends the process.
 */
package com.ralletra.spokentraining.ui;

import android.content.DialogInterface;

import com.ralletra.spokentraining.helper.AppPrefs;

import java.util.Calendar;

/**
 * 退出对话框的监听器。
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    /** 所属Activity */
    final SlidingMenuActivity activity;

    ExitDialogListener(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 记录退出当天是一年中的第几天
        SlidingMenuActivity.calendar.setTimeInMillis(System.currentTimeMillis());
        // DAY_OF_YEAR runs from 1 to 365 or 366, so the stored value does not tell years apart.
        int day = SlidingMenuActivity.calendar.get(Calendar.DAY_OF_YEAR);
        AppPrefs.getInstance(SlidingMenuActivity.instance).putInt("date", day);

        // The preference is written first because System.exit stops the process at once and
        // nothing after it runs.
        System.exit(0);
    }
}
