/*
 * Relation types, each with the entity of its related bill; `getEntiy` on `IL` gives "lc_arrival".
 */
package kd.tmc.cfm.common.enums;

/**
 * 合同关联业务类型及其单据实体：进口信用证到单
 */
public enum RelationTypeEnum {
    IL("il", "lc_arrival");

    private final String value;

    private final String entity;

    RelationTypeEnum(String value, String entity) {
        this.value = value;
        this.entity = entity;
    }

    public String getValue() {
        return value;
    }

    public String getEntiy() {
        return entity;
    }
}
