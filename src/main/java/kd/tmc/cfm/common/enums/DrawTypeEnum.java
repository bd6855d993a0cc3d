/*
 * Drawing states of a loan bill, from drawn through partly and fully repaid to closed out.
 */
package kd.tmc.cfm.common.enums;

/**
 * 提款单提款状态：已提款、部分还款、全部还款、已结清
 */
public enum DrawTypeEnum {
    DRAWED("drawed"), PARTPAYMENT("partpayment"), ALLPAYMENT("allpayment"), CLOSEOUT("closeout");

    private final String value;

    DrawTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
