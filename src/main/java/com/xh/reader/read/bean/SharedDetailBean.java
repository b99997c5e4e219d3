/*
 * Extends SharedDetailDTO with a display date string that is computed lazily and cached; from
 * copies every constructor field of a DTO into a new bean.
 */
package com.xh.reader.read.bean;

import com.xh.common.util.TimeUtil;

import java.util.Date;
import java.util.List;

public class SharedDetailBean extends SharedDetailDTO {

	private String dateForShow;

	public SharedDetailBean(int userId, String userName, String avatarsUrl,
			String schoolName, String clazzName, boolean thankStatus, long shareTime, List<String> roles) {
		super(userId, userName, avatarsUrl, schoolName, clazzName, thankStatus, shareTime, roles);
	}

	public String getDateForShow() {
		// The string is built from getShareTime on the first call and reused afterwards, never
		// recomputed.
		if (dateForShow == null) {
			dateForShow = TimeUtil.getYea2DayFromDate(new Date(this.getShareTime()));
		}
		return dateForShow;
	}

	/**
	 * 把SharedDetailDTO转换为SharedDetailBean
	 */
	public static SharedDetailBean from(SharedDetailDTO dto) {
		return new SharedDetailBean(dto.getUserId(),dto.getUserName(),dto.getAvatarsUrl(),
				dto.getSchoolName(),dto.getClazzName(),dto.isThankStatus(),dto.getShareTime(),dto.getRoles());
	}
}
