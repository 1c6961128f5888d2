// Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib.Cocos2dxGLSurfaceView).
package org.cocos2dx.lib

import android.content.Context
import android.opengl.GLSurfaceView

/**
 * Unlike the engine's own view, this adds nothing to GLSurfaceView, so no touch or key input
 * reaches an engine.
 */
class Cocos2dxGLSurfaceView(context: Context) : GLSurfaceView(context)
