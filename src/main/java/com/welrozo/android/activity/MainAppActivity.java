package com.welrozo.android.activity;

/**
 * Notification target: opens the home screen like LaunchActivity.
 */
public class MainAppActivity extends LaunchActivity {
}
