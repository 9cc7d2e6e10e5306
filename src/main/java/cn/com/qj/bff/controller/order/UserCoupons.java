/*
 * Lists WeChat Pay marketing coupons for the logged-in user and lets the user claim one. Both
 * endpoints resolve context in the same order: tenant code from the request, then the session,
 * then the user's openid via UmUserService, returning an error bean at the first missing piece.
 * wxCoupons loads the tenant's base coupons and flags those already in the user's receive log.
 * wxReceiveCoupons posts a send request to WX_COUPON_URL and maps the WeChat error code to a
 * result code. On success it writes a receive-log entry, which later wxCoupons calls read to flag
 * the coupon.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HttpClientUtil;
import cn.com.qj.bff.domain.id.UmUserDomain;
import cn.com.qj.bff.domain.pm.PmWxCoupon;
import cn.com.qj.bff.domain.pm.PmWxCouponReceiveLog;
import cn.com.qj.bff.service.nm.UmUserService;
import cn.com.qj.bff.service.pm.PmWxCouponService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/oc/user", name = "优惠卷")
public class UserCoupons extends SpringmvcController {

    @Override
    protected String getContext() {
        return "UserCoupons";
    }

    @Autowired
    private UmUserService umUserService;

    @Autowired
    private PmWxCouponService wxCouponService;
    /**
     * Sent as the usePlatform filter when loading base coupons in wxCoupons.
     */
    private static final String PLATFORM = "TEST";
    private static final String QA = "qa";
    private static final String PROD = "PROD";

    /**
     * Used both inside WX_COUPON_URL and as the appid field of the send request.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Prefixes every out_request_no and is sent as stock_creator_mchid.
     */
    private static final String STOCK_CREATOR_MCHID = "YOUR_MCH_ID";
    /**
     * Built once at class load from APP_ID, so the URL cannot vary per tenant or request.
     */
    private static final String WX_COUPON_URL = "https://api.mch.weixin.qq.com/v3/marketing/favor/users/" + APP_ID + "/coupons";
    private static final String CODE = "UserCoupons";

    @RequestMapping(value = "wxCoupons.json", name = "获取微信优惠券列表")
    @ResponseBody
    public HtmlJsonReBean wxCoupons(HttpServletRequest request) {
        String tenantCode = this.getTenantCode(request);
        if (null == tenantCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "找不到租户信息");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息过期，请重新登陆");
        }

        String userCode = userSession.getUserCode();

        Map<String, Object> params = new HashMap<>();
        params.put("tenantCode", tenantCode);
        params.put("userCode", userCode);

        // The openid is read from the stored user record, not the session; a null openid ends the
        // request with the authorization-expired message.
        UmUserDomain user = umUserService.getUmUserByUserCode(params);
        String openId = user.getUserOpenid();
        if (null == openId) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "微信授权过期");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("usePlatform", PLATFORM);

        // Base coupons are filtered by tenant and PLATFORM only, so every user of the tenant sees
        // the same list.
        SupQueryResult<PmWxCoupon> couponRes = wxCouponService.getWxBaseCoupons(map);

        List<PmWxCoupon> coupons = couponRes.getList();

        Map<String, Object> logMap = new HashMap<>();
        logMap.put("tenantCode", tenantCode);
        logMap.put("userOpenId", openId);
        logMap.put("userInfoCode", userSession.getUserPcode());

        // Queried with the same tenant, openid and userPcode keys that wxReceiveCoupons writes to
        // the log.
        SupQueryResult<PmWxCouponReceiveLog> receive = wxCouponService.getUserReceiveLog(logMap);
        List<PmWxCouponReceiveLog> recList = receive.getList();

        // Mark coupons the user has already received
        if (null != recList && recList.size() > 0) {
            // Matches on couponCode across every coupon and log pair. Example: coupons A and B
            // with a log entry for B leave A's dataState as the service returned it and set B's to
            // 0.
            for (PmWxCoupon coupon : coupons) {
                for (PmWxCouponReceiveLog log : recList) {
                    if (coupon.getCouponCode().equals(log.getCouponCode())) {
                        coupon.setDataState(0);
                    }
                }
            }
        }

        // The possibly modified coupon list is returned as the success payload.
        return new HtmlJsonReBean(coupons);
    }

    @RequestMapping(value = "wxReceiveCoupons.json", name = "领取微信优惠券")
    @ResponseBody
    public HtmlJsonReBean wxReceiveCoupons(HttpServletRequest request, String couponCode) {
        // Only null is rejected; an empty string passes and is sent to WeChat as stock_id.
        if (null == couponCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "优惠卷代码为空");
        }

        String tenantCode = this.getTenantCode(request);
        if (null == tenantCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "找不到租户信息");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息过期，请重新登陆");
        }

        String userCode = userSession.getUserCode();

        Map<String, Object> params = new HashMap<>();
        params.put("tenantCode", tenantCode);
        params.put("userCode", userCode);

        UmUserDomain user = umUserService.getUmUserByUserCode(params);
        String openId = user.getUserOpenid();
        if (null == openId) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "微信授权过期");
        }

        // The request number is the merchant id, a 17-digit timestamp to the millisecond, and a
        // random 0 to 99999 that is not zero-padded. Its suffix length therefore varies from one
        // to five digits.
        StringBuffer sb = new StringBuffer();
        sb.append(STOCK_CREATOR_MCHID);
        sb.append(DateUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS"));
        sb.append(new Random().nextInt(100000));
        String outRequestNo = sb.toString();

        Map<String, Object> wxParams = new HashMap<>();
        wxParams.put("stock_id", couponCode);
        wxParams.put("openid", openId);
        wxParams.put("out_request_no", outRequestNo);

        wxParams.put("appid", APP_ID);
        wxParams.put("stock_creator_mchid", STOCK_CREATOR_MCHID);

        // The response body is logged at debug level and then parsed as a flat JSON map.
        String resp = HttpClientUtil.doPost(WX_COUPON_URL, wxParams);

        this.logger.debug(CODE + ".wxReceiveCoupons", "==============================");
        this.logger.debug(CODE + ".wxReceiveCoupons", resp);

        Map<String, String> respMap = JsonUtil.getJsonToMap(resp);
        // The presence of coupon_id marks success. Otherwise NOT_ENOUGH maps to code "2",
        // RULE_LIMIT to "1", and any other code or a missing code to "3", each passed as the first
        // HtmlJsonReBean argument.
        if (null == respMap.get("coupon_id")) {
            if (null != respMap.get("code")) {
                String code = respMap.get("code").toString();

                if (code.equals("NOT_ENOUGH")) {
                    return new HtmlJsonReBean("2", "呜呜呜，您来晚啦，券已领完");
                } else if (code.equals("RULE_LIMIT")) {
                    return new HtmlJsonReBean("1", "您已经领过券啦，不要贪心哦");
                } else {
                    return new HtmlJsonReBean("3", "哎哟喂，好像出了点问题");
                }
            }
            return new HtmlJsonReBean("3", "哎哟喂，好像出了点问题");
        }

        // The log entry adds couponCode to the three lookup keys; its save result is not checked
        // before the success reply.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("tenantCode", tenantCode);
        logMap.put("userOpenId", openId);
        logMap.put("userInfoCode", userSession.getUserPcode());
        logMap.put("couponCode", couponCode);

        wxCouponService.saveUserReceiveLog(logMap);

        return new HtmlJsonReBean("领取成功");
    }

    /**
     * Prints the current date as yyyyMMdd; no endpoint calls it.
     */
    public static void main(String[] args) {
        System.out.println("==========" + DateUtil.getDateString(new Date(), "yyyyMMdd"));
    }
}
