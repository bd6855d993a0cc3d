/*
 * Describes one rate-adjustment row with fixed effect date, confirm date and yearly rate. The
 * modifier and modify time are captured from the current request and the clock when the object is
 * constructed, so a current `RequestContext` must exist at that point.
 */
package kd.tmc.cfm.common.bean;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.context.RequestContext;

/**
 * 利率调整行：生效日、确认日、年利率；修改人、修改时间为生成该行的当前用户与时间
 */
public class RateAdjustBean {

    private final Date effectDate;

    private final Date confirmDate;

    private final BigDecimal yearRate;

    private String remark;

    /**
     * Evaluated for each instance before the constructor body runs, so the value is the user of
     * the request that creates the bean.
     */
    private final Long modifier = RequestContext.get().getCurrUserId();

    /**
     * Construction time, unrelated to the effect or confirm date passed in.
     */
    private final Date modifyDate = new Date();

    public RateAdjustBean(Date effectDate, Date confirmDate, BigDecimal yearRate) {
        this.effectDate = effectDate;
        this.confirmDate = confirmDate;
        this.yearRate = yearRate;
    }

    public Date getEffectDate() {
        return effectDate;
    }

    public Date getConfirmDate() {
        return confirmDate;
    }

    public BigDecimal getYearRate() {
        return yearRate;
    }

    public String getRemark() {
        return remark;
    }

    public Long getModifier() {
        return modifier;
    }

    public Date getModifyDate() {
        return modifyDate;
    }
}
