/*
 * Reads a system parameter for an app and organisation, falling back to the global record, and can
 * split a multi-select value into a set.
 */
package kd.tmc.cfm.common.helper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 系统参数：读取已保存的参数记录（tmc_sysparam：app、org、key、value），组织未设置时取全局（org 为 0）的值
 */
public class CfmSysParamHelper {

    /**
     * 参数值，未设置时为 null
     */
    public static String getParameter(String appId, long orgId, String key) {
        // Tries the organisation first, then 0. For example, if organisation 100 has no record but
        // the global one holds "true", the result is "true". With `orgId` 0 the same query runs
        // twice.
        for (long org : new long[]{orgId, 0L}) {
            DynamicObject param = TmcDataServiceHelper.loadSingle("tmc_sysparam", "value", new QFilter[]{
                    new QFilter("app", "=", appId), new QFilter("org", "=", org), new QFilter("key", "=", key)});
            if (param != null) {
                return param.getString("value");
            }
        }
        return null;
    }

    /**
     * 多选下拉参数，值以逗号分隔；未设置时为 null
     */
    public static Set<String> getParameterComboxs(String appId, long orgId, String key) {
        String value = getParameter(appId, orgId, key);
        // Splits on commas without trimming, so "a, b" gives "a" and " b"; an empty string gives
        // null, not an empty set.
        return EmptyUtil.isEmpty(value) ? null : new HashSet<>(Arrays.asList(value.split(",")));
    }
}
