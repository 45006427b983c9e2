/*
 * Entry activity with no layout that starts the dashboard and finishes itself, so Back from the
 * dashboard does not return here.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher (and shortcut target): opens the home screen and closes itself.
 */
public class LaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
