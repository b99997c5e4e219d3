/*
 * Dialog fragment base that binds ButterKnife views after the parent creates the view and unbinds
 * them in onDestroy; a subclass can turn both steps off by returning false from
 * needOpenButterKnife.
 */
package com.xh.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.xh.view.base.dialog.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseSimpleDialogFragment extends BaseDialogFragment {

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (needOpenButterKnife())
            ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needOpenButterKnife())
            ButterKnife.unbind(this);
    }

    protected boolean needOpenButterKnife() {
        return true;
    }
}
