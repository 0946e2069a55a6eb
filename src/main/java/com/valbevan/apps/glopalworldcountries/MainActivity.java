/*
 * Hosts three tabs in a ViewPager, each a CountryListFragment for sections 1 to 3 (home, recent,
 * favorites), marked by icons instead of titles. The same pager adapter is reattached and the
 * icons reapplied in onResume and onConfigurationChanged. Back from any tab but the first returns
 * to the first, and onCreate also reports the launch to the AppRater library.
 */
package com.valbevan.apps.glopalworldcountries;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import org.codechimp.apprater.AppRater;

public class MainActivity extends BaseActivity {
    private SectionsPagerAdapter sectionsAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private void setupTabIcons() {
        int[] tabIcons = {
                R.drawable.ic_home,
                R.drawable.ic_recent,
                R.drawable.ic_favorites
        };

        // Needs the tabs created by setupWithViewPager, and getTabAt returns null for a missing
        // index, so getCount must stay at least 3.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
    }

    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reattaching the adapter makes the linked TabLayout rebuild its tabs from the page
        // titles, which drops the icons, so setupTabIcons must follow.
        viewPager.setAdapter(sectionsAdapter);
        setupTabIcons();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);
        // ViewPager raises any value below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        AppRater.setLightTheme();
        AppRater.app_launched(this);
    }

    protected void onResume() {
        super.onResume();
        viewPager.setAdapter(sectionsAdapter);
        setupTabIcons();
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 0, 1 and 2 become sections 1, 2 and 3.
            return CountryListFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles leave the tabs showing only their icons.
            return "";
        }
    }
}
