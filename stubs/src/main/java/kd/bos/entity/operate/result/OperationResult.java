// Stand-in for the platform's OperationResult: the ids an operation went through for, and its errors.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.validate.ValidateResult;
import kd.bos.entity.validate.ValidateResultCollection;


public class OperationResult {

    private List<Object> successPkIds = new ArrayList<>();

    private Map<Object, String> billNos = new HashMap<>();

    private Boolean success;

    private final List<String> errors = new ArrayList<>();

    public boolean isSuccess() {
        return success != null ? success : errors.isEmpty();
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSuccessPkIds(List<Object> successPkIds) {
        this.successPkIds = successPkIds;
    }

    /** The numbers of the bills the operation went through for, by id. */
    public Map<Object, String> getBillNos() {
        return billNos;
    }

    public void setBillNos(Map<Object, String> billNos) {
        this.billNos = billNos;
    }

    /** The errors, as one check result per error. */
    public ValidateResultCollection getValidateResult() {
        ValidateResultCollection results = new ValidateResultCollection();
        for (String error : errors) {
            ValidateResult result = new ValidateResult();
            result.getAllErrorInfo().add(new OperateErrorInfo(error));
            results.getValidateErrors().add(result);
        }
        return results;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public String getMessage() {
        return String.join(";", errors);
    }

    public void addError(String error) {
        errors.add(error);
    }
}
