/* Stand-in for the platform's shared cache SupDisUtil (not served): a map read from the properties file named by
 * the system property laser.cache.file. A map entry (key, field) is the property "key.field". */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class SupDisUtil {

	private static Properties load() {
		Properties props = new Properties();
		String file = System.getProperty("laser.cache.file");
		if (null != file && Files.exists(Paths.get(file))) {
			try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
				props.load(in);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return props;
	}

	public static String get(String key) {
		return load().getProperty(key);
	}

	public static String getMap(String key, String field) {
		return load().getProperty(key + "." + field);
	}
}
