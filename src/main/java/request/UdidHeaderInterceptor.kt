/*
 * Rewrites each outgoing request's URL with query parameters for the device, language and session,
 * plus optional flags taken from preferences and cached app settings. Values are read on every
 * request, so changes to preferences, the cached session or app info apply to the next call. Only
 * the URL changes before the chain proceeds.
 */
package request

import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import app.blog.cache.AppCache
import data.AppDependencies
import data.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

class UdidHeaderInterceptor(
    val udid: String?,
    val lang: String,
    val preferences: SharedPreferences,
    val appConfig: AppCache,
    val sessionInfo: SessionStore,
    val locationSource: AppDependencies,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()

        // OkHttp adds a null value as a bare name, so a null udid still yields udid with no value.
        urlBuilder.addQueryParameter("udid", udid)
        urlBuilder.addQueryParameter("lang", lang)

        // is_plus=1 is sent only when the stored flag is true; a missing key counts as false.
        if (preferences.getBoolean("shared_pref_plus", false)) {
            urlBuilder.addQueryParameter("is_plus", "1")
        }

        // A null or empty wpSessionId leaves the parameter out.
        val wpSessionId = appConfig.session.wpSessionId
        if (wpSessionId != null && wpSessionId.isNotEmpty()) {
            urlBuilder.addQueryParameter("wp_session_id", wpSessionId)
        }

        if (sessionInfo.isActive) {
            urlBuilder.addQueryParameter("session_id", sessionInfo.sessionId)
        }

        val appInfo = appConfig.appInfo
        // Comparing with true treats missing app info or settings as disabled.
        if (appInfo?.settings?.cacheEnabled == true) {
            urlBuilder.addQueryParameter("count", "-1")
        }

        if (appInfo?.settings?.postsGpsSort == true) {
            // Reading the last GPS location can throw, for example SecurityException without
            // location permission; any exception is swallowed so the request still goes out
            // without coordinates. A null last location likewise adds neither coordinate.
            try {
                val locationManager = locationSource.locationProvider.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                val currentLatitude = lastKnownLocation?.latitude
                val currentLongitude = lastKnownLocation?.longitude

                currentLatitude?.let { urlBuilder.addQueryParameter("gps_lat", it.toString()) }
                currentLongitude?.let { urlBuilder.addQueryParameter("gps_lng", it.toString()) }
            } catch (e: Exception) {
                // The location is left out when it can't be read
            }

        }

        // Rebuilding keeps the original method, body and headers and swaps in the URL with the
        // added parameters.
        val proceedRequest = request
            .newBuilder()
            .url(urlBuilder.build())
            .method(request.method, request.body)
            .build()

        return chain.proceed(proceedRequest)
    }
}
