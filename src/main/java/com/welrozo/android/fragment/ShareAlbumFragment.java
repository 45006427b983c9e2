/*
 * Fragment type that exposes a constant tag string and defines no behavior.
 */
package com.welrozo.android.fragment;

import androidx.fragment.app.Fragment;

/**
 * Album sharing screen; only its log tag is used.
 */
public class ShareAlbumFragment extends Fragment {
    public static final String TAG = "ShareAlbumFragment";
}
