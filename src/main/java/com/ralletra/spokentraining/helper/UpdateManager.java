/*
 * Drives the in-app update flow as a process-wide singleton. Callers get it with getInstance and
 * then call checkUpdate, which stores the context and version info and shows a prompt. Confirming
 * the prompt opens a progress dialog and starts DownloadRunnable on a new thread. The
 * package-private fields are shared state: the worker writes paths, sizes and progress, the dialog
 * listeners write cancelled, and UpdateHandler reads these on the UI thread to update the views or
 * install the package.
 */
package com.ralletra.spokentraining.helper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.model.Question;

import java.io.File;

@SuppressLint("HandlerLeak")
public class UpdateManager {

	private static UpdateManager instance;
	Context context;
	Dialog downloadDialog;
	private Dialog confirmDialog;
	ProgressBar progressBar;
	TextView progressText;

	private ProgressDialog loadingDialog;
	private Thread downloadThread;
	private String updateMessage = "";
	int progress;
	boolean cancelled;
	String totalSize, downloadedSize;
	String downloadUrl = "";
	String downloadDir = "";
	String apkPath = "";
	String tmpPath = "";
	Question updateInfo;
	/**
	 * Handler() binds to the looper of the thread that first calls getInstance, so that call
	 * should come from the UI thread.
	 */
	Handler handler = new UpdateHandler(this);

	private Runnable downloadTask = new DownloadRunnable(this);

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		// Clears cancelled on every call, so a download cancelled earlier does not stop the next
		// one at its first chunk.
		instance.cancelled = false;
		return instance;
	}

	public static boolean isSdCardMounted() {
		// A read-only mount does not count as mounted.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.update_version);
		String positive = context.getResources().getString(
				R.string.download_update);
		String negative = context.getResources().getString(
				R.string.cancel_download);
		builder.setMessage(updateMessage);
		builder.setPositiveButton(positive, new ConfirmDownloadListener(this));
		builder.setNegativeButton(negative, new DismissClickListener(this));
		confirmDialog = builder.create();
		confirmDialog.show();
	}

	/**
	 * The progress views are looked up before the worker starts, because handling message 1 writes
	 * to them.
	 */
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.normal_loading);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.downloader, null);
		progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
		progressText = (TextView) v.findViewById(R.id.progress_text);
		builder.setView(v);
		builder.setNegativeButton(R.string.cancel, new CancelDownloadClickListener(this));
		builder.setOnCancelListener(new CancelDownloadListener(this));
		downloadDialog = builder.create();
		// Only the Cancel button or the back key can close it, and both set cancelled.
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		startDownload();
	}

	private void startDownload() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * Does nothing if the package file is missing; otherwise asks the system to open it with the
	 * package-archive MIME type.
	 */
	final void installApk() {
		File apkfile = new File(apkPath);
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}

	/**
	 * Must run before any dialog is shown, since every dialog is built from the context stored
	 * here. A null update shows nothing.
	 */
	public void checkUpdate(Context context, Question update) {
		updateInfo = update;
		this.context = context;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (updateInfo != null) {
			downloadUrl = updateInfo.versionUrl;
			updateMessage = updateInfo.description;
			showUpdateDialog();
		}
	}
}
