/*
 * Spring MVC controller for bank payment callbacks and payment-related queries, all delegating to
 * OcContractService. Two endpoints look up a contract by tenant code and contract bill code:
 * getBankReturn builds the key from URL path segments and answers with a plain concatenated string
 * from createHtml, while getOrderPayState takes the tenant from the request and reports success
 * only for data state 2. queryAuthCode and queryReceipt pass all request parameters plus the
 * tenant to the service and wrap the returned map, answering with an error bean when it is empty.
 */
package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pte/payback", name = "银行通知回调")
public class PayBackCon extends SpringmvcController {

    /**
     * Prefix shared by the log keys and error codes of every endpoint here.
     */
    private static String CODE = "pte.payback.con";

    @Autowired
    private OcContractService ocContractService;

    @Override
    protected String getContext() {
        return "payback";
    }

    @RequestMapping(value = "http/get/{fchannelCode}/{tenantCode}/{fchannelPmode}/{businessOrderno}", method = {
            RequestMethod.GET },name = "支付下单通知")
    @ResponseBody
    public String getBankReturn(HttpServletRequest request, HttpServletResponse response,
            @PathVariable("fchannelCode")String fchannelCode,@PathVariable("tenantCode")String tenantCode,
            @PathVariable("fchannelPmode")String fchannelPmode,@PathVariable("businessOrderno")String businessOrderno) {
        // The lookup key uses only the tenantCode path segment and businessOrderno, which is
        // treated as the contract bill code.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("contractBillcode", businessOrderno);
        OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
        // Both branches return createHtml's output; the null branch only adds a debug log, since
        // createHtml supplies defaults for a missing contract.
        if(null ==ocContractReDomain){
            logger.debug(CODE+".getBankReturn.null", map.toString());
            return  createHtml(ocContractReDomain);
        }
        return  createHtml(ocContractReDomain);
    }

    @RequestMapping(value = "order.json", name = "订单支付状态查询")
    @ResponseBody
    public HtmlJsonReBean getOrderPayState(HttpServletRequest request, HttpServletResponse response,String contractBillcode) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the callback, the tenant comes from the request context rather than from the URL.
        String tenantCode = getTenantCode(request);
        map.put("tenantCode", tenantCode);
        map.put("contractBillcode", contractBillcode);
        OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
        if(null ==ocContractReDomain){
            logger.error(CODE+".getBankReturn.null", map.toString());
            return new HtmlJsonReBean(CODE+".getBankReturn.null", "数据为空");
        }
        Integer datastate = ocContractReDomain.getDataState();
        // Only a data state of exactly 2 yields the default success bean; a null state or any
        // other value falls through to the "payment not complete" error.
        if(null !=datastate&&2 ==datastate){
            return new HtmlJsonReBean();
        }
        return new HtmlJsonReBean(CODE+".getBankReturn.datastate", "支付未完成");
    }

    // Concatenates data state, bill code and tenant code; defaults when the contract is missing
    private String createHtml(OcContractReDomain ocContractReDomain) {
        // Defaults apply when the contract is null, so the result is then "0". With state 2, bill
        // "B1" and tenant "T1" the result is "2B1T1", with no separators between the parts.
        Integer datastate = 0;
        String contractBillcode = "";
        String tenantCode = "";
        if(null !=ocContractReDomain){
             // If the contract exists but its state is null, the unboxed concatenation writes the
             // text "null" in place of the state.
             datastate = ocContractReDomain.getDataState();
             contractBillcode = ocContractReDomain.getContractBillcode() ;
             tenantCode = ocContractReDomain.getTenantCode();
        }
        return ""+ datastate+ contractBillcode+ tenantCode ;
    }


    @RequestMapping(value = "queryAuthCode.json", name = "获取会单号的验证码")
    @ResponseBody
    public HtmlJsonReBean queryAuthCode(HttpServletRequest request, HttpServletResponse response) {
        logger.debug(CODE+".queryAuthCode.json", "============================================获取会单号的验证码============================================");
        // Every request parameter is forwarded to the service, while the separate map holds only
        // the tenant and is used solely in the error log.
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> map = new HashMap<>();
        String tenantCode = getTenantCode(request);
        map.put("tenantCode", tenantCode);
        Map<String, Object> returnMap = ocContractService.queryAuthCode(param,tenantCode);
        logger.debug(CODE+".queryAuthCode.json","============================================str->"+ JsonUtil.buildNonEmptyBinder().toJson(returnMap)+"============================================");

        // An empty result map gives the error bean; any entries are returned wrapped as they are.
        if(returnMap.isEmpty()){
            logger.error(CODE+".queryAuthCode.null", map.toString());
            return new HtmlJsonReBean(CODE+".queryAuthCode.null", "数据为空");
        }
        return  new HtmlJsonReBean(returnMap);
    }

    @RequestMapping(value = "queryReceipt.json", name = "分页获取回单")
    @ResponseBody
    public HtmlJsonReBean queryReceipt(HttpServletRequest request, HttpServletResponse response) {
        logger.debug(CODE+".queryReceipt.json", "============================================获取会单号的验证码============================================");
        // Same flow as queryAuthCode: assembled request parameters plus tenant go to the receipt
        // query, and the tenant-only map serves the error log.
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> map = new HashMap<>();
        String tenantCode = getTenantCode(request);
        map.put("tenantCode", tenantCode);
        Map<String, Object> returnMap = ocContractService.queryReceipt(param,tenantCode);
        logger.debug(CODE+".queryReceipt.json","============================================str->"+ JsonUtil.buildNonEmptyBinder().toJson(returnMap)+"============================================");

        // An empty receipt map gives the null-data error; otherwise the service map is returned as
        // the payload.
        if(returnMap.isEmpty()){
            logger.error(CODE+".queryReceipt.null", map.toString());
            return new HtmlJsonReBean(CODE+".queryReceipt.null", "数据为空");
        }
        return  new HtmlJsonReBean(returnMap);
    }
}
