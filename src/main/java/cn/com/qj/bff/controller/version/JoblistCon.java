/*
 * Exposes JSON endpoints under /web/ve/Joblist for job records tied to Jenkins jobs. Create, read,
 * update, delete, state change and paged query pass straight to VerJoblistService after a null
 * check. The Jenkins endpoints read the server URL and credentials from the "DdFalgSetting-key"
 * dictionary on every call and build a new JenkinsUtils each time, so no connection is shared
 * between requests. Order matters: refreshJobService stores the job's last build number on the
 * record, and getJobServiceLog refuses to run until that number exists, then reads that build's
 * console output.
 */
package cn.com.qj.bff.controller.version;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ve.VerJoblistDomain;
import cn.com.qj.bff.domain.ve.VerJoblistReDomain;
import cn.com.qj.bff.service.ve.VerJoblistService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.offbytwo.jenkins.model.JobWithDetails;
import com.offbytwo.jenkins.model.View;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* Jenkins 任务管理表
*
*/
@Controller
@RequestMapping(value = "/web/ve/Joblist", name = "版本升级jenkins工作表")
public class JoblistCon extends SpringmvcController {

	/**
	 * Prefix for the log tags, so each message names the class and the method, such as
	 * "ve.Joblist.con.saveJoblist".
	 */
	private static String CODE = "ve.Joblist.con";

	@Autowired
	private VerJoblistService verJoblistService;

    @Override
    protected String getContext() {
    	return "Joblist";
    }
	
