/*
 * Wraps a ShareFriendDTO with the pinyin of its name so friends can be sorted by pinyin.
 */
package com.xh.reader.read.bean;

import com.xh.common.util.CommonUtil;

public class ShareReadFriendAZBean implements Comparable<ShareReadFriendAZBean>{

	
	ShareFriendDTO dto;
	
	String pinyin;
	
	public ShareReadFriendAZBean() {
	}
	
	/**
	 * Needs a non-null dto; pinyin is computed here once, and setDto does not recompute it.
	 */
	public ShareReadFriendAZBean(ShareFriendDTO dto) {
		this.dto = dto;
		this.pinyin = CommonUtil.hanZiToPinyin(dto.getName());	
	}
	
	
	
	public ShareFriendDTO getDto() {
		return dto;
	}

	public void setDto(ShareFriendDTO dto) {
		this.dto = dto;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}


	@Override
	public int compareTo(ShareReadFriendAZBean another) {
		return pinyin.compareTo(another.getPinyin());//按名字的拼音
	}
}
