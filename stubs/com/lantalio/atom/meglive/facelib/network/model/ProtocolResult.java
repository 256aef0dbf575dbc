/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.network.model;

public class ProtocolResult {

    public int code = -1;
    public ResultData data;

    public boolean isSuccess() {
        return code == 0;
    }

    public static class ResultData {
    }
}
