/*
 * Wraps a HomeTrainQueryFragment in a screen that has a back button. onCreateView inflates the
 * layout, creates the child with this fragment's arguments and commits it into the flayContent
 * container. initView then connects the back button, which finishes the host activity. initExt and
 * initExtraBundle pass later data down to the child, but only after the child exists, and for the
 * bundle only after the child's view exists.
 */
package com.app.train.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.app.base.BaseFragment;
import com.app.base.uc.InitExtParams;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TrainQueryFragment extends BaseFragment implements View.OnClickListener, InitExtParams {
    /**
     * Robust's redirect hook, read by PatchProxy on each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreateView runs, so forwarding methods called earlier do not reach a child.
     */
    private HomeTrainQueryFragment homeTrainFragment;
    private ImageButton ibtnLeftBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 36588, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(33399);
        View view = inflater.inflate(R.layout.fragment_train_query, null);
        homeTrainFragment = new HomeTrainQueryFragment();
        // The child reads the same arguments this fragment was started with.
        homeTrainFragment.setArguments(getArguments());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in flayContent. commitAllowingStateLoss still
        // commits after state has been saved, but the change may then be lost on restore.
        transaction.replace(R.id.flayContent, homeTrainFragment).commitAllowingStateLoss();
        initView(view);
        AppMethodBeat.o(33399);
        return view;
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36589, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(33404);
        ibtnLeftBack = view.findViewById(R.id.ibtnLeftBack);
        ibtnLeftBack.setOnClickListener(this);
        AppMethodBeat.o(33404);
    }

    /**
     * 传递进来的参数initExt,再传递给Fragment
     *
     * @param initExt initExt
     */
    @Override
    public void initExt(String initExt) {
        if (PatchProxy.proxy(new Object[]{initExt}, this, changeQuickRedirect, false, 36590, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(33411);
        super.initExt(initExt);
        // Forwards only after the child exists and only a non-empty string; null or "" stops at
        // super.initExt.
        if (homeTrainFragment != null && !TextUtils.isEmpty(initExt)) {
            homeTrainFragment.initExt(initExt);
        }
        AppMethodBeat.o(33411);
    }

    /**
     * The query's bundle, handed on to the train card once its view exists; until then the card
     * reads this fragment's arguments itself.
     */
    @Override
    public void initExtraBundle(Bundle bundle) {
        // A null bundle, a missing child or a child with no view yet is ignored.
        if (homeTrainFragment != null && homeTrainFragment.getView() != null && bundle != null) {
            homeTrainFragment.initExtraBundle(bundle);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36591, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(33415);
        // Only the back button reacts; clicks from any other view are ignored.
        if (view.getId() == R.id.ibtnLeftBack) {
            getActivity().finish();
        }
        AppMethodBeat.o(33415);
    }
}
