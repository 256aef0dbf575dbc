/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.qmpcamera.constant;

public class ResultData {
    public String sourceType;
    public String sourcePath;
    public String sign;
}
