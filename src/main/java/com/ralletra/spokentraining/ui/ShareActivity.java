package com.ralletra.spokentraining.ui;

/**
 * 分享到微博. Only the screen the test result's share button opens; its sharing belongs to the
 * share job.
 */
public class ShareActivity extends BaseActivity {
}
