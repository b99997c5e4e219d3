/*
 * Builds slide-in and slide-out animations from XML resources through the application context,
 * each with a listener that settles the passed view's visibility when the animation ends. The
 * listener holds the view given here, so that view's visibility changes whichever view the set is
 * started on.
 */
package com.xh.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;

public class AnimationUtils {

    public static AnimationSet getTopOut(final View view){
        // The cast requires the resource's root element to be a set; any other root makes
        // loadAnimation return a different Animation type and the cast throws ClassCastException.
        AnimationSet topOut = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(XHApplication.getXHApplication(), R.anim.slide_top_out);
        topOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the view also gives up its layout space after
                // sliding out.
                if (view.getVisibility()==View.VISIBLE)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return topOut;
    }

    /**
     * Same as getTopOut but loads slide_top_in; its listener makes sure the view is VISIBLE at
     * the end.
     */
    public static AnimationSet getTopIn(final View view){
        AnimationSet topIn = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(XHApplication.getXHApplication(), R.anim.slide_top_in);
        topIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility()!=View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return topIn;
    }
}
