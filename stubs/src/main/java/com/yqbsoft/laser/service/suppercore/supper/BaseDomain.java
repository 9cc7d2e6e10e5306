/* Stand-in for the platform library's BaseDomain (not served): the base of its domain beans. */
package com.yqbsoft.laser.service.suppercore.supper;

import java.io.Serializable;

public class BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
