/*
 * HotelDialog is a plain Dialog whose onCreate only hands off to the platform; the nested
 * HotelAddressDialog does the real work. It inflates a layout holding an address text and three
 * buttons into a CustomerDialog, then turns button taps into calls on an AddressDialogListener.
 * Call setAddress before buildDialog so the text gets applied, and call buildDialog before
 * showDialog, hideDialog or dismissDialog, because those use the dialog field it creates. Each
 * method that calls PatchProxy.proxy first returns early when a runtime patch replaces it.
 * AppMethodBeat.i and AppMethodBeat.o bracket the rest of the body with matching ids for method
 * tracing.
 */
package com.app.hotel.coupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.base.uc.CustomerDialog;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HotelDialog extends Dialog {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelDialog(Context context) {
        super(context);
    }

    public HotelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30216, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(194023);
        super.onCreate(bundle);
        AppMethodBeat.o(194023);
    }

    /**
     * Keeps its views and dialog in fields, so one instance drives one dialog at a time; calling
     * buildDialog again replaces the dialog field, and the show, hide and dismiss methods then act
     * only on the new one.
     */
    public static class HotelAddressDialog implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView addressView;
        /**
         * Stays null until setAddress receives a non-empty string, and is read only by
         * buildDialog.
         */
        private String address;
        private HotelAddressDialog.AddressDialogListener listener;
        private Context context = null;
        /**
         * Null until buildDialog runs, so the show, hide and dismiss methods throw a
         * NullPointerException before that.
         */
        private CustomerDialog dialog = null;
        private View contentView = null;

        public HotelAddressDialog(Context context, HotelAddressDialog.AddressDialogListener addressDialogListener) {
            this.context = context;
            this.listener = addressDialogListener;
        }

        /**
         * Builds but does not show the dialog: the address is copied into the text view only when
         * non-empty, so otherwise the layout's own text stays, and all three buttons route to this
         * object's onClick.
         */
        public CustomerDialog buildDialog() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30218, new Class[0], CustomerDialog.class);
            if (proxy.isSupported) {
                return (CustomerDialog) proxy.result;
            }
            AppMethodBeat.i(191814);
            View inflateView = inflateView(R.layout.dialog_hotel_list_map_back);
            this.addressView = (TextView) inflateView.findViewById(R.id.txt_address);
            if (!TextUtils.isEmpty(this.address)) {
                this.addressView.setText(this.address);
            }
            inflateView.findViewById(R.id.txt_cancel).setOnClickListener(this);
            inflateView.findViewById(R.id.txt_ok).setOnClickListener(this);
            inflateView.findViewById(R.id.delete_btn).setOnClickListener(this);
            this.dialog = new CustomerDialog(this.context, 2131951856);
            this.dialog.setContentView(inflateView);
            CustomerDialog customerDialog = this.dialog;
            AppMethodBeat.o(191814);
            return customerDialog;
        }

        public CustomerDialog getDialog() {
            return this.dialog;
        }

        /**
         * Inflates with a null parent, so the root view's layout_ attributes from the XML get no
         * parent to apply them; the view is also kept in contentView.
         */
        public View inflateView(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30217, new Class[]{Integer.TYPE}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            AppMethodBeat.i(191809);
            this.contentView = LayoutInflater.from(this.context).inflate(i, null);
            View view = this.contentView;
            AppMethodBeat.o(191809);
            return view;
        }

        /**
         * Uses hide rather than dismiss, so the same dialog and views stay ready for a later
         * showDialog.
         */
        public void hideDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30222, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(191831);
            this.dialog.hide();
            AppMethodBeat.o(191831);
        }

        /**
         * Null or empty input is ignored, so an address once set cannot be cleared; a change after
         * buildDialog does not reach the text view already filled.
         */
        public void setAddress(String address) {
            if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 30219, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(191817);
            if (!TextUtils.isEmpty(address)) {
                this.address = address;
            }
            AppMethodBeat.o(191817);
        }

        public void dismissDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30220, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(191822);
            this.dialog.dismiss();
            AppMethodBeat.o(191822);
        }

        public void showDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30221, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(191829);
            this.dialog.show();
            AppMethodBeat.o(191829);
        }

        /**
         * All three buttons hide the dialog before anything else, so the listener sees it already
         * hidden; cancel then calls onCancel, ok calls onConfirm, and the delete button only
         * hides.
         */
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30223, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(191835);
            int id = view.getId();
            if (id == R.id.txt_cancel) {
                hideDialog();
                if (this.listener != null) {
                    this.listener.onCancel();
                }
            } else if (id == R.id.txt_ok) {
                hideDialog();
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
            } else if (id == R.id.delete_btn) {
                hideDialog();
            }
            AppMethodBeat.o(191835);
        }

        public interface AddressDialogListener {
            void onCancel();

            void onConfirm();
        }
    }
}
