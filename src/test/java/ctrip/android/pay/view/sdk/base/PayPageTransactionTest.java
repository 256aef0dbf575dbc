/*
 * Opens a pay page through an anonymous transaction, then checks that the page finds the same
 * transaction after a recreate and that the transaction is gone from the lookup by id once the
 * finished page is destroyed.
 */
package ctrip.android.pay.view.sdk.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A pay page and the payment it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class PayPageTransactionTest {

    @Test
    public void aRecreatedPayPageKeepsItsTransactionUntilItFinishes() {
        MainActivity home = Started.agreed();
        // Both getters return null; only the transaction's identity matters here.
        CtripPayTransaction transaction = new CtripPayTransaction() {
            @Override
            public CacheBean getCacheBean() {
                return null;
            }

            @Override
            public OrderSubmitPaymentModel getOrderSubmitModel() {
                return null;
            }
        };
        transaction.startPayTypeActivity(home, CtripPayBaseActivity.class);
        // The started intent carries the transaction id extra that is looked up at the end.
        Intent intent = Started.nextStarted(home);
        ActivityController<CtripPayBaseActivity> page = Robolectric.buildActivity(CtripPayBaseActivity.class, intent).setup();

        // recreate destroys the activity and builds a new one, so the transaction must outlive a
        // destroy that is not a finish.
        page.recreate();
        assertSame(transaction, page.get().getCtripPayTransaction());

        // Calling finish before destroy marks the page as finishing, the case where the
        // transaction must be dropped.
        page.get().finish();
        page.pause().stop().destroy();
        assertNull(CtripPayTransaction.getTransaction(intent.getStringExtra(CtripPayTransaction.EXTRA_TRANSACTION_ID)));
    }
}
