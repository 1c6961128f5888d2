/*
 * Hosts the Cocos2d-x game in a layered layout: a game layer that becomes the engine's frame, a
 * splash layer shown until the game enters, and an ad layer. onCreate registers the activity with
 * Context, builds the views, wires the ad containers, and then starts the ad SDK. Context later
 * calls onEnter, onPlay and onExit on the UI thread. Key presses are re-emitted as named events.
 */
package com.zm.game.android

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.bravavik.android.ad.AdManager
import com.bravavik.android.log.Logger
import com.zm.game.R
import com.zm.game.cocos.EventSystem
import com.zm.game.sdk.SdkManager
import org.cocos2dx.lib.Cocos2dxActivity
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Utils
import ad.AdViewFactory
import vellelia.ZmAd

class GameActivity : Cocos2dxActivity() {

    lateinit var root: FrameLayout
    lateinit var gameLayer: FrameLayout
    lateinit var adLayer: RelativeLayout
    lateinit var splashLayer: FrameLayout
    lateinit var antiaddictionlogo: ImageView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An instance that is not the task root skips all setup, so it never replaces
        // Context.activity and its lateinit views stay unset.
        if (!isTaskRoot)
            return

        Logger.info("onCreate")

        // This must come before anything that forwards through Context, because runOnUiThread and
        // runOnGlThread do nothing while Context.activity is null.
        Context.launch(this)

        // initViews must run before initAdViews, which reads the lateinit adLayer; reading it any
        // earlier would throw.
        initViews()

        initAdViews()

        Utils.setActivity(this)

        preInit()

        ImmersionBar.with(this, false).init()
    }

    private fun initAdViews() {
        val bannerAdContainer =
            findViewById<RelativeLayout>(R.id.bannerContainerAd)
        val bannerAdFrame =
            findViewById<ViewGroup>(R.id.bannerFrameAd)

        AdManager.showBanner(bannerAdContainer, bannerAdFrame)

        val adContainer =
            findViewById<RelativeLayout>(R.id.containerAd)
        val adFrame =
            findViewById<ViewGroup>(R.id.frameAd)

        AdManager.showDialogue(adContainer, adFrame)

        AdManager.showInterstitial(adLayer)
        AdManager.loadReward(adLayer)

        val splashContainer =
            adLayer.findViewById<ViewGroup>(R.id.splashContainer)

        AdManager.setSlotContainer(splashContainer)
    }

    /**
     * Sets the game's SDK going: the ad SDK gets the application, ads go to ZmAd.
     */
    private fun preInit() {
        AdViewFactory.app = application
        AdManager.initialize()
        SdkManager.setSdkImpl(ZmAd)
        ZmAd.prepare()
    }

    private fun initViews() {
        setContentView(R.layout.game_activity)

        root = findViewById(R.id.root)

        gameLayer = findViewById(R.id.gameLayer)
        mFrameLayout = gameLayer

        splashLayer = findViewById(R.id.splashLayer)
        // The splash stays visible from the start until onEnter hides it.
        splashLayer.visibility = View.VISIBLE

        adLayer = findViewById(R.id.adLayer)

    }

    public override fun onCreateView(): Cocos2dxGLSurfaceView {
        val glSurfaceView = Cocos2dxGLSurfaceView(this)
        // RGB565 without alpha, 16-bit depth and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8)

        return glSurfaceView
    }

    override fun onDestroy() {
        super.onDestroy()

        // This clears the static activity reference when it is this activity, so calls that
        // arrive after destroy do nothing; a non-root instance leaves the root's reference.
        if (Context.activity === this) Context.quit()
    }

    fun onEnter() {

        Logger.info("onEnter")

        splashLayer.visibility = View.GONE
    }

    fun onExit() {
        Logger.info("onExit")
    }

    fun onPlay() {
        Logger.info("onPlay")

        // System bars are only hidden once play starts; the ImmersionBar call in onCreate
        // initialises it without hiding them.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.debug("keydown:" + keyCode)
        // The event name carries the key code, so keyCode 4 emits "keydown:4" with 4 as the
        // payload; the default handling still runs and its result is returned.
        EventSystem.emit("keydown:" + keyCode, keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.debug("keyup:" + keyCode)
        // This mirrors onKeyDown, so releasing keyCode 4 emits "keyup:4".
        EventSystem.emit("keyup:" + keyCode, keyCode)
        return super.onKeyUp(keyCode, event)
    }

}
