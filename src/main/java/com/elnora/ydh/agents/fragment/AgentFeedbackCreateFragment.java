/*
 * Lets the user send a new feedback question with optional images. Images come from
 * onActivityResult or from a FeedbackPicWithCameraUpdateEvent and collect in ydhImageVo, which the
 * grid adapter shows. onClickSend rejects blank text and otherwise runs SendTask. SendTask checks
 * the total image size, uploads any images and creates the question with the parent id from
 * getParentId, which is null here. On success the host is finished.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.adapter.FeedBackPicAdapter;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.corp.event.FeedbackPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.fragment.FeedbackOpenPicAndCameraDialogFragment;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.springframework.util.StringUtils;

/**
 *
 * 反馈
 *
 */
public class AgentFeedbackCreateFragment extends BaseFragmentTrunk1 implements FeedBackPicAdapter.FeedbackAdapterBack {

    private EditText etContent;
    private GridView lvFeedbackPic;

    private YDHImageVo ydhImageVo;
    private FeedBackPicAdapter feedBackPicAdapter;
    /**
     * Request code handed to the picker dialog and matched again in onActivityResult.
     */
    public static final int GET_FEED_BACK_PIC = 2;

    @Override
    public int getLayoutId() {
        return getLayoutIdByClass();
    }

    @Override
    public void initViews() {
        super.initViews();
        etContent = (EditText) this.findViewByIdExist(R.id.etContent);
        Button btnSend = (Button) this.findViewByIdExist(R.id.btnSend);
        // Binds the button to onClickSend by name, so that method must keep its name and
        // signature.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");

        lvFeedbackPic = (GridView) this.findViewByIdExist(R.id.lv_feed_back_pic);
        // Created before the adapter so the grid and SendTask share this one image list.
        ydhImageVo=new YDHImageVo();
        feedBackPicAdapter=new FeedBackPicAdapter(this.getActivity(),ydhImageVo, ImageLoader.getInstance());
        feedBackPicAdapter.setBack(this);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
    }

    @SuppressWarnings("unused")
    public void onClickSend(View view) {
        String content = EditTextUtils.getString(etContent);
        // Blank or whitespace-only text only shows a toast; no task runs.
        if (!StringUtils.hasText(content)) {
            toShowToast("反馈内容不能为空");
        } else {
            SendTask sendTask = new SendTask(content);
            this.executeNetTask(sendTask);
        }

    }

    @Override
    public void jumpToOpenPicApp(YDHImageVo ydhImageVo) {
        FeedbackOpenPicAndCameraDialogFragment.show(this.getFragment(),getFragmentManager(), ydhImageVo, GET_FEED_BACK_PIC);
    }

    @Override
    public void jumpToOpenBigPic(Context context, YDHImageVo ydhImageVo, int index) {
        FeedBackBigImageActivity.toHereFormContext(context, ydhImageVo, index);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case GET_FEED_BACK_PIC:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The picker returns file path strings under "select_result". Each one is
                        // wrapped, validated, added and shown.
                        ArrayList<String> uploadImages = (ArrayList<String>) data. getExtras().getSerializable("select_result");

                        for (String image : uploadImages) {
                            YDHImageItemVo ydhImageItemVo = new YDHImageItemVo(image);
                            ydhImageItemVo.setProductImgUrl(ydhImageItemVo.getFile().getPath());
                            ydhImageItemVo.checkValid();
                            ydhImageVo.addItem(ydhImageItemVo);
                            lvFeedbackPic.setAdapter(feedBackPicAdapter);
                            feedBackPicAdapter.notifyDataSetChanged();
                        }
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }
    /**
     * 图片选择事件
     */
    public void onEventMainThread(FeedbackPicWithCameraUpdateEvent updateEvent) throws IOException {
        // Camera captures arrive as an event carrying a file. Its path is added like a picked
        // image.
        ProductPicItemVo productPicItemVo = updateEvent.getData();
        File file = productPicItemVo.getFile();
        String uploadImages=file.getPath();

        YDHImageItemVo ydhImageItemVo = new YDHImageItemVo(uploadImages);
        ydhImageItemVo.setProductImgUrl(ydhImageItemVo.getFile().getPath());
        ydhImageVo.addItem(ydhImageItemVo);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
        feedBackPicAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the base class's action task. getActionDesc supplies the text describing the action,
     * and onSuccessAction runs after doInBackground succeeds.
     */
    private class SendTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        private FaqQuestionCreateVo faqQuestionCreateVo;
        private FaqQuestionVo faqQuestionVo;
        private String content;
        private ArrayList<FeedbackImageVo> feedbackImageVos;
        public SendTask(String content) {
            this.content = content;
        }

        @Override
        protected String getActionDesc() {
            return "反馈意见";
        }

        @Override
        protected void onSuccessAction() {
            finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Adds up each file's size from readFileSizeInM. For example, 6 + 5 = 11 exceeds 10,
            // so the task returns false before uploading; 5 + 5 = 10 passes.
            double totalSize = 0;
            ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
            for (YDHImageItemVo imageVo : itemList) {
                File file = imageVo.getFile();
                double sizeInM = FileUtils.readFileSizeInM(file);
                totalSize += sizeInM;
            }
            if (totalSize > 10) {
                toShowToast("上传图片大小不能超过10M");
                return false;
            }
            // Images are uploaded only when some are selected; otherwise feedbackImageVos stays
            // null and is passed as null.
            if(ydhImageVo.getItemList().size()>0){
                feedbackImageVos=getAppManager().faqUploadImg(ydhImageVo);
            }

            // Creates the question from the typed text, the null parent id and the uploaded image
            // records.
            faqQuestionCreateVo = getAppManager().createFaqQuestionToCropByAgent(content, getParentId(),feedbackImageVos);
            faqQuestionVo = faqQuestionCreateVo.getData();
            return true;
        }
    }
    /**
     * Always null here, so the question is created with no parent id.
     */
    public Long getParentId() {
        return null;
    }
}
