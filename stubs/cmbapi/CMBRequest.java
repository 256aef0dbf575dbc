// Stand-in for the CMB (China Merchants Bank) pay SDK: CMBRequest.
package cmbapi;

public class CMBRequest {
    public String CMBH5Url;
    public String CMBJumpAppUrl;
    public String method;
    public String requestData;
    public boolean isShowNavigationBar;
}
