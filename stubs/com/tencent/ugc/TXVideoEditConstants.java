// Stand-in for the Tencent UGC video SDK: TXVideoEditConstants.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static class TXVideoInfo {
        public int bitrate;
    }
}
