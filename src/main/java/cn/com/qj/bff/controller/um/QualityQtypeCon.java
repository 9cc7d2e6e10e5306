/*
 * Spring MVC endpoints for the qualification categories (qtype records) that belong to a member
 * qualification. Writes parse a JSON form field into UmQualityQtypeDomain, stamp it with the
 * request's tenant and, for the dealer variants, with the DEALER qualification code and name, then
 * hand it to UmQualityQtypeService. Categories form a tree by parent code, where "-1" marks a
 * root, so saves and updates fill a blank parent with "-1". The paged queries fetch one flat list
 * from the service and rebuild that tree in memory through getChild. They return only the roots,
 * or with flag false a pruned set of roots.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmQualityQtypeDomain;
import cn.com.qj.bff.domain.um.UmQualityQtypeReDomain;
import cn.com.qj.bff.service.um.UmQualityQtypeService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户资质对应的分类
 */
@Controller
@RequestMapping(value = "/web/um/qualityQtype", name = "用户资质对应的分类")
public class QualityQtypeCon extends SpringmvcController {

    /**
     * Prefix for this controller's log messages, as in "um.qualityQtype.con.saveQualityQtype".
     */
    private static String CODE = "um.qualityQtype.con";

    @Autowired
    private UmQualityQtypeService umQualityQtypeService;

    @Override
    protected String getContext() {
        return "qualityQtype";

    }

