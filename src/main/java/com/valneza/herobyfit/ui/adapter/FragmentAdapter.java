/*
 * Serves a fixed list of fragments to a ViewPager and names each tab from a parallel list, passing
 * behavior straight to FragmentPagerAdapter.
 */
package com.valneza.herobyfit.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages with their tab titles; titles.get(i) belongs to fragments.get(i).
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titles) {
        super(fm, behavior);
        // Both lists are kept as passed, not copied; the page count comes from fragments alone, so
        // titles needs at least as many entries or getPageTitle throws for the missing positions.
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
