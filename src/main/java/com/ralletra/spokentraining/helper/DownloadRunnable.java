/*
 * Downloads the update package on a worker thread and reports back through the owner's handler. It
 * reads and writes shared UpdateManager fields (paths, sizes, progress, cancelled). It posts
 * message 1 after each chunk, 2 once the finished file is in place and 0 on any failure, and
 * UpdateHandler turns these into UI changes on the main thread. Data goes to a .tmp file that is
 * renamed only at end of stream, so a half-finished download never passes the exists() check that
 * skips downloading.
 */
package com.ralletra.spokentraining.helper;

import com.ralletra.spokentraining.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

class DownloadRunnable implements Runnable {

    final UpdateManager owner;
    DownloadRunnable(UpdateManager updatemanager) {
        owner = updatemanager;
    }

    @Override
    public void run() {
        try {
            // Both names carry the version, so version 12 gives app_12.apk and app_12.tmp, and a
            // newer version never reuses an older package.
            String apkName = (new StringBuilder("app_"))
                                .append(owner.updateInfo.versionNum).append(".apk")
                                .toString();
            String tmpApk = (new StringBuilder("app_"))
            .append(owner.updateInfo.versionNum).append(".tmp").toString();
            // Paths are set only when external storage is mounted; otherwise apkPath keeps its
            // earlier value and the check below decides.
            if (UpdateManager.isSdCardMounted()) {
                owner.downloadDir = (new StringBuilder(String.valueOf(StoragePaths.appDataDir))).append("/").toString();
                File dir = new File(owner.downloadDir);
                if (!dir.exists())
                    dir.mkdirs();
                owner.apkPath = (new StringBuilder(String.valueOf(owner.downloadDir))).append(apkName).toString();
                owner.tmpPath = (new StringBuilder(String.valueOf(owner.downloadDir))).append(tmpApk).toString();
            }

            if (owner.apkPath != null && owner.apkPath != "") {
                File file = new File(owner.apkPath);
                // A complete package for this version already on disk is installed straight away,
                // without contacting the server.
                if (!file.exists()) {
                    File tmp = new File(owner.tmpPath);
                    FileOutputStream fos = new FileOutputStream(tmp);
                    URLConnection conn = (new URL(owner.downloadUrl))
                                         .openConnection();
                    HttpURLConnection httpConn = (HttpURLConnection) conn;
                    httpConn.connect();
                    int length = httpConn.getContentLength();
                    InputStream is = httpConn.getInputStream();
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Length is in bytes; 2,097,152 bytes format as 2.00MB with the two-decimal
                    // pattern.
                    owner.totalSize = (new StringBuilder(String.valueOf(df
                                       .format(length / 1024F / 1024F)))).append("MB")
                                      .toString();
                    byte buf[] = new byte[1024];
                    int downloaded = 0;
                    int readed;
                    do {
                        readed = is.read(buf);
                        downloaded += readed;
                        owner.downloadedSize = (new StringBuilder(String.valueOf(df.format(downloaded / 1024F / 1024F))))
                                          .append("MB").toString();
                        // Example: 524,288 of 2,097,152 bytes gives 0.25 * 100 = 25.
                        owner.progress = (int) (((float) downloaded / (float) length) * 100F);
                        owner.handler.sendEmptyMessage(1);
                        // A non-positive read marks end of stream. The rename to the final name is
                        // what signals completion, so message 2 is sent only if the rename
                        // succeeds.
                        if (readed <= 0) {
                            if (tmp.renameTo(file))
                                owner.handler.sendEmptyMessage(2);
                            break;
                        }

                        fos.write(buf, 0, readed);
                    } while (!owner.cancelled);
                    fos.close();
                    is.close();
                } else {
                    owner.downloadDialog.dismiss();
                    owner.installApk();
                }
            } else {
                owner.handler.sendEmptyMessage(0);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(0);
        }
    }
}
