/*
 * Holds the localized messages shown when a payment bill may not be generated from a loan or
 * interest bill. Each constant pairs a default Chinese text with its resource ID in a LangBridge
 * tied to one system type. Callers read the text through loadKDString, and the varargs form passes
 * the loaded text to String.format so that placeholders such as the %s in Push2PayValidator_4 are
 * filled.
 */
package kd.tmc.cfm.common.resource;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

public enum CfmCommonResourceEnum {

	InterestBillPush2PayValidator_0(new LangBridge("该利息单不产生实际现金流，不允许生成付款单，请检查。","InterestBillPush2PayValidator_0")),
	InterestBillPush2PayValidator_1(new LangBridge("付息单类别为预扣息，不能生成付款单（收款单）。","InterestBillPush2PayValidator_1")),
	InterestBillPush2PayValidator_2(new LangBridge("付息单已经与还款单合并生成一张付款单，不允许再次生成。","InterestBillPush2PayValidator_2")),

	Push2PayValidator_0(new LangBridge("单据不产生现金流，不允许生成付款单。","Push2PayValidator_0")),
	Push2PayValidator_1(new LangBridge("初始化单据不允许生成付款单。","Push2PayValidator_1")),
	Push2PayValidator_2(new LangBridge("未审核单据不允许生成付款单。","Push2PayValidator_2")),
	Push2PayValidator_3(new LangBridge("未确认单据不允许生成付款单。","Push2PayValidator_3")),
	Push2PayValidator_4(new LangBridge("已存在下游付款处理单据:%s。","Push2PayValidator_4")),
	Push2PayValidator_5(new LangBridge("EAS升级过来的数据不能生成付款单","Push2PayValidator_5"));

	private LangBridge bridge;

	CfmCommonResourceEnum(LangBridge bridge) {
		this.bridge = bridge;
	}

	public String loadKDString() {
		return bridge.loadKDString();
	}

	/**
	 * String.format fills placeholders from args in order and ignores extra args. If the text has
	 * more placeholders than args, it throws MissingFormatArgumentException.
	 */
	public String loadKDString(Object... args) {
		return String.format(bridge.loadKDString(), args);
	}

	private static class LangBridge extends MultiLangEnumBridge {
		private static final String SYSTEMTYPE = "tmc-cfm-business";

		public LangBridge(String description, String resourceID) {
			super(description, resourceID, SYSTEMTYPE);
		}
	}

}
