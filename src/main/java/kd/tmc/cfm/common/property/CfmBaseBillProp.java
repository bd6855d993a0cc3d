package kd.tmc.cfm.common.property;

/**
 * 融资单据属性基类
 */
public class CfmBaseBillProp {
}
