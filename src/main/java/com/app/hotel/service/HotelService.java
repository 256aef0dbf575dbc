package com.app.hotel.service;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.ShareInfoModel;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.jsc.BaseRuleMethod;

/**
 * The hotel calls that run script methods through callJsMethod and parse the JSON result into beans.
 */
public class HotelService extends BaseRuleMethod {

    private static HotelService instance;

    private HotelService() {
    }

    public static synchronized HotelService getInstance() {
        if (instance == null) {
            instance = new HotelService();
        }
        return instance;
    }

    /**
     * The share card of a hotel (title, text, link, icon) for the given query, share position, price and image.
     */
    public long getShareInfo(String clientType, HotelModel hotel, HotelQueryModel query, String posrem, String price,
                             String imageUrl, ZTCallbackBase<ShareInfoModel> callback) {
        return callJsMethod("hotel_getShareInfo", packMulParms("clientType", clientType, "hotel", JsonUtil.toJsonObject(hotel),
                "query", JsonUtil.toJsonObject(query), "posrem", posrem, "price", price, "imageUrl", imageUrl),
                new BaseJSCallBack<ShareInfoModel>(callback) {
                    @Override
                    public void onSuccess(Object obj) {
                        cb.onSuccess(JsonTools.getBean(obj.toString(), ShareInfoModel.class));
                    }
                });
    }
}
