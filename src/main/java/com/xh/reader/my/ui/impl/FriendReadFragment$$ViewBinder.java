/*
 * Wires FriendReadFragment's layout views into its fields and clears them again. bind finds each
 * required view by id in the source, casts it to the field's type and stores it on the target.
 * unbind nulls the same five fields, so the fragment keeps no view references once its view is
 * gone. bind must run before the fragment reads any of these fields.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.areadunc.R;

public class FriendReadFragment$$ViewBinder<T extends com.xh.reader.my.ui.impl.FriendReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The refresh layout id comes from the com.xh.areadunc R class, matching the @Bind on the
    // fragment field. The other ids come from com.xh.reader.R.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.iv_prompt, "field 'ivPrompt'");
    target.ivPrompt = finder.castView(view, com.xh.reader.R.id.iv_prompt, "field 'ivPrompt'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, com.xh.reader.R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, com.xh.reader.R.id.layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind fills.
    target.srl = null;
    target.ivPrompt = null;
    target.tvPrompt = null;
    target.layoutPrompt = null;
    target.recyclerview = null;
  }
}
