package ctrip.android.adlib.nativead.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A confirm dialog shown by an ad.
 */
public class AdAlertDialog extends Dialog {
}