	@RequestMapping(value = "saveJoblist.json", name = "增加版本升级jenkins工作表")
    @ResponseBody
    public HtmlJsonReBean saveJoblist(HttpServletRequest request, VerJoblistDomain verJoblistDomain) {
		// Guards the service call; a null domain gets an error bean instead of reaching the
		// service.
		if (null == verJoblistDomain) {
			this.logger.error(CODE + ".saveJoblist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return verJoblistService.saveJoblist(verJoblistDomain);
	}
	
	@RequestMapping(value = "getJoblist.json", name = "获取版本升级jenkins工作表信息")
    @ResponseBody    
	public VerJoblistReDomain getJoblist(Integer jobId) {
		// Unlike the other guards, this one returns null rather than an error bean, so the caller
		// gets an empty body, not an error code.
		if (StringUtils.isBlank(jobId)) {
			this.logger.error(CODE + ".getJoblist", "param is null");
			return null;
		}
		return verJoblistService.getJoblist(jobId);
	}

	@RequestMapping(value = "getJoblistFromService.json", name = "获取版本升级jenkins工作表信息")
	@ResponseBody
	public HtmlJsonReBean getJoblistFromService() {

		// All three settings must be present, or the method returns "jenkinsData is null" before
		// trying to connect.
		String jenkinsUrl = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsURL");
		String jenkinsUsername = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsUserName");
		String jenkinsPassword = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsPassWord");
		if (null == jenkinsUrl || null == jenkinsUsername || null == jenkinsPassword) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jenkinsData is null");
		}
		JenkinsUtils jenkins = null;
		try {
			 // A malformed URL in the dictionary fails here with URISyntaxException, before any
			 // network call.
			 jenkins = new JenkinsUtils(new URI(jenkinsUrl), jenkinsUsername, jenkinsPassword);
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jenkinsUrl is invalid");
		}

		Map<String, View> views =null;
		try {
			// The views map becomes the payload of the success bean; an IOException while talking
			// to Jenkins gives an error bean instead.
			views = jenkins.getViews();
		} catch (IOException e) {
			e.printStackTrace();
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取Jenkins视图失败");
		}

		return  new HtmlJsonReBean(views);
	}

	@RequestMapping(value = "updateJoblist.json", name = "更新版本升级jenkins工作表")
    @ResponseBody
    public HtmlJsonReBean updateJoblist(HttpServletRequest request, VerJoblistDomain verJoblistDomain) {
		if (null == verJoblistDomain) {
			this.logger.error(CODE + ".updateJoblist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return verJoblistService.updateJoblist(verJoblistDomain);
	}
	
	@RequestMapping(value = "deleteJoblist.json", name = "删除版本升级jenkins工作表")
    @ResponseBody
    public HtmlJsonReBean deleteJoblist(Integer jobId) {
		if (StringUtils.isBlank(jobId)) {
			this.logger.error(CODE + ".deleteJoblist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return verJoblistService.deleteJoblist(jobId);
	}
	
	@RequestMapping(value = "queryJoblistPage.json", name = "查询版本升级jenkins工作表分页列表")
    @ResponseBody    
	public SupQueryResult<VerJoblistReDomain> queryJoblistPage(HttpServletRequest request) {
		// When assemMapParam yields null, no flags are added and null goes to the service as is.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			// Asks the service for ordered results with fuzzy matching on the request's filter
			// values.
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return verJoblistService.queryJoblistModelPage(param);
	}
	
	@RequestMapping(value = "updateJoblistState.json", name = "更新版本升级jenkins工作表状态")
    @ResponseBody
    public HtmlJsonReBean updateJoblistState(String jobId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(jobId)) {
			this.logger.error(CODE + ".updateJoblistState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// jobId arrives as text and is parsed here; a non-numeric value throws
		// NumberFormatException, which this method does not catch. The fourth argument is always
		// passed as null.
		return verJoblistService.updateJoblistState(Integer.valueOf(jobId), dataState, oldDataState, null);
	}
	
	@RequestMapping(value = "updataeJobRelease.json", name = "重启Job服务")
    @ResponseBody
    public HtmlJsonReBean updataeJobRelease(Integer jobId) {
		if (StringUtils.isBlank(jobId)) {
			this.logger.error(CODE + ".getVersion", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jobId is null");
		}
		    // Jenkins knows jobs by name, not by this id, so the record is loaded first to get the
		    // job name.
		    VerJoblistReDomain joblist = verJoblistService.getJoblist(jobId);
			if (null == joblist) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "joblist is null");
			}
			String jobName = joblist.getJobName();
			if (StringUtils.isBlank(jobName)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jobName is null");
			}

			String jenkinsUrl = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsURL");
			String jenkinsUsername = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsUserName");
			String jenkinsPassword = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsPassWord");
			// This method also requires the crumb setting, which getJobServiceLog does not read.
			String jenkinsCrumb = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsCrumb");

			this.logger.error(CODE + ".jenkinsUrl=======" + jenkinsUrl,"从数据字典获取");

			if (null == jenkinsUrl || null == jenkinsUsername   || null == jenkinsPassword    || null == jenkinsCrumb) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "jenkinsData is null");
			}

			// CSRF crumb header sent with the build request
			Map<String,String> map = new HashMap<>();
			map.put("Jenkins-Crumb",jenkinsCrumb);

		// A bad URL, an unknown job or a failed build request all end in the same error response.
		// Only a fixed message is logged, not the exception.
		try{
			JenkinsUtils jenkinsUtils = new JenkinsUtils(new URI(jenkinsUrl), jenkinsUsername, jenkinsPassword);
			JobWithDetails job = jenkinsUtils.getJob(jobName);
			// The map and the flag go to the Jenkins client's build call.
			job.build(map,true);
		}catch (Exception e){
			this.logger.error(CODE + ".updateReleaseVersion====","发布版本升级日志异常");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "执行发布失败");
		}
		// Success means the build call returned without an exception. It does not wait for the
		// build to finish.
		return new HtmlJsonReBean("执行发布");
	}

	@RequestMapping(value = "refreshJobService.json", name = "刷新Job服务")
	@ResponseBody
	public HtmlJsonReBean refreshJobService(Integer jobId) {
		if (StringUtils.isBlank(jobId)) {
			this.logger.error(CODE + ".getVersion", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jobId is null");
		}
		// Same lookup and checks as updataeJobRelease; the job name from the record is the key
		// sent to Jenkins.
		VerJoblistReDomain joblist = verJoblistService.getJoblist(jobId);
		if (null == joblist) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "joblist is null");
		}
		String jobName = joblist.getJobName();
		if (StringUtils.isBlank(jobName)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jobName is null");
		}

		String jenkinsUrl = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsURL");
		String jenkinsUsername = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsUserName");
		String jenkinsPassword = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsPassWord");
		String jenkinsCrumb = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsCrumb");

		this.logger.debug(CODE + ".jenkinsUrl=======" + jenkinsUrl,"从数据字典获取");

		Integer lastBuildNumber = null;

		if (null == jenkinsUrl || null == jenkinsUsername   || null == jenkinsPassword    || null == jenkinsCrumb) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "jenkinsData is null");
		}

