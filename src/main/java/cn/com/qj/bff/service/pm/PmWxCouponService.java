/*
 * Forwards coupon queries and receive-log reads and writes to named back-end operations. Each
 * method wraps its caller's map under the key "map" in a PostParamMap that carries an operation
 * code, then hands it to the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmWxCoupon;
import cn.com.qj.bff.domain.pm.PmWxCouponReceiveLog;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 微信优惠券
 */
@Repository
public class PmWxCouponService extends SupperFacade {

	public SupQueryResult<PmWxCoupon> getWxBaseCoupons(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.wxCoupon.getWxBaseCoupons");
		pmap.putParamToJson("map", map);
		// Rows come back bound to PmWxCoupon inside a SupQueryResult, so callers get typed records
		// rather than raw maps.
		return htmlIBaseService.sendReSupObject(pmap, PmWxCoupon.class);
	}

	public SupQueryResult<PmWxCouponReceiveLog> getUserReceiveLog(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.wxCoupon.getUserReceiveLog");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PmWxCouponReceiveLog.class);
	}

	public HtmlJsonReBean saveUserReceiveLog(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.wxCoupon.saveUserReceiveLog");
		pmap.putParamToJson("map", map);
		// A write answers with a generic HtmlJsonReBean instead of a typed domain object.
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
