/*
 * Connects MyFragment's fields and click handling to its inflated layout through ButterKnife's
 * finder. bind looks up each view by resource id in source and casts it to the field's declared
 * type. Most clickable rows get both a field and a debounced listener, while come_back_img and
 * share_list only get a listener. Every listener forwards to the single target.onClick, which
 * tells the views apart by id. unbind later clears each field that bind assigned, so bind must run
 * before unbind for the pair to match.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

@SuppressWarnings("unchecked")
public class MyFragment$$ViewBinder<T extends com.xh.reader.my.ui.impl.MyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the field's type, ImageView here; a type mismatch
        // fails with a message built from the same description.
        target.shareCircleIv = finder.castView((View) finder.findRequiredView(source, R.id.share_circle, "field 'shareCircleIv'"), R.id.share_circle, "field 'shareCircleIv'");
        // The indicator is kept as a plain View, so no cast is needed, only the required lookup.
        target.messageNoitceIv = (View) finder.findRequiredView(source, R.id.improper_show_iv, "field 'messageNoitceIv'");
        // Scratch variable reused for every view that needs both a field and a click listener, so
        // the same found instance is assigned and wired.
        View view;
        view = (View) finder.findRequiredView(source, R.id.message_notice, "field 'messageNoticeIMG' and method 'onClick'");
        target.messageNoticeIMG = finder.castView(view, R.id.message_notice, "field 'messageNoticeIMG'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners call the same method; the clicked view p0 is passed through so
                // onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_collect, "field 'myCollect' and method 'onClick'");
        target.myCollect = finder.castView(view, R.id.my_collect, "field 'myCollect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_comment, "field 'myComment' and method 'onClick'");
        target.myComment = finder.castView(view, R.id.my_comment, "field 'myComment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.read_friends, "field 'readFriends' and method 'onClick'");
        target.readFriends = finder.castView(view, R.id.read_friends, "field 'readFriends'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.associated, "field 'associated' and method 'onClick'");
        target.associated = finder.castView(view, R.id.associated, "field 'associated'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_grade, "field 'myGrade' and method 'onClick'");
        target.myGrade = finder.castView(view, R.id.my_grade, "field 'myGrade'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.read_history, "field 'readHistory' and method 'onClick'");
        target.readHistory = finder.castView(view, R.id.read_history, "field 'readHistory'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.read_rule, "field 'readRule' and method 'onClick'");
        target.readRule = finder.castView(view, R.id.read_rule, "field 'readRule'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_manager, "field 'classTimeManager' and method 'onClick'");
        target.classTimeManager = finder.castView(view, R.id.class_manager, "field 'classTimeManager'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
        target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views: they get fields but no listener because they are not in onClick's id
        // list.
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvSchoolName = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'"), R.id.tv_school_name, "field 'tvSchoolName'");
        target.mProfileImage = finder.castView((View) finder.findRequiredView(source, R.id.profile_image, "field 'mProfileImage'"), R.id.profile_image, "field 'mProfileImage'");
        view = finder.findRequiredView(source, R.id.layout_log_out, "field 'layoutLogOut' and method 'onClick'");
        target.layoutLogOut = finder.castView(view, R.id.layout_log_out, "field 'layoutLogOut'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // container is bound for the fragment's use only; it gets no listener.
        target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        // This view gets no field, only a listener, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.come_back_img, "method 'onClick'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // Same as come_back_img: listener only, so nothing for it appears in unbind.
        view = (View) finder.findRequiredView(source, R.id.share_list, "method 'onClick'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override
    public void unbind(T target) {
      target.shareCircleIv = null;
      target.messageNoitceIv = null;
      target.messageNoticeIMG = null;
      target.myCollect = null;
      target.myComment = null;
      target.readFriends = null;
      target.associated = null;
      target.myGrade = null;
      target.readHistory = null;
      target.readRule = null;
      target.classTimeManager = null;
      target.feedback = null;
      target.tvUserName = null;
      target.tvSchoolName = null;
      target.mProfileImage = null;
      target.layoutLogOut = null;
      target.container = null;
    }
  }
