// Stand-in for the ArcGIS Runtime interface com.esri.core.symbol.Symbol: the type of every
// symbol; plain, symbols only hold their values and nothing is drawn.
package com.esri.core.symbol;

public interface Symbol {
}
