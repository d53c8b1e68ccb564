/*
 * Builds the picture, name, description and category part of the add-product screen on top of the
 * core fragment. initViewAddProductPicAndName reads the item being edited from the model, turns
 * its album images and main image into YDHImageItemVo entries in yDHImageVo, and binds them to a
 * horizontal list whose adapter adds a trailing add-picture slot. Event-bus handlers then replace
 * the list from an album pick, append a camera shot or set the category, refreshing the adapter or
 * the label. A name edit goes through the CheckProductName task, which commits the name only when
 * the server reports no duplicate. The static YDHImageVo.uriList and max are shared image state
 * that init resets and camera adds and deletes adjust.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTask;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.o.so.product.ProductNameIsExistVo;
import com.elnora.ydh.corp.CorpAppendCommodityTypeActivity;
import com.elnora.ydh.corp.ProductImageActivity;
import com.elnora.ydh.corp.event.CorpAddProductPicWithAlbumUpdateEvent;
import com.elnora.ydh.corp.event.CorpAddProductPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.event.CorpAppendProductLabelUpdateEvent;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.elnora.ydh.corp.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Adds the product picture strip and the name, description and category rows to the
 * append-commodity screen; initViews runs the parent setup first and then this class's own view
 * setup.
 */
public class CropAppendCommodityFragmentWithPic extends CropAppendCommodityFragmentWithCore {
    private HorizontalListView horizontalListView;
    protected ImageView ivProductArrow;
    protected RelativeLayout rlProductClassify;
    protected RelativeLayout rlproductName;
    protected RelativeLayout rlproductPresent;
    protected LinearLayout llproductPresent;
    protected CommodityProductImageAdapter adapter;
    protected ImageView ivPriceSetting;
    /**
     * Image paths for the existing item, read at the same index as albumList, so the two must have
     * the same length and order.
     */
    private String [] album;
    protected ArrayList<ProductImgSo> albumList;
    protected String commonAppProductImgsUrl;
    /**
     * Set by the camera handler to record whether any current image already has type 0, the cover
     * type.
     */
    private boolean isSetMainImage;

