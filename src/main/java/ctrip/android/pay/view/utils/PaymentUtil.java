package ctrip.android.pay.view.utils;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;
import ctrip.android.pay.foundation.server.enumModel.BasicPayTypeEnum;
import ctrip.android.pay.view.PayUtil;

/**
 * Pay ways of a submit model as pay-type values.
 */
public class PaymentUtil {

    /**
     * One value per bit of the model's pay-type bit set; empty for a null model.
     */
    public static BasicPayTypeEnum[] buildPayETypeWithinOrderPaymentModel(OrderSubmitPaymentModel orderSubmitPaymentModel) {
        int payEType = PayUtil.buildPayETypeWithinOrderPaymentModel(orderSubmitPaymentModel);
        List<BasicPayTypeEnum> types = new ArrayList<>();
        for (BasicPayTypeEnum type : BasicPayTypeEnum.values()) {
            if (type.getValue() != 0 && (payEType & type.getValue()) == type.getValue()) {
                types.add(type);
            }
        }
        return types.toArray(new BasicPayTypeEnum[0]);
    }
}
