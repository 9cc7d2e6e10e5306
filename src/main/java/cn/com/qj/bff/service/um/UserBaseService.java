/*
 * Resolves quality records for a tenant with a fallback tenant, checks a submitted verification
 * random, and tests whether a company name, phone or email is already registered in a tenant. It
 * also builds a user registration bean from a registration form and pushes user data to an
 * asynchronous route when a cached flag allows it. Both public save methods go through
 * saveUmusercom, whose boolean picks which UserService send method receives the built bean.
 * Quality lookups use UmQualityService, random checks use RdRandomListService, and duplicate
 * checks run UserService page queries filtered by tenant.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmQualityReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserRegBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.service.rd.RdRandomListService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 用户服务
 */
@Repository
public class UserBaseService extends SupperFacade {
	
	/**
	 * Prefix joined with the method name to form the tags of the error logs in this class.
	 */
	private static String CODE = "UserBaseService";
	
	@Autowired
	private UserService userService;

	//um_quality service
	@Autowired
	private UmQualityService umQualityService;
	
	
	
	@Autowired
	private RdRandomListService rdRandomListService;
	/**
	 * 获取资质角色，租户下没有时取默认租户"00000000"的
	 */
	public String getQualityCode(String tenantCode,String qualityCode){
		
		// A null result or one with a blank quality code counts as missing and triggers a second
		// lookup of the same code in the fallback tenant "00000000".
		UmQualityReDomain umQualityReDomain = umQualityService.getQualityByCode(tenantCode, qualityCode);
		
		if(umQualityReDomain==null || StringUtils.isBlank(umQualityReDomain.getQualityCode())){
			
			//查询应用与组织的用户角色
			umQualityReDomain = umQualityService.getQualityByCode("00000000", qualityCode);
		}
		
		// qualityRole stays null unless a record was found with a non-blank role, so a record with
		// a blank role is logged and answered with null, the same as no record.
		String qualityRole =null;
		
		if(null!=umQualityReDomain && StringUtils.isNotBlank(umQualityReDomain.getQualityRole())){
			qualityRole =umQualityReDomain.getQualityRole();
		}
		
		if(StringUtils.isBlank(qualityRole)){
			logger.error(CODE+".getQualityCode", "\u6570\u636e\u4e3a\u7a7a");
			return null;
		}else{
			
			return qualityRole;
		}
		
	}
	
	
	
	/**
	 * 获取资质，租户下没有时取默认租户"00000000"的
	 */
	public UmQualityReDomain getQuality(String tenantCode,String qualityCode){
		
		// Same two-step lookup as getQualityCode, but the record itself is returned, even a
		// fallback record with blank fields; null only when the fallback lookup also yields
		// nothing.
		UmQualityReDomain umQualityReDomain = umQualityService.getQualityByCode(tenantCode, qualityCode);
		if(umQualityReDomain==null || StringUtils.isBlank(umQualityReDomain.getQualityCode())){
			
			//查询应用与组织的用户角色
			umQualityReDomain = umQualityService.getQualityByCode("00000000", qualityCode);
		}
		if(null==umQualityReDomain ){
			logger.error(CODE+".getQuality", "\u6570\u636e\u4e3a\u7a7a:"+tenantCode+"-"+qualityCode);
			return null;
		}else{
			return umQualityReDomain;
		}
		
	}

