package cn.com.qj.bff.springmvc;

import java.util.List;
import java.util.Map;

/**
 * @text 控制器基类
 */
public abstract class SpringmvnNewController extends SpringmvcController {

	/**
	 * @text 导出Excel的数据
	 */
	protected abstract List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate);
}
