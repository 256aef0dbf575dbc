/*
 * Builds the input-form model for a bill address from the BillAddressModel kept since
 * construction. Each getViewModel call creates a fresh BillAddressInputItemModel. It then switches
 * on zip code, email, country, province, city and address input wherever the matching flag in the
 * stored model is set.
 */
package ctrip.android.pay.business.bankcard.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.business.bankcard.viewmodel.BillAddressInputItemModel;
import ctrip.android.pay.business.bankcard.viewmodel.BillAddressModel;
import ctrip.business.ViewModel;

import org.jetbrains.annotations.NotNull;

public class PayBillAddressPresenter implements IPayViewModelCallback {

    private BillAddressModel mBillAddressModel;

    public PayBillAddressPresenter(BillAddressModel billAddressModel) {
        this.mBillAddressModel = billAddressModel;
    }

    @NotNull
    @Override
    public ViewModel getViewModel() {
        // Opens a method trace mark whose id matches the closing call just before the return, so
        // the two calls must stay paired.
        AppMethodBeat.i(126886);
        BillAddressInputItemModel addressInputItemModel = new BillAddressInputItemModel();
        // Flags are only ever switched on here, so a false flag leaves the new model's own default
        // in place.
        if (mBillAddressModel.isNeedPostCode) {
            addressInputItemModel.setNeedZipCode(true);
        }
        if (mBillAddressModel.isNeedEmail) {
            addressInputItemModel.setNeedEmail(true);
        }
        if (mBillAddressModel.isNeedCountry) {
            addressInputItemModel.setNeedCountry(true);
        }
        if (mBillAddressModel.isNeedProvince) {
            addressInputItemModel.setNeedProvince(true);
        }
        if (mBillAddressModel.isNeedCity) {
            addressInputItemModel.setNeedCity(true);
        }
        if (mBillAddressModel.isNeedDetailAddress) {
            addressInputItemModel.setNeedAddress(true);
        }
        AppMethodBeat.o(126886);
        return addressInputItemModel;
    }
}
