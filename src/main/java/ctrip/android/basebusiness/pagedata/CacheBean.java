package ctrip.android.basebusiness.pagedata;

import java.io.Serializable;

/**
 * Data a page flow keeps while the user goes through its pages.
 */
public class CacheBean implements Serializable {
}
