package com.app.flight.nearby;

/**
 * 类型化值接口
 * 用于封装具有类型标识的对象值
 */
public interface TypedValue2 {
    
    /**
     * 获取类型标识
     * @return 类型值
     */
    int getType();
    
    /**
     * 获取包装的原始对象
     * @return 原始对象
     */
    Object getPrimitiveObj();
}
