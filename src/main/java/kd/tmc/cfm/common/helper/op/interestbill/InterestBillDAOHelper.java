/*
 * Queries interest bills that reference a loan bill through sourcebillid. One method lists the
 * audited bills of category InterestbillctgEnum.PREPAYINT, with id, confirmstatus, endinstdate and
 * actualinstamt, and can also require them to be confirmed. The other only tests whether any
 * interest bill points at the loan bill.
 */
package kd.tmc.cfm.common.helper.op.interestbill;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.cfm.common.enums.CfmEntityEnum;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.InterestbillctgEnum;

public class InterestBillDAOHelper {

    public static DynamicObjectCollection queryInterestBillsByLoanBillId(long loanBillId, boolean isConfirmed) {
        QFilter qFilter = new QFilter("sourcebillid", QCP.equals, loanBillId)
                .and("billstatus", QCP.equals, BillStatusEnum.AUDIT.getValue())
                .and("instbillctg", QCP.equals, InterestbillctgEnum.PREPAYINT.getValue());
        // When isConfirmed is false, confirmstatus is not filtered, so audited PREPAYINT bills in
        // any confirm state are returned. The and result is reassigned so the extra condition is
        // kept.
        if (isConfirmed) {
            qFilter = qFilter.and("confirmstatus", QCP.equals, ConfirmStatusEnum.YETCONFIRM.getValue());
        }
        return QueryServiceHelper.query(CfmEntityEnum.INTERESTBILL.getValue(),
                "id,confirmstatus,endinstdate,actualinstamt", qFilter.toArray());
    }

    public static boolean isExistByLoanBillId(Long loanBillId) {
        // Only sourcebillid is checked, so a saved or unaudited bill of any category also counts
        // as existing.
        QFilter qFilter = new QFilter("sourcebillid", QCP.equals, loanBillId);
        return QueryServiceHelper.exists("cfm_interestbill", qFilter.toArray());
    }
}
