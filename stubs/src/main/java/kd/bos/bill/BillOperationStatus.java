/* Stand-in for the platform (kd.bos): the status a bill form is opened in. */
package kd.bos.bill;

public enum BillOperationStatus {
    ADDNEW, EDIT, VIEW
}
