/*
 * Supplies the text of business messages for one concrete resource set, by overriding the getters
 * that AbstractBizResource declares. Each getter calls ResManager.loadKDString with a default
 * text, a fixed key and the project "tmc-cfm-common", and returns that result directly. The class
 * holds no fields, so it keeps no state between calls and every call makes a fresh lookup. Some
 * texts contain java.util.Formatter placeholders (%s, %S, or positional %1$s to %4$s), so the
 * value returned is a pattern rather than finished text, and nothing in this class supplies values
 * for it. The keys use several prefixes (IfmBizResource_, CfmNewBizResource_, CimBizResource_,
 * AbstractBizResource_, CfmBondResource_), and the key alone decides which resource entry is read.
 */
package kd.tmc.cfm.common.resource;

import kd.bos.dataentity.resource.ResManager;

public class IfmBizResource extends AbstractBizResource
{

    /**
     * An explicit no-argument constructor that does nothing beyond the implicit super() call, so
     * creating an instance runs only AbstractBizResource's own initialisation.
     */
    public IfmBizResource()
    {
    }

    /**
     * Shows the call used by every getter. The first argument is the default text, the second is
     * the resource key, the third is the project, and new Object[0] passes an empty argument
     * array. Nothing is passed in for substitution.
     */
    @Override
    public String getLbDrawamountCheckNull()
    {
        return ResManager.loadKDString("\u8BF7\u586B\u5199\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_01", "tmc-cfm-common", new Object[0]);
    }

    /**
     * The default text holds a literal digit and a comma but no '%', so it has no format
     * specifier. A caller needs to supply no values, and formatting it with zero arguments would
     * leave it unchanged.
     */
    @Override
    public String getCbNotDrawamount()
    {
        return ResManager.loadKDString("\u5408\u540C\u672A\u653E\u6B3E\u91D1\u989D\u4E3A0,\u4E0D\u80FD\u653E\u6B3E\u3002", "IfmBizResource_02", "tmc-cfm-common", new Object[0]);
    }

    /**
     * Key numbers do not run in order across the class. _01 to _03 are followed by _309 and _310,
     * so the key for a new entry cannot be worked out from the getter next to it.
     */
    @Override
    public String getLbDrawamountChecksum()
    {
        return ResManager.loadKDString("\u5408\u540C\u4E0B\u6240\u6709\u653E\u6B3E\u7684\u91D1\u989D\u5408\u8BA1\u4E0D\u80FD\u8D85\u8FC7\u5408\u540C\u7684\u501F\u6B3E\u91D1\u989D\u3002", "IfmBizResource_03", "tmc-cfm-common", new Object[0]);
    }

