/*
 * Android helpers for status-bar styling, toasts, clipboard copy, text checks, pair formatting,
 * stream reading, MultiTypePool registration, activity launching, image loading and resource
 * lookup. Each function first calls PatchProxy.proxy with the shared changeQuickRedirect, and when
 * the result is supported it returns that result, or just returns, without running its body.
 * Otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that carry the same
 * number, and each return path calls o. The helpers build on one another: the class-based
 * launchers and copyToClipboard report through showToast, loadImage uses isNotEmptyText and
 * getLocalResourceId, and the register helpers fall back to DefaultLinker.
 */
package com.app.debug.logging

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import com.app.debug.pretty.utils.ImageLoaderProxy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder
import java.io.InputStream
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Linker
import me.drakeet.multitype.MultiTypePool

/**
 * Every function in this file passes this field as the redirect argument to PatchProxy.proxy.
 */
@JvmField
internal var changeQuickRedirect: ChangeQuickRedirect? = null;

/**
 * 设置透明状态栏
 */
internal fun Activity.makeStatusBarTransparent() {
    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25514, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135220)
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect, and
    // FLAG_TRANSLUCENT_STATUS is cleared because it would override the color set below.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = Color.TRANSPARENT
    // LAYOUT_FULLSCREEN lets content draw beneath the transparent bar, and LIGHT_STATUS_BAR gives
    // the bar dark icons so they stay visible over light content. The assignment replaces any
    // flags already set on the decor view.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    AppMethodBeat.o(135220)
}

/**
 * 展示信息
 */
internal fun CharSequence.showToast() {
    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25515, arrayOf(CharSequence::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135224)
    // Uses FoundationContextHolder.context, so any CharSequence can show a toast without the
    // caller passing a context.
    Toast.makeText(FoundationContextHolder.context, this, Toast.LENGTH_SHORT).show()
    AppMethodBeat.o(135224)
}

/**
 * 复制到剪切板
 */
internal fun CharSequence.copyToClipboard() {
    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25516, arrayOf(CharSequence::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135240)
    // Because of the nullable cast, a missing clipboard service skips both the copy and the
    // confirmation toast.
    val clipboard = FoundationContextHolder.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    if (null != clipboard) {
        // The text is stored as plain text under the fixed label "label". The toast then shows the
        // copied text followed by the fixed success message.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", this))
        "$this 数据复制成功".showToast()
    }
    AppMethodBeat.o(135240)
}

/**
 * 判断文本是否为空
 */
internal fun Any?.isEmptyText(): Boolean {
    val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25518, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
    if (result.isSupported) {
        return result.result as Boolean
    }
    AppMethodBeat.i(135256)
    // The check goes through toString, so null and "" count as empty. Any other object counts as
    // non-empty, for example 0 or an empty list, which prints as "[]".
    return TextUtils.isEmpty(this?.toString()).also { AppMethodBeat.o(135256) }
}

/**
 * 判断文本是否不为空
 */
internal fun Any?.isNotEmptyText(): Boolean {
    val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25517, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
    if (result.isSupported) {
        return result.result as Boolean
    }
    AppMethodBeat.i(135247)
    // This is the exact negation of isEmptyText. The also block runs on the isEmpty result before
    // the negation, so it does not change the returned value.
    return !TextUtils.isEmpty(this?.toString()).also { AppMethodBeat.o(135247) }
}

/**
 * 通过键值对形式格式化
 */
internal fun Pair<*, *>.formatPair(format: String = "%s : %s\n"): String {
    val result = PatchProxy.proxy(arrayOf(this, format), null, changeQuickRedirect, true, 25522, arrayOf(Pair::class.java, String::class.java), String::class.java)
    if (result.isSupported) {
        return result.result as String
    }
    AppMethodBeat.i(135300)
    // With the default format, Pair("id", 7) becomes "id : 7\n". A custom format is filled with
    // first and then second.
    return String.format(format, first, second).also { AppMethodBeat.o(135300) }
}

/**
 * 读取流中的文本，失败时返回null
 */
internal fun InputStream.readTextOrNull(): String? {
    val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25521, arrayOf(InputStream::class.java), String::class.java)
    if (result.isSupported) {
        return result.result as String?
    }
    AppMethodBeat.i(135294)
    // runCatching turns any failure while reading into null, while an empty stream yields "". In
    // both cases use closes the reader, and with it this stream.
    return runCatching {
        bufferedReader().use {
            it.readText()
        }
    }.getOrNull().also { AppMethodBeat.o(135294) }
}

