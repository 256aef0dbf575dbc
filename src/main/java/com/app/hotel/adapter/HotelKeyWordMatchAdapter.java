/*
 * Shows keyword search matches in two row kinds: an item whose getKeyWordType() is -1011 gets a
 * title row, and any other item gets a match row. A match row combines the name, the English name
 * with its city, a price or key-name tag, a "/"-joined info line, metro line chips and up to six
 * sub-item buttons. Each occurrence of keyword in the title and info line is wrapped in a font tag
 * and then rendered with Html.fromHtml. Match rows and sub-item buttons all get the stored
 * listener and carry their item as the view tag. setItems does not notify the list, and setKeyword
 * and setListener apply only when rows are next bound.
 */
package com.app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.widget.ZTTextView;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.model.HotelKeyWordMatchHotel;
import com.app.hotel.model.HotelKeyWordMatchItem;
import com.app.hotel.model.MetroLineModel;
import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 匹配结果
 */
public class HotelKeyWordMatchAdapter extends BaseAdapter {
    /**
     * Static and shared by all instances. It is passed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LayoutInflater inflater;
    private final List<HotelKeyWordMatchItem> items;
    private Context context;
    private View.OnClickListener listener;
    /**
     * Text colour for the metro line chips, resolved once in the constructor instead of on each
     * bind.
     */
    private final int tagTextColor;
    private final int defaultTextColor;
    /**
     * When this is null or empty, bindMatchItemView adds no highlighting.
     */
    private String keyword;

    public HotelKeyWordMatchAdapter(Context context) {
        AppMethodBeat.i(191018);
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        tagTextColor = ResourcesCompat.getColor(context.getResources(), 2131101231, null);
        defaultTextColor = ResourcesCompat.getColor(context.getResources(), 2131100315, null);
        AppMethodBeat.o(191018);
    }

    /**
     * Binds a title row, showing the key name and, only when the item name is not empty, a second
     * line with that name. Inflating with attachToRoot false lets the parent supply layout params
     * without adding the view to it.
     */
    private View createTitleView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30052, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(191042);
        HotelKeyWordMatchItem item = getItemAt(position);
        // A recycled view can be reused here without checks because getItemViewType puts title and
        // match rows in separate recycling pools.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_match_keyword_title, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.item_text);
        TextView tvHotelNo = convertView.findViewById(R.id.item_title);
        // If the item is null, the views are left as they were, so a recycled row keeps its
        // previous text.
        if (item != null) {
            tvTitle.setText(item.getKeyName());
            if (!TextUtils.isEmpty(item.getItemName())) {
                tvHotelNo.setVisibility(View.VISIBLE);
                tvHotelNo.setText(item.getItemName());
            } else {
                tvHotelNo.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(191042);
        return convertView;
    }

    private View bindMatchItemView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30053, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(191066);
        // Unlike createTitleView, this method uses the item without a null check, so any entry
        // that reaches a match row must be non-null.
        HotelKeyWordMatchItem item = getItemAt(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_hot_key_match, parent, false);
        }

        TextView tag = convertView.findViewById(R.id.hot_key_match_tag);
        ImageView imgIcon = convertView.findViewById(R.id.img_icon);
        View tableView = convertView.findViewById(R.id.table_view);
        FlexboxLayout flexboxLayoutLine = convertView.findViewById(R.id.flex_metro_line);
        LinearLayout layoutStation = convertView.findViewById(R.id.lay_metro_station);
        LinearLayout layoutStation2 = convertView.findViewById(R.id.lay_metro_station_2);

