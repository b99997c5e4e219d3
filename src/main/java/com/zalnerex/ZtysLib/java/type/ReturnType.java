/*
 * Maps named result outcomes to integer codes and back. fromString resolves a constant name and
 * toReturnType resolves a code, and both fall back to un_konw when nothing matches;
 * checkDownloadResult sorts a value into success or not.
 */
package com.zalnerex.ZtysLib.java.type;

public enum ReturnType {
	un_konw(-1000),
	success_task_ok(-1001),error_task_type(-1002),
	error_task_url_null(-1003),error_task_savepath_null(-1004),error_task_fail_create_dir(-1005),
	no_def(0),
	success_ok(1),success_init_ok(30),error_init_fail_strparamA(31),
	error_XCFun_fail_strparamA(32),error_XCFun_fail_strparamB(33),error_XCFun_fail_nokonw_fun(34),
	success_curl_ok(100),success_curl_no_know_type(101),error_curl_no_init(102),
	error_curl_add_fail_exist(103),error_curl_add_fail_exist_id(104),error_curl_add_fail_exist_url(105),error_curl_add_fail_exist_des_path(106),
	error_curl_del_fail(107),error_curl_stop_fail(108),
	error_task_exceptionA(9990999);
	
	/**
	 * Each constant's code is distinct from every other, so a code identifies at most one
	 * constant.
	 */
	private int code;
	
	private ReturnType(int code){
		this.code=code;
	}
	public int getCode(){
		return code;
	}
	
	/**
	 * valueOf needs the exact, case-sensitive constant name: "success_ok" gives success_ok, while
	 * "SUCCESS_OK", any unknown name or null throws, and the catch turns that into un_konw.
	 */
	public static ReturnType fromString(String str){
		ReturnType type=null;
		try{
			type=ReturnType.valueOf(str);
		}
		catch(Exception e){
			type=un_konw;
		}
		return type;
	}
	
	/**
	 * Linear scan over all constants. For example, 103 returns error_curl_add_fail_exist, while 2
	 * matches nothing and returns un_konw.
	 */
	public static ReturnType toReturnType(int code){
		ReturnType[] types=ReturnType.values();
		for(ReturnType type:types){
			if(type.getCode()==code){
				return type;
			}
		}
		return un_konw;
	}
	
	/**
	 * Only the five listed success constants return true; un_konw, no_def and every error constant
	 * fall to default and return false. A null argument throws NullPointerException at the switch.
	 */
	public static boolean checkDownloadResult(ReturnType type){
		boolean result=false;
		switch(type){
		case success_curl_ok:
		case success_curl_no_know_type:
		case success_init_ok:
		case success_ok:
		case success_task_ok:
			result=true;
			break;

		default:
			break;
		}
		return result;
	}
}
