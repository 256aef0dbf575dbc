package com.app.flight.callback;

/**
 * 基本类型包装器接口
 * 用于封装带类型标识的原始对象，提供统一的访问方式
 */
public interface PrimitiveWrapper {

    /**
     * 获取包装的原始对象
     * @return 原始对象
     */
    Object getPrimitiveObj();

    /**
     * 获取类型标识
     * @return 类型标识值
     */
    int getType();
}
