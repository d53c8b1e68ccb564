/*
 * Drives an order's outbound goods check screen: a list of shipment line items whose verification
 * status is set by scanning or typing a product barcode, or by picking a status from a per-row
 * popup. Camera scanning follows the fragment lifecycle: onResume opens a camera manager and
 * either starts the capture handler at once or waits for surfaceCreated, decoded barcodes come
 * back through handleDecode, and onPause tears it all down. Manual entry and camera decoding both
 * end in toUpdateScannerView, which marks matches, reorders the list and refreshes the bottom
 * totals. A drop-down filter popup shows all, correct, wrong-count or unverified items from the
 * order held by the hosting activity.
 */
package com.elnora.ydh.corp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.hugo.android.scanner.BeepManager;
import cn.hugo.android.scanner.CaptureBarCode;
import cn.hugo.android.scanner.FinishListener;
import cn.hugo.android.scanner.InactivityTimer;
import cn.hugo.android.scanner.ViewfinderView;
import cn.hugo.android.scanner.camera.CameraManager;
import cn.hugo.android.scanner.decode.CaptureActivityHandler;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.ToastUtils;
import com.elnora.ydh.corp.OrderVerifiedActivity;
import com.elnora.ydh.corp.android.dialog.DeliveryGoodsCheckConfimDialog;
import com.elnora.ydh.corp.o.vo.LogisticsBillDetailsVo;
import com.elnora.ydh.corp.o.vo.OrderOutStorageVo;
import com.elnora.ydh.corp.utils.Back2Top;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lucasr.dspec.DesignSpecFrameLayout;

/**
 * Acts as the CaptureBarCode host for the scanner library, supplying its handler, camera manager
 * and viewfinder. It is also the preview surface's callback.
 */
public class OrderVerifiedFragment extends BaseFragment implements CaptureBarCode, SurfaceHolder.Callback {

    private CameraManager cameraManager;
    /**
     * Non-null only between initCamera and closeScanner. restartPreviewAfterDelay and
     * decodeOrStoreSavedBitmap check it before posting messages.
     */
    private CaptureActivityHandler handler;
    /**
     * True while the preview surface exists. openScanner and closeScanner read it to choose
     * between starting the camera now and registering as a surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * A result held for replay once a capture handler exists. decodeOrStoreSavedBitmap consumes it
     * and clears it.
     */
    private com.google.zxing.Result savedResultToShow;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;

    @InjectView(R.id.ivFilterArrowDown)
    ImageView ivFilterArrowDown;
    @InjectView(R.id.ivFilterArrowUp)
    ImageView ivFilterArrowUp;
    @InjectView(R.id.tvFilter)
    TextView tvFilter;
    @InjectView(R.id.viewDriver)
    View viewDriver;
    private RotateAnimation upAnimation;
    private RotateAnimation downAnimation;
    private PopupWindow mPopupWindow;
    private LinearLayout llPopupWindow;
    private RelativeLayout rlAllVerifiedCommodity;
    private RelativeLayout rlVerifiedCorrectCommodity;
    private RelativeLayout rlVerifiedErrorCommodity;
    private RelativeLayout rlNoneVerifiedCommodity;
    private RelativeLayout rlNoneVerified;
    private RelativeLayout rlVerifiedSuccess;
    private RelativeLayout rlVerifiedError;
    private ListView mlistView;
    private PopupWindow mVerifiedPopupWindow;
    private OrderOutStorageVo orderOutStorage;
    private OrderVerifiedAdapter mOrderVerifiedAdapter;
    /**
     * Row index of the last status badge tapped. The status popup's buttons read it later to pick
     * the adapter item to change.
     */
    private int adapterPosition;
    @InjectView(R.id.rlScanner)
    RelativeLayout rlScanner;
    @InjectView(R.id.rlNumber)
    RelativeLayout rlNumber;
    @InjectView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @InjectView(R.id.ivSwitchWrite)
    ImageView ivSwitchWrite;
    @InjectView(R.id.etScannerNumber)
    EditText etScannerNumber;
    /**
     * List captured from the order in afterViews. toUpdateScannerView iterates this reference,
     * while the filter rows read the order's current list.
     */
    private List<LogisticsBillDetailsVo> mLogisticsBillDetails;
    private Back2Top mBack2Top;
    @InjectView(R.id.ibBack2Top)
    ImageButton ibBack2Top;
    @InjectView(R.id.spec_layout)
    DesignSpecFrameLayout mDesignSpecLayout;
    @InjectView(R.id.tvCorrectProduct)
    TextView tvCorrectProduct;
    @InjectView(R.id.tvCorrectProductCount)
    TextView tvCorrectProductCount;
    @InjectView(R.id.tvNoneVerifiedProduct)
    TextView tvNoneVerifiedProduct;
    @InjectView(R.id.tvNoneVerifiedProductCount)
    TextView tvNoneVerifiedProductCount;
    @InjectView(R.id.tvItemRecord)
    TextView tvItemRecord;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next openScanner wait for a fresh surfaceCreated instead of
        // using a stale holder.
        hasSurface = false;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Relies on initViews having already created the adapter and found the list view. With no
        // order, the list gets no adapter and the header text stays unset.
        if (orderOutStorage != null) {
            mLogisticsBillDetails = orderOutStorage.getLogisticsBillDetails();
            mOrderVerifiedAdapter.setListData(mLogisticsBillDetails);
            mlistView.setAdapter(mOrderVerifiedAdapter);
        }

