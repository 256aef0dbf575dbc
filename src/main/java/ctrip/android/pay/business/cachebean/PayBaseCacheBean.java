package ctrip.android.pay.business.cachebean;

import ctrip.android.basebusiness.pagedata.CacheBean;

/**
 * Base of the data a pay flow keeps while its pages run.
 */
public class PayBaseCacheBean extends CacheBean {
}
