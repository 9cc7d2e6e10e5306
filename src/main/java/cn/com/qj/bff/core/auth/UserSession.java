/*
 * Mutable bean of seven string fields describing a logged-in user, each exposed through a plain
 * getter and setter. Nothing validates or defaults the values, so any field may be null when read.
 */
package cn.com.qj.bff.core.auth;

/**
 * @text 登录用户的会话，由登录服务写入共享缓存
 */
public class UserSession {

	/**
	 * No constructor sets these, so an instance is filled field by field through the setters.
	 */
	private String userCode;

	private String userName;

	private String userPcode;

	private String userinfoOcode;

	private String userinfoParentCode;

	private String merberCompname;

	private String tenantCode;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}

	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}

	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}

	public String getMerberCompname() {
		return merberCompname;
	}

	public void setMerberCompname(String merberCompname) {
		this.merberCompname = merberCompname;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
