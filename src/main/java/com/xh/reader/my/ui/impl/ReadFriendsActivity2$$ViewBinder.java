/*
 * Binds the friends screen's views to its activity through ButterKnife's Finder and routes two
 * taps back to the activity. bind looks up each required view by id, casts it to the field's type
 * and stores it on the target. For the new-friend row and the back button it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls the six view fields so
 * the activity stops referring to its views.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ReadFriendsActivity2$$ViewBinder<T extends ReadFriendsActivity2> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mAddFriend = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_friend, "field 'mAddFriend'"), R.id.add_friend, "field 'mAddFriend'");
    target.mNewFriend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.new_friend, "field 'mNewFriend'"), R.id.new_friend, "field 'mNewFriend'");
    target.mRedPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_point, "field 'mRedPoint'"), R.id.red_point, "field 'mRedPoint'");
    // One lookup serves both the field and the click listener, so the view is kept in the local
    // variable instead of being found twice.
    view = finder.findRequiredView(source, R.id.layout_new_friend, "field 'mLayoutNewFriend' and method 'onClick'");
    target.mLayoutNewFriend = (LinearLayout) finder.castView(view, R.id.layout_new_friend, "field 'mLayoutNewFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvFriendList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_friend_list, "field 'mRvFriendList'"), R.id.rv_friend_list, "field 'mRvFriendList'");
    target.mTvShow = (TextView) finder.castView((View) finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'mTvShow'"), com.xh.areadunc.R.id.tv_show, "field 'mTvShow'");
    // The back button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the back button was never stored, so it needs no entry.
   */
  @Override public void unbind(T target) {
    target.mAddFriend = null;
    target.mNewFriend = null;
    target.mRedPoint = null;
    target.mLayoutNewFriend = null;
    target.mRvFriendList = null;
    target.mTvShow = null;
  }
}
