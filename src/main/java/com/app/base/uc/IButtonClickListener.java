package com.app.base.uc;

import android.view.View;

/**
 * Taps on the title bar's buttons. left answers whether it handled the tap; when it did not, the
 * bar closes its page.
 */
public abstract class IButtonClickListener {

    public boolean left(View v) {
        return false;
    }

    public void right(View v) {
    }
}
