package com.normedex.sdk.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the SDK's support library fragments; see BaseFragment for the framework one.
 */
public class BaseFragmentV4 extends Fragment {
}
