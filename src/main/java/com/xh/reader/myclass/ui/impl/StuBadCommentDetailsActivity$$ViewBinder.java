/*
 * Looks up each view the details screen needs by its resource id in the given source, casts it to
 * the target field's type and stores it on the target. The back button's view also gets a click
 * listener that forwards to the target's onClick. unbind later clears the same fields that bind
 * filled. A required id that cannot be found makes ButterKnife fail with the description string
 * passed alongside it.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class StuBadCommentDetailsActivity$$ViewBinder<T extends com.xh.reader.myclass.ui.impl.StuBadCommentDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutPrompt = finder.castView((View) finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'"), R.id.layout_prompt, "field 'layoutPrompt'");
        target.myCommentViewPager = finder.castView((View) finder.findRequiredView(source, R.id.my_comment_vp, "field 'myCommentViewPager'"), R.id.my_comment_vp, "field 'myCommentViewPager'");
        // The view is fetched once and kept in a local so the same instance can be assigned to
        // comeBack and given the listener below; the description names both uses so a missing id
        // reports both.
        View view = (View) finder.findRequiredView(source, R.id.come_back, "field 'comeBack' and method 'onClick'");
        target.comeBack = finder.castView(view, R.id.come_back, "field 'comeBack'");
        // DebouncingOnClickListener ignores a further click arriving before the previous one has
        // been handled, so a rapid double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.improperShowIv = finder.castView((View) finder.findRequiredView(source, R.id.improper_show_iv, "field 'improperShowIv'"), R.id.improper_show_iv, "field 'improperShowIv'");
        target.myImproperCommentTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.my_improper_comment_title_tv, "field 'myImproperCommentTitleTv'"), R.id.my_improper_comment_title_tv, "field 'myImproperCommentTitleTv'");
        target.myImproperCommentLayoutLl = finder.castView((View) finder.findRequiredView(source, R.id.my_improper_comment_layout_ll, "field 'myImproperCommentLayoutLl'"), R.id.my_improper_comment_layout_ll, "field 'myImproperCommentLayoutLl'");
        target.badCommentTotal = finder.castView((View) finder.findRequiredView(source, R.id.bad_comment_totals, "field 'badCommentTotal'"), R.id.bad_comment_totals, "field 'badCommentTotal'");
        target.commentTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_total, "field 'commentTotal'"), R.id.tv_comment_total, "field 'commentTotal'");
        target.readTitleRl = finder.castView((View) finder.findRequiredView(source, R.id.read_title_rl, "field 'readTitleRl'"), R.id.read_title_rl, "field 'readTitleRl'");
    }

    @Override
    public void unbind(T target) {
        target.layoutPrompt = null;
        target.myCommentViewPager = null;
        target.comeBack = null;
        target.improperShowIv = null;
        target.myImproperCommentTitleTv = null;
        target.myImproperCommentLayoutLl = null;
        target.badCommentTotal = null;
        target.commentTotal = null;
        target.readTitleRl = null;
    }
}
