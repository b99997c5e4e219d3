/*
 * Binds the friends screen's nine views to ReadFriendsActivity's fields and sends taps on the
 * search box and the new-friend row to its onClick. bind looks up each view by id in the source,
 * casts it to the field's type and stores it, and unbind sets the same nine fields back to null.
 * The other seven views get no click listener from this class.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.common.widget.QuickIndexBar;
import com.xh.reader.R;

/**
 * 阅读好友界面，管理ButterKnife辅助类
 */

public class ReadFriendsActivity$$ViewBinder<T extends ReadFriendsActivity> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the source has no view with this id, and the quoted text
        // names the field and the method in that error.
        view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onClick'");
        target.mLayoutSearch = (LinearLayout) finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
        // DebouncingOnClickListener filters rapid repeated taps. The activity's onClick then picks
        // the action by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add-friend icon is bound as a field only, with no listener set here.
        view = finder.findRequiredView(source, R.id.add_friend, "field 'mAddFriend'");
        target.mAddFriend = (ImageView) finder.castView(view, R.id.add_friend, "field 'mAddFriend'");
        view = finder.findRequiredView(source, R.id.new_friend, "field 'mNewFriend'");
        target.mNewFriend = (TextView) finder.castView(view, R.id.new_friend, "field 'mNewFriend'");
        view = finder.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
        target.mRedPoint = (ImageView) finder.castView(view, R.id.red_point, "field 'mRedPoint'");
        view = finder.findRequiredView(source, R.id.layout_new_friend, "field 'mLayoutNewFriend' and method 'onClick'");
        target.mLayoutNewFriend = (LinearLayout) finder.castView(view, R.id.layout_new_friend, "field 'mLayoutNewFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from the com.xh.areadunc R class, unlike the rest.
        view = finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'mTvShow'");
        target.mTvShow = (TextView) finder.castView(view, com.xh.areadunc.R.id.tv_show, "field 'mTvShow'");
        view = finder.findRequiredView(source, R.id.tv_showLetter, "field 'mTvShowLetter'");
        target.mTvShowLetter = (TextView) finder.castView(view, R.id.tv_showLetter, "field 'mTvShowLetter'");
        view = finder.findRequiredView(source, R.id.quickIndexBar, "field 'mQuickIndexBar'");
        target.mQuickIndexBar = (QuickIndexBar) finder.castView(view, R.id.quickIndexBar, "field 'mQuickIndexBar'");
        view = finder.findRequiredView(source, R.id.rv_friend_list, "field 'mRvFriendList'");
        target.mRvFriendList = (RecyclerView) finder.castView(view, R.id.rv_friend_list, "field 'mRvFriendList'");
    }

    /**
     * 解除view的绑定，防止内存泄漏
     */
    @Override
    public void unbind(T target) {
        // Only the field references are dropped. The listeners set in bind stay on their views.
        target.mLayoutSearch = null;
        target.mAddFriend = null;
        target.mNewFriend = null;
        target.mRedPoint = null;
        target.mLayoutNewFriend = null;
        target.mTvShow = null;
        target.mTvShowLetter = null;
        target.mQuickIndexBar = null;
        target.mRvFriendList = null;
    }
}