        if (orderOutStorage != null) {
            ViewUtils.setText(tvItemRecord, "待出库商品清单（ " + orderOutStorage.getProductTypeCount() + " ）");
        }

        // Called unconditionally because toUpdateViewBottom does its own null check.
        toUpdateViewBottom(orderOutStorage);
    }

    /**
     * Shows the correct and still-unverified totals, each as a product type count and as an item
     * quantity, read from the order object. It is called again after every status change.
     */
    private void toUpdateViewBottom(OrderOutStorageVo orderOutStorage) {
        if (orderOutStorage != null) {
            ViewUtils.setText(tvCorrectProduct, "商品 " + orderOutStorage.getCorrectProductTypeCount());
            ViewUtils.setText(tvCorrectProductCount, "数量 " + orderOutStorage.getCorrectProductCount());
            ViewUtils.setText(tvNoneVerifiedProduct, "商品 " + orderOutStorage.getNoneVerifiedTypeCount());
            ViewUtils.setText(tvNoneVerifiedProductCount, "数量 " + orderOutStorage.getNoneVerifiedCount());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The host must be an OrderVerifiedActivity, because getOrderOutStorageVo casts
        // getActivity(); any other host throws ClassCastException.
        this.orderOutStorage = getOrderOutStorageVo();
        this.initViewAnimation();
        // initListView must run before initViewBack2Top, which wraps mlistView.
        this.initListView();
        this.initSwitchView();
        this.initViewBack2Top();

        // Keyline, spacing and baseline-grid debug overlays follow Constants.DEBUG.
        mDesignSpecLayout.getDesignSpec().setKeylinesVisible(Constants.DEBUG);
        mDesignSpecLayout.getDesignSpec().setSpacingsVisible(Constants.DEBUG);
        mDesignSpecLayout.getDesignSpec().setBaselineGridVisible(Constants.DEBUG);

        // beepManager and inactivityTimer are created once here and reused across every
        // onResume/onPause cycle. openScanner calls beepManager.updatePrefs, so this must run
        // before the first resume.
        beepManager = new BeepManager(getActivity());

        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
    }

    private void initViewBack2Top() {
        // Ties the back-to-top button to the list. onDestroy later cancels its timer and drops its
        // handler.
        mBack2Top = new Back2Top(mlistView, ibBack2Top);
        mBack2Top.back2Top();
    }

    private void initSwitchView() {
        // Tapping ivSwitchWrite shows the scanner panel and hides the number panel; tapping
        // ivSwitchCamera does the reverse. Each tap hides the tapped icon and shows the other one,
        // so the visible icon offers the panel that is hidden.
        ivSwitchWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNumber.setVisibility(View.GONE);
                rlScanner.setVisibility(View.VISIBLE);
                ivSwitchCamera.setVisibility(View.VISIBLE);
                ivSwitchWrite.setVisibility(View.GONE);

            }
        });

        ivSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlNumber.setVisibility(View.VISIBLE);
                rlScanner.setVisibility(View.GONE);
                ivSwitchWrite.setVisibility(View.VISIBLE);
                ivSwitchCamera.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Reverses openScanner. The decode handler is stopped synchronously before the camera driver
     * closes, so no decode runs against a closed camera. If the surface never appeared, the
     * pending callback is removed so that a later surfaceCreated does not reopen the camera for a
     * paused fragment.
     */
    private void closeScanner() {
        if (handler != null) {
            handler.quitSynchronously();
            // A null handler marks the scanner as closed; openScanner also resets it.
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBack2Top.handler = null;
        mBack2Top.mTimer.cancel();
    }

    private void initListView() {
        // The adapter starts empty and receives its data in afterViews.
        mlistView = (ListView) findViewByIdExist(R.id.listView);
        mOrderVerifiedAdapter = new OrderVerifiedAdapter();
    }

    public OrderVerifiedActivity getOrderVerifiedActivity() {
        return (OrderVerifiedActivity) getActivity();
    }

    public OrderOutStorageVo getOrderOutStorageVo() {
        return getOrderVerifiedActivity().getOrderOutStorageVo();
    }

    private void initViewAnimation() {
        // Both rotations pivot on the view centre and last 100 ms: up turns from 0 to 180 degrees
        // and down from 180 to 360. fillAfter is false, so the rotation is dropped when it ends.
        // The lasting arrow direction comes from swapping which of the up and down images is
        // visible.
        upAnimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(100);
        upAnimation.setFillAfter(false);

        downAnimation = new RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(100);
        downAnimation.setFillAfter(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields and @OnClick methods to the inflated root; onDestroyView
        // resets them.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @OnClick(R.id.ll_filter)
    public void onClickFilter(View view) {
        // Toggles the filter. If the drop-down is showing, it is closed and the header returns to
        // its normal colour and down arrow. Otherwise the header is tinted with the primary colour
        // and the popup opens.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            ivFilterArrowDown.startAnimation(downAnimation);
            ivFilterArrowDown.setVisibility(View.VISIBLE);
            ivFilterArrowUp.setVisibility(View.GONE);
            tvFilter.setTextColor(getResources().getColor(R.color.main_body_font_color));
        } else {
            tvFilter.setTextColor(getResources().getColor(com.elnora.umeng.R.color.appColorPrimary));
            toShowFilterPopupWindow(view);
        }
    }

    @OnClick(R.id.llConfim)
    public void onClickConfim(View view) {
        // Opens the confirmation dialog with the order object, including any statuses changed on
        // this screen.
        DeliveryGoodsCheckConfimDialog.show(getFragmentManager(), orderOutStorage);
    }

    @OnClick(R.id.btnScannerNumber)
    public void onClikcScannerNumber(View view) {
        // Input that is blank or only whitespace shows a prompt toast instead of running the
        // match.
        String scannerNumber = ViewUtils.getTextTrim(etScannerNumber);
        if (StringUtils.hasText(scannerNumber)) {
            toUpdateScannerView(scannerNumber);
        } else {
            toShowToast("请输入商品条形码");
        }
    }

    /**
     * Marks every item whose barcode equals scannerNumber as verified correct, then rebuilds the
     * order's list in three groups. Matches come first, then items not already correct, then
     * previously correct items, each kept in original order. The exception is matches, each of
     * which is inserted at the front. Example: [A correct, B matching, C unverified] becomes [B,
     * C, A].
     */
    private void toUpdateScannerView(String scannerNumber) {

        List<LogisticsBillDetailsVo> logisticsBillDetailsVos = new ArrayList<>();
        List<LogisticsBillDetailsVo> detailsVos = new ArrayList<>();
        List<String> barCodes = new ArrayList<>();

        // 遍历列表
        for (int i = 0; i < mLogisticsBillDetails.size(); i++) {
            LogisticsBillDetailsVo detailsVo = mLogisticsBillDetails.get(i);
            String barCode = detailsVo.getProductBarCode();
            // String.equals is exact and case-sensitive, so an item with a null barcode never
            // matches.
            if (scannerNumber.equals(barCode)) {
                // Inserting at index 0 puts later matches ahead of earlier ones. The three flags
                // are then set so that only verifiedSuccess is true.
                logisticsBillDetailsVos.add(0, detailsVo);
                detailsVo.setVerifiedSuccess(true);
                detailsVo.setNoneVerified(false);
                detailsVo.setVerifiedError(false);
            } else {
                // Non-matching items keep their flags. Wrong-count and unverified items stay in
                // the upper group; only items already correct move to the end.
                if (detailsVo.isVerifiedSuccess()) {
                    detailsVos.add(detailsVo);
                } else {
                    logisticsBillDetailsVos.add(detailsVo);
                }
            }
            barCodes.add(barCode);
        }


        // An unknown barcode shows the scanned text in a custom toast, but the list is still
        // rebuilt and stored.
        if (!barCodes.contains(scannerNumber)) {
            ToastUtils.toShowCustomToast(getActivity(), scannerNumber);
        }

        // 根据条形码数据列表分类
        logisticsBillDetailsVos.addAll(logisticsBillDetailsVos.size(), detailsVos);

        // 更新界面
        if (logisticsBillDetailsVos != null) {
            mOrderVerifiedAdapter.setListData(logisticsBillDetailsVos);
        }

        // The order object now holds the reordered list, which the filter rows read.
        // mLogisticsBillDetails still refers to the list captured in afterViews.
        orderOutStorage.setLogisticsBillDetails(logisticsBillDetailsVos);

        // 更新界面底部商品清单
        toUpdateViewBottom(orderOutStorage);
        // 更新列表数据
        mOrderVerifiedAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the full-screen drop-down once and reuses it afterwards. Each filter row closes it
     * and gives the adapter either the order's whole list or a new list of the items whose flag
     * matches. The order's own list is left unchanged.
     */
    private void toShowFilterPopupWindow(View v) {
        if (mPopupWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = mLayoutInflater.inflate(R.layout.order_verified_filter, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            llPopupWindow = (LinearLayout) contentView.findViewById(R.id.llPopupWindow);
            rlAllVerifiedCommodity = (RelativeLayout) contentView.findViewById(R.id.rlAllVerifiedCommodity);
            rlVerifiedCorrectCommodity = (RelativeLayout) contentView.findViewById(R.id.rlVerifiedCorrectCommodity);
            rlVerifiedErrorCommodity = (RelativeLayout) contentView.findViewById(R.id.rlVerifiedErrorCommodity);
            rlNoneVerifiedCommodity = (RelativeLayout) contentView.findViewById(R.id.rlNoneVerifiedCommodity);

            // The popup fills the screen and is neither focusable nor outside-touchable. A tap on
            // its backdrop layout is what closes it, with the same header reset as onClickFilter.
            llPopupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    ivFilterArrowDown.startAnimation(downAnimation);
                    ivFilterArrowDown.setVisibility(View.VISIBLE);
                    ivFilterArrowUp.setVisibility(View.GONE);
                    tvFilter.setTextColor(getResources().getColor(R.color.main_body_font_color));
                }
            });
            rlAllVerifiedCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toUpdateViewFilter();
                    // Filtered lists hold the same item objects as the order, so a status set
                    // while a filtered view is shown also changes the order's item.
                    mOrderVerifiedAdapter.setListData(orderOutStorage.getLogisticsBillDetails());
                    mOrderVerifiedAdapter.notifyDataSetChanged();
                }
            });

            rlVerifiedCorrectCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toUpdateViewFilter();
                    List<LogisticsBillDetailsVo> logisticsBillDetailSuccess = new ArrayList<>();
                    List<LogisticsBillDetailsVo> logisticsBillDetails = orderOutStorage.getLogisticsBillDetails();
                    for (LogisticsBillDetailsVo logisticsBillDetailsVo : logisticsBillDetails) {
                        if (logisticsBillDetailsVo.isVerifiedSuccess()) {
                            logisticsBillDetailSuccess.add(logisticsBillDetailsVo);
                        }
                    }
                    mOrderVerifiedAdapter.setListData(logisticsBillDetailSuccess);
                    mOrderVerifiedAdapter.notifyDataSetChanged();
                }
            });

            rlVerifiedErrorCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    toUpdateViewFilter();
                    List<LogisticsBillDetailsVo> logisticsBillDetailError = new ArrayList<>();
                    List<LogisticsBillDetailsVo> logisticsBillDetails = orderOutStorage.getLogisticsBillDetails();
                    for (LogisticsBillDetailsVo logisticsBillDetailsVo : logisticsBillDetails) {
                        if (logisticsBillDetailsVo.isVerifiedError()) {
                            logisticsBillDetailError.add(logisticsBillDetailsVo);
                        }
                    }
                    mOrderVerifiedAdapter.setListData(logisticsBillDetailError);
                    mOrderVerifiedAdapter.notifyDataSetChanged();
                }
            });

            rlNoneVerifiedCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toUpdateViewFilter();
                    List<LogisticsBillDetailsVo> logisticsBillDetailNone = new ArrayList<>();
                    List<LogisticsBillDetailsVo> logisticsBillDetails = orderOutStorage.getLogisticsBillDetails();
                    for (LogisticsBillDetailsVo logisticsBillDetailsVo : logisticsBillDetails) {
                        if (logisticsBillDetailsVo.isNoneVerified()) {
                            logisticsBillDetailNone.add(logisticsBillDetailsVo);
                        }
                    }
                    mOrderVerifiedAdapter.setListData(logisticsBillDetailNone);
                    mOrderVerifiedAdapter.notifyDataSetChanged();
                }
            });
        }

        // These settings are reapplied on every show, and the popup is anchored below viewDriver.
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAsDropDown(viewDriver);

        // The arrow turns up only if the popup actually showed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            ivFilterArrowUp.startAnimation(upAnimation);
            ivFilterArrowDown.setVisibility(View.GONE);
            ivFilterArrowUp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared close step for the filter rows. It assumes mPopupWindow has already been built.
     */
    private void toUpdateViewFilter() {
        mPopupWindow.dismiss();
        ivFilterArrowDown.startAnimation(downAnimation);
        ivFilterArrowDown.setVisibility(View.VISIBLE);
        ivFilterArrowUp.setVisibility(View.GONE);
        tvFilter.setTextColor(getResources().getColor(R.color.main_body_font_color));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with closeScanner in onPause, so each resume starts the scanner afresh.
        openScanner();
    }

    private void openScanner() {
        // A new CameraManager is made on each resume, because closeScanner closed the previous
        // one's driver.
        cameraManager = new CameraManager(getActivity());
        ViewfinderView viewFinderView = (ViewfinderView) findViewById(R.id.viewFinderView);
        viewFinderView.setCameraManager(cameraManager);
        // getViewfinderView and drawViewfinder return this field to the scanner library.
        viewfinderView = viewFinderView;
        handler = null;
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists.
            // Therefore surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }

        beepManager.updatePrefs();
        // A null characterSet means the next capture handler is built with no character-set hint.
        characterSet = null;
    }

    @Override
    public void onPause() {
        // The scanner is closed before the base class pauses.
        closeScanner();
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_verified_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

    private ViewfinderView viewfinderView;

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    private Toast mToast;

    @Override
    public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        this.restartPreviewAfterDelay(1800);
        ParsedResult parsedResult = ResultParser.parseResult(rawResult);
        toUpdateScannerView(parsedResult.toString());
    }

    /**
     * Posts restart_preview to the capture handler after delayMS. With no handler, it only makes
     * the viewfinder visible.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    private void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Opens the camera on the given surface and starts the capture handler. It returns early when
     * the camera is already open, so a second surfaceCreated or resume does nothing. An
     * IOException or RuntimeException from opening or from handler creation shows a dialog that
     * finishes the activity.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // An existing handler is reused, but openScanner nulls it, so each resume normally
            // creates a new one.
            if (handler == null) {
                handler = new CaptureActivityHandler(getActivity(), this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            decodeOrStoreSavedBitmap();
        } catch (IOException ioe) {
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * The title comes from another module's app_name string. Both the OK button and cancelling run
     * FinishListener with the activity.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(com.elnora.log.R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(getActivity()));
        builder.setOnCancelListener(new FinishListener(getActivity()));
        builder.show();
    }

    /**
     * Replays a held result to the new handler as a decode_succeeded message. The held result is
     * cleared whether or not a handler exists.
     */
    private void decodeOrStoreSavedBitmap() {
        if (handler == null) {
            savedResultToShow = null;
        } else {
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }


    /**
     * Returns a new listener on each call, and the adapter attaches one to each row's badge on
     * every bind. The listener reads the row index from the ViewHolder tag, builds the status
     * popup on first use, and shows it to the left of the tapped view.
     */
    private View.OnClickListener clickToShowFilterPopupWindowListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder tag = (ViewHolder) v.getTag();
                adapterPosition = tag.position;

                if (mVerifiedPopupWindow == null) {
                    LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View contentView = mLayoutInflater.inflate(R.layout.order_commodity_verified_layout, null);
                    mVerifiedPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // Measuring with 0, 0 (unspecified size) gives the content a measured width
                    // before the first show. The left offset below depends on that width.
                    contentView.measure(0, 0);
                    rlNoneVerified = (RelativeLayout) contentView.findViewById(R.id.rlNoneVerified);
                    rlVerifiedError = (RelativeLayout) contentView.findViewById(R.id.rlVerifiedError);
                    rlVerifiedSuccess = (RelativeLayout) contentView.findViewById(R.id.rlVerifiedSuccess);
                    // Each status button sets one flag true and the other two false, then
                    // refreshes the totals and the rows. The buttons act on the adapter's item at
                    // adapterPosition, so they follow whatever filtered list the adapter currently
                    // holds.
                    rlNoneVerified.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 未核验
                            mVerifiedPopupWindow.dismiss();
                            LogisticsBillDetailsVo item = mOrderVerifiedAdapter.getItem(adapterPosition);
                            item.setNoneVerified(true);
                            item.setVerifiedSuccess(false);
                            item.setVerifiedError(false);
                            toUpdateViewBottom(orderOutStorage);
                            mOrderVerifiedAdapter.notifyDataSetChanged();
                        }
                    });
                    rlVerifiedError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // 数量错误
                            mVerifiedPopupWindow.dismiss();
                            LogisticsBillDetailsVo item = mOrderVerifiedAdapter.getItem(adapterPosition);
                            item.setVerifiedError(true);
                            item.setNoneVerified(false);
                            item.setVerifiedSuccess(false);
                            toUpdateViewBottom(orderOutStorage);
                            mOrderVerifiedAdapter.notifyDataSetChanged();
                        }
                    });
                    rlVerifiedSuccess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 核验正确
                            mVerifiedPopupWindow.dismiss();
                            LogisticsBillDetailsVo item = mOrderVerifiedAdapter.getItem(adapterPosition);
                            item.setVerifiedSuccess(true);
                            item.setNoneVerified(false);
                            item.setVerifiedError(false);
                            toUpdateViewBottom(orderOutStorage);
                            mOrderVerifiedAdapter.notifyDataSetChanged();
                        }
                    });
                }

                mVerifiedPopupWindow.setAnimationStyle(R.style.anim_popu_expand);
                mVerifiedPopupWindow.setFocusable(true);
                mVerifiedPopupWindow.setOutsideTouchable(true);
                mVerifiedPopupWindow.setBackgroundDrawable(new BitmapDrawable());

                // Worked example: a badge at screen x 900 with a popup 300 wide places the popup
                // at x 600, level with the badge's top.
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                // Show the popup to the left of the clicked view
                int measureWidth = mVerifiedPopupWindow.getContentView().getMeasuredWidth();
                mVerifiedPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - measureWidth, location[1]);
            }
        };
    }

    /**
     * Caches a row's child views in the view tag. position is rewritten on each bind so the badge
     * listener knows the current row.
     */
    public static class ViewHolder {
        ImageView ivCommodityImage;
        TextView tvCommodityName;
        TextView tvCommoditySpec;
        TextView tvVerifiedDesc;
        TextView tvCommodityCount;
        LinearLayout llFilter;
        public int position;
    }

    /**
     * Shows one row per item, with image, name, spec, shipped count and a coloured status badge.
     */
    private class OrderVerifiedAdapter extends BaseObjAdapter<LogisticsBillDetailsVo> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows keep their holder in the view tag, so only new rows inflate and look
            // up their children.
            if (convertView == null) {
                convertView = OrderVerifiedFragment.this.inflate(R.layout.order_verified_item_layout);
                ViewHolder holder = new ViewHolder();
                holder.ivCommodityImage = (ImageView) convertView.findViewById(R.id.ivCommodityImage);
                holder.tvCommodityName = (TextView) convertView.findViewById(R.id.tvCommodityName);
                holder.tvCommoditySpec = (TextView) convertView.findViewById(R.id.tvCommoditySpec);
                holder.tvCommodityCount = (TextView) convertView.findViewById(R.id.tvCommodityCount);
                holder.tvVerifiedDesc = (TextView) convertView.findViewById(R.id.tvVerifiedDesc);
                holder.llFilter = (LinearLayout) convertView.findViewById(R.id.llFilter);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // The holder is put on llFilter's tag so the click listener can read its position.
            holder.llFilter.setOnClickListener(clickToShowFilterPopupWindowListener());
            holder.llFilter.setTag(holder);

            LogisticsBillDetailsVo item = getItem(position);
            holder.tvCommodityName.setText(item.getProductName());
            holder.tvCommoditySpec.setText(item.getDescription());
            holder.tvCommodityCount.setText("发货数量 :" + item.getCount());

            // AppHelper resolves the URL from the item's 200-size image field before the image
            // loads.
            String imageUrl = AppHelper.getImageUrl(getActivity(), item.getImgUrl_200());
            ImageUtils.displayImage(imageUrl, holder.ivCommodityImage);

            // The badge first gets the gray unverified look, then each true flag overrides it in
            // turn. If several flags were true, noneVerified would win because it is checked last.
            // Resetting first matters for recycled rows, which still carry the previous item's
            // look.
            holder.llFilter.setBackgroundColor(getResources().getColor(com.elnora.umeng.R.color.ir_text_gray2));
            holder.tvVerifiedDesc.setText("未核验");
            holder.position = position;
            if (item.isVerifiedSuccess()) {
                holder.llFilter.setBackgroundColor(getResources().getColor(R.color.ir_green_5));
                holder.tvVerifiedDesc.setText("核验正确");
            }
            if (item.isVerifiedError()) {
                holder.llFilter.setBackgroundColor(getResources().getColor(R.color.ir_red_6));
                holder.tvVerifiedDesc.setText("数量错误");
            }
            if (item.isNoneVerified()) {
                holder.llFilter.setBackgroundColor(getResources().getColor(com.elnora.umeng.R.color.ir_text_gray2));
                holder.tvVerifiedDesc.setText("未核验");
            }
            return convertView;
        }
    }
}
