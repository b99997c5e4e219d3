/*
 * ButterKnife binder for AssociateActivity2. bind finds each required view in the source by id and
 * casts it into the matching field, so a missing or wrongly typed view makes binding fail. The
 * associated and be_associated tabs also get debounced click listeners that forward to
 * target.onClick. unbind nulls every field so the activity's views can be released.
 */
package com.xh.reader.my.ui.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class AssociateActivity2$$ViewBinder<T extends AssociateActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.readTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.read_title, "field 'readTitle'"), R.id.read_title, "field 'readTitle'");
    target.readTitleRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.read_title_rl, "field 'readTitleRl'"), R.id.read_title_rl, "field 'readTitleRl'");
    target.associatedLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.associated_line, "field 'associatedLine'"), R.id.associated_line, "field 'associatedLine'");
    // This view is both a field and a click source, so it is looked up once into a local and
    // reused for the cast and the listener.
    View view = (View) finder.findRequiredView(source, R.id.associated, "field 'associated' and method 'onClick'");
    target.associated = (LinearLayout) finder.castView(view, R.id.associated, "field 'associated'");
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on an earlier
    // one, and onClick then applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.beAssociatedLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.be_associated_line, "field 'beAssociatedLine'"), R.id.be_associated_line, "field 'beAssociatedLine'");
    View view2 = (View) finder.findRequiredView(source, R.id.be_associated, "field 'beAssociated' and method 'onClick'");
    target.beAssociated = (LinearLayout) finder.castView(view2, R.id.be_associated, "field 'beAssociated'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.assViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.ass_viewpager, "field 'assViewpager'"), R.id.ass_viewpager, "field 'assViewpager'");
    // The field name relationTv differs from its id, relation, and newAddFriendTv below maps to
    // new_add; the quoted strings only label error messages.
    target.relationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.relation, "field 'relationTv'"), R.id.relation, "field 'relationTv'");
    target.newAddFriendTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.new_add, "field 'newAddFriendTv'"), R.id.new_add, "field 'newAddFriendTv'");
    target.showIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.improper_show_iv, "field 'showIv'"), R.id.improper_show_iv, "field 'showIv'");
    target.comeback = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.come_back, "field 'comeback'"), R.id.come_back, "field 'comeback'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the eleven fields that bind set; the click listeners stay attached to the
    // views themselves.
    target.readTitle = null;
    target.readTitleRl = null;
    target.associatedLine = null;
    target.associated = null;
    target.beAssociatedLine = null;
    target.beAssociated = null;
    target.assViewpager = null;
    target.relationTv = null;
    target.newAddFriendTv = null;
    target.showIv = null;
    target.comeback = null;
  }
}
