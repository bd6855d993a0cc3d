/*
 * Chooses the entity that pre-interest bills are pushed from and the pre-interest entity they go
 * to, based on loan type and data source. It also checks whether an id is the deposit pre-interest
 * entity.
 */
package kd.tmc.cfm.common.helper;

import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 批量预提：源单与预提单的实体对应
 */
public class BatchIntBillHelper {

    /** 存款预提单 */
    private static final String DEPOSIT_PREINT = "cim_depositpreint";

    /**
     * Left: the entity the pre-interest bills are pushed from; right: the pre-interest bill entity.
     */
    public static Pair<String, String> getPreIntBotpPair(String loanType, String datasource) {
        // Order matters: a deposit loan type wins over any data source, then invest, then ifm,
        // then bond. For example, loan type "bond" with data source "ifm" gives the ifm pair.
        if (LoanTypeEnum.isDeposit(loanType)) {
            return Pair.of("cim_deposit", DEPOSIT_PREINT);
        }
        if (DataSourceEnum.INVEST.getValue().equals(datasource)) {
            return Pair.of("cim_invest_loanbill", "cim_preinterestbill");
        }
        if (DataSourceEnum.isIfm(datasource)) {
            return Pair.of("ifm_loanbill", "ifm_preinterestbill");
        }
        if (LoanTypeEnum.isBond(loanType)) {
            return Pair.of("cfm_loanbill_bond", "cfm_preinterestbill");
        }
        // Any other combination, including nulls, falls back to the plain loan bill and
        // `cfm_preinterestbill`.
        return Pair.of("cfm_loanbill", "cfm_preinterestbill");
    }

    /**
     * 是否存款预提单
     */
    public static boolean isDepostPreInt(String entityOrFormId) {
        // An exact, null-safe match, so a form id derived from the deposit entity does not count.
        return DEPOSIT_PREINT.equals(entityOrFormId);
    }
}
