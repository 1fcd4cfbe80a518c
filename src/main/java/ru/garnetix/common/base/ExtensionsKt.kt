/*
 * Shared helpers for reading parcelables from intents and bundles on every API level, looking up
 * colours and drawables from a context, view or binding, adding app parameters to a web URL, and
 * parsing a JSON array into a typed list. The JvmName fixes the Java class name these compile
 * into.
 */
@file:JvmName("ExtensionsKt")

package ru.garnetix.common.base

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding

import com.google.gson.reflect.TypeToken

import ru.garnetix.common.Garnetix
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.utils.LanguagesService

/**
 * On API 33 and up the class-checked overload is used. Below that the deprecated untyped one is
 * called, with T taken from the reified type.
 */
inline fun <reified T : Parcelable> Intent.getParcelable(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableExtra(key)
    }
}

/**
 * Unlike the Bundle variant, a missing extra gives an empty list instead of null.
 */
inline fun <reified T : Parcelable> Intent.getParcelableArrayList(key: String, clazz: Class<T>): ArrayList<T> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, clazz) ?: arrayListOf<T>()
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableArrayListExtra(key) ?: arrayListOf<T>()
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableExtra(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayListExtra(key: String, clazz: Class<T>): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }
}

/**
 * Each parameter is appended only if the URL lacks it, so a second call adds nothing new. Example:
 * if the URL already has lang=en and a token is stored, only token and mobile_app=1 are added.
 */
fun String.applyLinkParams(): String {
    val uri = Uri.parse(this)
    val uriBuilder = Uri.parse(this).buildUpon()
    if (uri.getQueryParameter("lang") == null) uriBuilder.appendQueryParameter(
        "lang", LanguagesService.getCurrentLang())
    if (uri.getQueryParameter("token") == null && RepositoryImpl.instance.token != null)
        uriBuilder.appendQueryParameter("token", RepositoryImpl.instance.token)
    if (uri.getQueryParameter("mobile_app") == null)
        uriBuilder.appendQueryParameter("mobile_app", "1")
    // The theme check looks at the original URL, so theme=dark is added only when dark theme is on
    // and the URL had no mobile_app yet.
    if (RepositoryImpl.instance.isDarkTheme && uri.getQueryParameter("mobile_app") == null)
        uriBuilder.appendQueryParameter("theme", "dark")
    return uriBuilder.build().toString()
}

fun Context.getClr(color: Int): Int {
    return getColor(color)
}

fun View.getClr(color: Int): Int {
    return this.context.getColor(color)
}

fun View.getDrwbl(drawable: Int): Drawable? {
    return AppCompatResources.getDrawable(context, drawable)
}

fun Context.getDrwbl(drawable: Int): Drawable? {
    return AppCompatResources.getDrawable(this, drawable)
}

fun ViewBinding.getClr(color: Int): Int {
    return this.root.context.getColor(color)
}

/**
 * The JvmName keeps this from clashing with the Context.getClr extension, which compiles to the
 * same Java signature. A null context falls back to the application context.
 */
@JvmName("getClrOf")
fun getClr(context: Context?, color: Int): Int {
    return (context ?: Garnetix.appContext).getColor(color)
}

@JvmName("getClrOf")
fun getClr(view: View, color: Int): Int {
    return view.getClr(color)
}

@JvmName("getDrwblOf")
fun getDrwbl(context: Context?, drawable: Int): Drawable? {
    return AppCompatResources.getDrawable(context ?: Garnetix.appContext, drawable)
}

/**
 * The reified type lets TypeToken capture List<T> with its element type, which erasure would lose,
 * so Gson knows what type to build for each element.
 */
inline fun <reified T: Any> String.convertToListObject(): List<T> {
    val gson = RetrofitManager.gson
    val type = object : TypeToken<List<T>>() {}.type
    return gson.fromJson(this, type)
}
