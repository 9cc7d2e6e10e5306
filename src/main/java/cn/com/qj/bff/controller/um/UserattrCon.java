/*
 * Exposes JSON endpoints under /web/um/userattr for user-attribute records, each handing its work
 * to the injected UserattrService and returning that service's result unchanged. Handlers that
 * receive a bound bean stamp the tenant code from the request before delegating. Handlers that
 * receive a string ID convert it to Integer first. Null or blank input is logged and
 * short-circuits, returning either an ERRORCODE bean or null.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.um.UmUserattrDomainBean;
import cn.com.qj.bff.domain.um.UmUserattrReDomainBean;
import cn.com.qj.bff.service.um.UserattrService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/userattr", name = "用户附件管理")
public class UserattrCon extends SpringmvcController {
    /**
     * Prefix for log keys; each handler appends its own name, e.g. um.userattr.con.saveUserattr.
     */
    private static String CODE = "um.userattr.con";

    @Override
    protected String getContext() {
        return "userattr";
    }

    @Autowired
    private UserattrService userattrService;

    /**
     * 增加用户附件管理
     */
    @RequestMapping(value = "saveUserattr.json", name = "增加用户附件管理")
    @ResponseBody
    public HtmlJsonReBean saveUserattr(HttpServletRequest request, UmUserattrDomainBean userattrDomainBean) {
        if (null == userattrDomainBean) {
            logger.error(CODE + ".saveUserattr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code comes from the request, not the bound form, so any tenantCode the client
        // posts is overwritten.
        userattrDomainBean.setTenantCode(getTenantCode(request));
        return userattrService.saveUserattr(userattrDomainBean);
    }

    /**
     * 根据用户附件管理ID，获取用户附件管理
     */
    @RequestMapping(value = "getUserattr.json", name = "获取用户附件管理信息")
    @ResponseBody
    public UmUserattrReDomainBean getUserattr(String userattrId) {
        if (StringUtils.isBlank(userattrId)) {
            logger.error(CODE + ".getUserattr", "param is null");
            return null;
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric ID such as "abc"; the
        // check above catches only blank values.
        return userattrService.getUserattr(Integer.valueOf(userattrId));
    }

    @RequestMapping(value = "updateUserattr.json", name = "更新用户附件管理")
    @ResponseBody
    public HtmlJsonReBean updateUserattr(HttpServletRequest request, UmUserattrDomainBean userattrDomainBean) {
        if (null == userattrDomainBean) {
            logger.error(CODE + ".updateUserattr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        userattrDomainBean.setTenantCode(getTenantCode(request));
        // Only records whose userattrType equals 10086 get the session user name written into the
        // remark and the edit date set to now. The null check must come first, because comparing
        // an unset Integer would unbox null and throw NullPointerException.
        if (null != userattrDomainBean.getUserattrType() && userattrDomainBean.getUserattrType() == 10086) {
            UserSession userSession = getUserSession(request);
            userattrDomainBean.setUserattrRemark(userSession.getUserName());
            userattrDomainBean.setUserattrEdate(new Date());
        }
        return userattrService.updateUserattr(userattrDomainBean);
    }

    /**
     * 根据用户附件管理ID，删除用户附件管理
     */
    @RequestMapping(value = "deleteUserattr.json", name = "删除用户附件管理")
    @ResponseBody
    public HtmlJsonReBean deleteUserattr(String userattrId) {
        if (StringUtils.isBlank(userattrId)) {
            logger.error(CODE + ".deleteUserattr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userattrService.deleteUserattr(Integer.valueOf(userattrId));
    }

    /**
     * 查询用户附件管理，分页显示，可根据id,code,name，进行模糊查询
     */
    @RequestMapping(value = "queryUserattrPage.json", name = "查询用户附件管理分页列表")
    @ResponseBody
    public SupQueryResult<UmUserattrReDomainBean> queryUserattrPage(HttpServletRequest request) {
        // Request parameters are flattened into a map. The order and fuzzy flags are added only
        // when that map is non-null, and the map is then passed on as is.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return userattrService.queryUserattrPage(param);
    }

    /**
     * 根据用户附件管理ID，更新用户附件管理状态
     * oldDataState 不做核对使用空
     * dataState 修改数值
     */
    @RequestMapping(value = "updateUserattrState.json", name = "更新用户附件管理状态")
    @ResponseBody
    public HtmlJsonReBean updateUserattrState(String userattrId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(userattrId)) {
            logger.error(CODE + ".updateUserattrState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both state values are forwarded without any check here, so either may be null when it
        // reaches the service.
        return userattrService.updateUserattrState(Integer.valueOf(userattrId), dataState, oldDataState);
    }

}
