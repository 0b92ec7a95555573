/*
 * Holds the application Context in a static field and uses it to turn string and drawable resource
 * ids into values, for callers that have no Context of their own. init must run before either
 * lookup, because both read that field and fail on null until it is set. A failed drawable lookup
 * does not return: it relaunches the app's launch activity and ends the current process.
 */
package com.ralletra.spokentraining.helper2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.ralletra.spokentraining.SpokenTrainingApp;

/**
 * 用于资源管理象文件地址等
 * <p/>
 */
public class AppResources {
    private static Context appContext;

    public static String getString(int textId) {
        return appContext.getString(textId);
    }

    public static void init(Context context) {
        // Stores the application context, not the Context passed in, so the static field does not
        // keep an Activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * 得到指定资源id的图片
     *
     * @param drawableId drawable的资源id
     * @return
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int drawableId) {
        Drawable drawable = null;
        try {
            drawable = appContext.getResources().getDrawable(drawableId);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading the drawable prints the trace, starts the package's launch
            // intent with FLAG_ACTIVITY_CLEAR_TOP and then kills this process, so the return below
            // runs only on success.
            Intent intent = SpokenTrainingApp.getInstance().getPackageManager()
                    .getLaunchIntentForPackage(SpokenTrainingApp.getInstance().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SpokenTrainingApp.getInstance().startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        return drawable;
    }
}
