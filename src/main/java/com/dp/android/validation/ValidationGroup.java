/*
 * Runs an ordered set of field rules through a caller-supplied condition and reports the outcome
 * to a listener. ValidationLoader.createGroup fills the package-visible fields. validate then
 * walks the fields in list order and each field's rules in order, stopping at the first failure.
 * getRuleArgs lets the condition read the arguments of the rule it is judging.
 */
package com.dp.android.validation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 校验组
 * <p/>
 * 按字段顺序依次执行各字段关联的规则。
 * <p/>
 * 如果任一规则未通过校验，那么当前校验组整体无法通过校验。
 *
 */
public final class ValidationGroup {
    /**
     * Maps each Integer field ID to its ArrayList of ValidationRule; fieldIds holds the same IDs
     * in check order.
     */
    HashMap rulesByField = new HashMap();
    ArrayList fieldIds = new ArrayList();

    ValidationCondition condition;
    ValidationListener listener;

    public final void validate() {
        // 通过所有字段校验才算通过校验组校验
        int fieldCount = fieldIds.size();
        for (int fi = 0; fi < fieldCount; fi++) {
            Integer fieldId = (Integer) fieldIds.get(fi);

            // 通过该字段校验的所有规则才算通过该字段
            ArrayList rules = (ArrayList) rulesByField.get(fieldId);
            boolean valid = true;
            int ruleCount = rules.size();
            for (int ri = 0; ri < ruleCount; ri++) {
                int ruleId = ((ValidationRule) rules.get(ri)).ruleId;
                // With no condition, every rule passes, so validate reports success.
                if (condition != null) {
                    valid = condition.isValid(this, fieldId, ruleId);
                    if (!valid) {
                        if (listener != null) {
                            listener.onValidationFailed(this, fieldId, ruleId);
                        }
                        break;
                    }
                }
            }
            // One failure ends the whole run: later fields are not checked and
            // onValidationSucceeded is not called, so each call produces at most one listener
            // callback.
            if (!valid) {
                return;
            }
        }
        if (listener != null) {
            listener.onValidationSucceeded(this);
        }
    }

    /**
     * 获取规则校验的附加参数
     *
     * @param fieldId 字段 ID
     * @param ruleId  规则 ID
     * @return 规则参数，未找到规则时为 null
     */
    public final Integer[] getRuleArgs(Integer fieldId, int ruleId) {
        ArrayList rules = (ArrayList) rulesByField.get(fieldId);
        int ruleCount = rules.size();
        for (int ri = 0; ri < ruleCount; ri++) {
            ValidationRule rule = (ValidationRule) rules.get(ri);
            // Returns the first rule with a matching ID as a new array; for example, args [5, 20]
            // give {5, 20}. The field ID must be present in the group.
            if (ruleId == rule.ruleId) {
                int argCount = rule.args.size();
                Integer[] result = new Integer[argCount];
                for (int ai = 0; ai < argCount; ai++) {
                    result[ai] = (Integer) rule.args.get(ai);
                }
                return result;
            }
        }
        return null;
    }
}
