/*
 * Feeds an expandable list with fuzzy search results for flight places. Each group row is a
 * FlightFuzzySearchItem from the last setSearchResult call, and its children come from that item's
 * getSubItems(). The group's type code chooses its type label, tag background, title layout and
 * row shading, while child rows are laid out by their parent's type. Titles are
 * SpannableStringBuilders: the name prefix gets the item color, and the first match of the search
 * keyword inside that prefix gets the keyword color. Each non-trivial method first offers the call
 * to PatchProxy, then brackets its own body with AppMethodBeat.i/o, calling o before every return.
 */
package com.app.flight.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.base.model.flight.FlightFuzzySearchItem;
import com.app.base.model.flight.FlightFuzzySearchResult;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.PubFun;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchAdapter extends BaseExpandableListAdapter {

    /**
     * PatchProxy.proxy receives this field on each call and decides from it whether a patch takes
     * over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared placeholder group for a search with nothing to show. Type -1000 matches no branch in
     * buildTitle, getTypeLabel or isSelectable, so it renders as its plain name, with a hidden
     * type tag, on the non-selectable background.
     */
    private final static FlightFuzzySearchItem NO_RESULT_ITEM;

    static {
        AppMethodBeat.i(75303);
        NO_RESULT_ITEM = new FlightFuzzySearchItem();
        NO_RESULT_ITEM.setName("没有结果");
        NO_RESULT_ITEM.setType(-1000);
        AppMethodBeat.o(75303);
    }

    /**
     * Group rows in display order, indexed directly by the list's group positions. It is empty
     * before the first setSearchResult call and after clearItems. Otherwise it holds either the
     * last result's groups or the placeholder alone.
     */
    private final List<FlightFuzzySearchItem> items = new ArrayList<>();

    private final Context context;
    private final LayoutInflater inflater;
    private final int blueBgRes;
    private final int orangeBgRes;
    private final int itemTextColor;
    private final int keywordColor;
    /**
     * Both spans are created once and reused on every title this adapter formats.
     */
    private final ForegroundColorSpan itemSpan;
    private final ForegroundColorSpan keywordSpan;
    /**
     * Search text from the last non-null result, read by highlightKeyword. It stays null until
     * such a result arrives, and a null result keeps the previous value.
     */
    private String keyword;

    public FuzzySearchAdapter(Context context) {
        AppMethodBeat.i(75070);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.blueBgRes = R.drawable.bg_ty_green_zx_blue_four_oval;
        this.orangeBgRes = R.drawable.bg_orange_four_oval;
        this.itemTextColor = ResourcesCompat.getColor(context.getResources(), 2131100277, null);
        this.keywordColor = AppViewUtil.getColorById(context, cn.suanya.ticket.R.color.main_color);

        this.itemSpan = new ForegroundColorSpan(itemTextColor);
        this.keywordSpan = new ForegroundColorSpan(keywordColor);
        AppMethodBeat.o(75070);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds reports false, so an id does not follow an item
        // when a new result replaces the list.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // Only airports/cities with a city name and countries with a name are selectable
    public boolean isSelectable(FlightFuzzySearchItem item) {
        // When a patch claims the call, its boxed result is returned and the body below never
        // runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28642, new Class[]{FlightFuzzySearchItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(75213);
        boolean selectable = false;
        int type = item.getType();
        // Types 0 and 2 and the -1000 placeholder keep false. Example: a type 4 item with cityName
        // "" is not selectable, but the same item with cityName "Shanghai" is.
        if (type == 3 || type == 5 || type == 4) {
            selectable = !TextUtils.isEmpty(item.getCityName());
        } else if (type == 1) {
            selectable = !TextUtils.isEmpty(item.getName());
        }

        AppMethodBeat.o(75213);
        return selectable;
    }

    public void clearItems() {
        // Only the group list is emptied; keyword keeps its value.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28626, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(75085);
            items.clear();
            AppMethodBeat.o(75085);
        }
    }

    public FlightFuzzySearchItem getChildItem(int groupPosition, int childPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition, childPosition},
                this, changeQuickRedirect, false, 28630, new Class[]{Integer.TYPE, Integer.TYPE},
                FlightFuzzySearchItem.class);
        if (proxyResult.isSupported) {
            return (FlightFuzzySearchItem) proxyResult.result;
        }
        AppMethodBeat.i(75099);
        // The sub-item element is cast to FlightFuzzySearchItem. A group or child position out of
        // range throws IndexOutOfBoundsException from the list.
        FlightFuzzySearchItem item = (FlightFuzzySearchItem) getGroupItem(groupPosition).getSubItems().get(childPosition);
        AppMethodBeat.o(75099);
        return item;
    }

    CharSequence formatDistance(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28641, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75206);
        // A zero or negative distance gives an empty string, so the distance view is blanked
        // rather than showing 0KM. A positive one gives PubFun.subZeroAndDot's text for it
        // followed by "KM".
        if (item.getDistance() <= 0.0f) {
            AppMethodBeat.o(75206);
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(PubFun.subZeroAndDot(item.getDistance()));
        sb.append("KM");
        AppMethodBeat.o(75206);
        return sb;
    }

    public void setSearchResult(FlightFuzzySearchResult result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28625, new Class[]{FlightFuzzySearchResult.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(75079);
            // Clearing first makes the new result replace the old rows instead of appending to
            // them.
            clearItems();
            List<FlightFuzzySearchItem> groups = null;
            // With a null result, groups stays null and the keyword from the previous search is
            // kept.
            if (result != null) {
                groups = result.getItems();
                keyword = result.getKeyword();
            }

            // Whenever PubFun.isEmpty reports the groups empty, the placeholder alone is shown, so
            // the group count is at least one after this call.
            if (PubFun.isEmpty(groups)) {
                items.add(NO_RESULT_ITEM);
            } else {
                // The result's item objects are added by reference, not copied.
                items.addAll(groups);
            }

            AppMethodBeat.o(75079);
        }
    }

    public FlightFuzzySearchItem getGroupItem(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition}, this, changeQuickRedirect, false, 28629, new Class[]{Integer.TYPE}, FlightFuzzySearchItem.class);
        if (proxyResult.isSupported) {
            return (FlightFuzzySearchItem) proxyResult.result;
        }
        AppMethodBeat.i(75095);
        // An out-of-range position throws from the list.
        FlightFuzzySearchItem item = items.get(groupPosition);
        AppMethodBeat.o(75095);
        return item;
    }

    CharSequence buildTitle(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28634, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75148);
        // Types 0 and 2 both give "name country", type 1 gives the name alone, type 3 gives the
        // airport line, and types 4 and 5 give the city line.
        int type = item.getType();
        if (type == 0) {
            CharSequence charSequence = buildNameCountryText(item);
            AppMethodBeat.o(75148);
            return charSequence;
        } else if (type == 1) {
            CharSequence charSequence2 = buildNameText(item);
            AppMethodBeat.o(75148);
            return charSequence2;
        } else if (type == 2) {
            CharSequence charSequence3 = buildProvinceText(item);
            AppMethodBeat.o(75148);
            return charSequence3;
        } else if (type == 3) {
            CharSequence charSequence4 = buildAirportText(item);
            AppMethodBeat.o(75148);
            return charSequence4;
        } else if (type == 4 || type == 5) {
            CharSequence charSequence5 = buildCityText(item);
            AppMethodBeat.o(75148);
            return charSequence5;
        } else {
            // Any other type, such as the -1000 placeholder, returns the bare name with no spans
            // and never reaches highlightKeyword.
            String name2 = item.getName();
            AppMethodBeat.o(75148);
            return name2;
        }
    }

    CharSequence buildAirportText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28639, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75190);
        // Example: city "Beijing" and airport "Capital" give the name "Beijing Capital".
        StringBuilder sb = new StringBuilder();
        sb.append(item.getCityName());
        sb.append(" ");
        sb.append(item.getAirportName());
        String name = sb.toString();
        // The name is kept apart because its length marks the end of the item-colored prefix. The
        // full title adds country and code, e.g. "Beijing Capital China PEK".
        StringBuilder titleBuilder = new StringBuilder(name);
        titleBuilder.append(" ").append(item.getCountry()).append(" ").append(item.getAirportCode());
        SpannableStringBuilder builder = new SpannableStringBuilder(titleBuilder);
        // The span covers only the name prefix, 0 to 7 in the example.
        builder.setSpan(itemSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the name prefix is searched, so a keyword appearing in the country or code stays
        // uncolored. With keyword "Cap", the match at 8 gets keywordSpan from 8 to 11.
        highlightKeyword(builder, name);
        AppMethodBeat.o(75190);
        return builder;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition, childPosition},
                this, changeQuickRedirect, false, 28650, new Class[]{Integer.TYPE, Integer.TYPE},
                Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AppMethodBeat.i(75292);
        // Returns the same object as getChildItem, typed as Object for the list.
        Object child = getChildItem(groupPosition, childPosition);
        AppMethodBeat.o(75292);
        return child;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition, childPosition,
                isLastChild ? (byte) 1 : (byte) 0, convertView, parent}, this, changeQuickRedirect
                , false, 28643, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class,
                        ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(75241);
        View content = convertView;
        // A recycled row is reused as is; every field below is set on each call so no data from an
        // earlier row remains.
        if (content == null) {
            content = inflater.inflate(R.layout.list_item_fuzzy_search_child, parent, false);
        }
        // The parent is fetched because the child's text layout depends on the parent's type, not
        // the child's own.
        FlightFuzzySearchItem parentItem = getGroupItem(groupPosition);
        FlightFuzzySearchItem selfItem = getChildItem(groupPosition, childPosition);

        // The nearby tag and the sub-item tag are mutually exclusive: exactly one of the two is
        // visible.
        AppViewUtil.setVisibility(content, R.id.fuzzy_search_type_nearby_tag, selfItem.isNearby() ? View.VISIBLE : View.GONE);
        AppViewUtil.setVisibility(content, R.id.fuzzy_search_sub_item_tag,
                selfItem.isNearby() ? View.GONE : View.VISIBLE);

        // Blank for a child with no positive distance.
        AppViewUtil.setText(content, R.id.fuzzy_search_child_distance, formatDistance(selfItem));

        // Example: a child under a type 1 group is shown as "cityName cityCode", even if the child
        // itself is an airport.
        AppViewUtil.setText(content, R.id.fuzzy_search_child_airport_name, buildChildText(parentItem.getType(), selfItem));

        AppMethodBeat.o(75241);
        return content;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition}, this, changeQuickRedirect, false, 28628, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(75093);
        // Reads the same list entry as getGroupItem, but without going through it.
        int count = items.get(groupPosition).getSubItems().size();
        AppMethodBeat.o(75093);
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition}, this, changeQuickRedirect, false, 28651, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AppMethodBeat.i(75296);
        Object group = getGroupItem(groupPosition);
        AppMethodBeat.o(75296);
        return group;
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28627, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(75088);
        // Includes the placeholder, so a shown result with no matches still counts one group.
        int count = items.size();
        AppMethodBeat.o(75088);
        return count;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupPosition, isExpanded ? (byte) 1 : (byte) 0,
                convertView, parent}, this, changeQuickRedirect, false, 28631,
                new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(75118);
        // A recycled group row is reused; its tag, texts and background are all overwritten below.
        View content = convertView;
        if (content == null) {
            content = inflater.inflate(R.layout.list_item_fuzzy_search_group, parent, false);

        }
        FlightFuzzySearchItem item = getGroupItem(groupPosition);
        // The label is empty for any type outside 0 to 5.
        CharSequence typeText = getTypeLabel(item);

        TextView typeTag = content.findViewById(R.id.fuzzy_search_type_tag);
        // The background is set even when the tag is about to be hidden.
        typeTag.setBackgroundResource(getTypeBackground(item));
        // An empty label hides the tag, for example on the placeholder row.
        if (TextUtils.isEmpty(typeText)) {
            typeTag.setVisibility(View.GONE);
        } else {
            typeTag.setVisibility(View.VISIBLE);
            typeTag.setText(typeText);
        }

        AppViewUtil.setText(content, R.id.fuzzy_search_distance, formatDistance(item));
        // buildTitle may return a plain String or a spanned builder; both are set as the row text.
        AppViewUtil.setText(content, R.id.fuzzy_search_airport_name, buildTitle(item));
        // Both branches set a color, so a recycled row never keeps the shading from another group.
        if (isSelectable(item)) {
            content.setBackgroundColor(Color.WHITE);
        } else {
            content.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), 2131100321, null));

        }
        AppMethodBeat.o(75118);
        return content;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable. Group selectability in this class only changes the row
        // background.
        return true;
    }

    CharSequence buildCityText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28640, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75202);
        // Builds "cityName country cityCode". Example: "Chengdu China CTU", with itemSpan covering
        // 0 to 7.
        StringBuilder sb = new StringBuilder();
        String cityName = item.getCityName();
        sb.append(cityName);
        sb.append(" ");
        sb.append(item.getCountry());
        sb.append(" ");
        sb.append(item.getCityCode());
        SpannableStringBuilder builder = new SpannableStringBuilder(sb);
        // The flag 0x11 equals Spanned.SPAN_INCLUSIVE_EXCLUSIVE, the same flag written out by name
        // in buildAirportText.
        builder.setSpan(itemSpan, 0, cityName.length(), 0x11);
        highlightKeyword(builder, cityName);
        AppMethodBeat.o(75202);
        return builder;
    }

    CharSequence buildNameText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28637, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75175);
        // The whole name is item-colored. Example: "Japan" with keyword "Ja" gets itemSpan from 0
        // to 5 and keywordSpan from 0 to 2.
        String name = item.getName();
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.setSpan(itemSpan, 0, name.length(), 0x11);
        highlightKeyword(builder, name);
        AppMethodBeat.o(75175);
        return builder;
    }

    CharSequence buildProvinceText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28638, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75177);
        // Provinces get the same "name country" layout as type 0.
        CharSequence charSequence = buildNameCountryText(item);
        AppMethodBeat.o(75177);
        return charSequence;
    }

    CharSequence buildNameCountryText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28636, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75167);
        // Example: "Yunnan China" puts itemSpan on 0 to 6, so only the name is item-colored and
        // searched for the keyword.
        StringBuilder sb = new StringBuilder();
        String name = item.getName();
        sb.append(name);
        sb.append(" ");
        sb.append(item.getCountry());

        SpannableStringBuilder builder = new SpannableStringBuilder(sb);
        builder.setSpan(itemSpan, 0, name.length(), 0x11);
        highlightKeyword(builder, name);
        AppMethodBeat.o(75167);
        return builder;
    }

    CharSequence buildChildText(int typeOfParent, FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeOfParent, item}, this, changeQuickRedirect, false, 28644, new Class[]{Integer.TYPE, FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75251);
        // Types 0, 3, 4 and 5 all end in buildCityAirportCodeText. Types 1 and 2 end in
        // buildCityCodeText. Any other parent type shows the child's bare name.
        if (typeOfParent == 0) {
            CharSequence charSequence = buildCityAirportCodeText(item);
            AppMethodBeat.o(75251);
            return charSequence;
        } else if (typeOfParent == 1) {
            CharSequence charSequence2 = buildCityCodeText(item);
            AppMethodBeat.o(75251);
            return charSequence2;
        } else if (typeOfParent == 2) {
            CharSequence charSequence3 = buildProvinceChildText(item);
            AppMethodBeat.o(75251);
            return charSequence3;
        } else if (typeOfParent == 3) {
            CharSequence charSequence4 = buildAirportChildText(item);
            AppMethodBeat.o(75251);
            return charSequence4;
        } else if (typeOfParent == 4 || typeOfParent == 5) {
            CharSequence charSequence5 = buildCityChildText(item);
            AppMethodBeat.o(75251);
            return charSequence5;
        } else {
            String name = item.getName();
            AppMethodBeat.o(75251);
            return name;
        }
    }

    CharSequence buildAirportChildText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28648, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75283);
        // Same layout as children of type 0 and city groups.
        CharSequence charSequence = buildCityAirportCodeText(item);
        AppMethodBeat.o(75283);
        return charSequence;
    }

    CharSequence buildCityChildText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28649, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75286);
        // The wrapper adds nothing; it exists so city children can be patched separately through
        // their own PatchProxy call.
        CharSequence charSequence = buildCityAirportCodeText(item);
        AppMethodBeat.o(75286);
        return charSequence;
    }

    CharSequence buildCityCodeText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28646, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75278);
        // Example: "Hangzhou HGH", with itemSpan covering 0 to 8.
        StringBuilder sb = new StringBuilder();
        String cityName = item.getCityName();
        sb.append(cityName);
        sb.append(" ");
        sb.append(item.getCityCode());

        SpannableStringBuilder builder = new SpannableStringBuilder(sb);
        builder.setSpan(itemSpan, 0, cityName.length(), 0x11);
        highlightKeyword(builder, cityName);
        AppMethodBeat.o(75278);
        return builder;
    }

    CharSequence buildProvinceChildText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28647, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75280);
        // Province children share the country children's "cityName cityCode" layout.
        CharSequence charSequence = buildCityCodeText(item);
        AppMethodBeat.o(75280);
        return charSequence;
    }

    CharSequence buildCityAirportCodeText(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28645, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75269);
        // Same layout as buildAirportText but without the country. Example: "Beijing Capital PEK",
        // with itemSpan covering 0 to 15.
        StringBuilder sb = new StringBuilder();
        sb.append(item.getCityName());
        sb.append(" ");
        sb.append(item.getAirportName());
        String name = sb.toString();
        StringBuilder titleBuilder = new StringBuilder(name);
        titleBuilder.append(" ").append(item.getAirportCode());

        SpannableStringBuilder builder = new SpannableStringBuilder(titleBuilder);
        builder.setSpan(itemSpan, 0, name.length(), 0x11);
        highlightKeyword(builder, name);
        AppMethodBeat.o(75269);
        return builder;
    }

    CharSequence getTypeLabel(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28632, new Class[]{FlightFuzzySearchItem.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(75127);
        // Types 4 and 5 share one label. Any type not listed gets "", which makes getGroupView
        // hide the tag.
        int type = item.getType();
        if (type == 0) {
            AppMethodBeat.o(75127);
            return "景点";
        } else if (type == 1) {
            AppMethodBeat.o(75127);
            return "国家";
        } else if (type == 2) {
            AppMethodBeat.o(75127);
            return "省份";
        } else if (type == 3) {
            AppMethodBeat.o(75127);
            return "机场";
        } else if (type == 4 || type == 5) {
            AppMethodBeat.o(75127);
            return "城市";
        } else {
            AppMethodBeat.o(75127);
            return "";
        }
    }

    int getTypeBackground(FlightFuzzySearchItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28633, new Class[]{FlightFuzzySearchItem.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(75135);
        int type = item.getType();
        // Types 0, 1 and 2 get the orange background. Types 3, 4 and 5, and every other type such
        // as the placeholder, get blue: both inner paths return the same resource.
        if (type != 0 && type != 1 && type != 2) {
            if (type == 3 || type == 4 || type == 5) {
                int bgRes = blueBgRes;
                AppMethodBeat.o(75135);
                return bgRes;
            }
            int bgRes = blueBgRes;
            AppMethodBeat.o(75135);
            return bgRes;
        }
        int bgRes = orangeBgRes;
        AppMethodBeat.o(75135);
        return bgRes;
    }

    void highlightKeyword(SpannableStringBuilder builder, String text) {
        if (!PatchProxy.proxy(new Object[]{builder, text}, this, changeQuickRedirect, false, 28635, new Class[]{SpannableStringBuilder.class, String.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(75155);
            // text is always the prefix the builder starts with, so an index in text is the same
            // index in builder. Only the first, case-sensitive match is colored, and no match adds
            // no span. An empty keyword matches at 0 and gives a span from 0 to 0.
            int start = text.indexOf(keyword);
            if (start >= 0) {
                int end = start + keyword.length();
                builder.setSpan(keywordSpan, start, end, 0x11);
            }
            AppMethodBeat.o(75155);
        }
    }
}
