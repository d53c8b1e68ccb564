/*
 * Runs an outbound-stock screen where products are picked by camera barcode scan or typed barcode,
 * then matched against the pending outbound list held in the order manager's cache. A matched
 * product gets its out count set to its full pending count and moves to the top of the list. The
 * inner adapter shows each item with a quantity control and a count-entry dialog, and the bottom
 * bar totals items with a positive out count. Each onResume builds a new camera manager, reloads
 * the list from the cache and recounts. The camera opens at once if the preview surface exists, or
 * later in surfaceCreated; onPause tears down the handler, timer, beeper and driver. The next
 * button writes the list back to the cache and continues only if some item has an out count.
 */
package com.elnora.ydh.corp.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.BeepManager;
import cn.hugo.android.scanner.CaptureBarCode;
import cn.hugo.android.scanner.FinishListener;
import cn.hugo.android.scanner.InactivityTimer;
import cn.hugo.android.scanner.ViewfinderView;
import cn.hugo.android.scanner.camera.CameraManager;
import cn.hugo.android.scanner.decode.CaptureActivityHandler;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.OrderOutBundCountDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.util.ToastUtils;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.OrderOutBundCacheVo;
import com.elnora.ydh.corp.screentools.ScreenTools;
import com.elnora.ydh.corp.utils.Back2Top;
import com.elnora.ydh.corp.widget.QuantityView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the CaptureBarCode host for the decode handler, which gets the camera manager, handler
 * and viewfinder from it and delivers decoded codes to handleDecode; as SurfaceHolder.Callback it
 * learns when the preview surface can be used.
 */
public class ScannerOrderOutFragment extends BaseFragment implements CaptureBarCode,SurfaceHolder.Callback {
   private CameraManager cameraManager;
   private CaptureActivityHandler handler;
   private InactivityTimer inactivityTimer;
   private BeepManager beepManager;
   private EditText etScannerNumber;
   private Button btnScannerNumber;
   /**
    * True from surfaceCreated until surfaceDestroyed; initViewFinder uses it to open the camera at
    * once or wait, and onPause uses it to decide whether the callback must be removed.
    */
   private boolean hasSurface;
   private Collection<BarcodeFormat> decodeFormats;
   private Map<DecodeHintType, ?> decodeHints;
   private String characterSet;
   private com.google.zxing.Result lastResult;
   /**
    * Holds a decode result that arrived while no handler existed, so decodeOrStoreSavedBitmap can
    * forward it once one does.
    */
   private com.google.zxing.Result savedResultToShow;
   private ImageView ivSwitchCamera;
   private ImageView ivSwitchWrite;
   private View rlScanner;
   private View rlNumber;
   private TextView tvOutBundCommodity;
   private TextView tvOutBundCommodityCount;
   private ViewfinderView viewfinderView;
   private ListView listOrderOut;
   private ImageButton ibBack2Top;
   private AllLogisticsBillAdapter adapter;
   private PopupWindow mPopupWindow;
   /**
    * Last sort picked in the popup: 0 is type then code, 1 is name, 2 is code; it decides which
    * popup entry is highlighted and starts at 0.
    */
   private int index = 0;
   /**
    * Rebuilt on every barcode check, mapping product barcode to item; if two items share a
    * barcode, the later one in list order wins because put overwrites.
    */
   private LinkedHashMap<String,LogisticsBillChildItemVoForOut> hashMap;
   private TextView tvSortOrderOut;
   private ImageView ivSortOrderOut;
   private Button btnOrderOut1;
   private View llSortOrderOut;
   private TextView tvCommodityOutCount;

   private Back2Top back2Top;

   @Override
   public int getLayoutId() {
      return R.layout.scanner_order_out_fragment;
   }

   @Override
   public void initViews() {
      // initSortOrderOut runs before initViewList, which is possible because its title count reads
      // the cache through getList, and its click handlers reach the adapter only when clicked.
      super.initViews();
      initScannerView();
      initSwitchView();
      initSortOrderOut();
      initViewList();
      initViewBottomActionBar();
   }

