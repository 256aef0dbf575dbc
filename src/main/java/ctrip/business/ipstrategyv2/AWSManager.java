package ctrip.business.ipstrategyv2;

/**
 * The switch that sends every task to the AWS gateway; no such gateway is configured here.
 */
public class AWSManager {
    public static boolean isAWSEnable() {
        return false;
    }

    public static String getAWSIP() {
        return "";
    }
}
