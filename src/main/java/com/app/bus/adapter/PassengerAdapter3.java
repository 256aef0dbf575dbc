/*
 * Shows an editable list of passengers, with a name field and a passport-number field in each
 * swipeable row. The row's position is stored in the tag of each EditText, and one pair of
 * TextWatchers created per inflated view reads that tag. Edits are copied into the PassengerModel
 * at that position and into the position-keyed maps passengerNames and passportCodes. Swiping a
 * row, or tapping its icon, reveals a delete area whose tap reports the row's position to
 * ChildMessageListener.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.base.model.PassengerModel;
import com.app.base.uc.IcoView;
import com.app.base.uc.SwipeLayout;
import com.app.base.utils.AppUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;

public class PassengerAdapter3 extends BaseAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps from row position to the latest text typed in that row, written by the two watchers.
     * Entries are never removed, so they can outlive deleted rows.
     */
    public HashMap<Integer,String> passengerNames = new HashMap<Integer,String>();
    public HashMap<Integer,String> passportCodes = new HashMap<Integer,String>();

    /**
     * The backing list, which getView and both watchers read and write. Replacing it through
     * setPassengers does not clear the two maps.
     */
    private ArrayList<PassengerModel> passengers;

    private Context context3;
    private LayoutInflater inflater3;
    private ChildMessageListener childMessageListener;

    /**
     * Stores the list as given and does not call notifyDataSetChanged.
     */
    public PassengerAdapter3(Context paramContext, ArrayList<PassengerModel> paramArrayList) {
        AppMethodBeat.i(122351);
        this.context3 = paramContext;
        this.passengers = paramArrayList;
        this.inflater3 = (LayoutInflater) paramContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(122351);
    }

    /**
     * Swaps in a new list and refreshes the view at once.
     */
    public void setPassengers(ArrayList<PassengerModel> paramArrayList) {
        if (PatchProxy.proxy(new Object[]{paramArrayList}, this, changeQuickRedirect, false, 14482, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(122411);
        this.passengers = paramArrayList;
        notifyDataSetChanged();
        AppMethodBeat.o(122411);
    }

    public PassengerModel getPassenger(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false, 14480, new Class[]{Integer.TYPE}, PassengerModel.class);
        if (result.isSupported) {
            return (PassengerModel) result.result;
        }
        AppMethodBeat.i(122360);
        // An index outside the list throws IndexOutOfBoundsException, as ArrayList.get does.
        PassengerModel passenger = this.passengers.get(paramInt);
        AppMethodBeat.o(122360);
        return passenger;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14479, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(122355);
        int size = this.passengers.size();
        AppMethodBeat.o(122355);
        return size;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14483, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(122414);
        PassengerModel passenger = getPassenger(position);
        AppMethodBeat.o(122414);
        return passenger;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14481, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(122406);

        PassengerHolder holder;
        View view;

        // On the first build, the watchers are attached once and keep a reference to this holder,
        // not to a position. The position is read from the tags set below.
        if (convertView == null) {
            holder = new PassengerHolder();
            view = inflater3.inflate(R.layout.item_child_message, null);
            holder.swipeLayout = view.findViewById(R.id.sl_child_message);
            holder.deleteIcon = view.findViewById(R.id.img_del);
            holder.childNameEdit = (EditText) view.findViewById(R.id.et_child_card_name);
            holder.passportEdit = (EditText) view.findViewById(R.id.et_card_number);
            holder.deleteLayout = (LinearLayout) view.findViewById(R.id.ll_delete);

            view.setTag(holder);
            holder.childNameEdit.addTextChangedListener(new PassengerNameWatcher(holder, passengerNames));
            holder.passportEdit.addTextChangedListener(new PassportCodeWatcher(holder, passportCodes));
        } else {
            holder = (PassengerHolder) convertView.getTag();
            view = convertView;
        }

        // Closing the swipe stops a recycled row from appearing already open for another
        // passenger.
        holder.swipeLayout.close();
        // The tags must be set before setText, because setText triggers afterTextChanged. The
        // watchers then write this passenger's own values back under the right position instead of
        // an old one.
        holder.childNameEdit.setTag(position);
        holder.passportEdit.setTag(position);

        PassengerModel passengerModel = this.passengers.get(position);
        holder.childNameEdit.setText(passengerModel.getPassengerName());
        holder.passportEdit.setText(passengerModel.getPassportCode());

        // A final copy is needed so the anonymous listeners below can use the holder.
        final PassengerHolder holder2 = holder;

        // A reused view keeps the swipe listener added when it was inflated.
        if (convertView == null) {
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
                if (PatchProxy.proxy(new Object[]{swipeLayout, new Integer(leftOffset), new Integer(topOffset)}, this, changeQuickRedirect, false, 14484, new Class[]{SwipeLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(160141);

                // Turns the icon in proportion to the drag. Dragging left by the width of 80dp
                // makes leftOffset that width negated, giving 90 degrees; half that distance gives
                // 45.
                holder2.deleteIcon.setRotation(-leftOffset * 90 / AppUtil.dip2px(context3, 80d));

                AppMethodBeat.o(160141);

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

            }
        });
        }

        // The icon toggles the row: it closes when the delete area is showing and opens otherwise.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14485, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(121329);

                if (holder2.deleteLayout.isShown()) {
                    holder2.swipeLayout.close();
                } else {
                    holder2.swipeLayout.open();
                }

                AppMethodBeat.o(121329);

            }
        });

        // Replaced on every bind, so the captured position is always the row's current position.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14486, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(164018);

                if(childMessageListener != null){
                    childMessageListener.onDeleteClick(position);
                }

                AppMethodBeat.o(164018);

            }
        });

        AppMethodBeat.o(122406);

        return view;
    }

    /**
     * May be left unset; deletion taps are then ignored.
     */
    public void setChildMessageClickListener(ChildMessageListener listener){
        this.childMessageListener = listener;
    }

    public interface ChildMessageListener{
        void onDeleteClick(int position);
    }


    /**
     * Holds the views of one row. Each watcher keeps its holder to look up the current position
     * tag.
     */
    public class PassengerHolder {
        private SwipeLayout swipeLayout;
        private IcoView deleteIcon;
        private EditText childNameEdit;
        private EditText passportEdit;

        private LinearLayout deleteLayout;
    }

    /**
     * An inner class, so it can write straight into the adapter's passenger list.
     */
    public class PassengerNameWatcher implements TextWatcher {
        public PassengerHolder holder;
        public HashMap<Integer, String> passengerNames;

        public PassengerNameWatcher(PassengerHolder paramPassengerHolder,HashMap<Integer, String> passengerNames) {
            this.holder = paramPassengerHolder;
            this.passengerNames = passengerNames;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 14487, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(141332);
            if ((this.holder != null) && (passengerNames != null)) {
                // The tag was set by getView before the text was changed, so it names the row this
                // field currently shows.
                int position = (int) this.holder.childNameEdit.getTag();
                passengerNames.put(position, s.toString());
                passengers.get(position).setPassengerName(s.toString());
            }
            AppMethodBeat.o(141332);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Works like PassengerNameWatcher for the passport field, writing to passportCodes and
     * setPassportCode.
     */
    public class PassportCodeWatcher implements TextWatcher {
        public PassengerHolder holder;
        public HashMap<Integer, String> passportCodes;

        public PassportCodeWatcher(PassengerHolder paramPassengerHolder,HashMap<Integer, String> passportCodes) {
            this.holder = paramPassengerHolder;
            this.passportCodes = passportCodes;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 14488, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(145043);
            if ((this.holder != null) && (passportCodes != null)) {
                int position = (int) this.holder.passportEdit.getTag();
                passportCodes.put(position, s.toString());
                passengers.get(position).setPassportCode(s.toString());
            }
            AppMethodBeat.o(145043);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

}
