// Stand-in for the ArcGIS Runtime interface com.esri.core.renderer.Renderer; plain, nothing is
// drawn.
package com.esri.core.renderer;

public interface Renderer {
}
