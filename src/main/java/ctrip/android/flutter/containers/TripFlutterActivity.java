/*
 * Hosts one Flutter page in an activity. A TripFlutterURL travels in the intent, written by
 * TripFlutterIntentBuilder. onCreate reads it, sets up EngineHost, and adds a TripFlutterFragment
 * bound to the cached "flutter_boost_default_engine" engine into R.id.fragment_stub. The URL also
 * picks the open and close transitions and the render mode. The activity registers itself in
 * ActivityStack from onCreate to onDestroy and answers that stack's proxy calls. Back presses go
 * to the fragment, and activity results go to per-request callbacks.
 */
package ctrip.android.flutter.containers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.app.main.R;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import ctrip.android.flutter.utils.TripFlutterDebugTool;
import ctrip.foundation.FoundationContextHolder;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.RenderMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import ext.router.core.EngineHost;

public class TripFlutterActivity extends CtripBaseActivity implements ActivityStack.ActivityProxy {
    /**
     * Stays null until loadFlutter runs. While it is null, onKeyDown falls back to the default key
     * handling.
     */
    private TripFlutterFragment tripFlutterFragment;

    /**
     * Background modes are carried as enum name strings, so the default is "opaque".
     */
    protected static final String DEFAULT_BACKGROUND_MODE = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

    /**
     * build writes the background mode, engine flag and URL under these keys. parseTripFlutterURL
     * reads the URL back from EXTRA_TRIP_FLUTTER_URL.
     */
    protected static final String EXTRA_BACKGROUND_MODE = "background_mode";
    protected static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    protected static final String EXTRA_DART_ENTRYPOINT = "dart_entrypoint";
    protected static final String EXTRA_TRIP_FLUTTER_URL = "tripFlutterURL";
    private static final String TAG = "TripFlutterActivity";
    private TripFlutterURL mTripFlutterURL;

    private String mTripActivityID;

    /**
     * Keyed by request code. An entry is removed once its result is delivered or
     * removeActivityResultCallback is called, and registering the same code again replaces the
     * earlier callback.
     */
    private Map<Integer, FlutterActivityResultCallback> resultCallbackMap = new ConcurrentHashMap<>();

    public static class TripFlutterIntentBuilder {
        private final Class<? extends TripFlutterActivity> activityClass;
        private TripFlutterURL tripFlutterURL;
        private String backgroundMode = DEFAULT_BACKGROUND_MODE;

        /**
         * tripFlutterURL must be non-null because needTransparentBackground is called on it. A URL
         * that needs transparency switches the default mode to "transparent" here already.
         */
        public TripFlutterIntentBuilder(TripFlutterURL tripFlutterURL, @NonNull Class<? extends TripFlutterActivity> activityClass) {
            AppMethodBeat.i(117902);
            this.activityClass = activityClass;
            this.tripFlutterURL = tripFlutterURL;
            if (tripFlutterURL.needTransparentBackground()){
                this.backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.transparent.name();
            }
            AppMethodBeat.o(117902);
        }

        public TripFlutterIntentBuilder backgroundMode(@NonNull FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            AppMethodBeat.i(117905);
            this.backgroundMode = backgroundMode.name();
            AppMethodBeat.o(117905);
            return this;
        }

