package kd.tmc.cfm.common.constant;

/**
 * 融资业务常量：操作参数名
 */
public class CfmBizConstant {

    /** 自动冲销预提 */
    public static final String PARAM_AUTOWRITEOFF = "autowriteoff";

    /** 冲销的预提单id（JSON） */
    public static final String PREINTBILLIDS = "preintbillids";

    /** 自动红冲 */
    public static final String PARAM_AUTOREDWRITEOFF = "autoredwriteoff";

    /** 红冲批次 */
    public static final String PARAM_REDWRITEOFFBATCH = "redwriteoffbatch";
}
