/*
 * Backs a ListView of transfer plans: setTransfers copies the given plans into the adapter's own
 * list, and getView inflates or reuses a TransferItemViewHolder row and fills it with the plan at
 * that position. setTransfers does not call notifyDataSetChanged, so the caller must do that after
 * replacing the data.
 */
package app.transfer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.base.adapter.viewholder.ZTBaseViewHolder;
import com.app.base.model.tranfer.TransferModel;
import com.app.main.R;
import com.app.train.main.adapter.viewholder.TransferItemViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class TransferListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor and never reassigned, so it is never null; setTransfers only
     * changes its contents.
     */
    private List<TransferModel> transfers;
    private Context context;

    public TransferListAdapter(Context context) {
        AppMethodBeat.i(33187);
        transfers = new ArrayList<>();
        this.context = context;
        AppMethodBeat.o(33187);
    }


    public List<TransferModel> getTransfers() {
        return transfers;
    }

    /**
     * The incoming elements are copied, so later changes to the caller's list do not show here;
     * null or an empty list just leaves the adapter empty.
     */
    public void setTransfers(List<TransferModel> transfers) {
        if (PatchProxy.proxy(new Object[]{transfers}, this, changeQuickRedirect, false, 38055, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(33224);
        this.transfers.clear();
        if (transfers != null && transfers.size() > 0) {
            this.transfers.addAll(transfers);
        }
        AppMethodBeat.o(33224);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38052, new Class[0],
                int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(33196);
        // The null check is defensive; an empty list simply yields 0.
        if (transfers == null || transfers.size() == 0) {
            AppMethodBeat.o(33196);
            return 0;
        }
        int count = transfers.size();
        AppMethodBeat.o(33196);
        return count;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                38053, new Class[]{int.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        AppMethodBeat.i(33204);
        // Out-of-range positions return null instead of throwing, and that null is what the view
        // holder then receives.
        if (position>=0&&position<transfers.size()){
            Object item = transfers.get(position);
            AppMethodBeat.o(33204);
            return item;
        }
        AppMethodBeat.o(33204);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 38054, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(33216);
        ZTBaseViewHolder holder;
        // A new row gets its holder stored as the view tag; a recycled row takes its holder back
        // from that tag instead of inflating again.
        if (convertView == null) {
            holder = new TransferItemViewHolder(context, parent, R.layout.list_item_transfer);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (ZTBaseViewHolder) convertView.getTag();
        }
        // Data is bound on every call, fresh or recycled, so a reused row never keeps the previous
        // plan.
        holder.updateData(position, getItem(position));
        AppMethodBeat.o(33216);
        return convertView;
    }
}
