/*
 * Chooses how source info for cached videos is stored: one method returns a database-backed
 * storage bound to the given Context, the other returns a storage that needs no Context. Each call
 * builds a new instance, so returned storages share nothing through this factory.
 */
package ctrip.android.adlib.nativead.video.cache.sourcestorage;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdSourceInfoStorageFactory {

    public static AdSourceInfoStorage newSourceInfoStorage(Context context) {
        AppMethodBeat.i(43938);
        AdSourceInfoStorage newSourceInfoStorage = new AdDatabaseAdSourceInfoStorage(context);
        AppMethodBeat.o(43938);
        return newSourceInfoStorage;
    }

    public static AdSourceInfoStorage newEmptySourceInfoStorage() {
        AppMethodBeat.i(43945);
        AdSourceInfoStorage adNoAdSourceInfoStorage = new AdNoAdSourceInfoStorage();
        AppMethodBeat.o(43945);
        return adNoAdSourceInfoStorage;
    }

}
