/*
 * Holds pending image-load DataSources by key so they can all be cancelled at once. Loads register
 * with addDataSource and unregister with removeDataSource. stopAllImageLoader closes and clears
 * them and sets a one-way flag, after which added sources are closed at once and removals do
 * nothing. All three mutators are synchronized, so each flag check and map change act as one step.
 */
package ctrip.base.ui.gallery.adapter;

import android.text.TextUtils;

import com.facebook.datasource.DataSource;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageViewAdapterImageLoaderManager {
    private Map<String, DataSource> mImageLoaderDataSources;
    /**
     * Never reset to false, so the manager cannot be reused after a stop.
     */
    private volatile boolean hasCallStopAll;

    public PageViewAdapterImageLoaderManager() {
        AppMethodBeat.i(183287);
        this.mImageLoaderDataSources = new ConcurrentHashMap();
        this.hasCallStopAll = false;
        AppMethodBeat.o(183287);
    }

    public synchronized void addDataSource(String key, DataSource dataSource) {
        AppMethodBeat.i(183291);
        if (this.hasCallStopAll) {
            try {
                dataSource.close();
            } catch (Exception e) {
            }
            AppMethodBeat.o(183291);
        } else {
            if (dataSource != null) {
                if (!TextUtils.isEmpty(key)) {
                    // A second add with the same key replaces the earlier source in the map.
                    this.mImageLoaderDataSources.put(key, dataSource);
                }
            }
            AppMethodBeat.o(183291);
        }
    }

    public synchronized void removeDataSource(String key) {
        AppMethodBeat.i(183296);
        if (this.hasCallStopAll) {
            AppMethodBeat.o(183296);
        } else {
            if (!TextUtils.isEmpty(key)) {
                this.mImageLoaderDataSources.remove(key);
            }
            AppMethodBeat.o(183296);
        }
    }

    public synchronized void stopAllImageLoader() {
        AppMethodBeat.i(183300);
        this.hasCallStopAll = true;
        try {
            // A close that throws ends the loop, but the map is still cleared below.
            for (String key : this.mImageLoaderDataSources.keySet()) {
                this.mImageLoaderDataSources.get(key).close();
            }
        } catch (Exception e) {
        }
        this.mImageLoaderDataSources.clear();
        AppMethodBeat.o(183300);
    }
}
