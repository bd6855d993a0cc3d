/*
 * Maps each rate-adjustment form to its contract form and its parent entity. Several forms share a
 * parent entity; the three `cfm` forms all use `cfm_rateadjustbill`. The two lookups scan the
 * constants in order and return the first match.
 */
package kd.tmc.cfm.common.enums;

/**
 * 利率调整单的表单、对应的合同表单与单据实体；未知表单按银行借款处理
 */
public enum BatchRateAdjustViewInfoEnum {
    BANKLOAN("cfm_rateadjustbill", "cfm_loancontract_bl_l", "cfm_rateadjustbill"),
    ENTRUSTLOAN("cfm_rateadjustbill_e_l", "cfm_loancontract_ic_l", "cfm_rateadjustbill"),
    BOND("cfm_rateadjustbill_bond", "cfm_loancontract_bo", "cfm_rateadjustbill"),
    INVEST("cim_rateadjustbill", "cim_invest_contract", "cim_rateadjustbill"),
    IFM("ifm_rateadjustbill", "ifm_loancontractbill", "ifm_rateadjustbill");

    private final String formId;

    private final String contractFormId;

    private final String parentEntityId;

    BatchRateAdjustViewInfoEnum(String formId, String contractFormId, String parentEntityId) {
        this.formId = formId;
        this.contractFormId = contractFormId;
        this.parentEntityId = parentEntityId;
    }

    public String getFormId() {
        return formId;
    }

    public String getContractFormId() {
        return contractFormId;
    }

    public String getParentEntityId() {
        return parentEntityId;
    }

    /**
     * A null or unknown id matches no constant, because `equals(null)` is false, and so falls
     * through to `BANKLOAN`. For example, "cfm_rateadjustbill_bond" gives `BOND`.
     */
    public static BatchRateAdjustViewInfoEnum getInfoEnumByFormId(String formId) {
        for (BatchRateAdjustViewInfoEnum info : values()) {
            if (info.formId.equals(formId)) {
                return info;
            }
        }
        return BANKLOAN;
    }

    /**
     * Works the same way on contract form ids: "cim_invest_contract" gives `INVEST`, and anything
     * unmatched gives `BANKLOAN`.
     */
    public static BatchRateAdjustViewInfoEnum getInfoEnumByContractFormId(String contractFormId) {
        for (BatchRateAdjustViewInfoEnum info : values()) {
            if (info.contractFormId.equals(contractFormId)) {
                return info;
            }
        }
        return BANKLOAN;
    }
}
