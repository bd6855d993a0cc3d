/*
 * Has no string value; callers pass the constants by name, as the example does with `REPAYMENT`.
 */
package kd.tmc.cfm.common.enums;

/**
 * 融资单回写类型
 */
public enum LoanWBTypeEnum {
    REPAYMENT, INTEREST, PREINTEREST, REPAYPLAN, EXTEND
}
