/*
 * Turns the nested SettingsVo returned by getSettings into plain flags, numbers, arrays and maps.
 * When settings are absent, each getter falls back to false, 0, an empty collection or null.
 * Integer flags are read as enabled when greater than 0 or through NumberUtils.isTrue; isTaxation
 * instead needs exactly 1, and string flags are parsed to int first. Every public getter except
 * isTaxation carries @JsonIgnore, so Jackson does not write these derived values as properties.
 * Fallback maps and arrays and the product-tag list are new objects on each call, so edits a
 * caller makes to them are not kept.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.ProductTagsSo;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.o.so.company.CompanySo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 把SystemConfigSo中的二级settings也封装起来
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigVo extends SystemConfigVo1 {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public boolean isUseInventory() {
        return isSettingsExist() ? getSettings().isUseInventory() : false;
    }

    /**
     * Converts the raw show-type setting through CompanySo.getInventoryAgentShowType; 0 when no
     * settings exist.
     */
    @JsonIgnore
    public int getInventoryAgentShowType() {
        return isSettingsExist() ? CompanySo.getInventoryAgentShowType(getSettings().getInventoryAgentShowType()) : 0;
    }

    @JsonIgnore
    public boolean hasOutboundShipmentProcess() {
        return !isSettingsExist() ? false : getSettings().hasOutboundShipmentProcess();
    }

    /**
     * Shared guard for the getters above and the collection getters below; the later getters
     * repeat the null check inline on their own local.
     */
    private boolean isSettingsExist() {
        return getSettings() != null;
    }

    /**
     * Asks CollectionUtils.copyIntArrayExcludeValue for a copy of the process list without the
     * value -1. Without settings the result is an empty array, never null.
     */
    @JsonIgnore
    public int[] getProcessListWithOutAbolish() {
        return !isSettingsExist() ? new int[0] : CollectionUtils.copyIntArrayExcludeValue(getSettings().getProcessList(), -1);
    }

    @JsonIgnore
    public int[] getReturnProcessListWithOutAbolish() {
        // Same -1 exclusion, applied to the return process list.
        return !isSettingsExist() ? new int[0] : CollectionUtils.copyIntArrayExcludeValue(getSettings().getReturn_processList(), -1);
    }

    @JsonIgnore
    public HashMap<Integer, String> getStatusMap() {
        // Without settings each call returns a new empty map rather than null, so callers can look
        // up keys directly; the other map getters below behave the same way.
        return !isSettingsExist() ? new HashMap<Integer, String>() : getSettings().getStatus_Map();
    }

    @JsonIgnore
    public HashMap<Integer, String> getReturnStatusMap() {
        return !isSettingsExist() ? new HashMap<Integer, String>() : getSettings().getReturn_status_Map();
    }

    @JsonIgnore
    public HashMap<Integer, String> getReturnProcessMap() {
        return !isSettingsExist() ? new HashMap<Integer, String>() : getSettings().getReturn_processMap();
    }

    @JsonIgnore
    public HashMap<Integer, String> getProcessMap() {
        return !isSettingsExist() ? new HashMap<Integer, String>() : getSettings().getProcessMap();
    }

    @JsonIgnore
    public ShareSettingSo getShareSetting() {
        return getSettings().getShareSetting();
    }
    
    /**
     * Copies seven fields of each ProductTagsSo into a fresh ProductTagsVo. Missing settings or a
     * null tag list give an empty list.
     */
    @JsonIgnore
    public List<ProductTagsVo> getProductTags(){
        List<ProductTagsSo> productTagsSos = isSettingsExist() ? getSettings().getProductTags() : null;
        List<ProductTagsVo> productTagsVos = new ArrayList<ProductTagsVo>();
        if (productTagsSos == null) {
            return productTagsVos;
        }
        for (ProductTagsSo productTagsSo : productTagsSos) {
            ProductTagsVo productTagsVo = new ProductTagsVo();
            productTagsVo.setStatus(productTagsSo.getStatus());
            productTagsVo.setCreator(productTagsSo.getCreator());
            productTagsVo.setDbid(productTagsSo.getDbid());
            productTagsVo.setId(productTagsSo.getId());
            productTagsVo.setTagId(productTagsSo.getTagId());
            productTagsVo.setTagName(productTagsSo.getTagName());
            productTagsVo.setUpdator(productTagsSo.getUpdator());
            productTagsVos.add(productTagsVo);
        }
        return productTagsVos;
    }
    
    @JsonIgnore
    public boolean isUseMinQuantity(){
        SettingsVo so = getSettings();
        if(so!=null){
            Integer min = so.getIsUseMinQuantity();
            if(min!=null && min.intValue()>0){
                return true;
            }
        }
        return false;
    }
    
    @JsonIgnore
    public boolean isUseMaxQuantity() {
        SettingsVo so = getSettings();
        if (so != null) {
            Integer max = so.getIsUseMaxQuantity();
            if (max != null && max.intValue() > 0) {
                return true;
            }
        }
        return false;
    }
    
    @JsonIgnore
    public boolean hasShareRight(){
        // A null Boolean is treated as false, as is a missing settings object.
        SettingsVo s = getSettings();
        if(s!=null){
            Boolean b = s.isHasShareRight();
            if(b!=null){
                return b;
            }
        }
        return false;
    }
    @JsonIgnore
    public boolean hasFundAccountRights(){
        SettingsVo s =getSettings();
        if(s!=null){
            Boolean b = s.isEnabledFundAccount();
            if(b!=null){
                return b;
            }
        }
        return false;
    }
    /**
     * Returns the raw Integer setting rather than a boolean; 0 is returned when settings or the
     * value are missing.
     */
    @JsonIgnore
    public Integer isAddValueInvoice(){
    	SettingsVo s = getSettings();
        if(s!=null){
            Integer i = s.getIsAddValueInvoice();
            if(i!=null){
                return i;
            }
        }
        return 0;
    }
    
    /**
     * Enabled only for a non-null value above 0.
     */
    @JsonIgnore
    public boolean isEnabledInvoice() {
        SettingsVo s = getSettings();
        if (s != null) {
            Integer i = s.getIsEnabledInvoice();
            if (i != null && i > 0) {
                return true;
            }
        }
        return false;
    }
    @JsonIgnore
    public boolean isNecessaryDeliveryDate() {
        // Treated as required only when the setting is above 0.
        SettingsVo s = getSettings();
        if (s != null) {
            Integer i = s.getIsNecessaryDeliveryDate();
            if (i  > 0) {
                return true;
            }
        }
        return false;
    }
    
    @JsonIgnore
    public String getProductWeightUnitName() {
        // Null when there are no settings or no unit name.
        SettingsVo s = getSettings();
        if (s != null) {
            String weightUnitName = s.getWeightUnitName();
            if (weightUnitName != null) {
                return weightUnitName;
            }
        }
        return null;
    }
    
    @JsonIgnore
    public boolean isUseProductWeight() {
        // Like the image and discount flags below, on only when the setting is above 0.
        SettingsVo s = getSettings();
        if (s != null) {
            Integer i = s.getIsUseProductWeight();
            if (i > 0) {
                return true;
            }
        }
        return false;
    }
    
    @JsonIgnore
    public boolean isUseProductImage() {
        SettingsVo s = getSettings();
        if (s != null) {
            Integer i = s.getIsUseProductImage();
            if (i > 0) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isUseDisCount() {
        SettingsVo s = getSettings();
        if (s != null) {
            Integer i = s.getIsUseDisCount();
            if (i > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when settings are absent, otherwise the stored setting as is.
     */
    @JsonIgnore
    public Integer getTaxation() {
        SettingsVo s = getSettings();
        return s != null ? s.getTaxation() : 0;
    }
    
    /**
     * True only when taxation equals exactly 1, so a value of 2 gives false even though the flags
     * above accept any positive value; no settings gives false.
     */
    public boolean isTaxation(){
    	boolean result = true;
    	SettingsVo s = getSettings();
        if(s!=null){
        	Integer t =s.getTaxation();
        	result = (1==t.intValue());
        }
        else{
        	result = false;
        }
        return result;
    }

    /**
     * This tax rate and the rate and threshold getters below fall back to 0 when settings are
     * absent.
     */
    @JsonIgnore
    public double getAddValueTaxrate() {
        SettingsVo s = getSettings();
        return s != null ? s.getAddValueTaxrate() : 0;
    }

    @JsonIgnore
    public double getTaxrate() {
        SettingsVo s = getSettings();
        return s != null ? s.getTaxrate() : 0;
    }

    @JsonIgnore
    public boolean isEnabledFreeDelivery() {
        // The Integer flag is interpreted by NumberUtils.isTrue.
        SettingsVo s = getSettings();
        return s != null ? NumberUtils.isTrue(s.getIsEnabledFreeDelivery()) : false;
    }

    @JsonIgnore
    public boolean isEnabledorderFreight() {
        // Delegates to the settings' own boolean view of order freight.
        SettingsVo s = getSettings();
        return s != null ? s.isOrderFreightBoolean() : false;
    }

    @JsonIgnore
    public double getFreeDeliveryThreshold() {
        SettingsVo s = getSettings();
        return s != null ? s.getFreeDeliveryThreshold() : 0;
    }

    @JsonIgnore
    public int getOrderFreightBillingMethod() {
        SettingsVo s = getSettings();
        return s != null ? s.getOrderFreightBillingMethod() : 0;
    }
    @JsonIgnore
    public boolean isUseProductBrand(){
        // The string flag goes through Integer.parseInt before NumberUtils.isTrue. A non-numeric
        // string throws NumberFormatException to the caller, and null gives false.
        SettingsVo s=getSettings();
        if(s!=null){
            String i=s.getIsUseProductBrand();
            if(i!=null){
                return NumberUtils.isTrue(Integer.parseInt(i));
            }
        }
        return false;
    }
    
    @JsonIgnore
    public boolean isUseProductPackingSpecifiton(){
        SettingsVo s=getSettings();
        if(s!=null){
            String i=s.getIsUseProductBrand();
            if(i!=null){
                return NumberUtils.isTrue(Integer.parseInt(i));
            }
        }
        return false;
    }
    @JsonIgnore
    public boolean isCustomAttributeStitchWidth(){
        // The stitch-width flag is interpreted by NumberUtils.isTrue; false without settings.
        SettingsVo s=getSettings();
        return s!=null ? NumberUtils.isTrue(s.getCustomAttributeStitchWidth()) : false;
    }
}