		try{
			// The getJob result is discarded, but an exception it throws still aborts the refresh
			// through the catch below.
			JenkinsUtils jenkinsUtils = new JenkinsUtils(new URI(jenkinsUrl), jenkinsUsername, jenkinsPassword);
			jenkinsUtils.getJob(jobName);
			 // The number is saved on the record, and getJobServiceLog later reads exactly this
			 // build. If refresh stores 42 and Jenkins then runs build 43, the log endpoint still
			 // shows build 42 until refresh runs again.
			 lastBuildNumber =  jenkinsUtils.getLastBuildNumber(jobName, null);
			 joblist.setLastBuildNumber(lastBuildNumber);
			 verJoblistService.updateJoblist(joblist);

		}catch (Exception e){
			this.logger.error(CODE + ".updateReleaseVersion====","发布版本升级日志异常");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "刷新失败");
		}
		return new HtmlJsonReBean("刷新成功");
	}

	@RequestMapping(value = "getJobServiceLog.json", name = "查看Job服务重启日志")
	@ResponseBody
	public HtmlJsonReBean getJobServiceLog(Integer jobId) {
		if (StringUtils.isBlank(jobId)) {
			this.logger.error(CODE + ".getVersion", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jobId is null");
		}
		    VerJoblistReDomain joblist = verJoblistService.getJoblist(jobId);
			if (null == joblist) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "joblist is null");
			}
			// Without a stored build number there is no build to read, so the method stops before
			// reading settings or contacting Jenkins.
			if (null == joblist.getLastBuildNumber()) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "服务未刷新");
			}
			String jobName = joblist.getJobName();
			String jobConsoleOutputText = null;
			if (StringUtils.isBlank(jobName)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "jobName is null");
			}

			String jenkinsUrl = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsURL");
			String jenkinsUsername = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsUserName");
			String jenkinsPassword = SupDisUtil.getMap("DdFalgSetting-key", "00000000-version-jenkinsPassWord");

			this.logger.debug(CODE + ".jenkinsUrl=======" + jenkinsUrl,"从数据字典获取");

			// The crumb is not needed to read console output, so only three settings are required
			// here.
			if (null == jenkinsUrl || null == jenkinsUsername   || null == jenkinsPassword    ) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "jenkinsData is null");
			}

		try{
			JenkinsUtils jenkinsUtils = new JenkinsUtils(new URI(jenkinsUrl), jenkinsUsername, jenkinsPassword);
			 // The console text of the stored build becomes the payload; any failure in connecting
			 // or fetching gives "获取日志失败".
			 jobConsoleOutputText = jenkinsUtils.getJobConsoleOutString(joblist.getJobName(), joblist.getLastBuildNumber());

		}catch (Exception e){
			this.logger.error(CODE + ".updateReleaseVersion====","发布版本升级日志异常");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取日志失败");
		}
		return new HtmlJsonReBean(jobConsoleOutputText);
	}



}
