/*
 * Applies DownloadRunnable's messages to the UI on the looper of the thread that built it, reading
 * the values the worker stored in UpdateManager just before each send.
 */
package com.ralletra.spokentraining.helper;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralletra.spokentraining.R;

class UpdateHandler extends Handler {

    final UpdateManager owner;
    UpdateHandler(UpdateManager updatemanager) {
       owner = updatemanager; 
    }

    @Override
    public  void handleMessage(Message msg) {
        switch (msg.what) {
        // Progress: fills the bar and shows text such as 1.00MB/2.00MB.
        case 1:
        	owner.progressBar.setProgress(owner.progress);
        	owner.progressText.setText((new StringBuilder(String.valueOf(owner.downloadedSize))).append("/")
                                    .append(owner.totalSize).toString());
            break;

       // Download finished and renamed: closes the dialog and launches the installer.
       case 2:
        	owner.downloadDialog.dismiss();
        	owner.installApk();
            break;

       // Failure: closes the dialog and shows the download error toast.
       case 0:
        	owner.downloadDialog.dismiss();
            Toast.makeText(owner.context, R.string.download_error, Toast.LENGTH_LONG).show();
            break;

        default:
            break;
        }
    }
}
