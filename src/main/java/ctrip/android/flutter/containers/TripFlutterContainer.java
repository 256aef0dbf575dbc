/*
 * Builds a TripFlutterFragment for embedding a Flutter page outside TripFlutterActivity. The
 * caller's params are copied and an embedded marker is added. EngineHost is set up if needed, and
 * the fragment is built on the cached default engine in texture mode. The result is null when
 * TripFlutterURL.create returns null.
 */
package ctrip.android.flutter.containers;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.flutter.router.TripFlutterURL;
import ctrip.foundation.FoundationContextHolder;

import io.flutter.embedding.android.RenderMode;

import java.util.HashMap;
import java.util.Map;

import ext.router.core.EngineHost;

public class TripFlutterContainer {

    public static TripFlutterFragment create(String pageName,@Nullable Map params) {
        AppMethodBeat.i(118153);
        HashMap<String,Object> pageParams = new HashMap<>();
        //添加UBT参数
        if(params != null){
            pageParams.putAll(params);
        }
        // This is put after putAll, so it overrides any caller value for the same key.
        pageParams.put("__ubtEmbedded","1");
        TripFlutterFragment tripFlutterFragment ;
        // Both branches build the container the same way, and setup runs only when the host is not
        // yet set up.
        if(EngineHost.isSetUp()){
            tripFlutterFragment = createRealContainer(pageName,pageParams);
            AppMethodBeat.o(118153);
            return tripFlutterFragment;
        }
        EngineHost.instance().setup(FoundationContextHolder.getApplication(), null, null);
        tripFlutterFragment = createRealContainer(pageName,pageParams);
        AppMethodBeat.o(118153);
        return tripFlutterFragment;
    }

    private static TripFlutterFragment createRealContainer(String pageName,@Nullable Map params){
        AppMethodBeat.i(118159);
        TripFlutterURL tripFlutterURL = TripFlutterURL.create(pageName,params);
        if(tripFlutterURL == null){
            AppMethodBeat.o(118159);
            return null;
        }
        TripFlutterFragment tripFlutterFragment;
        // Texture mode is always used here, unlike the activity, which defaults to surface.
        tripFlutterFragment = new TripFlutterFragment.CachedEngineFragmentBuilder(TripFlutterFragment.class, "flutter_boost_default_engine").tripFlutterURL(tripFlutterURL).renderMode(RenderMode.texture).build();
        AppMethodBeat.o(118159);
        return tripFlutterFragment;
    }
}
