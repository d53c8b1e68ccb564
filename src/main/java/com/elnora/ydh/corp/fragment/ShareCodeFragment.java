/*
 * Shows a QR code for sharing one product or its store, and saves it to the photo album. After
 * inflation, initView starts GetShareGoodUrlTask, which asks the app manager for share links and
 * shortens the product and store links. On success it shows the product code, requested and
 * displayed at half the screen width. A radio group switches between the two codes and records the
 * choice in flag and exFlag, which the save button reads to name the file. Saving copies the image
 * view's pixels into a JPEG and broadcasts a media scan, and the product and loaded links are kept
 * through the saved-state bundle.
 */
package com.elnora.ydh.corp.fragment;

import android.annotation.SuppressLint;
import com.quavanor.mobile.image.util.ImageUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareCodeFragment extends BaseFragment {
    /** 保存地址 **/
    private static final String SAVE_REAL_PATH = Constants.SAVE_PATH + "/DCIM/Camera";

    @InjectView(R.id.button_save_code)
    Button btnSave;
    @InjectView(R.id.imageview_code)
    ImageView ivCode;
    @InjectView(R.id.share_commodity_or_store_title)
    TextView tvTitle;
    @InjectView(R.id.share_commodity_or_store_code)
    TextView tvCode;

    /**
     * The product being shared, supplied by the constructor. It is null after plain construction,
     * which makes getProductId and getProductTitle return null.
     */
    private GoodsDetailVo goodsDetailVo = null;

    /**
     * Screen width in pixels, set in onCreateView. Half of it is the QR size: a 1080-pixel-wide
     * screen requests and shows a 540-pixel code.
     */
    private int width;

    /**
     * Both are false while the product code is selected and true for the store code.
     * onClickSaveCode reads flag in formal mode and exFlag in experience mode.
     */
    private Boolean flag = false;
    private Boolean exFlag = false;

    private ShareGoodVo shareGoodVo = null;

    /**
     * Filled by GetShareGoodUrlTask off the UI thread and null until it finishes. While null, the
     * radio handler skips drawing and a formal-mode save shows the load-failed toast.
     */
    private ShortUrlVo shortUrlGoodVo = null;

    private ShortUrlVo shortUrlStoreVo = null;

    /**
     * Hold the URL-encoded short links that are handed to the QR URL builders.
     */
    private String goodPath = null;
    private String storePath = null;

    public ShareCodeFragment() {

    }

    /**
     * The framework re-creates fragments through the empty constructor, so a product given here
     * would be lost. onSaveInstanceState stores it so that onCreate can bring it back.
     */
    @SuppressLint("ValidFragment")
    public ShareCodeFragment(GoodsDetailVo goodsDetailVo) {
        this.goodsDetailVo = goodsDetailVo;
    }

    public Long getProductId() {
        return goodsDetailVo != null ? goodsDetailVo.getId() : null;
    }

    /**
     * The product name followed by a fixed promotional suffix; null when no product is set.
     */
    public String getProductTitle() {
        String  s = null;
        if (goodsDetailVo != null) {
            String title = goodsDetailVo.getName(getActivity()).toString();
             s=title+"，新品上架，赶快围观！";
        }
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here as well as in onViewStateRestored because onCreateView, which runs before
        // that callback, already needs the product id and title.
        if (savedInstanceState != null && savedInstanceState.containsKey("goodsDetailVo")) {
            goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_code_model, null);
        ButterKnife.inject(this, view);
        width = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        initView(view);
        return view;
    }

    public void initView(View view) {
        // The link request starts first. Until it has loaded the short links, switching the radio
        // only changes the texts and flags.
        getShareGoodUrl(getProductId());
        tvTitle.setText(getProductTitle());
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_share_store_commodity_code);
        final RadioGroup finalRadioGroup1 = radioGroup;
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                finalRadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.button_commodity_code:
                                tvCode.setText("扫一扫,浏览商品详情");
                                tvTitle.setText(getProductTitle());
                                if (shortUrlGoodVo != null) {
                                    try {
                                        // The tiny URL is UTF-8 percent-encoded before it reaches
                                        // the QR URL builder, and isExperience picks the
                                        // experience or formal builder.
                                        goodPath = URLEncoder.encode(shortUrlGoodVo.getTinyurl(), "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    String urlgood;
                                    if (isExperience()) {
                                        urlgood = getAppManager().getCommodityStoreQRCodeUrlExperience(goodPath, true, width / 2);
                                    } else {
                                        urlgood = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, width / 2);
                                    }
                                    ImageUtils.displayImage(ImageLoader.getInstance(), urlgood, ivCode, null, null, width / 2, width / 2);
                                }
                                flag = false;
                                exFlag = false;
                                break;
                            case R.id.button_store_code:
                                tvCode.setText("扫一扫，进入店铺，浏览所有上架商品信息");
                                // Choosing the store code clears the product title and sets both
                                // flags, so a later save names the file as a store code.
                                tvTitle.setText("");
                                if (shortUrlStoreVo != null) {
                                    try {
                                        storePath = URLEncoder.encode(shortUrlStoreVo.getTinyurl(), "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    String urlStore;
                                    if (isExperience()) {
                                        urlStore = getAppManager().getCommodityStoreQRCodeUrlExperience(storePath, true, width / 2);
                                    } else {
                                        urlStore = getAppManager().getCommodityStoreQRCodeUrl(storePath, true, width / 2);
                                    }
                                    ImageUtils.displayImage(ImageLoader.getInstance(), urlStore, ivCode, null, null, width / 2, width / 2);
                                }
                                flag = true;
                                exFlag = true;
                                break;
                        }
                    }

                });
            }
        });

    }

    public void getShareGoodUrl(Long productId) {
        executeNetTask(new ShareCodeFragment.GetShareGoodUrlTask(getActivity(), productId));
    }

    @OnClick(R.id.button_save_code)
    public void onClickSaveCode(View view) {
        //在view渲染完后，调用下面的代码
        ivCode.setDrawingCacheEnabled(true);
        // The drawing cache is enabled only to read the pixels. createBitmap copies them, so the
        // bitmap stays valid after the cache is switched off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(ivCode.getDrawingCache());
        ivCode.setDrawingCacheEnabled(false);
        // In experience mode the file is named with the current time in milliseconds, so every
        // press writes a new file. I/O errors are only printed.
        if (isExperience()) {
            try {
                if (!exFlag) {
                    saveImageCodeFile(bitmap, "ydh_good_" + System.currentTimeMillis(), "");
                } else if (exFlag) {
                    saveImageCodeFile(bitmap, "ydh_store_" + System.currentTimeMillis(), "");
                } else {
                    toShowToast("二维码加载失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Formal mode names the file after the product id and needs the matching short
                // link to be loaded. For example, product 42's store code becomes
                // ydh_store_42.jpg, and a second save of it hits the already-saved toast.
                if (!flag && shortUrlGoodVo != null) {
                    saveImageCodeFile(bitmap, "ydh_good_" + getProductId(), "");
                } else if (flag && shortUrlStoreVo != null) {
                    saveImageCodeFile(bitmap, "ydh_store_" + getProductId(), "");
                } else {
                    toShowToast("二维码加载失败");
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * 保存到文件
     */

    public void saveImageCodeFile(Bitmap bm, String fileName, String path) throws IOException {
        // The folder is SAVE_REAL_PATH plus the path argument, which every caller passes as empty,
        // and it is created on demand. An existing file of the same name is never overwritten;
        // only a toast is shown. The JPEG is written at quality 90, and the stream is closed in
        // finally even if compression throws. The media scan and success toast follow only a newly
        // written file.
        String subForder = SAVE_REAL_PATH + path;
        File foder = new File(subForder);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        File myCaptureFile = new File(subForder, fileName + ".jpg");
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            scanPhotos(myCaptureFile.getPath(), getActivity().getApplicationContext());
            toShowToast("二维码保存到相册成功");
        } else {
            toShowToast("该二维码已经保存");
        }
    }

    /**
     * 通知媒体库扫描文件，使保存的图片在手机相册中显示
     */
    public void scanPhotos(String filePath, Context context) {
        // The saved file is handed to the scan-file broadcast as a file URI.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the four injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the product, both short links and the share links, so a re-created fragment gets
        // them back in onViewStateRestored after its views exist.
        outState.putSerializable("goodsDetailVo", goodsDetailVo);
        outState.putSerializable("shortUrlGoodVo", shortUrlGoodVo);
        outState.putSerializable("shortUrlStoreVo", shortUrlStoreVo);
        outState.putSerializable("shareGoodVo", shareGoodVo);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("goodsDetailVo")) {
                goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
            }

            if (savedInstanceState.containsKey("shortUrlGoodVo")) {
                shortUrlGoodVo = (ShortUrlVo) savedInstanceState.getSerializable("shortUrlGoodVo");
            }
            if (savedInstanceState.containsKey("shortUrlStoreVo")) {
                shortUrlStoreVo = (ShortUrlVo) savedInstanceState.getSerializable("shortUrlStoreVo");
            }

            if (savedInstanceState.containsKey("shareGoodVo")) {
                shareGoodVo = (ShareGoodVo) savedInstanceState.getSerializable("shareGoodVo");
            }
        }
    }

    /**
     * Mode 1 in the app preferences means formal, and any other value means experience. Experience
     * mode selects the experience QR builder and time-stamped file names.
     */
    public Boolean isExperience() {
        return (AppSpDao.getInstance(getAppContext()).getMode() == 1) ? false : true;
    }

    /**
     * Loads the share and short links for one product on a background thread and, on success,
     * draws the product code.
     */
    class GetShareGoodUrlTask extends BaseAsyncTaskShowException {

        private Long productId;
        private ShareUrlFormVo shareUrlFormVo = new ShareUrlFormVo();

        public GetShareGoodUrlTask(Context context, Long productId) {
            super(context);
            this.productId = productId;
        }

        @Override
        protected boolean doInBackground() throws IOException {
            // The share form carries the product id plus the name and phone of the logged-in
            // user's company linkman. The response's show URL and shop URL are then shortened one
            // after the other, filling shortUrlGoodVo for the product code and shortUrlStoreVo for
            // the store code.
            shareUrlFormVo.setCommodityId(productId);
            shareUrlFormVo.setName(getUserVo().getCompany().getLinkman());
            shareUrlFormVo.setPhone(getUserVo().getCompany().getLinkmanPhone());
            shareGoodVo = getAppManager().getShareUrlFormCrop(shareUrlFormVo);
            shortUrlGoodVo = getAppManager().getShareShortUrl(shareGoodVo.getShowUrl());
            shortUrlStoreVo = getAppManager().getShareShortUrl(shareGoodVo.getShopUrl());
            return true;
        }

        @Override
        protected void onSuccess() {

            // Encodes both short links, then shows the product code, which matches flag and exFlag
            // starting out false.
            try {
                goodPath = URLEncoder.encode(shortUrlGoodVo.getTinyurl(), "utf-8");
                storePath = URLEncoder.encode(shortUrlStoreVo.getTinyurl(), "utf-8");
                if (shortUrlGoodVo != null) {
                    String url;
                    if (isExperience()) {
                        url = getAppManager().getCommodityStoreQRCodeUrlExperience(goodPath, true, width / 2);
                        // Prints the built link to standard output, labelled as experience or
                        // formal.
                        System.out.println("体验分享出去的链接：" + url);
                    } else {
                        url = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, width / 2);
                        System.out.println("正式分享出去的链接：" + url);
                    }
                    ImageUtils.displayImage(ImageLoader.getInstance(), url, ivCode, null, null, width / 2, width / 2);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

}
