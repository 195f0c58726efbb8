// Stand-in for the ArcGIS Runtime internal feature result: the attribute maps of the features,
// the fields and the transfer-limit flag.
package com.esri.core.internal.tasks.f;

import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;

public class a_2 extends FeatureResult {

    private final ArrayList features;
    private final ArrayList<Field> fields;
    private final boolean exceededTransferLimit;

    public a_2(ArrayList features, ArrayList<Field> fields, boolean exceededTransferLimit) {
        this.features = features;
        this.fields = fields;
        this.exceededTransferLimit = exceededTransferLimit;
    }
}
