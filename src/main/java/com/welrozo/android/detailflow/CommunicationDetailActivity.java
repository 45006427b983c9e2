package com.welrozo.android.detailflow;

import android.app.Activity;

/**
 * Communication detail screen; only its type is used.
 */
public class CommunicationDetailActivity extends Activity {
}
