/*
 * Empty implementation of IWebViewFeedBackModel that adds no members or behaviour.
 */
package com.xh.reader.my.model.impl;

import com.xh.reader.my.model.IWebViewFeedBackModel;

public class WebViewFeedBackModel implements IWebViewFeedBackModel {
}
