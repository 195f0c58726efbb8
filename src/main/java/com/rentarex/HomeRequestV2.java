/*
 * Builds the paged home news request. GetParameters sends the Processor's page index and size,
 * plus the sort order string, to the estNewsController home list endpoint, with HomeResponesV2 as
 * the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.HomeResponesV2;

import java.util.HashMap;
import java.util.Map;

public class HomeRequestV2 implements HttpApiRequest<HomeResponesV2> {

    // 必要的信息 processo
    private Processor processor = new Processor();

    private String order = "";

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public String GetApiPath() {
        return "estNewsController/" +
                "queryAppHomeEstnewsList.json?";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        parmaMap.put("processor.pageIndex", processor.pageIndex + "");
        parmaMap.put("processor.pageSize", processor.pageSize + "");
        // Unlike the page values, order is put in without appending "", so a null passed to
        // setOrder is stored as a null map value, which HashMap accepts.
        parmaMap.put("estBuilding.base_order_string", order);

        return parmaMap;
    }

    @Override
    public Class<HomeResponesV2> getResponseClass() {
        return HomeResponesV2.class;
    }

}
