/*
 * Tests ActiveFragment, the page shown after tapping nav_task in MainActivity, through its
 * WVJBWebView. It covers loading the page URL, the error view and a retry that depends on
 * connectivity, and a back press that asks the page over the JS bridge. It also covers keeping the
 * web view across view recreation and reloads driven by LiveData. open must run first because it
 * sets the activity and web view the other helpers use.
 */
package com.zm.module.task

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.br.taoqu.MainActivity
import com.br.taoqu.idle
import com.br.taoqu.launchMain
import com.br.taoqu.page
import com.br.taoqu.tap
import com.zm.module.task.component.ActiveFragment
import livedata.RefreshPageLiveData
import livedata.WxBindStateLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import wendu.webviewjavascriptbridge.WVJBWebView

@RunWith(RobolectricTestRunner::class)
class ActiveFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var web: WVJBWebView

    private fun open(): ActiveFragment {
        activity = launchMain()
        activity.tap(R.id.nav_task)
        val page = activity.page() as ActiveFragment
        web = page.requireView().findViewById(R.id.webview_real)
        return page
    }

    /**
     * Looks the view up in whatever page is current at call time.
     */
    private fun view(id: Int) = activity.page().requireView().findViewById<View>(id)

    @Test
    fun loadsTheUrlShowsTheErrorViewAndRetries() {
        val page = open()
        assertEquals("https://h5.app.example/", page.url)
        assertEquals("https://h5.app.example/", shadowOf(web).lastLoadedUrl)

        // A load error (-2) for the page URL swaps the web view for the error view.
        shadowOf(web).webViewClient.onReceivedError(web, -2, "offline", "https://h5.app.example/")
        assertEquals(View.VISIBLE, view(R.id.clNetError).visibility)
        assertEquals(View.GONE, web.visibility)

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI") // Robolectric leaves the name null
        shadowOf(connectivity).setActiveNetworkInfo(wifi)
        // Reload invocations are read before the click, so the assertion counts exactly one new
        // reload.
        val reloads = shadowOf(web).reloadInvocations
        // With a connected wifi network, clicking the error view hides it, shows the progress view
        // and reloads.
        view(R.id.clNetError).performClick()
        assertEquals(View.GONE, view(R.id.clNetError).visibility)
        assertEquals(View.VISIBLE, view(R.id.progressView).visibility)
        assertEquals(reloads + 1, shadowOf(web).reloadInvocations)

        // Progress reaching 100 hides the progress view and shows the web view.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, view(R.id.progressView).visibility)
        assertEquals(View.VISIBLE, web.visibility)

        // With no active network, the retry click keeps the error view and shows the tip_net_error
        // toast.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(web).webViewClient.onReceivedError(web, -2, "offline", "https://h5.app.example/")
        view(R.id.clNetError).performClick()
        assertEquals(View.VISIBLE, view(R.id.clNetError).visibility)
        assertEquals(activity.getString(R.string.tip_net_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backAsksThePageAndGoesBackWhenItAnswersZero() {
        open()
        // Back does not leave straight away: the fragment evaluates JS that calls clickBack and
        // passes a callback id as the last argument.
        activity.onBackPressed()
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js.contains("\"clickBack\""))
        val bridge = shadowOf(web).getJavascriptInterface(WVJBWebView.BRIDGE_NAME) as WVJBWebView.Bridge
        // Takes the number after the last ", " and before ")" as the callback id.
        val id = js.substringAfterLast(", ").substringBefore(")").toInt()
        // An answer of "1" keeps the page, so the route stays on the task page.
        bridge.onReturn(id, "1")
        idle()
        assertEquals("/module_task/active", activity.router.currentLocation)
        activity.onBackPressed()
        // The next back press uses the next callback id, id + 1. An answer of "0" goes back to the
        // root route "".
        bridge.onReturn(id + 1, "0")
        idle()
        assertEquals("", activity.router.currentLocation)

        activity.tap(R.id.nav_task)
        web = activity.page().requireView().findViewById(R.id.webview_real)
        web.loadUrl("https://other.example/task") // the page went to another host
        // Once the web view is on another host, onBackPressed returns false.
        assertFalse((activity.page() as ActiveFragment).onBackPressed())
    }

    @Test
    fun aRecreatedViewKeepsItsWebViewUntilThePageEnds() {
        val page = open()
        // Detaching and attaching rebuilds the fragment's view, yet the same WebView object is put
        // back and is not destroyed.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertSame(web, page.requireView().findViewById(R.id.webview_real))
        assertFalse(shadowOf(web).wasDestroyCalled())
        // Leaving the page through the router is what destroys the WebView.
        activity.router.back()
        idle()
        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun bindResultToastsAndRefreshes() {
        open()
        var reloads = shadowOf(web).reloadInvocations
        // A failed bind, code -1, shows its message and does not reload.
        WxBindStateLiveData.postValue(WxBindStateLiveData.BindState(-1, "bind failed"))
        idle()
        assertEquals("bind failed", ShadowToast.getTextOfLatestToast())
        assertEquals(reloads, shadowOf(web).reloadInvocations)

        // A successful bind, code 0, shows the fixed success text and reloads once.
        WxBindStateLiveData.postValue(WxBindStateLiveData.BindState(0, null))
        idle()
        assertEquals("绑定微信成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(++reloads, shadowOf(web).reloadInvocations)

        // Posting to RefreshPageLiveData reloads once more.
        RefreshPageLiveData.postValue(Unit)
        idle()
        assertEquals(++reloads, shadowOf(web).reloadInvocations)
    }
}