/**
 * 注册默认的映射关联
 */
internal inline fun <reified T : Any> MultiTypePool.registerDefaultWithLinker(binder: ItemViewBinder<T, *>,
                                                                              linker: Linker<T>? = null) {
    if (PatchProxy.proxy(arrayOf(this, binder, linker), null, changeQuickRedirect, true, 25519, arrayOf(MultiTypePool::class.java, ItemViewBinder::class.java, Linker::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135264)
    // With no explicit linker, DefaultLinker sends every item of T to index 0, which is this
    // binder. The cast works because DefaultLinker never looks at the item.
    val typedLinker = linker ?: (DefaultLinker as Linker<T>)
    this.register(T::class.java, binder, typedLinker)
    AppMethodBeat.o(135264)
}

/**
 * 注册默认映射
 */
internal inline fun <reified T : Any> MultiTypePool.registerDefault(binder: ItemViewBinder<T, *>) {
    if (PatchProxy.proxy(arrayOf(this, binder), null, changeQuickRedirect, true, 25533, arrayOf(MultiTypePool::class.java, ItemViewBinder::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135435)
    // This behaves like registerDefaultWithLinker called without a linker: T always maps to the
    // single binder.
    this.register(T::class.java, binder, DefaultLinker as Linker<T>)
    AppMethodBeat.o(135435)
}

/**
 * 通过类名启动界面
 */
internal fun String.startActivityByName(context: Context? = FoundationContextHolder.context,
                                        bundle: Bundle? = null) {
    if (PatchProxy.proxy(arrayOf(this, context, bundle), null, changeQuickRedirect, true, 25531, arrayOf(String::class.java, Context::class.java, Bundle::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135421)
    // With a null context, nothing is launched and only the tracing markers run.
    if (null != context) {
        val intent = Intent()
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The receiver must be the fully qualified class name of an activity in the context's own
        // package.
        intent.setClassName(context, this)
        bundle?.let {
            intent.putExtras(it)
        }
        // The launch happens only if the intent resolves to at least one activity. If the name
        // does not resolve, nothing happens and no toast is shown.
        context.packageManager.queryIntentActivities(intent, 0).takeIf {
            it.isNotEmpty()
        }?.let {
            context.startActivity(intent)
        }
    }
    AppMethodBeat.o(135421)
}

/**
 * 通过意图启动界面
 */
internal inline fun <reified T : Activity> Class<T>.startActivityByClassWithIntent(context: Context? = FoundationContextHolder.context,
                                                                                   noinline function: (Intent.() -> Unit)? = null) {
    if (PatchProxy.proxy(arrayOf(this, context, function), null, changeQuickRedirect, true, 25529, arrayOf(Class::class.java, Context::class.java, Function1::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135396)
    // A null context returns early, and o is called first so that i and o stay paired.
    context ?: run { AppMethodBeat.o(135396); return }
    val intent = Intent(context, T::class.java).apply {
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The caller's block runs after the NEW_TASK flag is added, so it can add extras or change
    // flags before the intent is resolved.
    function?.invoke(intent)
    // startActivity returns Unit, never null, so the elvis branch runs only when no activity
    // resolves. In that case the fixed "actNotFound" toast is shown.
    context.packageManager.queryIntentActivities(intent, 0).takeIf {
        it.isNotEmpty()
    }?.let {
        context.startActivity(intent)
    } ?: kotlin.run {
        "actNotFound".showToast()
    }
    AppMethodBeat.o(135396)
}

/**
 * 通过类型启动界面
 */
internal inline fun <reified T : Activity> Class<T>.startActivityByClass() {
    if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25535, arrayOf(Class::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135471)
    // If FoundationContextHolder.context is null, nothing is launched and no toast is shown.
    FoundationContextHolder.context?.let { context ->
        val intent = Intent(context, T::class.java).apply {
            if (context !is Activity)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.packageManager.queryIntentActivities(intent, 0).takeIf {
            it.isNotEmpty()
        }?.let {
            context.startActivity(intent)
        } ?: kotlin.run {
            "actNotFound".showToast()
        }
    }
    AppMethodBeat.o(135471)
}

/**
 * 通过上下文启动界面
 */
internal inline fun <reified T : Activity> Class<T>.startActivityByClassWithContext(context: Context?) {
    if (PatchProxy.proxy(arrayOf(this, context), null, changeQuickRedirect, true, 25534, arrayOf(Class::class.java, Context::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135458)
    // This uses the same resolution and toast behaviour as startActivityByClass, but with the
    // caller's context. A null context does nothing.
    context?.let { context ->
        val intent = Intent(context, T::class.java).apply {
            if (context !is Activity)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.packageManager.queryIntentActivities(intent, 0).takeIf {
            it.isNotEmpty()
        }?.let {
            context.startActivity(intent)
        } ?: kotlin.run {
            "actNotFound".showToast()
        }
    }
    AppMethodBeat.o(135458)
}

/**
 * 图片加载逻辑扩展
 */
internal fun ImageView.loadImage(source: String?, resId: Int = 0, changeVisibility: Boolean = false) {
    if (PatchProxy.proxy(arrayOf(this, source, resId, changeVisibility), null, changeQuickRedirect, true, 25525, arrayOf(ImageView::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(135362)
    // isNotEmptyText treats null and "" alike, so both go to the resId branch below.
    if (source.isNotEmptyText()) {
        // When changeVisibility is false, visibility is left entirely to the caller.
        if (changeVisibility) visibility = View.VISIBLE
        // Any other non-empty source leaves the current image unchanged, although the view may
        // already have been made visible.
        when {
            source!!.startsWith("http") || source.startsWith("ftp") -> {
                ImageLoaderProxy.loadImage(context, source, this)
            }
            source.startsWith("local") -> {
                setImageResource(getLocalResourceId(source, this.context, source))
            }
            else -> {
            }
        }
    } else {
        // With no source, a nonzero resId is shown instead. With neither, the image is cleared,
        // and if changeVisibility is true the view becomes GONE and takes no space.
        if (0 != resId) {
            if (changeVisibility) visibility = View.VISIBLE
            setImageResource(resId)
        } else {
            if (changeVisibility) visibility = View.GONE
            setImageDrawable(null)
        }
    }
    AppMethodBeat.o(135362)
}

/**
 * 获取图片资源ID
 */
internal fun getLocalResourceId(value: String?, context: Context, path: String?): Int {
    val result = PatchProxy.proxy(arrayOf(value, context, path), null, changeQuickRedirect, true, 25524, arrayOf(String::class.java, Context::class.java, String::class.java), Int::class.javaPrimitiveType)
    if (result.isSupported) {
        return result.result as Int
    }
    AppMethodBeat.i(135353)
    if (null == path) {
        AppMethodBeat.o(135353)
        return 0
    }
    if ((TextUtils.isEmpty(path) || !path.startsWith("local://"))) {
        AppMethodBeat.o(135353)
        return 0
    }
    var newPath = path
    newPath = newPath.replace("local://", "")
    newPath = newPath.replace(".png", "")
    if (TextUtils.isEmpty(newPath)) {
        AppMethodBeat.o(135353)
        return 0
    }
    var type: String
    val name: String
    // Trailing empty segments are dropped, so "drawable/icon/" still gives type drawable and name
    // icon. Segments after the second are ignored. A single segment such as "logo" means type
    // drawable.
    newPath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
        if (it.size > 1) {
            type = it[0]
            name = it[1]
        } else {
            name = it[0]
            type = "drawable"
        }
    }
    // getIdentifier returns 0 when the app package has no resource with that name and type.
    var rid = context.resources.getIdentifier(name, type, context.packageName)
    if (type == "attr") {
        val attrs = TypedValue()
        context.theme.resolveAttribute(rid, attrs, true)
        rid = attrs.resourceId
    }
    AppMethodBeat.o(135353)
    return rid
}

/**
 * 判断界面是否非全屏
 */
internal fun Activity.isNotFullScreen(): Boolean {
    val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25528, arrayOf(Activity::class.java), Boolean::class.javaPrimitiveType)
    if (result.isSupported) {
        return result.result as Boolean
    }
    AppMethodBeat.i(135377)
    // The result is true only when the FLAG_FULLSCREEN bit is clear, so a window with only other
    // flags set still counts as not full screen.
    return (0 == (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)).also { AppMethodBeat.o(135377) }
}

/**
 * 获取状态栏高度
 */
internal fun Context.getStatusBarHeight(): Int {
    val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 25527, arrayOf(Context::class.java), Int::class.javaPrimitiveType)
    if (result.isSupported) {
        return result.result as Int
    }
    AppMethodBeat.i(135369)
    // Reads the platform dimen named status_bar_height from the android package and converts it to
    // whole pixels for this context's display.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId).also {
        AppMethodBeat.o(135369)
    }
}
