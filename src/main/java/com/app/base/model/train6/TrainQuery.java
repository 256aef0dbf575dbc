/*
 * Holds the criteria of a train ticket query as a serializable, cloneable bean: stations, date,
 * train numbers, seats, passengers, time window, booking flags and transfer parameters. Most
 * members are plain getters and setters. getMultDate and getTrainNums fill a missing value from
 * date or trainNo and store it. getQueryTrace hands back a fresh map without storing it. clone
 * delegates to clone_2, which gives the copy its own stations and passenger list. Each method with
 * logic first lets PatchProxy take it over, then brackets its body with matching AppMethodBeat.i
 * and AppMethodBeat.o calls.
 */
package com.app.base.model.train6;

import com.alibaba.fastjson.annotation.JSONField;
import com.app.base.model.Passenger;
import com.app.base.model.Station;
import com.app.base.model.tranfer.SmartQueryParameter;
import com.app.base.model.tranfer.SmartTripInfo;
import com.app.base.utils.JsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 火车票查询条件
 */
public class TrainQuery implements Serializable, Cloneable {
	/**
	 * Shared by all instances and passed to every PatchProxy.proxy call here; when the returned
	 * result is not supported, the method's own body runs instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 1L;
	private Station from;
	private Station to;
	private String date;
	private int ticketprice;
	private int queryType;
	private int Type;
	private String source;
	private String trainNo;
	private HashSet<String> trainNums;
	private HashSet<String> seatNames;
	/**
	 * Fixes the fastjson key as isStudent, so the is-prefixed getter does not change the name used
	 * in JSON.
	 */
	@JSONField(name = "isStudent")
	private boolean isStudent = false;
	private List<Passenger> passengers;
	/**
	 * Together with timeRangEnd, the default window covers the whole day until a caller narrows
	 * it.
	 */
	private String timeRangBegin = "00:00";
	private String timeRangEnd = "24:00";
	private String orderType = "E";
	private boolean gaotie = false;
	private boolean recommend;
	private String remarkTip;
	private boolean resign = false;
	private boolean isSupportResignRob;
	private boolean onlyWoPu = false;
	private int queryFromCtrip = 0;

	private int bookType;
	private boolean needQueryTrain;
	/** 需要多日期查询 **/
	private List<String> multDate;
	/**
	 * Read through getQueryTrace but written through setLogTrace, so the setter's name does not
	 * match the field.
	 */
	private HashMap<String, Object> queryTrace;
	/** 中转查询参数 */
	private SmartQueryParameter optionalParameter;
	private String returnDate;
	private String middle;
	private Station middleStation;
	private String jsContentConfig;

	private SmartTripInfo smartTripInfo;
	private Train train;
	/**
	 * Public, so callers may write it directly as well as through setIndex.
	 */
	public int index;

	private String tour_flag;
	private Order order;
	/**
	 * Public like index; isFromTransfer tests it against the literal transferDetail.
	 */
	public String transferState;
	private String fromPage;
	private String dataSource;

	private boolean preciseSearchFrom;
	private boolean preciseSearchTo;

	public TrainQuery() {
	}

	/**
	 * isStudent keeps its default of false, and every field not passed in keeps its declared
	 * initial value.
	 */
	public TrainQuery(Station from, Station to, String date) {
		this.from = from;
		this.to = to;
		this.date = date;
	}

	public TrainQuery(Station from, Station to, String date, boolean isStudent) {
		this.from = from;
		this.to = to;
		this.date = date;
		this.isStudent = isStudent;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// When a patch takes over, its result is returned at once, and neither clone_2 nor the
		// trace markers run.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7621, new Class[0], Object.class);
		if (result.isSupported) {
			return result.result;
		}
		AppMethodBeat.i(209820);
		// clone_2 catches CloneNotSupportedException itself, so the unpatched path never throws it
		// despite the declaration.
		TrainQuery query = clone_2();
		AppMethodBeat.o(209820);
		return query;
	}

	public int getBookType() {
		return this.bookType;
	}

	public String getDataSource() {
		return dataSource;
	}

	public String getDate() {
		return date;
	}

	public Station getFrom() {
		return from;
	}

	public String getFromPage() {
		return fromPage;
	}

	public int getIndex() {
		return index;
	}

	public boolean getIsSupportResignRob() {
		return isSupportResignRob;
	}

	public String getJsContentConfig() {
		return jsContentConfig;
	}

	public String getMiddle() {
		return middle;
	}

	public Station getMiddleStation() {
		return middleStation;
	}

