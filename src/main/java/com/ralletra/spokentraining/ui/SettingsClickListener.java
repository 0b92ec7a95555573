/*
 * Dispatches clicks on the settings rows by view id. The profile and logout rows decide login
 * state from the fragment's session and the stored user key. They then open the profile, go to
 * login, or clear the Weibo token and key before refreshing the side menu and showing login. Other
 * rows check for updates when a network is available, open help, feedback or about pages, show a
 * cache toast, or toggle the reminder. Toggling the reminder stores the flag, calls saveReminder
 * and restarts AlarmService.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AlarmService;
import com.ralletra.spokentraining.helper.ReminderHelper;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

/**
 * 点击事件监听。
 */
class SettingsClickListener implements View.OnClickListener {

    /** 所属Fragment */
    final SettingsFragment fragment;

    SettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {

        // Both login and logout rows treat the user as logged in only when the fragment has a
        // session with a name and a stored key exists; any missing piece counts as logged out.
        switch (v.getId()) {
            case R.id.settings_profile:
                if (fragment.session != null && fragment.session.nickName != null
                        && UserInfoPrefs.getInstance(fragment.getActivity()).getKey() != null) {
                    // 用户已经登录，进入个人信息页面
                    Intent intent = new Intent(fragment.getActivity(), PersonActivity.class);
                    fragment.startActivity(intent);
                } else {
                    // 如果用户还未登录，则跳转到登录页面
                    SlidingMenuActivity.getInstance().switchContent(new LoginActivity());
                }
                break;
            case R.id.logout:
                // This test is the exact negation of the profile row's test, so the two rows
                // always agree on whether the user is logged in.
                if (fragment.session == null || fragment.session.nickName == null
                        || UserInfoPrefs.getInstance(fragment.getActivity()).getKey() == null) {
                    // 如果用户还未登录，则登录
                    SlidingMenuActivity.getInstance().switchContent(new LoginActivity());
                } else {
                    // 用户已经登录 跳转到登录页面
                    WeiboTokenKeeper.clearToken(fragment.getActivity());
                    //清空用户key
                    UserInfoPrefs.getInstance(fragment.getActivity()).saveKey(null);
                    //更新侧边栏的用户信息
                    SlidingMenuActivity.getInstance().refreshUserInfo();
                    // Both stored credentials are cleared before the side menu is refreshed and
                    // login is shown, so those steps run with the user already logged out.
                    SlidingMenuActivity.getInstance().switchContent(new LoginActivity());
                }
                break;
            case R.id.settings_update:
                // 检查更新
                if (!NetUtil.isActiveNetworkAvailable(fragment.activity)) {
                    // Without an active network, only this toast is shown and the return skips the
                    // version check.
                    ProgressDialogUtil.showToast(fragment.activity, R.string.common_network_error);
                    return;
                }
                ReminderHelper.checkVersion(fragment.activity, true);
                break;

            case R.id.settings_help:
                // 帮助中心
                Intent intent = new Intent(fragment.activity, GuideActivity.class);
                fragment.startActivity(intent);
                break;

            case R.id.settings_feedback:
                // 意见反馈
                FeedbackAgent agent = new FeedbackAgent(fragment.activity);
                agent.sync();
                agent.startFeedbackActivity();
                break;

            case R.id.settings_clear_cache:
                // 清除缓存
                ProgressDialogUtil.showToast(fragment.activity, R.string.setting_clean_sucess);
                break;

            case R.id.settings_about:
                // 关于我们
                fragment.startActivity(new Intent(fragment.activity, AboutSpokenTraining.class));
                break;

            case R.id.setting_alarmcloth_layout:
                // 定时提醒
                fragment.remindCheckBox.setChecked(!fragment.remindCheckBox.isChecked());
                // The checkbox was flipped just above, so its new state picks the toast and the
                // stored "server_is_alerm" value. For example, an unchecked box becomes checked,
                // shows the enabled notice and stores true.
                if (fragment.remindCheckBox.isChecked()) {
                    ProgressDialogUtil.showToast(fragment.activity,
                            R.string.setting_have_setalert_notice);
                    fragment.prefs.putBoolean("server_is_alerm", true);
                } else {
                    ProgressDialogUtil.showToast(fragment.activity,
                            R.string.setting_close_setalert_notice);
                    fragment.prefs.putBoolean("server_is_alerm", false);
                }
                fragment.saveReminder();
                // AlarmService reads the preference when it is created: restart it.
                fragment.activity.stopService(new Intent(fragment.activity, AlarmService.class));
                // Stopping first matters: startService on a running service does not recreate it,
                // so the old value would stay in effect.
                fragment.activity.startService(new Intent(fragment.activity, AlarmService.class));
                break;

            default:
                break;
        }

    }

}
