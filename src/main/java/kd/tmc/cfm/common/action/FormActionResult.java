package kd.tmc.cfm.common.action;

/**
 * 页面操作执行结果
 */
public class FormActionResult {
}
