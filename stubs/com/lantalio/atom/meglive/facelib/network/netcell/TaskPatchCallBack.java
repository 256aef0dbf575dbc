/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.network.netcell;

public abstract class TaskPatchCallBack {
    public abstract void onNetStart(String key);
    public abstract void onNetEnd(NetworkResponse response);
    public abstract void onMsgSearchComplete(Object response);
    public abstract void onNetError(Object response);
}
