/*
 * Backs a list of ticket rows, each showing a refund status, holder name, ticket type, identity
 * type and identity code from a TicketInfoModel. Tickets pile up in an internal list through
 * addTickets and are removed by clearTickets; getCount, getItem and getView all read that list,
 * the last two through getTicket. Rows are recycled through convertView with a TicketViewHolder
 * kept in the view tag, so child lookups happen only when a row is first inflated. Each public
 * method first offers itself to the Robust PatchProxy and returns the patched result when
 * supported, while AppMethodBeat brackets the body for tracing.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bus.model.TicketInfoModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and only appended to or cleared; addAll copies the elements in, so the
     * caller's list object itself is not kept.
     */
    private ArrayList<TicketInfoModel> tickets = new ArrayList<TicketInfoModel>();

    public TicketAdapter(Context context) {
        AppMethodBeat.i(142267);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(142267);
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list. Null or empty input is
     * ignored entirely, refresh included. With fresh false the rows are added without
     * notifyDataSetChanged, so the list view is not told of them until some later notify.
     */
    public void addTickets(List<TicketInfoModel> arrayList, boolean fresh) {
        if (PatchProxy.proxy(new Object[]{arrayList, new Byte(fresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14459, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142301);
        if (arrayList != null && arrayList.size() > 0) {
            tickets.addAll(arrayList);

            if (fresh) {
                notifyDataSetChanged();
            }
        }
        AppMethodBeat.o(142301);
    }

    /**
     * Clears without notifying observers; the list redraws only on a later notifyDataSetChanged,
     * such as from addTickets with fresh true and a non-empty list.
     */
    public void clearTickets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(142295);
        tickets.clear();
        AppMethodBeat.o(142295);
    }

    /**
     * A position outside 0 to getCount() minus one throws IndexOutOfBoundsException, as
     * ArrayList.get does.
     */
    public TicketInfoModel getTicket(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14457, new Class[]{Integer.TYPE}, TicketInfoModel.class);
        if (proxy.isSupported) {
            return (TicketInfoModel) proxy.result;
        }
        AppMethodBeat.i(142284);
        TicketInfoModel frequency = tickets.get(position);
        AppMethodBeat.o(142284);
        return frequency;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14456, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(142277);
        int size = tickets.size();
        AppMethodBeat.o(142277);
        return size;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14461, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        AppMethodBeat.i(142316);
        TicketInfoModel frequency = getTicket(position);
        AppMethodBeat.o(142316);
        return frequency;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow row order rather than the ticket.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14460, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(142310);
        TicketViewHolder ticketViewHolder;
        final TicketInfoModel ticket = getTicket(position);

        // Inflate and find child views only for a new row; a recycled row brings its holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_bus_ticket, null);
            ticketViewHolder = new TicketViewHolder();
            ticketViewHolder.divider = convertView.findViewById(R.id.line);
            ticketViewHolder.statusView = (TextView) convertView
                    .findViewById(R.id.txtStatus);
            ticketViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txtName);
            ticketViewHolder.typeView = (TextView) convertView
                    .findViewById(R.id.txtType);
            ticketViewHolder.cardTypeView = (TextView) convertView
                    .findViewById(R.id.txtCardType);
            ticketViewHolder.idView = (TextView) convertView
                    .findViewById(R.id.txtID);

            convertView.setTag(ticketViewHolder);
        } else {
            ticketViewHolder = (TicketViewHolder) convertView.getTag();
        }

        // Only the last row hides its divider, e.g. with 3 tickets position 2 hides it while 0 and
        // 1 show it; both branches set visibility because a recycled row keeps its previous state.
        if (position == getCount() - 1) {
            ticketViewHolder.divider.setVisibility(View.GONE);
        } else {
            ticketViewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (null != ticket) {
            // The refund text is rendered as HTML; when it is empty the text is cleared so a
            // recycled row does not keep another ticket's status.
            if (!TextUtils.isEmpty(ticket.getRefundDesc())) {
                ticketViewHolder.statusView.setText(Html.fromHtml(ticket.getRefundDesc()));
            } else {
                ticketViewHolder.statusView.setText("");
            }

            ticketViewHolder.nameView.setText(ticket.getIdentityName());
            ticketViewHolder.typeView.setText(ticket.getTicketType());
            ticketViewHolder.cardTypeView.setText(ticket.getIdentityType());
            ticketViewHolder.idView.setText(ticket.getIdentityCode());
        }

        AppMethodBeat.o(142310);
        return convertView;
    }

    /**
     * Holds one row's child views; stored as the row's tag so reuse skips findViewById.
     */
    public class TicketViewHolder {
        TextView statusView;
        TextView nameView;
        TextView typeView;
        TextView cardTypeView;
        TextView idView;
        View divider;
    }

}
