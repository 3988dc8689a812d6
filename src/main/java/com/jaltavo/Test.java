/*
 * Declares an interface with constant dsdf and method setDsdfresult.
 */
package com.jaltavo;

interface Test
{
    public int dsdf = 0;

    public void setDsdfresult();
}
