/* Stand-in for the shared treasury library (kd.tmc.fbp): the principal interest is counted on: the balance
   left after repayments, or the loan amount throughout. */
package kd.tmc.fbp.common.enums;

public enum IntPrincipleRuleEnum {
    balance, loanamount
}
