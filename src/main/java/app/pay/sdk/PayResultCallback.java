package app.pay.sdk;

/**
 * 支付回调结果
 */
public interface PayResultCallback {

	/** 成功 */
	String SUCCESS = "0000";

	/** 其他支付错误 */
	String OTHER_ERROR = "9999";

	/** 用户取消支付 */
	String CANCELLED = "1000";

	/** 参数错误 */
	String PARAM_ERROR = "1001";

	/** 网络连接错误 */
	String NETWORK_ERROR = "1002";

	/** 客户端未安装 */
	String CLIENT_NOT_INSTALLED = "1003";

	/** 订单处理中 */
	String ORDER_PROCESSING = "2001";

	/** 订单重复 */
	String ORDER_DUPLICATE = "2002";

	/** 订单支付失败 */
	String ORDER_FAILED = "2003";

	/** 认证被否决 */
	String AUTH_REFUSED = "005";

	/** 不支持错误 */
	String UNSUPPORTED = "006";

	/** 被屏蔽所有操作，可能由于签名不正确或无权限 */
	String BLOCKED = "007";

	/**
	 * 支付回调
	 * @param code   结果码
	 * @param errMsg 错误信息
	 */
	void onResult(String code, String errMsg);
}
