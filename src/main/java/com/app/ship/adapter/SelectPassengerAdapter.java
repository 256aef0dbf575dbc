/*
 * Lists saved passengers for a ship booking with a check icon on each row, and tracks which
 * passengers the user picks. The selection is kept as passenger-ID strings in selectedIds, so it
 * follows passengers rather than row positions. selectedMap mirrors the checked state per position
 * and is rewritten each time a row is bound. setPassengers must run first, because it supplies the
 * list, the limit, single or multi select, the allowed document types and the ticket mode. A row
 * tap updates selectedIds, rebinds through notifyDataSetChanged and reports the result to
 * selectionListener, while a tap on the row's more area goes to actionListener with the position.
 */
package com.app.ship.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.suanya.ticket.R;

import com.app.base.model.PassengerModel;
import com.app.base.uc.IcoView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.base.utils.ViewHolder;
import com.app.ship.base.BaseShipActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SelectPassengerAdapter extends BaseListAdapter<PassengerModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PassengerActionListener {
        void onDetailClick(int position);

        void onItemClick(int position);
    }

    public interface PassengerSelectionListener {
        void onClick(ArrayList<PassengerModel> arrayList);
    }

    private Activity activity;

    /**
     * Upper bound on selectedIds in multi-select mode. It stays 0 until setPassengers runs, so no
     * passenger can be added before then.
     */
    private int maxCount;
    /**
     * Allowed document types; null or empty means every type is accepted.
     */
    private ArrayList<String> passportTypes;

    private ArrayList<String> selectedIds;
    private HashMap<Integer, Boolean> selectedMap;
    private boolean singleSelect;
    /**
     * 0 shows only non-child rows; any other value shows only child-ticket rows.
     */
    private int ticketMode;
    public PassengerActionListener actionListener;
    public PassengerSelectionListener selectionListener;

    public SelectPassengerAdapter(Context context, BaseShipActivity baseShipActivity,
                                  PassengerSelectionListener passengerSelectionListener) {
        super(context);
        AppMethodBeat.i(92081);
        this.selectedIds = new ArrayList();
        this.selectedMap = new HashMap();
        this.singleSelect = false;
        this.ticketMode = 0;
        // The unsupported-document dialog uses this activity, but the seat-limit warning casts
        // context to Activity, so context must also be an Activity.
        this.activity = baseShipActivity;
        this.selectionListener = passengerSelectionListener;
        AppMethodBeat.o(92081);
    }

    /**
     * Enabled look: icon in the main color, dark gray text, a clickable row and the more area
     * shown.
     */
    private void setSelectableStyle(IcoView icoView, TextView textView, TextView textView2, TextView textView3, View view, LinearLayout linearLayout) {
        if (PatchProxy.proxy(new Object[]{icoView, textView, textView2, textView3, view, linearLayout}, this, changeQuickRedirect, false, 34960, new Class[]{IcoView.class, TextView.class, TextView.class, TextView.class, View.class, LinearLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(92202);
        icoView.setTextColor(AppViewUtil.getColorById(this.context, R.color.main_color));
        textView.setTextColor(this.context.getResources().getColor(R.color.gray_33));
        textView2.setTextColor(this.context.getResources().getColor(R.color.gray_33));
        textView3.setTextColor(this.context.getResources().getColor(R.color.gray_33));
        view.setClickable(true);
        linearLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(92202);
    }

    /**
     * Same controls in #999999 gray with the row set non-clickable; the more area is still shown.
     */
    private void setDisabledStyle(IcoView icoView, TextView textView, TextView textView2, TextView textView3, View view, LinearLayout linearLayout, PassengerModel passengerModel) {
        if (PatchProxy.proxy(new Object[]{icoView, textView, textView2, textView3, view, linearLayout, passengerModel}, this, changeQuickRedirect, false, 34961, new Class[]{IcoView.class, TextView.class, TextView.class, TextView.class, View.class, LinearLayout.class, PassengerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(92211);
        textView.setTextColor(Color.parseColor("#999999"));
        textView2.setTextColor(Color.parseColor("#999999"));
        textView3.setTextColor(Color.parseColor("#999999"));
        view.setClickable(false);
        linearLayout.setVisibility(View.VISIBLE);
        icoView.setTextColor(Color.parseColor("#999999"));
        AppMethodBeat.o(92211);
    }

    private void bindStyle(IcoView icoView, TextView textView, TextView textView2, TextView textView3, View view, LinearLayout linearLayout, PassengerModel passengerModel) {
        if (PatchProxy.proxy(new Object[]{icoView, textView, textView2, textView3, view, linearLayout, passengerModel}, this, changeQuickRedirect, false, 34959, new Class[]{IcoView.class, TextView.class, TextView.class, TextView.class, View.class, LinearLayout.class, PassengerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(92194);
        // Same rule as the tap handler: null or empty passportTypes accepts every passenger;
        // otherwise the passenger's document type must be in the list.
        if (PubFun.isEmpty(this.passportTypes) || this.passportTypes.contains(passengerModel.getPassportType())) {
            setSelectableStyle(icoView, textView, textView2, textView3, view, linearLayout);
        } else {
            setDisabledStyle(icoView, textView, textView2, textView3, view, linearLayout, passengerModel);
        }
        AppMethodBeat.o(92194);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 34958, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(92177);
        final PassengerModel item = getItem(position);
        if (convertView == null) {
            // Inflated with no parent, so the layout's root layout_ attributes are not applied.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.app.main.R.layout.ship_list_item_select_passenger, null);
        }
        LinearLayout linearLayout = (LinearLayout) ViewHolder.get(convertView, com.app.main.R.id.item_select_passenger_container);
        IcoView icoView = (IcoView) ViewHolder.get(convertView, com.app.main.R.id.chk_passenger_ex);
        TextView textView = (TextView) ViewHolder.get(convertView, com.app.main.R.id.txtName);
        TextView textView2 = (TextView) ViewHolder.get(convertView, com.app.main.R.id.txtType);
        TextView textView3 = (TextView) ViewHolder.get(convertView, com.app.main.R.id.txtPassprtId);
        LinearLayout linearLayout2 = (LinearLayout) ViewHolder.get(convertView, com.app.main.R.id.lyMore);
        View view = ViewHolder.get(convertView, com.app.main.R.id.line);
        icoView.setOnclickable(false);
        // Uses the Chinese name when present; otherwise shows the English first and last names
        // joined by a slash, as FIRST/LAST.
        if (StringUtil.strIsNotEmpty(item.getPassengerName())) {
            textView.setText(item.getPassengerName());
        } else {
            textView.setText(item.getPassengerENFirstName() + "/" + item.getPassengerENLastName());
        }
        textView2.setText(item.getPassengerType());
        // Child-ticket rows show the document number, or the birth date if there is none; other
        // rows show the document type and number separated by a space. getPassengerType must not
        // be null here, unlike the null-safe comparisons below.
        if (item.getPassengerType().equals("儿童票")) {
            textView3.setText(StringUtil.strIsNotEmpty(item.getPassportCode()) ? item.getPassportCode() : item.getPassengerBirth());
        } else {
            textView3.setText(item.getPassportType() + " " + item.getPassportCode());
        }
        // In mode 0 child rows are hidden and all other rows are styled; in any other mode only
        // child rows are shown and styled. Hiding affects the container, not the list row, so
        // hidden passengers still count in getCount.
        if (this.ticketMode == 0) {
            if ("儿童票".equals(item.getPassengerType())) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                bindStyle(icoView, textView, textView2, textView3, convertView, linearLayout2, item);
            }
        } else if ("儿童票".equals(item.getPassengerType())) {
            linearLayout.setVisibility(View.VISIBLE);
            bindStyle(icoView, textView, textView2, textView3, convertView, linearLayout2, item);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        ArrayList<String> arrayList = this.selectedIds;
        // The checked state comes from IDs, so it holds even when setPassengers supplies a
        // reordered or rebuilt list of the same passengers.
        if (arrayList == null || !arrayList.contains(String.valueOf(item.getPassengerID()))) {
            icoView.setSelect(false);
        } else {
            icoView.setSelect(true);
        }
        // The last row hides its divider.
        if (position == this.items.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Caches the state just set, by position. The tap handler reads this entry, and a row is
        // always bound before it can be tapped, so the entry exists.
        this.selectedMap.put(Integer.valueOf(position), Boolean.valueOf(icoView.isSelect()));
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34962, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(106064);
                // actionListener is used without a null check, so setActionListener must be called
                // before the more area can be tapped.
                SelectPassengerAdapter.this.actionListener.onDetailClick(position);
                AppMethodBeat.o(106064);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34963, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(84733);
                // Applies the document-type rule again: a row with a disallowed type only shows a
                // dialog and returns early, without notifying selectionListener.
                if (PubFun.isEmpty(SelectPassengerAdapter.this.passportTypes) || SelectPassengerAdapter.this.passportTypes.contains(item.getPassportType())) {
                    // Already checked, so this tap unchecks it. remove(Object) deletes the first
                    // list entry equal to the ID string.
                    if (((Boolean) SelectPassengerAdapter.this.selectedMap.get(position)).booleanValue()) {
                        SelectPassengerAdapter.this.selectedIds.remove(String.valueOf(item.getPassengerID()));
                        SelectPassengerAdapter.this.selectedMap.put(position, Boolean.valueOf(false));
                        SelectPassengerAdapter.this.notifyDataSetChanged();
                    } else if (SelectPassengerAdapter.this.singleSelect) {
                        SelectPassengerAdapter.this.selectedIds.clear();
                        SelectPassengerAdapter.this.selectedIds.add(String.valueOf(item.getPassengerID()));
                        SelectPassengerAdapter.this.selectedMap.put(position, Boolean.valueOf(true));
                        SelectPassengerAdapter.this.notifyDataSetChanged();
                    } else if (!SelectPassengerAdapter.this.selectedIds.contains(String.valueOf(item.getPassengerID()))) {
                        if (SelectPassengerAdapter.this.selectedIds.size() < SelectPassengerAdapter.this.maxCount) {
                            SelectPassengerAdapter.this.selectedIds.add(String.valueOf(item.getPassengerID()));
                            SelectPassengerAdapter.this.selectedMap.put(position, Boolean.valueOf(true));
                            SelectPassengerAdapter.this.notifyDataSetChanged();
                        } else {
                            BaseBusinessUtil.showWaringDialog((Activity) SelectPassengerAdapter.this.context, String.format("该车次最多代购%s张票，您已有%s位乘客，请分多次下单", new Object[]{Integer.valueOf(SelectPassengerAdapter.this.maxCount), Integer.valueOf(SelectPassengerAdapter.this.selectedIds.size())}));
                        }
                    }
                } else {
                    BaseBusinessUtil.showInfosDialog(SelectPassengerAdapter.this.activity, "该班次不支持该证件类型");
                    AppMethodBeat.o(84733);
                    return;
                }
                // Runs after every branch except the document-type rejection, including the limit
                // warning, so the listener can receive an unchanged selection.
                SelectPassengerAdapter.this.selectionListener.onClick(SelectPassengerAdapter.this.getSelectedPassengers());
                AppMethodBeat.o(84733);
            }
        });
        AppMethodBeat.o(92177);
        return convertView;
    }

    /**
     * Builds a new list in items order, not the order in which passengers were picked, comparing
     * getPassengerID as strings. Selected IDs with no matching item are left out.
     */
    public ArrayList<PassengerModel> getSelectedPassengers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34956, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        AppMethodBeat.i(92097);
        ArrayList<PassengerModel> arrayList = new ArrayList<>();
        for (PassengerModel passengerModel : this.items) {
            if (this.selectedIds.contains(String.valueOf(passengerModel.getPassengerID()))) {
                arrayList.add(passengerModel);
            }
        }
        AppMethodBeat.o(92097);
        return arrayList;
    }

    /**
     * passengers becomes the shown list by reference. selectedPassengers must not be null; its
     * passengers replace any earlier selection.
     */
    public void setPassengers(ArrayList<PassengerModel> passengers, ArrayList<PassengerModel> selectedPassengers, boolean singleSelect, int maxCount, ArrayList<String> passportTypes, int ticketMode) {
        // PatchProxy receives the boolean as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{passengers, selectedPassengers, Byte.valueOf(singleSelect ? (byte) 1 : (byte) 0), Integer.valueOf(maxCount), passportTypes, Integer.valueOf(ticketMode)}, this, changeQuickRedirect, false, 34957, new Class[]{ArrayList.class, ArrayList.class, Boolean.TYPE, Integer.TYPE, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(92114);
        // The list is stored by reference. A null passportTypes is accepted and means no
        // document-type restriction.
        this.items = passengers;
        this.maxCount = maxCount;
        this.singleSelect = singleSelect;
        this.ticketMode = ticketMode;
        this.passportTypes = passportTypes;
        // Rebuilds selectedIds from the given passengers' IDs without applying maxCount, so more
        // than maxCount can start selected. An ID with no matching row stays in selectedIds but is
        // dropped by getSelectedPassengers.
        this.selectedIds.clear();
        Iterator<PassengerModel> it = selectedPassengers.iterator();
        while (it.hasNext()) {
            this.selectedIds.add(String.valueOf(it.next().getPassengerID()));
        }
        notifyDataSetChanged();
        AppMethodBeat.o(92114);
    }

    public void setActionListener(PassengerActionListener passengerActionListener) {
        this.actionListener = passengerActionListener;
    }
}
