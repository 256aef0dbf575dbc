package com.app.bus.model;

import com.app.base.bridge.proxy.base.CallParams;
import com.app.base.utils.JsonTools;
import com.app.bus.busDialog.NewerProtectDialogFragment;

/**
 * Turns the parameters of a Flutter call into the bus models the native dialogs show.
 */
public class ModelConverter {

    /** The new user protection dialog's content, from the call's dialog fields and rights. */
    public static NewerProtectDialogFragment.Data convertToNewerProtectDataModel(CallParams params) {
        BusNewerProtectDialogModel.Data data = JsonTools.getBean(params.toJSONObject().toString(), BusNewerProtectDialogModel.Data.class);
        if (data == null) {
            data = new BusNewerProtectDialogModel.Data();
        }
        if (data.getRights() == null) {
            data.setRights(new java.util.ArrayList<>());
        }
        return new NewerProtectDialogFragment.Data(data);
    }
}