    /**
     * IfmBizResource_309 and CfmNewBizResource_309, used by getLbCurrencyNotNull, are different
     * keys. The lookup takes the whole key string, so sharing the number causes no clash. The same
     * holds for _310, which pairs with getValidContractIsNotNull.
     */
    @Override
    public String getLbLessThanNotDrawAmountCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u91D1\u989D\u4E0D\u80FD\u8D85\u8FC7\u5408\u540C\u7684\u53EF\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_309", "tmc-cfm-common", new Object[0]);
    }

    @Override
    public String getLbOngoingBillCheck()
    {
        return ResManager.loadKDString("\u5B58\u5728\u5904\u7406\u4E2D\u7684\u63D0\u6B3E\u5355\uFF0C\u8BF7\u5904\u7406\u5B8C\u6BD5\u540E\u518D\u64CD\u4F5C\u3002", "IfmBizResource_310", "tmc-cfm-common", new Object[0]);
    }

    /**
     * The key here is CfmNewBizResource_04 while the getters around it use IfmBizResource_. The
     * text has two positional placeholders. If formatted with the values "A" and "B", A goes into
     * the square brackets at %1$s and B goes at %2$s, whatever order the two appear in within the
     * text.
     */
    @Override
    public String getEbContractExtended()
    {
        return ResManager.loadKDString("\u501F\u6B3E\u5408\u540C\u5355[%1$s]\u5B58\u5728%2$s\u7684\u5C55\u671F\u5355,\u4E0D\u80FD\u5C55\u671F\u3002", "CfmNewBizResource_04", "tmc-cfm-common", new Object[0]);
    }

    /**
     * The text has one %s inside literal square brackets. If it is formatted with "X", the result
     * contains [X]. Extra arguments are ignored by Formatter, and a missing one raises
     * MissingFormatArgumentException.
     */
    @Override
    public String getEbConfirmSumbit()
    {
        return ResManager.loadKDString("\u5F53\u524D\u5408\u540C\u4E0B\u6709\u5F85\u5BA1\u6838\u7684\u653E\u6B3E\u5355[%s]\u672A\u5904\u7406\uFF0C\u662F\u5426\u4ECD\u7EE7\u7EED\u5F53\u524D\u7684\u5C55\u671F\u64CD\u4F5C\uFF1F", "IfmBizResource_05", "tmc-cfm-common", new Object[0]);
    }

    /**
     * Overrides a superclass method even though the name lacks the get prefix. It reads a
     * CimBizResource_ key, and its default text has no placeholder.
     */
    @Override
    public String exrRateAdjustDateRangeCtl()
    {
        return ResManager.loadKDString("\u9996\u6B21\u5C55\u671F\u5229\u7387\u8C03\u6574\u65E5\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u8BE5\u7B14\u653E\u6B3E\u7684\u5230\u671F\u65E5\u671F\uFF0C\u5C0F\u4E8E\u5C55\u671F\u540E\u5230\u671F\u65E5\u671F\u3002", "CimBizResource_07", "tmc-cfm-common", new Object[0]);
    }

    /**
     * First of four getters, keys IfmBizResource_08 to _11, whose texts each take one bracketed
     * %s. Each of them needs exactly one value before the text is complete.
     */
    @Override
    public String getEbEntryExisunaudit()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u5C55\u671F\u5206\u5F55\u4E2D\u653E\u6B3E\u5355[%s]\u5DF2\u7ECF\u53CD\u5BA1\u6838,\u4E0D\u80FD\u5C55\u671F\u3002", "IfmBizResource_08", "tmc-cfm-common", new Object[0]);
    }

    @Override
    public String getEbEntryExisunconfirm()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u5C55\u671F\u5206\u5F55\u4E2D\u653E\u6B3E\u5355[%s]\u5DF2\u7ECF\u53D6\u6D88\u786E\u8BA4,\u4E0D\u80FD\u5C55\u671F\u3002", "IfmBizResource_09", "tmc-cfm-common", new Object[0]);
    }

    @Override
    public String getEbEntryExisclosed()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u5C55\u671F\u5206\u5F55\u4E2D\u653E\u6B3E\u5355[%s]\u5DF2\u7ED3\u6E05,\u4E0D\u80FD\u5C55\u671F\u3002", "IfmBizResource_10", "tmc-cfm-common", new Object[0]);
    }

    /**
     * Shares the single-placeholder shape of the three getters above it under key _11.
     * getEbEntryUnConfirmUse further down starts with the same escaped text but ends differently,
     * so a change to the common part has to be made in both.
     */
    @Override
    public String getEbEntryUnauditUse()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u5C55\u671F\u5206\u5F55\u4E2D\u653E\u6B3E\u5355[%s]\u5DF2\u6267\u884C\uFF0C\u4E0D\u80FD\u53CD\u5BA1\u6838\u3002", "IfmBizResource_11", "tmc-cfm-common", new Object[0]);
    }

    /**
     * Takes one bracketed %s like the getters above it. getEbUnConfirmRepayPlandate differs from
     * this text only in its first few escaped characters, so the two change together.
     */
    @Override
    public String getEbUnauditRepayPlandate()
    {
        return ResManager.loadKDString("\u53CD\u5BA1\u6838\u5931\u8D25\u3002\u8BF7\u5148\u8C03\u6574\u653E\u6B3E\u5355[%s]\u7684\u8FD8\u6B3E\u8BA1\u5212,\u786E\u4FDD\u8FD8\u6B3E\u8BA1\u5212\u7684\u9884\u8BA1\u8FD8\u6B3E\u65E5\u671F\u5C0F\u4E8E\u7B49\u4E8E\u653E\u6B3E\u7684\u5230\u671F\u65E5\u671F\u3002", "IfmBizResource_12", "tmc-cfm-common", new Object[0]);
    }
 
    @Override
    public String  getLbDrawamountZeroChecksum(){
    	  return ResManager.loadKDString("放款金额不允许为0。", "IfmBizResource_13", "tmc-cfm-common", new Object[0]);
    }
    
    /**
     * Uses key IfmBizResource_14 with no placeholder. It sits outside the run of _312 to _332 keys
     * that follows.
     */
    @Override
    public String getInbEndLoanNotNull()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_14", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Opens a run of keys IfmBizResource_312 to _332. Each text in the run takes exactly one %s,
     * except getInbExrepaymentdateNotnull, getInbExdrawamountNotnull, getInbExrepaymentdateCheck
     * and getInbExrepaymentdateMax, which use positional placeholders instead.
     */
    @Override
    public String getInbReceivedateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5230\u8D26\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_312", "tmc-cfm-common", new Object[0]);
    }
    
    @Override
    public String getInbExpiredateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5230\u671F\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_313", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getInbStartdateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u8D77\u606F\u65E5\u671F\u4E0D\u80FD\u65E9\u4E8E\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_314", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Java names are case-sensitive, so this getter and getInbcreditamountCheck just below are
     * separate methods with separate keys, _315 and _316. They differ only in the case of one
     * letter, so a call site must spell the name exactly.
     */
    @Override
    public String getInbCreditamountCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5B9E\u9645\u5360\u7528\u6388\u4FE1\u91D1\u989D\u5FC5\u987B\u5C0F\u4E8E\u7B49\u4E8E\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_315", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _316, one %s. The text also contains a literal digit that is not a format specifier.
     */
    @Override
    public String getInbcreditamountCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5B9E\u9645\u5360\u7528\u6388\u4FE1\u91D1\u989D\u5927\u4E8E0\uFF0C\u8BF7\u6307\u5B9A\u5360\u7528\u7684\u6388\u4FE1\u989D\u5EA6\u3002", "IfmBizResource_316", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getInbRepayamountCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5DF2\u8FD8\u672C\u91D1\u5FC5\u987B\u5C0F\u4E8E\u7B49\u4E8E\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_317", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _318, one %s. It forms a pair with getInbRepayadateCheck (_319), and the two messages
     * are keyed separately.
     */
    @Override
    public String getInbRepayadateNotNull()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5DF2\u8FD8\u672C\u91D1\u5927\u4E8E0,\u8FD8\u6B3E\u65E5\u671F\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_318", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getInbRepayadateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u8FD8\u6B3E\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_319", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _320, one %s. Like the getter above, it has a matching Check getter next to it (_321).
     */
    @Override
    public String getInbEndinstdateNotNull()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5DF2\u4ED8\u5229\u606F\u5927\u4E8E0,\u4E0A\u6B21\u7ED3\u606F\u65E5\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_320", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getInbEndinstdateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u4E0A\u6B21\u7ED3\u606F\u65E5\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_321", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Keys _322 and _323, used by this getter and the next one, are separate entries whose default
     * texts share their opening.
     */
    @Override
    public String getInbEndpreinstdateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u4E0A\u6B21\u9884\u63D0\u7ED3\u606F\u65E5\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u4E0A\u6B21\u7ED3\u606F\u65E5\u3002", "IfmBizResource_322", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getInbEndpreinstdateLdcheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u4E0A\u6B21\u9884\u63D0\u7ED3\u606F\u65E5\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_323", "tmc-cfm-common", new Object[0]);
    }
     
    /**
     * Keys _324 and _325 form another NotNull and Check pair, each taking one %s.
     */
    @Override
    public String getInbLoanexpiredateNotnull()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5C55\u671F\u540E\u5230\u671F\u65E5\u671F\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_324", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getInbLoanexpiredateCheck()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4FE1\u606F,\u7B2C%s\u884C\u5C55\u671F\u540E\u5230\u671F\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u5230\u671F\u65E5\u671F\u3002", "IfmBizResource_325", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _326 takes one %s. It is the last single-placeholder text before the positional ones.
     */
    @Override
    public String getInbRepaysubentryNotnull()
    {
        return ResManager.loadKDString("\u8BF7\u586B\u5199\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%s\u884C\u201C\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u201D\u3002", "IfmBizResource_326", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Needs two values. %1$s takes the first argument and %2$s the second, so formatting with "3"
     * and "1" puts 3 in the first slot and 1 in the second.
     */
    @Override
    public String getInbExrepaymentdateNotnull()
    {
        return ResManager.loadKDString("\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%1$s\u884C,\u201C\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u201D\u7B2C%2$s\u884C\u9884\u8BA1\u6536\u56DE\u65E5\u671F\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_327", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Uses the same two-placeholder layout as getInbExrepaymentdateNotnull, under key _328. The
     * argument order must match that getter's.
     */
    @Override
    public String getInbExdrawamountNotnull()
    {
        return ResManager.loadKDString("\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%1$s\u884C,\u201C\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u201D\u7B2C%2$s\u884C\u9884\u8BA1\u6536\u56DE\u672C\u91D1\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_328", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The text has four positional placeholders, %1$s to %4$s, in ascending order. A caller
     * formatting it must pass four values. With only three, Formatter throws
     * MissingFormatArgumentException when it reaches %4$s.
     */
    @Override
    public String getInbExrepaymentdateCheck()
    {
        return ResManager.loadKDString("\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%1$s\u884C,\u201C\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u201D\u7B2C%2$s\u884C\u9884\u8BA1\u6536\u56DE\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u653E\u6B3E\u65E5\u671F%3$s,\u5C0F\u4E8E\u7B49\u4E8E\u5230\u671F\u65E5\u671F%4$s\u3002", "IfmBizResource_329", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Needs three values, %1$s to %3$s. The third one is placed near the end of the text.
     */
    @Override
    public String getInbExrepaymentdateMax()
    {
        return ResManager.loadKDString("\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%1$s\u884C,\u201C\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u201D\u7B2C%2$s\u884C\u9884\u8BA1\u6536\u56DE\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u4E0A\u4E00\u884C\u9884\u8BA1\u6536\u56DE\u65E5\u671F%3$s\u3002", "IfmBizResource_330", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Returns to a single plain %s, under key _331.
     */
    @Override
    public String getInbExdrawamountCheck()
    {
        return ResManager.loadKDString("\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%s\u884C,\u201C\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u201D\u9884\u8BA1\u6536\u56DE\u672C\u91D1\u5408\u8BA1\u5FC5\u987B\u7B49\u4E8E\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_331", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _332 ends the run of _312 to _332 keys. It takes one %s.
     */
    @Override
    public String getInbLoadacctbankCheck()
    {
        return ResManager.loadKDString("\u201C\u653E\u6B3E\u4FE1\u606F\u201D\u7B2C%s\u884C\u653E\u6B3E\u94F6\u884C\u8D26\u53F7\u4E0D\u5305\u542B\u501F\u6B3E\u5E01\u522B\u3002", "IfmBizResource_332", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key numbering drops back to two digits, _36, and this text has no placeholder.
     */
    @Override
    public String getLbExdrawamountCheck()
    {
        return ResManager.loadKDString("\u9884\u8BA1\u8FD8\u672C\u91D1\u91D1\u989D\u5408\u8BA1\u5FC5\u987B\u7B49\u4E8E\u5F53\u524D\u653E\u6B3E\u7684\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_36", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The _37 and _39 texts, used here and by getLbLoanbillPushInterestBillError, match except for
     * their last few escaped characters. The _38 and _40 pair below follows the same pattern.
     */
    @Override
    public String getLbPushrepaymentbillError()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4E1A\u52A1\u72B6\u6001\u4E3A\u653E\u6B3E\u4E2D/\u5DF2\u7ED3\u6E05\u7684\u653E\u6B3E\u5355\u4E0D\u80FD\u8FDB\u884C\u8FD8\u6B3E\u3002", "IfmBizResource_37", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _38 has no placeholder. Its text differs from the _40 text of getLbPushInterestBillError
     * only at the end.
     */
    @Override
    public String getLbLoanbillPushRepaymentbillError()
    {
        return ResManager.loadKDString("\u5DF2\u5BA1\u6279\u72B6\u6001\u7684\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u8FD8\u6B3E\u3002", "IfmBizResource_38", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbLoanbillPushInterestBillError()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4E1A\u52A1\u72B6\u6001\u4E3A\u653E\u6B3E\u4E2D/\u5DF2\u7ED3\u6E05\u7684\u653E\u6B3E\u5355\u4E0D\u80FD\u8FDB\u884C\u4ED8\u606F\u3002", "IfmBizResource_39", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbPushInterestBillError()
    {
        return ResManager.loadKDString("\u5DF2\u5BA1\u6279\u72B6\u6001\u7684\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u4ED8\u606F\u3002", "IfmBizResource_40", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The underscore in the name is part of the overridden signature. The key comes from the
     * CfmNewBizResource_ set, unlike the IfmBizResource_311 key used by the next getter.
     */
    @Override
    public String getLbRepaymentplan_CheckError()
    {
        return ResManager.loadKDString("\u8BF7\u53CA\u65F6\u7EF4\u62A4\u8FD8\u6B3E\u8BA1\u5212\u3002", "CfmNewBizResource_42", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbRepaymentplan_OpError()
    {
        return ResManager.loadKDString("\u8BE5\u8FD8\u6B3E\u65B9\u5F0F\u4E0D\u80FD\u7EF4\u62A4\u6536\u56DE/\u7ED3\u606F\u8BA1\u5212\u3002", "IfmBizResource_311", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Keys IfmBizResource_43 to _49, used here and by the getters down to getLbSubmitRpDateError,
     * all return texts without placeholders.
     */
    @Override
    public String getLbInterestcalCheck()
    {
        return ResManager.loadKDString("\u5229\u606F\u6D4B\u7B97\u6570\u636E\u6709\u53D8\u5316\uFF0C\u8BF7\u5728\u653E\u6B3E\u5355\u4E0A\u8FDB\u884C\u5237\u65B0\u540E\u67E5\u770B\u3002", "IfmBizResource_43", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbSunauditContractInit()
    {
        return ResManager.loadKDString("\u521D\u59CB\u5316\u653E\u6B3E\u5355\u4E0D\u80FD\u53CD\u5BA1\u6838\u3002", "IfmBizResource_44", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getCbUnauditLoanDrawType()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u4E1A\u52A1\u72B6\u6001\u5FC5\u987B\u4E3A\u5DF2\u653E\u6B3E\u624D\u80FD\u53CD\u5BA1\u6838\u3002", "IfmBizResource_45", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _46 has no placeholder. Together with _47 and _48 in the next two getters, it forms
     * three separate entries, so each can be translated on its own.
     */
    @Override
    public String getLbSaveConfirm()
    {
        return ResManager.loadKDString("\u662F\u5426\u9700\u8981\u6839\u636E\u5F53\u524D\u653E\u6B3E\u4FE1\u606F\u81EA\u52A8\u66F4\u65B0\u8FD8\u6B3E\u8BA1\u5212\uFF1F", "IfmBizResource_46", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbSaveSucc()
    {
        return ResManager.loadKDString("\u4FDD\u5B58\u6210\u529F\uFF0C\u5DF2\u81EA\u52A8\u751F\u6210\u8FD8\u6B3E\u8BA1\u5212\u3002", "IfmBizResource_47", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbSaveTips()
    {
        return ResManager.loadKDString("\u4FDD\u5B58\u6210\u529F\uFF0C\u4F46\u5F53\u524D\u8FD8\u6B3E\u8BA1\u5212\u4E0E\u653E\u6B3E\u4FE1\u606F\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u53CA\u65F6\u4FEE\u6539\u3002", "IfmBizResource_48", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _49 closes that run of placeholder-free IfmBizResource_ texts.
     */
    @Override
    public String getLbSubmitRpDateError()
    {
        return ResManager.loadKDString("\u63D0\u4EA4\u5931\u8D25\uFF0C\u8FD8\u6B3E\u8BA1\u5212\u7684\u9884\u8BA1\u8FD8\u6B3E\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u653E\u6B3E\u65E5\u671F\uFF0C\u5C0F\u4E8E\u7B49\u4E8E\u653E\u6B3E\u7684\u5230\u671F\u65E5\u671F\u3002", "IfmBizResource_49", "tmc-cfm-common", new Object[0]);
    }
   
    public String getIbCurrencyNotNulL()
    {
        return ResManager.loadKDString("\u501F\u6B3E\u5E01\u522B\u4E0D\u80FD\u4E3A\u7A7A\u3002", "CfmNewBizResource_50", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Opens a run of CfmNewBizResource_51 to _56, covering this getter and the five below it, none
     * of which has a placeholder.
     */
    @Override
    public String getIbUnauditValidatorError()
    {
        return ResManager.loadKDString("\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B\u7684\u4ED8\u606F\u5355\u636E\u9700\u5728\u8FD8\u6B3E\u5217\u8868\u8FDB\u884C\u53CD\u5BA1\u6838\u3002", "CfmNewBizResource_51", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbUnauditChecklast()
    {
        return ResManager.loadKDString("\u4E0D\u662F\u6700\u540E\u4E00\u7B14\u4ED8\u606F\u5355\u4E0D\u5141\u8BB8\u53CD\u5BA1\u6838\u3002", "CfmNewBizResource_52", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The _53, _55 and _56 texts, and _61 in getIbConfirmVALIDATORError, share the same opening
     * and differ only in their final escaped characters.
     */
    @Override
    public String getIbUnConfirmValidatorError()
    {
        return ResManager.loadKDString("\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B\u7684\u4ED8\u606F\u5355\u636E\u6B64\u5904\u4E0D\u5141\u8BB8\u53D6\u6D88\u786E\u8BA4\u3002", "CfmNewBizResource_53", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbUnConfirmChecklast()
    {
        return ResManager.loadKDString("\u4E0D\u662F\u6700\u540E\u4E00\u7B14\u4ED8\u606F\u5355\u4E0D\u5141\u8BB8\u53D6\u6D88\u786E\u8BA4\u3002", "CfmNewBizResource_54", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbUnsumbitValidatorError()
    {
        return ResManager.loadKDString("\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B\u7684\u4ED8\u606F\u5355\u636E\u6B64\u5904\u4E0D\u5141\u8BB8\u64A4\u9500\u3002", "CfmNewBizResource_55", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbAuditVALIDATORError()
    {
        return ResManager.loadKDString("\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B\u7684\u4ED8\u606F\u5355\u636E\u6B64\u5904\u4E0D\u5141\u8BB8\u5BA1\u6838\u3002", "CfmNewBizResource_56", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key IfmBizResource_304 has no placeholder. It is keyed apart from the _58 and _59 pair that
     * follows.
     */
    @Override
    public String getPbRepeatloanbillSumbit()
    {
        return ResManager.loadKDString("\u540C\u4E00\u653E\u6B3E\u5355\u4E0B\u7684\u5229\u606F/\u5229\u606F\u9884\u63D0\u5355\u4E0D\u5141\u8BB8\u6279\u91CF\u63D0\u4EA4\u3002", "IfmBizResource_304", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key IfmBizResource_58. getPIbSubmitOnlyoneValidator uses CfmNewBizResource_58, a separate
     * entry whose text differs from this one in the middle.
     */
    @Override
    public String getIbSubmitOnlyoneValidator()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E\u5355\u5B58\u5728\u6D41\u7A0B\u4E2D\u7684\u4ED8\u606F/\u6536\u606F\u8BB0\u5F55\uFF0C\u8BF7\u5148\u5904\u7406\u3002", "IfmBizResource_58", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key IfmBizResource_59 matches the number of CfmNewBizResource_59 in
     * getPIbSubmitHavesaveValidator. The two are still separate entries, and neither text has a
     * placeholder.
     */
    @Override
    public String getIbSubmitHavesaveValidator()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E\u5355\u5B58\u5728\u5176\u5B83\u6682\u5B58\u72B6\u6001\u7684\u4ED8\u606F/\u6536\u606F\u8BB0\u5F55\uFF0C\u662F\u5426\u7EE7\u7EED\u63D0\u4EA4\u5F53\u524D\u4ED8\u606F\u5355\uFF1F", "IfmBizResource_59", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Switches back to the CfmNewBizResource_ prefix with key _60, straight after the
     * IfmBizResource_59 key above.
     */
    @Override
    public String getIbSUmbitThisdatedifflastValidator()
    {
        return ResManager.loadKDString("\u4ED8\u606F\u5355\u8D77\u606F\u65E5\u53D1\u751F\u4E86\u53D8\u5316\uFF0C\u8BF7\u5728\u5355\u636E\u9875\u9762\u786E\u8BA4\u540E\u63D0\u4EA4\u3002", "CfmNewBizResource_60", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbConfirmVALIDATORError()
    {
        return ResManager.loadKDString("\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B\u7684\u4ED8\u606F\u5355\u636E\u6B64\u5904\u4E0D\u5141\u8BB8\u786E\u8BA4\u3002", "CfmNewBizResource_61", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key IfmBizResource_62 holds one of the longest default texts in the class. It still has no
     * placeholder and is returned as is.
     */
    @Override
    public String getIbExistNotauditPreinterest()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E/\u653E\u6B3E\u5B58\u5728\u6682\u5B58/\u5DF2\u63D0\u4EA4\u7684\u5229\u606F\u9884\u63D0\u5355\uFF0C\u8BF7\u8054\u7CFB\u76F8\u5173\u4EBA\u5458\u8FDB\u884C\u5904\u7406\uFF0C\u4EE5\u786E\u4FDD\u51B2\u9500\u5E94\u4ED8\u5229\u606F\u7684\u51C6\u786E\u6027\u3002", "IfmBizResource_62", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbMustChooseloanno()
    {
        return ResManager.loadKDString("\u8BF7\u5148\u9009\u62E9\u4E00\u4E2A\u653E\u6B3E\u5355\u7F16\u53F7\u3002", "IfmBizResource_63", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Uses the three-digit key CfmNewBizResource_305, while the getters around it use two-digit
     * keys.
     */
    @Override
    public String getIbMustChooseBizDate()
    {
        return ResManager.loadKDString("\u4ED8\u606F\u65E5\u4E0D\u80FD\u4E3A\u7A7A\u3002", "CfmNewBizResource_305", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbSavePaydateecompValidator()
    {
        return ResManager.loadKDString("\u4ED8\u606F\u65E5\u5FC5\u987B\u5927\u4E8E\u5F53\u524D\u5355\u636E\u7684\u653E\u6B3E\u65E5\u671F\u3002", "CfmNewBizResource_64", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Keys IfmBizResource_65 and _66, here and in the next getter, are placeholder-free.
     */
    @Override
    public String getRbRepaydateMin()
    {
        return ResManager.loadKDString("\u6536\u56DE\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u5F53\u524D\u653E\u6B3E\u7684\u653E\u6B3E\u65E5\u671F\u3002", "IfmBizResource_65", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getRbAmountMore()
    {
        return ResManager.loadKDString("\u6536\u56DE\u672C\u91D1\u91D1\u989D\u4E0D\u80FD\u5927\u4E8E\u653E\u6B3E\u5355\u672A\u8FD8\u672C\u91D1\uFF0C\u8BF7\u4FEE\u6539\u6536\u56DE\u672C\u91D1\u91D1\u989D\u3002", "IfmBizResource_66", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getRbLastPayinterest()
    {
        return ResManager.loadKDString("\u6700\u540E\u4E00\u7B14\u8FD8\u672C\u5FC5\u987B\u4ED8\u606F,\u8BF7\u9009\u62E9\u8FD8\u672C\u4ED8\u606F\u3002", "CfmNewBizResource_67", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The %s comes just before the final escaped character with no separator, so a value such as
     * "X" is placed directly against the text before it.
     */
    @Override
    public String getRbEndinstdateMin()
    {
        return ResManager.loadKDString("\u8FD8\u6B3E\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u5F53\u524D\u653E\u6B3E\u7684\u4E0A\u4E00\u7ED3\u606F\u65E5%s\u3002", "IfmBizResource_68", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key IfmBizResource_340 has no placeholder. It is not the same entry as getRbEndinstdateMin
     * above, even though the names are alike.
     */
    @Override
    public String getRbEndinstdateMinNew()
    {
        return ResManager.loadKDString("\u8FD8\u6B3E\u65E5\u671F\u4E4B\u540E\u5B58\u5728\u7ED3\u606F\u5355\uFF0C\u4E0D\u5141\u8BB8\u53CD\u5BA1\u6838\u3002", "IfmBizResource_340", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _69 takes one %s, placed at the end of the text the same way as in getRbEndinstdateMin.
     */
    @Override
    public String getRbPayinterestDateMin()
    {
        return ResManager.loadKDString("\u8FD8\u6B3E\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u5F53\u524D\u653E\u6B3E\u7684\u4E0A\u4E00\u4ED8\u606F\u65E5%s\u3002", "IfmBizResource_69", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The text contains a literal digit that is not a format specifier, so it needs no values.
     */
    @Override
    public String getRbActinterestError()
    {
        return ResManager.loadKDString("\u8FD8\u672C\u4ED8\u606F\u7684\u5B9E\u4ED8\u5229\u606F\u91D1\u989D\u5FC5\u987B\u5927\u4E8E0\u3002", "CfmNewBizResource_70", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getRbExistSumbit()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E\u5355\u4E0B\u5B58\u5728\u6D41\u7A0B\u4E2D\u7684\u8FD8\u6B3E/\u672C\u91D1\u6536\u56DE\u8BB0\u5F55\u672A\u5904\u7406\uFF0C\u4E0D\u80FD\u63D0\u4EA4\u3002", "IfmBizResource_71", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbMUstinputActamt()
    {
        return ResManager.loadKDString("\u4ED8\u606F\u5355\u4E2D\u7684\u5B9E\u4ED8\u5229\u606F\u5FC5\u987B\u5927\u4E8E0\u3002", "CfmNewBizResource_72", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * An ASCII colon comes right before the %s, so formatting with "X" produces ":X" with no
     * space.
     */
    @Override
    public String getIbSaveBizdatecompValidator()
    {
        return ResManager.loadKDString("\u4ED8\u606F\u5355\u7684\u4ED8\u606F\u65E5\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E\u4E0A\u4E00\u6B21\u4ED8\u606F\u65E5:%s\u3002", "CfmNewBizResource_73", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * CfmNewBizResource_74 to _77, used here and by the next three getters, are texts without
     * placeholders.
     */
    @Override
    public String getIbStartinstDateHaschange()
    {
        return ResManager.loadKDString("\u4ED8\u606F\u5355\u7684\u8D77\u606F\u65E5\u5DF2\u7ECF\u53D1\u751F\u4E86\u53D8\u5316\uFF0C\u8BF7\u786E\u8BA4\u4ED8\u606F\u65E5\u5E76\u91CD\u65B0\u8BA1\u7B97\u3002", "CfmNewBizResource_74", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbIsnotrepaymentstyle()
    {
        return ResManager.loadKDString("\u8BE5\u4ED8\u606F\u5355\u4E0D\u662F\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B,\u4E0D\u80FD\u8054\u67E5\u8FD8\u6B3E\u5355\u3002", "CfmNewBizResource_75", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbThoesnotrepaymentStyle()
    {
        return ResManager.loadKDString("\u6CA1\u6709\u8FD8\u672C\u4ED8\u606F\u7C7B\u578B\u7684\u4ED8\u606F\u5355,\u4E0D\u80FD\u8054\u67E5\u8FD8\u6B3E\u5355\u3002", "CfmNewBizResource_76", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getIbUnauditContractinit()
    {
        return ResManager.loadKDString("\u521D\u59CB\u5316\u4ED8\u606F\u5355\u4E0D\u80FD\u53CD\u5BA1\u6838\u3002", "CfmNewBizResource_77", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Keys _78, _79 and CimBizResource_113, used here and by the next two getters, each come from
     * a different prefix set, and none of their texts has a placeholder.
     */
    @Override
    public String getRbLoanbillNotNull()
    {
        return ResManager.loadKDString("\u8BF7\u9009\u62E9\u653E\u6B3E\u5355\u3002", "IfmBizResource_78", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getRbRepayamountNotNull()
    {
        return ResManager.loadKDString("\u8BF7\u586B\u5199\u8FD8\u672C\u91D1\u91D1\u989D\u3002", "CfmNewBizResource_79", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getRbRepayDateNotNull()
    {
        return ResManager.loadKDString("\u6536\u56DE\u65E5\u671F\u4E0D\u80FD\u4E3A\u7A7A\u3002", "CimBizResource_113", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key IfmBizResource_333 has no placeholder and is keyed on its own.
     */
    @Override
    public String getRbRepaydateCompPlan()
    {
        return ResManager.loadKDString("\u63D0\u4EA4\u6210\u529F\u3002\u5B9E\u9645\u8FD8\u6B3E\u4E0E\u672C\u91D1\u6536\u56DE\u8BA1\u5212\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u53CA\u65F6\u66F4\u65B0\u672C\u91D1\u6536\u56DE\u8BA1\u5212\uFF0C\u4EE5\u4FBF\u7CFB\u7EDF\u8FDB\u884C\u51C6\u786E\u9884\u8B66\u3002", "IfmBizResource_333", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * One bracketed %s under key _81. Its opening matches getEbEntryUnauditUse.
     */
    @Override
    public String getEbEntryUnConfirmUse()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u5C55\u671F\u5206\u5F55\u4E2D\u653E\u6B3E\u5355[%s]\u5DF2\u6267\u884C\uFF0C\u4E0D\u80FD\u53D6\u6D88\u786E\u8BA4\u3002", "IfmBizResource_81", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * One bracketed %s under key _82. Apart from its first few escaped characters, the text
     * matches getEbUnauditRepayPlandate.
     */
    @Override
    public String getEbUnConfirmRepayPlandate()
    {
        return ResManager.loadKDString("\u53D6\u6D88\u786E\u8BA4\u5931\u8D25\u3002\u8BF7\u5148\u8C03\u6574\u653E\u6B3E\u5355[%s]\u7684\u8FD8\u6B3E\u8BA1\u5212,\u786E\u4FDD\u8FD8\u6B3E\u8BA1\u5212\u7684\u9884\u8BA1\u8FD8\u6B3E\u65E5\u671F\u5C0F\u4E8E\u7B49\u4E8E\u653E\u6B3E\u7684\u5230\u671F\u65E5\u671F\u3002", "IfmBizResource_82", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Keys _83 and _84, here and in the next getter, are placeholder-free.
     */
    @Override
    public String getEbSubmitSuccess()
    {
        return ResManager.loadKDString("\u5C55\u671F\u540E\uFF0C\u8BF7\u624B\u5DE5\u8C03\u6574\u76F8\u5173\u653E\u6B3E\u7684\u8FD8\u6B3E\u8BA1\u5212\u3002", "IfmBizResource_83", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLbSubmitRpAmtError()
    {
        return ResManager.loadKDString("\u63D0\u4EA4\u5931\u8D25\uFF0C\u8FD8\u6B3E\u8BA1\u5212\u7684\u9884\u8BA1\u8FD8\u672C\u91D1\u5408\u8BA1\u5FC5\u987B\u7B49\u4E8E\u5F53\u524D\u653E\u6B3E\u7684\u653E\u6B3E\u91D1\u989D\u3002", "IfmBizResource_84", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _306 has no placeholder.
     */
    @Override
    public String getAdjustOpVolidError()
    {
        return ResManager.loadKDString("\u975E\u5DF2\u7ED3\u6E05\u7684\u653E\u6B3E\u8BB0\u5F55\uFF0C\u624D\u80FD\u8FDB\u884C\u5229\u7387\u91CD\u7F6E\u64CD\u4F5C\u3002", "IfmBizResource_306", "tmc-cfm-common", new Object[0]);
    }
   
    public String getRateAdjustVolidError()
    {
        return ResManager.loadKDString("\u5F53\u5408\u540C\u5229\u7387\u7C7B\u578B\u4E3A\u56FA\u5B9A\u5229\u7387\u65F6\uFF0C\u53EA\u6709\u878D\u8D44\u6A21\u578B\u7684\u56FA\u5B9A\u5229\u7387\u53EF\u8C03\u6574\uFF0C\u624D\u80FD\u8FDB\u884C\u6B64\u64CD\u4F5C\u3002", "IfmBizResource_334", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _308 has no placeholder.
     */
    @Override
    public String getCbOnlyOnceLoan()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u65B9\u5F0F\u4E3A\u4E00\u6B21\u6027,\u4E0D\u80FD\u591A\u6B21\u653E\u6B3E\u3002", "IfmBizResource_308", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The default text ends with a space after the last escaped character. That space is part of
     * the returned value whenever this default is used.
     */
    @Override
    public String getLbCurrencyNotNull()
    {
        return ResManager.loadKDString("\u501F\u6B3E\u5E01\u522B\u4E0D\u80FD\u4E3A\u7A7A\u3002 ", "CfmNewBizResource_309", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Like getLbCurrencyNotNull, the default text ends with a trailing space and uses a
     * CfmNewBizResource_ three-digit key.
     */
    @Override
    public String getValidContractIsNotNull()
    {
        return ResManager.loadKDString("\u5408\u540C\u5355\u636E\u7F16\u7801\u4E0D\u80FD\u4E3A\u7A7A\u3002 ", "CfmNewBizResource_310", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Also ends with a trailing space in its default text. It uses key CfmNewBizResource_311.
     */
    @Override
    public String getLoanRateNotNull()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u5229\u7387\uFF08%\uFF09\u4E0D\u80FD\u4E3A\u7A7A\u3002 ", "CfmNewBizResource_311", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * One bracketed %s under CfmNewBizResource_88. The value goes into the brackets, so "X"
     * produces [X].
     */
    @Override
    public String getRepaydateCompare()
    {
        return ResManager.loadKDString("\u8FD8\u6B3E\u65E5\u671F\u5FC5\u987B\u5927\u4E8E\u6216\u7B49\u4E8E\u4E0A\u4E00\u6B21\u7684\u8FD8\u6B3E\u65E5\u671F[%s]\u3002", "CfmNewBizResource_88", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * CfmNewBizResource_312 and _313, here and in the next getter, are separate from
     * IfmBizResource_312 and _313 in the getInb getters, because the prefixes differ.
     */
    @Override
    public String getStartDateAfterEndDate()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u65E5\u671F\u4E0D\u80FD\u5927\u4E8E\u5230\u671F\u65E5\u671F\u3002", "CfmNewBizResource_312", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLoanDateAfterEndDate()
    {
        return ResManager.loadKDString("\u653E\u6B3E\u65E5\u671F\u4E0D\u80FD\u5927\u4E8E\u5408\u540C\u7ED3\u675F\u65E5\u671F\u3002", "CfmNewBizResource_313", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Uses an uppercase %S. When formatted with Formatter, the argument is converted to upper
     * case, so "abc" becomes "ABC", while digits and separators stay as they are.
     */
    @Override
    public String getStartinterestDate()
    {
        return ResManager.loadKDString("\u8FD8\u6B3E\u65E5\u671F\u5C0F\u4E8E\u6216\u7B49\u4E8E\u653E\u6B3E\u5355\u7684\u8D77\u606F\u65E5\u671F[%S],\u5229\u606F\u6D4B\u7B97\u6682\u65E0\u6570\u636E\u3002", "IfmBizResource_89", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key _90 has no placeholder.
     */
    @Override
    public String getRbExistNotConfirm()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E\u5355\u4E0B\u5B58\u5728\u672A\u786E\u8BA4\u7684\u6536\u56DE\u5355\u8BB0\u5F55\u672A\u5904\u7406\uFF0C\u4E0D\u80FD\u4FDD\u5B58\u3002", "IfmBizResource_90", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * One %s between two escaped characters, under key _92.
     */
    @Override
    public String getLoanEntryDrawAmtIsNotNull()
    {
        return ResManager.loadKDString("\u7B2C\u3010%s\u3011\u884C\u653E\u6B3E\u4FE1\u606F,\u653E\u6B3E\u91D1\u989D\u4E0D\u80FD\u4E3A\u7A7A\u3002", "IfmBizResource_92", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The _94, _96 and _335 texts, here and in getLoanInterestStatus and getLoanPreInterestStatus,
     * share everything except their last few escaped characters. An edit to the shared part has to
     * be repeated three times.
     */
    @Override
    public String getLoanStatus()
    {
        return ResManager.loadKDString("\u5355\u636E\u72B6\u6001\u4E3A\u5DF2\u5BA1\u6838\u3001\u4E1A\u52A1\u72B6\u6001\u4E3A\u5DF2\u653E\u6B3E\u6216\u5DF2\u90E8\u5206\u6536\u56DE\u7684\u8D37\u6B3E\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u8D37\u6B3E\u6536\u56DE\u3002", "IfmBizResource_94", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The _95, _97 and _336 texts, here and in getLoanInterestConfirmStatus and
     * getLoanPreInterestConfirmStatus, likewise differ only near the end.
     */
    @Override
    public String getLoanConfirmStatus()
    {
        return ResManager.loadKDString("\u5DF2\u786E\u8BA4\u7684\u8D37\u6B3E\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u8D37\u6B3E\u6536\u56DE\u3002", "IfmBizResource_95", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLoanInterestStatus()
    {
        return ResManager.loadKDString("\u5355\u636E\u72B6\u6001\u4E3A\u5DF2\u5BA1\u6838\u3001\u4E1A\u52A1\u72B6\u6001\u4E3A\u5DF2\u653E\u6B3E\u6216\u5DF2\u90E8\u5206\u6536\u56DE\u7684\u8D37\u6B3E\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u4ED8\u606F\u3002", "IfmBizResource_96", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLoanInterestConfirmStatus()
    {
        return ResManager.loadKDString("\u5DF2\u786E\u8BA4\u7684\u8D37\u6B3E\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u4ED8\u606F\u3002", "IfmBizResource_97", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLoanPreInterestStatus()
    {
        return ResManager.loadKDString("\u5355\u636E\u72B6\u6001\u4E3A\u5DF2\u5BA1\u6838\u3001\u4E1A\u52A1\u72B6\u6001\u4E3A\u5DF2\u653E\u6B3E\u6216\u5DF2\u90E8\u5206\u6536\u56DE\u7684\u8D37\u6B3E\u653E\u6B3E\u5355\u624D\u80FD\u8FDB\u884C\u9884\u63D0\u3002", "IfmBizResource_335", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getLoanPreInterestConfirmStatus()
    {
        return ResManager.loadKDString("\u5DF2\u786E\u8BA4\u7684\u8D37\u6B3E\u653E\u6B3E\u5355\u5355\u624D\u80FD\u8FDB\u884C\u9884\u63D0\u3002", "IfmBizResource_336", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * Key CimBizResource_120 has no placeholder.
     */
    @Override
    public String getRbLastRepayInst()
    {
        return ResManager.loadKDString("\u6700\u540E\u4E00\u7B14\u672C\u91D1\u6536\u56DE\u6CA1\u6709\u9009\u6536\u606F\uFF0C\u5982\u679C\u540E\u7EED\u4E0D\u518D\u9700\u8981\u8BA1\u606F,\u9700\u8981\u624B\u5DE5\u7ED3\u675F\u5408\u540C\uFF0C\u8BF7\u95EE\u662F\u5426\u7EE7\u7EED\u3002", "CimBizResource_120", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The name keeps a lowercase letter after get, and overriding needs that exact spelling. It
     * uses key _98.
     */
    @Override
    public String getrepayByPlanLoansCheck()
    {
        return ResManager.loadKDString("\u6309\u8FD8\u6B3E\u8BA1\u5212\u60C5\u51B5\u4E0B\u65E0\u6CD5\u6309\u5408\u540C\u6536\u56DE\uFF0C\u5982\u679C\u53EA\u6709\u4E00\u4E2A\u8D37\u6B3E\u653E\u6B3E\u5355\uFF0C\u5141\u8BB8\u6309\u5408\u540C\u6536\u56DE\u3002", "IfmBizResource_98", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * The key is under the AbstractBizResource_ prefix, even though the text is defined in this
     * subclass.
     */
    @Override
    public String getLoansEntrysNotNull()
    {
        return ResManager.loadKDString("\u6700\u5C11\u6709\u4E00\u6761\u653E\u6B3E\u5355\u5206\u5F55\u3002", "AbstractBizResource_202", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * CfmBondResource_220 and _223, here and in the next getter, come from yet another prefix set.
     * Their texts differ only near the end.
     */
    @Override
    public String getDiffCurrencyLoanMsg()
    {
        return ResManager.loadKDString("\u5F02\u5E01\u522B\u653E\u6B3E\u7684\u5408\u540C\u4E0D\u652F\u6301\u5229\u7387\u8C03\u6574\u3002", "CfmBondResource_220", "tmc-cfm-common", new Object[0]);
    }
   
    @Override
    public String getDiffCurrencyRepayMsg()
    {
        return ResManager.loadKDString("\u5F02\u5E01\u522B\u653E\u6B3E\u7684\u5408\u540C\u4E0D\u652F\u6301\u6309\u5408\u540C\u8FD8\u6B3E\u3002", "CfmBondResource_223", "tmc-cfm-common", new Object[0]);
    }
   
    /**
     * One %s between two escaped characters, under key _337.
     */
    @Override
    public String getIbUnAuditPayCorInt()
    {
        return ResManager.loadKDString("\u8D37\u6B3E\u6536\u56DE\u3010%s\u3011\u5B58\u5728\u672A\u5BA1\u6838/\u672A\u786E\u8BA4\u7684\u8FD8\u672C\u4ED8\u606F\u7684\u4ED8\u606F\u5355\uFF0C\u8BF7\u5148\u5904\u7406\u540E\u518D\u64CD\u4F5C\u3002", "IfmBizResource_337", "tmc-cfm-common", new Object[0]);
    }
     
    /**
     * The _338 and _339 texts, here and in getIbUnConfirmPayIntBill, match except for their final
     * escaped characters.
     */
    @Override
    public String getIbRePayBiz()
    {
        return ResManager.loadKDString("\u8D37\u6B3E\u6536\u56DE\u6CA1\u6709\u751F\u6210\u4ED8\u6B3E\u5355\u53CA\u51ED\u8BC1\uFF0C\u4E14\u4E0D\u5408\u5E76\u751F\u6210\u4ED8\u606F\u5355\u65F6\uFF0C\u624D\u5141\u8BB8\u53CD\u5BA1\u6838\u3002", "IfmBizResource_338", "tmc-cfm-common", new Object[0]);
    }
     
    @Override
    public String getIbUnConfirmPayIntBill()
    {
        return ResManager.loadKDString("\u8D37\u6B3E\u6536\u56DE\u6CA1\u6709\u751F\u6210\u4ED8\u6B3E\u5355\u53CA\u51ED\u8BC1\uFF0C\u4E14\u4E0D\u5408\u5E76\u751F\u6210\u4ED8\u606F\u5355\u65F6\uFF0C\u624D\u5141\u8BB8\u53D6\u6D88\u786E\u8BA4\u3002", "IfmBizResource_339", "tmc-cfm-common", new Object[0]);
    }
     
    /**
     * Key CfmNewBizResource_58 is paired by number with IfmBizResource_58 in
     * getIbSubmitOnlyoneValidator, but the two are separate entries.
     */
    @Override
    public String getPIbSubmitOnlyoneValidator()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E\u5355\u5B58\u5728\u6D41\u7A0B\u4E2D\u7684\u5229\u606F/\u5229\u606F\u9884\u63D0\u8BB0\u5F55\uFF0C\u8BF7\u5148\u5904\u7406\u3002", "CfmNewBizResource_58", "tmc-cfm-common", new Object[0]);
    }
     
    /**
     * Key CfmNewBizResource_59 is paired by number with IfmBizResource_59. This text ends with an
     * ASCII question mark and has no placeholder.
     */
    @Override
    public String getPIbSubmitHavesaveValidator()
    {
        return ResManager.loadKDString("\u5F53\u524D\u653E\u6B3E\u5355\u5B58\u5728\u5176\u5B83\u6682\u5B58\u72B6\u6001\u7684\u5229\u606F/\u5229\u606F\u9884\u63D0\u8BB0\u5F55\uFF0C\u662F\u5426\u7EE7\u7EED\u63D0\u4EA4\u5F53\u524D\u5229\u606F\u9884\u63D0\u5355?", "CfmNewBizResource_59", "tmc-cfm-common", new Object[0]);
    }
    
}
