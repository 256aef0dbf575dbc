/*
 * Shows the screen after a successful capture: it inflates its layout, reads share data and an
 * achievement URL from shared preferences, and decides whether the share and achievement buttons
 * are shown. The caller then supplies the gift model, the target image and an activity ID used for
 * logging, and calls startVisiableAnimator to play the entry animation. When that animation ends,
 * a share guide is shown once. One shared click listener either finishes the host Activity with
 * the gift model as its result, opens a custom share panel, or routes to the achievement URL,
 * logging a trace event for the last two. The mIsShare flag set during construction controls both
 * the share button and the guide.
 */
package ctrip.android.ar.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ar.manager.CtripGiftModel;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.common.MainApplication;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShare.CTShareDataSourceListener;
import ctrip.business.share.CTShare.CTShareResult;
import ctrip.business.share.CTShare.CTShareType;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ARCaptureSuccessView extends RelativeLayout{

	private ImageView mBoothView;
	private ImageView mFoamView;
	private ImageView mTarget;
	private ImageView mLightView;
	private ImageView mShareBtn;
	private TextView mBuTextView;
	private TextView mCarryOnBtn;
	private TextView mGotoAchievementBtn;
	private Context mContext;
	private String mBuText;
	private String mAchievementUrl;
	private ImageView mBackBtn;
	private String mShareData;
	private CTShareModel mShareModel;
	private CtripGiftModel mGiftModel;
	/**
	 * True only when the stored share JSON yields a non-empty title and message; when false, the
	 * share button is hidden and the guide never appears.
	 */
	private boolean mIsShare=false;
	private ImageView mShareGuide;
	/**
	 * Sent as "EventsID" in the share and achievement trace events; it stays 0 unless
	 * setLBSActivityID is called before the click.
	 */
	private long LBSActivityID;
	
	/**
	 * Stores the gift that back and continue return to the caller, then reads "AchieveText" from
	 * the gift's position JSON to label the text view. A null gift throws here. An empty position
	 * string leaves the text view's visibility as it was.
	 */
	public void setGiftModel(CtripGiftModel gift){
		AppMethodBeat.i(4636);
		mGiftModel = gift;
	
		String positionDataShow = gift.getPositionDataShow();
		if(!StringUtil.emptyOrNull(positionDataShow)){
			try {
				JSONObject obj = new JSONObject(positionDataShow);
				mBuText = obj.optString("AchieveText");
				if(!StringUtil.emptyOrNull(mBuText)){
					mBuTextView.setText(mBuText);
					mBuTextView.setVisibility(View.VISIBLE);
				}else{
					mBuTextView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			
		}
		AppMethodBeat.o(4636);
	}
	
	public void setLBSActivityID(long lBSActivityID) {
		LBSActivityID = lBSActivityID;
	}

	public ARCaptureSuccessView(Context context) {
		super(context);
		AppMethodBeat.i(4574);
		mContext = context;
		initView();
		AppMethodBeat.o(4574);
	}
	
	public ARCaptureSuccessView(Context context,AttributeSet attr){
		super(context,attr);
		AppMethodBeat.i(4578);
		mContext = context;
		initView();
		AppMethodBeat.o(4578);
	}
	
	
	/**
	 * Runs from both constructors, so the button visibility decided here is in place before any
	 * caller method runs.
	 */
	public void initView(){
		AppMethodBeat.i(4612);
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.ar_capture_success_v2, this);
		mTarget = (ImageView) rootView.findViewById(R.id.ar_catch_gift_view);
		mFoamView = (ImageView) rootView.findViewById(R.id.ar_catch_foam_view);
		mBoothView = (ImageView) rootView.findViewById(R.id.ar_catch_booth);
		mLightView = (ImageView) rootView.findViewById(R.id.ar_catch_light_view);
		mBuTextView =  (TextView) rootView.findViewById(R.id.ar_catch_bu_text);
		mCarryOnBtn = (TextView) rootView.findViewById(R.id.ar_catch_carryon);
		mGotoAchievementBtn = (TextView) rootView.findViewById(R.id.ar_catch_achievement);
		mBackBtn =  (ImageView) rootView.findViewById(R.id.ar_map_back_btn);
		mShareBtn =  (ImageView) rootView.findViewById(R.id.ar_share_btn);
		mShareGuide = (ImageView) rootView.findViewById(R.id.ar_share_guide);

		mCarryOnBtn.setOnClickListener(mClickListener);
		mGotoAchievementBtn.setOnClickListener(mClickListener);
		mBackBtn.setOnClickListener(mClickListener);
		mShareBtn.setOnClickListener(mClickListener);
		
		Object dataShare =  SharedPreferenceUtil.get(MainApplication.getInstance(), 
				"activityDataShare", "");
		Object achievementurl =  SharedPreferenceUtil.get(MainApplication.getInstance(), 
				"achievementUrl", "");
		if(dataShare!=null){
			mShareData = (String) dataShare;
			try {
				// The keys Title, Content, Link and Icon map to the share model. Any parse failure
				// leaves mShareModel null and mIsShare false.
				JSONObject obj = new JSONObject(mShareData);
				mShareModel = new CTShareModel(obj.optString("Title"),
						obj.optString("Content") ,obj.optString("Link"),obj.optString("Icon"));
				// For example, a stored JSON with Title and Content set enables sharing even if
				// Link and Icon are missing.
				if(!StringUtil.emptyOrNull(mShareModel.getTitle()) && !StringUtil.emptyOrNull(mShareModel.getMessage())){
					mIsShare = true;
				}
			} catch (Exception e) {
			}
		}
		if(achievementurl !=null && !StringUtil.emptyOrNull(achievementurl.toString())){
			mGotoAchievementBtn.setVisibility(View.VISIBLE);
			mAchievementUrl = achievementurl.toString();
			// A custom label from preferences replaces the layout's text only when it is
			// non-empty.
			if(!StringUtil.emptyOrNull(SharedPreferenceUtil.get(mContext, "ViewMyResultButtonText", "").toString())){
				mGotoAchievementBtn.setText(SharedPreferenceUtil.get(mContext, "ViewMyResultButtonText", "").toString());
			}
		}else{
			mGotoAchievementBtn.setVisibility(View.GONE);
		}
		
		if(!mIsShare){
			mShareBtn.setVisibility(View.GONE);
		}
		AppMethodBeat.o(4612);
	}
	
	public void setTargetImg(Bitmap bitmap){
		AppMethodBeat.i(4617);
		mTarget.setImageBitmap(bitmap);
		AppMethodBeat.o(4617);
	}
	
	public void setTargetImg(int resId){
		AppMethodBeat.i(4621);
		mTarget.setImageResource(resId);
		AppMethodBeat.o(4621);
	}
	
	OnClickListener mClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AppMethodBeat.i(4515);
			int id = v.getId();
			// Both back and continue finish the Activity with RESULT_OK and the gift under
			// "giftmodel". The gift is null if setGiftModel was never called. A Context that is
			// not an Activity makes the casts throw.
			if(id==mBackBtn.getId() || id==mCarryOnBtn.getId()){
				Intent intent = new Intent();
				intent.putExtra("giftmodel", mGiftModel);
				((Activity)mContext).setResult(Activity.RESULT_OK, intent);
				((Activity)mContext).finish();
			}else if(id==mShareBtn.getId()){
				CTShare ctShare = new CTShare(mContext,"Printscreen");
				ctShare.doCustomShare(new CTShareDataSourceListener() {
					
					@Override
					public CTShareModel getShareModel(CTShareType shareType) {
						AppMethodBeat.i(4460);
						// The same model is returned for every share channel.
						CTShareModel modelObj=mShareModel;
						AppMethodBeat.o(4460);
						return modelObj;
					}
				}, new CTShare.CTShareResultListener() {
					public void onShareResultBlock(CTShareResult shareResult, CTShareType shareType, String reason) {
						AppMethodBeat.i(4480);
						// Both branches are empty, so the share result currently has no effect.
						if(shareResult.equals(CTShareResult.CTShareResultSuccess) && (!shareType.equals(CTShareType.CTShareTypeQQ)
								&& !shareType.equals(CTShareType.CTShareTypeWeixinCircle) && !shareType.equals(CTShareType.CTShareTypeWeixinFriend))){
							if(shareType.equals(CTShareType.CTShareTypeSinaWeibo)){
							}else{
							}
						}
						AppMethodBeat.o(4480);
					}
				}, 15);
				// The trace is logged as soon as the share panel is requested, whatever the share
				// outcome.
				Map<String, Object> ubtMap = new HashMap<String, Object>();
				ubtMap.put("EventsID", LBSActivityID);
				UBTLogUtil.logDevTrace("c_AR_ctripmon_catch_share", ubtMap);
			}else if(id==mGotoAchievementBtn.getId()){
				// This button is visible only when a non-empty URL was read in initView, so
				// mAchievementUrl is set whenever this branch runs.
				CTRouter.openUri(mContext, mAchievementUrl);

				Map<String, Object> ubtMap = new HashMap<String, Object>();
				ubtMap.put("EventsID", LBSActivityID);
				UBTLogUtil.logDevTrace("c_AR_ctripmon_catch_album", ubtMap);
			
			}
			
			AppMethodBeat.o(4515);
		}
	};
	
	public void startVisiableAnimator(){
		AppMethodBeat.i(4657);
		// With a single value, ofFloat animates from the current translation to the given offset.
		// The target moves 30dp down and the foam moves 15dp down, while the light fades in.
		ObjectAnimator targetAnim = ObjectAnimator.ofFloat(mTarget, "translationY",ResoucesUtils.getPixelFromDip(mContext, 30));
		ObjectAnimator targetFadeAnim = ObjectAnimator.ofFloat(mTarget, "alpha",0,1);
		ObjectAnimator lightAnim = ObjectAnimator.ofFloat(mLightView, "alpha",0,1);
		ObjectAnimator foamAnim = ObjectAnimator.ofFloat(mFoamView, "translationY",ResoucesUtils.getPixelFromDip(mContext, 15));
		ObjectAnimator targetAlphaAnim = ObjectAnimator.ofFloat(mTarget, "alpha",0,1);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(targetAnim,lightAnim,foamAnim,targetFadeAnim,targetAlphaAnim);
		// All five animators share this 1500 ms duration and start together.
		set.setDuration(1500);
		set.start();
		
		// slides the share guide in from the right edge
		final Animation animation = new TranslateAnimation(
			    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
			    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		// The guide slides in once over one second from a full width to the right, and the bounce
		// interpolator makes it settle with rebounds.
		animation.setRepeatCount(0);
		animation.setDuration(1000);
		animation.setInterpolator(new BounceInterpolator());
		
		// The listener is added after start, but the end callback still arrives because the set
		// runs over later frames.
		set.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				AppMethodBeat.i(4545);
				// With sharing off, the guide is never shown and the preference is never written.
				if(!mIsShare){
					AppMethodBeat.o(4545);
					return;
				}
				SharedPreferences preferences = 
						PreferenceManager.getDefaultSharedPreferences(mContext);
				// Uses a "CTRIPARGUIDE" flag in the default preferences, so the guide appears only
				// the first time this screen animates on the device.
				String text = preferences.getString("CTRIPARGUIDE", "");
				if(StringUtil.emptyOrNull(text)){
					mShareGuide.setVisibility(ImageView.VISIBLE);
					mShareGuide.startAnimation(animation);
					// commit writes synchronously, so the flag is stored before the next check
					// reads it.
					preferences.edit().putString("CTRIPARGUIDE", "true").commit();
				}
			  AppMethodBeat.o(4545);
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
		AppMethodBeat.o(4657);
	}
}
