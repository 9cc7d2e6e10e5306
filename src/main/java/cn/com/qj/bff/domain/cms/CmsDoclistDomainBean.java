/*
 * Holds the data of one document list entry as a mutable bean: identifiers, up to five titles and
 * dates, several image and image path slots, content text, audit data and counters, each reached
 * through a getter and setter pair. Many values come twice, as a base field and a field ending in
 * New; for the subsidiary menu and the content, the existing labels mark the New field as the
 * published copy. The class has no logic of its own: callers fill it field by field and read it
 * back, so no setter depends on another and calls may come in any order.
 */
package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;

/**
 * Every setter stores its argument as given and every getter returns the stored reference, so
 * nothing here validates, defaults, trims or copies a value, and a field not yet set reads as
 * null.
 */
public class CmsDoclistDomainBean extends BaseDomain implements Serializable {
	/**
	 * Fixed serialization version: changing it makes earlier serialized instances fail to
	 * deserialize, while keeping it lets added or removed fields be handled by default
	 * serialization rules. Every field type declared here (Integer, String, Date) is itself
	 * serializable.
	 */
	private static final long serialVersionUID = -6187690846405671333L;
    //内容ID
    private Integer doclistId;
    //文档代码
    @ColumnName("文档代码")
    private String doclistCode;
    /**
     * Unlike the other labels, this one is an identifier-like text rather than a description, and
     * it does not match the field name. Several other fields share one label (the title, date and
     * image groups), so a label alone does not single out a field.
     */
    @ColumnName("appcode")
    private String appmanageIcode;
    //代码
    @ColumnName("代码")
    private String tginfoMenuCode;
    //会员代码
    @ColumnName("会员代码")
    private String userCode;
    //发布前URL
    @ColumnName("发布前URL")
    private String doclistOldurl;
    //发布后URL
    @ColumnName("发布后URL")
    private String doclistUrl;
    //标题
    @ColumnName("标题")
    private String doclistTitle;
    //标题
    @ColumnName("标题")
    private String doclistTitle1;
    //标题
    @ColumnName("标题")
    private String doclistTitle2;
    //标题
    @ColumnName("标题")
    private String doclistTitle3;
    //标题
    @ColumnName("标题")
    private String doclistTitle4;
    //时间
    @ColumnName("时间")
    private Date doclistDate;
    //时间
    @ColumnName("时间")
    private Date doclistDate1;
    //时间
    @ColumnName("时间")
    private Date doclistDate2;
    //时间
    @ColumnName("时间")
    private Date doclistDate3;
    //时间
    @ColumnName("时间")
    private Date doclistDate4;
    //审核时间
    @ColumnName("审核时间")
    private Date doclistAuditDate;
    //审核人
    @ColumnName("审核人")
    private String doclistAuditUser;
    //业务状态-1：作废0：新增1：发布
    @ColumnName("业务状态-1：作废0：新增1：发布")
    private Integer dataOpbillstate;
    //查看次数
    @ColumnName("查看次数")
    private Integer doclistNum;
    //显示方式0：分页1：直接显示内容
    @ColumnName("显示方式0：分页1：直接显示内容")
    private Integer doclistShow;
    //文档顺序
    @ColumnName("文档顺序")
    private Integer doclistOrder;
    //内容简介
    @ColumnName("内容简介")
    private String doclistInfocon;
    //内容简介
    @ColumnName("内容简介")
    private String doclistInfoconNew;
    //图片
    @ColumnName("图片")
    private String doclistInfopic;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe;
    //图片
    @ColumnName("图片")
    private String doclistInfopic2;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe2;
    //图片
    @ColumnName("图片")
    private String doclistInfopic3;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe3;
    //图片
    @ColumnName("图片")
    private String doclistInfopic4;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe4;
    //图片
    @ColumnName("图片")
    private String doclistInfopic1;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe1;
    //图片
    @ColumnName("图片")
    private String doclistInfopicNew;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpatheNew;
    //图片
    @ColumnName("图片")
    private String doclistInfopic1New;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe1New;
    //图片
    @ColumnName("图片")
    private String doclistInfopic2New;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe2New;
    //图片
    @ColumnName("图片")
    private String doclistInfopic3New;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe3New;
    //图片
    @ColumnName("图片")
    private String doclistInfopic4New;
    //图片物理路径
    @ColumnName("图片物理路径")
    private String doclistInfopicpathe4New;
    //标题
    @ColumnName("标题")
    private String doclistTitleNew;
    //标题
    @ColumnName("标题")
    private String doclistTitle1New;
    //标题
    @ColumnName("标题")
    private String doclistTitle2New;
    //标题
    @ColumnName("标题")
    private String doclistTitle3New;
    //标题
    @ColumnName("标题")
    private String doclistTitle4New;
    //时间
    @ColumnName("时间")
    private Date doclistDateNew;
    //时间
    @ColumnName("时间")
    private Date doclistDate1New;
    //时间
    @ColumnName("时间")
    private Date doclistDate2New;
    //时间
    @ColumnName("时间")
    private Date doclistDate3New;
    //时间
    @ColumnName("时间")
    private Date doclistDate4New;
    //文档来源
    @ColumnName("文档来源")
    private String doclistOrg;
    //文档附属菜单
    @ColumnName("文档附属菜单")
    private String doclistSubsidiarymenu;
    //文档附属菜单（发布后）
    @ColumnName("文档附属菜单（发布后）")
    private String doclistSubsidiarymenuNew;
	//有效截止日期
	@ColumnName("有效截止日期")
	private Date doclistEffectiveDate;
	private String tenantCode;

