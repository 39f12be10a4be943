/*
 * Pager adapter for screens with a row of tabs over a ViewPager: one fragment per page, with an
 * optional title per page. Only the page on screen is resumed, so the fragments load their data
 * in onCreateView and are not driven by setUserVisibleHint.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TopTabPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;

    public TopTabPageAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, @Nullable List<String> titleList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles the screen draws its own tab labels.
        if (titleList == null) {
            return null;
        }
        return titleList.get(position);
    }
}