        /**
         * The destroy-engine flag is always false, so the cached engine is not tied to this
         * activity. The URL is read back with getSerializableExtra.
         */
        public Intent build(@NonNull Context context) {
            AppMethodBeat.i(117919);
            Intent intent = new Intent(context, activityClass)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false)
                    .putExtra(EXTRA_TRIP_FLUTTER_URL, tripFlutterURL);
            AppMethodBeat.o(117919);
            return intent;
        }
    }

    public TripFlutterActivity() {
        AppMethodBeat.i(117931);
        AppMethodBeat.o(117931);
    }


    /**
     * A transparent status bar plus fullscreen and stable layout flags lets Flutter content draw
     * behind the status bar. Below API 21 nothing changes.
     */
    private void configureStatusBarForFullscreenFlutterExperience() {
        AppMethodBeat.i(118021);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        AppMethodBeat.o(118021);

    }


    /**
     * Returns true and finishes only when the host option is on and a saved state exists, which
     * means the activity is being recreated. onCreate then stops before loading Flutter.
     */
    private boolean finishActivityWhenRestore(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(117953);
        if (EngineHost.instance().options().finishFlutterActivityWhenRestore() && savedInstanceState != null) {
            finish();
            AppMethodBeat.o(117953);
            return true;
        } else {
            AppMethodBeat.o(117953);
            return false;
        }
    }

    /**
     * With no URL in the intent, the product name falls back to "/". The page name is always "/".
     * This must run before finish, loadFlutter or getActivityPageUrl read mTripFlutterURL.
     */
    private void parseTripFlutterURL() {
        AppMethodBeat.i(118003);
        mTripFlutterURL = (TripFlutterURL) getIntent().getSerializableExtra(EXTRA_TRIP_FLUTTER_URL);
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(this);
        if (getTripFlutterURL() != null) {
            watchEntry.setProductName(getTripFlutterURL().getProductName());
        } else {
            watchEntry.setProductName("/");
        }
        watchEntry.setPageName("/");
        AppMethodBeat.o(118003);
    }

    /**
     * Requires a non-null URL. The transparent branch also sets the background mode explicitly,
     * repeating what the builder constructor already did.
     */
    public static TripFlutterIntentBuilder withTripFlutterURL(TripFlutterURL tripFlutterURL) {
        AppMethodBeat.i(118135);
        TripFlutterIntentBuilder builder;
        if(tripFlutterURL.needTransparentBackground()){
            builder = new TripFlutterIntentBuilder(tripFlutterURL, TransparentTripFlutterActivity.class);
            builder.backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent);
        }else {
            builder = new TripFlutterIntentBuilder(tripFlutterURL, TripFlutterActivity.class);
        }
        AppMethodBeat.o(118135);
        return builder;
    }

    /**
     * The transition is set after super.finish. Present-style pages get their own enter and exit
     * pair. Other pages use 0 for the incoming window, meaning no enter animation, plus one exit
     * animation.
     */
    @Override
    public void finish() {
        AppMethodBeat.i(118056);
        super.finish();
        if (mTripFlutterURL != null && mTripFlutterURL.showTypePresent()) {
            overridePendingTransition(2130772120, 2130772119);
        } else {
            overridePendingTransition(0, 2130772066);
        }

        AppMethodBeat.o(118056);
    }

    /**
     * The (0, 0) transition is applied after finish(), so it replaces the one finish() just set.
     */
    @Override
    public void finishActivity(boolean skipAnim) {
        AppMethodBeat.i(118115);
        this.finish();
        if (skipAnim) {
            overridePendingTransition(0, 0);
        }
        AppMethodBeat.o(118115);
    }

    @Override
    public String getActivityID() {
        return mTripActivityID;
    }

    /**
     * Unlike finish and loadFlutter, this does no null check, so it relies on the intent having
     * carried a URL.
     */
    @Override
    public String getActivityPageUrl() {
        AppMethodBeat.i(118123);
        String fullURL = mTripFlutterURL.getFullURL();
        AppMethodBeat.o(118123);
        return fullURL;
    }

    @Override
    public void setActivityID(String activityID) {
        mTripActivityID = activityID;
    }

    @Override
    public void onPopBack(String name, JSONObject params) {

    }


    public TripFlutterURL getTripFlutterURL() {
        return mTripFlutterURL;
    }

    /**
     * Render mode defaults to surface. Only a "renderMode" param equal to "texture" switches it.
     * For example, {"renderMode":"texture"} gives texture, while {"renderMode":"surface"} or no
     * key gives surface. A non-String value would fail the cast.
     */
    void loadFlutter() {
        AppMethodBeat.i(117977);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentTransaction == null) {
            AppMethodBeat.o(117977);
            return;
        }
        RenderMode renderMode = RenderMode.surface;
        if (mTripFlutterURL != null && mTripFlutterURL.getParams() != null) {
            Map<String, Object> params = mTripFlutterURL.getParams();
            if (params.containsKey("renderMode")) {
                String renderModeStr = (String) params.get("renderMode");
                if ("texture".equals(renderModeStr)) {
                    renderMode = RenderMode.texture;
                }
            }
        }
        tripFlutterFragment = new TripFlutterFragment.CachedEngineFragmentBuilder(TripFlutterFragment.class, "flutter_boost_default_engine").tripFlutterURL(mTripFlutterURL).renderMode(renderMode).build();
        // commitNowAllowingStateLoss commits synchronously, so the fragment is attached when this
        // returns, even if state was already saved.
        fragmentTransaction.add(R.id.fragment_stub, tripFlutterFragment).commitNowAllowingStateLoss();
        AppMethodBeat.o(117977);
    }

    /**
     * The matching callback runs and is then removed, so each registration fires at most once.
     * Codes without a callback reach only super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(118099);
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCallbackMap.containsKey(requestCode)){
            resultCallbackMap.get(requestCode).onActivityResult(requestCode,resultCode,data);
            resultCallbackMap.remove(requestCode);
        }
        AppMethodBeat.o(118099);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(117945);
        if (savedInstanceState != null) {
            savedInstanceState = new Bundle();
        }

        parseTripFlutterURL();
        if (mTripFlutterURL != null && !mTripFlutterURL.showTypePresent() && !mTripFlutterURL.disableAnimation()) {
            overridePendingTransition(2130772064, 2130772065);
        }
        super.onCreate(savedInstanceState);

        // The layout must be set before loadFlutter, which needs R.id.fragment_stub to exist.
        setContentView(R.layout.flutter_normal_layout_layout);
        // The activity is added before the restore check, so one finished on restore is still
        // registered and gets removed in onDestroy.
        ActivityStack.addActivity(this);
        if (finishActivityWhenRestore(savedInstanceState)) {
            AppMethodBeat.o(117945);
            return;
        }
        // Engine setup must come before loadFlutter, since the fragment attaches to the cached
        // engine.
        EngineHost.instance().setup(FoundationContextHolder.getApplication(), null, null);
        loadFlutter();
        configureStatusBarForFullscreenFlutterExperience();

        TripFlutterDebugTool.INSTANCE.addDebugEntry(this);

        CTUIWatch.getInstance().getWatchEntry(this).setPageType("Flutter");
        AppMethodBeat.o(117945);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(118064);
        super.onDestroy();
        ActivityStack.removeActivity(this);
        AppMethodBeat.o(118064);

    }

    /**
     * While a fragment exists, the back key is consumed here and forwarded to the fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(117989);
        if (KeyEvent.KEYCODE_BACK == keyCode && tripFlutterFragment != null) {
            tripFlutterFragment.onBackPressed();
            AppMethodBeat.o(117989);
            return true;
        } else {
            boolean onKeyDown = super.onKeyDown(keyCode, event);
            AppMethodBeat.o(117989);
            return onKeyDown;
        }
    }

    /**
     * This flag is set through setDoNotDetachFlutterEngineWhenPause and cleared on each resume. A
     * true value therefore lasts only until the activity returns to the foreground.
     */
    private boolean doNotDetachFlutterEngineWhenPause;

    @Override
    protected void onPause() {
        AppMethodBeat.i(118046);
        super.onPause();
        AppMethodBeat.o(118046);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(118040);
        super.onResume();
        if (doNotDetachFlutterEngineWhenPause) {
            doNotDetachFlutterEngineWhenPause = false;
        }
        AppMethodBeat.o(118040);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    public void setDoNotDetachFlutterEngineWhenPause(boolean doNotDetachFlutterEngineWhenPause) {
        this.doNotDetachFlutterEngineWhenPause = doNotDetachFlutterEngineWhenPause;
    }

    /**
     * The callback is stored before the activity starts, so onActivityResult can find it when the
     * result arrives.
     */
    public void startActivityForResultWithCallback(int requestCode, Intent intent, FlutterActivityResultCallback resultCallback) {
        AppMethodBeat.i(118073);
        resultCallbackMap.put(requestCode,resultCallback);
        startActivityForResult(intent,requestCode);
        AppMethodBeat.o(118073);
    }

    public void removeActivityResultCallback(int requestCode){
        AppMethodBeat.i(118082);
        resultCallbackMap.remove(requestCode);
        AppMethodBeat.o(118082);
    }

    public interface FlutterActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
