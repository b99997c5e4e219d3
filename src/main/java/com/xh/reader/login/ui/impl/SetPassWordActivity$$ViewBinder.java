/*
 * Puts the password screen's views into its fields and sends clicks on the two eye icons and the
 * next button to the target's single onClick handler. bind looks up each view by id in source,
 * casts it to the field's type and assigns it, so the target's fields can be used only after bind
 * has run. unbind clears those fields again.
 */
package com.xh.reader.login.ui.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

/**
 * T is bounded by SetPassWordActivity, so the field assignments and onClick calls below resolve on
 * any subclass target as well.
 */
public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and castView throws if
        // the view is not an EditText, with the quoted description naming the field in the error.
        view = (View) finder.findRequiredView(source, R.id.register_edit_password, "field 'mRegisterEditPassword'");
        target.mRegisterEditPassword = (EditText) finder.castView(view, R.id.register_edit_password, "field 'mRegisterEditPassword'");
        view = (View) finder.findRequiredView(source, R.id.register_img_hide_show_password, "field 'mRegisterImgHideShowPassword' and method 'onClick'");
        target.mRegisterImgHideShowPassword = (ImageView) finder.castView(view, R.id.register_img_hide_show_password, "field 'mRegisterImgHideShowPassword'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // again after an accepted click, so a fast double tap produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.register_edit_password2, "field 'mRegisterEditPassword2'");
        target.mRegisterEditPassword2 = (EditText) finder.castView(view, R.id.register_edit_password2, "field 'mRegisterEditPassword2'");
        view = (View) finder.findRequiredView(source, R.id.register_img_hide_show_password2, "field 'mRegisterImgHideShowPassword2' and method 'onClick'");
        target.mRegisterImgHideShowPassword2 = (ImageView) finder.castView(view, R.id.register_img_hide_show_password2, "field 'mRegisterImgHideShowPassword2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.register_btn_next, "field 'mRegisterBtnNext' and method 'onClick'");
        target.mRegisterBtnNext = (Button) finder.castView(view, R.id.register_btn_next, "field 'mRegisterBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mRegisterEditPassword = null;
        target.mRegisterImgHideShowPassword = null;
        target.mRegisterEditPassword2 = null;
        target.mRegisterImgHideShowPassword2 = null;
        target.mRegisterBtnNext = null;
    }
}
