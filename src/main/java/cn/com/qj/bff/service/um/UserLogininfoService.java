/*
 * Wraps remote calls for user login records and for linking external openid and unionId accounts
 * to a tenant. Each method packs its arguments into a PostParamMap named for a remote route and
 * sends it through the inherited htmlIBaseService, keeping no state between calls. Bean and map
 * arguments are serialized to JSON under a single key, while scalar arguments go as separate
 * parameters. Replies come back as a HtmlJsonReBean, a typed login record or a paged
 * SupQueryResult, depending on which send method is used.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserlogininfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserlogininfoReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 用户登录表
 */
@Repository
public class UserLogininfoService extends SupperFacade{
	/** 
	 * @text 保存用户登录表
	 * @param umUserlogininfoDomainBean
	 * @return
	 */
	public  HtmlJsonReBean saveUserlogininfo(UmUserlogininfoDomainBean umUserlogininfoDomainBean){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.saveUserlogininfo") ;
		// The whole bean travels as JSON under the key umUserlogininfoDomainBean.
		pmap.putParamToJson("umUserlogininfoDomainBean", umUserlogininfoDomainBean);
	   return htmlIBaseService.sendMesReBean(pmap);
	}
	/** 
	 * @text 更新用户登录表状态
	 * @param userlogininfoId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	public HtmlJsonReBean updateUserlogininfoState(Integer userlogininfoId,Integer dataState,Integer oldDataState){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.updateUserlogininfoState") ;
		// The new and the prior state are sent as separate parameters next to the record id.
		pmap.putParam("userlogininfoId", userlogininfoId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		
	   return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	
	
	public HtmlJsonReBean getUserAm(String unionId,String openid,String tenantCode){
		// Account lookup keyed by unionId, openid and tenant; the raw reply bean is returned
		// without unpacking.
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("extam.amUser.queryOpenidUnid") ;
		pmap.putParam("unionId", unionId);
		pmap.putParam("openid", openid);
		pmap.putParam("tenantCode", tenantCode);
		
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	public HtmlJsonReBean userAmBinding(String unionId,String openid,String tenantCode,String memberId){
		// Uses the same three identifying keys as getUserAm, plus the member id to bind.
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("extam.amUser.updateBindingCode") ;
		pmap.putParam("unionId", unionId);
		pmap.putParam("openid", openid);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("memberId", memberId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	public HtmlJsonReBean insertAmuser(String unionId,String openid,String tenantCode,String phone){
		// Same three identifying keys, with a phone in place of a member id.
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("extam.amUser.insertAmuserCode") ;
		pmap.putParam("unionId", unionId);
		pmap.putParam("openid", openid);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("phone", phone);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	
	
	
	public HtmlJsonReBean getAmopenid(String openid,String tenantCode,String appmanageIcode) {
		// Unlike the other account calls, this one sends openid, tenant and appmanageIcode with no
		// unionId; the tenant code is logged at debug level first.
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("extam.amUser.getAmopensIdCode") ;
		pmap.putParam("openid", openid);
		pmap.putParam("tenantCode", tenantCode);
		logger.debug(".loginToActivatememberID9","tenantCode::"+tenantCode);
		pmap.putParam("appmanageIcode", appmanageIcode);
	return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/** 
	 * @text 更新用户登录表
	 * @param umUserlogininfoDomainBean
	 * @return
	 */
	public  HtmlJsonReBean updateUserlogininfo(UmUserlogininfoDomainBean umUserlogininfoDomainBean){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.updateUserlogininfo") ;
		// Same JSON packing as saveUserlogininfo, sent to the update route.
		pmap.putParamToJson("umUserlogininfoDomainBean", umUserlogininfoDomainBean);

	  return htmlIBaseService.sendMesReBean(pmap);
	   
	}
	
	/** 
	 * @text 获取用户登录表信息
	 * @param userlogininfoId
	 * @return
	 */
	public UmUserlogininfoReDomainBean getUserlogininfo(Integer  userlogininfoId){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.getUserlogininfo") ;
		pmap.putParam("userlogininfoId",userlogininfoId);
	   // The reply is mapped to the class passed in and cast to the login record type.
	   return  (UmUserlogininfoReDomainBean) htmlIBaseService.senReObject(pmap, UmUserlogininfoReDomainBean.class);
	}
	
	
	
	
	/** 
	 * @text 用户登录表删除
	 * @param userlogininfoId
	 * @return
	 */
	public HtmlJsonReBean deleteUserlogininfo(Integer userlogininfoId){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.deleteUserlogininfo") ;
		pmap.putParam("userlogininfoId", userlogininfoId);
		  return htmlIBaseService.sendMesReBean(pmap);
	}
	/** 
	 * @text  用户登录表列表
	 * @param map
	 * @return
	 */
	public  SupQueryResult<UmUserlogininfoReDomainBean>  queryUserlogininfoPage(Map<String, Object> map){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.queryUserlogininfoPage") ;
		     // The filter map is sent as JSON under "map", and the reply is parsed into a paged
		     // result of login records.
		     pmap.putParamToJson("map", map);
      return htmlIBaseService.sendReSupObject(pmap, UmUserlogininfoReDomainBean.class);
	  }

	
	/**
	 * 获取用户登陆信息
	 * @param userCode - 用户编码
	 * @param appmanageIcode
	 * @return
	 */
	public  UmUserlogininfoReDomainBean getUserlogininfoByUserCode(String userCode,String appmanageIcode ){
		PostParamMap<String, Object> pmap =new  PostParamMap<String, Object>("um.user.getUserlogininfoByUserCode") ;
		// Looks a record up by user code and app code instead of record id, with the same typed
		// mapping of the reply as getUserlogininfo.
		pmap.putParam("userCode",userCode);
		pmap.putParam("appmanageIcode",appmanageIcode);
	   return  (UmUserlogininfoReDomainBean) htmlIBaseService.senReObject(pmap, UmUserlogininfoReDomainBean.class);
	}
	
}
