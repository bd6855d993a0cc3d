/* Stand-in for the shared treasury library (kd.tmc.fbp): the result of an interest calculation, its detail
   rows one per rate and principal segment. */
package kd.tmc.fbp.common.model.interest;

import java.util.ArrayList;
import java.util.List;

public class IntBillInfo {

    private List<IntBillDetailInfo> details = new ArrayList<>();

    public List<IntBillDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<IntBillDetailInfo> details) {
        this.details = details;
    }
}
