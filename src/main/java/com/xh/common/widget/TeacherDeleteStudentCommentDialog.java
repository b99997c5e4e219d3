/*
 * Shows a two-button confirmation dialog with a tips line, but it inflates the layout and binds
 * its views only when show() runs. Cancel dismisses the dialog. Confirm passes the click to the
 * listener set through setListener and leaves any dismissing to that listener. A setTips call made
 * before the first show() is dropped, because the tips view is still null at that point.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.xh.common.util.Utils;
import com.xh.reader.R;

public class TeacherDeleteStudentCommentDialog extends Dialog implements View.OnClickListener {
	private TextView dialogTipsTv;
	private TextView dialogcancelTv;
	private TextView dialogConfirmTv;
    public TeacherDeleteStudentCommentDialog.ClickConfirmListener listener;
    
    
	public TeacherDeleteStudentCommentDialog(Context context) {
        super(context, R.style.input_comment_dialog);
    }

    public TeacherDeleteStudentCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TeacherDeleteStudentCommentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.input_comment_dialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    /**
     * The content view is set after super.show(), so each show re-inflates the layout and binds
     * both click handlers to the fresh views.
     */
    public void show() {
        super.show();
        this.setContentView(R.layout.dialog_teacher_delete_student_comment);
        dialogTipsTv = (TextView) this.findViewById(R.id.dialog_tips);
        dialogcancelTv = (TextView) this.findViewById(com.xh.areadunc.R.id.cancel);
        dialogConfirmTv = (TextView) this.findViewById(R.id.confirm);
        dialogcancelTv.setOnClickListener(this);
        dialogConfirmTv.setOnClickListener(this);
    }
    
    public void setTips(String text){
    	if(dialogTipsTv!=null){
    		dialogTipsTv.setText(text);
    	}
    }

	@Override
	public void onClick(View v) {
		// Returns early when Utils flags the click as a fast repeat, so a quick double tap cannot
		// reach the confirm listener twice.
		if (Utils.isFastDoubleClickForStartActivity()) {
			return;
		}
		int id = v.getId();
		if (id == com.xh.areadunc.R.id.cancel) {
			this.dismiss();
		} else if (id == R.id.confirm) {
			// Confirm never dismisses the dialog here, and with no listener set the click does
			// nothing.
			if(listener!=null){
				listener.onClick(v);
			}
		}
	}
	/**
	 * The listener's onClick receives the confirm view itself as its argument.
	 */
	public interface ClickConfirmListener extends View.OnClickListener {

    }

	public void setListener(ClickConfirmListener listener) {
		this.listener = listener;
	}
	
	// Consumes every key event, so the back key does not close the dialog.
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 			 	    
	      return true;  
	} 
}
