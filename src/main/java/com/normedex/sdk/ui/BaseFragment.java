package com.normedex.sdk.ui;

import android.app.Fragment;

/**
 * Base of the SDK's framework fragments (android.app.Fragment); see BaseFragmentV4 for the
 * support library one.
 */
public class BaseFragment extends Fragment {
}
