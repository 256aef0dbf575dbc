/*
 * Maps string ids to debug repository classes so a screen can look up which class to use by id.
 * Six ids are registered when the object is first accessed. registerRepo keeps the first class
 * given for an id and ignores later calls with the same id. findRepoClass returns null for a null
 * or unknown id.
 */
package com.app.debug.repo

import com.app.debug.business.fragment.repo.ConfigListDebugRepo
import com.app.debug.business.fragment.repo.DebugChunkRepository
import com.app.debug.business.fragment.repo.KvDebugPresenter
import com.app.debug.business.fragment.repo.RnV2DebugRepo
import com.app.debug.business.fragment.repo.RnV3DebugRepo
import com.app.debug.business.fragment.repo.StorageClearDebugRepo
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 预先规划好注册的Repo
 */
object RepoRegistry {

    /**
     * Only classes bounded by DebugRepo reach this map, through registerRepo's type parameter.
     */
    private val repos: MutableMap<String, Class<*>> = mutableMapOf()

    init {
        registerRepo("config", ConfigListDebugRepo::class.java)
        registerRepo("rn_v2", RnV2DebugRepo::class.java)
        registerRepo("rn_v3", RnV3DebugRepo::class.java)
        registerRepo("storage", DebugChunkRepository::class.java)
        registerRepo("storage_sp", KvDebugPresenter::class.java)
        registerRepo("storage_clear", StorageClearDebugRepo::class.java)
    }

    /**
     * The cast is unchecked: the caller's T is never compared with the stored class, so a mismatch
     * only shows where the class is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : DebugRepo> findRepoClass(id: String?): Class<T>? {
        AppMethodBeat.i(141501)
        // The early return closes the trace marker itself, which keeps the enter and exit calls
        // paired.
        if (id == null) {
            AppMethodBeat.o(141501)
            return null
        }
        val clz = repos[id] as Class<T>?
        AppMethodBeat.o(141501)
        return clz
    }


    fun <T : DebugRepo> registerRepo(id: String, clz: Class<T>) {
        AppMethodBeat.i(141498)
        if (!repos.containsKey(id)) {
            repos[id] = clz
        }
        AppMethodBeat.o(141498)
    }


}
