/*
 * Holds an article comment list response: the article's name and release date, the user's own
 * comments and the other comments, each list with its own count.
 */
package com.xh.reader.read.bean;

import java.util.List;

public class  ArticleCommentListResponse {
	/**
	 * Stored on its own; nothing here ties it to the size of otherComments.
	 */
	int otherCommentNum;
	List<ArticleCommentDTO> otherComments;
	String releaseDate;
	String articleName;
	/**
	 * Like otherCommentNum, independent of the userComments list size.
	 */
	int userCommentSize;
	List<ArticleCommentDTO> userComments;

	public int getOtherCommentNum() {
		return otherCommentNum;
	}

	public void setOtherCommentNum(int otherCommentNum) {
		this.otherCommentNum = otherCommentNum;
	}

	public List<ArticleCommentDTO> getOtherComments() {
		return otherComments;
	}

	public void setOtherComments(List<ArticleCommentDTO> otherComments) {
		this.otherComments = otherComments;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getArticleName() {
		return articleName;
	}

	public void setArticleName(String articleName) {
		this.articleName = articleName;
	}

	public int getUserCommentSize() {
		return userCommentSize;
	}

	public void setUserCommentSize(int userCommentSize) {
		this.userCommentSize = userCommentSize;
	}

	public List<ArticleCommentDTO> getUserComments() {
		return userComments;
	}

	public void setUserComments(List<ArticleCommentDTO> userComments) {
		this.userComments = userComments;
	}

	@Override
	public String toString() {
		// Omits otherCommentNum and articleName; the lists print through their elements' toString.
		return "ArticleCommentListResponse{" +
				"otherComments=" + otherComments +
				", releaseDate='" + releaseDate + '\'' +
				", userCommentSize=" + userCommentSize +
				", userComments=" + userComments +
				'}';
	}
}
