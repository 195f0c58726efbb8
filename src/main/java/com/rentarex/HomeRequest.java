/*
 * Builds the home-page request to EstBuildingController. It sends only the page index and page
 * size read from the held Processor and names HomeRespones as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.HomeRespones;

import java.util.HashMap;
import java.util.Map;

public class HomeRequest implements HttpApiRequest<HomeRespones> {

    // 必要的信息 processo
    private Processor processor = new Processor();

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    @Override
    public String GetApiPath() {
        return "EstBuildingController/" +
                "queryIndexAdrInfo.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // Both values are read straight from processor's fields and turned into text, so processor
        // must not be null when this runs. setProcessor replaces the object these values come
        // from.
        parmaMap.put("processor.pageIndex", processor.pageIndex + "");
        parmaMap.put("processor.pageSize", processor.pageSize + "");

        return parmaMap;
    }

    @Override
    public Class<HomeRespones> getResponseClass() {
        return HomeRespones.class;
    }

}