	/**
	 * @text 功能：是否是一个有效期的随机数
	 * @param businessType，业务逻辑代码
	 * @param host ，用户身份
	 * @param random，验证的随机数
	 * @param app_id
	 */
	public Map<String, Object> checkExecuteRandomValidity(String businessType, String host, String random, String app_id,String tenantCode,Boolean isSendUser) {
		
		// Starts as an empty map so the catch block has a map to fill if executeRandomValidity
		// throws.
		Map<String, Object> result_code =new HashMap<String, Object>();
		try{
			logger.debug("\u4f20\u503c\u4e3a\uff1a", "businessType"+businessType+"host:"+host+",app_id:"+app_id+",tenantCode:"+tenantCode+",isSendUser:"+isSendUser);
			
			result_code =rdRandomListService.executeRandomValidity(businessType, host, random, app_id,tenantCode);
			
			
		} catch (Exception e) {
			
			// Any exception counts as a failed check and returns at once, so the "send" marker
			// below is never added on this path.
			result_code.put("flag", false);
			result_code.put("message", "\u9a8c\u8bc1\u7801\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6");
			logger.error(CODE + ".checkExecuteRandomValidity.e", e);
			return result_code;
		}
		
		// A false flag replaces the service's message with this method's own, and adds "send" set
		// to true when isSendUser is true; on success the service's map is returned unchanged.
		if(!(Boolean) result_code.get("flag")){
			
			if(isSendUser){
				
				result_code.put("send", true);
				
			}
			
			result_code.put("message", "\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef");
			
			logger.error(CODE + ".checkExecuteRandomValidity.e", "\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef");
			
			return result_code;
		}
		
		
		return result_code;
	
	}
	
	
	/**
	 * Returns an error bean when any userinfo in the tenant already has this company name,
	 * otherwise an empty success bean; a blank tenant or name is rejected before any query.
	 */
	public HtmlJsonReBean checkUserinfoCompname(String tenantCode, String userinfoCompname) {
		if(StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userinfoCompname)){
			logger.error(CODE + ".checkUserPhone", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		
		Map<String, Object> map =new HashMap<String, Object>();
		map.put("userinfoCompname", userinfoCompname);
		map.put("tenantCode", tenantCode);

		SupQueryResult<UmUserinfoReDomainBean> umUserReDomainBeanList =userService.queryUserinfoPage(map);
		
		
		// A null list is treated as no match.
		if(null!=umUserReDomainBeanList.getList() && umUserReDomainBeanList.getList().size()>0){
			
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "\u7528\u6237\u5df2\u7ecf\u6ce8\u518c");
			
		}else{
			 return new HtmlJsonReBean();
		}
		
	}
	
	
	
	/**
	 * Same duplicate check as for company names, but against user records via queryUserPage with
	 * the phone as filter.
	 */
	public HtmlJsonReBean checkUserPhone(String tenantCode, String userPhone) {
		if(StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userPhone)){
			logger.error(CODE + ".checkUserPhone", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		
		Map<String, Object> map =new HashMap<String, Object>();
		map.put("userPhone", userPhone);
		map.put("tenantCode", tenantCode);
		
		SupQueryResult<UmUserReDomainBean> umUserReDomainBeanList =userService.queryUserPage(map);
		
		if(null!=umUserReDomainBeanList.getList() && umUserReDomainBeanList.getList().size()>0){
			
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "\u624b\u673a\u53f7\u5df2\u5b58\u5728");
			
		}else{
			 return new HtmlJsonReBean();
		}
		
	}
	
	
	
	
	/**
	 * Same duplicate check against user records, filtered on the email field.
	 */
	public HtmlJsonReBean checkUserEmial(String tenantCode, String userEmial) {
		if(StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userEmial)){
			logger.error(CODE + ".checkUserEmial", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		
		Map<String, Object> map =new HashMap<String, Object>();
		map.put("userEmial", userEmial);
		map.put("tenantCode", tenantCode);
		
		SupQueryResult<UmUserReDomainBean> umUserReDomainBeanList =userService.queryUserPage(map);
		
		if(null!=umUserReDomainBeanList.getList() && umUserReDomainBeanList.getList().size()>0){
			
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "\u90ae\u7bb1\u5df2\u5b58\u5728");
			
		}else{
			 return new HtmlJsonReBean();
		}
		
	}
	
	
	
