/*
 * Serves JSON endpoints under /web/mns/mnsmemlist for balance-flow records, and every handler
 * delegates to MnsMnsmemlistService after a light input check. Writes take ownership fields from
 * the server side. saveMnsmemlist fills tenant, member and fee type from the session and request.
 * updateMnsmemlist only stamps the tenant. The paged query builds its filter from tenant-aware
 * request parameters and retries once under a fixed tenant code when the first page is empty.
 * getNumber asks the service for a fee record keyed by the caller's tenant and member code.
 */
package cn.com.qj.bff.controller.mns;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mns.MnsMnsmemfeeReDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemlistDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemlistReDomain;
import cn.com.qj.bff.service.mns.MnsMnsmemlistService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/mns/mnsmemlist", name = "余额流水")
public class MnsmemlistCon extends SpringmvcController {
    /**
     * Prefix for log entries; each handler appends its own method name to it.
     */
    private static String CODE = "mns.mnsmemlist.con";

    @Override
    protected String getContext() {
        // Context name returned to the SpringmvcController base class.
        return "mnsmemlist";
    }

    @Autowired
    private MnsMnsmemlistService mnsMnsmemlistService;

    @RequestMapping(value = "saveMnsmemlist.json", name = "增加余额流水")
    @ResponseBody
    public HtmlJsonReBean saveMnsmemlist(HttpServletRequest request, MnsMnsmemlistDomain mnsMnsmemlistDomain) {
        // A missing domain yields an error bean whose message is "null" instead of an exception.
        if (null == mnsMnsmemlistDomain) {
            this.logger.error(CODE + ".saveMnsmemlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The session is required because the member code and name below come from it; without a
        // session nothing is saved.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "usersession null");
        }

        // Only the "dataTenant" entry of the assembled request map is used here; the rest of the
        // map is discarded.
        Map<String, Object> map = assemdataTenantParam(request);
        String dataTenant = (String)map.get("dataTenant");

        mnsMnsmemlistDomain.setDataTenant(dataTenant);
        // Fee type, member and tenant are overwritten on the server, so client-supplied values for
        // these fields never reach the service.
        mnsMnsmemlistDomain.setMnsfeeType("0");
        mnsMnsmemlistDomain.setMemberCode(userSession.getUserPcode());
        mnsMnsmemlistDomain.setMemberName(userSession.getUserName());
        mnsMnsmemlistDomain.setTenantCode(this.getTenantCode(request));

        return mnsMnsmemlistService.saveMnsmemlist(mnsMnsmemlistDomain);
    }

    @RequestMapping(value = "getMnsmemlist.json", name = "获取余额流水信息")
    @ResponseBody
    public MnsMnsmemlistReDomain getMnsmemlist(Integer MnsMnsmemlistId) {
        // Unlike the write handlers, a missing id returns null here rather than an error bean, so
        // the caller receives no error code.
        if (StringUtils.isBlank(MnsMnsmemlistId)) {
            this.logger.error(CODE + ".getMnsmemlist", "param is null");
            return null;
        }
        return mnsMnsmemlistService.getMnsmemlist(MnsMnsmemlistId);
    }

    @RequestMapping(value = "updateMnsmemlist.json", name = "更新余额流水")
    @ResponseBody
    public HtmlJsonReBean updateMnsmemlist(HttpServletRequest request, MnsMnsmemlistDomain mnsMnsmemlistDomain) {
        if (null == mnsMnsmemlistDomain) {
            this.logger.error(CODE + ".updateMnsmemlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant is forced here; member code, name and fee type stay as bound from the
        // request.
        mnsMnsmemlistDomain.setTenantCode(this.getTenantCode(request));
        return mnsMnsmemlistService.updateMnsmemlist(mnsMnsmemlistDomain);
    }

    @RequestMapping(value = "deleteMnsmemlist.json", name = "删除余额流水")
    @ResponseBody
    public HtmlJsonReBean deleteMnsmemlist(Integer MnsMnsmemlistId) {
        if (StringUtils.isBlank(MnsMnsmemlistId)) {
            this.logger.error(CODE + ".deleteMnsmemlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return mnsMnsmemlistService.deleteMnsmemlist(MnsMnsmemlistId);
    }

    @RequestMapping(value = "queryMnsmemlistPage.json", name = "查询余额流水分页列表")
    @ResponseBody
    public SupQueryResult<MnsMnsmemlistReDomain> queryMnsmemlistPage(HttpServletRequest request) {
        // The order and fuzzy flags are added on top of the tenant-aware map for the paging query.
        Map<String, Object> param = assemdataTenantParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        SupQueryResult<MnsMnsmemlistReDomain> mnsMnsmemlistReDomainSupQueryResult = mnsMnsmemlistService.queryMnsmemlistPage(param);
        // Fallback query: if tenant T has no rows, the same filters are rerun with tenantCode
        // replaced by "00000000", and that second result is returned even when it is also empty.
        if (ListUtil.isEmpty(mnsMnsmemlistReDomainSupQueryResult.getList())) {
            param.put("tenantCode","00000000");
            mnsMnsmemlistReDomainSupQueryResult= mnsMnsmemlistService.queryMnsmemlistPage(param);
        }
        return mnsMnsmemlistReDomainSupQueryResult;
    }

    @RequestMapping(value = "updateMnsmemlistState.json", name = "更新余额流水状态")
    @ResponseBody
    public HtmlJsonReBean updateMnsmemlistState(String MnsMnsmemlistId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String and is parsed with Integer.valueOf, so a non-numeric value
        // throws NumberFormatException; the fourth service argument is always null.
        if (StringUtils.isBlank(MnsMnsmemlistId)) {
            this.logger.error(CODE + ".updateMnsmemlistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return mnsMnsmemlistService.updateMnsmemlistState(Integer.valueOf(MnsMnsmemlistId), dataState, oldDataState, null);
    }

    @RequestMapping(value = "getNumber.json", name = "更新短信充值记录状态")
    @ResponseBody
    public MnsMnsmemfeeReDomain getNumber(HttpServletRequest request) {
        // Without a session this returns null rather than an error bean.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".getNumber", "userSession null");
            return null;
        }
        this.logger.debug(CODE + ".getNumber", userSession.getUserPcode() + "=====" + this.getTenantCode(request));

        // Keys the lookup by request tenant and the session's userPcode, the same member code
        // saveMnsmemlist stamps on new records.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", this.getTenantCode(request));
        map.put("memberCode", userSession.getUserPcode());
        return mnsMnsmemlistService.getNumber(map);
    }

}
