/*
 * Pager adapter whose page count and titles come from a list of strings. Each page is a new
 * FriendReadFragment given its page index and the one user id passed to the constructor.
 */
package com.xh.reader.my.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xh.reader.my.ui.impl.FriendReadFragment;

import java.util.List;

public class VPFriendInfoAdapter extends FragmentPagerAdapter {

    private List<String> mList = null;
    /**
     * The user id is the same for every page. It is fixed at construction and written into each
     * page's arguments.
     */
    private long mId;

    public VPFriendInfoAdapter(FragmentManager fm, List<String> list, long id) {
        super(fm);
        mList = list;
        mId = id;
    }
    @Override
    public Fragment getItem(int i) {
        FriendReadFragment friendReadFragment = new FriendReadFragment();
        Bundle bundle =new Bundle();
        String key_channel_id = "KEY_CHANNEL_ID";
        bundle.putInt(key_channel_id,i);
        // The key is spelled "Key_USER_ID" with that mixed case, and the fragment must read the
        // same exact string.
        String key_user_id = "Key_USER_ID";
        bundle.putLong(key_user_id,mId);
        friendReadFragment.setArguments(bundle);
        return friendReadFragment;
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
