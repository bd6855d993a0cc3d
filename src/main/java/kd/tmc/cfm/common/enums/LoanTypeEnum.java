/*
 * Loan type codes. Each `is...` check compares the constant's value with the argument, so null
 * gives false. `BANKLOAN` and `LINKLEND` carry the values "loan" and "ec".
 */
package kd.tmc.cfm.common.enums;

/**
 * 贷款类型
 */
public enum LoanTypeEnum {
    BANKLOAN("loan"), BANKSLOAN("sl"), ENTRUSTLOAN("entrust"), LINKLEND("ec"), BOND("bond"), DEPOSIT("deposit");

    private final String value;

    LoanTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isBond(String value) {
        return BOND.value.equals(value);
    }

    public static boolean isBanksLoan(String value) {
        return BANKSLOAN.value.equals(value);
    }

    public static boolean isDeposit(String value) {
        return DEPOSIT.value.equals(value);
    }
}
