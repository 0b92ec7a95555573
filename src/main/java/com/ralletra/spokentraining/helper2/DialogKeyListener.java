/*
 * Lets the Back key-down close the shared ProgressDialogUtil dialog, clear its static reference
 * and consume the key; every other case returns false so the default handling runs.
 */
package com.ralletra.spokentraining.helper2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 进度框处理Back事件
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && ProgressDialogUtil.dialog != null) {
				ProgressDialogUtil.dialog.dismiss();
				ProgressDialogUtil.dialog = null;
				return true;
			}
		}
		return false;
	}

}