	/**用户个人注册
	 * @param umUserRegBean
	 * @return
	 */
	public HtmlJsonReBean saveUmuser(UmUserRegBean umUserRegBean) {
		
		// Delegates with stop false, which routes the built bean to sendOpenUserinfo.
		return saveUmusercom(umUserRegBean,false);
		
	}
	/**用户个人注册
	 * @param umUserRegBean
	 * @return
	 */
	public HtmlJsonReBean saveUmusercom(UmUserRegBean umUserRegBean,boolean stop) {
		
		// Only a missing bean or a blank tenant code is rejected; other fields reach the remote
		// call unchecked.
		if(null==umUserRegBean || StringUtils.isBlank(umUserRegBean.getTenantCode())
				
				){
			return new HtmlJsonReBean("error", "\u53c2\u6570\u5f02\u5e38");
		}
		
		
		// Defaults are written into the caller's form before the copy, so both the form and the
		// domain bean carry quality "buy" and type 1 when these were blank.
		if(StringUtils.isBlank(umUserRegBean.getUserinfoQuality())){
			umUserRegBean.setUserinfoQuality("buy");
		}		
		if(StringUtils.isBlank(umUserRegBean.getUserinfoType())){
			umUserRegBean.setUserinfoType(1);
		}
		
		
		
		UmUserDomainBean umUserDomainBean =new UmUserDomainBean();
		
		
		try {
			// A failed copy is only logged; the bean is still completed and sent with whatever
			// fields were copied.
			BeanUtils.copyAllPropertys(umUserDomainBean, umUserRegBean);
		} catch (Exception e) {
			logger.error(CODE+".saveUmuser.e",e);
		}
		
		
		// Company name is the first non-blank of real name, user name, phone and email; e.g. a
		// blank real name with user name "li" gives "li", and a form holding only an email uses
		// the email.
		String compname =umUserRegBean.getUserRelname();
		
		
		if(StringUtils.isBlank(compname)){
			 compname =umUserRegBean.getUserName();
		}
		
		if(StringUtils.isBlank(compname)){
			 compname =umUserRegBean.getUserName();
		}
		
		if(StringUtils.isBlank(compname)){
			 compname= umUserRegBean.getUserPhone();
		}
		
		if(StringUtils.isBlank(compname)){
			 compname= umUserRegBean.getUserEmial();
		}
		
		umUserDomainBean.setUserinfoCompname(compname);
		
		umUserDomainBean.setProvinceCode(umUserRegBean.getProvinceCode());
		umUserDomainBean.setCityCode(umUserRegBean.getCityCode());
		umUserDomainBean.setAreaCode(umUserRegBean.getAreaCode());
		
		
		umUserDomainBean.setProvinceName(umUserRegBean.getProvinceName());
		umUserDomainBean.setCityName(umUserRegBean.getCityName());
		umUserDomainBean.setAreaName(umUserRegBean.getAreaName());		
		//申请表
		if(!umUserRegBean.isAutoCheck()){
			// With auto-check off, one application record is copied from the finished domain bean,
			// so it takes the company name and region fields set above only because the copy comes
			// after them; copy errors here are ignored.
			List<UmUserinfoapplyDomain> umUserinfoapplyDomainList=new  ArrayList<UmUserinfoapplyDomain>();
			UmUserinfoapplyDomain umUserinfoapplyDomain=new UmUserinfoapplyDomain();
			umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
			
			try {
				BeanUtils.copyAllPropertys(umUserinfoapplyDomain, umUserDomainBean);
			} catch (Exception e) {
			}
			umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		}
		HtmlJsonReBean htmlJsonReBean =null;
		// The result bean of whichever send call is chosen is returned as is.
		if(stop){
			 htmlJsonReBean=userService.sendOpenUserinfoForSc(umUserDomainBean);
		}else{
			 htmlJsonReBean=userService.sendOpenUserinfo(umUserDomainBean);
		}
		
		return htmlJsonReBean;
		
	}
	
	/**用户个人注册
	 * @param umUserRegBean
	 * @return
	 */
	public HtmlJsonReBean saveUmuserForSc(UmUserRegBean umUserRegBean) {
		
		// Same registration as saveUmuser, but stop true selects sendOpenUserinfoForSc.
		return saveUmusercom(umUserRegBean,true);
		
	}
	
	/**
	 * 开启大数据标记时，将用户信息异步发送到kafka
	 */
	public void sendUserBigData(UmUserDomainBean umUserDomainBean) {
		
		if(null==umUserDomainBean){
			return ;
		}
		
		// The flag is read from the cache map under the tenant code plus "-bigdata-bigdataflag";
		// only the exact string "true" lets the send proceed, and anything else, including a
		// missing entry, returns silently.
		String bigdataFlag =SupDisUtil.getMap("DdFalgSetting-key", umUserDomainBean.getTenantCode()+"-bigdata-bigdataflag");
		if (StringUtils.isBlank(bigdataFlag) || !"true".equals(bigdataFlag)){
			return ;
		}
		
		// Built by concatenation so the bean's JSON sits as a nested object under "message" next
		// to a fixed label.
		String value = "{\"paasLabel\":\"userInfo\",\"message\":" + JsonUtil.buildNormalBinder().toJson(umUserDomainBean)+"}";
		
		
		PostParamMap<String, Object> pmap =new PostParamMap<String, Object>("kafka.adapter.sendProducerInfo");
		pmap.putParam("topic", "paas_business");
		pmap.putParam("value", value);
		
		// Sent asynchronously with topic "paas_business"; the method neither waits for nor checks
		// the result.
		htmlIBaseService.sendMesReBeanInAsync(pmap);
		
		
	}
	
	

	
}
