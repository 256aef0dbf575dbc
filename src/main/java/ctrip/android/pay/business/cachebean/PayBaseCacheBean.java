package ctrip.android.pay.business.cachebean;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.pay.business.viewmodel.PayOrderInfoViewModel;

/**
 * Base of the data a pay flow keeps while its pages run: the order, its business type and pay flags.
 */
public class PayBaseCacheBean extends CacheBean {
    public PayOrderInfoViewModel orderInfoModel = new PayOrderInfoViewModel();
    public int busType;
    public int useEType;
    public java.util.Calendar lastGuranteeDay;
}