    //内容
    @ColumnName("内容")
    private String doclistContent;
    //发布后内容
    @ColumnName("发布后内容")
    private String doclistContentNew;
    //图片HTML代码
    @ColumnName("图片HTML代码")
    private String doclistInfotxt;
    private String channelCode;
    private String channelName;
    private String goodsClass;
    private String memberMcode;
    private String memberMname;
    private String memberCode;
    private String memberName;
    /**
     * Boxed Integer, so it can be null; callers that add to it must handle null, since unboxing
     * null throws NullPointerException.
     */
    private Integer browse;
    /**
     * The counters share, collection, share1 and share2 are also boxed Integers, so the same null
     * caution applies to them.
     */
    @ColumnName("分享")
    private Integer share;
    @ColumnName("收藏")
    private Integer collection;
    /**
     * The numeric suffix only tells these counters apart; share1 and share2 are stored separately
     * from share, and setting one leaves the others untouched.
     */
    @ColumnName("备用量1")
    private Integer share1;
    @ColumnName("备用量2")
    private Integer share2;

    /**
     * Accessors for the unlabelled and counter fields come first, ahead of the accessors for the
     * fields declared earlier in the class.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public Integer getBrowse() {
        return browse;
    }

    public void setBrowse(Integer browse) {
        this.browse = browse;
    }

    public Integer getShare() {
        return share;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public Integer getCollection() {
        return collection;
    }

    public void setCollection(Integer collection) {
        this.collection = collection;
    }

    public Integer getShare1() {
        return share1;
    }

    public void setShare1(Integer share1) {
        this.share1 = share1;
    }

    public Integer getShare2() {
        return share2;
    }

    public void setShare2(Integer share2) {
        this.share2 = share2;
    }

    /**
     * Boxed id: null until set, so code that compares or unboxes it must check for null first.
     */
    public Integer getDoclistId(){
		return doclistId;
	}

	public void setDoclistId(Integer doclistId){
		this.doclistId=doclistId;
	}
	public String getDoclistCode(){
		return doclistCode;
	}

	public void setDoclistCode(String doclistCode){
		this.doclistCode=doclistCode;
	}
	/**
	 * Reads the field labelled "appcode", whose label differs from its name.
	 */
	public String getAppmanageIcode(){
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode){
		this.appmanageIcode=appmanageIcode;
	}
	public String getTginfoMenuCode(){
		return tginfoMenuCode;
	}

	public void setTginfoMenuCode(String tginfoMenuCode){
		this.tginfoMenuCode=tginfoMenuCode;
	}
	public String getUserCode(){
		return userCode;
	}

	public void setUserCode(String userCode){
		this.userCode=userCode;
	}
	public String getDoclistOldurl(){
		return doclistOldurl;
	}

	public void setDoclistOldurl(String doclistOldurl){
		this.doclistOldurl=doclistOldurl;
	}
	public String getDoclistUrl(){
		return doclistUrl;
	}

	public void setDoclistUrl(String doclistUrl){
		this.doclistUrl=doclistUrl;
	}
	public String getDoclistTitle(){
		return doclistTitle;
	}

	public void setDoclistTitle(String doclistTitle){
		this.doclistTitle=doclistTitle;
	}
	public String getDoclistTitle1(){
		return doclistTitle1;
	}

	public void setDoclistTitle1(String doclistTitle1){
		this.doclistTitle1=doclistTitle1;
	}
	public String getDoclistTitle2(){
		return doclistTitle2;
	}

