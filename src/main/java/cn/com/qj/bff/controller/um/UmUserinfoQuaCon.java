/*
 * Spring MVC endpoints for channel user-info qualification records, backed by
 * UmUserinfoQuaService. One endpoint saves a JSON array of UmUserinfoQuaDomain in a single service
 * call. The other runs a paged query whose tenant comes from the request's data-tenant parameters,
 * and it returns only the list of records, without paging totals.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 渠道数据信息
 */
@Controller
@RequestMapping(value = "/web/um/umUserinfoQua", name = "渠道数据信息")
public class UmUserinfoQuaCon extends SpringmvcController {

    /**
     * Prefix for this controller's log messages.
     */
    private static String CODE = "um.umUserinfoQua.con";


    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;


    @Override
    protected String getContext() {
        return "umUserinfoQua";

    }


    @RequestMapping(value = "saveUserinfoQuaBatch.json", name = "渠道信息批量新增")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoQuaBatch(@RequestBody List<UmUserinfoQuaDomain>umUserinfoQuaDomainList){
        if (umUserinfoQuaDomainList == null) {
            logger.error("saveUserinfoQuaBatch.json", "saveUserinfoQuaBatch.json param is null");
            return null;
        }
        return umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomainList);
    }

    @RequestMapping(value = "queryUserinfoQuaPage.json", name = "渠道信息分页查询")
    @ResponseBody
    public List<UmUserinfoQuaReDomain> queryUserinfoQuaPage(HttpServletRequest request) {
        // A null data-tenant map ends the query with null before any parameters are read.
        Map<String, Object> sceneparam = assemdataTenantParam(request);
        if (null == sceneparam) {
            return null;
        }
        String tenantCode = (String) sceneparam.get("dataTenant");
        logger.debug(CODE + "tenantCode", "tenantCode====================" + tenantCode);
        // Falls back to the request's tenant only when no data tenant is given and that tenant is
        // not "00000000". For example, with no dataTenant and a request tenant "T1", "T1" is used.
        // With request tenant "00000000", tenantCode stays blank and is still written into the
        // parameters.
        if (StringUtils.isBlank(tenantCode) && !getTenantCode(request).equals("00000000")) {
            tenantCode = getTenantCode(request);
        }
        Map<String, Object> param = assemMapParam(request);
        // Overwrites any tenantCode that assemMapParam took from the request.
        param.put("tenantCode", tenantCode);
        logger.debug("queryUserinfoQuaPage", "param ================" + param);
        if (null != param) {
            param.put("order", true);
        }
        SupQueryResult<UmUserinfoQuaReDomain> supQueryResult = umUserinfoQuaService.queryUserinfoQuaPage(param);
        if (supQueryResult==null) {
            logger.error("queryUserinfoQuaPage.json", "queryUserinfoQuaPage.json supQueryResult is null");
            return null;
        }
        logger.debug("queryUserinfoQuaPage.json", "queryUserinfoQuaPage.json supQueryResult is null" + supQueryResult.getList());
        // Only the list is returned, so page counts from the service result are not passed to the
        // client.
        return supQueryResult.getList();
    }


}
