/*
 * Shows a bottom dialog with three ways to attach a file: pick an image, take a photo, or pick any
 * file. Each choice starts an external activity for a result. onActivityResult routes OK results
 * by request code and turns the returned Intent, or the camera's output file, into an
 * OrderAccessoryItemVo. It then validates the item, posts it on the default EventBus as an
 * UpdateAddNoticeFileEvent and dismisses. For the camera path, photographFile is written before
 * the camera starts and is kept through instance-state restore, so the result can still be matched
 * to that file.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.event.UpdateAddNoticeFileEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

public class CorpAddNoticeFileDialogFragment extends BaseDialogFragmentBottom {

    /**
     * Each call creates and shows a fresh instance, tagged with the class name so the
     * FragmentManager can find it.
     */
    public static CorpAddNoticeFileDialogFragment show(FragmentManager fragmentManager) {
        CorpAddNoticeFileDialogFragment corpAddNoticeFileDialogFragment = new CorpAddNoticeFileDialogFragment();
        corpAddNoticeFileDialogFragment.show(fragmentManager, CorpAddNoticeFileDialogFragment.class.getName());
        return corpAddNoticeFileDialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.corp_add_notice_file_dialog_fragment_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is done after super.onResume, when the dialog's window is in place.
        setDialogHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound before the click listeners are wired; onDestroyView undoes the binding
        // with ButterKnife.reset.
        ButterKnife.inject(this, rootView);
        initFragmetLayoutViews(rootView);
        return rootView;
    }

    private void initFragmetLayoutViews(View rootView) {
        View flPhoto = rootView.findViewById(R.id.flPhoto);
        View flPhotograph = rootView.findViewById(R.id.flPhotograph);
        View flFile = rootView.findViewById(R.id.flFile);

        // If no installed app handles the picker Intent, startActivityForResult throws
        // ActivityNotFoundException and a short message is shown instead.
        flPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = IntentUtils.getSelectImageFileIntent("选择一个图片上传");
                    startActivityForResult(intent, RequestCodeType.SELECT_IMAGE_FILE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    AndroidUtils.showMsg(getActivity(), "手机尚未安装图片浏览器");
                }
            }
        });
        flPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getPhotographFile picks and records the output file before the camera
                    // starts. This catch covers any Exception, including FileNotFoundException
                    // from that lookup, not only a missing camera app.
                    Intent intent = IntentUtils.getTakePickIntent(getPhotographFile());
                    startActivityForResult(intent, RequestCodeType.TAKE_A_PICTURE);
                } catch (Exception e) {
                    e.printStackTrace();
                    AndroidUtils.showMsg(getActivity(), "拍照程序发生异常");
                }
            }
        });
        flFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = IntentUtils.getSelectFileIntent("选择一个文件上传");
                    startActivityForResult(intent, RequestCodeType.SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    AndroidUtils.showMsg(getActivity(), "手机尚未安装文件管理器");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    protected void setDialogHeight() {
        try {
            final Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Keeps the current width and sets the height to a quarter of the display, e.g. 1920
            // px gives 480 px; any failure, such as getDialog returning null, is only logged.
            window.setLayout(attributes.width, AndroidUtils.getDisplayHeight(getActivity()) / 4);
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    /**
     * Output file for the camera. It is null until the camera path has run or a saved path is
     * restored, and it is read when the TAKE_A_PICTURE result arrives.
     */
    public File photographFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment may be recreated while the camera app is in front. Restoring the saved path
        // here keeps the file known when the result comes back.
        if (savedInstanceState != null && savedInstanceState.getString("photographFile") != null) {
            photographFile = new File(savedInstanceState.getString("photographFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null path is saved, so onCreate leaves the field null when nothing was
        // stored.
        if (photographFile != null) {
            outState.putString("photographFile", photographFile.getAbsolutePath());
        }
    }

    /**
     * Asks AppHelper for a file on every call and overwrites the field, so the latest camera
     * launch decides which file the result refers to.
     */
    public File getPhotographFile() throws FileNotFoundException {
        photographFile = AppHelper.getPhotographFile(getActivity());
        return photographFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored and the dialog stays open; request codes not listed here go
        // to the superclass.
        switch (requestCode) {
            case RequestCodeType.SELECT_FILE: {
                if (resultCode == Activity.RESULT_OK) {
                    onActivityResultSelectFileOK(data);
                }
                break;
            }
            case RequestCodeType.SELECT_IMAGE_FILE: {
                if (resultCode == Activity.RESULT_OK) {
                    onActivityResultSelectImageFileOK(data);
                }
                break;
            }
            case RequestCodeType.TAKE_A_PICTURE: {
                if (resultCode == Activity.RESULT_OK) {
                    onActivityResultTakeAPictureOK(data);
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    protected void onActivityResultSelectFileOK(Intent data) {
        onActivityResultOK(data);
    }

    /**
     * Shared by the image and file pickers, which both build the item from the returned Intent.
     * The camera path builds it from photographFile instead.
     */
    protected void onActivityResultOK(Intent data) {
        OrderAccessoryItemVo orderAccessoryItemVo = new OrderAccessoryItemVo(getActivity(), data);
        onActivityResultOK(orderAccessoryItemVo);
    }

    private void onActivityResultOK(OrderAccessoryItemVo orderAccessoryItemVo) {
        // checkValid throws on a bad item, so the event is posted and the dialog dismissed only
        // for a valid one. Otherwise the error is shown and the dialog stays open for another
        // choice.
        try {
            orderAccessoryItemVo.checkValid();
            UpdateAddNoticeFileEvent updateAddNoticeFileEvent = new UpdateAddNoticeFileEvent();
            updateAddNoticeFileEvent.setData(orderAccessoryItemVo);
            EventBus.getDefault().post(updateAddNoticeFileEvent);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            AndroidUtils.showErrMsg(getActivity(), e);
        }
    }

    protected void onActivityResultSelectImageFileOK(Intent data) {
        onActivityResultOK(data);
    }

    private void onActivityResultTakeAPictureOK(Intent data) {
        // The returned data is not used here; the item comes from the file recorded before the
        // camera launched.
        OrderAccessoryItemVo orderAccessoryItemVo = new OrderAccessoryItemVo(photographFile);
        onActivityResultOK(orderAccessoryItemVo);
    }
}
