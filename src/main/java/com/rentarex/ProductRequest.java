/*
 * Builds the paged product list request. GetParameters sends the Processor's page index and size,
 * together with the sort order, to the estProductController list endpoint and expects
 * ProductRespones back.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.ProductRespones;

import java.util.HashMap;
import java.util.Map;

public class ProductRequest implements HttpApiRequest<ProductRespones> {
    // 必要的信息 processo
    private Processor processor = new Processor();

    private String order = "";    // 排序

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
        return "estProductController/" +
                "queryEstProductPageListByPhone.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        parmaMap.put("processor.pageIndex", processor.pageIndex + "");
        parmaMap.put("processor.pageSize", processor.pageSize + "");
        // The sort order goes under the same estBuilding.base_order_string key that ProjectRequest
        // and HomeRequestV2 use. It is not passed through "", so a null order stays null in the
        // map.
        parmaMap.put("estBuilding.base_order_string", order);

        return parmaMap;
    }

    @Override
    public Class<ProductRespones> getResponseClass() {
        return ProductRespones.class;
    }

}
