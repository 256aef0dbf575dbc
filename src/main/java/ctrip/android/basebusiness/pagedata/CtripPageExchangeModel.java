package ctrip.android.basebusiness.pagedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a page hands to the next page of a flow: its view data (a CacheBean). The bean stays in a
 * shared page cache and only its key travels in the parcel; the key ends with "#" and the bean's
 * class name, so a page restored after the cache was lost can make a new bean of that class.
 */
public class CtripPageExchangeModel implements Parcelable {
    private static final Map<String, CacheBean> pageCache = new ConcurrentHashMap<>();

    public String key;

    public CtripPageExchangeModel() {
    }

    protected CtripPageExchangeModel(Parcel in) {
        key = in.readString();
    }

    public CacheBean getViewData() {
        return key == null ? null : pageCache.get(key);
    }

    public void setViewData(CacheBean viewData) {
        if (key != null) {
            pageCache.remove(key);
        }
        if (viewData == null) {
            key = null;
            return;
        }
        key = UUID.randomUUID().toString() + "#" + viewData.getClass().getName();
        pageCache.put(key, viewData);
    }

    /**
     * Drops the bean from the page cache, under every key that holds it.
     */
    public static void removePageCacheBean(CacheBean cacheBean) {
        Iterator<Map.Entry<String, CacheBean>> iterator = pageCache.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == cacheBean) {
                iterator.remove();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CtripPageExchangeModel> CREATOR = new Creator<CtripPageExchangeModel>() {
        @Override
        public CtripPageExchangeModel createFromParcel(Parcel in) {
            return new CtripPageExchangeModel(in);
        }

        @Override
        public CtripPageExchangeModel[] newArray(int size) {
            return new CtripPageExchangeModel[size];
        }
    };
}
