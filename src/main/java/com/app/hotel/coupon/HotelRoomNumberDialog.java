/*
 * RoomNumberPicker builds a bottom-anchored CustomerDialog for choosing a room count from 1 to 8;
 * HotelRoomNumberDialog itself only passes its constructors and onCreate to Dialog. The minus and
 * plus buttons step roomCount and log a trace event, and the commit button reports the count
 * through RoomNumberListener.onSelected, then dismisses. Every dismissal, whether by commit, close
 * or an outside touch, goes through the dismiss listener set in buildDialog to
 * RoomNumberListener.onDismiss. buildDialog must run first, since setTitle, fitWidth and the
 * dismiss and show methods use the views and dialog it creates. Methods that call PatchProxy.proxy
 * return early when a runtime patch replaces them, and AppMethodBeat.i and AppMethodBeat.o bracket
 * each such body for tracing.
 */
package com.app.hotel.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.CustomerDialog;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class HotelRoomNumberDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HotelRoomNumberDialog(Context context) {
        super(context);
    }

    public HotelRoomNumberDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public HotelRoomNumberDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30224, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(187179);
        super.onCreate(bundle);
        AppMethodBeat.o(187179);
    }

    public static class RoomNumberPicker implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CustomerDialog dialog = null;
        private View contentView = null;
        private RoomNumberListener listener;
        /**
         * Starts at 0 and stays there until setRoomCount or a plus tap; both setRoomCount and
         * onClick keep later values within 1..8.
         */
        private int roomCount;
        private TextView roomNumberText;
        /**
         * Value 1 selects the detail-page trace event names; any other value, including the
         * default 0, selects the home-page ones.
         */
        private int pageType = 0;
        private Context context;
        private ImageView minusButton;
        private ImageView plusButton;
        private TextView commitButton;

        public interface  RoomNumberListener {
            void onDismiss(DialogInterface dialogInterface);

            void onSelected(int i);
        }

        /**
         * Picks button icons from roomCount: at 1 or below, minus shows its disabled icon; from 2
         * to 7 both are active; at 8 or above, plus shows its disabled icon. The count is then
         * shown with a unit suffix, so 3 gives "3" followed by that suffix.
         */
        private void refreshViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30233, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186719);
            // The views are null before buildDialog, so a count change made earlier is stored but
            // not displayed here.
            if (this.minusButton != null && this.plusButton != null && this.roomNumberText != null) {
                if (this.roomCount <= 1) {
                    this.minusButton.setImageResource(R.drawable.ic_hotel_room_number_minus_unable);
                    this.plusButton.setImageResource(R.drawable.ic_hotel_room_number_plus);
                } else if (this.roomCount < 8) {
                    this.minusButton.setImageResource(R.drawable.ic_hotel_room_number_minus);
                    this.plusButton.setImageResource(R.drawable.ic_hotel_room_number_plus);
                } else {
                    this.minusButton.setImageResource(R.drawable.ic_hotel_room_number_minus);
                    this.plusButton.setImageResource(R.drawable.ic_hotel_room_number_plus_unable);
                }
                this.roomNumberText.setText(this.roomCount + "间");
            }

            AppMethodBeat.o(186719);
        }

        public RoomNumberPicker(Context context) {
            this.context = context;
        }

        /**
         * Wires the close, minus, plus and commit views to this object's onClick and enables
         * commit. It does not call refreshViews, so the count text and icons first update on the
         * next setRoomCount or button tap.
         */
        public CustomerDialog buildDialog() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30226, new Class[0], CustomerDialog.class);
            if (proxy.isSupported) {
                return (CustomerDialog) proxy.result;
            }
            AppMethodBeat.i(186672);
            this.contentView = inflateView(R.layout.dialog_hotel_room_number);
            this.dialog = new CustomerDialog(this.context, 2131951856);
            this.roomNumberText = (TextView) this.contentView.findViewById(R.id.txt_room_number);
            this.contentView.findViewById(R.id.flay_close).setOnClickListener(this);
            this.minusButton = (ImageView) this.contentView.findViewById(R.id.img_minus);
            this.minusButton.setOnClickListener(this);
            this.plusButton = (ImageView) this.contentView.findViewById(R.id.img_plus);
            this.plusButton.setOnClickListener(this);
            this.commitButton = (TextView) this.contentView.findViewById(R.id.btn_commit);
            this.commitButton.setEnabled(true);
            this.commitButton.setOnClickListener(this);
            // Runs for every dismissal path, commit, close and outside touch alike, so onDismiss
            // always follows an onSelected sent from commit.
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 30235, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(182994);
                    if (RoomNumberPicker.this.listener != null) {
                        RoomNumberPicker.this.listener.onDismiss(dialogInterface);
                    }
                    AppMethodBeat.o(182994);
                }
            });
            // Touching outside cancels the dialog, which dismisses it and so reaches the dismiss
            // listener above, without calling onSelected.
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.setContentView(this.contentView);
            Window window = this.dialog.getWindow();
            // Anchors the sheet to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            // Theme and animation come from fixed resource ids, shared with the dialog style used
            // above.
            window.setWindowAnimations(2131954063);
            CustomerDialog customerDialog = this.dialog;
            AppMethodBeat.o(186672);
            return customerDialog;
        }

        public CustomerDialog getDialog() {
            return this.dialog;
        }

        /**
         * Inflates with a null parent; unlike the address dialog this does not store the view, and
         * buildDialog assigns contentView itself.
         */
        public View inflateView(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30225, new Class[]{Integer.TYPE}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            AppMethodBeat.i(186667);
            View inflate = LayoutInflater.from(this.context).inflate(i, null);
            AppMethodBeat.o(186667);
            return inflate;
        }

        /**
         * Delegates to fitWidth with 0.5f; requires buildDialog to have run.
         */
        public void fitWidthDefault() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30229, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186695);
            fitWidth(0.5f);
            AppMethodBeat.o(186695);
        }

        /**
         * Sets the dialog window's width to the default display's full width in pixels, read
         * through the WindowManager service, and writes the attributes back so the window picks up
         * the change.
         */
        public void fitWidth(float f) {
            if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 30230, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186700);
            Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth();
            this.dialog.getWindow().setAttributes(attributes);
            AppMethodBeat.o(186700);
        }

        public void dismissDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30228, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186685);
            this.dialog.dismiss();
            AppMethodBeat.o(186685);
        }

        /**
         * Only affects which trace event names onClick logs; it can be set at any time.
         */
        public void setPageType(int i) {
            this.pageType = i;
        }

        /**
         * Accepts only 1..8, and only when different from the current value; for example, after
         * setRoomCount(3), setRoomCount(3) and setRoomCount(9) both do nothing. Call it after
         * buildDialog, since a repeat of the same value later will not refresh the views.
         */
        public void setRoomCount(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30227, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186677);
            if (i >= 1 && i <= 8 && this.roomCount != i) {
                this.roomCount = i;
                refreshViews();
            }
            AppMethodBeat.o(186677);
        }

        /**
         * Needs contentView from buildDialog, otherwise this throws a NullPointerException.
         */
        public void setTitle(String title) {
            if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 30232, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186711);
            ((ZTTextView) this.contentView.findViewById(R.id.txt_calendar_title)).setText(title);
            AppMethodBeat.o(186711);
        }

        public void showDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30231, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186707);
            this.dialog.show();
            AppMethodBeat.o(186707);
        }

        /**
         * With roomCount 3, a minus tap makes it 2, refreshes the views and logs Content 2 with
         * clickType minus. Taps at the limits (minus at 1, plus at 8) change nothing and log
         * nothing.
         */
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30234, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(186724);
            int id = view.getId();
            if (id == R.id.img_minus) {
                if (this.roomCount > 1) {
                    this.roomCount--;
                    refreshViews();
                    // Content carries the count after the step, boxed into the raw map alongside
                    // the clickType string.
                    HashMap hashMap = new HashMap();
                    hashMap.put("Content", this.roomCount);
                    hashMap.put("clickType", "minus");
                    if (this.pageType == 1) {
                        ZTUBTLogUtil.logTrace("HtlDetail_Number_Number_click", hashMap);
                    } else {
                        ZTUBTLogUtil.logTrace("HtlHome_Number_Number_click", hashMap);
                    }
                }
            } else if (id == R.id.img_plus) {
                if (this.roomCount < 8) {
                    this.roomCount++;
                    refreshViews();
                    HashMap hashMap = new HashMap();
                    hashMap.put("Content", this.roomCount);
                    hashMap.put("clickType", "plus");
                    if (this.pageType == 1) {
                        ZTUBTLogUtil.logTrace("HtlDetail_Number_Number_click", hashMap);
                    } else {
                        ZTUBTLogUtil.logTrace("HtlHome_Number_Number_click", hashMap);
                    }
                }
            } else if (id == R.id.btn_commit) {
                if (this.listener != null) {
                    this.listener.onSelected(this.roomCount);
                }
                if (this.pageType == 1) {
                    ZTUBTLogUtil.logTrace("HtlDetail_Number_Confirm_click");
                } else {
                    ZTUBTLogUtil.logTrace("HtlHome_Number_Confirm_click");
                }
                dismissDialog();
            } else if (id == R.id.flay_close) {
                dismissDialog();
                if (this.pageType == 1) {
                    ZTUBTLogUtil.logTrace("HtlDetail_Number_Close_click");
                } else {
                    ZTUBTLogUtil.logTrace("HtlHome_Number_Close_click");
                }
            }
            AppMethodBeat.o(186724);
        }

        /**
         * Read at click and dismiss time, so it may be set before or after buildDialog; when it is
         * null, taps and dismissals send no callbacks.
         */
        public void setOnRoomNumberSelectedListener(RoomNumberListener roomNumberListener) {
            this.listener = roomNumberListener;
        }
    }
}
