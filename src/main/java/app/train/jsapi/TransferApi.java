/*
 * Declares the asynchronous operations for stop-station queries: listing stops for a Train,
 * searching a train number's stations by keyword, polling an order's status, fetching a captcha
 * stream, resolving a chosen StopStation, and loading notice text, configuration and log pushes.
 * Every method returns a long right away and hands its typed result later to the ZTCallbackBase
 * given as its last argument.
 */
package app.train.jsapi;

import com.app.base.business.RuleInteface;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.train6.StopStation;
import com.app.base.model.train6.Train;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public interface TransferApi extends RuleInteface {

    /**
     * 降速过站查询车站列表
     */
    long queryStopStations(Train train, ZTCallbackBase<List<StopStation>> callback);

    /**
     * 过站查询列表页轮询订单状态
     */
    long queryOrderStatus(String orderNo, String tHOrderNumber, ZTCallbackBase<Object> callback);

    /**
     * 过站查询 搜索车站
     */
    long queryStationList(String trainNo, String keyword, ZTCallbackBase<List<StopStation>> callback);

    /**
     * 获取验证码
     */
    long captcha(String method, ZTCallbackBase<InputStream> callback);

    /**
     * 过站列表页选择车站后查询弹窗信息
     */
    long selectStopStation(StopStation stopStation, String traffic, boolean previousCardPushon, ZTCallbackBase<String> callback);

    /**
	 * 过站查询须知
	 */
	long queryTransferNotice(ZTCallbackBase<String> callback);

    /**
     * 过站查询配置
     */
    long queryTransferConfig(ZTCallbackBase<Object> callback);


    /**
     * 过站查询埋点日志
     */
	long pushLog(String action, String channel, ZTCallbackBase<JSONObject> callback);

}
