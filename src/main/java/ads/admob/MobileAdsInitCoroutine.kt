package ads.admob

import android.app.Application
import com.google.android.gms.ads.MobileAds

// Body of the coroutine that initializes the Mobile Ads SDK.
fun initMobileAds(application: Application) {
    // AdInitListener receives the completion callback once SDK initialization finishes.
    MobileAds.initialize(application, AdInitListener())
}
