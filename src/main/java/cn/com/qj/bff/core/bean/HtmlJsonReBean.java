/*
 * Result envelope for gateway replies and local failures: a success flag, an error code, a message
 * and a payload.
 */
package cn.com.qj.bff.core.bean;

/**
 * @text 接口返回：成功与否、错误代码、信息、数据
 */
public class HtmlJsonReBean {

	public static final String ERRORCODE = "error";

	/**
	 * Defaults to true, so a bean made by the no-argument or payload constructor, or parsed from a
	 * reply lacking a success field, counts as successful.
	 */
	private boolean success = true;

	private String errorCode;

	private String msg;

	private Object dataObj;

	public HtmlJsonReBean() {
	}

	public HtmlJsonReBean(String errorCode, String msg) {
		this.success = false;
		this.errorCode = errorCode;
		this.msg = msg;
	}

	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
