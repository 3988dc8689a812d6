/*
 * Callback contract that receives a Float rotation value for a view.
 */
package com.jaltavo.interfaces

interface AnalogInterface {
     fun onRotateView(angel:Float)

}
