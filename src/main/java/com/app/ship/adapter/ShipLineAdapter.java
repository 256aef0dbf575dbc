/*
 * Drives a station and shipping-line picker list, choosing one of four row shapes from each
 * ShipLineModel's indexKey. Frequent and hot groups lay out their hotLines as rows of two buttons,
 * and hot rows also show a tag. Location rows depend on their position. Every other row is either
 * a station entry or, when from_2_to_name starts with "-", a letter header. Button taps pass the
 * button's text to the SelectionListener given to setData and report an event through the
 * activity. Only plain station rows are recycled, and isEnabled keeps header rows from being
 * clicked.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.app.ship.base.BaseShipActivity;
import com.app.ship.model.apiShipLine.ShipLineModel;

import java.util.ArrayList;

public class ShipLineAdapter extends BaseListAdapter<ShipLineModel> implements OnClickListener {

    /**
     * Row kinds returned by getItemViewType; getView branches on the same values.
     */
    public static final int TYPE_FREQUENT = 0;

    public static final int TYPE_HOT = 1;

    public static final int TYPE_OTHER = 2;

    public static final int TYPE_LOCATION = 3;

    /**
     * Stays null until setData; every click path checks it before calling it.
     */
    private SelectionListener listener;

    private BaseShipActivity activity;

    public interface SelectionListener {

        void onStationSelected(String city);

        void onMoreClicked();
    }

    public ShipLineAdapter(Context context, BaseShipActivity activity) {
        super(context);
        this.activity = activity;
    }

    /**
     * Builds a full-width bar one pixel high in a fixed light gray, placed under each button row;
     * the orientation only affects the bar's own children.
     */
    private LinearLayout createDivider(int orientation) {
        LinearLayout line = new LinearLayout(context);
        line.setBackgroundColor(Color.parseColor("#dcdcdc"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(layoutParams);

        line.setOrientation(orientation);
        return line;
    }

    /**
     * Takes the caller's list object as the data and does not notify the list itself, so a refresh
     * has to be triggered separately.
     */
    public void setData(ArrayList<ShipLineModel> items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The three indexKey values are compared ignoring case and must otherwise match exactly; a
        // null key or any other text falls through to TYPE_OTHER.
        ShipLineModel item = items.get(position);
        if (item.indexKey != null && item.indexKey.equalsIgnoreCase("_常用"))
            return TYPE_FREQUENT;
        if (item.indexKey != null && item.indexKey.equalsIgnoreCase("-热门航线"))
            return TYPE_HOT;
        if (item.indexKey != null && item.indexKey.equalsIgnoreCase("_定位"))
            return TYPE_LOCATION;
        return TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ShipLineModel item = getItem(position);
        int type = getItemViewType(position);
        // Only a plain station row whose old view holds a CityItemHolder is reused. Group and
        // location rows are rebuilt every time because their content, such as the number of button
        // rows, depends on the item.
        if (convertView != null) {
            if (type == TYPE_OTHER && convertView.getTag() instanceof CityItemHolder) {
                view = convertView;
            }
        }

        if (view == null) {
            if (type == TYPE_HOT) {
                HotLineGroupHolder holder = new HotLineGroupHolder();
                LinearLayout container = (LinearLayout) inflater.inflate(R.layout.shipline_hot_city_layout, null);
                view = container;
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                // Two lines per row, rounded up: five hotLines give three rows, and the last row
                // holds index 4 in its first button with no second line. With no lines, no row is
                // added.
                int rowCount = (item.hotLines.size() + 1) / 2;
                for (int i = 0; i < rowCount; i++) {
                    View rowView = inflater.inflate(R.layout.item_ship_hot_line, null);
                    Button btn1 = (Button) (rowView.findViewById(R.id.btn_1));
                    TextView hotTag1 = (TextView) rowView.findViewById(R.id.hot_tag_tv);
                    Button btn2 = (Button) (rowView.findViewById(R.id.btn_2));
                    TextView hotTag2 = (TextView) rowView.findViewById(R.id.hot_tag_tv2);
                    // Both handlers read the tapped button's own text, so the value passed on is
                    // the from_2_to_name displayed on it.
                    btn1.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The event is reported before the listener check, so it is logged
                            // even when no listener is set, unlike in the shared onClick below.
                            activity.addUmentEventWatch("zship_shipline_pupular_clicked");
                            if (listener != null && v instanceof Button) {
                                listener.onStationSelected(((Button) v).getText().toString());
                            }
                        }
                    });
                    btn2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activity.addUmentEventWatch("zship_shipline_pupular_clicked");
                            if (listener != null && v instanceof Button) {
                                listener.onStationSelected(((Button) v).getText().toString());
                            }
                        }
                    });
                    btn1.setText(item.hotLines.get(2 * i).from_2_to_name);

                    /*
                     * 热门标签不为空则显示标签内容,否则隐藏控件
                     */
                    if(StringUtil.strIsEmpty(item.hotLines.get(2 * i).tag))
                        hotTag1.setVisibility(View.GONE);
                    else{
                        hotTag1.setText(item.hotLines.get(2 * i).tag);
                        hotTag1.setVisibility(View.VISIBLE);
                    }

                    // The second slot exists only when index 2i+1 is within the list, which fails
                    // only for the last row of an odd count.
                    if ((2 * i + 1) <= item.hotLines.size() - 1) {
                        btn2.setText(item.hotLines.get(2 * i + 1).from_2_to_name);

                        if(StringUtil.strIsEmpty(item.hotLines.get(2*i + 1).tag))
                            hotTag2.setVisibility(View.GONE);
                        else {
                            hotTag2.setText(item.hotLines.get(2 * i + 1).tag);
                            hotTag2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hotTag2.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                        btn2.setVisibility(View.INVISIBLE);
                    }

                    // Top and bottom padding come from the shared common_padding dimension, and
                    // the cast turns it into whole pixels.
                    rowView.setPadding(0, (int) context.getResources().getDimension(R.dimen.common_padding), 0,
                            (int) context.getResources().getDimension(R.dimen.common_padding));
                    container.addView(rowView);
                    // A divider follows every row, the last one included.
                    container.addView(createDivider(LinearLayout.VERTICAL));
                }
                holder.container = container;
                view.setTag(holder);
            } else if (type == TYPE_LOCATION) {
                // Location rows are shaped by position rather than by the item. Position 0 is a
                // locating header with its content hidden; 1 shows the name with the location
                // icon; 2 shows a "其他" header above the name; later positions show just the name.
                // The holder is never set as the tag, so these views are never reused.
                CityViewHolder holder = new CityViewHolder();
                view = inflater.inflate(R.layout.item_city, null);
                holder.alphaText = (TextView) view.findViewById(R.id.alpha);
                holder.contentLayout = view.findViewById(R.id.content_layout);
                holder.iconView = (ImageView) view.findViewById(R.id.icon_station);
                holder.stationName = (TextView) view.findViewById(R.id.stationName);
                holder.provinceName = (TextView) view.findViewById(R.id.tvProvinceName);
                holder.moreStation = (TextView) view.findViewById(R.id.tvMoreStation);
                holder.iconView.setImageResource(R.drawable.icon_ship_location);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.stationName.setText(item.from_2_to_name);
                holder.provinceName.setVisibility(View.GONE);
                if (position == 0) {
                    holder.alphaText.setText(context.getString(R.string.ship_locating));
                    holder.alphaText.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.alphaText.setVisibility(View.GONE);
                } else if (position == 2) {
                    holder.alphaText.setText("其他");
                    holder.iconView.setVisibility(View.GONE);
                    holder.alphaText.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                    holder.alphaText.setVisibility(View.GONE);
                }
            } else if (type == TYPE_FREQUENT) {
                // Same two-per-row layout as the hot group but without tags, and its buttons route
                // to this adapter's onClick.
                CityGroupHolder holder = new CityGroupHolder();
                LinearLayout container = (LinearLayout) inflater.inflate(R.layout.item_ship_city_layout, null);
                view = container;
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                int rowCount = (item.hotLines.size() + 1) / 2;
                for (int i = 0; i < rowCount; i++) {
                    View rowView = inflater.inflate(R.layout.item_ship_hot_line, null);
                    Button btn1 = (Button) (rowView.findViewById(R.id.btn_1));
                    Button btn2 = (Button) (rowView.findViewById(R.id.btn_2));
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn1.setText(item.hotLines.get(2 * i).from_2_to_name);
                    if ((2 * i + 1) <= item.hotLines.size() - 1) {
                        btn2.setText(item.hotLines.get(2 * i + 1).from_2_to_name);
                    } else {
                        btn2.setVisibility(View.INVISIBLE);
                    }

                    rowView.setPadding(0, (int) context.getResources().getDimension(R.dimen.common_padding), 0,
                            (int) context.getResources().getDimension(R.dimen.common_padding));
                    container.addView(rowView);
                    container.addView(createDivider(LinearLayout.VERTICAL));
                }
                holder.container = container;
                view.setTag(holder);
            } else {
                // A name starting with "-" marks a letter header: the text after the dash becomes
                // the header and the station content is hidden, so "-A" shows only "A". Other
                // names show the content and province views.
                view = inflater.inflate(R.layout.item_city, null);
                CityItemHolder holder = new CityItemHolder();
                holder.alphaText = (TextView) view.findViewById(R.id.alpha);
                holder.stationName = (TextView) view.findViewById(R.id.stationName);
                holder.provinceName = (TextView) view.findViewById(R.id.tvProvinceName);
                holder.contentLayout = view.findViewById(R.id.content_layout);
                view.setTag(holder);
                holder.stationName.setText(item.from_2_to_name);

                if (item.from_2_to_name.startsWith("-")) {
                    holder.alphaText.setVisibility(View.VISIBLE);
                    holder.alphaText.setText(item.from_2_to_name.substring(1, item.from_2_to_name.length()));
                    holder.provinceName.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                } else {
                    holder.alphaText.setVisibility(View.GONE);
                    holder.provinceName.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Recycled station rows rerun the same header-or-entry binding as the fresh branch
            // above, so the two must be changed together.
            CityItemHolder holder = (CityItemHolder) (view.getTag());
            holder.stationName.setText(item.from_2_to_name);
            if (item.from_2_to_name.startsWith("-")) {
                holder.alphaText.setVisibility(View.VISIBLE);
                holder.alphaText.setText(item.from_2_to_name.substring(1, item.from_2_to_name.length()));
                holder.provinceName.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.alphaText.setVisibility(View.GONE);
                holder.provinceName.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Header rows, whose name starts with "-", cannot be clicked. A null item counts as enabled,
     * and any exception while reading the item, such as an out-of-range position or a null name,
     * disables the row.
     */
    @Override
    public boolean isEnabled(int position) {
        try {
            ShipLineModel item = items.get(position);
            if (item == null) return true;
            if (item.from_2_to_name.startsWith("-")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tag of plain station rows; getView reuses a recycled view only when its tag is of this type.
     */
    public class CityItemHolder {

        TextView alphaText;

        TextView stationName;

        TextView provinceName;

        View contentLayout;

        private CityItemHolder() {
        }
    }

    /**
     * Tag of frequent group rows; it keeps only the container, and such rows are never reused.
     */
    public class CityGroupHolder {

        LinearLayout container;

        private CityGroupHolder() {
        }
    }

    /**
     * Filled for location rows, but those rows never store it as their tag.
     */
    public class CityViewHolder {
        private TextView alphaText;
        private View contentLayout;
        private ImageView iconView;
        private TextView stationName;
        private TextView provinceName;
        private TextView moreStation;

        private CityViewHolder() {
        }
    }

    /**
     * Tag of hot group rows; like the frequent holder, it is never picked up by recycling.
     */
    public class HotLineGroupHolder {

        LinearLayout container;

        private HotLineGroupHolder() {
        }
    }

    /**
     * Handles the frequent group's buttons. The view is cast straight to Button, and the event is
     * reported only when a listener is present, after the listener has been notified.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onStationSelected(((Button) v).getText().toString());
            activity.addUmentEventWatch("zship_shipline_list_clicked");
        }
    }
}
