/*
 * Adds no members; it is a distinct type with every MnsMnsmemlistDomain field.
 */
package cn.com.qj.bff.domain.mns;

import java.io.Serializable;

public class MnsMnsmemlistReDomain extends MnsMnsmemlistDomain implements Serializable {
	private static final long serialVersionUID = 1L;
}
