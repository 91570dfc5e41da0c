package com.valsavia.wechat;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.hacknife.immersive.Immersive;
import com.valsavia.wechat.fragment.ContactsFragment;
import com.valsavia.wechat.fragment.FindFragment;
import com.valsavia.wechat.fragment.MeFragment;

/**
 * Mock chat home: the contacts, find and me tabs in a ViewPager. Its FragmentPagerAdapter tells
 * each tab through setUserVisibleHint when it is the one on screen; the tabs show their guides
 * then.
 */
public class WechatMainActivity extends WechatBaseActivity {

    /**
     * The order must match getItem: 0 is contacts, 1 is find, and any other position is me. These
     * titles also size the pager.
     */
    private static final String[] TITLES = {"通讯录", "发现", "我"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Immersive.setContentView(this, R.layout.wechat_activity_main, R.color.wechat_frag_bg, R.color.black, false, false);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().hide();

        ViewPager viewPager = findViewById(R.id.view_pager);
        // All three tabs stay alive, so none loses its list or profile when another is shown.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private static class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position.
            // Adding a tab needs both a title and a case here.
            switch (position) {
                case 0:
                    return new ContactsFragment();
                case 1:
                    return new FindFragment();
                default:
                    return new MeFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
