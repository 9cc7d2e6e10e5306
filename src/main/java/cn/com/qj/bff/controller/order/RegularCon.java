/*
 * Serves JSON endpoints under /web/oc/regular for regular-purchase lists and their goods,
 * delegating to OcRegularService. Request parameters for paging come from assemMapParam, not the
 * tenant-aware variant MnsmemlistCon uses. The save, goods-paging and goods-delete handlers take
 * the member code from the session's userPcode, so each acts on the logged-in member regardless of
 * request input. The save and update handlers stamp the tenant code taken from the request.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcRegularDomain;
import cn.com.qj.bff.domain.oc.OcRegularGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcRegularReDomain;
import cn.com.qj.bff.service.oc.OcRegularService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/oc/regular", name = "常购清单表")
public class RegularCon extends SpringmvcController {
    /**
     * Prefix for log entries, joined with each handler's method name.
     */
    private static String CODE = "oc.regular.con";

    @Override
    protected String getContext() {
        return "regular";
    }

    @Autowired
    private OcRegularService ocRegularService;

    @RequestMapping(value = "getRegular.json", name = "获取常购清单表信息")
    @ResponseBody
    public OcRegularReDomain getRegular(Integer regularId) {
        // A missing id returns null instead of an error bean.
        if (StringUtils.isBlank(regularId)) {
            this.logger.error(CODE + ".getRegular", "param is null");
            return null;
        }
        return ocRegularService.getRegular(regularId);
    }

    @RequestMapping(value = "updateRegular.json", name = "更新常购清单表")
    @ResponseBody
    public HtmlJsonReBean updateRegular(HttpServletRequest request, OcRegularDomain ocRegularDomain) {
        if (null == ocRegularDomain) {
            this.logger.error(CODE + ".updateRegular", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant code is forced on update; the member code stays as bound from the
        // request.
        ocRegularDomain.setTenantCode(this.getTenantCode(request));
        return ocRegularService.updateRegular(ocRegularDomain);
    }

    @RequestMapping(value = "deleteRegular.json", name = "删除常购清单表")
    @ResponseBody
    public HtmlJsonReBean deleteRegular(Integer regularId) {
        // A missing id short-circuits with an error bean before the service is called.
        if (StringUtils.isBlank(regularId)) {
            this.logger.error(CODE + ".deleteRegular", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocRegularService.deleteRegular(regularId);
    }

    @RequestMapping(value = "queryRegularPage.json", name = "查询常购清单表分页列表")
    @ResponseBody
    public SupQueryResult<OcRegularReDomain> queryRegularPage(HttpServletRequest request) {
        // Adds order and fuzzy flags to the plain request map; no member filter is applied, unlike
        // queryRegularGoodsPage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return ocRegularService.queryRegularPage(param);
    }

    @RequestMapping(value = "updateRegularState.json", name = "更新常购清单表状态")
    @ResponseBody
    public HtmlJsonReBean updateRegularState(String regularId, Integer dataState, Integer oldDataState) {
        // The id is parsed from a String with Integer.valueOf, so non-numeric input throws
        // NumberFormatException; the trailing service argument is always null.
        if (StringUtils.isBlank(regularId)) {
            this.logger.error(CODE + ".updateRegularState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocRegularService.updateRegularState(Integer.valueOf(regularId), dataState, oldDataState, null);
    }

    @RequestMapping(value = "queryRegularGoodsPage.json", name = "查询常购清单商品分页列表")
    @ResponseBody
    public SupQueryResult<OcRegularGoodsReDomain> queryRegularGoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        // Three session codes are logged, but only userPcode is used as a filter.
        UserSession userSession = this.getUserSession(request);
        String userCode = userSession.getUserCode();
        String userinfoOcode = userSession.getUserinfoOcode();
        String userPcode = userSession.getUserPcode();
        this.logger.debug(CODE, "userCode=" + userCode);
        this.logger.debug(CODE, "UserinfoOcode=" + userinfoOcode);
        this.logger.debug(CODE, "userPcode=" + userPcode);

        // Overwrites any memberCode sent in the request, so only the logged-in member's goods are
        // paged.
        param.put("memberCode", userPcode);

        return ocRegularService.queryRegularGoodsPage(param);
    }

    @RequestMapping(value = "deleteRegularGoodsByMemberCodeAndSkuCode.json", name = "通过登录名和商品id删除指定常购商品")
    @ResponseBody
    public HtmlJsonReBean deleteRegularGoodsByMemberCodeAndSkuCode(HttpServletRequest request, String skuCode) {
        // skuCode is required; the member side of the delete key comes only from the session,
        // never from the request.
        if (StringUtils.isBlank(skuCode)) {
            this.logger.error(CODE + ".deleteRegularGoodsByMemberCodeAndSkuCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        String userPcode = userSession.getUserPcode();

        return ocRegularService.deleteRegularGoodsByMemberCodeAndSkuCode(userPcode, skuCode);
    }

    @RequestMapping(value = "saveRegular.json", name = "增加常购清单表")
    @ResponseBody
    public HtmlJsonReBean saveRegular(HttpServletRequest request, OcRegularDomain ocRegularDomain) {
        if (null == ocRegularDomain) {
            this.logger.error(CODE + ".saveRegular", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant comes from the request and member from the session, matching the member key that
        // queryRegularGoodsPage and the goods delete use.
        ocRegularDomain.setTenantCode(this.getTenantCode(request));
        UserSession userSession = this.getUserSession(request);
        String userPcode = userSession.getUserPcode();
        ocRegularDomain.setMemberCode(userPcode);
        return ocRegularService.saveRegular(ocRegularDomain);
    }
}
