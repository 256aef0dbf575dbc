package ctrip.base.component;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;

/**
 * Base of the framework's page fragments that belong to a business flow: the flow's view data comes
 * in the arguments as a CtripPageExchangeModel under "CtripBaseExchangeModel".
 */
public class CtripBaseFragment extends CtripServiceFragment {
    protected CtripPageExchangeModel mBaseExchangeModel;
    protected CacheBean mViewData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getParcelable("CtripBaseExchangeModel") instanceof CtripPageExchangeModel) {
            mBaseExchangeModel = arguments.getParcelable("CtripBaseExchangeModel");
            mViewData = mBaseExchangeModel.getViewData();
        }
    }

    /**
     * Leaves this page by popping the fragment back stack; a failure is only printed.
     */
    public void goBack() {
        try {
            getFragmentManager().popBackStack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
