/*
 * Chooses a message-resource object from a data-source code. The IFM check runs first, then the
 * bond value, and any other code gets CfmNewBizResource.
 */
package kd.tmc.cfm.common.resource;

import kd.tmc.cfm.common.enums.DataSourceEnum;

/**
 * 按数据来源取提示信息资源
 */
public class BizResourceFactory {

    public AbstractBizResource getBizResource(String dataSource) {
        if (DataSourceEnum.isIfm(dataSource)) {
            return new IfmBizResource();
        }
        if (DataSourceEnum.BOND.getValue().equals(dataSource)) {
            return new CfmBondResource();
        }
        return new CfmNewBizResource();
    }
}
