package ctrip.android.reactnative;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * A page that shows one React Native page (the CRNURL in the intent, under "CRNURLKey") in a
 * CRNBaseFragment, with a loading indicator the page can show and hide.
 */
public class CRNBaseActivity extends CtripBaseActivity {
    public static final String INTENT_COMPONENT_NAME = "CRNURLKey";
    private static final int CONTAINER_ID = 0x7f0c0001;
    public CRNURL mCRNURL;
    private CRNBaseFragment crnBaseFragment;
    private View loadingView;
    private Callback openURLCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(INTENT_COMPONENT_NAME);
        mCRNURL = extra instanceof CRNURL ? (CRNURL) extra : new CRNURL(getIntent().getStringExtra(INTENT_COMPONENT_NAME));
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState != null) {
            Object restored = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
            if (restored instanceof CRNBaseFragment) {
                crnBaseFragment = (CRNBaseFragment) restored;
                return;
            }
        }
        crnBaseFragment = createCRNBaseFragment();
        Bundle args = new Bundle();
        args.putString(CRNBaseFragment.CRNURLKey, mCRNURL.url);
        crnBaseFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, crnBaseFragment).commitAllowingStateLoss();
    }

    /** The page of the bundle this container shows: the initialPage of its URL, or "". */
    public String getCurrentRNPageName() {
        String page = mCRNURL == null || mCRNURL.url == null ? null : android.net.Uri.parse(mCRNURL.url).getQueryParameter("initialPage");
        return page == null ? "" : page;
    }

    /** The container fragment this page shows its React Native page in. */
    protected CRNBaseFragment createCRNBaseFragment() {
        return new CRNBaseFragment();
    }

    public CRNBaseFragment getCRNBaseFragment() {
        return crnBaseFragment;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return crnBaseFragment == null ? null : crnBaseFragment.getReactInstanceManager();
    }

    /**
     * Shows a spinner over the page; the tips, offset and back options are for the page's own
     * loading layout, which this container does not have.
     */
    public void showLoading(String tips, boolean needOffset, boolean needBack, float extOffset) {
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ((FrameLayout) findViewById(CONTAINER_ID)).addView(bar, params);
            loadingView = bar;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Called (once) when the user comes back to this page from the one it opened.
     */
    public void setOpenURLCallback(Callback callback) {
        openURLCallback = callback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openURLCallback != null) {
            Callback callback = openURLCallback;
            openURLCallback = null;
            callback.invoke();
        }
    }
}
