/*
 * Holds one brand list together with a single charIdx string; the list starts as an empty
 * ArrayList, so getBrandList returns a usable list until setBrandList replaces it.
 */
package com.synedex.persistence.dto;

import com.synedex.persistence.entity.EsCommCarBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * com.synedex.persistence.dto
 * 品牌 dto
 */
public class EsCommCarBrandDTO {
    //品牌列表
    private List<EsCommCarBrand> brandList =new ArrayList<>();
    //品牌缩写
    private String charIdx;
    public List<EsCommCarBrand> getBrandList() {
        return brandList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show here, and passing
     * null replaces the empty default with null.
     */
    public void setBrandList(List<EsCommCarBrand> brandList) {
        this.brandList = brandList;
    }

    public String getCharIdx() {
        return charIdx;
    }

    public void setCharIdx(String charIdx) {
        this.charIdx = charIdx;
    }
}
