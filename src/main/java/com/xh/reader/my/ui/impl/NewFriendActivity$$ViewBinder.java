/*
 * Wires the new-friend screen's list, empty-state text and back icon into the target's fields.
 * bind looks each view up by id and casts it to the field's type, and unbind nulls the same three
 * fields.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The ids come from two resource classes, com.xh.reader.R and com.xh.areadunc.R.
        // findRequiredView fails, citing the quoted field name, when source lacks the id.
        view = finder.findRequiredView(source, R.id.rv_new_friend, "field 'rvNewFriend'");
        target.rvNewFriend = finder.castView(view, R.id.rv_new_friend, "field 'rvNewFriend'");
        view = finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
        target.tvShow = finder.castView(view, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
        view = finder.findRequiredView(source, com.xh.areadunc.R.id.back, "field 'back'");
        target.back = finder.castView(view, com.xh.areadunc.R.id.back, "field 'back'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were set, so the target keeps no view
        // references after unbind.
        target.rvNewFriend = null;
        target.tvShow = null;
        target.back = null;
    }
}
