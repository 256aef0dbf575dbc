/*
 * Makes fragments that show one Flutter page and carries their settings in the fragment's
 * arguments Bundle. CachedEngineFragmentBuilder creates the fragment class it is given through its
 * no-argument constructor. It packs the engine id, the TripFlutterURL and the render mode's name
 * under the ARG_ keys, and getTripFlutterURL later reads the URL back from the same Bundle. The
 * page area is an empty FrameLayout, and the back key closes the host activity.
 */
package ctrip.android.flutter.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ctrip.android.flutter.router.TripFlutterURL;

import io.flutter.embedding.android.RenderMode;

/**
 * Shows one Flutter page, given by its TripFlutterURL, on a cached engine named by its id. This
 * build has no Flutter engine, so the page area stays empty.
 */
public class TripFlutterFragment extends Fragment {
    /**
     * These keys are shared by the builder, which writes the arguments, and getTripFlutterURL,
     * which reads them, so both sides must use the same name.
     */
    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    protected static final String ARG_TRIP_FLUTTER_URL = "tripFlutterURL";
    protected static final String ARG_RENDER_MODE = "flutterview_render_mode";

    public TripFlutterURL getTripFlutterURL() {
        // Null when the fragment was made without arguments, and also when the builder was never
        // given a URL.
        return getArguments() == null ? null : (TripFlutterURL) getArguments().getSerializable(ARG_TRIP_FLUTTER_URL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * The back key on the page: with no Flutter page to go back in, it closes the host activity.
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The fragment's class is chosen by the caller, so a subclass gets the same arguments as the
     * base class.
     */
    public static class CachedEngineFragmentBuilder {
        private final Class<? extends TripFlutterFragment> fragmentClass;
        private final String engineId;
        private TripFlutterURL tripFlutterURL;
        /**
         * Stays surface unless renderMode is called before build.
         */
        private RenderMode renderMode = RenderMode.surface;

        public CachedEngineFragmentBuilder(Class<? extends TripFlutterFragment> fragmentClass, String engineId) {
            this.fragmentClass = fragmentClass;
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder tripFlutterURL(TripFlutterURL tripFlutterURL) {
            this.tripFlutterURL = tripFlutterURL;
            return this;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public <T extends TripFlutterFragment> T build() {
            try {
                @SuppressWarnings("unchecked")
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle arguments = new Bundle();
                arguments.putString(ARG_CACHED_ENGINE_ID, engineId);
                arguments.putSerializable(ARG_TRIP_FLUTTER_URL, tripFlutterURL);
                // The mode is stored by its enum name, for example "surface", not as the enum
                // value itself.
                arguments.putString(ARG_RENDER_MODE, renderMode.name());
                fragment.setArguments(arguments);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate " + fragmentClass.getName(), e);
            }
        }
    }
}
