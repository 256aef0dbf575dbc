package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * The take-spend (pay later) stage the user picked, copied into the submit.
 */
public class TakeSpendStageViewPageModel implements Serializable, Cloneable {
    public int stageCount;
    public String stageKey = "";

    @Override
    public TakeSpendStageViewPageModel clone() {
        try {
            return (TakeSpendStageViewPageModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return new TakeSpendStageViewPageModel();
        }
    }
}
