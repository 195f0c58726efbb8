/*
 * Builds the paged building project list request. The held Processor supplies the page index and
 * size, and order supplies the sort string; all are sent to the EstBuildingController page list
 * endpoint with ProjectRespones as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.ProjectRespones;

import java.util.HashMap;
import java.util.Map;

public class ProjectRequest implements HttpApiRequest<ProjectRespones> {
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
        return "EstBuildingController/" +
                "queryEstBuildingPageList.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // Each call reads processor at that moment, so a Processor swapped in through setProcessor
        // takes effect on the next call. processor must be non-null here.
        parmaMap.put("processor.pageIndex", processor.pageIndex + "");
        parmaMap.put("processor.pageSize", processor.pageSize + "");
        parmaMap.put("estBuilding.base_order_string", order);

        return parmaMap;
    }

    @Override
    public Class<ProjectRespones> getResponseClass() {
        return ProjectRespones.class;
    }

}
