// Stand-in for the CMB (China Merchants Bank) pay SDK: CMBEventHandler.
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse resp);
}
