/*
 * Serializable parameter object for writing back to a loan bill. It carries the bill id and a
 * LoanWBTypeEnum write-back type, plus flags for re-saving the loan and for ISC calls and an
 * integer operation type. build sets only the id and the type; the other fields keep their
 * defaults of false, false and 0 unless changed through chained setters that return this.
 */
package kd.tmc.cfm.common.bean;

import java.io.Serializable;

import kd.tmc.cfm.common.enums.LoanWBTypeEnum;

/**
 * 融资单传入回写参数类
 */
public class LoanWriteParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private long loanBillId;

    private LoanWBTypeEnum loanWBType;

    private boolean isReSaveLoan = false;

    //是否ISC调用
    private boolean isFromIsc = false;

    /**
     * Boxed Integer starting at 0; setOpType(null) would leave it null, and unboxing that value
     * would throw NullPointerException.
     */
    private Integer opType = 0 ;

    /**
     * The id is a primitive long, so it cannot be null and defaults to 0 when constructed without
     * build.
     */
    public static LoanWriteParam build(long loanBillId, LoanWBTypeEnum loanWBType) {
        return new LoanWriteParam()
                .setLoanBillId(loanBillId)
                .setLoanWBType(loanWBType);
    }

    public long getLoanBillId() {
        return loanBillId;
    }

    public LoanWriteParam setLoanBillId(long loanBillId) {
        this.loanBillId = loanBillId;
        return this;
    }

    public LoanWBTypeEnum getLoanWBType() {
        return loanWBType;
    }

    public LoanWriteParam setLoanWBType(LoanWBTypeEnum loanWBType) {
        this.loanWBType = loanWBType;
        return this;
    }

    public boolean isReSaveLoan() {
        return isReSaveLoan;
    }

    public LoanWriteParam setReSaveLoan(boolean reSaveLoan) {
        isReSaveLoan = reSaveLoan;
        return this;
    }

    public boolean isFromIsc() {
        return isFromIsc;
    }

    public LoanWriteParam setFromIsc(boolean fromIsc) {
        isFromIsc = fromIsc;
        return this;
    }

    public Integer getOpType() {
        return opType;
    }

    public LoanWriteParam setOpType(Integer opType) {
        this.opType = opType;
        return this;
    }
}
