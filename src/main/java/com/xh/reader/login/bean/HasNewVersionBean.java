/*
 * Request type that adds no fields or behavior to BaseRequestBean.
 */
package com.xh.reader.login.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class HasNewVersionBean extends BaseRequestBean {
}