        // The table view shows only for a positive control value. Zero or a negative value hides
        // it.
        if (item.getControlBitMap() > 0) {
            tableView.setVisibility(View.VISIBLE);
        } else {
            tableView.setVisibility(View.GONE);
        }
        // Without an icon URL, the row falls back to the bundled search drawable so a recycled row
        // does not keep a previous image.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.getInstance().display(imgIcon, item.getIcon(), 0);
        } else {
            imgIcon.setImageResource(R.drawable.ic_hotel_match_search);
        }

        StringBuilder title = new StringBuilder();
        String content;
        if (!TextUtils.isEmpty(item.getItemName())) {
            title.append(item.getItemName());
        }
        StringBuilder nameEn = new StringBuilder();
        //英文名称&城市
        if (!TextUtils.isEmpty(item.getItemNameEN())) {
            nameEn.append(item.getItemNameEN());
            if (item.getMatchCityInfo() != null && !TextUtils.isEmpty(item.getMatchCityInfo().getCityNameEN())) {
                nameEn.append("，").append(item.getMatchCityInfo().getCityNameEN());
            }
            AppViewUtil.setVisibility(convertView, R.id.hot_key_match_e_name_address, View.VISIBLE);
            AppViewUtil.setText(convertView, R.id.hot_key_match_e_name_address, nameEn);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.hot_key_match_e_name_address, View.GONE);
        }

        // Clears the info text first so a recycled row never shows the previous item's line. It is
        // then set or hidden below.
        AppViewUtil.setText(convertView, R.id.hot_key_match_info, "");
        TextView tvHotelInfo = convertView.findViewById(R.id.hot_key_match_info);
        // Defaults the tag text to the key name. A positive start price replaces it, and sub-items
        // replace it with an empty string.
        SpannableString spannableString = new SpannableString(item.getKeyName());
        if (item.getHotelInfo() != null) {
            HotelKeyWordMatchHotel hotelInfo = item.getHotelInfo();
            if (hotelInfo.getStartPrice() > 0) {
                // For a price string "299", contentPrice is "¥299起". The size span covers indices
                // 1..4, the digits, at 18dip. The colour span covers 0..4, the "¥" and the digits,
                // so only "起" keeps the default style.
                String priceStr = PubFun.subZeroAndDot(hotelInfo.getStartPrice());
                //价格处理
                String contentPrice = "¥" + priceStr + "起";
                spannableString = new SpannableString(contentPrice);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, priceStr.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5959")), 0, priceStr.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Fields are joined with "/" in a fixed order: matched attribute, feature name, score
            // followed by "分", city, then distance or zone. An empty field is skipped without a
            // separator. For example, feature "Resort", score 0 and city "Sanya" give
            // "Resort/Sanya", because a score of exactly 0 is left out.
            if (!TextUtils.isEmpty(hotelInfo.getMatchedAttribute())) {
                content = hotelInfo.getMatchedAttribute();
            } else {
                content = "";
            }
            if (!TextUtils.isEmpty(hotelInfo.getFeatureName())) {
                if (TextUtils.isEmpty(content)) {
                    content = hotelInfo.getFeatureName();
                } else {
                    content = content + "/" + hotelInfo.getFeatureName();
                }
            }
            if (hotelInfo.getCustomerPoint() != 0) {
                if (TextUtils.isEmpty(content)) {
                    content = hotelInfo.getCustomerPoint() + "分";
                } else {
                    content = content + "/" + hotelInfo.getCustomerPoint() + "分";
                }
            }
            if (item.getMatchCityInfo() != null && !TextUtils.isEmpty(item.getMatchCityInfo().getCityName())) {
                if (TextUtils.isEmpty(content)) {
                    content = item.getMatchCityInfo().getCityName();
                } else {
                    content = content + "/" + item.getMatchCityInfo().getCityName();
                }
            }
            //有距离信息优先距离信息 其次显示商圈信息
            if (!TextUtils.isEmpty(item.getDistanceDesc())) {
                if (TextUtils.isEmpty(content)) {
                    content = item.getDistanceDesc();
                } else {
                    content = content + "/" + item.getDistanceDesc();
                }
            } else if (!TextUtils.isEmpty(hotelInfo.getZoneName())) {
                if (TextUtils.isEmpty(content)) {
                    content = hotelInfo.getZoneName();
                } else {
                    content = content + "/" + hotelInfo.getZoneName();
                }
            }

        } else {
            //没酒店信息
            if (!TextUtils.isEmpty(item.getDistanceDesc())) {
                content = item.getDistanceDesc();
            } else {
                if (item.getMatchCityInfo() != null && !TextUtils.isEmpty(item.getMatchCityInfo().getCityName())) {
                    content = item.getMatchCityInfo().getCityName();
                } else {
                    content = "";
                }
                if (!TextUtils.isEmpty(item.getAddress())) {
                    if (TextUtils.isEmpty(content)) {
                        content = item.getAddress();
                    } else {
                        content = content + "/" + item.getAddress();
                    }
                }
            }
        }

        //小于处理
        if (!TextUtils.isEmpty(content) && content.contains("<") && content.contains("米")) {
            content = content.replaceAll("<", "小于");
        }

        String topTitle = title.toString();
        // String.replace wraps every exact, case-sensitive occurrence of the keyword. The
        // highlight colour depends on AppUtil.isZXApp. If the keyword is not found, the text is
        // unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            try {
                if (AppUtil.isZXApp()) {
                    topTitle = topTitle.replace(keyword, String.format("<font color='#198CFF'>%s</font>", keyword));
                    content = content.replace(keyword, String.format("<font color='#198CFF'>%s</font>", keyword));
                } else {
                    topTitle = topTitle.replace(keyword, String.format("<font color='#FC6E51'>%s</font>", keyword));
                    content = content.replace(keyword, String.format("<font color='#FC6E51'>%s</font>", keyword));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Html.fromHtml turns the font tags into coloured spans. An empty title clears the view so
        // a recycled row shows nothing.
        if (!TextUtils.isEmpty(topTitle)) {
            AppViewUtil.setText(convertView, R.id.hot_key_match_name_address, Html.fromHtml(topTitle));
        } else {
            AppViewUtil.setText(convertView, R.id.hot_key_match_name_address, "");
        }

        if (!TextUtils.isEmpty(content)) {
            tvHotelInfo.setVisibility(View.VISIBLE);
            tvHotelInfo.setText(Html.fromHtml(content));
        } else {
            tvHotelInfo.setVisibility(View.GONE);
        }

        // removeAllViews is needed because a recycled row still holds the previous item's chips.
        // Without it, chips would pile up on each bind. Each line becomes one wrap-content chip
        // with a 4dp right margin, 6dp by 1dp padding and 10dp text.
        if (item.getMetrolineList() != null && !item.getMetrolineList().isEmpty()) { //地铁线路区域
            flexboxLayoutLine.setVisibility(View.VISIBLE);
            flexboxLayoutLine.removeAllViews();
            for (MetroLineModel model : item.getMetrolineList()) {
                ZTTextView zTTextView = new ZTTextView(context);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DeviceUtil.getPixelFromDip(4);
                zTTextView.setLayoutParams(layoutParams);
                zTTextView.setPadding(DeviceUtil.getPixelFromDip(6), DeviceUtil.getPixelFromDip(1), DeviceUtil.getPixelFromDip(6), DeviceUtil.getPixelFromDip(1));
                zTTextView.setText(model.getTitle());
                zTTextView.setGravity(Gravity.CENTER);
                zTTextView.setTextColor(tagTextColor);
                zTTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                zTTextView.setBackgroundColorStr("#95ACCE", "2");
                flexboxLayoutLine.addView(zTTextView);
            }
        } else {
            flexboxLayoutLine.setVisibility(View.GONE);
        }
        // Sub-items fill two rows of three slots each. Six or more fill every slot, and any past
        // the sixth are not shown. Four or five fill the first row and part of the second. Three
        // or fewer use only the first row, and the second is GONE. For example, size 4 binds
        // indices 0-2 in the first row and index 3 in the second row's slot 0, then hides slots 1
        // and 2 there.
        if (item.getItem() != null && item.getItem().subItems != null && !item.getItem().subItems.isEmpty()) {
            ArrayList<HotelCommonFilterItem> subItems = item.getItem().subItems;
            // With sub-items present, the tag text becomes empty, replacing the price or key name
            // set earlier.
            spannableString = new SpannableString("");
            final int visibleMax = 3;
            int size = subItems.size();
            if (size >= 2 * visibleMax) {
                layoutStation.setVisibility(View.VISIBLE);
                layoutStation2.setVisibility(View.VISIBLE);
                for (int i = 0; i < visibleMax; i++) {
                    bindSubItem(layoutStation, item, subItems, i);
                }
                for (int i = visibleMax; i < 2 * visibleMax; i++) {
                    bindSubItem(layoutStation2, item, subItems, i);
                }
            } else if (size > visibleMax) {
                layoutStation.setVisibility(View.VISIBLE);
                layoutStation2.setVisibility(View.VISIBLE);
                for (int i = 0; i < visibleMax; i++) {
                    bindSubItem(layoutStation, item, subItems, i);
                }
                for (int i = visibleMax; i < size; i++) {
                    bindSubItem(layoutStation2, item, subItems, i);
                }
                for (int i = size; i < 2 * visibleMax; i++) {
                    hideSubItem(layoutStation2, i);
                }
            } else { // size 不大于visibleMax
                layoutStation.setVisibility(View.VISIBLE);
                layoutStation2.setVisibility(View.GONE);
                for (int i = 0; i < size; i++) {
                    bindSubItem(layoutStation, item, subItems, i);
                }
                for (int i = size; i < visibleMax; i++) {
                    hideSubItem(layoutStation, i);
                }
            }
        } else {
            layoutStation.setVisibility(View.GONE);
            layoutStation2.setVisibility(View.GONE);
        }
        tag.setText(spannableString);
        // Records the row position on the item, which then becomes the row's tag, so the click
        // listener receives both through getTag.
        item.setIndex(position);
        convertView.setTag(item);
        convertView.setOnClickListener(getListener());
        AppMethodBeat.o(191066);
        return convertView;
    }

    private void bindSubItem(LinearLayout layout, HotelKeyWordMatchItem item, ArrayList<HotelCommonFilterItem> subItems, int index) {
        if (PatchProxy.proxy(new Object[]{layout, item, subItems, new Integer(index)}, this, changeQuickRedirect, false, 30054, new Class[]{LinearLayout.class, HotelKeyWordMatchItem.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(191071);
        HotelCommonFilterItem filterItem = subItems.get(index);
        String subTitle = filterItem.extra.subTitle;
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = filterItem.data.title;
            if (subTitle.contains("-") && !subTitle.endsWith("-")) {
                subTitle = subTitle.substring(subTitle.indexOf("-") + 1);
            }
        }

        // The slot is the index modulo 3, so index 4 goes to slot 1 of the second row.
        final int subItemIndex = index % 3;
        layout.getChildAt(subItemIndex).setVisibility(View.VISIBLE);
        ((TextView) layout.getChildAt(subItemIndex)).setText(subTitle);
        // Each button's tag is a deep clone holding that sub-item. This keeps the row's own tag
        // item unchanged.
        HotelKeyWordMatchItem newItem = item.deepClone();
        newItem.setItem(filterItem);
        layout.getChildAt(subItemIndex).setTag(newItem);
        layout.getChildAt(subItemIndex).setOnClickListener(getListener());
        AppMethodBeat.o(191071);
    }

    /**
     * INVISIBLE rather than GONE keeps the slot's space, so the visible buttons keep their
     * positions. The listener is cleared so the slot stops calling it.
     */
    private void hideSubItem(LinearLayout layout, int i) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(i)}, this, changeQuickRedirect, false, 30055, new Class[]{LinearLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(191075);
        final int subItemIndex = i % 3;
        layout.getChildAt(subItemIndex).setVisibility(View.INVISIBLE);
        layout.getChildAt(subItemIndex).setOnClickListener(null);
        AppMethodBeat.o(191075);
    }

    /**
     * 根据序号获取item
     */
    public HotelKeyWordMatchItem getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30050, new Class[]{Integer.TYPE}, HotelKeyWordMatchItem.class);
        if (result.isSupported) {
            return (HotelKeyWordMatchItem) result.result;
        }
        AppMethodBeat.i(191030);
        // Uses ArrayList.get, so an out-of-range position throws IndexOutOfBoundsException.
        HotelKeyWordMatchItem item = items.get(position);
        AppMethodBeat.o(191030);
        return item;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setItems(List<HotelKeyWordMatchItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30048, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(191024);
        // Replaces the contents with a new set of references, and a null argument empties the
        // adapter. No notifyDataSetChanged is called here, so the caller must refresh the list.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        AppMethodBeat.o(191024);
    }

    /**
     * 获取item的数量
     */
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30049, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(191027);
        int size = items.size();
        AppMethodBeat.o(191027);
        return size;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values, 0 and 1, that getItemViewType returns. Otherwise ListView
        // could hand a title view to bindMatchItemView.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30057, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(191081);
        HotelKeyWordMatchItem item = getItemAt(position);
        AppMethodBeat.o(191081);
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30056, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(191077);
        HotelKeyWordMatchItem item = getItemAt(position);
        // Type -1011 marks a title row, type 0. Every other type becomes a match row, type 1.
        if(item.getKeyWordType()==-1011){
            AppMethodBeat.o(191077);
            return 0;
        }
        AppMethodBeat.o(191077);
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30051, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(191035);
        // Dispatches on the same type the ListView used to pick convertView, so each binder only
        // receives views from its own layout.
        if(getItemViewType(position)==0){
            View titleView = createTitleView(position,convertView,parent);
            AppMethodBeat.o(191035);
            return titleView;
        }
        View matchView = bindMatchItemView(position, convertView, parent);
        AppMethodBeat.o(191035);
        return matchView;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}
