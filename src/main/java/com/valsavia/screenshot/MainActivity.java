/*
 * Hosts three tab fragments in one container above a bottom navigation bar, switching by hiding
 * the current fragment and showing, or adding on first use, the chosen one. A tab selection from
 * onCreate, from onNewIntent's "select_tab" extra or from a user tap reaches the bar, and the
 * bar's listener calls changeFrag. Fragments are tagged "0", "1" and "2" by tab position, so after
 * recreation onCreate can find them again and changeFrag reuses them. On each resume, the VIP
 * state from OrderBeanV2 is copied into WechatVIPUtil.
 */
package com.valsavia.screenshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import android.app.ui.AboutFgV4;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.valsavia.wechat.util.WechatVIPUtil;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

public class MainActivity extends BaseAppCompatActivity {

    @BindView(R.id.frag_container)
    FrameLayout fragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Each tab fragment stays null until its tab is first selected (or until it is found again
     * after recreation); curFrag is the one currently shown and the one that changeFrag hides
     * next.
     */
    private Fragment frag_index;
    private Fragment frag_tools;
    private Fragment frag_about;
    private Fragment curFrag;

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a purchase made in another screen shows up here once the
        // user returns to this one.
        WechatVIPUtil.setVIP(this, OrderBeanV2.hasViP());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 means "no extra", so an intent without "select_tab" leaves the current
        // tab alone.
        int select_tab = intent.getIntExtra("select_tab", -1);
        if (select_tab != -1) {
            selectTab(select_tab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // The order of addItem sets the positions 0, 1 and 2 that changeFrag's switch and the
        // fragment tags depend on; reordering the items here means changing both.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.tab_index, "首页"))
                .addItem(new BottomNavigationItem(R.drawable.tab_find, "发现"))
                .addItem(new BottomNavigationItem(R.drawable.tab_about, "更多"))
                .initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                changeFrag(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        if (savedInstanceState != null) {
            // Recreated: the fragment manager has brought the tab fragments back. Take them up
            // again (the one still shown as current) so changeFrag adds no second copy.
            frag_index = getSupportFragmentManager().findFragmentByTag("0");
            frag_tools = getSupportFragmentManager().findFragmentByTag("1");
            frag_about = getSupportFragmentManager().findFragmentByTag("2");
            // If several fragments are visible, the last one in this order wins; if all are
            // hidden, curFrag stays null.
            for (Fragment fragment : new Fragment[]{frag_index, frag_tools, frag_about}) {
                if (fragment != null && !fragment.isHidden()) {
                    curFrag = fragment;
                }
            }
        }
        selectTab(0);
    }

    /**
     * The call goes through the bar rather than straight to changeFrag, so the highlighted tab and
     * the shown fragment stay in step.
     */
    public void selectTab(int toTab) {
        bottomNavigationBar.selectTab(toTab);
    }

    /**
     * Hiding the old fragment and showing or adding the new one happen in a single transaction.
     * With an index outside 0..2, the current fragment is hidden, nothing is shown, and curFrag
     * keeps pointing at the hidden one.
     */
    private void changeFrag(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (curFrag != null) {
            transaction.hide(curFrag);
        }
        switch (index) {
            case 0:
                if (frag_index == null) {
                    frag_index = new IndexFragment();
                    // The tag must equal the tab position, because onCreate looks fragments up by
                    // "0", "1" and "2" after recreation.
                    transaction.add(R.id.frag_container, frag_index, "0");
                } else {
                    transaction.show(frag_index);
                }
                curFrag = frag_index;
                break;
            case 1:
                if (frag_tools == null) {
                    frag_tools = new AllFuncsFragment();
                    transaction.add(R.id.frag_container, frag_tools, "1");
                } else {
                    transaction.show(frag_tools);
                }
                curFrag = frag_tools;
                break;
            case 2:
                if (frag_about == null) {
                    frag_about = new AboutFgV4();
                    transaction.add(R.id.frag_container, frag_about, "2");
                } else {
                    transaction.show(frag_about);
                }
                curFrag = frag_about;
                break;
        }
        // commitAllowingStateLoss does not throw when the switch happens after the state is saved
        // (for example from onNewIntent), but such a change can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passing results on to the support activity's super is what lets fragments that started
        // activities for results (as ImageEditMain does) receive them.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
