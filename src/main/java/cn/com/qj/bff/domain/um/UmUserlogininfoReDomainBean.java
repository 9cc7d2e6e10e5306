/*
 * Serializable subtype of UmUserlogininfoDomainBean that declares no fields or methods of its own.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

public class UmUserlogininfoReDomainBean extends UmUserlogininfoDomainBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
