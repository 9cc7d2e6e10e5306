/*
 * Serializable subtype of VerJoblistDomain that adds no fields or methods.
 */
package cn.com.qj.bff.domain.ve;

import java.io.Serializable;

public class VerJoblistReDomain extends VerJoblistDomain implements Serializable {
	private static final long serialVersionUID = 1L;
}