    /**
     * Plain save: tenant code is the only field set here, with no duplicate-code check and no
     * default parent code, unlike saveQualityQtypeCom.
     */
    @RequestMapping(value = "saveQualityQtype.json", name = "增加用户资质对应的分类")
    @ResponseBody
    public HtmlJsonReBean saveQualityQtype(HttpServletRequest request, String umQualityQtypeDomainJson) {
        if (null == umQualityQtypeDomainJson) {
            logger.error(CODE + ".saveQualityQtype", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmQualityQtypeDomain umQualityQtypeDomain = (UmQualityQtypeDomain) JsonUtil.buildNormalBinder().getJsonToObject(umQualityQtypeDomainJson, UmQualityQtypeDomain.class);
        umQualityQtypeDomain.setTenantCode(getTenantCode(request));
        return umQualityQtypeService.saveQualityQtype(umQualityQtypeDomain);
    }

    @RequestMapping(value = "saveDealerQualityQtype.json", name = "增加经销商分类")
    @ResponseBody
    public HtmlJsonReBean saveDealerQualityQtype(HttpServletRequest request, String umQualityQtypeDomainJson) {
        return saveQualityQtypeCom(request, umQualityQtypeDomainJson, MemQua.DEALER);
    }

    /**
     * Shared save for a fixed qualification; a duplicate code within the tenant is rejected before
     * anything is written.
     */
    private HtmlJsonReBean saveQualityQtypeCom(HttpServletRequest request, String umQualityQtypeDomainJson, MemQua memQua) {
        if (null == umQualityQtypeDomainJson) {
            logger.error(CODE + ".saveQualityQtype", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmQualityQtypeDomain umQualityQtypeDomain = (UmQualityQtypeDomain) JsonUtil.buildNormalBinder().getJsonToObject(umQualityQtypeDomainJson, UmQualityQtypeDomain.class);
        String tenantCode = getTenantCode(request);
        // A blank code skips the lookup, so the service receives the record with no code.
        if (StringUtils.isNotBlank(umQualityQtypeDomain.getQualityQtypeCode())) {
            //先效验 是不是都存在
            UmQualityQtypeReDomain qualityQtype = umQualityQtypeService.getQualityQtypeByCode(tenantCode, umQualityQtypeDomain.getQualityQtypeCode());
            if (null != qualityQtype) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类编码已存在");
            }
        }
        // A blank parent makes the category a root; the query methods find roots by exactly "-1".
        if (StringUtils.isBlank(umQualityQtypeDomain.getQualityQtypePcode())) {
            umQualityQtypeDomain.setQualityQtypePcode("-1");
        }
        umQualityQtypeDomain.setTenantCode(tenantCode);
        // Code and name come from the enum, so any qualification fields sent in the JSON are
        // overwritten.
        umQualityQtypeDomain.setQualityCode(memQua.getCode());
        umQualityQtypeDomain.setQualityName(memQua.getName());
        return umQualityQtypeService.saveQualityQtype(umQualityQtypeDomain);
    }

    @RequestMapping(value = "getQualityQtypeByCode.json", name = "获取用户资质对应的分类信息")
    @ResponseBody
    public UmQualityQtypeReDomain getQualityQtypeByCode(HttpServletRequest request, String qualityQtypeCode) {
        if (StringUtils.isBlank(qualityQtypeCode)) {
            logger.error(CODE + ".getQualityQtypeByCode", "param is null");
            return null;
        }
        return umQualityQtypeService.getQualityQtypeByCode(getTenantCode(request), qualityQtypeCode);
    }

    @RequestMapping(value = "updateQualityQtype.json", name = "更新用户资质对应的分类")
    @ResponseBody
    public HtmlJsonReBean updateQualityQtype(HttpServletRequest request, String umQualityQtypeDomainJson) {
        // A null MemQua leaves the qualification code and name as sent in the JSON.
        return updateQualityQtypeCom(request, umQualityQtypeDomainJson, null);
    }

    @RequestMapping(value = "updateDealerQualityQtype.json", name = "更新经销商分类")
    @ResponseBody
    public HtmlJsonReBean updateDealerQualityQtype(HttpServletRequest request, String umQualityQtypeDomainJson) {
        return updateQualityQtypeCom(request, umQualityQtypeDomainJson, MemQua.DEALER);
    }


    /**
     * Shared update: fills the tenant and a default "-1" parent, and sets the qualification only
     * when memQua is non-null; no existence check is made before calling the service.
     */
    private HtmlJsonReBean updateQualityQtypeCom(HttpServletRequest request, String umQualityQtypeDomainJson, MemQua memQua) {
        if (null == umQualityQtypeDomainJson) {
            logger.error(CODE + ".updateQualityQtypeCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmQualityQtypeDomain umQualityQtypeDomain = (UmQualityQtypeDomain) JsonUtil.buildNormalBinder().getJsonToObject(umQualityQtypeDomainJson, UmQualityQtypeDomain.class);
        umQualityQtypeDomain.setTenantCode(getTenantCode(request));
        if (StringUtils.isBlank(umQualityQtypeDomain.getQualityQtypePcode())) {
            umQualityQtypeDomain.setQualityQtypePcode("-1");
        }
        if (null != memQua) {
            umQualityQtypeDomain.setQualityCode(memQua.getCode());
            umQualityQtypeDomain.setQualityName(memQua.getName());
        }
        return umQualityQtypeService.updateQualityQtype(umQualityQtypeDomain);
    }

    @RequestMapping(value = "deleteQualityQtypeByCode.json", name = "删除用户资质对应的分类")
    @ResponseBody
    public HtmlJsonReBean deleteQualityQtypeByCode(HttpServletRequest request, String qualityQtypeCode) {
        if (StringUtils.isBlank(qualityQtypeCode)) {
            logger.error(CODE + ".deleteQualityQtype", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return umQualityQtypeService.deleteQualityQtypeByCode(getTenantCode(request), qualityQtypeCode);
    }

    @RequestMapping(value = "deleteDealerQualityQtypeByCode.json", name = "删除经销商分类")
    @ResponseBody
    public HtmlJsonReBean deleteDealerQualityQtypeByCode(HttpServletRequest request, String qualityQtypeCode) {
        return deleteQualityQtypeByCodeCom(request, qualityQtypeCode, MemQua.DEALER);
    }

    /**
     * Deletion is allowed only when the category exists in the tenant and its qualification code
     * equals memQua's; for example, a retailer category code sent to the dealer endpoint is
     * refused with "资质错误".
     */
    private HtmlJsonReBean deleteQualityQtypeByCodeCom(HttpServletRequest request, String qualityQtypeCode, MemQua memQua) {
        if (StringUtils.isBlank(qualityQtypeCode)) {
            logger.error(CODE + ".deleteQualityQtype", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        UmQualityQtypeReDomain qualityQtypeByCode = umQualityQtypeService.getQualityQtypeByCode(tenantCode, qualityQtypeCode);
        if (null == qualityQtypeByCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, memQua.getName() + "分类不存在");
        }
        if (!memQua.getCode().equals(qualityQtypeByCode.getQualityCode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "资质错误");
        }
        return umQualityQtypeService.deleteQualityQtypeByCode(tenantCode, qualityQtypeCode);
    }

    @RequestMapping(value = "queryQualityQtypePage.json", name = "查询用户资质对应的分类分页列表")
    @ResponseBody
    public SupQueryResult<UmQualityQtypeReDomain> queryQualityQtypePage(HttpServletRequest request) {
        // Request parameters pass straight into the query map; the tenant code is added only if
        // assemMapParam adds it.
        Map<String, Object> param = assemMapParam(request);
        // flag true returns every root with its full child tree attached.
        return queryQualityQtypePageCom(param, true);
    }

    @RequestMapping(value = "queryDealerQualityQtypePage.json", name = "查询经销商分类分页列表")
    @ResponseBody
    public SupQueryResult<UmQualityQtypeReDomain> queryDealerQualityQtypePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("qualityCode", MemQua.DEALER.getCode());
        return queryQualityQtypePageCom(param, true);
    }


    @RequestMapping(value = "querySaveDealerQualityQtypePage.json", name = "查询经销商分类分页列表(添加经销商)")
    @ResponseBody
    public SupQueryResult<UmQualityQtypeReDomain> querySaveDealerQualityQtypePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("qualityCode", MemQua.DEALER.getCode());
        // Filters out hidden categories; "0" means not hidden.
        param.put("qualityQtypeHide", "0");//是否隐藏 0否
        param.put("tenantCode", getTenantCode(request));
        // Uses the id-ordered, non-fuzzy query; flag false keeps only roots that have no children
        // or that have grandchildren.
        return queryTQualityQtypePageCom(param, false);
    }

    @RequestMapping(value = "queryRetailerQualityQtypePage.json", name = "查询分销服务分类分页列表(添加分销服务商)")
    @ResponseBody
    public SupQueryResult<UmQualityQtypeReDomain> queryRetailerQualityQtypePage(HttpServletRequest request) {
        // Starts from an empty map, so no request parameters such as paging or filters reach the
        // query; only qualification, visibility and tenant do.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("qualityCode", MemQua.RETAILER.getCode());
        logger.debug("999999999999999999999999999999");
        param.put("qualityQtypeHide", "0");//是否隐藏 0否
        param.put("tenantCode", getTenantCode(request));
        return queryQualityQtypePageCom(param, false);
    }

    /**
     * Recursively collects the descendants of the category whose code is id from the flat list
     * all. Each direct child gets its own subtree set through setChildList, so the records in all
     * are changed in place. A category with no children gets null, not an empty list. Every record
     * in all is expected to have a non-null parent code, because it is compared with equals.
     */
    public List<UmQualityQtypeReDomain> getChild(String id, List<UmQualityQtypeReDomain> all) {

        List<UmQualityQtypeReDomain> childList = new ArrayList<UmQualityQtypeReDomain>();
        for (UmQualityQtypeReDomain umQualityQtypeReDomain : all) {
            if (umQualityQtypeReDomain.getQualityQtypePcode().equals(id)) {
                childList.add(umQualityQtypeReDomain);
            }

        }
        for (UmQualityQtypeReDomain umQualityQtypeReDomain : childList) {
            umQualityQtypeReDomain.setChildList(getChild(umQualityQtypeReDomain.getQualityQtypeCode(), all));
        }
        // Null here is what leaf nodes carry and what the flag-false pruning tests with
        // isNotEmpty.
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }

    /**
     * Tree query sorted by QUALITY_QTYPE_ID ascending. fuzzy defaults to false but a caller's
     * value is kept. This differs from queryQualityQtypePageCom, which always forces fuzzy to true
     * and sets no sort column.
     */
    private SupQueryResult<UmQualityQtypeReDomain> queryTQualityQtypePageCom(Map<String, Object> param, boolean flag) {
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "QUALITY_QTYPE_ID ASC");

        }
        if (null == param.get("fuzzy")) {
            param.put("fuzzy", false);
        }
        // The service result must be non-null with a non-null list, because its size is read
        // before the emptiness check.
        SupQueryResult<UmQualityQtypeReDomain> umQualityQtypeReDomainSupQueryResult = umQualityQtypeService.queryQualityQtypePage(param);
        logger.debug("0000000" + umQualityQtypeReDomainSupQueryResult.getList().size() + "," + param.toString());
        if (!ListUtil.isEmpty(umQualityQtypeReDomainSupQueryResult.getList()) && umQualityQtypeReDomainSupQueryResult.getList().size() > 0) {
            logger.debug("111111111");

            List<UmQualityQtypeReDomain> reDomainList = new ArrayList<UmQualityQtypeReDomain>();
            List<UmQualityQtypeReDomain> all = umQualityQtypeReDomainSupQueryResult.getList();
            List<UmQualityQtypeReDomain> rootClass = new ArrayList<UmQualityQtypeReDomain>();
            // Roots are picked by parent code "-1"; a record whose parent is absent from this page
            // is neither a root nor reachable from one, so it is left out.
            for (UmQualityQtypeReDomain umQualityQtypeReDomain : all) {
                if (umQualityQtypeReDomain.getQualityQtypePcode().equals("-1")) {
                    rootClass.add(umQualityQtypeReDomain);
                }

            }
            for (UmQualityQtypeReDomain umQualityQtypeReDomain : rootClass) {
                // getChild also sets childList on every descendant, so the nodes in rootClass
                // already carry full subtrees below their children.
                List<UmQualityQtypeReDomain> childList = getChild(umQualityQtypeReDomain.getQualityQtypeCode(), all);
                if (flag) {
                    umQualityQtypeReDomain.setChildList(childList);
                } else {
                    // Pruning for flag false: the root's child list is replaced by only those
                    // children that have children of their own. For root A with children B (which
                    // has child C) and D (a leaf), A ends with [B] and is kept. For root E whose
                    // children are all leaves, the list is not set here, so whether E is kept
                    // depends on the child list it already carries.
                    if (ListUtil.isNotEmpty(childList)) {
                        List<UmQualityQtypeReDomain> childrenWithChildren = new ArrayList<UmQualityQtypeReDomain>();
                        for (UmQualityQtypeReDomain childReDomain : childList) {
                            if (ListUtil.isNotEmpty(childReDomain.getChildList())) {
                                childrenWithChildren.add(childReDomain);
                                umQualityQtypeReDomain.setChildList(childrenWithChildren);
                            }
                        }
                        if (ListUtil.isNotEmpty(umQualityQtypeReDomain.getChildList())) {
                            reDomainList.add(umQualityQtypeReDomain);
                        }

                    } else {
                        // A root with no children at all is kept as it is.
                        reDomainList.add(umQualityQtypeReDomain);
                    }


                }
            }
            // The new result holds only the list, so any paging totals from the service result are
            // not passed on.
            SupQueryResult<UmQualityQtypeReDomain> supQueryResult = new SupQueryResult<>();
            if (flag) {
                supQueryResult.setList(rootClass);
            } else {
                supQueryResult.setList(reDomainList);
            }
            return supQueryResult;
        } else {
            // An empty page gives null, not an empty result.
            return null;
        }

    }



    /**
     * Same tree building as queryTQualityQtypePageCom, but fuzzy matching is always on and no
     * orderStr is set.
     */
    private SupQueryResult<UmQualityQtypeReDomain> queryQualityQtypePageCom(Map<String, Object> param, boolean flag) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);

        }
        // The result is dereferenced immediately, so the service is expected to return a non-null
        // result with a non-null list.
        SupQueryResult<UmQualityQtypeReDomain> umQualityQtypeReDomainSupQueryResult = umQualityQtypeService.queryQualityQtypePage(param);
        logger.debug("0000000" + umQualityQtypeReDomainSupQueryResult.getList().size() + "," + param.toString());
        if (!ListUtil.isEmpty(umQualityQtypeReDomainSupQueryResult.getList()) && umQualityQtypeReDomainSupQueryResult.getList().size() > 0) {
            logger.debug("111111111");

            List<UmQualityQtypeReDomain> reDomainList = new ArrayList<UmQualityQtypeReDomain>();
            List<UmQualityQtypeReDomain> all = umQualityQtypeReDomainSupQueryResult.getList();
            List<UmQualityQtypeReDomain> rootClass = new ArrayList<UmQualityQtypeReDomain>();
            for (UmQualityQtypeReDomain umQualityQtypeReDomain : all) {
                // Roots are the records whose parent code is "-1", the default written by save and
                // update.
                if (umQualityQtypeReDomain.getQualityQtypePcode().equals("-1")) {
                    rootClass.add(umQualityQtypeReDomain);
                }

            }
            for (UmQualityQtypeReDomain umQualityQtypeReDomain : rootClass) {
                // The children of each root are resolved against the full flat list, so the tree
                // covers only records in this page.
                List<UmQualityQtypeReDomain> childList = getChild(umQualityQtypeReDomain.getQualityQtypeCode(), all);
                if (flag) {
                    umQualityQtypeReDomain.setChildList(childList);
                } else {
                    if (ListUtil.isNotEmpty(childList)) {
                        List<UmQualityQtypeReDomain> childrenWithChildren = new ArrayList<UmQualityQtypeReDomain>();
                        for (UmQualityQtypeReDomain childReDomain : childList) {
                            // Keeps only children that have their own children; a root left
                            // without such children is dropped below unless it already carried a
                            // child list.
                            if (ListUtil.isNotEmpty(childReDomain.getChildList())) {
                                childrenWithChildren.add(childReDomain);
                                umQualityQtypeReDomain.setChildList(childrenWithChildren);
                            }
                        }
                        if (ListUtil.isNotEmpty(umQualityQtypeReDomain.getChildList())) {
                            reDomainList.add(umQualityQtypeReDomain);
                        }

                    } else {
                        // A root with no children is returned as a standalone entry.
                        reDomainList.add(umQualityQtypeReDomain);
                    }


                }
            }
            // Only the list is copied into a fresh result, so paging totals from the service are
            // dropped.
            SupQueryResult<UmQualityQtypeReDomain> supQueryResult = new SupQueryResult<>();
            if (flag) {
                supQueryResult.setList(rootClass);
            } else {
                supQueryResult.setList(reDomainList);
            }
            return supQueryResult;
        } else {
            // Returns null when the page is empty.
            return null;
        }

    }

    @RequestMapping(value = "updateQualityQtypeStateByCode.json", name = "更新用户资质对应的分类状态")
    @ResponseBody
    public HtmlJsonReBean updateQualityQtypeState(HttpServletRequest request, String qualityQtypeCode, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(qualityQtypeCode)) {
            logger.error(CODE + ".updateQualityQtypeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The old state is passed along with the new one, leaving the service to compare them; the
        // trailing map argument is null.
        return umQualityQtypeService.updateQualityQtypeStateByCode(getTenantCode(request), qualityQtypeCode, dataState, oldDataState, null);
    }

    @RequestMapping(value = "queryDealerQualityQtypePageStr.json", name = "查询经销商分类分页列表")
    @ResponseBody
    public SupQueryResult<UmQualityQtypeReDomain> queryDealerQualityQtypePageStr(HttpServletRequest request) {
        // Request parameters are used as sent, with the qualification code forced to DEALER.
        Map<String, Object> param = assemMapParam(request);
        param.put("qualityCode", MemQua.DEALER.getCode());
        // Returns the full tree of dealer categories with fuzzy matching, the same as
        // queryDealerQualityQtypePage.
        return queryQualityQtypePageCom(param, true);
    }
}
