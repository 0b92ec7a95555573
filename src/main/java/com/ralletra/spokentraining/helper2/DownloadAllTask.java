/*
 * Runs one course download on a worker thread: it fetches the archive, unzips the path built from
 * index and the URL's file name, and calls onCourseDownloaded. It then posts what 11111 with arg1
 * 100 to DownloadManager.handler. The steps run strictly in this order, so unzipping begins only
 * after downloadFile returns.
 */
package com.ralletra.spokentraining.helper2;

import android.os.Message;

class DownloadAllTask implements Runnable {
	final DownloadManager owner;
	private final String url;
	private final int index;

	DownloadAllTask(DownloadManager owner, String url, int index) {
		this.owner = owner;
		this.url = url;
		this.index = index;
	}
	
	@Override
	public void run() {
		doDownloadCourse(url);
	}	
	
	private void doDownloadCourse(String url) {
		String fileName = UrlBuilder.getFileName(url);
		String filePath = UrlBuilder.getFilePath(index, fileName);

		Logger.debug("DownloadUtil", "开始下载全部");
		
		owner.downloadFile(index, url);

		Logger.debug("DownloadUtil", "结束下载全部");

		Logger.debug("DownloadUtil", "开始解压");
		
		owner.unzipCourse(index, filePath);
		
		Logger.debug("DownloadUtil", "结束解压");

		owner.onCourseDownloaded(index);
		
		Message msg=new Message();
		msg.what=11111;
		msg.arg1=100;
		DownloadManager.handler.sendMessage(msg);
	}
}