    @Override
    public void initViews() {
        super.initViews();
        initViewAddProductPicAndName();
    }
    // 初始化商品图片、商品名称等
    protected void initViewAddProductPicAndName() {
        // Clearing here keeps counts from an earlier screen from carrying over, because max is
        // then incremented once per image loaded from the existing item below.
        YDHImageVo.uriList.clear();//每次运行这个方法都清除集合中的图片路径
        YDHImageVo.max = 0;//商品图片最大数设置成0
        ivProductArrow =  (ImageView) findViewByIdExist(R.id.iv_product_arrow);
        ivPriceSetting= (ImageView) findViewByIdExist(R.id.iv_price_setting);
        horizontalListView = (HorizontalListView) findViewById(R.id.hl_listView);
        LinearLayout llCommodityPicContainer = (LinearLayout) findViewByIdExist(R.id.ll_commodity_pic_container);
        // When the system config turns product images off, the whole picture container is hidden,
        // but the adapter is still built below.
        if (!systemConfig.isUseProductImage()) {
            llCommodityPicContainer.setVisibility(View.GONE);
        }
        //设置adapter
        yDHImageVo = new YDHImageVo();
        commonAppProductImgsUrl = getAppManager().getSystemConfig().getCommonAppProductImgsUrl();
        // A non-null item means an existing product is being edited; when it is null, the fields
        // are left empty for a new product.
        CorpAppendCommodityItemVo corpCommodityItemVo = model.getCorpAppendCommodityItemVo();
        if (corpCommodityItemVo != null){
            albumList = corpCommodityItemVo.getAlbumList();
            album = corpCommodityItemVo.getAlbum();
            ProductImgSo mainImg = corpCommodityItemVo.getMainImg();
            if (albumList!=null){
                for (int i = 0; i < albumList.size(); i++) {
                    ProductImgSo productImgSo = albumList.get(i);
                    // album[i] pairs with albumList.get(i); the display URL comes from this array,
                    // while the stored imgUrl comes from the ProductImgSo.
                    String productImgUrl = album[i];
                    String imgUrl = productImgSo.getImgUrl();//获取图片url

                    // Keeps only the file name after the last slash, so "x/y/z.jpg" becomes
                    // "z.jpg".
                    int i1 = imgUrl.lastIndexOf("/");
                    imgUrl = imgUrl.substring(i1+1);
                    String imgName = productImgSo.getImgName();
                    String id = productImgSo.getId();
                    int type = productImgSo.getType();
                    // The album path is relative and becomes a full URL only after the configured
                    // image base URL is put in front of it.
                    productImgUrl = commonAppProductImgsUrl + productImgUrl;
                    YDHImageItemVo ydhImageItemVo1 = new YDHImageItemVo(productImgUrl);
                    // The id string must be a decimal number, because Long.parseLong throws
                    // NumberFormatException otherwise.
                    ydhImageItemVo1.setId(Long.parseLong(id));
                    ydhImageItemVo1.setUrlName(imgName);
                    ydhImageItemVo1.setImgUrl(imgUrl);
                    ydhImageItemVo1.setType(type);
                    yDHImageVo.addItem(ydhImageItemVo1);
                    ydhImageItemVo1.setProductImgUrl(productImgUrl);
                    YDHImageVo.max++;
                }
            }
            // A non-null URL on the main image means the product has a main picture; it is
            // appended after all album images, so it ends up last in the strip.
            if (mainImg.getImgUrl()!=null){
                String imgUrl = mainImg.getImgUrl();
                String imgName = mainImg.getImgName();
                int type = mainImg.getType();
                String imgUrl_200 = mainImg.getImgUrl_200();
                // The 200-size URL carries an "@" suffix that is cut off to get the plain path, so
                // "p/q.jpg@200w" becomes "p/q.jpg" before the base URL is added.
                int i = imgUrl_200.lastIndexOf("@");
                String productImgUrl = imgUrl_200.substring(0,i);
                String id = mainImg.getId();
                productImgUrl = commonAppProductImgsUrl + productImgUrl;
                YDHImageItemVo pictureItem = new YDHImageItemVo(productImgUrl);
                pictureItem.setId(Long.parseLong(id));
                pictureItem.setUrlName(imgName);
                pictureItem.setImgUrl(imgUrl);
                pictureItem.setType(type);
                pictureItem.setProductImgUrl(productImgUrl);
                YDHImageVo.max++;
                yDHImageVo.addItem(pictureItem);
            }
        }
        // The adapter takes its item list from yDHImageVo here, so the event handlers below change
        // yDHImageVo and then call notifyDataSetChanged to redraw the strip.
        adapter = new CommodityProductImageAdapter(getAppContext(), yDHImageVo, imageLoader, getResources());
        horizontalListView.setAdapter(adapter);

        rlproductName = (RelativeLayout) findViewByIdExist(R.id.rl_product_name);
        rlproductPresent = (RelativeLayout) findViewByIdExist(R.id.rl_product_present);
        llproductPresent = (LinearLayout) findViewByIdExist(R.id.ll_product_present);
        rlProductClassify = (RelativeLayout) findViewByIdExist(R.id.rl_product_classify_setting);
        productName = (TextView) findViewByIdExist(R.id.et_product_name);
        productPresent = (TextView) findViewByIdExist(R.id.et_product_present);
        productClassify = (TextView) findViewByIdExist(R.id.tv_product_classify);
        // When an existing item is edited, the description block is hidden and the stored name is
        // shown; for a new product the block is shown and a placeholder name is set.
        if (corpCommodityItemVo!=null){
            String name1 = corpAppendCommodityItemVo.getName();
            if (name1!=null){
                productName.setText(name1);
            }
            llproductPresent.setVisibility(View.GONE);
        }else {
            llproductPresent.setVisibility(View.VISIBLE);
            productName.setText("商品名称");
        }
        rlproductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets a 1-to-64-character pattern, its error message and the current
                // name; clicking OK does not save the name directly.
                FormEditDialogFragment.show(getFragmentManager(), InputType.TYPE_CLASS_TEXT, "商品名称", 0, "^.{1,64}",
                        "商品名称不能超过64个字", corpAppendCommodityItemVo.getName(), new FormEditDialogFragment.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                                String contentEditing = formEditDialogFragment.getContentEditing();
                                    //点击确定之后检查是否存在同名商品
                                executeTask(new CheckProductName(contentEditing, corpAppendCommodityItemVo,productName,formEditDialogFragment), new Void[0]);
                            }
                        }, null);
            }
        });

        rlproductPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormEditDialogFragment.showForValidity(getFragmentManager(), false, InputType.TYPE_CLASS_TEXT, "商品信息",
                        10, null, null, corpAppendCommodityItemVo.getDesc(),
                        new FormEditDialogFragment.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                                // The description is saved without any server check, and both the
                                // model and the label are updated from the dialog's text.
                                corpAppendCommodityItemVo.setDesc(formEditDialogFragment.getContentEditing());
                                formEditDialogFragment.dismiss();
                                productPresent.setText(formEditDialogFragment.getContentEditing());
                            }
                        }, null);
            }
        });
        rlProductClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen category does not come back as an activity result; it arrives later
                // as a CorpAppendProductLabelUpdateEvent.
                Intent intent=new Intent();
                intent.setClass(getActivity(), CorpAppendCommodityTypeActivity.class);
                startActivity(intent);
            }
        });
        // When editing, an existing category is shown; otherwise the label keeps its layout text
        // until a category event arrives.
        if (corpCommodityItemVo!=null){
            AppendNewProductTypeSo productTypeSo = corpCommodityItemVo.getProductTypeSo();
            if (productTypeSo!=null){
                productClassify.setText(productTypeSo.getName());
            }
        }
    }
    // 从新建新商品页面中选择分类后跳转到此页面，就会走这个事件总线
    public void onEventMainThread(CorpAppendProductLabelUpdateEvent event) {
        // Stores the category picked on the category screen in the shared item and shows its name
        // in the category row.
        AppendNewProductTypeSo data = event.getData();
        corpAppendCommodityItemVo.setProductTypeSo(data);
        productClassify.setText(data.getName());
    }
    /**
     * 跳转到相册活动
     */
    private void jumpToOpenPicApp(YDHImageVo yDHImageVo) {
        // The dialog gets the current image list so the camera or album flow can work with the
        // images already chosen.
        OpenPicAndCameraDialogFragment.show(getFragmentManager(), yDHImageVo);
    }

    // 接收在添加商品图片中选择从相册中选取图片路径
    public void onEventMainThread(CorpAddProductPicWithAlbumUpdateEvent event) throws IOException {
        // The album result replaces the whole list instead of appending to it, so the event data
        // must carry every image to keep, old and new.
        YDHImageVo data = event.getData();
        if (data!=null){
            yDHImageVo.clearAllItem();
            ArrayList<YDHImageItemVo> itemList = data.getItemList();
            for (int i = 0; i<itemList.size();i++){
                YDHImageItemVo itemVo = itemList.get(i);
                String productImgUrl = itemVo.getProductImgUrl();
                // Images whose URL is on the app's own remote image host are swapped for their
                // file in the image loader's disc cache, and that local path becomes both imgUrl
                // and productImgUrl; other items are kept as they are.
                if (productImgUrl.contains("http://oss-img.orders.example")){
                    File file = imageLoader.getDiscCache().get(productImgUrl);
                    String path = file.getAbsolutePath();
                    YDHImageItemVo ydhImageItemVo = new YDHImageItemVo(file);
                    ydhImageItemVo.setId(itemVo.getId());
                    ydhImageItemVo.setUrlName(itemVo.getUrlName());
                    ydhImageItemVo.setImgUrl(path);
                    ydhImageItemVo.setType(itemVo.getType());
                    ydhImageItemVo.setProductImgUrl(path);
                    yDHImageVo.addItem(ydhImageItemVo);
                }else {
                    yDHImageVo.addItem(itemVo);
                }
            }
        }
        // The adapter is refreshed even when the event carried no data.
        adapter.notifyDataSetChanged();
    }   // 接收在添加商品图片中选择从拍照返回的图片路径
    public void onEventMainThread(CorpAddProductPicWithCameraUpdateEvent event) throws IOException {
        ProductPicItemVo data = event.getData();
        if (data!=null) {
            File file = data.getFile();
            String path = file.getPath();
            YDHImageItemVo pictureItem = new YDHImageItemVo(path);
            String url = pictureItem.getFile().getPath();
            pictureItem.setProductImgUrl(url);
            ArrayList<YDHImageItemVo> itemList = yDHImageVo.getItemList();
            isSetMainImage = false;
            // The scan checks every current image for type 0, so a new photo becomes the cover
            // only when no cover exists yet; for example, with images of types 1 and 1 the photo
            // gets type 0, and with types 0 and 1 it gets type 1.
            for (YDHImageItemVo imageItemVo : itemList) {
                int type = imageItemVo.getType();
                if (type == 0) {
                    isSetMainImage = true;
                }
            }
            if (isSetMainImage) {
                pictureItem.setType(1);
            } else {
                pictureItem.setType(0);
            }
            yDHImageVo.addItem(pictureItem);
            // Unlike the album handler, a camera add also raises the shared max counter.
            YDHImageVo.max++;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }


    /**
     * 🔓新建新商品主页顶部图片显示的区域的适配器，里面包含商品图片
     */
    private class CommodityProductImageAdapter extends BaseAdapter {
        private Context mContext;
        private ImageLoader mImageLoader;
        private Resources mResources;
        private final ArrayList<YDHImageItemVo> mItemList;
        private YDHImageVo mYDHImageVo;
        private DeleteProductPicListener deleteProductPicListener = new DeleteProductPicListener();
        private ShowPicBigListener showPicBigListener = new ShowPicBigListener();

        /**
         * mItemList is taken from yDHImageVo once, at construction, so the rows show whatever that
         * list holds when notifyDataSetChanged runs.
         */
        public CommodityProductImageAdapter(Context mContext,YDHImageVo yDHImageVo, ImageLoader mImageLoader, Resources resources) {
            this.mContext = mContext;
            this.mYDHImageVo = yDHImageVo;
            this.mImageLoader = mImageLoader;
            this.mResources = resources;
            this.mItemList = mYDHImageVo.getItemList();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Each new row gets one shared delete listener and one shared tap listener, and
                // the holder is set as their tag so a click can find the row's current position.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.add_product_pic_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.ivProductPic = (ImageView) convertView.findViewById(R.id.iv_product_pic);
                viewHolder.btnDeleteProductPic = (Button) convertView.findViewById(R.id.btn_delete_product_pic);
                viewHolder.btnDeleteProductPic.setOnClickListener(deleteProductPicListener);
                viewHolder.btnDeleteProductPic.setTag(viewHolder);
                viewHolder.ivIsShowCover = (ImageView) convertView.findViewById(R.id.iv_show_cover);
                viewHolder.rlSetMainpic = (RelativeLayout) convertView.findViewById(R.id.rl_set_mainpic);
                viewHolder.rlSetMainpic.setOnClickListener(showPicBigListener);
                viewHolder.rlSetMainpic.setTag(viewHolder);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // This must be set on every bind, including recycled rows, or a click would act on the
            // position the view had before.
            viewHolder.position = position;//记录当前item的位置，供点击事件使用
            viewHolder.ivProductPic.setVisibility(View.VISIBLE);
            //最后一项是添加图片的按钮
            if (position == mItemList.size()) {
                viewHolder.ivProductPic.setImageBitmap(BitmapFactory.decodeResource(mResources, R.drawable.add_pic_select));
                viewHolder.btnDeleteProductPic.setVisibility(View.GONE);
                viewHolder.ivIsShowCover.setVisibility(View.GONE);
                // With 20 images the add slot falls at position 20 and its picture is hidden, so
                // no more images can be added from the strip.
                if (position == 20){
                    viewHolder.ivProductPic.setVisibility(View.GONE);
                    viewHolder.btnDeleteProductPic.setVisibility(View.GONE);
                }
            } else {
                YDHImageItemVo imageItemVo = mItemList.get(position);
                viewHolder.btnDeleteProductPic.setVisibility(View.VISIBLE);
                int type = imageItemVo.getType();
                // Type 0 marks the cover image and shows the cover badge; any other type hides it.
                if (type == 0){
                    viewHolder.ivIsShowCover.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.ivIsShowCover.setVisibility(View.GONE);
                }
                if (imageItemVo != null){
                    String path = imageItemVo.getProductImgUrl();
                    if (path.contains("http")){
                        mImageLoader.displayImage(path,viewHolder.ivProductPic);
                    }else {
                        path = "file://"+path;
                        mImageLoader.displayImage(path,viewHolder.ivProductPic);
                    }
                }
            }
            return convertView;
        }

        class ShowPicBigListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                ViewHolder tag = (ViewHolder) v.getTag();
                int position = tag.position;//获取到每一个item的位置
                //判断position是否为最后一项，如果是则调用打开相机或相册的方法
                int count = getCount();
                // The last slot, count - 1, is the add button and opens the camera or album
                // chooser; any other position opens the full-size viewer at that index.
                if (position == count - 1) {
                    jumpToOpenPicApp(yDHImageVo);
                } else {
                    ProductImageActivity.toHereFormContext(getActivity(), yDHImageVo, position);
                }
            }
        }

        class DeleteProductPicListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                ViewHolder tag = (ViewHolder) v.getTag();
                int position = tag.position;//获取到每一个item的位置
                // When getCount() reports 1, only the add slot is counted, and the shared uriList
                // and max are reset before the removal; otherwise the image is removed and max
                // drops by one.
                if (getCount() == 1) {
                    YDHImageVo.uriList.clear();
                    YDHImageVo.max = 0;
                    mItemList.remove(position);
                } else {
                    mItemList.remove(position);
                    YDHImageVo.max--;
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // The count is one more than the number of images because of the trailing add slot;
            // with three images it returns 4, and it returns 0 when the list is null.
            return mItemList != null ? mItemList.size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the row id, so ids shift when an earlier image is deleted.
            return position;
        }
    }

    /**
     * Holds a row's views and the position bound last, and is stored as the tag of the row and
     * both of its clickable views.
     */
    private class ViewHolder {
        ImageView ivProductPic;
        Button btnDeleteProductPic;
        public int position;
        ImageView ivIsShowCover;
        RelativeLayout rlSetMainpic;
    }


    /**
     * Asks the server whether a product with the entered name exists and applies the name only if
     * it does not.
     */
    private class CheckProductName extends BaseAsyncTask {
        private String productName;
        private ProductNameIsExistVo productNameIsExistVo;
        private CorpAppendCommodityItemVo corpAppendCommodityItemVo;
        private TextView tvProductName;
        private FormEditDialogFragment formEditDialogFragment;

        public CheckProductName(String contentEditing, CorpAppendCommodityItemVo corpAppendCommodityItemVo, TextView tvProductName,FormEditDialogFragment formEditDialogFragment) {
            productName = contentEditing;
            this.corpAppendCommodityItemVo = corpAppendCommodityItemVo;
            this.tvProductName = tvProductName;
            this.formEditDialogFragment = formEditDialogFragment;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Returning true lets the base task call onSuccess, where the server's answer is read.
            productNameIsExistVo = getAppManager().checkProductName(productName);
            return true;
        }

        @Override
        protected void onFailed() {

        }

        @Override
        protected void onSuccess() {
            boolean exist = productNameIsExistVo.isExist;
            // Only a name that is not taken is written to the item and the label and closes the
            // dialog; a taken name shows a toast and leaves the dialog open for another try.
            if (!exist) {
                corpAppendCommodityItemVo.setName(productName);
                tvProductName.setText(productName);
                formEditDialogFragment.dismiss();
            } else {
                toShowToast("已存在同名商品");
            }
        }
    }

}
