/*
 * Feeds a RecyclerView of past flight searches, where the data list itself may hold a model of
 * type 1 that renders as a clear entry instead of a route. setData and setDataV2 copy the given
 * models into the adapter's own list and redraw, and clearData empties it. onCreateViewHolder
 * inflates the same row layout for every position. The holder's bind then uses the type to choose
 * the text shown, to send taps to onClearClick or onItemClick, and to send long presses to
 * onItemLongClick of the listener given to the constructor. Before each body runs, PatchProxy may
 * supply a result that is returned in its place.
 */
package com.app.flight.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.model.flight.FlightSearchHistoryModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.StringUtil;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class FlightSearchHistoryAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int HISTORY_ITEM = 0;
    private static final int CLEAR_ITEM = 1;
    /**
     * The adapter owns this list: the setters copy into it, so later changes to the caller's list
     * do not reach it. Its size, clear entry included, is the item count.
     */
    private List<FlightSearchHistoryModel> data = new ArrayList<>();

    private HistoryClickListener mClickListener;
    private Context mContext;
    private final LayoutInflater layoutInflater;

    public FlightSearchHistoryAdapter(Context context, HistoryClickListener listener) {
        AppMethodBeat.i(86572);
        mContext = context;
        mClickListener = listener;

        layoutInflater = LayoutInflater.from(context);
        AppMethodBeat.o(86572);
    }

    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28611, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86584);
        data.clear();
        notifyDataSetChanged();
        AppMethodBeat.o(86584);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28614, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(86606);
        int size = data.size();
        AppMethodBeat.o(86606);
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 28613, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86600);
        ((FlightSearchHistoryViewHolder) holder).bind(data.get(position), position);
        AppMethodBeat.o(86600);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 28612, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        AppMethodBeat.i(86591);
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving the attaching to RecyclerView.
        View view = layoutInflater.inflate(R.layout.list_item_flight_search_history, parent, false);
        // Every viewType gets this same holder, and rows of type 1 differ only in what bind shows
        // and which callbacks fire.
        FlightSearchHistoryViewHolder flightSearchHistoryViewHolder = new FlightSearchHistoryViewHolder(mContext, view, mClickListener);
        AppMethodBeat.o(86591);
        return flightSearchHistoryViewHolder;
    }

    public void setData(List<FlightSearchHistoryModel> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 28609, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86576);
        // Clearing before addAll makes this a replace rather than an append. dataList must not be
        // null, or addAll throws.
        data.clear();
        data.addAll(dataList);
        notifyDataSetChanged();
        AppMethodBeat.o(86576);
    }

    public void setDataV2(List<FlightSearchHistoryModel> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 28610, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86580);
        // Performs the same replace-and-redraw as setData.
        data.clear();
        data.addAll(dataList);

        notifyDataSetChanged();
        AppMethodBeat.o(86580);
    }

    /**
     * Although this is an inner class, it keeps its own copies of the context and listener that
     * onCreateViewHolder passes in.
     */
    public class FlightSearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context mContext;
        private View mRootView;
        private ZTTextView mTextView;
        private HistoryClickListener mClickListener;

        public FlightSearchHistoryViewHolder(Context context, View itemView, HistoryClickListener listener) {
            super(itemView);
            AppMethodBeat.i(84564);
            mRootView = itemView;
            mClickListener = listener;
            mContext = context;
            mTextView = (ZTTextView) itemView.findViewById(R.id.txt_history);
            AppMethodBeat.o(84564);
        }

        public void bind(FlightSearchHistoryModel model, int position) {
            if (PatchProxy.proxy(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 28615, new Class[]{FlightSearchHistoryModel.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(84609);
            // A model of type 1 is the clear entry and shows only the fixed label 清除 (clear), with
            // no route or dates.
            if (model.getType() == 1) {//清除
                mTextView.setText("清除");
            } else {
                String city = model.getDepartCityName() + "-" + model.getArriveCityName();
                String sendDate = DateUtil.formatDate(model.getDepartDate(), "MM-dd");
                String returnDate = DateUtil.formatDate(model.getReturnDate(), "MM-dd");
                String info = String.format("<font color='#666666'>%s</font><font color='#999999'> %s</font>", city, sendDate);
                // An empty formatted return date selects the one-way text. For route X-Y and
                // depart date d1 the row reads "X-Y d1", and with return date d2 it reads "X-Y d1
                // 去 d2 返". The city pair is tagged #666666 and the dates the lighter #999999.
                if (StringUtil.strIsNotEmpty(returnDate)) {
                    info = String.format("<font color='#666666'>%s</font><font color='#999999'> %s 去 %s 返</font>", city, sendDate, returnDate);
                }
                mTextView.setText(info);
            }

            // Listeners are set again on every bind because holders are reused. Each new listener
            // captures this bind's model, so a tap acts on the row currently shown.
            mRootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28616, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(70322);
                    // With a null listener, taps do nothing, though the view still takes the
                    // click.
                    if (mClickListener != null) {
                        if (model.getType() == 1) {
                            mClickListener.onClearClick();
                        } else {
                            mClickListener.onItemClick(model);
                        }
                    }
                    AppMethodBeat.o(70322);
                }
            });

            mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28617, new Class[]{View.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }
                    AppMethodBeat.i(29003);
                    // the clear entry has no long-click action
                    if (mClickListener != null) {
                        if (model.getType() == 1) {
                        } else {
                            mClickListener.onItemLongClick(model);
                        }
                    }
                    AppMethodBeat.o(29003);
                    // A route row consumes the long press so no normal click follows on release;
                    // the clear entry leaves it unconsumed.
                    return model.getType() != 1;
                }
            });
            AppMethodBeat.o(84609);
        }
    }

    /**
     * Implemented by whoever owns the list. onItemClick and onItemLongClick receive the tapped
     * route model, while onClearClick gets no model because the clear entry is not a search.
     */
    public interface HistoryClickListener {
        void onItemClick(FlightSearchHistoryModel model);

        void onClearClick();

        void onItemLongClick(FlightSearchHistoryModel model);
    }
}
