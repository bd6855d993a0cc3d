/*
 * Checks that the resource factory picks its text class by data source name, with an empty name
 * falling back to the cfm texts, and that enum messages are filled with their argument.
 */
package kd.tmc.cfm.common.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class BizResourceFactoryTest {

    @Test
    void textsAreChosenByDataSource() {
        BizResourceFactory factory = new BizResourceFactory();
        AbstractBizResource cfm = factory.getBizResource("cfm");
        AbstractBizResource bond = factory.getBizResource("bond");
        AbstractBizResource ifm = factory.getBizResource("ifm");

        assertInstanceOf(CfmNewBizResource.class, cfm);
        // An empty data source gives the same cfm class as "cfm".
        assertInstanceOf(CfmNewBizResource.class, factory.getBizResource(""));
        assertInstanceOf(CfmBondResource.class, bond);
        assertInstanceOf(IfmBizResource.class, ifm);
        assertEquals("单据状态为已审核、业务状态为已提款或已部分还款的提款单才能进行还款。", cfm.getLoanStatus());
        assertEquals("单据状态为已审核、业务状态为已发行或已部分还款的债券发行才能进行还款。", bond.getLoanStatus());
        // The ifm message is only required to differ from the cfm and bond messages, not to match
        // a fixed text.
        assertNotEquals(cfm.getLoanStatus(), ifm.getLoanStatus());
        assertNotEquals(bond.getLoanStatus(), ifm.getLoanStatus());
    }

    @Test
    void messageIsFilledWithItsArgument() {
        // Push2PayValidator_4 takes one argument, which appears inside its message;
        // Push2PayValidator_2 takes none.
        assertEquals("已存在下游付款处理单据:PAY-001。", CfmCommonResourceEnum.Push2PayValidator_4.loadKDString("PAY-001"));
        assertEquals("未审核单据不允许生成付款单。", CfmCommonResourceEnum.Push2PayValidator_2.loadKDString());
    }
}
