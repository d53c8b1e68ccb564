/*
 * Carries two lists for the product-choice settings: product tags under list and brands under
 * data.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class CommodityChooseSettingVo extends BaseVo {
  private static final long serialVersionUID = 1L;
  
  private ArrayList<ProductTagsVo> list;
  
  /**
   * Package-private, so other classes in this package can read or replace it without going through
   * setData.
   */
  ArrayList<CommodityBrandVo> data;

  public ArrayList<ProductTagsVo> getList() {
    return list;
  }

  public void setList(ArrayList<ProductTagsVo> list) {
    this.list = list;
  }

  public ArrayList<CommodityBrandVo> getData() {
    return data;
  }

  public void setData(ArrayList<CommodityBrandVo> data) {
    this.data = data;
  }
}
