/*
 * Opens HTTP streams, passes form posts and file uploads on to HttpUtil, and answers whether the
 * device has a usable network. The post and upload methods hand HttpUtil the static context field,
 * not a Context from the caller. The three network checks differ: one needs the active network to
 * be connected, one scans every network for a connected Wi-Fi entry, and one only asks whether the
 * active network is available.
 */
package com.ralletra.spokentraining.helper2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.ralletra.spokentraining.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetUtil {
    private static String PARAM_SEPARATOR = "&";
    private static String KV_SEPARATOR = "=";
    private static String QUERY_START = "?";
    public static boolean enabled = false;
    private static HttpParams params = new BasicHttpParams();
    private static Context context;

    static {
        HttpConnectionParams.setConnectionTimeout(params, 5000);
        HttpConnectionParams.setSoTimeout(params, 5000);
    }

    /**
     * Connects through an HTTP proxy on port 80 whenever NetworkUtils reports a non-blank proxy
     * host, and directly otherwise. Either way it gives up after 5 seconds to connect or 5 seconds
     * of waiting for data, and the caller must close the returned stream.
     */
    public static InputStream openStream(final String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn;
        String proxyHost = NetworkUtils.getProxyHost();
        if (proxyHost != null && proxyHost.trim().length() > 0) {
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, 80));
            conn = (HttpURLConnection) url.openConnection(proxy);
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        return conn.getInputStream();
    }

    public static void post(String url, Handler handler) {
        HttpUtil.postForm(context, url, null, handler, null);
    }

    public static void upload(String url, ArrayList params, Handler handler, File attachmentFile, String attachKey) {
        HttpUtil.uploadFiles(context, params, url, handler, attachmentFile, attachKey);
    }

    public static void post(String url, HashMap map, Handler handler) {
        HttpUtil.postForm(context, url, map, handler, null);
    }

    /**
     * 检查网络是否可用
     *
     * @param context 传入Context参数
     * @return 网络可用时返回TRUE，否则返回FALSE
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only when the active network reports both isConnected and the CONNECTED state; a
        // missing manager, no active network or any thrown exception gives false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * WiFi网络是否可用
     *
     * @param context context
     * @return return true if Wifi connected
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Matches the type name text "WIFI" and returns at the first connected match.
                    if (info[i].getTypeName()
                            .equals("WIFI") && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isActiveNetworkAvailable(Context context) {
        // isAvailable means only that a connection is possible, not that one is made, so this is
        // looser than isNetworkAvailable; exceptions are not caught here.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (info != null) && (info.isAvailable());
    }
}
