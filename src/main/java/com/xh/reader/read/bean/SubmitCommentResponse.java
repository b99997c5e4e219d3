/*
 * Extends BaseResponse with the list of sensitive words returned for a submitted comment.
 */
package com.xh.reader.read.bean;

import java.util.List;

public class SubmitCommentResponse extends BaseResponse {
	
	/**
	 * Null unless it is set or passed to the constructor.
	 */
	List<String> sensitiveWord;

	public List<String> getSensitiveWord() {
		return sensitiveWord;
	}

	public void setSensitiveWord(List<String> sensitiveWord) {
		this.sensitiveWord = sensitiveWord;
	}

	public SubmitCommentResponse() {
		super();
	}

	public SubmitCommentResponse(List<String> sensitiveWord) {
		super();
		this.sensitiveWord = sensitiveWord;
	}
	
	

}
