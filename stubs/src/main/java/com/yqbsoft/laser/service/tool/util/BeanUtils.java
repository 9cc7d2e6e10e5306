/* Stand-in for the platform library's BeanUtils (not served): copies every readable property of src that dest can set. */
package com.yqbsoft.laser.service.tool.util;

public class BeanUtils {

	public static void copyAllPropertys(Object dest, Object src) throws Exception {
		org.springframework.beans.BeanUtils.copyProperties(src, dest);
	}
}
