/*
 * Shows route entries (APIAirLine.AirInfo) as one-line search results and highlights the current
 * search keyword inside each entry's from_2_to_name. The keyword set by setKeyword chooses the
 * path in getView. A keyword made only of ASCII letters is found in the entry's sp string, and
 * that position is reused to color the same span of the name. Any other keyword is matched
 * literally in the name by bindHighlightedText. setAirInfos swaps the list and refreshes, but
 * setKeyword alone does not refresh, so rows show a new keyword only when they are next bound.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.app.ship.model.apiAirLinesInfo.APIAirLine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 城市搜索适配器
 */
public class CitySearchAdapter extends BaseListAdapter<APIAirLine.AirInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static int MODE_PLAIN = 1;
    public static int MODE_HIGHLIGHT = 2;
    private CityClickListener listener;

    private int mode = MODE_PLAIN;
    /**
     * Raw fallback paddings, kept when the one-argument constructor runs; the list constructor
     * replaces them with pixel values converted from dp.
     */
    int smallPadding = 8;
    int tinyPadding = 7;
    int horizontalPadding = 10;
    int verticalPadding = 13;
    private String keyword;

    public CitySearchAdapter(Context context) {
        super(context);
    }

    public CitySearchAdapter(List<APIAirLine.AirInfo> airInfos, Context mContext) {
        super(airInfos, mContext);
        AppMethodBeat.i(93882);
        // Converts dp to pixels for the screen density. smallPadding and tinyPadding become 7 and
        // 6 dp here, not the 8 and 7 of the raw defaults.
        smallPadding = PubFun.dip2px(context, 7);
        tinyPadding = PubFun.dip2px(context, 6);
        horizontalPadding = PubFun.dip2px(context, 10);
        verticalPadding = PubFun.dip2px(context, 13);
        AppMethodBeat.o(93882);
    }

    /**
     * 获取分割线
     *
     * @param leftMargin
     * @return
     */
    private View createDivider(int leftMargin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{leftMargin}, this, changeQuickRedirect, false,
                34799,
                new Class[]{int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(93942);
        View divider = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = leftMargin;
        divider.setLayoutParams(params);
        divider.setBackgroundColor(context.getResources().getColor(R.color.gray_e0));
        divider.setClickable(false);
        AppMethodBeat.o(93942);
        return divider;
    }

    /**
     * 获取城市点击文字
     *
     * @param cityName
     * @param trainStation
     * @param textColor
     * @param textAppearance
     * @param context
     */
    private TextView createCityTextView(final String cityName, String trainStation,
                                        int textColor, int textAppearance, Context context) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{cityName, trainStation, textColor, textAppearance, context},
                this,
                changeQuickRedirect, false, 34801,
                new Class[]{String.class, String.class, int.class, int.class, Context.class},
                TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        AppMethodBeat.i(94004);
        TextView textView = new TextView(context);
        textView.setTextAppearance(context, textAppearance);
        textView.setTextColor(context.getResources().getColor(textColor));
        // Padding is applied on the left, top and bottom only; the right side is 0.
        textView.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
        // With a station the label reads city, space-dash-space, station; without one it shows the
        // city alone.
        if (StringUtil.emptyOrNull(trainStation)) {
            textView.setText(cityName);
        } else {
            textView.setText(cityName + " - " + trainStation);
        }

        textView.setBackgroundResource(R.drawable.btn_white_gray_no_oval);
        textView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34803,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(86120);
                // The listener is optional, so a tap with none set does nothing. Only cityName is
                // passed, without the station suffix.
                if (listener != null) {
                    listener.onCityClick(cityName);
                }
                AppMethodBeat.o(86120);
            }
        });
        AppMethodBeat.o(94004);
        return textView;
    }

    /**
     * 判断是不是A-Z
     *
     * @param keyword
     * @return
     */
    public static boolean isLetters(String keyword) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword}, null, changeQuickRedirect, true, 34802,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(94037);
        if (StringUtil.emptyOrNull(keyword)) {
            AppMethodBeat.o(94037);
            return false;
        }
        // Returns true only when every character is an ASCII letter. The loop stops at the first
        // other character, so result keeps that character's false. For example "sh" gives true,
        // "s1" false and any Chinese keyword false; null or empty returns false earlier.
        for (int i = 0; i < keyword.length(); i++) {
            char chr = keyword.charAt(i);
            result = (chr >= 'A' && chr <= 'Z') || (chr >= 'a' && chr <= 'z');
            if (!result) {
                break;
            }
        }
        AppMethodBeat.o(94037);
        return result;

    }

    /**
     * 高亮搜索关键字
     *
     * @param countryOrRegion
     * @param cityName
     * @param textView
     */
    private void bindHighlightedText(String countryOrRegion, String cityName, TextView textView) {
        if (PatchProxy.proxy(new Object[]{countryOrRegion, cityName, textView}, this,
                changeQuickRedirect, false, 34800,
                new Class[]{String.class, String.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93975);
        // Acts only for keywords that are not all ASCII letters, such as Chinese text. For letter
        // keywords it leaves the textView untouched.
        if (!isLetters(keyword)) {
            // Wraps the name in a font tag, then replaces every literal occurrence of keyword with
            // an orange span. For example, name 上海南 with keyword 上海 becomes <font><font
            // color='#fc6e51'>上海</font>南</font>. Pattern.quote and quoteReplacement keep regex
            // characters in the keyword, and $ or \ in the replacement, literal.
            String s1 = "<font>" + cityName + "</font>";
            try {
                // 关键字按字面匹配，不作为正则
                s1 = s1.replaceAll(Pattern.quote(keyword),
                        Matcher.quoteReplacement("<font color='#fc6e51'>" + keyword + "</font>"));
            } catch (Exception e) {
                // A null keyword makes Pattern.quote throw; the catch leaves s1 as the name with
                // no highlight.
                e.printStackTrace();
            }
            textView.setText(Html.fromHtml(s1));
            // A non-empty countryOrRegion is shown before the name as region - name. getView
            // passes an empty string, so only the name shows.
            if (StringUtil.emptyOrNull(countryOrRegion)) {
                textView.setText(Html.fromHtml(s1));
            } else {
                textView.setText(
                        Html.fromHtml("<font>" + countryOrRegion + "</font><font> - </font>"
                                + s1));
            }
        }
        AppMethodBeat.o(93975);
    }

    public void setAirInfos(List<APIAirLine.AirInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34797,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93892);
        // Stores the list by reference and redraws. A null list shows zero rows because getCount
        // treats it as empty.
        this.items = list;
        notifyDataSetChanged();
        AppMethodBeat.o(93892);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this,
                changeQuickRedirect, false, 34798,
                new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(93929);
        CityViewHolder holder;
        // A new row inflates the layout and caches its TextView in the view tag; a recycled row
        // gets the cached TextView back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.layout_ship_city_search_new_item, null);
            holder = new CityViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tvCityName);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        APIAirLine.AirInfo info = getItem(position);
        // Sets the plain name first, so the text stays readable if the highlight below fails or
        // finds no match.
        holder.textView.setText(info.from_2_to_name);
        if (isLetters(keyword)) {
            // indexOf is case-sensitive and searches sp, not the displayed name. The index it
            // finds is applied to from_2_to_name, so the colored span lines up only where the two
            // strings match character for character.
            int ind = info.sp.indexOf(keyword);
            if (ind != -1) {
                // If ind plus the keyword length runs past the name, substring throws, and the
                // empty catch keeps the plain name set above.
                try {
                    // Splits the name into gray, orange and gray spans. For ind 2 and a two-letter
                    // keyword they cover [0,2), [2,4) and [4,end).
                    String name =
                            "<font color='#666666'>" + info.from_2_to_name.substring(0, ind)
                                    + "</font><font color='#fc6e51'>" + info.from_2_to_name
                                    .substring(ind, ind + keyword.length())
                                    + "</font><font color='#666666'>"
                                    + info.from_2_to_name
                                    .substring(ind + keyword.length(), info.from_2_to_name.length())
                                    + "</font>";
                    holder.textView.setText(Html.fromHtml(name));
                } catch (Exception e) {

                }
            } else {
                holder.textView.setText(info.from_2_to_name);
            }
        } else {
            // Keywords that are not all letters, null included, take the literal-match path with
            // no region prefix.
            bindHighlightedText("", info.from_2_to_name, holder.textView);
        }

        AppMethodBeat.o(93929);
        return convertView;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row holder stored as the tag of each inflated row. Its constructor is private, but the
     * enclosing adapter can still reach it.
     */
    public class CityViewHolder {

        public TextView textView;

        private CityViewHolder() {}
    }


    public interface CityClickListener {

        /**
         * Receives the city name from a tapped TextView built by createCityTextView.
         */
        void onCityClick(String ctys);
    }
}
