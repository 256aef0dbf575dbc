/*
 * Rob success-rate page fed by one order-service call, made on open and again on each toggle. The
 * response is kept in recommendInfo, and the single improved flag decides both which rate is shown
 * and whether the three protected lists are filled from that response or left empty, so a subclass
 * submitting the rob can read those lists directly.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.PassengerModel;
import com.app.base.model.train6.TrainQuery;
import com.app.base.utils.AppViewUtil;
import com.zt.base.model.TrainAppendProduct;
import com.zt.train.R;
import com.zt.train6.model.RecommendTrain;
import com.zt.train6.model.RecommendTrainInfoResponse;
import com.zt.train6.service.OrderService;

import java.util.ArrayList;
import java.util.List;

/**
 * The success rate of a rob, from the order service: the rate of what is robbed now, and "一键提升", which
 * adds the recommended trains, seat types and rob insurance (recommendTrains, recommendSeatTypes,
 * appendProducts, empty while it is off). A subclass says what is robbed and submits it.
 */
public abstract class RobSuccessRateActivity extends ZTBaseActivity {

    /**
     * These lists are only cleared and refilled in applyImprovement, never replaced, so a subclass
     * may hold references to them.
     */
    protected final List<String> recommendSeatTypes = new ArrayList<>();
    protected final List<RecommendTrain> recommendTrains = new ArrayList<>();
    protected final List<TrainAppendProduct> appendProducts = new ArrayList<>();
    private RecommendTrainInfoResponse recommendInfo;
    private boolean improved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_success_rate);
        // Subclass parameters are read before views are built and before the first call, since
        // that call asks the subclass for its query, passengers, packs and station choice.
        initParams(getIntent());
        inflateExtraViews();
        initViews();
        // This first call is the only one that shows a progress dialog and routes its result
        // through the overridable onRecommendTrainInfoLoaded.
        loadRecommendTrainInfo(true);
    }

    protected abstract void initParams(Intent intent);

    /** Views a subclass adds to the page (its view stubs). */
    protected void inflateExtraViews() {
    }

    protected boolean isAcrossStationChecked() {
        return false;
    }

    protected abstract List<PassengerModel> getPassengerModels();

    protected abstract TrainQuery getTrainQuery();

    protected int getSpeedPacks() {
        return 0;
    }

    protected abstract void submit();

    protected void initViews() {
        initTitle("提高成功率");
        AppViewUtil.setClickListener(this, R.id.rob_rate_improvement_button, this);
        AppViewUtil.setClickListener(this, R.id.rob_rate_submit, this);
        // Runs before any response has arrived, so the rate text starts as "--".
        showRate();
    }

    protected boolean isImproved() {
        return improved;
    }

    /** The recommendations are added or taken off, and the rate asked again. */
    protected void onImprovementToggled() {
        applyImprovement();
        AppViewUtil.setText(this, R.id.rob_rate_improvement_button, improved ? "撤销提升" : "一键提升");
        // The label and the lists change at once, but the shown rate only changes when the new
        // response arrives; on error the previous rate stays.
        refreshSuccessRate();
    }

    protected void onRecommendTrainInfoLoaded(RecommendTrainInfoResponse response) {
        recommendInfo = response;
        applyImprovement();
        showRate();
    }

    /** Asks the rate again for what is robbed now. */
    protected void refreshSuccessRate() {
        loadRecommendTrainInfo(false);
    }

    private void loadRecommendTrainInfo(final boolean first) {
        long call = OrderService.getInstance().getRecommendTrainInfo(getTrainQuery(), getPassengerModels(), getSpeedPacks(),
                isAcrossStationChecked(), new ZTCallbackBase<RecommendTrainInfoResponse>() {
                    @Override
                    public void onSuccess(RecommendTrainInfoResponse response) {
                        dissmissDialog();
                        // A null response leaves the rate and lists as they were, after the dialog
                        // is closed.
                        if (response == null) {
                            return;
                        }
                        // Later calls repeat the same three steps inline, so an override of
                        // onRecommendTrainInfoLoaded only sees the first response.
                        if (first) {
                            onRecommendTrainInfoLoaded(response);
                        } else {
                            recommendInfo = response;
                            applyImprovement();
                            showRate();
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        dissmissDialog();
                        showToastMessage(error.getMessage());
                    }
                });
        if (first) {
            showProgressDialog("正在计算成功率", call);
        }
    }

    private void applyImprovement() {
        recommendTrains.clear();
        recommendSeatTypes.clear();
        appendProducts.clear();
        // While off, or before any response, all three lists end empty; while on, each copies the
        // response's list, skipping any that is null.
        if (improved && recommendInfo != null) {
            if (recommendInfo.getRecommendTrains() != null) {
                recommendTrains.addAll(recommendInfo.getRecommendTrains());
            }
            if (recommendInfo.getRecommendSeatTypes() != null) {
                recommendSeatTypes.addAll(recommendInfo.getRecommendSeatTypes());
            }
            if (recommendInfo.getAppendProducts() != null) {
                appendProducts.addAll(recommendInfo.getAppendProducts());
            }
        }
    }

    private void showRate() {
        if (recommendInfo == null) {
            AppViewUtil.setText(this, R.id.rob_rate_text, "--");
            return;
        }
        // With successRate 40 and improvedSuccessRate 65, the text shows "40%" while off and "65%"
        // once toggled on.
        int rate = improved ? recommendInfo.getImprovedSuccessRate() : recommendInfo.getSuccessRate();
        AppViewUtil.setText(this, R.id.rob_rate_text, rate + "%");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rob_rate_improvement_button) {
            // The flag flips before onImprovementToggled, so applyImprovement and the button label
            // already see the new state.
            improved = !improved;
            onImprovementToggled();
        } else if (id == R.id.rob_rate_submit) {
            submit();
        } else {
            super.onClick(v);
        }
    }
}
