package com.valsavia.wechat.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the mock chat home's tabs (contacts, find, me). WechatMainActivity shows them in a
 * ViewPager whose FragmentPagerAdapter tells each tab through setUserVisibleHint when it is the
 * one on screen.
 */
public class WechatBaseFragment extends Fragment {
}
