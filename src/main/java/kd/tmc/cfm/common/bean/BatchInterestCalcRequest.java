/*
 * Wraps a list of single-bill interest requests together with a skip-exception flag that is set
 * fluently.
 */
package kd.tmc.cfm.common.bean;

import java.util.List;

/**
 * 批量利息计算请求；skipException 时单张贷款单计算失败只记录日志
 */
public class BatchInterestCalcRequest {

    /**
     * Holds the caller's list by reference, so later changes to that list show through
     * `getRequests()`.
     */
    private final List<InterestCalcRequest> requests;

    /**
     * Defaults to false until `setSkipException(true)` is called.
     */
    private boolean isSkipException;

    public BatchInterestCalcRequest(List<InterestCalcRequest> requests) {
        this.requests = requests;
    }

    public List<InterestCalcRequest> getRequests() {
        return requests;
    }

    public boolean isSkipException() {
        return isSkipException;
    }

    public BatchInterestCalcRequest setSkipException(boolean skipException) {
        this.isSkipException = skipException;
        return this;
    }
}
