/*
 * Holds every variant of one product and answers lookups over them. Spec, id and barcode lookups
 * scan the list in order and return the first match or null. The spec-map builders merge each
 * variant's spec name/value pairs into a spec name → ordered set of values map; the sold-out and
 * put-away versions work on reordered copies that move status-1 or status-0 items to the front.
 * Most readers treat a null list as empty, and the collection flag is read and written across all
 * variants.
 */
package com.elnora.ydh.agents.o.vo;

import android.support.annotation.NonNull;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * 商品详情列表的包装
 * 
 */
public class GoodsDetailWrapVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	//GoodsDetailVo的列表
	private ArrayList<GoodsDetailVo> listGoodsDetailVo  ;

	public ArrayList<GoodsDetailVo> getListGoodsDetailVo() {
		return listGoodsDetailVo;
	}

	public void setListGoodsDetailVo(ArrayList<GoodsDetailVo> listGoodsDetailVo) {
		this.listGoodsDetailVo = listGoodsDetailVo;
	}
	//获取到第一个商品明细
	public GoodsDetailVo getGoodsDetailVoFirst() { 
		// On a null or empty list this returns a new GoodsDetailProductAdapterVo instead of null.
		if(hasGoods()){
			return listGoodsDetailVo.get(0);
		}
		return new GoodsDetailProductAdapterVo();
	}

	/**
	 * The reordered lists still contain every item, so when nothing matches, the original first
	 * item is returned. Example with goodsStatus 1 and statuses A=0, B=1, C=1: the list becomes
	 * [C,B,A] and C is returned.
	 */
	public GoodsDetailVo getGoodsStatusDetailVoFirst(Integer goodsStatus) {
		if(hasGoods()){
			if(goodsStatus != null){
				if(goodsStatus == 1){
					ArrayList<GoodsDetailVo> listSoldOutGoods = getSoldOutGoodsDetailVos();
					return listSoldOutGoods.get(0);
				}else{
					ArrayList<GoodsDetailVo> listPutawayGoods = getPutawayGoodsDetailVos();
					return listPutawayGoods.get(0);
				}
			}else{

				return listGoodsDetailVo.get(0);
			}
		}
		return new GoodsDetailProductAdapterVo();
	}
	
	//用于判断是否有多个规格
	public boolean hasMuchSpecification(){
		// Only the first variant's Mulspec1Name decides the answer. After hasGoods the size is at
		// least 1, so this check always passes.
		if(hasGoods()){
			int sizeCount = listGoodsDetailVo.size();
			if(sizeCount >=1){
				
				GoodsDetailVo gd = listGoodsDetailVo.get(0);
				
				String Mulspec1Name = gd.getMulspec1Name(); 
				if(StringUtils.hasText(Mulspec1Name)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 第一个商品明细是否已被删除
	 * @return
     */
	public boolean hasGoodDetailVoIsDelete(){
		// On an empty list this asks the fallback adapter object rather than a listed item.
		GoodsDetailVo goodsD = getGoodsDetailVoFirst();
		if(goodsD.hasDelete()){
			return true;
		}else{
			return false;
		}
	}
	//判断是否有商品
	private boolean hasGoods(){
		return !CollectionUtils.isEmpty(listGoodsDetailVo);
	}
	
	/**
	 * Example: {color:red,size:S} and {color:blue,size:S} give {color:[red,blue], size:[S]}. Keys
	 * and values keep the order in which they were first seen.
	 */
	public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecification(){
		
		//define a map
		LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = new LinkedHashMap<String, LinkedHashSet<String>>();

		ArrayList<GoodsDetailVo> listGoodsDV = getListGoodsDetailVoNotNull();

		for(GoodsDetailVo gdv:listGoodsDV){

			LinkedHashMap<String, String> mapSpecificationKeyValue = gdv.getMapSpecificationKeyValue();

			this.addIntoMapSpecification(mapSpecification, mapSpecificationKeyValue);

		}
		
		LogUtils.debug("mapSpecification.size="+mapSpecification.size());
		return mapSpecification;
	}

	public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecificationSoldOut(){

		//define a map
		LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = new LinkedHashMap<String, LinkedHashSet<String>>();

		// Status-1 variants come first, so their values lead each value set.
		ArrayList<GoodsDetailVo> listGoodsDV = getListGoodsDetailSoldOutVoNotNull();

		for(GoodsDetailVo gdv:listGoodsDV){

			LinkedHashMap<String, String> mapSpecificationKeyValue = gdv.getMapSpecificationKeyValue();

			this.addIntoMapSpecification(mapSpecification, mapSpecificationKeyValue);

		}

		LogUtils.debug("mapSpecification.size="+mapSpecification.size());
		return mapSpecification;
	}

	public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecificationPutAway(){

		//define a map
		LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = new LinkedHashMap<String, LinkedHashSet<String>>();

		// Status-0 variants come first, so their values lead each value set.
		ArrayList<GoodsDetailVo> listGoodsDV = getListGoodsDetailPutawayVoNotNull();

		for(GoodsDetailVo gdv:listGoodsDV){

			LinkedHashMap<String, String> mapSpecificationKeyValue = gdv.getMapSpecificationKeyValue();

			this.addIntoMapSpecification(mapSpecification, mapSpecificationKeyValue);

		}

		LogUtils.debug("mapSpecification.size="+mapSpecification.size());
		return mapSpecification;
	}

	private void addIntoMapSpecification(LinkedHashMap<String, LinkedHashSet<String>> mapSpecification,LinkedHashMap<String, String> mapSpecificationKeyValue) {
		Iterator<Map.Entry<String, String>> iterator = mapSpecificationKeyValue.entrySet().iterator();

		while(iterator.hasNext()){
			Map.Entry<String, String> entry = iterator.next();

			String key = entry.getKey();
			LinkedHashSet<String> set = mapSpecification.get(key);
			// isEmpty is true for a missing set, so a set is created on the first sight of each
			// key. Duplicate values are collapsed by the set.
			if(CollectionUtils.isEmpty(set)){
				set = new LinkedHashSet<String>();
				mapSpecification.put(key, set);
			}

			String value = entry.getValue();
			set.add(value);

		}
	}

	private ArrayList<GoodsDetailVo> getListGoodsDetailVoNotNull() {
		
		return listGoodsDetailVo == null? new ArrayList<GoodsDetailVo>():listGoodsDetailVo;
		
	}

	private ArrayList<GoodsDetailVo> getListGoodsDetailSoldOutVoNotNull() {

		return  getSoldOutGoodsDetailVos();

	}

	@NonNull
	private ArrayList<GoodsDetailVo> getSoldOutGoodsDetailVos() {
		ArrayList<GoodsDetailVo> listGoodsDetailSoldOutVo = null;
		if(listGoodsDetailVo == null){
			listGoodsDetailSoldOutVo = new ArrayList<GoodsDetailVo>();
		}else{
			listGoodsDetailSoldOutVo = new ArrayList<GoodsDetailVo>();

			for(GoodsDetailVo gdv:listGoodsDetailVo){
				String status = gdv.getStatus();
				if(!(status == null) && Integer.parseInt(status) == 1){
					listGoodsDetailSoldOutVo.add(0,gdv);
				}else{
					listGoodsDetailSoldOutVo.add(gdv);
				}
			}

		}
		return listGoodsDetailSoldOutVo;
	}

	private ArrayList<GoodsDetailVo> getListGoodsDetailPutawayVoNotNull() {

		return  getPutawayGoodsDetailVos();

	}

	@NonNull
	private ArrayList<GoodsDetailVo> getPutawayGoodsDetailVos() {
		ArrayList<GoodsDetailVo> listGoodsDetailPutawayVo = null;
		if(listGoodsDetailVo == null){
			listGoodsDetailPutawayVo = new ArrayList<GoodsDetailVo>();
		}else{
			listGoodsDetailPutawayVo = new ArrayList<GoodsDetailVo>();


			for(GoodsDetailVo gdv:listGoodsDetailVo){
				String status = gdv.getStatus();
				if(!(status == null) && Integer.parseInt(status) == 0){
					listGoodsDetailPutawayVo.add(0,gdv);
				}else{
					listGoodsDetailPutawayVo.add(gdv);
				}
			}

		}
		return listGoodsDetailPutawayVo;
	}

	/**
	 * Returns 0 when the first variant has no spec name, even if the spec map would not be empty.
	 */
	public int getSpecificationKeyCount(){
		boolean hasMuchSpec = hasMuchSpecification();
		
		if(hasMuchSpec){
			return getMapSpecification().size();
		}else{
			return 0;
		}
	}
	
	/**
	 * A null or empty list returns null. With several matches, the earliest variant wins.
	 */
	public GoodsDetailVo getGoodsDetailVoBySpecification( HashMap<String,String>  mapInputSpecificationKeyValue){

		ArrayList<GoodsDetailVo> listGoodsDV = getListGoodsDetailVoNotNull();

		for(GoodsDetailVo gdv:listGoodsDV){
			boolean isMatchBySpecification = gdv.isMatchBySpecification( mapInputSpecificationKeyValue);
			if(isMatchBySpecification){
				return gdv;
			}
		}
		return null;
	}
	
	public GoodsDetailVo getGoodsDetailVoById(Long goodsId){
		
		// A null id returns null without scanning the list.
		if(goodsId!=null){
			
			ArrayList<GoodsDetailVo> listGoodsDV = getListGoodsDetailVoNotNull();
			
			for(GoodsDetailVo gdv:listGoodsDV){
				boolean isMatchBySpecification = gdv.isMatchByGoodsId( goodsId);
				if(isMatchBySpecification){
					return gdv;
				}
			}
		}
		
		return null;
	}

	/**
	 * Requires goodsId to match a listed variant, because the lookup result is used with no null
	 * check. Null or blank status gives false.
	 */
	public boolean isProductSale(Long goodsId) {
		GoodsDetailVo goodsDetailVo = getGoodsDetailVoById(goodsId);

		String status = goodsDetailVo.getStatus();
		return StringUtils.hasText(status)? NumberUtils.isTrue(Integer.valueOf(status)) : false;
	}

	/**
	 * Requires goodsId to match a listed variant, because the lookup result is used with no null
	 * check.
	 */
	public boolean isProductForbidden(Long goodsId) {
		GoodsDetailVo goodsDetailVo = getGoodsDetailVoById(goodsId);

		Integer isForbidden = goodsDetailVo.getIsForbidden();
		return NumberUtils.isTrue(isForbidden);
	}


	public GoodsDetailVo getGoodsDetailVoByBarCode(String barcode){
		// A null barcode returns null without scanning the list.
		if(barcode!=null){

			ArrayList<GoodsDetailVo> listGoodsDV = getListGoodsDetailVoNotNull();

			for(GoodsDetailVo gdv:listGoodsDV){
				boolean isMatchBySpecification = gdv.isMatchByBarcode( barcode);
				if(isMatchBySpecification){
					return gdv;
				}
			}
		}

		return null;
	}

	/**
	 * True if any variant is flagged. A null or empty list gives false.
	 */
	public boolean isProductCollection() {
		boolean isProductCollection = false;

		if(!CollectionUtils.isEmpty(listGoodsDetailVo)){
			for (GoodsDetailVo goodsDetailVo:listGoodsDetailVo){
				if(goodsDetailVo.isProductCollection()){
					isProductCollection = true;
					break;
				}
			}
		}

		return isProductCollection;
	}


	/**
	 * Sets the same flag on every variant. Does nothing on a null or empty list.
	 */
	public void setProductCollection(boolean productCollection) {
		if(!CollectionUtils.isEmpty(listGoodsDetailVo)){
			for (GoodsDetailVo goodsDetailVo:listGoodsDetailVo){
				goodsDetailVo.setIsProductCollection(productCollection);
			}
		}
	}
}
