/*
 * Finds debug chunk implementations through ServiceLoader, keys them by id and attaches each to
 * the app context the first time any chunk is needed. Chunk groups are read from the bundled
 * debug_chunks.json asset. Resolving them copies the JSON overrides (name, desc, icon, enable)
 * onto the live chunks, keeps only the enabled ones in each group's chunkReal and prepares them.
 * getChunkLists caches the resolved groups in chunkGroups, which getAllChunks reuses and
 * clearChunks walks to reset every resolved chunk.
 */
package com.app.debug.spi.manager

import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.core.logging.readTextOrNull
import com.app.debug.spi.model.ChunkGroup
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import ctrip.foundation.FoundationContextHolder
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ChunkManager {

    /**
     * Stays null until getChunkLists first runs, so the first getAllChunks call triggers a full
     * resolution.
     */
    private var chunkGroups: List<ChunkGroup>? = null

    /**
     * Deferred so that the ServiceLoader scan and every attach call happen once, on first access
     * to globalChunks.
     */
    private val globalChunksLazy = lazy {
        loadChunks()
    }

    // Falls back to an empty list when the asset can't be read or parsed
    private val chunkJsonListLazy = lazy {
        try {
            val jsonString = FoundationContextHolder.context
                .assets
                .open("debug_chunks.json")
                .readTextOrNull()
            GsonBuilder()
                .create()
                .fromJson<List<ChunkGroup>?>(
                    jsonString,
                    TypeToken.getParameterized(List::class.java, ChunkGroup::class.java).type
                ) ?: ArrayList()
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    private val globalChunks: Map<String, AbstractDebugChunk> by globalChunksLazy

    private val chunkJsonList: List<ChunkGroup> by chunkJsonListLazy

    fun getChunkValues(): Collection<AbstractDebugChunk> {
        return globalChunks.values
    }

    /**
     * The cast is unchecked, so a mismatched T only fails where the caller uses the result.
     */
    fun <T> getChunkById(chunkId: String?): T? {
        chunkId ?: return null
        @Suppress("UNCHECKED_CAST")
        return globalChunks[chunkId] as T?
    }

    fun clearChunks() {
        // Fire-and-forget on Dispatchers.Default, and it resolves the groups first if none are
        // cached yet.
        CoroutineScope(Dispatchers.Default).launch {
            getAllChunks().forEach { it.onReset() }
        }
    }

    private fun loadChunks(): Map<String, AbstractDebugChunk> {
        // associateBy keeps the last chunk for a duplicated id, so earlier chunks with that id are
        // dropped and never attached.
        return ServiceLoader.load(AbstractDebugChunk::class.java).toList().associateBy { it.getId() }
            .also { map ->
                map.forEach {
                    it.value.attach(FoundationContextHolder.context)
                }
            }
    }

    /**
     * Synchronized because it mutates the shared, once-parsed ChunkGroup objects in place.
     */
    @Synchronized
    private fun resolveChunkGroups(): List<ChunkGroup> {
        val globalChunks = globalChunks
        val chunkJsonList = chunkJsonList
        chunkJsonList.forEach { group ->
            if (group.chunkReal == null) {
                group.chunkReal = ArrayList()
            }
            // Cleared on each call so that resolving again does not add the same chunks twice.
            group.chunkReal?.clear()
            group.chunks?.forEach childFor@{ chunk ->
                if (!globalChunks.containsKey(chunk.id) || globalChunks[chunk.id] == null) {
                    return@childFor
                }
                val chunkRealInstance = globalChunks[chunk.id]!!
                chunk.name?.let { chunkRealInstance.setName(it) }
                chunk.desc?.let { chunkRealInstance.setDesc(it) }
                chunk.icon?.let { chunkRealInstance.setIcon(it) }
                // The overrides are applied before the isEnabled check, so enable=false in the
                // JSON removes a chunk from its group.
                chunk.enable?.let { chunkRealInstance.setEnable(it) }
                if (chunkRealInstance.isEnabled) {
                    group.chunkReal?.add(chunkRealInstance)
                }
            }
            group.chunkReal?.forEach { chunk ->
                chunk.onPrepare(FoundationContextHolder.context)
            }
        }
        // Returns the same list instance every time, holding the updated chunkReal lists.
        return chunkJsonList
    }

    suspend fun getChunkLists(): List<ChunkGroup> {
        return withContext(Dispatchers.IO) {
            resolveChunkGroups()
        }.also { chunkGroups = it }
    }

    suspend fun getAllChunks(): List<AbstractDebugChunk> {
        val chunks = ArrayList<AbstractDebugChunk>()
        // Cached groups are reused as they are, so later JSON overrides are not reapplied here.
        val chunkGroups = chunkGroups ?: getChunkLists()
        chunkGroups.forEach { group ->
            group.chunkReal?.let { chunks.addAll(it) }
        }
        return chunks
    }

}
