package com.dp.android.validation;

/**
 * 校验状态监听器，应由校验组消费
 * <p/>
 * 用于接收声明校验过程中各规则的校验状态信息
 *
 */
public interface ValidationListener {

    /**
     * 在运行时刻，只要校验组中任一规则校验失败，即会调用本方法
     *
     * @param group   校验组
     * @param fieldId 发生校验失败的字段 ID
     * @param ruleId  发生校验失败的规则 ID
     */
    public abstract void onValidationFailed(ValidationGroup group, int fieldId, int ruleId);

    /**
     * 在运行时刻，只有当校验组中所有规则校验全部成功才会调用此方法
     *
     * @param group 校验组
     */
    public abstract void onValidationSucceeded(ValidationGroup group);
}
