/* Stand-in for the shared treasury library (kd.tmc.fbp): error codes of business exceptions. */
package kd.tmc.fbp.common.errorcode;

public enum TmcErrorCode {
    COMMON
}
