package ctrip.android.login.provider;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

/**
 * Gives the sign-in module the answers of business requests by their key.
 */
public class CTLoginSOTPProvider {
    private static ICtripSOTPProvider provider;

    public interface ICtripSOTPProvider {
        ResponseModel getResponseModel(String key);
    }

    public static void setICtripSOTPProvider(ICtripSOTPProvider sotpProvider) {
        provider = sotpProvider;
    }

    public static ICtripSOTPProvider getICtripSOTPProvider() {
        return provider;
    }
}
