package com.app.flight.callback;

import com.app.base.model.flight.AdditionalProductModel;

import java.util.List;

/**
 * 附加产品选择回调接口
 */
public interface AdditionalProductCallback {
    /**
     * 附加产品选择变化时调用
     *
     * @param productModels 当前选中的附加产品列表
     */
    void onProductsSelected(List<AdditionalProductModel> productModels);
}
