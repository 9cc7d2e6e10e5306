package cn.com.qj.bff;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.env.Environment;

@SpringBootApplication
public class BffApplication {

	/** the platform library's static helpers (shared cache, web client) read their settings as system properties */
	public BffApplication(Environment env) {
		for (String key : new String[] { "laser.cache.file", "laser.web.redirect.hosts", "laser.web.redirect.target" }) {
			System.setProperty(key, env.getProperty(key, ""));
		}
	}

	public static void main(String[] args) {
		SpringApplication.run(BffApplication.class, args);
	}
}
