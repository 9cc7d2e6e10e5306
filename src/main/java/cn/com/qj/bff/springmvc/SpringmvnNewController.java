package cn.com.qj.bff.springmvc;

/**
 * @text 控制器基类
 */
public abstract class SpringmvnNewController extends SpringmvcController {
}
