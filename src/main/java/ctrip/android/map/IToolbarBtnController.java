package ctrip.android.map;

import android.view.View;

/** Turns the map toolbar's change and review buttons on and off. */
public interface IToolbarBtnController {
    void disableChangeBtn();

    void disableReviewBtn();

    void enableChangeBtn(View.OnClickListener listener);

    void enableReviewBtn(View.OnClickListener listener);
}
