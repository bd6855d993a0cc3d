/* Stand-in for the shared treasury library (kd.tmc.fbp): an interest settlement scheme: its kind, the months
   and the day of month it settles on, a day offset, and whether the draw month itself settles. */
package kd.tmc.fbp.common.model.interest;

import java.util.ArrayList;
import java.util.List;

import kd.tmc.fbp.common.enums.RepaySchemeEnum;

public class RepaySchemeInfo {

    private RepaySchemeEnum repayScheme;
    private List<Integer> repayMonths = new ArrayList<>();
    private Integer repayDay;
    private int offetDay;
    private boolean repayMonthSettle;

    public RepaySchemeEnum getRepayScheme() { return repayScheme; }
    public void setRepayScheme(RepaySchemeEnum repayScheme) { this.repayScheme = repayScheme; }
    public List<Integer> getRepayMonths() { return repayMonths; }
    public void setRepayMonths(List<Integer> repayMonths) { this.repayMonths = repayMonths; }
    public Integer getRepayDay() { return repayDay; }
    public void setRepayDay(Integer repayDay) { this.repayDay = repayDay; }
    public int getOffetDay() { return offetDay; }
    public void setOffetDay(int offetDay) { this.offetDay = offetDay; }
    public boolean isRepayMonthSettle() { return repayMonthSettle; }
    public void setRepayMonthSettle(boolean repayMonthSettle) { this.repayMonthSettle = repayMonthSettle; }
}
