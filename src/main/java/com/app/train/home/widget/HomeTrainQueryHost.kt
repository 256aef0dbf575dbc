/*
 * Contract for a train-query home module: view type, view binding, its query view and lifecycle
 * callbacks.
 */
package com.app.train.home.widget

import android.view.View

interface HomeTrainQueryHost {
    /**
     * view type
     */
    public fun getViewType(): Int
    public fun bindView(view: View?)
    public fun getQueryView(): HomeTrainQueryView

    public fun onPause()
    public fun onResume()
    public fun onDestroy()
}
