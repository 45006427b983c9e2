package com.welrozo.android.detailflow;

import android.app.Activity;

/**
 * Communication list screen; only its type is used.
 */
public class CommunicationListActivity extends Activity {
}
