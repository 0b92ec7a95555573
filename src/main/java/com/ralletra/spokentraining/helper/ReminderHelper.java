package com.ralletra.spokentraining.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import java.util.HashMap;

/**
 * The version check of the Settings update row: posts the app's version code to the back end and
 * hands the reply to CheckVersionHandler, which closes the progress dialog shown here.
 */
public class ReminderHelper {

    public static void checkVersion(Context context, boolean showToast) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap params = new HashMap();
        params.put("version_code", String.valueOf(versionCode));
        ProgressDialogUtil.showProgress((Activity) context, R.string.dialog_loading);
        NetUtil.post("http://app.example/version/check.do", params, new CheckVersionHandler(showToast, context));
    }
}
