/*
 * Feeds a list view with one row per CommodityBrandVo from the constructor's list, showing the
 * brand name and an arrow check box. Rows are reused through a ViewHolder kept in each row's tag.
 * Each item's isFalg value alone decides both the name's text colour and whether the check box is
 * ticked.
 */
package com.elnora.ydh.agents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;

import java.util.ArrayList;

public class CommodityBrandAdapter extends BaseAdapter {
    
    /**
     * Kept by reference rather than copied, so the count and the rows come from whatever this same
     * list holds when they are read.
     */
    private ArrayList<CommodityBrandVo> commodityBrandVo;
    private Context context;
    private LayoutInflater layoutInflater;
    
    public CommodityBrandAdapter (ArrayList<CommodityBrandVo> commodityBrandVo,Context context) {
    
        this.commodityBrandVo = commodityBrandVo;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }
    
    
    @Override
    public int getCount () {
    
        return commodityBrandVo.size();
    }
    
    @Override
    public CommodityBrandVo getItem (int position) {
    
        return commodityBrandVo.get(position);
    }
    
    @Override
    public long getItemId (int position) {
    
        // Ids are just row positions, so they do not stay with an item if the list changes.
        return position;
    }
    
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
    
        ViewHolder viewHolder = null;
        if(null==convertView){
            convertView = layoutInflater.inflate(R.layout.commodity_brand_item_layout, null);
            viewHolder = new ViewHolder ();
            viewHolder.textView = (TextView)convertView.findViewById(R.id.tvCommodityBrand);
            viewHolder.cbCommodityBrandArrow = (CheckBox)convertView.findViewById(R.id.cbCommodityBrandArrow);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // the else branch.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = ((ViewHolder)convertView.getTag());
        }
        
        CommodityBrandVo commodityBrandVo = this.commodityBrandVo.get(position);
        viewHolder.textView.setText(commodityBrandVo.getName());
        // Both branches set the colour and the check state, so a recycled row never keeps the
        // previous brand's look.
        if(commodityBrandVo.isFalg()){
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_tab_pressed));
            viewHolder.cbCommodityBrandArrow.setChecked(true);
        }else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
            viewHolder.cbCommodityBrandArrow.setChecked(false);
        }
        return convertView;
    }
    
    class ViewHolder {
        
        TextView textView;
        CheckBox cbCommodityBrandArrow;

    }
}
