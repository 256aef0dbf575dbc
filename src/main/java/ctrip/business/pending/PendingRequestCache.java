/*
 * Merges identical in-flight requests so that only one of them goes to the network. tryEnqueue is
 * called before sending: the first caller for a key registers an empty waiter list and gets false,
 * so it sends the request itself. Later callers with the same key are added to that list and get
 * true. When the first request finishes, notifyPending removes the key and replays the response,
 * and the network details of the finished task, to every waiter. The map is the only shared state,
 * and it is guarded by locking on the map itself.
 */
package ctrip.business.pending;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.cache.DefaultMemCachePolicy;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.comm.SOTPClient;
import ctrip.business.comm.Task;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The AppMethodBeat.i/o calls with matching numbers bracket every exit path of each method, so
 * each early return closes its own pair.
 */
public class PendingRequestCache {

    //key:请求唯一标识,value:对应的请求集合
    private Map<String, List<PendingCallback>> pendingRequests;

    public PendingRequestCache(){
        AppMethodBeat.i(169626);
        pendingRequests =  new ConcurrentHashMap<String, List<PendingCallback>>();
        AppMethodBeat.o(169626);
    }

    /**
     * 请求源的网络相关状态,拷贝到缓存待请求
     */
    public void copyTaskState(Task origin, Task copy) {
        AppMethodBeat.i(169664);
        if (origin == null || copy == null) {
            AppMethodBeat.o(169664);
            return;
        }

        copy.setIpForLog(origin.getIpForLog());
        copy.setPortForLog(origin.getPortForLog());
        copy.setConnectionID(origin.getConnectionID());
        copy.setFailType(origin.getFailType());
        copy.setException(origin.getException());
        copy.setResponseLength(origin.getResponseLength());
        copy.setResponseData(origin.getResponseData());
        copy.setServerIpFrom(origin.getServerIpFrom());
        copy.setRealIpForLog(origin.getRealIpForLog());
        AppMethodBeat.o(169664);
    }

    /**
     * Removes the request's key, so the next identical request is sent again, then answers every
     * waiter that was under it. Does nothing for an empty key or an unregistered one.
     */
    public void notifyPending(BusinessRequestEntity request, BusinessResponseEntity response, Task pendingTask) {
        AppMethodBeat.i(169650);
        // The key must be built by the same cacheKeyWrap call as in tryEnqueue, or waiters would
        // never be found.
        String cacheKey = DefaultMemCachePolicy.cacheKeyWrap(request);
        if (TextUtils.isEmpty(cacheKey) ||
                !pendingRequests.containsKey(cacheKey)
        ) {
            AppMethodBeat.o(169650);
            return;
        }

        List<PendingCallback> pendingCallbacks;
        // The key is removed under the lock, so a tryEnqueue that runs after this point starts a
        // fresh round and does not join a list that is already being answered.
        synchronized (pendingRequests) {
            pendingCallbacks = pendingRequests.remove(cacheKey);
        }
        // Another thread may have removed the key between the unlocked containsKey check and this
        // point. In that case there is nothing left to answer.
        if (pendingCallbacks == null) {
            AppMethodBeat.o(169650);
            return;
        }
        for (PendingCallback pendingCallback : pendingCallbacks) {
            if (request.getCacheConfig().removeCacheWhenUsedOnce) {
                CommConfig.getInstance().getCacheHandler().removeCache(request.getCacheConfig().cacheKey);
            }

            if (null == pendingCallback) {
                continue;
            }
            copyTaskState(pendingTask, pendingCallback.task);
            // Each waiter gets its own clone marked setFromRoad(true), so no two callbacks share
            // one response object. A null response reaches the callbacks as null.
            BusinessResponseEntity copy = null;
            if (response != null) {
                copy = response.clone();
                copy.setFromRoad(true);
            }

            pendingCallback.callback.invokeCallback(pendingCallback.task, copy, pendingCallback.request);
        }

        AppMethodBeat.o(169650);
    }

    /**
     * Returns true only when the request joined an existing in-flight entry. Example: the first
     * call for key K stores an empty list and returns false, so the caller sends the request. A
     * second call for K appends and returns true. A later notifyPending for K then answers that
     * second caller. Invalid requests and empty keys return false and register nothing.
     */
    public boolean tryEnqueue(Task pendingTask, BusinessRequestEntity request, SOTPClient.WrapSOTPCallback callback) {
        AppMethodBeat.i(169638);
        if (request == null || request.getRequestBean() == null) {
            AppMethodBeat.o(169638);
            return false;
        }

        List<PendingCallback> dynamicPendingCallback = null;
        String cacheKey = DefaultMemCachePolicy.cacheKeyWrap(request);
        if (TextUtils.isEmpty(cacheKey)) {
            AppMethodBeat.o(169638);
            return false;
        }

        synchronized (pendingRequests) {
        if (pendingRequests.containsKey(cacheKey)) {
            dynamicPendingCallback = pendingRequests.get(cacheKey);
            if (dynamicPendingCallback != null) {
                // The joining task is flagged as onLoad, so it is known to be waiting on another
                // request rather than sending its own.
                pendingTask.setOnLoad(true);
                CommLogUtil.e("SOTPClient-OnLoad-SOTP", request.getToken());
                //命中
                dynamicPendingCallback.add(new PendingCallback(pendingTask, request, callback));
                AppMethodBeat.o(169638);
                return true;
            }
        }

        //没有命中继续 创建
        if(null == dynamicPendingCallback) {
            synchronized (pendingRequests) {
                if (null == dynamicPendingCallback) {
                    // CopyOnWriteArrayList lets notifyPending iterate the list while other threads
                    // can still be appending to it.
                    CopyOnWriteArrayList<PendingCallback> newPendingCallbacks = new CopyOnWriteArrayList<>();
                    pendingRequests.put(cacheKey, newPendingCallbacks);
                }
            }
        }
        }
        AppMethodBeat.o(169638);
        return false;
    }

    public static class PendingCallback {
        Task task;
        BusinessRequestEntity request;
        SOTPClient.WrapSOTPCallback callback;

        public PendingCallback(Task task, BusinessRequestEntity request, SOTPClient.WrapSOTPCallback callback) {
            this.task = task;
            this.request = request;
            this.callback = callback;
        }
    }
}
