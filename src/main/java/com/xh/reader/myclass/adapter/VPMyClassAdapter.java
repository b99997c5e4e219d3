/*
 * Builds one MyClassListFragment page for each TeacherClassDTO in a list, for a ViewPager. Each
 * page gets the class id and the whole DTO as fragment arguments, and its title comes from the
 * DTO's class name. The pager reports its primary page through setPrimaryItem, and the adapter
 * keeps that page so callers can reach it through getCurrentFragment. A second fragment reference
 * is stored and returned exactly as the caller sets it.
 */
package com.xh.reader.myclass.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.ui.impl.MyClassListFragment;

import java.util.List;

public class VPMyClassAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list reference rather than a copy, so later edits to that list change
     * what getCount, getItem and getPageTitle see.
     */
    private List<TeacherClassDTO> mList = null;
    /**
     * Stays null until the pager first calls setPrimaryItem.
     */
    MyClassListFragment currentFragment;
    MyClassListFragment tempMyClassListFragment;

    public MyClassListFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates MyClassListFragment instances.
        currentFragment = (MyClassListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public VPMyClassAdapter(FragmentManager fragmentManager, List<TeacherClassDTO> mList) {
        super(fragmentManager);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when it has no fragment for this position yet,
        // so each page's arguments are set once.
        MyClassListFragment fragment = new MyClassListFragment();
        Bundle bundle = new Bundle();
        // position must lie in 0..getCount()-1, or the list lookup throws.
        TeacherClassDTO dto = this.mList.get(position);
        bundle.putLong("KEY_CLASS_ID", mList.get(position).getClazzId());
        bundle.putSerializable("KEY_CLASS_INFO", dto);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setItemFragment(MyClassListFragment tempMyClassListFragment) {
        this.tempMyClassListFragment = tempMyClassListFragment;
    }

    public MyClassListFragment getTempMyClassListFragment() {
        return tempMyClassListFragment;
    }
    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With a null list the title is null; otherwise it is the class name at that position.
        return mList != null ? mList.get(position).getClazzName() : null;
    }


}
