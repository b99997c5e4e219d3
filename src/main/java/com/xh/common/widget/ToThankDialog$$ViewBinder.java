/*
 * Binds the nine annotated view fields of ToThankDialog from a source object and sends clicks from
 * eight of them to the dialog's single onClick(View). findRequiredView looks up each id, castView
 * converts it to the field's type, and DebouncingOnClickListener forwards the clicks. unbind()
 * clears the same nine fields.
 */
package com.xh.common.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ToThankDialog$$ViewBinder<T extends com.xh.common.widget.ToThankDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with the given description if the id is absent, so the
   * layout must contain every view listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local variable view is reused for each binding in turn; each listener is attached to the
    // view just looked up.
    view = finder.findRequiredView(source, R.id.to_thank_gift1, "field 'mToThankGift1' and method 'onClick'");
    target.mToThankGift1 = finder.castView(view, R.id.to_thank_gift1, "field 'mToThankGift1'");
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before doClick reaches
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.to_thank_gift2, "field 'mToThankGift2' and method 'onClick'");
    target.mToThankGift2 = finder.castView(view, R.id.to_thank_gift2, "field 'mToThankGift2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.to_thank_gift3, "field 'mToThankGift3' and method 'onClick'");
    target.mToThankGift3 = finder.castView(view, R.id.to_thank_gift3, "field 'mToThankGift3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.to_thank_gift4, "field 'mToThankGift4' and method 'onClick'");
    target.mToThankGift4 = finder.castView(view, R.id.to_thank_gift4, "field 'mToThankGift4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.to_thank_gift5, "field 'mToThankGift5' and method 'onClick'");
    target.mToThankGift5 = finder.castView(view, R.id.to_thank_gift5, "field 'mToThankGift5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.to_thank_gift6, "field 'mToThankGift6' and method 'onClick'");
    target.mToThankGift6 = finder.castView(view, R.id.to_thank_gift6, "field 'mToThankGift6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // mReturnGift is bound as a field only, with no click listener, so its clicks never reach
    // target.onClick.
    target.mReturnGift = finder.castView(finder.findRequiredView(source, R.id.return_gift, "field 'mReturnGift'"), R.id.return_gift, "field 'mReturnGift'");
    view = finder.findRequiredView(source, R.id.cancel_to_thank, "field 'mCancelToThank' and method 'onClick'");
    target.mCancelToThank = finder.castView(view, R.id.cancel_to_thank, "field 'mCancelToThank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Clicks on the root layout are also sent to onClick, where the dialog dismisses itself.
    view = finder.findRequiredView(source, R.id.to_thank_parent_layout, "field 'parentLayoutRl' and method 'onClick'");
    target.parentLayoutRl = finder.castView(view, R.id.to_thank_parent_layout, "field 'parentLayoutRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mToThankGift1 = null;
    target.mToThankGift2 = null;
    target.mToThankGift3 = null;
    target.mToThankGift4 = null;
    target.mToThankGift5 = null;
    target.mToThankGift6 = null;
    target.mReturnGift = null;
    target.mCancelToThank = null;
    target.parentLayoutRl = null;
  }
}
