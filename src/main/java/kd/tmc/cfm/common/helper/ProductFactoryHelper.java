/*
 * Reads the SOFR flags from a product factory record. isObserve and isPostposition both call
 * isSofrRate first, so each returns false for a null record or for one whose issofr flag is off,
 * whatever its own field holds.
 */
package kd.tmc.cfm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 融资模型（productfactory）的利率模式
 */
public class ProductFactoryHelper {

    /**
     * 是否 SOFR 利率模式
     */
    public static boolean isSofrRate(DynamicObject productFactory) {
        return productFactory != null && productFactory.getBoolean("issofr");
    }

    /**
     * SOFR 利率是否为观察模式
     */
    public static boolean isObserve(DynamicObject productFactory) {
        return isSofrRate(productFactory) && productFactory.getBoolean("isobserve");
    }

    /**
     * SOFR 利率是否后置
     */
    public static boolean isPostposition(DynamicObject productFactory) {
        return isSofrRate(productFactory) && productFactory.getBoolean("ispostposition");
    }
}
