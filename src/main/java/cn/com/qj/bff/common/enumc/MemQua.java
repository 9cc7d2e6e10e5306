/*
 * Fixed set of member qualification kinds, each pairing a lowercase code string with a display
 * name.
 */
package cn.com.qj.bff.common.enumc;

/**
 * @text 会员资质
 */
public enum MemQua {

	DEALER("dealer", "经销商"), RETAILER("retailer", "零售商");

	private final String code;

	private final String name;

	MemQua(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
