// Stand-in for the Baidu map SDK: map.CustomMapStyleCallBack.
package com.baidu.mapapi.map;

public interface CustomMapStyleCallBack {
    boolean onPreLoadLastCustomMapStyle(String customStylePath);

    boolean onCustomMapStyleLoadSuccess(boolean hasUpdate, String customStylePath);

    boolean onCustomMapStyleLoadFailed(int status, String message, String customStylePath);
}
