// Stand-in for the Cocos2d-x engine's host activity (org.cocos2dx.lib.Cocos2dxActivity); the engine
// is a host program, not rebuilt here: its GL view only clears the screen.
package org.cocos2dx.lib

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

open class Cocos2dxActivity : ComponentActivity() {
    /** Where the engine's view goes; the subclass sets it in onCreate. */
    var mFrameLayout: FrameLayout? = null

    open fun onCreateView(): Cocos2dxGLSurfaceView = Cocos2dxGLSurfaceView(this)

    /** Runs after the subclass's onCreate, so mFrameLayout is set by then. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val frame = mFrameLayout ?: return
        val view = onCreateView()
        view.setRenderer(object : GLSurfaceView.Renderer {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {}
            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {}
            override fun onDrawFrame(gl: GL10?) = GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        })
        frame.addView(view)
    }

    /** The engine's thread is the main looper here: the work is queued on it. */
    fun runOnGLThread(work: Runnable) {
        Handler(Looper.getMainLooper()).post(work)
    }
}