   private void initScannerView(){
      etScannerNumber = (EditText)findViewById(R.id.etScannerNumber);
      btnScannerNumber = (Button)findViewById(R.id.btnScannerNumber);
      beepManager = new BeepManager(getActivity());
      // Starts false, so the first initViewFinder waits for the surface callback instead of
      // opening the camera.
      hasSurface = false;
      inactivityTimer = new InactivityTimer(getActivity());
      btnScannerNumber.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onClickForBarCode();
         }
      });
   }
   /**
    * Reads the trimmed entry field, checks it like a scanned code, or shows a prompt to enter a
    * barcode when it is blank; the field is cleared in both cases.
    */
   private void  onClickForBarCode(){
      String scannerNumber = ViewUtils.getTextTrim(etScannerNumber);
      if (StringUtils.hasText(scannerNumber)) {
         checkCommodityForBarCode(scannerNumber);
      }else{
         toShowToast("请输入商品条形码");
      }
      etScannerNumber.setText("");
   }
   private void initViewBottomActionBar(){
      tvOutBundCommodity = (TextView)findViewById(R.id.tvOutBundCommodity);
      tvOutBundCommodityCount = (TextView)findViewById(R.id.tvOutBundCommodityCount);
   }
   @Override
   public void onResume() {
      // Camera setup, list reload and recount happen on every resume, so counts saved to the cache
      // by onClickNext or by the next screen show up on return.
      super.onResume();
      initViewFinder();
      initListData();
      toUpdateCountView();
   }

   @Override
   public void onPause() {
      // The handler is shut down and cleared first; with it null, decodeOrStoreSavedBitmap only
      // stores results and restartPreviewAfterDelay sends nothing until initCamera builds a new
      // one.
      if (handler != null) {
         handler.quitSynchronously();
         handler = null;
      }
      inactivityTimer.onPause();
      beepManager.close();
      cameraManager.closeDriver();
      // Without a surface, the callback added in initViewFinder is still waiting and is removed
      // here; with a surface, the callback stays and hasSurface keeps its value for the next
      // resume.
      if (!hasSurface) {
         SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
         SurfaceHolder surfaceHolder = surfaceView.getHolder();
         surfaceHolder.removeCallback(this);
      }
      super.onPause();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Drops the Back2Top helper's handler reference and cancels its timer so nothing from it
      // runs after the fragment is gone.
      back2Top.handler=null;
      back2Top.mTimer.cancel();
   }

   private void initViewFinder(){
      // A fresh CameraManager is created on every resume, and the viewfinder is pointed at it so
      // it draws against the current camera.
      cameraManager = new CameraManager(getActivity());
      viewfinderView = (ViewfinderView) findViewById(R.id.viewFinderView);
      viewfinderView.setCameraManager(cameraManager);
      handler = null;
      lastResult = null;
      SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
      SurfaceHolder surfaceHolder = surfaceView.getHolder();
      // Opens the camera now if the surface survived the pause; otherwise registration makes
      // surfaceCreated call initCamera later.
      if (hasSurface) {
         initCamera(surfaceHolder);
      } else {
         // Needed only on old platform versions; newer ones set the surface type themselves and
         // ignore this call.
         surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
         surfaceHolder.addCallback(this);
      }
      beepManager.updatePrefs();
      // decodeFormats, decodeHints and characterSet are never given non-null values here, so the
      // handler is always built with nulls for them.
      decodeFormats = null;
      characterSet = null;
   }

   private void initCamera(SurfaceHolder surfaceHolder) {
      // Returns early when the driver is already open, so a late surface callback after
      // initViewFinder cannot open the camera twice.
      if (surfaceHolder == null) {
         throw new IllegalStateException("No SurfaceHolder provided");
      }
      if (cameraManager.isOpen()) {
         debug("initCamera() while already open -- late SurfaceView callback?");
         return;
      }
      try {
         cameraManager.openDriver(surfaceHolder);
         // The handler is created only once per camera session; onPause sets it back to null so
         // the next resume builds a new one.
         if (handler == null) {
            handler = new CaptureActivityHandler(getActivity(), this, decodeFormats, decodeHints, characterSet, cameraManager);
         }
         decodeOrStoreSavedBitmap(null, null);
      } catch (IOException | RuntimeException e) {
         displayFrameworkBugMessageAndExit();
      }
   }
   /**
    * Without a handler, the given result is stored, and a null overwrites any stored one. With a
    * handler, a non-null result replaces the stored one, the stored result is sent as a
    * decode_succeeded message, and the slot is cleared; the bitmap argument is not read.
    */
   private void decodeOrStoreSavedBitmap(Bitmap bitmap, com.google.zxing.Result result) {
      if (handler == null) {
         savedResultToShow = result;
      } else {
         if (result != null) {
            savedResultToShow = result;
         }
         if (savedResultToShow != null) {
            Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
            handler.sendMessage(message);
         }
         savedResultToShow = null;
      }
   }

   private void displayFrameworkBugMessageAndExit() {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(getString(com.elnora.log.R.string.app_name));
      builder.setMessage(getString(R.string.msg_camera_framework_bug));
      builder.setPositiveButton(R.string.button_ok, new FinishListener(getActivity()));
      builder.setOnCancelListener(new FinishListener(getActivity()));
      builder.show();
   }

   private void initViewList(){
      // The adapter is created here but gets its data in initListData on each resume; Back2Top
      // wires the list to the back-to-top button.
      listOrderOut = (ListView)findViewById(R.id.listOrderOut);
      ibBack2Top = (ImageButton)findViewById(R.id.ibBack2Top);
      adapter = new AllLogisticsBillAdapter();
      back2Top = new Back2Top(listOrderOut,ibBack2Top);
      back2Top.back2Top();
   }
   public void initListData(){
      // Replaces the adapter data with the cache list and reattaches the adapter, so each resume
      // shows the cached state.
      adapter.setListData(getList());
      listOrderOut.setAdapter(adapter);
   }
   public void toUpdateCountView(){
      // Counts items with a positive out count and sums those counts. For example, out counts 3, 0
      // and 2 give 2 products and a total of 5; as doubles they print as "2.0" and "5.0".
      double countCommodity = 0;
      double countOutBundCountForCommodity = 0;
      try {
         List<LogisticsBillChildItemVoForOut> list = adapter.getListData();
         if (!CollectionUtils.isEmpty(list)) {
            for (LogisticsBillChildItemVoForOut item : list) {
               double outCount = item.getOutCount();
               if (outCount > 0) {
                  countCommodity++;
                  countOutBundCountForCommodity = countOutBundCountForCommodity + outCount;
               }
            }
         }
         tvOutBundCommodity.setText("商品：" + countCommodity);
         tvOutBundCommodityCount.setText("数量：" + countOutBundCountForCommodity);
      }catch (Exception e){
         e.printStackTrace();
      }
   }
   public ArrayList<LogisticsBillChildItemVoForOut> getList(){
      // Returns the cache's waiting list when the cache exists and the list is non-empty;
      // otherwise a new empty list, so callers never get null.
      OrderOutBundCacheVo cacheVo = getOrderManager().getOrderOutBundCacheVo();
      ArrayList<LogisticsBillChildItemVoForOut> result = null;
      if(cacheVo != null){
         result = cacheVo.getWaitForOutBill();
      }
      if(CollectionUtils.isEmpty(result)){
         result = new ArrayList<LogisticsBillChildItemVoForOut>();
      }

      return result;
   }

   private void initSwitchView(){
      ivSwitchCamera = (ImageView)findViewById(R.id.ivSwitchCamera);
      ivSwitchWrite = (ImageView)findViewById(R.id.ivSwitchWrite);
      rlScanner = findViewById(R.id.rlScanner);
      rlNumber = findViewById(R.id.rlNumber);
      // The two icons swap the manual-entry panel and the scanner panel, and only the icon for
      // switching to the other panel stays visible.
      ivSwitchCamera.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            rlNumber.setVisibility(View.VISIBLE);
            rlScanner.setVisibility(View.GONE);
            ivSwitchWrite.setVisibility(View.VISIBLE);
            ivSwitchCamera.setVisibility(View.GONE);
         }
      });
      ivSwitchWrite.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            rlNumber.setVisibility(View.GONE);
            rlScanner.setVisibility(View.VISIBLE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
            ivSwitchWrite.setVisibility(View.GONE);
         }
      });
   }
   private  void initSortOrderOut(){
      llSortOrderOut = findViewById(R.id.llSortOrderOut);
      tvSortOrderOut = (TextView)findViewById(R.id.tvSortOrderOut);
      ivSortOrderOut = (ImageView)findViewById(R.id.ivSortOrderOut);

      // Clicking the header closes an open popup; otherwise it shows the popup and highlights the
      // header, which the popup's dismiss listener restores through endAnimation.
      llSortOrderOut.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
               mPopupWindow.dismiss();
            } else {
               toShowPopupWindow(v);
               startAnimation();
            }
         }
      });

      tvCommodityOutCount = (TextView) findViewById(R.id.tvCommodityOutCount);
      // The pending count in the title is read from the cache once, when the views are created.
      tvCommodityOutCount.setText("待出库商品清单（" + getList().size() + "）");

      btnOrderOut1 = (Button) findViewById(R.id.btnOrderOut1);
      btnOrderOut1.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onClickNext();
         }
      });

   }
   private void onClickNext(){
      // Stores the adapter's current list with the existing cache's order number in a new cache
      // object before checking anything, so entered counts are kept even when the check fails.
      ArrayList<LogisticsBillChildItemVoForOut> list = adapter.getListData();
      OrderOutBundCacheVo orderOutBundCacheVo = new OrderOutBundCacheVo();
      orderOutBundCacheVo.setWaitForOutBill(list);
      orderOutBundCacheVo.setOrderNum(getOrderManager().getOrderOutBundCacheVo().getOrderNum());
      getOrderManager().setOrderOutBundCacheVo(orderOutBundCacheVo);
      boolean hasCommodity = hasOurStorageCommodity(list);
      if (hasCommodity) {
         Jumper.startScannerOrderOutListActivity(getActivity());
      } else {
         toShowToast("请选择要出库的商品");
      }
   }
   public boolean hasOurStorageCommodity(ArrayList<LogisticsBillChildItemVoForOut> list) {
      // Returns true at the first item with an out count above 0, and false for a null or empty
      // list or when every count is 0 or less.
      boolean result = false;
      if (!CollectionUtils.isEmpty(list)) {
         for (LogisticsBillChildItemVoForOut vo : list) {
            if (vo.getOutCount() > 0) {
               result = true;
               break;
            }
         }
      }
      return result;
   }
   public void endAnimation() {
      // Restores the sort header's normal colour and down arrow; startAnimation sets the theme
      // colour and up arrow while the popup is open.
      tvSortOrderOut.setTextColor(getResources().getColor(R.color.content_title_font_color));
      ivSortOrderOut.setImageResource(R.drawable.ic_order_outbund_down);
   }
   public void startAnimation() {
      tvSortOrderOut.setTextColor(getResources().getColor(R.color.theme_color));
      ivSortOrderOut.setImageResource(R.drawable.ic_order_outbund_up);
   }
   @Override
   public CameraManager getCameraManager() {
      return cameraManager;
   }

   @Override
   public Handler getHandler() {
      return handler;
   }

   @Override
   public ViewfinderView getViewfinderView() {
      return viewfinderView;
   }

   @Override
   public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode, float scaleFactor) {
      // Marks activity for the inactivity timer, beeps, and schedules the preview to restart after
      // 1.5 seconds so the next code can be scanned whatever the check finds.
      inactivityTimer.onActivity();
      lastResult = rawResult;
      beepManager.playBeepSoundAndVibrate();
      restartPreviewAfterDelay(1500L);
      ParsedResult parsedResult = ResultParser.parseResult(rawResult);//解析二维码需要
      checkCommodityForBarCode(parsedResult.toString());
   }
   //check扫码的是不是要出单里面的商品
   public void checkCommodityForBarCode(String barCode){
      try{
         // Blank codes are ignored; any exception during matching is printed and swallowed, so the
         // list is left as far as it got.
         if(StringUtils.hasText(barCode)){
            hashMap = new LinkedHashMap<>();
            List<LogisticsBillChildItemVoForOut> list = adapter.getListData();
            if(!CollectionUtils.isEmpty(list)) {
               for (LogisticsBillChildItemVoForOut item : list) {
                  hashMap.put(item.getProductBarCode(), item);
               }
            }
            if(hashMap.containsKey(barCode)){
                LogisticsBillChildItemVoForOut item = hashMap.get(barCode);
                // A scan sets the out count to the full pending count instead of adding one, so
                // scanning the same product twice gives the same result.
                double count = item.getCountForOut();
                // Already at the top, the item only gets its count set. Otherwise it moves to
                // position 0, and the previous top item goes to the end if its out count equals
                // its pending count.
                if (adapter.getListData().indexOf(item) == 0) {
                   adapter.getItem(0).setOutCount(count);
                } else {
                   LogisticsBillChildItemVoForOut item2 = adapter.getItem(0);
                   adapter.deleteItem(item);
                   item.setOutCount(count);
                   adapter.addItem(0, item);
                   // Worked case: list [A, B, C] with A fully confirmed, scan C. Removing C gives
                   // [A, B]; inserting at 0 gives [C, A, B] and a length of 3. A is full, so
                   // adding it at 3 gives [C, A, B, A], and removing index 1 leaves [C, B, A]. If
                   // A is not full, the list stays [C, A, B].
                   int length = adapter.getCount();
                 double count1 = item2.getOutCount() ;
                 double count2=item2.getCountForOut();
                   if (count1 ==count2) {
                      adapter.addItem(length, item2);
                      adapter.getListData().remove(1);
                   }
                }
                adapter.notifyDataSetChanged();
                toUpdateCountView();
             }else{
                // An unknown barcode only shows a custom toast with the code, and the list is not
                // changed.
                ToastUtils.toShowCustomToast(getActivity(),barCode);
             }
         }
       }catch (Exception e){
         e.printStackTrace();
      }
   }
   @Override
   public void drawViewfinder() {
      viewfinderView.drawViewfinder();
   }
   public void restartPreviewAfterDelay(long delayMS) {
      // The restart message goes only to a live handler, but the viewfinder is made visible and
      // the last result cleared in every case.
      if (handler != null) {
         handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
      }
      resetStatusView();
   }
   private void resetStatusView() {
      viewfinderView.setVisibility(View.VISIBLE);
      lastResult = null;
   }
   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      // The flag ensures initCamera runs once per surface even if the callback fires again.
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
      // Clearing the flag makes the next initViewFinder wait for a new surface instead of opening
      // the camera on a destroyed one.
      hasSurface = false;
   }
   private void toShowPopupWindow(View anchor) {
      // The popup and its view holder are built once and kept; the holder rides in the content
      // view's tag so later calls can reach the rows without looking them up again.
      if (mPopupWindow == null){
         final PopupViewHolder holder = new PopupViewHolder();
         View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.order_outbund, null);
         // Measures the content with unspecified size constraints before it is placed in the
         // popup.
         contentView.measure(0, 0);
         mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
         holder.tvCommoditySort = (TextView) contentView.findViewById(R.id.tv_commodity_sort);
         holder.tvCommodityName = (TextView) contentView.findViewById(R.id.tv_commodity_name);
         holder.tvCommodityCode = (TextView) contentView.findViewById(R.id.tv_commodity_code);
         holder.commoditySort = (RelativeLayout) contentView.findViewById(R.id.commodity_sort);
         holder.commodityName = (RelativeLayout) contentView.findViewById(R.id.commodity_name);
         holder.commodityCode = (RelativeLayout) contentView.findViewById(R.id.commodity_code);
         mPopupWindow.getContentView().setTag(holder);
      }
      final PopupViewHolder holder = (PopupViewHolder) mPopupWindow.getContentView().getTag();
      // Highlights the row of the current sort in the theme colour and shows the other two in the
      // body font colour.
      if(index==0){
         holder.tvCommoditySort.setTextColor(getResources().getColor(R.color.theme_color));
         holder.tvCommodityName.setTextColor(getResources().getColor(R.color.main_body_font_color));
         holder.tvCommodityCode.setTextColor(getResources().getColor(R.color.main_body_font_color));
      }else if(index==1){
         holder.tvCommoditySort.setTextColor(getResources().getColor(R.color.main_body_font_color));
         holder.tvCommodityName.setTextColor(getResources().getColor(R.color.theme_color));
         holder.tvCommodityCode.setTextColor(getResources().getColor(R.color.main_body_font_color));
      }else if(index == 2){
         holder.tvCommoditySort.setTextColor(getResources().getColor(R.color.main_body_font_color));
         holder.tvCommodityName.setTextColor(getResources().getColor(R.color.main_body_font_color));
         holder.tvCommodityCode.setTextColor(getResources().getColor(R.color.theme_color));
      }
      //点击商品类型
      holder.commoditySort.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            index = 0;

            List<LogisticsBillChildItemVoForOut> list = adapter.getListData();
            Collections.sort(list, new Comparator<LogisticsBillChildItemVoForOut>() {
               @Override
               public int compare(LogisticsBillChildItemVoForOut lhs, LogisticsBillChildItemVoForOut rhs) {
                  // Items with the same type id, whether the same object or equal, are ordered by
                  // product code; otherwise by type id. Sorting works in place on the adapter's
                  // own list.
                  if(lhs.getProductTypeId() == rhs.getProductTypeId()
                        || lhs.getProductTypeId().equals(rhs.getProductTypeId())){
                     return lhs.getProductCode().compareTo(rhs.getProductCode());
                  }else {
                     return lhs.getProductTypeId().compareTo(rhs.getProductTypeId());
                  }
               }
            });
            // The sorted list is handed back and the view refreshed; index is already updated, so
            // the next popup highlights this sort.
            adapter.setListData(list);
            adapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
         }
      });
      //点击商品名称
      holder.commodityName.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            index = 1;
            List<LogisticsBillChildItemVoForOut> list = adapter.getListData();
            Collections.sort(list, new Comparator<LogisticsBillChildItemVoForOut>() {
               @Override
               public int compare(LogisticsBillChildItemVoForOut lhs, LogisticsBillChildItemVoForOut rhs) {
                  return lhs.getProductName().compareTo(rhs.getProductName());
               }
            });
            adapter.setListData(list);
            adapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
         }
      });
      //点击商品号码
      holder.commodityCode.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            index = 2;
            List<LogisticsBillChildItemVoForOut> list = adapter.getListData();
            Collections.sort(list, new Comparator<LogisticsBillChildItemVoForOut>() {
               @Override
               public int compare(LogisticsBillChildItemVoForOut lhs, LogisticsBillChildItemVoForOut rhs) {
                  return lhs.getProductCode().compareTo(rhs.getProductCode());
               }
            });
            adapter.setListData(list);
            adapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
         }
      });
      // Listeners are set again on every show; each one works on the same fields, so replacing
      // them changes nothing.
      mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
            endAnimation();
         }
      });
      mPopupWindow.setFocusable(true);
      // A background drawable, even an empty bitmap one, together with outside-touchable, lets a
      // touch outside the popup dismiss it on older platform versions.
      mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
      mPopupWindow.setOutsideTouchable(true);
      mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
      // Drops the popup below the header, shifted down by 9 dp converted to pixels for the device.
      mPopupWindow.showAsDropDown(anchor, 0,ScreenTools.dipToPixels(getActivity(),9));
   }
   /**
    * Caches the popup's labels and row containers so toShowPopupWindow can recolour and rewire
    * them on each show.
    */
   static class PopupViewHolder {
      TextView tvCommoditySort = null;
      TextView tvCommodityName = null;
      TextView tvCommodityCode = null;
      RelativeLayout commoditySort = null;
      RelativeLayout commodityName = null;
      RelativeLayout commodityCode = null;
   }
   /**
    * Binds each pending item to a row with name, spec, pending count, image, status and a quantity
    * control; both quantity paths write the item's out count and then refresh the list and the
    * bottom totals.
    */
   class AllLogisticsBillAdapter extends BaseObjAdapter<LogisticsBillChildItemVoForOut>{
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder = null;
         // Recycled rows reuse the ViewHolder stored in their tag; only new rows are inflated and
         // looked up.
         if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.scanner_order_out_item_layout,null);
            holder.ivCommodityImage = (ImageView)convertView.findViewById(R.id.ivCommodityImage);
            holder.tvOutState = (TextView)convertView.findViewById(R.id.tvOutState);
            holder.tvCommodityName = (TextView)convertView.findViewById(R.id.tvCommodityName);
            holder.tvCommoditySpec = (TextView)convertView.findViewById(R.id.tvCommoditySpec);
            holder.tvCommodityCount = (TextView)convertView.findViewById(R.id.tvCommodityCount);
            holder.quantityView = (QuantityView)convertView.findViewById(R.id.quantityView);
            holder.tvNotOutBund = (TextView)convertView.findViewById(R.id.tvNotOutBund);

            convertView.setTag(holder);
         }else{
            holder = (ViewHolder) convertView.getTag();
         }

         final LogisticsBillChildItemVoForOut item = getItem(position);
         ViewUtils.setText(holder.tvCommodityName,item.getProductName());
         ViewUtils.setText(holder.tvCommoditySpec,item.getDescription());
         ViewUtils.setText(holder.tvCommodityCount,"待出库： " + item.getCountForOut());
         // The control works in whole numbers, so both counts are cut to int; a pending count of
         // 2.5 allows at most 2.
         holder.quantityView.setMaxQuantity((int)item.getCountForOut());
         holder.quantityView.setQuantity((int)item.getOutCount());

         if (StringUtils.hasText(item.getProductImageUrl())){
            String orderUrl = AppHelper.getImageUrl(getActivity(), item.getProductImageUrl());
            debug("url:"+ orderUrl);
            ImageUtils.displayImage(orderUrl,holder.ivCommodityImage);
         } else {
            // Clears the image when there is no URL, so a recycled row does not keep another
            // product's picture.
            holder.ivCommodityImage.setImageDrawable(null);
         }

         final double outCount = item.getOutCount();
         final double countOutBund = item.getCountForOut();
         // Equal counts mark the row confirmed and hide the remainder label; otherwise it shows
         // what is left, e.g. pending 5 with 3 out shows "未出库2".
         if (outCount == countOutBund) {
            holder.tvOutState.setText("已确认");
            holder.tvOutState.setBackgroundColor(getResources().getColor(R.color.ic_color_order_out_sure));
            holder.tvNotOutBund.setVisibility(View.GONE);
         } else {
            holder.tvOutState.setText("待审核");
            holder.tvOutState.setBackgroundColor(getResources().getColor(R.color.ic_color_order_out_no_sure));
            holder.tvNotOutBund.setVisibility(View.VISIBLE);
            holder.tvNotOutBund.setText("未出库" + (int) (countOutBund - outCount));
         }

         holder.quantityView.setQuantityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog is prefilled with the out count as it was when the row was bound, cut
               // to an integer.
               OrderOutBundCountDialogFragment.show(getFragmentManager(),"输入数量", String.valueOf((int) outCount), new OrderOutBundCountDialogFragment.OnContentConfirmListener() {
                  @Override
                  public void onContentConfirm(OrderOutBundCountDialogFragment dialogFragment,String content) {
                     // Text that is not a number, such as an empty field, is ignored and the
                     // dialog stays open.
                     double countEditText;
                     try {
                        countEditText = Double.parseDouble(content);
                     } catch (NumberFormatException e) {
                        return;
                     }
                     // A value above the pending count keeps the dialog open and passes it the
                     // limit to show; any other number becomes the new out count, the list and
                     // totals refresh, and the dialog closes.
                     if(countEditText > countOutBund){
                        dialogFragment.setVisible(countOutBund) ;
                     }else{
                        dialogFragment.setGone();
                        item.setOutCount(countEditText);
                        adapter.notifyDataSetChanged();
                        toUpdateCountView();
                        dialogFragment.dismiss();
                     }
                  }
               });
            }
         });

         holder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
               debug("onQuantityChanged: newQuantity="+newQuantity + "programmatically="+programmatically);
               // Changes flagged as programmatic leave the item alone; only changes made by the
               // user write the new quantity, refresh the list and recount the totals.
               if(!programmatically) {
                  item.setOutCount(newQuantity);
                  adapter.notifyDataSetChanged();
                  toUpdateCountView();
               }
            }

            @Override
            public void onLimitMinReached() {
               // The limit callbacks only show a toast, telling the user the count can't go below
               // 0 or above the pending quantity.
               toShowToast("出库数量不能小于0");
            }

            @Override
            public void onLimitMaxReached() {
               toShowToast("不能超过待出库量");
            }
         });
         return convertView;
      }
   }
   /**
    * Holds one row's views so getView can rebind a recycled row without looking them up again.
    */
   static class ViewHolder{
      private ImageView ivCommodityImage;
      private TextView tvOutState;
      private TextView tvCommodityName;
      private TextView tvCommoditySpec;
      private TextView tvCommodityCount;
      private QuantityView quantityView;
      private TextView tvNotOutBund;
   }
}
