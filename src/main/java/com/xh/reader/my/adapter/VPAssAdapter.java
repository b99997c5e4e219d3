/*
 * Pager adapter whose page count and titles come from a list of strings. Each page is a new
 * AssociatedListFragment that gets its page index under "KEY_CHANNEL_ID".
 */
package com.xh.reader.my.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xh.reader.my.ui.impl.AssociatedListFragment;

import java.util.List;

public class VPAssAdapter extends FragmentPagerAdapter {

    private List<String> mList = null;

    public VPAssAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mList = list;
    }
    @Override
    public Fragment getItem(int i) {
        // A new fragment is built on each call, carrying only its index. The list's string values
        // are used only as titles.
        AssociatedListFragment associatedListFragment = new AssociatedListFragment();
        Bundle bundle =new Bundle();
        String key = "KEY_CHANNEL_ID";
        bundle.putInt(key,i);
        associatedListFragment.setArguments(bundle);
        return associatedListFragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, and getPageTitle then returns null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList != null ? mList.get(position) : null;
    }
}
