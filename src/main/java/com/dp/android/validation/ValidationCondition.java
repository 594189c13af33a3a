package com.dp.android.validation;

/**
 * 校验条件定义器，应由校验组消费
 * <p/>
 * 用于在校验过程中判断校验规则执行结果是否有效。
 *
 */
public interface ValidationCondition {

    /**
     * 在运行时刻，由校验组接收控件及关联规则信息，由使用本接口者使用
     *
     * @param group   触发校验的校验组
     * @param fieldId 触发校验的字段 ID
     * @param ruleId  触发校验的规则 ID
     * @return 是否通过校验
     */
    public abstract boolean isValid(ValidationGroup group, int fieldId, int ruleId);
}
