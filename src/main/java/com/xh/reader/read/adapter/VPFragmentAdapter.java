package com.xh.reader.read.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Tab pages: fragment i under title i. The lists are read when the pager asks, so a caller may
 * fill them later and call notifyDataSetChanged().
 */
public class VPFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments;
    private final List<String> titles;

    public VPFragmentAdapter(FragmentManager fm, List<F> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        F fragment = (F) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }
}
