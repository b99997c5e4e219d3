/*
 * ButterKnife binder for AssociateFragment: bind casts the required recyclerview, tv_show and
 * refreshLayout views into their fields, and unbind nulls them again. The last two ids come from
 * the com.xh.areadunc R class rather than this module's R, so those views are resolved by that
 * module's ids.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.reader.R;

public class AssociateFragment$$ViewBinder<T extends AssociateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'");
    target.tvShow = (TextView) finder.castView((View) finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'tvShow'"), com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
    target.srl = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'srl'"), com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvShow = null;
    target.srl = null;
  }
}
