/*
 * Looks up each widget of the section-switch screen by id in the given source, casts it to its
 * field type and stores it on the activity, then hooks the four clickable views to the activity's
 * single onClick. bind must run before any of those fields are read, and unbind later clears the
 * same eleven fields. A missing id or a view of the wrong type makes the lookup or cast fail with
 * the quoted field description in its message, instead of leaving a null field.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.view.R;

/**
 * T is bounded to the activity so bind and unbind can write its package-private fields directly.
 */
public class SwitchSectionActivity$$ViewBinder<T extends com.xh.reader.myclass.ui.impl.SwitchSectionActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This one id comes from the com.xh.view resource class, while every other id here comes
        // from com.xh.reader, so the layout must contain a view with this id.
        target.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.title_tv, "field 'titleTv'"), com.xh.reader.R.id.title_tv, "field 'titleTv'");
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.tips_tv, "field 'tipsTv'"), com.xh.reader.R.id.tips_tv, "field 'tipsTv'");
        // The view is kept in a local so it can both be cast into the field and given a listener,
        // and the description names both uses so a lookup failure points at either.
        View view = (View) finder.findRequiredView(source, com.xh.reader.R.id.primary_school_section_rl, "field 'primarySchoolSectionRl' and method 'onClick'");
        target.primarySchoolSectionRl = (RelativeLayout) finder.castView(view, com.xh.reader.R.id.primary_school_section_rl, "field 'primarySchoolSectionRl'");
        // DebouncingOnClickListener drops a click that arrives right after another one, then
        // forwards to onClick, which tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Reuses the local for the next clickable view; each listener captures target, not view,
        // so reassigning the local does not change the earlier listeners.
        view = (View) finder.findRequiredView(source, com.xh.reader.R.id.middle_school_section_rl, "field 'middleSchoolSectionRl' and method 'onClick'");
        target.middleSchoolSectionRl = (RelativeLayout) finder.castView(view, com.xh.reader.R.id.middle_school_section_rl, "field 'middleSchoolSectionRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, com.xh.reader.R.id.confirm_switch_section_btn, "field 'confirmSwitchSectionBtn' and method 'onClick'");
        target.confirmSwitchSectionBtn = (Button) finder.castView(view, com.xh.reader.R.id.confirm_switch_section_btn, "field 'confirmSwitchSectionBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, com.xh.reader.R.id.come_back_iv, "field 'comeBackIv' and method 'onClick'");
        target.comeBackIv = (ImageView) finder.castView(view, com.xh.reader.R.id.come_back_iv, "field 'comeBackIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining four views only receive fields; their look is changed by the activity's
        // selection methods, not by clicks on them.
        target.primarySchoolSectionBgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.primary_school_section_bg_iv, "field 'primarySchoolSectionBgIv'"), com.xh.reader.R.id.primary_school_section_bg_iv, "field 'primarySchoolSectionBgIv'");
        target.primarySchoolSectionTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.primary_school_section_tips_tv, "field 'primarySchoolSectionTipsTv'"), com.xh.reader.R.id.primary_school_section_tips_tv, "field 'primarySchoolSectionTipsTv'");
        target.middleSchoolSectionBgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.middle_school_section_bg_iv, "field 'middleSchoolSectionBgIv'"), com.xh.reader.R.id.middle_school_section_bg_iv, "field 'middleSchoolSectionBgIv'");
        target.middleSchoolSectionTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.middle_school_section_tips_tv, "field 'middleSchoolSectionTipsTv'"), com.xh.reader.R.id.middle_school_section_tips_tv, "field 'middleSchoolSectionTipsTv'");
    }

    /**
     * Clears the fields so the activity no longer holds the widgets; the click listeners set in
     * bind stay on the views.
     */
    public void unbind(T target) {
        target.title = null;
        target.titleTv = null;
        target.tipsTv = null;
        target.primarySchoolSectionRl = null;
        target.middleSchoolSectionRl = null;
        target.confirmSwitchSectionBtn = null;
        target.comeBackIv = null;
        target.primarySchoolSectionBgIv = null;
        target.primarySchoolSectionTipsTv = null;
        target.middleSchoolSectionBgIv = null;
        target.middleSchoolSectionTipsTv = null;
    }
}
