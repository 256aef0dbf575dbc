/*
 * Builds one swipeable row per PassengerModel, showing name, passenger type, document number and,
 * unless it is empty or the single literal checked below, the document type. extralView inflates a
 * fresh row on each call instead of reusing convertView. It then wires three handlers: a swipe
 * listener that rotates the delete icon with the drag, an icon click that toggles the swipe open
 * or closed, and a delete-area click that slides the row body out. Only after that animation ends
 * does it call OnPassengerDeleteListener with the row position. getItem and getCount come from
 * MyAdapter.
 */
package com.app.bus.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.suanya.ticket.R;

import com.app.base.model.PassengerModel;
import com.app.base.uc.IcoView;
import com.app.base.uc.MyAdapter;
import com.app.base.uc.SwipeLayout;
import com.app.base.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PassengerAdapter extends MyAdapter<PassengerModel> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Activity activity;
	boolean deleteMode = false;

	public PassengerAdapter(Activity activity) {
		AppMethodBeat.i(173102);
		this.activity = activity;
		AppMethodBeat.o(173102);
	}

	@Override
	public View extralView(final int position, View convertView,
			ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14584, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		AppMethodBeat.i(173120);
		// The cast relies on the base adapter holding PassengerModel items.
		final PassengerModel model = (PassengerModel) getItem(position);
		// A new view is inflated every time and convertView is ignored, so swipe and click
		// listeners from earlier binds never carry over to another passenger.
		convertView = activity.getLayoutInflater().inflate(
				com.app.main.R.layout.list_item_passenger, null);

		final IcoView imgDelete = (IcoView) convertView.findViewById(com.app.main.R.id.img_del);
		imgDelete.setTextColor(Color.parseColor("#ff5858"));
		
		final SwipeLayout swipeLayout = (SwipeLayout) convertView
				.findViewById(com.app.main.R.id.swipe);
		final LinearLayout deleteLayout = (LinearLayout) convertView
				.findViewById(com.app.main.R.id.ly_delete);
		deleteLayout.setBackgroundColor(Color.parseColor("#ff5858"));
		
		final RelativeLayout bodyLayout = convertView.findViewById(com.app.main.R.id.rl_body);
		TextView nameText = (TextView) convertView.findViewById(com.app.main.R.id.txtName);
		TextView typeText = (TextView) convertView.findViewById(com.app.main.R.id.txtType);
		TextView idText = (TextView) convertView.findViewById(com.app.main.R.id.txtId);
		TextView passportTypeText = (TextView) convertView.findViewById(com.app.main.R.id.txtPassportType);
		
		View line = convertView.findViewById(com.app.main.R.id.line);
		// Only the last row hides its divider. For example, with 3 items, position 2 has no line.
		if(position == getCount() - 1){
			line.setVisibility(View.GONE);
		}
		else{
			line.setVisibility(View.VISIBLE);
		}
		
		// The document type label shows only when the type is non-empty and differs from this one
		// literal.
		if(TextUtils.isEmpty(model.getPassportType()) || "身份证".equals(model.getPassportType())){
			passportTypeText.setVisibility(View.GONE);
		}
		else{
			passportTypeText.setVisibility(View.VISIBLE);
			passportTypeText.setText(model.getPassportType());
		}
		
		nameText.setText(model.getPassengerName());
		typeText.setText(model.getPassengerType());
		idText.setText(model.getPassportCode());
		
		swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
			public static ChangeQuickRedirect changeQuickRedirect;
			
			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
				if (PatchProxy.proxy(new Object[]{layout, new Integer(leftOffset), new Integer(topOffset)}, this, changeQuickRedirect, false, 14585, new Class[]{SwipeLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				AppMethodBeat.i(160689);
				// Turns the horizontal drag into a rotation of the icon. For example, if 80dp is
				// 240px, a leftOffset of -120 gives 120*90/240 = 45 degrees, and a full 80dp drag
				// gives 90.
				imgDelete.setRotation(-leftOffset*90/AppUtil.dip2px(activity,80f));
				AppMethodBeat.o(160689);
			}
			
			@Override
			public void onStartOpen(SwipeLayout layout) {
			}
			
			@Override
			public void onStartClose(SwipeLayout layout) {
			}
			
			@Override
			public void onOpen(SwipeLayout layout) {
			}
			
			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
			}
			
			@Override
			public void onClose(SwipeLayout layout) {
				
			}
		});
		
		imgDelete.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14586, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				AppMethodBeat.i(144999);
				// Whether the delete area is visible decides the direction: when it is shown the
				// row is open, so the click closes it.
				if(deleteLayout.isShown()){
					swipeLayout.close();
				}
				else{
					swipeLayout.open();
				}
				AppMethodBeat.o(144999);
			}
		});
		
		deleteLayout.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14587, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				AppMethodBeat.i(141605);
				final Animation rowAnimation = AnimationUtils.loadAnimation(activity,
						R.anim.umeng_fb_slide_out_from_right);
				// The delete callback waits for this slide-out to finish, so the row visibly
				// leaves before the data changes.
				bodyLayout.startAnimation(rowAnimation);
            	rowAnimation.setAnimationListener(new Animation.AnimationListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onAnimationEnd(Animation animation) {
						if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14588, new Class[]{Animation.class}, Void.TYPE).isSupported) {
							return;
						}
						AppMethodBeat.i(157204);
						// Uses the position captured when the row was bound. A listener must be
						// set before any removal animation ends, since it is not null-checked
						// here.
						deleteListener.onPassengerDelete(position);
						AppMethodBeat.o(157204);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
					
				});
				AppMethodBeat.o(141605);
			}
		});
		
		AppMethodBeat.o(173120);
		return convertView;
	}
	/**
	 * Set through setOnDeleteListener and read only when a row's removal animation ends.
	 */
	private OnPassengerDeleteListener deleteListener;
	
	public interface OnPassengerDeleteListener{
		void onPassengerDelete(int position);
	}
	
	public void setOnDeleteListener(OnPassengerDeleteListener listener){
		deleteListener = listener;
	}
}
