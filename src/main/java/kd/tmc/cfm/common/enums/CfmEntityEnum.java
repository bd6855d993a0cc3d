/*
 * Pairs each financing entity id with a display name that is shown in Chinese by default and
 * loaded through the resource manager.
 */
package kd.tmc.cfm.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * 融资实体
 */
public enum CfmEntityEnum {
    INTERESTBILL("cfm_interestbill", "付息处理"),
    LOANBILL("cfm_loanbill", "提款处理"),
    LOANBILL_BOND("cfm_loanbill_bond", "债券发行"),
    REPAYMENTBILL("cfm_repaymentbill", "还款处理"),
    REPAYMENTBILL_BL("cfm_repaymentbill_b_l", "银行还款处理"),
    REPAYMENTBILL_EL("cfm_repaymentbill_e_l", "企业还款处理"),
    REPAYMENTBILL_BOND("cfm_repaymentbill_bond", "债券还款处理"),
    CONTRACTBILL("cfm_loancontractbill", "借款合同"),
    LOAN_APPLY("cfm_loan_apply", "借款申请"),
    IFM_LOANBILL("ifm_loanbill", "内部贷款放款"),
    INVEST_CONTRACT("cim_invest_contract", "投资合同"),
    INVEST_LOANBILL("cim_invest_loanbill", "投资放款"),
    INVEST_REPAYBILL("cim_invest_repaybill", "投资收回"),
    INVEST_INTERESTBILL("cim_invest_interestbill", "投资收息"),
    CAS_PAYBILL("cas_paybill", "付款单"),
    CAS_RECBILL("cas_recbill", "收款单");

    private final String value;

    private final String name;

    CfmEntityEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /** The display name of the entity with this value, or null for an entity not listed. */
    public static String getName(String value) {
        for (CfmEntityEnum entity : values()) {
            if (entity.value.equals(value)) {
                return ResManager.loadKDString(entity.name, "CfmEntityEnum_" + entity.ordinal(), "tmc-cfm-common");
            }
        }
        return null;
    }
}
