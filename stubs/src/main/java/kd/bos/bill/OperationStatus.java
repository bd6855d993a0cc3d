/* Stand-in for the platform (kd.bos): the status a bill form opens in. */
package kd.bos.bill;

public enum OperationStatus {
    ADDNEW, EDIT, VIEW
}
