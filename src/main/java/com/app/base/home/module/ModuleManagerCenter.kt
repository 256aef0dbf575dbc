/*
 * Coordinates home-page modules. load keeps the module configuration list. preInto creates or
 * reuses a ModuleManager for each valid entry through ModuleManagerProvider and records which
 * codes belong to which container. realInto later inserts a manager's root view into its recorded
 * container, ordered by priority. Page lifecycle calls are forwarded to mWrapperImpl, managers are
 * shared through mModuleStore, and realInto places nothing until load and preInto have run.
 */
package com.app.base.home.module

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.app.base.home.module.lifecycle.LifeCycleWrapper
import com.app.base.home.module.lifecycle.LifeCycleWrapperImpl
import com.app.base.home.module.model.ModuleCategory
import com.app.base.home.module.model.ModuleData
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil

class ModuleManagerCenter @JvmOverloads constructor(
  val mContext: Context,
  mOwner: LifecycleOwner,
  val mStoreOwner: ViewModelStoreOwner,
  mStore: ModuleManagerStore? = null,
  mModuleOwner: ModuleManagerStoreOwner? = null
) {
  private val mAllModuleData = mutableListOf<ModuleData>()
  private var mCurModuleData: List<ModuleData>? = null

  /**
   * The store is chosen in order of precedence: the owner's store, then the passed store,
   * otherwise a fresh one.
   */
  private val mModuleStore: ModuleManagerStore =
    mModuleOwner?.moduleManagerStore ?: mStore ?: ModuleManagerStore()
  internal val mWrapperImpl: LifeCycleWrapperImpl =
    LifeCycleWrapperImpl(mOwner)

  val poster = ModulePoster(mModuleStore)

  /**
   * Maps each container to the set of module codes registered for it by preInto; realInto searches
   * these sets to find where a module's view belongs.
   */
  private var mContainer = mutableMapOf<ViewGroup, Set<String>?>()
  /**
   * Get exists module manager or create new
   */
  private fun <T: ModuleManager<*, *>> getOrCreateModule(key: String, mClazz: Class<T>): T {
    return ModuleManagerProvider(mModuleStore).safeGet(key, mClazz)
  }

  fun clear(): ModuleManagerCenter {
    mModuleStore.clear()
    return this
  }

  /**
   * @return exists module manager or null
   */
  fun <T: ModuleManager<*, *>> getModuleManger(@ModuleCategory key: String): T? {
    return ModuleManagerProvider(mModuleStore).get<T>(key)
  }

  /**
   * 设置数据
   */
  fun load(moduleDatas: List<ModuleData>): ModuleManagerCenter {
    // Both fields are replaced; mAllModuleData is what realInto checks for emptiness and searches
    // for priorities.
    mCurModuleData = moduleDatas
    mCurModuleData?.also {
      mAllModuleData.clear()
      mAllModuleData.addAll(it)
    }
    return this
  }

  fun onPageFirstShow() {
    mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_FIRSTSHOW)
  }

  fun onPageShow() {
    mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_SHOW)
  }


  fun onPageHide() {
    mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_HIDE)
  }

  fun onPageDestroy() {
    mWrapperImpl.handleLifecycleEvent(LifeCycleWrapper.Event.ON_PAGE_DESTROY)
  }

  fun preInto(container: ViewGroup?) {
    container ?: return
    mCurModuleData ?: return
    // An entry qualifies only with a non-empty code and a class assignable to ModuleManager; any
    // other entry, or one whose creation throws, is logged and skipped.
    val keyset: MutableSet<String>? = mutableSetOf()
    mCurModuleData!!.forEach {
      try {
        if(StringUtil.strIsNotEmpty(it.code) && it.clazz?.let { clazz->
            ModuleManager::class.java.isAssignableFrom(clazz)
          } == true) {
          keyset?.add(it.code!!)
          // An already stored manager of the same class under this code is reused, so calling
          // preInto again does not recreate it.
          getOrCreateModule(it.code!!, it.clazz as Class<ModuleManager<*, *>>).preInit(this, it.code!!)
        } else {
          SYLog.error("moduleConfig","loadRemark error illegal : $it")
        }
      }catch (e: Exception) {
        SYLog.error("moduleConfig","loadRemark error exception : ${it.code} : $it")
      }
    }
    // A later preInto with the same container overwrites its previous key set.
    mContainer[container] = keyset
  }

  @MainThread
  fun realInto(module: ModuleManager<*, *>?) {
    if(PubFun.isEmpty(mAllModuleData)) {
      return
    }

    var container: ViewGroup? = null
    // A null or empty key leaves container null, so nothing is added.
    if(StringUtil.strIsNotEmpty(module?.mKey)) {
      var tItem = mContainer.entries.firstOrNull{
        it.value?.contains(module?.mKey)?:false
      }
      container = tItem?.key
    }

    if(container == null) {
      return
    }

    if(module?.isViewAttached() == true) {
      val moduleView = module.rootView
      // An existing tag is kept; otherwise the priority from the matching config entry becomes the
      // tag, or null if no entry matches.
      if(moduleView?.tag == null) {
        val priority = mAllModuleData.find {
          module.mKey != null && module.mKey == it.code
        }?.priority
        moduleView?.tag = priority
      }

      // insert before the first child whose priority tag is greater than this module's
      var atPos = -1
      // Example: child tags 1, 3 and 5 with a module tag of 4 give atPos 2, so the view goes
      // before the child tagged 5. If no larger tag is found, atPos stays -1 and addView appends
      // at the end.
      container.run {
        for (index in (0 until this.childCount)) {
          val child = this.getChildAt(index)
          // The scan stops at the module's own view, so only children before it are compared.
          if(child == moduleView) {
            break
          }
          else {
            if(child.tag != null && moduleView?.tag != null) {
              var childTag = 0
              try {
                // A tag that is not an Int throws here and is logged, and that child is ignored
                // for ordering.
                childTag = child.tag as Int
                if (childTag <= moduleView?.tag as Int) {
                  // pass
                } else {
                  atPos = index
                  break
                }
              } catch (ex: Exception) {
                SYLog.d("moduleConfig","error compare: $childTag 0")
              }
            }
          }
        }

        this.addView(moduleView, atPos, module.generateLayoutParams())
        SYLog.d("moduleConfig",">>> addView from ${module.javaClass.simpleName} " +
            "to ${container.javaClass.simpleName} in $atPos curTag:${moduleView?.tag}")
      }
    }
  }

  /**
   * The block runs only if a manager already exists under the key; nothing is created.
   */
  fun <T: ModuleManager<*, *>> subscribeModule(@ModuleCategory key: String, block: (T) -> Unit) {
    getModuleManger<T>(key)?.also {
      block(it)
    }
  }
}
