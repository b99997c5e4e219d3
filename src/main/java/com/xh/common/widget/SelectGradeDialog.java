/*
 * Offers two grade choices and a cancel button, and onClick maps the tapped button to a number for
 * the listener. Cancel is the only path in this class that closes the dialog.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xh.reader.R;

/**
 * 选择学段：小学为1，中学为2（与 USER_GRADE_INFO 中存的学段一致）。选中后交给监听，由监听决定是否关闭。
 */
public class SelectGradeDialog extends Dialog implements View.OnClickListener {

    private SelectGradeDialogListener selectGradeDialogListener;

    public SelectGradeDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_select_grade);
        findViewById(R.id.widget_grade_primary).setOnClickListener(this);
        findViewById(R.id.widget_grade_middle).setOnClickListener(this);
        findViewById(R.id.widget_grade_cancel).setOnClickListener(this);
    }

    public void setSelectGradeDialogListener(SelectGradeDialogListener selectGradeDialogListener) {
        this.selectGradeDialogListener = selectGradeDialogListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click that is not cancel is treated as a grade: the primary button gives 1 and every
        // other registered button gives 2. Without a listener, those clicks do nothing and the
        // dialog stays open.
        if (id == R.id.widget_grade_cancel) {
            dismiss();
        } else if (selectGradeDialogListener != null) {
            selectGradeDialogListener.onSelectGrade(id == R.id.widget_grade_primary ? 1 : 2);
        }
    }

    public interface SelectGradeDialogListener {
        void onSelectGrade(int grade);
    }
}
