/*
 * Adds a childList of its own type to UmQualityQtypeDomain, so a value can hold nested levels to
 * any depth; the list is null until set and is not copied.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;
import java.util.List;

public class UmQualityQtypeReDomain extends UmQualityQtypeDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<UmQualityQtypeReDomain> childList;

	public List<UmQualityQtypeReDomain> getChildList() {
		return childList;
	}

	public void setChildList(List<UmQualityQtypeReDomain> childList) {
		this.childList = childList;
	}
}
