/*
 * Serializable holder for an article's id, URL, type and a flag that says whether it can be
 * thanked. Every setter returns this so calls can be chained.
 */
package com.xh.reader.read.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable{
	   private int  articleId;
	   private String articleUrl;
	   private int articleType;
	   /**
	    * Not set by the constructor, so it starts false until setArticleCanToThank is called.
	    */
	   private boolean  articleCanToThank;
	@Override
	public String toString() {
		// Leaves out articleCanToThank.
		return "ArticleBean{" +
				"articleId=" + articleId +
				", articleUrl=" + articleUrl +
				", articleType=" + articleType +
				'}';
	}

	public boolean isArticleCanToThank() {
		return articleCanToThank;
	}

	/**
	 * Chains, e.g. new ArticleBean(1, url, 2).setArticleCanToThank(true).
	 */
	public ArticleBean setArticleCanToThank(boolean articleCanToThank) {
		this.articleCanToThank = articleCanToThank;
		return this;
	}

	public ArticleBean(int articleId, String articleUrl, int articleType) {
			this.articleId = articleId;
			this.articleUrl = articleUrl;
			this.articleType = articleType;
		}

		public int getArticleId() {
			return articleId;
		}

		public ArticleBean setArticleId(int articleId) {
			this.articleId = articleId;
			return this;
		}

		public String getArticleUrl() {
			return articleUrl;
		}

		public ArticleBean setArticleUrl(String articleUrl) {
			this.articleUrl = articleUrl;
			return this;
		}

		public int getArticleType() {
			return articleType;
		}

		public ArticleBean setArticleType(int articleType) {
			this.articleType = articleType;
			return this;
		}
   }
