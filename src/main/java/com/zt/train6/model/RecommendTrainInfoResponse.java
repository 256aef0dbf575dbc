package com.zt.train6.model;

import java.io.Serializable;

/**
 * What raises a monitor's success rate: the rate now and with the recommendations, the trains and seat types
 * recommended, the rob insurance offered, and the speed-up packs' counts.
 */
public class RecommendTrainInfoResponse implements Serializable {

    private int successRate;
    private int improvedSuccessRate;
    private java.util.List<RecommendTrain> recommendTrains;
    private java.util.List<String> recommendSeatTypes;
    private java.util.List<com.zt.base.model.TrainAppendProduct> appendProducts;
    private com.app.train.train6.model.SpeedPointConfig speedPoint;

    public int getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(int successRate) {
        this.successRate = successRate;
    }

    public int getImprovedSuccessRate() {
        return improvedSuccessRate;
    }

    public void setImprovedSuccessRate(int improvedSuccessRate) {
        this.improvedSuccessRate = improvedSuccessRate;
    }

    public java.util.List<RecommendTrain> getRecommendTrains() {
        return recommendTrains;
    }

    public void setRecommendTrains(java.util.List<RecommendTrain> recommendTrains) {
        this.recommendTrains = recommendTrains;
    }

    public java.util.List<String> getRecommendSeatTypes() {
        return recommendSeatTypes;
    }

    public void setRecommendSeatTypes(java.util.List<String> recommendSeatTypes) {
        this.recommendSeatTypes = recommendSeatTypes;
    }

    public java.util.List<com.zt.base.model.TrainAppendProduct> getAppendProducts() {
        return appendProducts;
    }

    public void setAppendProducts(java.util.List<com.zt.base.model.TrainAppendProduct> appendProducts) {
        this.appendProducts = appendProducts;
    }

    public com.app.train.train6.model.SpeedPointConfig getSpeedPoint() {
        return speedPoint;
    }

    public void setSpeedPoint(com.app.train.train6.model.SpeedPointConfig speedPoint) {
        this.speedPoint = speedPoint;
    }
}
