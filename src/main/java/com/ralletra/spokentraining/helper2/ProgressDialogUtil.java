package com.ralletra.spokentraining.helper2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * <p/>
 * 统一封装自定义的加载提示View，以及统一封装不需要UI处理都相关操作
 */

public class ProgressDialogUtil {
    /**
     * Only one dialog exists at a time. It holds the Activity it was created with until it is
     * dismissed.
     */
    static ProgressDialog dialog;

    public static void dismissProgress() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {

        } finally {
            // Cleared whether or not it was showing, so a later showProgress builds one on its own Activity.
            dialog = null;
        }
    }

    /**
     * 显示等待对话框 不可终止
     *
     * @param ctx activity
     * @param rid 要显示的资源id
     */
    public static void showProgress(Activity ctx, int rid) {
        showProgress(ctx, ctx.getString(rid));
    }

    /**
     * 显示等待对话框 不可终止
     *
     * @param ctx activity
     * @param m   要显示的文本
     */
    public static void showProgress(Activity ctx, String m) {
        // Showing a dialog on a finishing Activity would fail, so nothing is shown.
        if (!ctx.isFinishing()) {

            if (dialog == null) {
                dialog = new ProgressDialog(ctx);
                dialog.setTitle(null);
                dialog.setCancelable(false); // 这是显示等待对话框
                dialog.setMessage(m);
                dialog.show();

                // 防止按返回键导致模态对话框关闭
                dialog.setOnKeyListener(new DialogKeyListener());
            } else {

                dialog.setMessage(m);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    public static void showToast(Context ctx, int rid) {
        // 1000 is not LENGTH_SHORT or LENGTH_LONG, so it is treated as a duration flag rather than
        // as milliseconds.
        Toast.makeText(ctx, rid, 1000).show();
    }

    public static void showToast(Context ctx, String str) {
        Toast.makeText(ctx, str, 1000).show();
    }
}
