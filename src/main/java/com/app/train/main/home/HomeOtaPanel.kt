/*
 * Hosts the OTA section of the home screen. Once its view is created, it loads the level header,
 * paints the background and injects a React Native home page into the container through
 * TrainRnManager2. It listens on PanelEventCenter from view creation until onDestroy, which
 * releases the RN helper and unregisters. Header calls rely on onViewCreated having run with a
 * non-null view.
 */
package com.app.train.main.home

import android.view.View
import androidx.fragment.app.Fragment
import com.app.base.search.HotSearchWordModel
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.compat.PanelEvent
import com.app.base.utils.compat.PanelEventCenter
import com.app.base.utils.compat.WindowSizeClass
import com.app.common.home.HomePanelBase
import com.app.common.home.rnbridge.TrainRnManager2
import com.app.common.home.widget.ZTHotSearchBar
import com.app.common.home.widget.fusco.FuscoLevelView
import com.app.main.R

class HomeOtaPanel(val fragment: Fragment) : HomePanelBase(), PanelEvent {
    private val rnHelper = TrainRnManager2();
    private lateinit var view: View;
    private var hotSearchBar:ZTHotSearchBar? = null;
    private lateinit var header: FuscoLevelView;
    override val layoutId: Int
        get() = R.layout.view_home_ota_nestscroll

    override fun onDestroy() {
        rnHelper.release()
        PanelEventCenter.unregisterEvent(this);
    }

    override fun onViewCreated(view: View?) {

        // A null view leaves the panel unregistered and the header uninitialized.
        if (view == null) {
            return;
        }
        this.view = view;

        PanelEventCenter.registerEvent(this);
        hotSearchBar = view.findViewById(R.id.hotSearchBar);
        header = view.findViewById(R.id.mHeader)
        header.load()
        // Fills the background with a gradient between the two listed colours and no rounded
        // corners.
        view.findViewById<View>(R.id.mBgImage).background = BackgroundDrawableUtils.getBgFourOvalDrawable("#FFFFFF,#F5F5F5", "0", "", 0f, 0f, 0f, 0f);
        // setRnUrl returns an object whose inject attaches the RN page to the container within the
        // given fragment.
        var url3 =
            rnHelper.setRnUrl("/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=tourPage")
        url3.inject(fragment, view.findViewById(R.id.mRNContainer));
    }

    override fun onPause() {
    }

    override fun configChange(state: WindowSizeClass) {
        // the header only exists once the view has been created
        if (::header.isInitialized) {
            header.load();
        }
    }

    /**
     * Must run after onViewCreated, because header is lateinit and, unlike in configChange, is not
     * checked here.
     */
    override fun showHeaderLottie() {
        header.showLottie()
    }

    /**
     * Before the view exists the search bar is null, so the data is dropped.
     */
    override fun setHotSearchData(model: HotSearchWordModel?) {
        hotSearchBar?.setData(model)
    }
}
