/* Stand-in for the shared treasury library (kd.tmc.fbp): the result of an interest calculation: the amount,
   the first and last day counted, the settlement date, and the detail rows one per rate and principal
   segment. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntBillInfo {

    private BigDecimal amount;
    private Date beginDate;
    private Date endDate;
    private Date bizDate;
    private List<IntBillDetailInfo> details = new ArrayList<>();

    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public Date getBeginDate() { return beginDate; }
    public void setBeginDate(Date beginDate) { this.beginDate = beginDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public Date getBizDate() { return bizDate; }
    public void setBizDate(Date bizDate) { this.bizDate = bizDate; }

    public List<IntBillDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<IntBillDetailInfo> details) {
        this.details = details;
    }
}
