/*
 * A bottom sheet dialog for picking transfer cities from a list, with confirm and cancel actions.
 * Row taps flip each TransferCityModel's selected flag and record the name in pendingCities. On OK
 * the pending names replace confirmedCities and the close listener is told; show() rebuilds
 * pending from confirmed and resets every model flag, so cancelled changes are thrown away. The
 * constructor needs setContentView, then window setup, view lookup and adapter binding, in that
 * order, before the city list can be passed to the adapter.
 */
package app.transfer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.dialog.IDialogCloseListener;
import com.app.base.model.tranfer.TransferCityModel;
import com.app.base.utils.DisplayUtil;
import com.app.base.widget.RestrictSizeLinearLayout;
import com.app.main.R;
import com.app.train.main.adapter.TransferCityAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TransferCityDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rows in this list are indexed the same as cities, because the adapter is given the same list
     * object.
     */
    private ListView cityListView;
    private TransferCityAdapter cityAdapter;
    private Context context;
    private IDialogCloseListener closeListener;
    private List<TransferCityModel> cities;
    /**
     * Names accepted by the last OK press; the reference can be swapped in by setConfirmedCities
     * and is read back by the close listener.
     */
    private HashSet<String> confirmedCities = new HashSet<>();
    /**
     * Working copy of the selection while the dialog is open; reloaded from confirmedCities on
     * every show().
     */
    private HashSet<String> pendingCities = new HashSet<>();

    public TransferCityDialog(@NonNull Context context) {
        // With no list given, an empty one is used, so cities is not null after construction.
        this(context, new ArrayList<TransferCityModel>());
        AppMethodBeat.i(4134);
        AppMethodBeat.o(4134);
    }

    public TransferCityDialog(@NonNull Context context, List<TransferCityModel> cities) {
        // The second argument is a theme resource id for this dialog.
        super(context, 2131951856);
        AppMethodBeat.i(4146);
        this.cities = cities;
        init(context);
        AppMethodBeat.o(4146);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38056, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4156);
        this.context = context;
        // The layout must be set first: setupWindow and initViews look up views in it by id.
        setContentView(R.layout.dialog_transfer_cities);
        setupWindow();
        initViews();
        // The adapter is created in initViews, so binding has to come after it.
        bindAdapter();
        cityAdapter.setCities(cities);
        cityAdapter.notifyDataSetChanged();
        AppMethodBeat.o(4156);
    }

    private void bindAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38059, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4190);
        cityListView.setAdapter(cityAdapter);
        AppMethodBeat.o(4190);
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38058, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4181);
        this.setCanceledOnTouchOutside(true);
        //设定dialog的显示位置
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(2131954063);

        RestrictSizeLinearLayout rootView = (RestrictSizeLinearLayout) findViewById(R.id.rootView);
        // The limits come from DisplayUtil with a width ratio of 1 and a height ratio of 0.6; the
        // same value serves as both minimum and maximum width.
        int maxWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 1);
        int maxHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.6f);
        rootView.setMinimumWidth(maxWidth);
        rootView.setMaxWidth(maxWidth);
        rootView.setMaxHeight(maxHeight);
        AppMethodBeat.o(4181);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38057, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4169);
        TextView txtCancel = (TextView) findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) findViewById(R.id.txtOk);
        cityListView = (ListView) findViewById(R.id.stationList);
        cityAdapter = new TransferCityAdapter(context);

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this,
                        changeQuickRedirect, false, 38064,
                        new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(32079);
                // The click position is used straight as an index into cities, relying on the
                // adapter showing that list in the same order.
                boolean preState = cities.get(position).isSelected();
                cities.get(position).setSelected(!preState);

                //更新待确认列表
                String cityName = cities.get(position).getName();
                // Pending entries are keyed by name, so two cities with the same name share one
                // entry; tapping a row named A while A is pending removes it and clears that row's
                // flag.
                if (pendingCities.contains(cityName)) {
                    pendingCities.remove(cityName);
                } else {
                    pendingCities.add(cityName);
                }
                cityAdapter.notifyDataSetChanged();
                AppMethodBeat.o(32079);
            }
        });

        txtCancel.setOnClickListener(this);
        txtOk.setOnClickListener(this);
        AppMethodBeat.o(4169);
    }

    public IDialogCloseListener getCloseListener() {
        return closeListener;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38061, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4222);
        super.dismiss();
        AppMethodBeat.o(4222);
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller show up in the dialog.
     */
    public HashSet<String> getConfirmedCities() {
        return confirmedCities;
    }

    public List<TransferCityModel> getCities() {
        return cities;
    }

    public void setCloseListener(IDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The given set is kept by reference; a later OK press clears and refills that same object.
     */
    public void setConfirmedCities(HashSet<String> confirmedCities) {
        this.confirmedCities = confirmedCities;
    }

    /**
     * Replaces both this dialog's list and the adapter's; selection flags are only synced with
     * confirmedCities on the next show().
     */
    public void setCities(@NonNull List<TransferCityModel> cities) {
        if (PatchProxy.proxy(new Object[]{cities}, this, changeQuickRedirect, false, 38063, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4243);
        this.cities = cities;
        cityAdapter.setCities(cities);
        cityAdapter.notifyDataSetChanged();
        AppMethodBeat.o(4243);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38062, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4235);
        int i = view.getId();
        // Cancel only dismisses; pending changes stay until the next show() overwrites them with
        // the confirmed set.
        if (i == R.id.txtCancel) {
            dismiss();

        } else if (i == R.id.txtOk) {
            // 更新确认列表
            confirmedCities.clear();
            // For example, with A confirmed and pending holding A and B after taps, OK leaves A
            // and B confirmed and pending empty.
            confirmedCities.addAll(pendingCities);
            pendingCities.clear();
            dismiss();
            // The listener is called after dismissal, once confirmedCities already holds the new
            // selection, so it can read getConfirmedCities from the dialog it is passed.
            if (closeListener != null) {
                closeListener.onDialogConfirm(this);
            }

        }
        AppMethodBeat.o(4235);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38060, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(4218);
        // With no city list the dialog is not shown at all.
        if (cities == null) {
            AppMethodBeat.o(4218);
            return;
        }

        // 更新选中状态
        pendingCities.clear();
        pendingCities.addAll(confirmedCities);
        // Each model's flag is set from membership in the confirmed names, discarding any taps
        // left over from a cancelled session.
        for (int i = 0; i < cities.size(); i++) {
            String name = cities.get(i).getName();
            if (pendingCities.contains(name)) {
                cities.get(i).setSelected(true);
            } else {
                cities.get(i).setSelected(false);
            }
        }
        cityAdapter.notifyDataSetChanged();
        super.show();
        AppMethodBeat.o(4218);
    }

}
