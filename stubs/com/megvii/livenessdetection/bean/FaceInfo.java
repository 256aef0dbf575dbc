// Stand-in for the Megvii liveness detection SDK: bean.FaceInfo.
package com.megvii.livenessdetection.bean;

public class FaceInfo {
    public float faceQuality;
    public float smoothQuality;
}
