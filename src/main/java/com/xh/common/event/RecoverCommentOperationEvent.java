/*
 * Wraps one boolean flag fixed at construction; setOperation can change it later, and isOperation
 * reads it.
 */
package com.xh.common.event;

/**
 * 一个评论恢复的操作
 */

public class RecoverCommentOperationEvent {
    boolean isOperation;

    public boolean isOperation() {
        return isOperation;
    }

    public void setOperation(boolean operation) {
        isOperation = operation;
    }

    public RecoverCommentOperationEvent(boolean isOperation) {
        this.isOperation = isOperation;
    }
}
