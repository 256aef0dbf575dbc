/*
 * Shows a list of cities in a ListView. Each CityModel becomes one of four row kinds, chosen from
 * its index key. Frequent and hot entries hold several names joined by "|", and each is shown as a
 * grid of buttons, three per line. Location entries are drawn differently depending on their
 * position in the list. All other entries are plain city rows, and only these are reused. Button
 * taps and the "more stations" link are passed to the CityClickListener given in setData.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.CityModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class CityAdapter extends GenericListAdapter<CityModel> implements View.OnClickListener {
    /**
     * Every PatchProxy.proxy call in this class passes this field. When the returned result is
     * supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only through setData and may be null. Each callback checks for null before calling it.
     */
    private CityClickListener cityClickListener;


    /**
     * getItemViewType returns these codes, and getView branches on them to decide how to build a
     * row.
     */
    public static final int TYPE_FREQUENT = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_LOCATION = 3;



    public CityAdapter(Context context) {
        super(context);
    }

    /**
     * Builds a thin grey bar that goes under each button line in the frequent and hot grids.
     */
    private LinearLayout createDivider(int orientation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 14491, new Class[]{Integer.TYPE}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id for method
        // tracing, so every return path calls o before it leaves.
        AppMethodBeat.i(149430);

        LinearLayout localLinearLayout = new LinearLayout(this.context);
        localLinearLayout.setBackgroundColor(Color.parseColor("#dcdcdc"));
        // The bar fills the parent's width and is exactly 1 pixel high. The orientation argument
        // is applied but has no children to lay out.
        LinearLayout.LayoutParams WWLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        localLinearLayout.setLayoutParams(WWLayoutParams);
        localLinearLayout.setOrientation(orientation);
        AppMethodBeat.o(149430);

        return localLinearLayout;
    }

    /**
     * Replaces the backing list and the listener without calling notifyDataSetChanged, so the
     * caller must refresh the list view.
     */
    public void setData(ArrayList<CityModel> list, CityClickListener listener) {
        this.list = list;
        this.cityClickListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14489, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(149394);

        // Only the index key decides the type. A null key, or one that matches none of the three
        // marker strings, falls through to TYPE_CITY.
        CityModel city = this.list.get(position);
        if (city.getIndexKey()!=null && city.getIndexKey().equalsIgnoreCase("_常用")) {
            AppMethodBeat.o(149394);
            return TYPE_FREQUENT;
        }
        if (city.getIndexKey()!=null && city.getIndexKey().equalsIgnoreCase("_热门")) {
            AppMethodBeat.o(149394);
            return TYPE_HOT;
        }

        // 发车城市定位站点
        if (city.getIndexKey()!=null && city.getIndexKey().equalsIgnoreCase("_定位")){
            AppMethodBeat.o(149394);
            return TYPE_LOCATION;
        }

        AppMethodBeat.o(149394);
        return TYPE_CITY;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14490, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(149424);

        // Each row is bound from the model at this position; the type computed next decides which
        // branch builds it.
        final CityModel city = getItem(position);
        int viewType = getItemViewType(position);
        // only a city row can be reused, and only when it already carries a CityHolder
        if ((convertView == null) || (viewType != TYPE_CITY) || (!(convertView.getTag() instanceof CityHolder))) {
            // Hot and frequent rows are rebuilt from scratch every time, because the reuse test
            // above sends every non-city row into this block.
            if (viewType == TYPE_HOT) {
                final HotGroupHolder localViewGroup2Holder = new HotGroupHolder();
                LinearLayout localRelativeLayout = (LinearLayout) inflater.inflate(
                        R.layout.item_city_layout, null);
                AbsListView.LayoutParams localLayoutParams2 = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                localRelativeLayout.setLayoutParams(localLayoutParams2);
                // The pipe is escaped because split takes a regex. For example, "A|B|C|D" gives
                // four names. An empty name still gives one empty element, so there is always at
                // least one line.
                String[] array = city.getNm().split("\\|");
                // 向上取整数，需要添加多少行
                int lineCount = (int) Math.ceil(array.length / 3.0);
                for (int j = 0; j < lineCount; j++) {
                    View lineLayout = inflater.inflate(
                            R.layout.item_city_line, null);
                    Button btnLeft = (Button) lineLayout.findViewById(R.id.btn_1);
                    Button btnMiddle = (Button) lineLayout.findViewById(R.id.btn_2);
                    Button btnRight = (Button) lineLayout.findViewById(R.id.btn_3);
                    btnLeft.setOnClickListener(this);
                    btnMiddle.setOnClickListener(this);
                    btnRight.setOnClickListener(this);
                    int begin = j * 3;
                    btnLeft.setText(array[begin + 0]);
                    if (begin + 1 <= array.length - 1) {
                        btnMiddle.setText(array[begin + 1]);
                    } else {
                        // INVISIBLE rather than GONE, so the left button keeps its one-third width
                        // on a partial line.
                        btnMiddle.setVisibility(View.INVISIBLE);
                    }
                    if (begin + 2 <= array.length - 1) {
                        btnRight.setText(array[begin + 2]);
                    } else {
                        btnRight.setVisibility(View.INVISIBLE);
                    }
                    // The same area_padding dimension is used above and below every button line.
                    lineLayout.setPadding(
                            0,
                            (int) context.getResources().getDimension(R.dimen.area_padding),
                            0,
                            (int) context.getResources().getDimension(R.dimen.area_padding));
                    // A divider follows every line, including the last.
                    localRelativeLayout.addView(lineLayout);
                    localRelativeLayout.addView(createDivider(LinearLayout.VERTICAL));
                }
                localViewGroup2Holder.layout = localRelativeLayout;
                // The holder is stored as the tag, but the reuse test only accepts a CityHolder,
                // so this view is never handed back for reuse.
                localRelativeLayout.setTag(localViewGroup2Holder);
                convertView = localRelativeLayout;
            } else if (viewType == TYPE_LOCATION) {
                final StationHolder stationHolder  = new StationHolder();
                convertView = inflater.inflate(R.layout.item_city, null);
                stationHolder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                stationHolder.contentLayout = convertView.findViewById(R.id.content_layout);
                stationHolder.iconView = (ImageView) convertView.findViewById(R.id.icon_station);
                stationHolder.stationNameView = (TextView) convertView.findViewById(R.id.stationName);
                stationHolder.provinceNameView = (TextView) convertView.findViewById(R.id.tvProvinceName);
                stationHolder.moreStationView = (TextView)convertView.findViewById(R.id.tvMoreStation);

                // Location rows are styled by their absolute list position, so these rows must sit
                // at positions 0 to 2 for the headers and icon to come out right.
                stationHolder.iconView.setImageResource(R.drawable.bus_icon_location);
                stationHolder.contentLayout.setVisibility(View.VISIBLE);
                stationHolder.stationNameView.setText(city.getPv()+"-"+city.getNm());
                stationHolder.provinceNameView.setVisibility(View.GONE);
                if (position == 0) {
                    // Position 0 is a header row: it shows only the string-resource title and
                    // hides the station content.
                    stationHolder.alphaView.setText(context.getString(2131887382));
                    stationHolder.alphaView.setVisibility(View.VISIBLE);

                    stationHolder.contentLayout.setVisibility(View.GONE);
                }else if(position==1){
                    //定位图标

                    stationHolder.iconView.setVisibility(View.VISIBLE);
                    stationHolder.alphaView.setVisibility(View.GONE);
                }else if(position==2){
                    // Position 2 shows a header formatted with this entry's province, placed above
                    // its station content.
                    stationHolder.alphaView.setText(String.format(context.getString(2131887381), city.getPv()));
                    stationHolder.iconView.setVisibility(View.GONE);
                    stationHolder.alphaView.setVisibility(View.VISIBLE);
                }else{
                    stationHolder.iconView.setVisibility(View.GONE);
                    stationHolder.alphaView.setVisibility(View.GONE);
                }

                // The "more stations" link appears only when the model reports more stations, and
                // its text is built from the model's city.
                if(city.isLocationHasMoreStation()){
                    stationHolder.moreStationView.setText("更多"+city.getCity()+"出发车站");
                    stationHolder.moreStationView.setVisibility(View.VISIBLE);
                }else{
                    stationHolder.moreStationView.setVisibility(View.GONE);
                }


                // The tap is passed to the listener as is; no row data goes with it.
                stationHolder.moreStationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14494, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(144291);

                        if(cityClickListener != null){
                            cityClickListener.onMoreStationClick();
                        }

                        AppMethodBeat.o(144291);
                    }
                });


            } else if (viewType == TYPE_FREQUENT) {
                // Built the same way as the hot grid above. Only the holder class differs, and the
                // buttons report taps through onClick in the same way.
                GroupHolder localViewGroupHolder = new GroupHolder();
                LinearLayout localRelativeLayout = (LinearLayout) inflater.inflate(
                        R.layout.item_city_layout, null);
                AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                localRelativeLayout.setLayoutParams(localLayoutParams);
                String[] array = city.getNm().split("\\|");
                // 向上取整数，需要添加多少行
                int lineCount = (int) Math.ceil(array.length / 3.0);
                for (int j = 0; j < lineCount; j++) {
                    View lineLayout = inflater.inflate(
                            R.layout.item_city_line, null);
                    Button btnLeft = (Button) lineLayout.findViewById(R.id.btn_1);
                    Button btnMiddle = (Button) lineLayout.findViewById(R.id.btn_2);
                    Button btnRight = (Button) lineLayout.findViewById(R.id.btn_3);
                    btnLeft.setOnClickListener(this);
                    btnMiddle.setOnClickListener(this);
                    btnRight.setOnClickListener(this);
                    int begin = j * 3;
                    btnLeft.setText(array[begin + 0]);
                    if (begin + 1 <= array.length - 1) {
                        btnMiddle.setText(array[begin + 1]);
                    } else {
                        btnMiddle.setVisibility(View.INVISIBLE);
                    }
                    if (begin + 2 <= array.length - 1) {
                        btnRight.setText(array[begin + 2]);
                    } else {
                        btnRight.setVisibility(View.INVISIBLE);
                    }
                    lineLayout.setPadding(
                            0,
                            (int) context.getResources().getDimension(R.dimen.area_padding),
                            0,
                            (int) context.getResources().getDimension(R.dimen.area_padding));

                    localRelativeLayout.addView(lineLayout);
                    localRelativeLayout.addView(createDivider(LinearLayout.VERTICAL));
                }
                localViewGroupHolder.layout = localRelativeLayout;
                localRelativeLayout.setTag(localViewGroupHolder);
                convertView = localRelativeLayout;
            } else {
                // First build of a plain city row. Its CityHolder tag is what makes it eligible
                // for reuse by a later call.
                convertView = inflater.inflate(R.layout.item_city, null);
                final CityHolder holder = new CityHolder();
                holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                holder.stationNameView = (TextView) convertView.findViewById(R.id.stationName);
                holder.provinceNameView = (TextView) convertView.findViewById(R.id.tvProvinceName);
                holder.contentLayout = convertView.findViewById(R.id.content_layout);
                convertView.setTag(holder);
                // The label is the name followed by the pinyin in brackets, for example
                // "Name(py)". A missing province is shown as an empty string.
                holder.stationNameView.setText(city.getNm() + "(" + city.getPy() + ")");
                holder.provinceNameView.setText(TextUtils.isEmpty(city.getPv()) ? "" : city.getPv());

                // A name starting with "-" marks a section header. The text after the dash is
                // shown as the header (for example "-B" shows "B"), and the city content is
                // hidden.
                if (city.getNm().startsWith("-")) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    holder.alphaView.setText(city.getNm().substring(1, city.getNm().length()));
                    holder.provinceNameView.setVisibility(View.GONE);

                    holder.contentLayout.setVisibility(View.GONE);
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                    holder.provinceNameView.setVisibility(View.VISIBLE);

                    holder.contentLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Reuse path: only the text and visibilities are rebound, and they must match the
            // build branch above so a recycled header or city row is fully reset.
            final CityHolder holder = (CityHolder) convertView.getTag();
            holder.stationNameView.setText(city.getNm() + "(" + city.getPy() + ")");
            holder.provinceNameView.setText(TextUtils.isEmpty(city.getPv()) ? "" : city.getPv());

            if (city.getNm().startsWith("-")) {
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(city.getNm().substring(1, city.getNm().length()));
                holder.provinceNameView.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.alphaView.setVisibility(View.GONE);
                holder.provinceNameView.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        AppMethodBeat.o(149424);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14492, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(149436);

        try {
            CityModel cityModel = this.list.get(position);
            if (cityModel != null) {
                if (cityModel.getNm().startsWith("-")) {
                    AppMethodBeat.o(149436);
                    return false;
                }
            }
            AppMethodBeat.o(149436);
            return true;
        } catch (Exception e) {
            AppMethodBeat.o(149436);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14493, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(149440);

        if (this.cityClickListener != null) {
            this.cityClickListener.onCitySelected(((Button) v).getText().toString());
        }

        AppMethodBeat.o(149440);
    }


    /**
     * These holders only keep a reference to the generated grid layout.
     */
    public class GroupHolder {
        LinearLayout layout;

        private GroupHolder() {}
    }

    public class HotGroupHolder {
        LinearLayout layout;

        private HotGroupHolder() {}
    }

    /**
     * Caches the plain-row views so the reuse path can rebind them without calling findViewById
     * again.
     */
    public class CityHolder {
        TextView alphaView;
        TextView stationNameView;
        TextView provinceNameView;
        View contentLayout;

        private CityHolder() {}
    }

    /**
     * Filled and used within a single getView call for a location row.
     */
    public class StationHolder{
        private TextView alphaView;
        private View contentLayout;
        private ImageView iconView;
        private TextView stationNameView;
        private TextView provinceNameView;
        private TextView moreStationView;

        private StationHolder() {}
    }


    /**
     * onCitySelected receives a button's label. onMoreStationClick carries no arguments.
     */
    public interface CityClickListener {
        void onCitySelected(String cityName);

        void onMoreStationClick();
    }


}
