/*
 * Implements an interface with no methods, so it has no behavior.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IAssociateModel;

public class AssociateModel implements IAssociateModel {
}
