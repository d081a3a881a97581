/*
 * Sets up the process-wide Coil image loader. init asks createOkHttp for a client whose disk cache
 * lives in a folder under the app cache directory and whose responses are forced to be cacheable.
 * It then adds an animated-image decoder chosen by API level and installs the built loader as
 * Coil's singleton. Because setImageLoader replaces the global loader, init should run before any
 * image is requested.
 */
package com.rallerel.oa.imageloader

import android.content.Context
import android.os.Build
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

object OaImageLoader {

    /**
     * 初始化下载库
     */
    fun init(application: Context) {
        val okHttp = createOkHttp(application)
        val imageLoaderBuilder = ImageLoader.Builder(application)
        val componentRegistryBuilder = ComponentRegistry.Builder()
        // API 28 (P) and later decode through the platform ImageDecoder, while older devices fall
        // back to Coil's GifDecoder for animated GIFs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentRegistryBuilder.add(ImageDecoderDecoder(application))
        } else {
            componentRegistryBuilder.add(GifDecoder())
        }
        // allowHardware(false) keeps decoded bitmaps in ordinary memory, so their pixels can be
        // read or drawn onto a software Canvas.
        Coil.setImageLoader(imageLoaderBuilder.componentRegistry(componentRegistryBuilder.build())
            .callFactory(okHttp).allowHardware(false)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build())
    }

    private fun createOkHttp(application: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addNetworkInterceptor { chain ->
                val request = chain.request()
                val cacheControl = CacheControl.Builder()
                    .maxAge(60, TimeUnit.SECONDS)
                    .build()
                chain.proceed(request).newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", cacheControl.toString())
                    .build()
            }
        builder.cache(createDefaultCache(application))
        return builder.build()
    }

    /** Create a cache with a max size of 1GB. */
    private fun createDefaultCache(context: Context): Cache {
        return Cache(getDefaultCacheDirectory(context), 1024L * 1024L * 1024L)
    }

    private fun getDefaultCacheDirectory(context: Context): File {
        val cacheDirectory = File(context.cacheDir, "coil_image_cache")
        cacheDirectory.mkdirs()
        return cacheDirectory
    }
}
