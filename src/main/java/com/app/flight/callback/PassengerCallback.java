package com.app.flight.callback;

import com.app.base.model.PassengerModel;

/**
 * 乘机人选择回调接口
 * <p>
 * 提供选择和清除乘机人的回调
 */
public interface PassengerCallback {

    /**
     * 乘机人选择回调
     *
     * @param passenger 被选择的乘机人信息对象
     */
    void onPassengerSelected(PassengerModel passenger);
    
    /**
     * 乘机人清除回调
     */
    void onPassengerCleared();

}
