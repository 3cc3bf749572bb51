/*
 * Hosts five tab fragments in a ViewPager that is kept in step with a RadioGroup, and relays
 * app-wide EventBus signals. A tab click moves the pager and a swipe checks the matching tab, both
 * through the tabIds array. A connectivity broadcast that finds a network, or an
 * UpdateCommuntityMenus event, becomes a HOMEDATA event for the fragments. It checks the home tab
 * on CLOSE_RESOURE and closes itself on EXIT_APP.
 */
package com.dalmevik.splife.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.TabFragmentPagerAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.fragment.FragmentPersionCenter20;
import com.dalmevik.splife.fragment.Home_fragment_one;
import com.dalmevik.splife.fragment.Home_fragment_two;
import com.dalmevik.splife.fragment.NewHomeFragment;
import com.dalmevik.splife.fragment.RepairsFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、生活、在线社区、物业报修、我的 五个标签页。
 * It tells the tabs to reload the home data (HOMEDATA) when the community menus change and when
 * the network comes back, shows the home tab again on logout (CLOSE_RESOURE) and closes on
 * EXIT_APP.
 */
public class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private RadioGroup rgTabs;
    /**
     * Index i here must equal the index of the matching fragment in initData, because the
     * listeners convert between the two by position only.
     */
    private final int[] tabIds = {R.id.rbHome, R.id.rbLife, R.id.rbCommunity, R.id.rbRepairs, R.id.rbMine};

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION also arrives when the network drops, so only a broadcast that
            // finds a connection asks for a reload.
            if (MethodUtils.isHasNet(context)) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.HOMEDATA, null, null));
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rgTabs = (RadioGroup) findViewById(R.id.rgTabs);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewHomeFragment());
        fragments.add(new Home_fragment_one());
        fragments.add(new Home_fragment_two());
        fragments.add(new RepairsFragment());
        fragments.add(new FragmentPersionCenter20());
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With five fragments the limit is 4, so every page stays created and keeps its state
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        rgTabs.check(R.id.rbHome);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void initListener() {
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the position of the checked id, and an id not in tabIds changes
                // nothing. Passing false to setCurrentItem switches pages without the swipe
                // animation.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position stays within tabIds only as long as the pager holds exactly as many
                // pages as there are tab ids.
                rgTabs.check(tabIds[position]);
            }
        });
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case UpdateCommuntityMenus:
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.HOMEDATA, null, null));
                break;
            case CLOSE_RESOURE:
                // Checking the home tab moves the pager to page 0 through the checked-change
                // listener.
                rgTabs.check(R.id.rbHome);
                break;
            case EXIT_APP:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so the receiver is removed before the activity
        // goes away.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }
}
