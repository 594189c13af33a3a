package com.dp.android.validation;

import java.util.ArrayList;

/**
 * 字段校验规则
 * <p/>
 * 每一个规则包含规则 ID, 以及可能的校验参数.
 *
 */
final class ValidationRule {
    /**
     * 规则 ID
     */
    public int ruleId;
    /**
     * 规则参数
     */
    public ArrayList args;
}
