/*
 * Fetches a questionnaire result from the network and, when that result asks for an alert, shows a
 * questionnaire dialog through the display manager. The fetched result is meant to be passed on to
 * showQuestionnaireDialog. The shared alertShown flag makes later fetched results keep asking for
 * the alert. The dialog callback opens the result's link on join and logs show and click events.
 */
package com.app.train.main.personal.services

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.common.mycenter.questionnaire.QuestionnaireDialog
import com.app.common.mycenter.questionnaire.model.QuestionnaireResult
import com.app.lib.display.DisplayManager
import com.app.lib.network.api.ApiMethod
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object EntranceForQuestionaireRequire {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  init {
    AppMethodBeat.i(8536)
    AppMethodBeat.o(8536)
  }
  /**
   * Keeps the activity so that a join can route to the result's link from it; onDismiss does
   * nothing.
   */
  private class EntranceDialogCallback(private val activity: FragmentActivity) : QuestionnaireDialog.QuestionnaireCallback {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onJoin(result: QuestionnaireResult) {
      // If a patch handles the call, the method returns before routing or logging.
      if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 37311, arrayOf(QuestionnaireResult::class.java), Void.TYPE).isSupported) return
      AppMethodBeat.i(25610)
      val link = result.linkUrl
      // A null or blank link skips navigation, but the click is still logged.
      if (!link.isNullOrBlank()) ZTRouter.with(activity).target(link).start()
      ZTUBTLogUtil.logTrace("whereQuiz_popup_click")
      AppMethodBeat.o(25610)
    }
    override fun onDismiss() {}
    override fun onShow() {
      if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37312, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
      AppMethodBeat.i(25619)
      ZTUBTLogUtil.logTrace("whereQuiz_popup_show")
      AppMethodBeat.o(25619)
    }
  }
  // Set once a fetched result asks for the alert; later results then keep showing it.
  var alertShown = false
  fun showQuestionnaireDialog(result: QuestionnaireResult?, context: Context?) {
    val patchRedirect = arrayOf(result, context)
    if (PatchProxy.proxy(patchRedirect, this, changeQuickRedirect, false, 37310,
        arrayOf(QuestionnaireResult::class.java, Context::class.java),
        Void.TYPE).isSupported) return
    AppMethodBeat.i(8532)
    // A null context, or one that is not a FragmentActivity, leaves activity null, so no dialog is
    // shown.
    val activity = context as? FragmentActivity
    // All three must hold: the result asks for the alert, QuestionnaireDialog.getHasShow() is
    // false, and there is an activity.
    if (result?.showAlert == true && !QuestionnaireDialog.getHasShow() && activity != null) {
      // The flag is set before the dialog is added, so later calls show nothing while the flag
      // stays set.
      QuestionnaireDialog.setHasShow(true)
      val dialog = QuestionnaireDialog.newInstance(result)
      dialog.setCallback(EntranceDialogCallback(activity))
      DisplayManager.addDisplay(dialog)
    }
    AppMethodBeat.o(8532)
  }
  suspend fun fetchQuestionnaireResult(scope: NetScope): QuestionnaireResult? {
    val patchRedirect = arrayOf<Any>(scope)
    val patchProxyResult = PatchProxy.proxy(patchRedirect,
        this,
        changeQuickRedirect,
        false,
        37309,
        arrayOf(NetScope::class.java),
        Any::class.java)
    if (patchProxyResult.isSupported) {
      // A patched result that is not a QuestionnaireResult is returned as null.
      return patchProxyResult.result as? QuestionnaireResult
    }
    AppMethodBeat.i(8518)
    val api = ApiMethod(17679, "showEntranceForQuestionaire")
    val result = RequestBuilder.factory
        .create(api.code, api.name, QuestionnaireResult::class.java)
        .configure(scope.mDefaultConfig)
        .configure { tag = "data" }
        .setBody(null)
        .awaitNullable()
    if (result?.showAlert == true) alertShown = true
    // For example, a first fetch with showAlert true sets alertShown, and a later fetch returning
    // false is rewritten to true. A null result or a null showAlert is left unchanged.
    if (result?.showAlert == false && alertShown) result?.showAlert = true
    AppMethodBeat.o(8518)
    return result
  }
}
