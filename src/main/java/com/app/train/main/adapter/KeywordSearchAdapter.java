/*
 * Shows keyword search results for stations as a RecyclerView list that mixes header text rows
 * with clickable station rows. setKeywordSearchResult rebuilds the flat keywordStationList from a
 * KeywordSearchResult, adding shared sentinel KeywordStation objects for the no-result message and
 * the train-station header. getItemViewType tells sentinels from stations by identity and returns
 * a layout id, which onCreateStationViewHolder inflates into a VHTitle or a StationViewHolder.
 * Binding highlights the keyword in each name and shows the type tag only when the type differs
 * from the previous row's. It also wires station rows to onClickListener, which forwards the
 * tagged station to the registered OnStationClickListener.
 */
package com.app.train.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.suanya.ticket.R;

import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.widget.ZTTextView;
import com.app.train.train6.model.KeywordSearchResult;
import com.app.train.train6.model.KeywordStation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchAdapter extends RecyclerView.Adapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Sentinel rows shared by every adapter instance. getItemViewType tells them from real
	 * stations only by reference, and each constructor sets their display text.
	 */
	private static final KeywordStation EMPTY_STATION;
	private static final KeywordStation TRAIN_TITLE_STATION;
	private static final KeywordStation OTHER__TITLE_STATION;

	static {
		AppMethodBeat.i(9448);
		EMPTY_STATION = new KeywordStation();
		TRAIN_TITLE_STATION = new KeywordStation();
		OTHER__TITLE_STATION = new KeywordStation();
		AppMethodBeat.o(9448);
	}

	/**
	 * One span instance colors the matched keyword in every row's name, using the main color.
	 */
	private final ForegroundColorSpan matchColorSpan;

	private final List<KeywordStation> keywordStationList;
	private final LayoutInflater layoutInflater;

	/**
	 * Keyword from the latest result, or null. getShowName highlights it.
	 */
	private String keyword;
	private OnStationClickListener listener;

	public KeywordSearchAdapter(Context context) {
		AppMethodBeat.i(9348);
		EMPTY_STATION.setShowName("没有结果");
		TRAIN_TITLE_STATION.setShowName("为您找到以下火车站");
		OTHER__TITLE_STATION.setShowName("您要找的是不是");

		keywordStationList = new ArrayList<KeywordStation>();
		layoutInflater = LayoutInflater.from(context);
		int matchColor = AppViewUtil.getColorById(context, R.color.main_color);
		matchColorSpan = new ForegroundColorSpan(matchColor);
		AppMethodBeat.o(9348);
	}

	/**
	 * Builds a spannable copy of the station's showName with the first occurrence of keyword
	 * colored. For example, showName "Beijing South" with keyword "jing" gives start 3 and end 7.
	 * If either value is null, or the keyword is not found, start is -1 and the text comes back
	 * plain. An empty keyword gives start 0 and a zero-length span.
	 */
	private CharSequence getShowName(KeywordStation keywordStation){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keywordStation}, this, changeQuickRedirect, false, 36271, new Class[]{KeywordStation.class}, CharSequence.class);
		if (proxyResult.isSupported) {
			return (CharSequence) proxyResult.result;
		}
		AppMethodBeat.i(9436);
		String showName = keywordStation.getShowName();
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(showName);

		int start = showName != null && keyword != null ? showName.indexOf(keyword) : -1;
		if(start >= 0){
			int end = start + keyword.length();
			// INCLUSIVE_EXCLUSIVE gives the color to text inserted at the match start but not to
			// text inserted at its end.
			spannableStringBuilder.setSpan(matchColorSpan,start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		AppMethodBeat.o(9436);
		return spannableStringBuilder;
	}

	/**
	 * Clears the old rows, stores the keyword for highlighting, then adds either the single
	 * no-result sentinel or the converted stations. It does not notify the RecyclerView, so the
	 * caller has to do that after calling it.
	 */
	public void setKeywordSearchResult(KeywordSearchResult keywordSearchResult){
		if (PatchProxy.proxy(new Object[]{keywordSearchResult}, this, changeQuickRedirect, false, 36263, new Class[]{KeywordSearchResult.class}, Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(9363);
		keywordStationList.clear();
		keyword = keywordSearchResult != null ? keywordSearchResult.getKeyword() : null;
		if(isEmptyResult(keywordSearchResult)){
            keywordStationList.add(EMPTY_STATION);
		}else{
            convertToStationList(keywordSearchResult);
        }
		AppMethodBeat.o(9363);
	}

	/**
	 * Treats a null result, or one whose others and trainStations lists are both empty, as empty.
	 * Both lists are read without null checks, so a non-null result must supply them.
	 */
	boolean isEmptyResult(KeywordSearchResult keywordSearchResult){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keywordSearchResult}, this, changeQuickRedirect, false, 36264, new Class[]{KeywordSearchResult.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		AppMethodBeat.i(9369);
		if(keywordSearchResult == null){
			AppMethodBeat.o(9369);
			return true;
		}
		boolean result = keywordSearchResult.getOthers().isEmpty()
				&& keywordSearchResult.getTrainStations().isEmpty();
		AppMethodBeat.o(9369);
		return result;
	}

	/**
	 * Appends the train-station header and the train stations first, but only if there are any,
	 * then the other stations with no header of their own. For example, 2 train stations and 3
	 * others give 6 rows: the header, 2 stations, then 3 stations.
	 */
	void convertToStationList(KeywordSearchResult keywordSearchResult){

		if (PatchProxy.proxy(new Object[]{keywordSearchResult}, this, changeQuickRedirect, false, 36265, new Class[]{KeywordSearchResult.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(9379);
		List<KeywordStation> trainStations = keywordSearchResult.getTrainStations();
		if(!trainStations.isEmpty()){
			keywordStationList.add(TRAIN_TITLE_STATION);
			keywordStationList.addAll(trainStations);
		}
		List<KeywordStation> others = keywordSearchResult.getOthers();
		if(!others.isEmpty()){
			keywordStationList.addAll(others);
		}
		AppMethodBeat.o(9379);
	}

	/**
	 * Empties the rows but leaves keyword as it is. As with setKeywordSearchResult, the caller has
	 * to notify the RecyclerView.
	 */
	public void clear(){
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36266, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(9382);
		keywordStationList.clear();
		AppMethodBeat.o(9382);
	}


	/**
	 * Delegates to onCreateStationViewHolder, so both holder kinds come back as StationViewHolder,
	 * which the cast in onBindViewHolder relies on.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 36273, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		if (proxyResult.isSupported) {
			return (RecyclerView.ViewHolder) proxyResult.result;
		}
		AppMethodBeat.i(9440);
		StationViewHolder stationViewHolder = onCreateStationViewHolder(viewGroup, viewType);
		AppMethodBeat.o(9440);
		return stationViewHolder;
	}

	/**
	 * The view type is itself a layout resource id (see getItemViewType), so it is inflated
	 * directly. The text layout gets a VHTitle and the station layout gets a StationViewHolder;
	 * any other type returns null.
	 */
	public StationViewHolder onCreateStationViewHolder(ViewGroup viewGroup, int viewType){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 36267, new Class[]{ViewGroup.class, Integer.TYPE}, StationViewHolder.class);
		if (proxyResult.isSupported) {
			return (StationViewHolder) proxyResult.result;
		}
		AppMethodBeat.i(9394);
		if(com.app.main.R.layout.list_item_text == viewType){
			VHTitle vhTitle = new VHTitle(layoutInflater.inflate(com.app.main.R.layout.list_item_text, viewGroup, false));
			AppMethodBeat.o(9394);
			return vhTitle;
		}else if(com.app.main.R.layout.list_item_keyword_station == viewType){
            StationViewHolder stationViewHolder = new StationViewHolder(layoutInflater.inflate(com.app.main.R.layout.list_item_keyword_station, viewGroup, false));
			AppMethodBeat.o(9394);
			return stationViewHolder;
		}
		AppMethodBeat.o(9394);
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 36272, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(9439);
		onBindViewHolder((StationViewHolder) viewHolder, i);
		AppMethodBeat.o(9439);
	}

	/**
	 * Fills the holder through its inflater method, which VHTitle overrides for header rows. Only
	 * station rows carry their KeywordStation as the view tag and get the shared click listener.
	 * Holders are reused, so header rows clear both and stay unclickable.
	 */
	public void onBindViewHolder(StationViewHolder viewHolder, int i) {
		if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 36268, new Class[]{StationViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(9410);
		KeywordStation keywordStation = keywordStationList.get(i);
		viewHolder.inflater(keywordStation, i);
		if(getItemViewType(i) == com.app.main.R.layout.list_item_keyword_station){
			viewHolder.itemView.setTag(keywordStation);
			viewHolder.itemView.setOnClickListener(onClickListener);
		}else{
			viewHolder.itemView.setTag(null);
			viewHolder.itemView.setOnClickListener(null);
		}
		AppMethodBeat.o(9410);
	}

	@Override
	public int getItemCount() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36269, new Class[0], Integer.TYPE);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		AppMethodBeat.i(9415);
		int size = keywordStationList.size();
		AppMethodBeat.o(9415);
		return size;
	}

	/**
	 * Maps each row to a layout id that serves as its view type. The three sentinels are compared
	 * by reference and get the plain text layout; every other entry gets the station layout, even
	 * a station whose fields match a sentinel's.
	 */
	@Override
	public int getItemViewType(int position) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36270, new Class[]{Integer.TYPE}, Integer.TYPE);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		AppMethodBeat.i(9425);
		KeywordStation keywordStation = keywordStationList.get(position);
		if(keywordStation == EMPTY_STATION){
			AppMethodBeat.o(9425);
			return com.app.main.R.layout.list_item_text;
		}else if(keywordStation == TRAIN_TITLE_STATION){
			AppMethodBeat.o(9425);
			return com.app.main.R.layout.list_item_text;
		}else if(keywordStation == OTHER__TITLE_STATION){
			AppMethodBeat.o(9425);
			return com.app.main.R.layout.list_item_text;
		}
		AppMethodBeat.o(9425);
		return com.app.main.R.layout.list_item_keyword_station;
	}

	/**
	 * Holder for station rows. It reads the enclosing adapter's keywordStationList to compare with
	 * the previous row, which is why it is an inner class.
	 */
	public class StationViewHolder extends RecyclerView.ViewHolder{
		public static ChangeQuickRedirect changeQuickRedirect;

		TextView nameTextView;
		ZTTextView tagTextView;
		TextView distanceTextView;
		View lineView;

		public StationViewHolder(View viewItem) {
			super(viewItem);
			AppMethodBeat.i(43395);
			nameTextView = (TextView) viewItem.findViewById(com.app.main.R.id.keyword_station_name);
			tagTextView = (ZTTextView) viewItem.findViewById(com.app.main.R.id.keyword_station_tag);
			distanceTextView = (TextView) viewItem.findViewById(com.app.main.R.id.keyword_station_distance);
			lineView = viewItem.findViewById(com.app.main.R.id.keyword_station_line);
			AppMethodBeat.o(43395);

		}

		/**
		 * Binds the name, tag and distance text. The tag's background and text color depend on the
		 * station type, compared ignoring case: train (with a different pair when AppUtil.isZX()
		 * is true), city, or a default background for any other type.
		 */
		public void inflater(KeywordStation keywordStation, int position){
			if (PatchProxy.proxy(new Object[]{keywordStation, new Integer(position)}, this, changeQuickRedirect, false, 36276, new Class[]{KeywordStation.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(43431);
			nameTextView.setText(getShowName(keywordStation));
			tagTextView.setText(keywordStation.getTypeName());
			if("train".equalsIgnoreCase(keywordStation.getType())){
				tagTextView.setBackgroundStyle(AppUtil.isZX() ? 2131099761 : 2131100334, Color.WHITE, "1");
				tagTextView.setTextColor(AppViewUtil.getColorById(tagTextView.getContext(), AppUtil.isZX() ? 2131099756 : 2131100671));
			}else if("city".equalsIgnoreCase(keywordStation.getType())){
				tagTextView.setBackgroundStyle(2131100693,Color.WHITE,"1");
				tagTextView.setTextColor(AppViewUtil.getColorById(tagTextView.getContext(), 2131100687));
			}else{
				tagTextView.setBackgroundStyle(2131099719,Color.WHITE,"1");
			}
			// The distance view shows the station's tag field, not its type name.
			distanceTextView.setText(keywordStation.getTag());
			// the tag is shown only on the first item of a run of stations with the same type
			String typeContainer = position > 0 ? keywordStationList.get(position - 1).getType() : null;
			// needShow is 0 (show) at position 0, when the previous row's type is empty, or when
			// that type differs ignoring case; it is 1 (hide) when the types match. For example,
			// types train, train, city at positions 2, 3 and 4 hide the tag at 3 and show it at 4,
			// while position 2 depends on row 1.
			int needShow = position <= 0 || TextUtils.isEmpty(typeContainer) || !typeContainer.equalsIgnoreCase(keywordStation.getType())?0:1;
			if(!TextUtils.isEmpty(keywordStation.getTypeName()) && 0 == needShow){
				tagTextView.setVisibility(View.VISIBLE);
			} else{
				// INVISIBLE keeps the tag's layout space, unlike GONE.
				tagTextView.setVisibility(View.INVISIBLE);
			}
			AppMethodBeat.o(43431);

		}

	}

	/**
	 * Holder for header and no-result rows. Its super constructor also looks up the station view
	 * ids in the text layout, but the overriding inflater sets only titleTextView, so those
	 * station fields are never dereferenced here.
	 */
	public class VHTitle extends StationViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		TextView titleTextView;
		public VHTitle(View viewItem) {
			super(viewItem);
			AppMethodBeat.i(8088);
			titleTextView = (TextView) viewItem.findViewById(com.app.main.R.id.item_text);
			AppMethodBeat.o(8088);
		}

		@Override
		public void inflater(KeywordStation keywordStation, int position) {
			if (PatchProxy.proxy(new Object[]{keywordStation, new Integer(position)}, this, changeQuickRedirect, false, 36277, new Class[]{KeywordStation.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(8090);
			// Shows the sentinel's plain showName with no keyword highlighting.
			titleTextView.setText(keywordStation.getShowName());
			AppMethodBeat.o(8090);
		}
	}


	/**
	 * Shared by all station rows. It reads the station from the clicked view's tag and looks up
	 * the listener at click time, so a listener set after binding is still used. A click with no
	 * tag or no listener does nothing.
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onClick(View v) {
			if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36275, new Class[]{View.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(47281);
			KeywordStation keywordStation = (KeywordStation) v.getTag();
			if(keywordStation != null && getListener() != null){
				getListener().onStationClick(keywordStation);
			}
			AppMethodBeat.o(47281);
		}
	};

	/**
	 * Only one listener is kept; setting a new one replaces the previous one.
	 */
	public void setOnStationClickListener(OnStationClickListener listener){
		this.listener = listener;
	}

	public OnStationClickListener getListener() {
		return listener;
	}

	public interface OnStationClickListener{
		void onStationClick(KeywordStation keywordStation);
	}

}
