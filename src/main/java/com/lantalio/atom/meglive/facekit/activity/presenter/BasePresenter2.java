/*
 * Base for the screens swapped inside LivenessActivity. Constructing one immediately sets its
 * layout as the activity's content view, so creating a presenter is what changes the screen. It
 * wraps activity helpers such as view lookup, strings, resources, finish and result, and it
 * supplies empty lifecycle hooks for subclasses to override. A subclass moves to another screen
 * through showLivenessUi or showTipsUi, which pause and stop it and then ask the listener to build
 * the next presenter.
 */
package com.lantalio.atom.meglive.facekit.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class BasePresenter2 {
    private Activity activity;
    /**
     * Null when the two-argument constructor is used; a screen switch then only pauses and stops
     * this presenter.
     */
    private UiListener listener;

    public interface UiListener { void onUiChange(String uiName); }

    BasePresenter2(Activity activity, int layoutResId) {
        this(activity, layoutResId, null);
    }

    BasePresenter2(Activity activity, int layoutResId, UiListener listener) {
        AppMethodBeat.i(115797);
        this.activity = activity;
        this.listener = listener;
        // Replaces the whole view tree, so views looked up by an earlier presenter belong to a
        // layout that is no longer shown.
        activity.setContentView(layoutResId);
        AppMethodBeat.o(115797);
    }

    /**
     * A null activity counts as finishing, so late network callbacks bail out instead of touching
     * views.
     */
    public final boolean isActivityFinishing() {
        AppMethodBeat.i(115801);
        if (activity == null) {
            AppMethodBeat.o(115801);
            return true;
        }
        boolean isFinishing = activity.isFinishing();
        AppMethodBeat.o(115801);
        return isFinishing;
    }

    /**
     * Unchecked cast: a mismatched T only fails, with ClassCastException, where the caller assigns
     * the result.
     */
    public final <T extends View> T findViewById(int id) {
        AppMethodBeat.i(115811);
        T view = (T) activity.findViewById(id);
        AppMethodBeat.o(115811);
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onBackPressed() {

    }

    public final String getStringById(int id) {
        AppMethodBeat.i(115821);
        String string = activity.getString(id);
        AppMethodBeat.o(115821);
        return string;
    }

    public final Resources getResources() {
        AppMethodBeat.i(115818);
        Resources resources = activity.getResources();
        AppMethodBeat.o(115818);
        return  resources;
    }

    /**
     * getIdentifier returns 0 when the framework has no such dimension, and getDimensionPixelSize
     * then throws Resources.NotFoundException.
     */
    protected final int getStatusBarHeight() {
        AppMethodBeat.i(115828);
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = resources.getDimensionPixelSize(resourceId);
        AppMethodBeat.o(115828);
        return dimensionPixelSize;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void finish() {
        AppMethodBeat.i(115840);
        activity.finish();
        AppMethodBeat.o(115840);
    }

    /**
     * The result code is always RESULT_OK, so any outcome has to be carried inside the intent.
     */
    public final void setResultIntent(Intent intent) {
        AppMethodBeat.i(115837);
        activity.setResult(Activity.RESULT_OK, intent);
        AppMethodBeat.o(115837);
    }

    protected final void showLivenessUi() {
        AppMethodBeat.i(115848);
        switchUi("liveness_ui");
        AppMethodBeat.o(115848);
    }

    protected final void showTipsUi() {
        AppMethodBeat.i(115851);
        switchUi("tips_ui");
        AppMethodBeat.o(115851);
    }

    /**
     * Pauses and stops this presenter before notifying the listener. By the time the listener
     * returns, the activity holds a new presenter whose constructor has already replaced the
     * content view.
     */
    private void switchUi(String uiName) {
        AppMethodBeat.i(115846);
        this.onPause();
        this.onStop();
        if (listener != null) {
            listener.onUiChange(uiName);
        }
        AppMethodBeat.o(115846);
    }
}