	public List<String> getMultDate() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7618, new Class[0], List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		AppMethodBeat.i(209817);
		// 没有多日期时，以当前查询日期作为唯一日期
		if (multDate == null || multDate.isEmpty()) {
			// The new list is stored, so later setDate calls do not change what this returns. For
			// example, with date D and no multDate, the result is [D]. With a null date, the list
			// holds one null.
			multDate = new ArrayList<String>();
			multDate.add(date);
		}
		List<String> list = multDate;
		AppMethodBeat.o(209817);
		return list;
	}

	public SmartQueryParameter getOptionalParameter() {
		return optionalParameter;
	}

	public Order getOrder() {
		return order;
	}

	public String getOrderType() {
		return orderType;
	}

	public List<Passenger> getPassengers() {
		return passengers;
	}

	public int getQueryFromCtrip() {
		return queryFromCtrip;
	}

	public HashMap<String, Object> getQueryTrace() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7620, new Class[0], HashMap.class);
		if (result.isSupported) {
			return (HashMap<String, Object>) result.result;
		}
		AppMethodBeat.i(209819);
		// A null field yields a new empty map that is not kept, so entries put into it are lost
		// unless it is passed to setLogTrace. A non-null field is returned itself, not a copy.
		HashMap<String, Object> hashMap = queryTrace == null ? new HashMap<>(5) : queryTrace;
		AppMethodBeat.o(209819);
		return hashMap;
	}

	public int getQueryType() {
		return queryType;
	}

	public String getRemarkTip() {
		return remarkTip;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public HashSet<String> getSeatNames() {
		return seatNames;
	}

	public SmartTripInfo getSmartTripInfo() {
		return smartTripInfo;
	}

	public String getSource() {
		return source;
	}

	public int getTicketprice() {
		return ticketprice;
	}

	public String getTimeRangBegin() {
		return timeRangBegin;
	}

	public String getTimeRangEnd() {
		return timeRangEnd;
	}

	public Station getTo() {
		return to;
	}

	public String getTour_flag() {
		return tour_flag;
	}

	public Train getTrain() {
		return train;
	}

	public String getTrainNo() {
		return trainNo;
	}

	public HashSet<String> getTrainNums() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7617, new Class[0], HashSet.class);
		if (result.isSupported) {
			return (HashSet<String>) result.result;
		}
		AppMethodBeat.i(209816);
		// 没有车次集合时，以当前车次作为唯一车次
		if (trainNums == null || trainNums.isEmpty()) {
			// Like multDate, the new set is stored, so a later setTrainNo leaves it unchanged. A
			// null trainNo gives a set holding one null.
			trainNums = new HashSet<String>();
			trainNums.add(trainNo);
		}
		HashSet<String> hashSet = trainNums;
		AppMethodBeat.o(209816);
		return hashSet;
	}

	public String getTransferState() {
		return transferState;
	}

	public int getType() {
		return Type;
	}

	public boolean isFromTransfer() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7615, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		AppMethodBeat.i(209814);
		// Calling equals on the constant makes a null transferState return false instead of
		// throwing.
		boolean equals = "transferDetail".equals(transferState);
		AppMethodBeat.o(209814);
		return equals;
	}

	public boolean isGaotie() {
		return gaotie;
	}

	public boolean isNeedQueryTrain() {
		return needQueryTrain;
	}

	public boolean isOnlyWoPu() {
		return onlyWoPu;
	}

	public boolean isPreciseSearchFrom() {
		return preciseSearchFrom;
	}

	public boolean isPreciseSearchTo() {
		return preciseSearchTo;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public boolean isResign() {
		return resign;
	}

	public boolean isStudent() {
		return isStudent;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFrom(Station from) {
		this.from = from;
	}

	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}

	public void setGaotie(boolean gaotie) {
		this.gaotie = gaotie;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsSupportResignRob(boolean isSupportResignRob) {
		this.isSupportResignRob = isSupportResignRob;
	}

	public void setJsContentConfig(String jsContentConfig) {
		this.jsContentConfig = jsContentConfig;
	}

	public void setLogTrace(HashMap<String, Object> queryTrace) {
		this.queryTrace = queryTrace;
	}

	/**
	 * Returns this so calls can be chained. setTour_flag does the same, while the other setters
	 * return void.
	 */
	public TrainQuery setMiddle(String middle) {
		this.middle = middle;
		return this;
	}

	public void setMiddleStation(Station middleStation) {
		this.middleStation = middleStation;
	}

	public void setMultDate(List<String> multDate) {
		this.multDate = multDate;
	}

	public void setNeedQueryTrain(boolean needQueryTrain) {
		this.needQueryTrain = needQueryTrain;
	}

	public void setOnlyWoPu(boolean onlyWoPu) {
		this.onlyWoPu = onlyWoPu;
	}

	public void setOptionalParameter(SmartQueryParameter optionalParameter) {
		this.optionalParameter = optionalParameter;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPassengers(List<Passenger> passengers) {
		this.passengers = passengers;
	}

	public void setPreciseSearchFrom(boolean preciseSearchFrom) {
		this.preciseSearchFrom = preciseSearchFrom;
	}

	public void setPreciseSearchTo(boolean preciseSearchTo) {
		this.preciseSearchTo = preciseSearchTo;
	}

	public void setQueryFromCtrip(int queryFromCtrip) {
		this.queryFromCtrip = queryFromCtrip;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public void setRemarkTip(String remarkTip) {
		this.remarkTip = remarkTip;
	}

	public void setResign(boolean resign) {
		this.resign = resign;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public void setSeatNames(HashSet<String> seatNames) {
		this.seatNames = seatNames;
	}

	/***
	 * 设置智能卡类型，没有中转查询参数时先创建
	 * 
	 * @param cardType
	 */
	public void setSmartCardType(String cardType) {
		if (PatchProxy.proxy(new Object[]{cardType}, this, changeQuickRedirect, false, 7614, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(209813);
		if (optionalParameter == null) {
			optionalParameter = new SmartQueryParameter();
		}
		// An existing parameter object keeps all its other values; only its card type is
		// overwritten.
		optionalParameter.setCardType(cardType);
		AppMethodBeat.o(209813);
	}

	public void setSmartTripInfo(SmartTripInfo smartTripInfo) {
		this.smartTripInfo = smartTripInfo;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStudent(boolean isStudent) {
		this.isStudent = isStudent;
	}

	public void setTicketprice(int ticketprice) {
		this.ticketprice = ticketprice;
	}

	public void setTimeRangBegin(String timeRangBegin) {
		this.timeRangBegin = timeRangBegin;
	}

	public void setTimeRangEnd(String timeRangEnd) {
		this.timeRangEnd = timeRangEnd;
	}

	public void setTo(Station to) {
		this.to = to;
	}

	public TrainQuery setTour_flag(String tour_flag) {
		this.tour_flag = tour_flag;
		return this;
	}

	public void setTrain(Train train) {
		this.train = train;
	}

	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	public void setTrainNums(HashSet<String> trainNums) {
		this.trainNums = trainNums;
	}

	public void setTransferState(String transferState) {
		this.transferState = transferState;
	}

	public void setType(int type) {
		Type = type;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7619, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(209818);
		// The text is the JSON built by JsonUtil.toJsonObject from this query, not a hand-written
		// field list.
		String jSONString = JsonUtil.toJsonObject(this).toString();
		AppMethodBeat.o(209818);
		return jSONString;
	}

	/**
	 * 复制查询条件，出发站、到达站和乘客也一并复制；复制失败时返回自身
	 * 
	 * @return
	 */
	public TrainQuery clone_2() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7616, new Class[0], TrainQuery.class);
		if (result.isSupported) {
			return (TrainQuery) result.result;
		}
		AppMethodBeat.i(209815);
		// Starts as this, so the catch path and the normal path return through one variable.
		TrainQuery trainQuery = this;
		try {
			// super.clone copies field by field. Apart from the stations and passengers handled
			// below, reference fields such as trainNums, seatNames, multDate, queryTrace,
			// optionalParameter, train and order stay shared with the original.
			trainQuery = (TrainQuery) super.clone();
			if (this.from != null) {
				// A station is replaced by its own clone() result only when present; a null
				// station stays null in the copy.
				trainQuery.from = this.from.clone();
			}
			if (this.to != null) {
				trainQuery.to = this.to.clone();
			}
			if (this.passengers != null) {
				// The copy always gets a fresh list, so adding or removing passengers on it leaves
				// the original's list untouched; 5 is only the initial capacity. Each element is
				// cloned in turn, so a null element would raise NullPointerException.
				trainQuery.passengers = new ArrayList<Passenger>(5);
				for (Passenger passenger : this.passengers) {
					trainQuery.passengers.add(passenger.clone());
				}
			}
		} catch (CloneNotSupportedException e) {
			// Any CloneNotSupportedException from a station or passenger clone discards the
			// partial copy and returns the original instance.
			trainQuery = this;
		}
		AppMethodBeat.o(209815);
		return trainQuery;
	}

}
