package com.welrozo.android.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Screen-time ViewModel. TimeSpendService only declares a field of this type, so it holds nothing.
 */
class ScreenTimeViewModel : ViewModel()
