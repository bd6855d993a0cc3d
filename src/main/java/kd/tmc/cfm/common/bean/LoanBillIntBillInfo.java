/*
 * Groups one loan bill's last settlement date, last payment date and paid interest. The class has
 * no setters, so the values come from `build`; a plain `new` leaves all three fields null.
 */
package kd.tmc.cfm.common.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 提款单付息信息：上一次结息日期、上一次付息日期、已付利息
 */
public class LoanBillIntBillInfo {

    private Date endIntDate;

    private Date lastPayIntDate;

    private BigDecimal payedIntAmount;

    /**
     * No checks are made; a null `payedIntAmount` is stored as is, so callers that sum these
     * values must guard against it.
     */
    public static LoanBillIntBillInfo build(Date endIntDate, Date lastPayIntDate, BigDecimal payedIntAmount) {
        LoanBillIntBillInfo info = new LoanBillIntBillInfo();
        info.endIntDate = endIntDate;
        info.lastPayIntDate = lastPayIntDate;
        info.payedIntAmount = payedIntAmount;
        return info;
    }

    public Date getEndIntDate() {
        return endIntDate;
    }

    public Date getLastPayIntDate() {
        return lastPayIntDate;
    }

    public BigDecimal getPayedIntAmount() {
        return payedIntAmount;
    }
}
