package com.app.flight.nearby;

import com.app.base.IBaseView;
import com.app.flight.main.model.FlightPriceTrendResponse;

/** 价格走势视图接口
 */
public interface PriceTrendView extends IBaseView {

    /**
     * 显示机票价格趋势信息
     * @param trendModel 机票价格趋势响应模型，包含价格趋势数据
     */
    public void showPriceTrend(FlightPriceTrendResponse trendModel);
}
