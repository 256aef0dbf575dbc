/*
 * Requests route and product recommendations from recommendation endpoints and maps their JSON
 * replies into models wrapped in ApiReturnValue. The constructor picks a base URL for the
 * environment. getHomeRecommend and getProductRecommend append their method name to that base,
 * while the other methods overwrite url with a fixed address. Most replies keep their payload
 * under "return", but getTravelSpots reads "data" and posts through postJsonWithHeadStr.
 * getNoResultRecommend and getBusList pass the method name as a request parameter and go through
 * getFunction instead of a post.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.config.Config;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.bus.model.GetRecommendModel;
import com.app.bus.model.HomeRecomBusModel;
import com.app.bus.model.NoResultRecommend;
import com.app.bus.model.TravelSpotModel;
import com.app.bus.model.UpperLowerCityModel;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取推荐线路
 */
public class BusRecommendAPI extends BaseBusAPI {

    /**
     * 初始化
     */
    public BusRecommendAPI() {

        // The base ends with "&" so that callers can append "method=..." directly; Env.isUAT swaps
        // in the test gateway with the same ending.
        url = "https://m.travelapp.example/restapi/busrecommend/index.php?param=/api/home&";
        if (Env.isUAT()) {
            url = "http://gateway.uat.travelcorp.example/restapi/busrecommend/index.php?param=/api/home&";
        }
    }

    /**
     * 获取推荐路线
     */
    public ApiReturnValue<ArrayList<HomeRecomBusModel>> getHomeRecommend() throws AppException{
        // Appends to whatever url the constructor left, so the UAT choice carries into this
        // request.
        url = url + "method=recommend.homeRecommend";
        ApiReturnValue<ArrayList<HomeRecomBusModel>> value = new ApiReturnValue<>();

        JSONObject json = postJsonWithHead();

        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        // optString returns the JSON text of an array value and an empty string when the key is
        // missing, so the list parse receives text either way.
        String attachJson =  json.optString("return");
        if(attachJson != null){
            value.setReturnValue((ArrayList<HomeRecomBusModel>) JsonTools.getBeanList(attachJson, HomeRecomBusModel.class));
        }

        return value;
    }

    /**
     * 无票推荐
     */
    public ApiReturnValue<NoResultRecommend> getNoResultRecommend(String departCity,String arriveCity,String departDate) throws AppException {

        // Resets url to the production base, so this request does not follow the constructor's UAT
        // choice.
        url = "https://m.travelapp.example/restapi/busrecommend/index.php?param=/api/home&";
        ApiReturnValue<NoResultRecommend> value = new ApiReturnValue<>();

        // The method name travels as a parameter here rather than in the URL.
        params.put("method", "recommend.noResultRecommend");
        params.put("from", departCity);
        params.put("to", arriveCity);
        params.put("date", departDate);

        JSONObject json = getFunction();
        NoResultRecommend noResultRecommend = new NoResultRecommend();

        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        JSONObject jResult =  json.optJSONObject("return");
        if(jResult != null){
            // Each plan is read as text and parsed on its own. An empty or missing plan keeps the
            // default field of the fresh NoResultRecommend, and a parse failure in one plan is
            // printed without stopping the other two.
            String jsons1 = jResult.optString("plan_a");
            if (StringUtil.strIsNotEmpty(jsons1)) {
                try {
                    noResultRecommend.plan_a = (ArrayList<NoResultRecommend.PlanA>) JsonTools.getBeanList(
                            jsons1, NoResultRecommend.PlanA.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsons1 = jResult.optString("plan_b");
            if (StringUtil.strIsNotEmpty(jsons1)) {
                try {
                    noResultRecommend.plan_b = (ArrayList<NoResultRecommend.PlanB>) JsonTools.getBeanList(
                            jsons1, NoResultRecommend.PlanB.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsons1 = jResult.optString("plan_c");
            if (StringUtil.strIsNotEmpty(jsons1)) {
                try {
                    noResultRecommend.plan_c = (ArrayList<NoResultRecommend.PlanC>) JsonTools.getBeanList(
                            jsons1, NoResultRecommend.PlanC.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The model is set even when "return" is absent, so callers get an object whose plans were
        // never filled.
        value.setReturnValue(noResultRecommend);

        return value;
    }

    /**
     * 车票列表页顶部轮播点推荐
     */
    public ApiReturnValue<TravelSpotModel> getTravelSpots(String departCity) throws AppException{

        // A different path from the other methods; its reply payload is read from "data", not
        // "return".
        url = "https://m.travelapp.example/pointbus/api/independent/spotRecommend.json";
        Env.isUAT();
        params.put("from",departCity);
        ApiReturnValue<TravelSpotModel> value = new ApiReturnValue<>();

        JSONObject json = postJsonWithHeadStr();

        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        String dataJson =  json.optString("data");
        if(dataJson != null){
            value.setReturnValue(JsonTools.getBean(dataJson, TravelSpotModel.class));
        }

        return value;
    }

    /**
     * 接驳车可选车次
     */
    public ApiReturnValue<List<UpperLowerCityModel>> getBusList(String homeCity, String targetCity,
                                                                Calendar bookingDate) throws AppException {

        url = "https://m.travelapp.example/restapi/busrecommend/index.php?";

        ApiReturnValue<List<UpperLowerCityModel>> value = new ApiReturnValue<List<UpperLowerCityModel>>();

        params.put("method", "recommend.busList");
        params.put("from", homeCity);
        params.put("to", targetCity);
        // The Calendar is turned into a date string by DateUtil.formatDate before it is sent.
        params.put("date", DateUtil.formatDate(bookingDate));
        params.put("client_type", "ticketapp.android");
        List<UpperLowerCityModel> list = new ArrayList<UpperLowerCityModel>();

        JSONObject json = getFunction();

        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        JSONArray trains =  json.optJSONArray("return");

        // A missing or non-array "return" gives an empty list instead of null.
        value.setReturnValue(trains != null ? JsonTools.getBeanList(trains.toString(),
                UpperLowerCityModel.class) : list);
        return value;
    }

    /**
     * 获取推荐产品
     */
    public ApiReturnValue<GetRecommendModel> getProductRecommend(String bookingDate,String homeCity, String targetCity,
                                                                 String price) throws AppException {
        // Builds on the constructor base like getHomeRecommend, then posts the route, date and
        // price along with fixed partner, channel and hasbus values.
        url = url + "method=product.getRecommend";

        ApiReturnValue<GetRecommendModel> value = new ApiReturnValue<>();
        params.put("from", homeCity);
        params.put("to", targetCity);
        params.put("date",bookingDate );
        params.put("partner",Config.PARTNER);
        params.put("channel","bus");
        params.put("hasbus","68");
        params.put("price",price);

        JSONObject json = postJsonWithHead();

        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        String dataJson =  json.optString("return");
        if(dataJson != null){
            value.setReturnValue(JsonTools.getBean(dataJson, GetRecommendModel.class));
        }

        return value;
    }

}
