/*
 * Bottom dialog that offers two ways to add a picture: from the gallery or from the camera. show
 * sets the caller fragment, image value object and request code directly on the instance. The
 * gallery path hands all three to Jumper, so the caller receives that result. The camera path
 * reserves a file and starts capture from this dialog with TAKE_A_PICTURE. On success it wraps the
 * file in a ProductPicItemVo, validates it, rejects a duplicate and adds it. It then posts
 * FeedbackPicWithCameraUpdateEvent on the default EventBus and dismisses. Any failure along that
 * chain shows an error and leaves the dialog open.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.FeedbackPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

public class FeedbackOpenPicAndCameraDialogFragment extends BaseDialogFragmentBottom {
    /**
     * requestCode, fragment and yDHImageVo are used only by the gallery path. photographFile is
     * set just before capture and read back when the camera returns.
     */
    private int                 requestCode;
    private File                photographFile;
    private YDHImageVo yDHImageVo;
    private Fragment            fragment;




    /**
     * The values are assigned to fields rather than put in fragment arguments, so they are held
     * only by this instance.
     */
    public static FeedbackOpenPicAndCameraDialogFragment show(Fragment fragment, FragmentManager fragmentManager,
                                                              YDHImageVo yDHImageVo, int requestCode) {
        FeedbackOpenPicAndCameraDialogFragment dialogFragment = new FeedbackOpenPicAndCameraDialogFragment();
        dialogFragment.requestCode = requestCode;
        dialogFragment.fragment = fragment;
        dialogFragment.yDHImageVo = yDHImageVo;
        dialogFragment.show(fragmentManager, FeedbackOpenPicAndCameraDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override public void onResume() {
        super.onResume();
        setDialogHeight();
    }

    protected void setDialogHeight() {
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Keeps the current width and sets the height to 14% of the display; a 1920 px display
            // gives (int) 268.8 = 268 px. This runs from onResume so that the dialog window
            // exists, and any exception is only logged.
            window.setLayout(layoutParams.width, (int) (AndroidUtils.getDisplayHeight(getActivity()) * 0.14));

        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        getOpenPicDialog(rootView);
        return rootView;
    }

    //打开图库或照相机
    private void getOpenPicDialog(View rootView) {
        LinearLayout ll_open_map_depot = (LinearLayout) rootView.findViewById(R.id.ll_open_map_depot);
        LinearLayout ll_open_camera = (LinearLayout) rootView.findViewById(R.id.ll_open_camera);

        // The handlers are referred to by name strings, so onClickOpenMapDepot and
        // onClickOpenCamera must keep these exact names.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ll_open_map_depot, "onClickOpenMapDepot");
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ll_open_camera, "onClickOpenCamera");
    }

    //打开图库
    public void onClickOpenMapDepot(View view) {
        try {
            // The dialog is dismissed whether or not a gallery app was found; a missing one shows
            // a toast first.
            Jumper.startPhotoActivityFormActivity(fragment, yDHImageVo, requestCode);
            dismiss();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "手机尚未安装图片浏览器", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    //打开照相机
    public void onClickOpenCamera(View view) {
        try {

            // getPhotographFile records the target file before the capture starts, because the
            // result handler reads it from the field. On failure, the toast is shown and the
            // dialog stays open.
            Intent intent = IntentUtils.getTakePickIntent(getPhotographFile());
            startActivityForResult(intent, RequestCodeType.TAKE_A_PICTURE);

        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(getActivity(), "拍照程序发生异常", Toast.LENGTH_SHORT).show();

        }
    }



    /**
     * Only TAKE_A_PICTURE is handled here; every other code goes to super.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodeType.TAKE_A_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    onActivityResultTakeAPictureOK(data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    //拍照成功回调
    private void onActivityResultTakeAPictureOK(Intent data) {
        // The returned intent is not read; the picture is taken from the file reserved before
        // capture.
        ProductPicItemVo productPicItemVo = new ProductPicItemVo(photographFile);
        onActivityResultOK(productPicItemVo);
    }

    //拍照成功回调
    private void onActivityResultOK(ProductPicItemVo addProductPicItemVo) {
        // Order matters: validate, reject a duplicate, add, post the event, then dismiss. An
        // exception at any step skips the rest, including dismiss, and shows the message.
        try {
            addProductPicItemVo.checkValid();
            checkRepetition(addProductPicItemVo);
            addItem(addProductPicItemVo);
            FeedbackPicWithCameraUpdateEvent event = new FeedbackPicWithCameraUpdateEvent();
            event.setData(addProductPicItemVo);
            postEvent(event);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            AndroidUtils.showErrMsg(getActivity(), e);
        }
    }

    //发送事件
    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }


    //添加某项
    private void addItem(ProductPicItemVo addProductPicItemVo) {
        try {
            // Any failure is rethrown as a RuntimeException with a generic message, which
            // onActivityResultOK shows to the user.
            addProductPicItemVo.addItem(addProductPicItemVo);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("发生异常");
        }
    }


    //检查是否重复添加
    private void checkRepetition(ProductPicItemVo addProductPicItemVo) {
        // A duplicate throws, so onActivityResultOK stops before adding the item or posting the
        // event.
        if (addProductPicItemVo.existItem(addProductPicItemVo)) {
            throw new RuntimeException("附件重复");
        }

    }


    //获取一个文件路径
    private File getPhotographFile() throws FileNotFoundException {
        // A FileNotFoundException propagates to onClickOpenCamera, which catches it and shows a
        // toast.
        photographFile = AppHelper.getPhotographFile(getActivity());
        return photographFile;
    }

    @Override protected int getLayoutId() {
        return R.layout.open_pic_mode_layout;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override public void dismiss() {
        super.dismiss();
    }
}
