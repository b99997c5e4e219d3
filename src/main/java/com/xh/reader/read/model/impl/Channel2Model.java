/*
 * Empty implementation of IChannel2Model that adds no behavior or state.
 */
package com.xh.reader.read.model.impl;

import com.xh.reader.read.model.IChannel2Model;

public class Channel2Model implements IChannel2Model {


}
