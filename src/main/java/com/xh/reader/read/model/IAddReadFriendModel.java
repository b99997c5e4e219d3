/*
 * Declares an empty model contract with no methods to implement.
 */
package com.xh.reader.read.model;

public interface IAddReadFriendModel {


}
