package ctrip.android.basebusiness.pagedata;

/**
 * Data of an H5 page's service pipe: the last request it sent through the pay module and the hash
 * code that names it on the page side.
 */
public class H5PipeCachebean extends CacheBean {
    public String callParam = "";
    public int pipeHashCode;
    public String token = "";
}
