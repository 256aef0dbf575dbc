/*
 * Shows PayTypeModel entries with a logo, a name, an optional tag icon, a description and a
 * selection mark. The selection is kept as a pay-type code string: the constructor takes it from
 * selectModel, setSelectedCode replaces it and redraws, and getView marks each row whose code
 * equals it. getItem goes through getPayType, which indexes the constructor's list directly. Rows
 * reuse a PayTypeViewHolder kept as the view tag, so each holder view is set on every bind.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.uc.IcoView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.StringUtil;
import com.app.bus.model.PayTypeModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class PayTypeAdapter2 extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private LayoutInflater inflater;
	private ArrayList<PayTypeModel> payTypes;
	/**
	 * An empty code means no row is marked, and it stays empty when the constructor gets a null
	 * selectModel.
	 */
	private String selectedCode = "";
	private ImageLoader imageLoader;
	
	public Context context;
	public PayTypeAdapter2(Context context, ArrayList<PayTypeModel> payTypes2, PayTypeModel selectModel){
		AppMethodBeat.i(169694);
		// Stored as given with no null substitute, so getCount needs a non-null list.
		this.payTypes = payTypes2;
		this.context = context;
		if(selectModel!=null){
			selectedCode = selectModel.getPayTypeCode();
		}
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance(context);
		AppMethodBeat.o(169694);
	}
	
	public PayTypeModel getPayType(int position){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14591, new Class[]{Integer.TYPE}, PayTypeModel.class);
		if (result.isSupported) {
			return (PayTypeModel) result.result;
		}
		AppMethodBeat.i(169712);
		PayTypeModel payType = payTypes.get(position);
		AppMethodBeat.o(169712);
		return payType;
	}
	
	public ArrayList<PayTypeModel> getPayTypes(){
		// Returns the held list itself, so edits to it need notifyDataSetChanged before they show.
		return payTypes;
	}
	
	public void setSelectedCode(String code){
		if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 14589, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(169699);
		// A null or empty code clears the mark on every row, because getView checks
		// TextUtils.isEmpty first.
		this.selectedCode = code;
		notifyDataSetChanged();
		AppMethodBeat.o(169699);
	}
	
	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14590, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		AppMethodBeat.i(169704);
		int size = payTypes.size();
		AppMethodBeat.o(169704);
		return size;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14593, new Class[]{Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		AppMethodBeat.i(169733);
		PayTypeModel payType = getPayType(position);
		AppMethodBeat.o(169733);
		return payType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14592, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		AppMethodBeat.i(169727);
		PayTypeModel payType = getPayType(position);
		PayTypeViewHolder viewHolder;
		if(convertView == null ){
			convertView = inflater.inflate(R.layout.list_item_pay, null);
			viewHolder = new PayTypeViewHolder();
			viewHolder.logo = (ImageView)convertView.findViewById(R.id.ivPayLogo);
			viewHolder.payTypeText = (TextView)convertView.findViewById(R.id.txtPayType); 
			viewHolder.tagIcon = (ImageView)convertView.findViewById(R.id.txtPayTypeIv);
			viewHolder.extrasText = (TextView)convertView.findViewById(R.id.txtPayExtras); 
			viewHolder.selectIcon = (IcoView)convertView.findViewById(R.id.select); 
			viewHolder.line = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PayTypeViewHolder) convertView.getTag();
		}
		
		String iconUrl = payType.getIcon();
		// The logo is cleared when there is no URL, otherwise a recycled row would keep the
		// previous method's image.
		if (StringUtil.strIsNotEmpty(iconUrl)) {
			AppViewUtil.displayImage(viewHolder.logo, iconUrl);
		} else {
			viewHolder.logo.setImageDrawable(null);
		}
		
		viewHolder.payTypeText.setText(payType.getPayType());
		
		if(payType.showUITag){
			viewHolder.tagIcon.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.tagIcon.setVisibility(View.GONE);
		}
		
		viewHolder.extrasText.setText(payType.getPayTypeDesc());
		// Any non-empty color value selects main_color, and the value itself is not parsed.
		if(StringUtil.strIsNotEmpty(payType.getPayTypeDescColor())){
			viewHolder.extrasText.setTextColor(AppViewUtil.getColorById(context, cn.suanya.ticket.R.color.main_color));
		}
		else{
			viewHolder.extrasText.setTextColor(context.getResources().getColor(2131100282));
		}
		
		// For example, with selectedCode "A" and row codes [A, B], only row 0 is marked. Row 1 is
		// explicitly unselected, so a recycled view drops an old mark.
		if (!TextUtils.isEmpty(selectedCode) && selectedCode.equals(payType.getPayTypeCode())) {
			viewHolder.selectIcon.setSelect(true);
		} else {
			viewHolder.selectIcon.setSelect(false);
		}
		
		// The divider is hidden only on the last row, e.g. position 3 when getCount is 4.
		if(position==getCount()-1){
			viewHolder.line.setVisibility(View.GONE);
		}
		else{
			viewHolder.line.setVisibility(View.VISIBLE);
		}
		AppMethodBeat.o(169727);
		return convertView;
	}

	public static class PayTypeViewHolder{
		ImageView logo;
		TextView payTypeText;
		ImageView tagIcon;
		TextView extrasText;
		IcoView selectIcon;
		View line;
		
	}
}
