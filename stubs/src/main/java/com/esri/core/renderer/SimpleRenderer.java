// Stand-in for the ArcGIS Runtime class com.esri.core.renderer.SimpleRenderer: one symbol for
// every graphic of a layer; plain, it only holds the symbol.
package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

public class SimpleRenderer implements Renderer {

    private final Symbol symbol;

    public SimpleRenderer(Symbol symbol) {
        this.symbol = symbol;
    }
}
