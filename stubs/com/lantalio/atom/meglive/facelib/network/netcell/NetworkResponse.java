/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.facelib.network.netcell;

public class NetworkResponse {
    public String key;
    public String result;

    public NetworkResponse(String key, String result) {
        this.key = key;
        this.result = result;
    }
}
