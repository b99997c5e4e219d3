package com.xh.reader.read.bean;

/**
 * A friend's comment shown in the friend comment list.
 */
public class CommentInfomation {

}
