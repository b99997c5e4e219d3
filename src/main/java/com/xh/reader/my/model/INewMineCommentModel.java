/*
 * Empty interface with no members, serving only as a type.
 */
package com.xh.reader.my.model;

public interface INewMineCommentModel {

}
