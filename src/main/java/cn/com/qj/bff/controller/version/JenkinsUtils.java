/*
 * Jenkins server client adding two lookups: the last build number of a job inside a folder, and
 * the console text of a numbered build.
 */
package cn.com.qj.bff.controller.version;

import java.io.IOException;
import java.net.URI;

import com.offbytwo.jenkins.JenkinsServer;
import com.offbytwo.jenkins.model.FolderJob;

/**
 * @text Jenkins客户端：取任务最近构建号及构建日志
 */
public class JenkinsUtils extends JenkinsServer {

	public JenkinsUtils(URI serverUri, String username, String passwordOrToken) {
		super(serverUri, username, passwordOrToken);
	}

	/**
	 * @text 任务最近一次构建的构建号
	 */
	public Integer getLastBuildNumber(String jobName, FolderJob folder) throws IOException {
		return getJob(folder, jobName).getLastBuild().getNumber();
	}

	/**
	 * @text 任务某次构建的控制台日志
	 */
	public String getJobConsoleOutString(String jobName, Integer buildNumber) throws IOException {
		// Looks the job up by name alone, without a folder, unlike getLastBuildNumber.
		return getJob(jobName).getBuildByNumber(buildNumber).details().getConsoleOutputText();
	}
}
