/*
 * Gathers the parts of a new commodity: packing, price, codes and barcodes, standard properties,
 * and item rows. It can check that a price is present and can expand the standard properties into
 * one code and barcode row per combination of property values.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CorpAppendCommodityVo extends BaseVo {
	/**
	 * The fields are public and also have getters and setters, so callers may set them either way;
	 * both paths write the same field.
	 */
	public CorpCommodityPackingSpecifitionVo packingSpecifitionVo;

	public CorpCommodityPackingSpecifitionVo getPackingSpecifitionVo() {
		return packingSpecifitionVo;
	}

	public void setPackingSpecifitionVo(CorpCommodityPackingSpecifitionVo packingSpecifitionVo) {
		this.packingSpecifitionVo = packingSpecifitionVo;
	}

	public CorpPriceSettingVo corpPriceSettingVo;

	public CorpPriceSettingVo getCorpPriceSettingVo() {
		return corpPriceSettingVo;
	}

	public void setCorpPriceSettingVo(CorpPriceSettingVo corpPriceSettingVo) {
		this.corpPriceSettingVo = corpPriceSettingVo;
	}

	public CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo;

	public CorpCommodityCodeAndBarCodeVo getCorpCommodityCodeAndBarCodeVo() {
		return corpCommodityCodeAndBarCodeVo;
	}

	public void setCorpCommodityCodeAndBarCodeVo(CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo) {
		this.corpCommodityCodeAndBarCodeVo = corpCommodityCodeAndBarCodeVo;
	}

	public CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo;

	public CorpProductStandardPropertySettingVo getCorpProductStandardPropertySettingVo() {
		return corpProductStandardPropertySettingVo;
	}

	public void setCorpProductStandardPropertySettingVo(CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo) {
		this.corpProductStandardPropertySettingVo = corpProductStandardPropertySettingVo;
	}

	public ArrayList<CorpAppendCommodityItemVo> commodityItemVos;

	public ArrayList<CorpAppendCommodityItemVo> getCommodityItemVos() {
		return commodityItemVos;
	}

	public void setCommodityItemVos(ArrayList<CorpAppendCommodityItemVo> commodityItemVos) {
		this.commodityItemVos = commodityItemVos;
	}

	/**
	 * Only the price setting is required. Every other part may be null and still pass.
	 */
	public void validate() {
		if (corpPriceSettingVo == null) {
			throw new RuntimeException("商品价格不能为空");
		}
	}

	/**
	 * Builds one CorpCommodityCodeAndBarCodeItemVo per combination of property values, for up to
	 * three properties. Each item's map has a single key: the first property's name, with all
	 * chosen values joined by single spaces. Returns an empty list when the property setting or
	 * its list is null, or when there are more than three properties.
	 */
	public ArrayList<CorpCommodityCodeAndBarCodeItemVo> getItemVo() {
		ArrayList<CorpCommodityCodeAndBarCodeItemVo> vos = new ArrayList<>();
		if (corpProductStandardPropertySettingVo != null) {
			ArrayList<CorpProductStandardPropertyItemVo> specificationDatas = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
			if (specificationDatas != null) {
				// No properties still produces exactly one row, with an empty specifications map.
				if (specificationDatas.size() == 0) {
					CorpCommodityCodeAndBarCodeItemVo object = new CorpCommodityCodeAndBarCodeItemVo();
					HashMap<String, String> specifications = new HashMap<>();
					object.setSpecifications(specifications);
					vos.add(object);
				} else if (specificationDatas.size() == 1) {
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = specificationDatas.get(0);
					String standardPropertyName = corpProductStandardPropertyItemVo.getStandardPropertyName();
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
					for (int i = 0; i < standardPropertyValues.size(); i++){
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
						String productStandardValue = corpProductStandardPropertyValueItemVo.getProductStandardValue();
						CorpCommodityCodeAndBarCodeItemVo object = new CorpCommodityCodeAndBarCodeItemVo();
						HashMap<String, String> specifications = new HashMap<>();
						specifications.put(standardPropertyName,productStandardValue);
						object.setSpecifications(specifications);
						vos.add(object);
					}
				} else if (specificationDatas.size()==2){
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = specificationDatas.get(0);
					String standardPropertyName = corpProductStandardPropertyItemVo.getStandardPropertyName();
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
					for (int i = 0; i < standardPropertyValues.size(); i++){
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
						String productStandardValue = corpProductStandardPropertyValueItemVo.getProductStandardValue();
						// The second property does not depend on i. It is fetched on each outer
						// pass, but the result is the same every time.
						CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = specificationDatas.get(1);
						List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
						for (int j = 0; j < standardPropertyValues1.size(); j++){
							CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
							String productStandardValue1 = corpProductStandardPropertyValueItemVo1.getProductStandardValue();
							CorpCommodityCodeAndBarCodeItemVo object = new CorpCommodityCodeAndBarCodeItemVo();
							HashMap<String, String> specifications = new HashMap<>();
							// The second property's name is never used as a key. Its value only
							// extends the string stored under the first name.
							specifications.put(standardPropertyName,productStandardValue+" "+productStandardValue1);
							object.setSpecifications(specifications);
							vos.add(object);
						}
					}
				}else if (specificationDatas.size()==3){
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = specificationDatas.get(0);
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
					String standardPropertyName = corpProductStandardPropertyItemVo.getStandardPropertyName();
					for (int i = 0; i < standardPropertyValues.size(); i++){
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
						String productStandardValue = corpProductStandardPropertyValueItemVo.getProductStandardValue();
						CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = specificationDatas.get(1);
						List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
						for (int j = 0; j < standardPropertyValues1.size(); j++){
							CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
							String productStandardValue1 = corpProductStandardPropertyValueItemVo1.getProductStandardValue();
							CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo2 = specificationDatas.get(2);
							List<CorpProductStandardPropertyValueItemVo> standardPropertyValues2 = corpProductStandardPropertyItemVo2.getStandardPropertyValues();
							for (int k = 0; k < standardPropertyValues2.size(); k++){
								CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2 = standardPropertyValues2.get(k);
								String productStandardValue2 = corpProductStandardPropertyValueItemVo2.getProductStandardValue();
								CorpCommodityCodeAndBarCodeItemVo object = new CorpCommodityCodeAndBarCodeItemVo();
								HashMap<String, String> specifications = new HashMap<>();
								specifications.put(standardPropertyName,productStandardValue+" "+productStandardValue1+" "+productStandardValue2);
								object.setSpecifications(specifications);
								vos.add(object);
							}
						}
					}
				}
			}
		}
		return vos;
	}
}
