/*
 * Adds no members; a distinct subtype carrying every OcRegularDomain field, including its goods
 * list.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcRegularReDomain extends OcRegularDomain implements Serializable {
	private static final long serialVersionUID = 1L;
}