	public void setDoclistTitle2(String doclistTitle2){
		this.doclistTitle2=doclistTitle2;
	}
	public String getDoclistTitle3(){
		return doclistTitle3;
	}

	public void setDoclistTitle3(String doclistTitle3){
		this.doclistTitle3=doclistTitle3;
	}
	public String getDoclistTitle4(){
		return doclistTitle4;
	}

	public void setDoclistTitle4(String doclistTitle4){
		this.doclistTitle4=doclistTitle4;
	}
	/**
	 * Returns the same Date object the bean holds, so a caller that mutates it, for example with
	 * setTime, changes the bean's value as well.
	 */
	public Date getDoclistDate(){
		return doclistDate;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes to that object by the
	 * caller also show up here.
	 */
	public void setDoclistDate(Date doclistDate){
		this.doclistDate=doclistDate;
	}
	public Date getDoclistDate1(){
		return doclistDate1;
	}

	public void setDoclistDate1(Date doclistDate1){
		this.doclistDate1=doclistDate1;
	}
	public Date getDoclistDate2(){
		return doclistDate2;
	}

	public void setDoclistDate2(Date doclistDate2){
		this.doclistDate2=doclistDate2;
	}
	public Date getDoclistDate3(){
		return doclistDate3;
	}

	public void setDoclistDate3(Date doclistDate3){
		this.doclistDate3=doclistDate3;
	}
	public Date getDoclistDate4(){
		return doclistDate4;
	}

	public void setDoclistDate4(Date doclistDate4){
		this.doclistDate4=doclistDate4;
	}
	/**
	 * Same shared-reference behaviour as the other Date accessors; the audit date and audit user
	 * are set independently and nothing keeps them consistent.
	 */
	public Date getDoclistAuditDate(){
		return doclistAuditDate;
	}

	public void setDoclistAuditDate(Date doclistAuditDate){
		this.doclistAuditDate=doclistAuditDate;
	}
	public String getDoclistAuditUser(){
		return doclistAuditUser;
	}

	public void setDoclistAuditUser(String doclistAuditUser){
		this.doclistAuditUser=doclistAuditUser;
	}
	/**
	 * Returns whatever was stored; null means the state was never set.
	 */
	public Integer getDataOpbillstate(){
		return dataOpbillstate;
	}

	/**
	 * Accepts any Integer, including null and values outside the three states listed on the field;
	 * no check is made here.
	 */
	public void setDataOpbillstate(Integer dataOpbillstate){
		this.dataOpbillstate=dataOpbillstate;
	}
	/**
	 * Null until set, so a caller incrementing the view count must start from zero itself to avoid
	 * a NullPointerException on unboxing.
	 */
	public Integer getDoclistNum(){
		return doclistNum;
	}

	public void setDoclistNum(Integer doclistNum){
		this.doclistNum=doclistNum;
	}
	public Integer getDoclistShow(){
		return doclistShow;
	}

	/**
	 * The 0 and 1 display modes from the field's label are not enforced; any Integer or null is
	 * stored.
	 */
	public void setDoclistShow(Integer doclistShow){
		this.doclistShow=doclistShow;
	}
	public Integer getDoclistOrder(){
		return doclistOrder;
	}

	/**
	 * Order value stored as given; the bean does no sorting, and duplicates between entries are
	 * not detected here.
	 */
	public void setDoclistOrder(Integer doclistOrder){
		this.doclistOrder=doclistOrder;
	}
	public String getDoclistInfocon(){
		return doclistInfocon;
	}

	public void setDoclistInfocon(String doclistInfocon){
		this.doclistInfocon=doclistInfocon;
	}
	public String getDoclistInfoconNew(){
		return doclistInfoconNew;
	}

	/**
	 * The New summary is separate from doclistInfocon; setting one never copies into or clears the
	 * other.
	 */
	public void setDoclistInfoconNew(String doclistInfoconNew){
		this.doclistInfoconNew=doclistInfoconNew;
	}

	/**
	 * Each image slot pairs with a path field of matching suffix, but the two are set separately,
	 * so updating an image without its path leaves them out of step.
	 */
	public String getDoclistInfopic(){
		return doclistInfopic;
	}

	public void setDoclistInfopic(String doclistInfopic){
		this.doclistInfopic=doclistInfopic;
	}
	public String getDoclistInfopicpathe(){
		return doclistInfopicpathe;
	}

	public void setDoclistInfopicpathe(String doclistInfopicpathe){
		this.doclistInfopicpathe=doclistInfopicpathe;
	}
	public String getDoclistInfopic2(){
		return doclistInfopic2;
	}

	public void setDoclistInfopic2(String doclistInfopic2){
		this.doclistInfopic2=doclistInfopic2;
	}
	public String getDoclistInfopicpathe2(){
		return doclistInfopicpathe2;
	}

	public void setDoclistInfopicpathe2(String doclistInfopicpathe2){
		this.doclistInfopicpathe2=doclistInfopicpathe2;
	}
	public String getDoclistInfopic3(){
		return doclistInfopic3;
	}

	public void setDoclistInfopic3(String doclistInfopic3){
		this.doclistInfopic3=doclistInfopic3;
	}
	public String getDoclistInfopicpathe3(){
		return doclistInfopicpathe3;
	}

	public void setDoclistInfopicpathe3(String doclistInfopicpathe3){
		this.doclistInfopicpathe3=doclistInfopicpathe3;
	}
	public String getDoclistInfopic4(){
		return doclistInfopic4;
	}

	public void setDoclistInfopic4(String doclistInfopic4){
		this.doclistInfopic4=doclistInfopic4;
	}
	public String getDoclistInfopicpathe4(){
		return doclistInfopicpathe4;
	}

	public void setDoclistInfopicpathe4(String doclistInfopicpathe4){
		this.doclistInfopicpathe4=doclistInfopicpathe4;
	}
	/**
	 * Slot 1 is declared after slots 2 to 4; the numbers are part of the names only, and since
	 * there is no array, code that handles all slots must call each accessor in turn.
	 */
	public String getDoclistInfopic1(){
		return doclistInfopic1;
	}

	public void setDoclistInfopic1(String doclistInfopic1){
		this.doclistInfopic1=doclistInfopic1;
	}
	public String getDoclistInfopicpathe1(){
		return doclistInfopicpathe1;
	}

	public void setDoclistInfopicpathe1(String doclistInfopicpathe1){
		this.doclistInfopicpathe1=doclistInfopicpathe1;
	}
	/**
	 * Image slots ending in New are separate from their base slots; nothing here copies one to the
	 * other.
	 */
	public String getDoclistInfopicNew(){
		return doclistInfopicNew;
	}

	public void setDoclistInfopicNew(String doclistInfopicNew){
		this.doclistInfopicNew=doclistInfopicNew;
	}
	/**
	 * Path for the base New image slot; like the others it is not derived from the image value.
	 */
	public String getDoclistInfopicpatheNew(){
		return doclistInfopicpatheNew;
	}

	public void setDoclistInfopicpatheNew(String doclistInfopicpatheNew){
		this.doclistInfopicpatheNew=doclistInfopicpatheNew;
	}
	public String getDoclistInfopic1New(){
		return doclistInfopic1New;
	}

	public void setDoclistInfopic1New(String doclistInfopic1New){
		this.doclistInfopic1New=doclistInfopic1New;
	}
	public String getDoclistInfopicpathe1New(){
		return doclistInfopicpathe1New;
	}

	public void setDoclistInfopicpathe1New(String doclistInfopicpathe1New){
		this.doclistInfopicpathe1New=doclistInfopicpathe1New;
	}
	public String getDoclistInfopic2New(){
		return doclistInfopic2New;
	}

	public void setDoclistInfopic2New(String doclistInfopic2New){
		this.doclistInfopic2New=doclistInfopic2New;
	}
	public String getDoclistInfopicpathe2New(){
		return doclistInfopicpathe2New;
	}

	public void setDoclistInfopicpathe2New(String doclistInfopicpathe2New){
		this.doclistInfopicpathe2New=doclistInfopicpathe2New;
	}
	public String getDoclistInfopic3New(){
		return doclistInfopic3New;
	}

	public void setDoclistInfopic3New(String doclistInfopic3New){
		this.doclistInfopic3New=doclistInfopic3New;
	}
	public String getDoclistInfopicpathe3New(){
		return doclistInfopicpathe3New;
	}

	public void setDoclistInfopicpathe3New(String doclistInfopicpathe3New){
		this.doclistInfopicpathe3New=doclistInfopicpathe3New;
	}
	public String getDoclistInfopic4New(){
		return doclistInfopic4New;
	}

	public void setDoclistInfopic4New(String doclistInfopic4New){
		this.doclistInfopic4New=doclistInfopic4New;
	}
	public String getDoclistInfopicpathe4New(){
		return doclistInfopicpathe4New;
	}

	public void setDoclistInfopicpathe4New(String doclistInfopicpathe4New){
		this.doclistInfopicpathe4New=doclistInfopicpathe4New;
	}
	/**
	 * New titles mirror the five base titles one to one by suffix, and each is set independently.
	 */
	public String getDoclistTitleNew(){
		return doclistTitleNew;
	}

	public void setDoclistTitleNew(String doclistTitleNew){
		this.doclistTitleNew=doclistTitleNew;
	}
	public String getDoclistTitle1New(){
		return doclistTitle1New;
	}

	public void setDoclistTitle1New(String doclistTitle1New){
		this.doclistTitle1New=doclistTitle1New;
	}
	public String getDoclistTitle2New(){
		return doclistTitle2New;
	}

	public void setDoclistTitle2New(String doclistTitle2New){
		this.doclistTitle2New=doclistTitle2New;
	}
	public String getDoclistTitle3New(){
		return doclistTitle3New;
	}

	public void setDoclistTitle3New(String doclistTitle3New){
		this.doclistTitle3New=doclistTitle3New;
	}
	public String getDoclistTitle4New(){
		return doclistTitle4New;
	}

	public void setDoclistTitle4New(String doclistTitle4New){
		this.doclistTitle4New=doclistTitle4New;
	}
	/**
	 * New dates follow the same reference rule as the base dates: the stored Date is shared with
	 * the caller, not copied.
	 */
	public Date getDoclistDateNew(){
		return doclistDateNew;
	}

	public void setDoclistDateNew(Date doclistDateNew){
		this.doclistDateNew=doclistDateNew;
	}
	public Date getDoclistDate1New(){
		return doclistDate1New;
	}

	public void setDoclistDate1New(Date doclistDate1New){
		this.doclistDate1New=doclistDate1New;
	}
	public Date getDoclistDate2New(){
		return doclistDate2New;
	}

	public void setDoclistDate2New(Date doclistDate2New){
		this.doclistDate2New=doclistDate2New;
	}
	public Date getDoclistDate3New(){
		return doclistDate3New;
	}

	public void setDoclistDate3New(Date doclistDate3New){
		this.doclistDate3New=doclistDate3New;
	}
	public Date getDoclistDate4New(){
		return doclistDate4New;
	}

	public void setDoclistDate4New(Date doclistDate4New){
		this.doclistDate4New=doclistDate4New;
	}
	public String getDoclistOrg(){
		return doclistOrg;
	}

	public void setDoclistOrg(String doclistOrg){
		this.doclistOrg=doclistOrg;
	}
	public String getDoclistSubsidiarymenu(){
		return doclistSubsidiarymenu;
	}

	public void setDoclistSubsidiarymenu(String doclistSubsidiarymenu){
		this.doclistSubsidiarymenu=doclistSubsidiarymenu;
	}
	/**
	 * Returns the published copy of the subsidiary menu; it stays null until set and is not filled
	 * from doclistSubsidiarymenu automatically.
	 */
	public String getDoclistSubsidiarymenuNew(){
		return doclistSubsidiarymenuNew;
	}

	public void setDoclistSubsidiarymenuNew(String doclistSubsidiarymenuNew){
		this.doclistSubsidiarymenuNew=doclistSubsidiarymenuNew;
	}
	/**
	 * Only stores the cutoff date; the bean does not compare it with the current time, so nothing
	 * here marks an entry as expired.
	 */
	public Date getDoclistEffectiveDate() {
		return doclistEffectiveDate;
	}

	/**
	 * Stores the caller's Date reference, so later changes made by the caller to that object alter
	 * this value too.
	 */
	public void setDoclistEffectiveDate(Date doclistEffectiveDate) {
		this.doclistEffectiveDate = doclistEffectiveDate;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	/**
	 * Stored as given; null and empty strings are both accepted.
	 */
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getDoclistContent(){
		return doclistContent;
	}

	/**
	 * Content text is stored whole, with no length limit or escaping applied here.
	 */
	public void setDoclistContent(String doclistContent){
		this.doclistContent=doclistContent;
	}
	public String getDoclistContentNew(){
		return doclistContentNew;
	}

	/**
	 * Published content is independent of doclistContent: setting draft content does not update
	 * it, so both must be set where both are needed.
	 */
	public void setDoclistContentNew(String doclistContentNew){
		this.doclistContentNew=doclistContentNew;
	}
	public String getDoclistInfotxt(){
		return doclistInfotxt;
	}

	/**
	 * Stores the image HTML text as a raw string; any escaping or sanitising is up to whoever
	 * writes or renders it.
	 */
	public void setDoclistInfotxt(String doclistInfotxt){
		this.doclistInfotxt=doclistInfotxt;
	}



}
