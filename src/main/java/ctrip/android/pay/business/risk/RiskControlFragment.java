/*
 * Collects the risk-control code for a blocked payment and passes it on. The caller sets the block
 * process and the subtype, and may also set request info, which is kept only for the caller to
 * read back. On submit, the trimmed code is written into the subtype, the fragment removes itself,
 * and then the subtype goes to the block process.
 */
package ctrip.android.pay.business.risk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ctrip.android.pay.business.viewmodel.RiskSubmitRequestInfo;
import ctrip.android.pay.business.viewmodel.RiskSubtypeInfo;
import com.app.main.R;

/**
 * Asks the user for the risk-control code of a blocked payment. The code goes back with the
 * check through the block process; the service decides whether it passes.
 */
public class RiskControlFragment extends Fragment {
    private IExcuteBlockProcess mExcuteBlockProcess;
    private RiskSubmitRequestInfo mRequestInfo;
    /**
     * This object receives the entered code. While it is null, submit does nothing.
     */
    private RiskSubtypeInfo mSubType;

    public void setmExcuteBlockProcess(IExcuteBlockProcess excuteBlockProcess) {
        mExcuteBlockProcess = excuteBlockProcess;
    }

    public void setRiskSubmitRequestInfo(RiskSubmitRequestInfo requestInfo) {
        mRequestInfo = requestInfo;
    }

    public RiskSubmitRequestInfo getRiskSubmitRequestInfo() {
        return mRequestInfo;
    }

    public void setSubType(RiskSubtypeInfo subType) {
        mSubType = subType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_risk_control_fragment, container, false);
        final EditText codeInput = (EditText) view.findViewById(R.id.pay_risk_verify_code);
        view.findViewById(R.id.pay_risk_submit).setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            // An empty input, for example one holding only spaces, or a missing subtype leaves the
            // page as it is and sends nothing.
            if (code.isEmpty() || mSubType == null) {
                return;
            }
            mSubType.verifyCodeFromInput = code;
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state; if that state is later restored, the removal can be lost.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The fragment has already removed itself at this point, so without a block process
            // the payment does not go on.
            if (mExcuteBlockProcess != null) {
                mExcuteBlockProcess.excuteBlockProcess(mSubType);
            }
        });
        return view;
    }
}
