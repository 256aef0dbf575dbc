/*
 * Keeps a short list of from/to routes, stored as a JSON array in shared preferences under
 * "save_for_travel_history". The singleton loads the list when it is first created. addHistory
 * appends a route only when both ends are set and no stored entry has the same from and to. It
 * drops the oldest entry once the list passes six, then writes the whole list back. getHistories
 * returns the live list, so changes a caller makes to it are seen here and are written by the next
 * saveHistories call.
 */
package com.app.bus.util;

import android.text.TextUtils;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.utils.JsonUtil;
import com.app.bus.model.TravelHistoryModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class TravelHistoryManager {

    private static TravelHistoryManager instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<TravelHistoryModel> histories;

    private TravelHistoryManager() {
        AppMethodBeat.i(159124);
        loadHistories();
        AppMethodBeat.o(159124);
    }

    public static TravelHistoryManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16965, new Class[0], TravelHistoryManager.class);
        if (proxy.isSupported) {
            return (TravelHistoryManager) proxy.result;
        }
        AppMethodBeat.i(159119);
        if (instance == null) {
            instance = new TravelHistoryManager();
        }
        TravelHistoryManager travelHistoryManager = instance;
        AppMethodBeat.o(159119);
        return travelHistoryManager;
    }

    /**
     * Leaves histories non-null on every path: missing or empty stored text, a null parse result
     * and a parse exception each end with an empty list.
     */
    private void loadHistories() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(159148);
        String json = ZTSharePrefs.getInstance().getString("save_for_travel_history");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<TravelHistoryModel> list = JsonUtil.toList(json, TravelHistoryModel.class);
                this.histories = list;
                // JsonUtil.toList may return null, which is replaced by an empty list so later
                // adds have somewhere to go.
                if (list == null) {
                    this.histories = new ArrayList<>();
                }
            } catch (Exception unused) {
            }
        }
        // Also covers a parse exception, which left histories null; an empty list here means the
        // next save overwrites the unreadable stored text.
        if (this.histories == null) {
            this.histories = new ArrayList<>();
        }
        AppMethodBeat.o(159148);
    }

    public List<TravelHistoryModel> getHistories() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16968, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(159139);
        if (this.histories == null) {
            loadHistories();
        }
        List<TravelHistoryModel> list = this.histories;
        AppMethodBeat.o(159139);
        return list;
    }

    /**
     * A match needs both ends equal under case-sensitive String.equals: with A→B stored, A→B
     * matches but B→A does not, and stored entries with a null end never match. The argument must
     * be non-null, which addHistory checks first.
     */
    public boolean containsRoute(TravelHistoryModel travelHistoryModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{travelHistoryModel}, this, changeQuickRedirect, false, 16967, new Class[]{TravelHistoryModel.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(159133);
        for (TravelHistoryModel travelHistoryModel2 : this.histories) {
            String from = travelHistoryModel2.getFrom();
            String to = travelHistoryModel2.getTo();
            if (from != null && from.equals(travelHistoryModel.getFrom()) && to != null && to.equals(travelHistoryModel.getTo())) {
                AppMethodBeat.o(159133);
                return true;
            }
        }
        AppMethodBeat.o(159133);
        return false;
    }

    public void addHistory(TravelHistoryModel travelHistoryModel) {
        if (PatchProxy.proxy(new Object[]{travelHistoryModel}, this, changeQuickRedirect, false, 16966, new Class[]{TravelHistoryModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(159129);
        // A null model, or one missing either end, is ignored and nothing is saved.
        if (travelHistoryModel != null && travelHistoryModel.getFrom() != null && travelHistoryModel.getTo() != null) {
            // A duplicate route is neither re-added nor moved, so the list keeps first-insertion
            // order.
            if (containsRoute(travelHistoryModel)) {
                AppMethodBeat.o(159129);
                return;
            }
            List<TravelHistoryModel> list = this.histories;
            if (list == null) {
                AppMethodBeat.o(159129);
                return;
            }
            list.add(travelHistoryModel);
            // Keep at most six entries, dropping the oldest
            if (this.histories.size() > 6) {
                // With six stored, adding a seventh makes the size 7 and removes index 0, the
                // first route added, leaving 6; one removal suffices because each call adds at
                // most one entry.
                this.histories.remove(0);
            }
            // Each successful add writes the full list at once, not just the new entry.
            saveHistories();
            AppMethodBeat.o(159129);
        } else {
            AppMethodBeat.o(159129);
        }
    }

    /**
     * Serializes the whole current list, replacing the stored JSON. If serializing or writing
     * throws, the exception is swallowed and the previously stored text is kept. Callers that
     * change the list from getHistories must call this themselves to persist the change.
     */
    public void saveHistories() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(159143);
        try {
            ZTSharePrefs.getInstance().putString("save_for_travel_history", JsonUtil.toJsonArray(this.histories).toString());
        } catch (Exception unused) {
        }
        AppMethodBeat.o(159143);
    }
}
