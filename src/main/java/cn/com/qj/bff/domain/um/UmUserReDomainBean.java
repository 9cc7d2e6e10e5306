/*
 * Adds no members; a distinct subtype with every UmUserDomainBean field, including the nested
 * list.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmUserReDomainBean extends UmUserDomainBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
