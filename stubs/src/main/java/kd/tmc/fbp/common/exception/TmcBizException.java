/* Stand-in for the shared treasury library (kd.tmc.fbp): a business exception with an error code; its message
   is the arguments joined. */
package kd.tmc.fbp.common.exception;

import java.util.Arrays;
import java.util.stream.Collectors;

import kd.bos.exception.KDBizException;
import kd.tmc.fbp.common.errorcode.TmcErrorCode;

public class TmcBizException extends KDBizException {

    private final TmcErrorCode errorCode;

    public TmcBizException(TmcErrorCode errorCode, Object[] args) {
        super(Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(";")));
        this.errorCode = errorCode;
    }

    public TmcErrorCode getErrorCode() {
        return errorCode;
    }
}
