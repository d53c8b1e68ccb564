/*
 * Lets the user add a follow-up question to an existing feedback thread, with text and optional
 * pictures. Pictures enter a shared YDHImageVo from two places: the picker result in
 * onActivityResult, and camera events received through EventBus. Both refresh the grid adapter.
 * Sending first appends a local SENDING message to the parent question's children, then runs
 * SendTask. SendTask enforces a total image size limit, uploads any images and creates the
 * question under the parent id. On success it posts AgentFaqQuestionAgainEvent and finishes; on
 * failure it marks the local message FAIL.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.FileUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.activity.FeedbackContinueQuestionActivity;
import com.elnora.ydh.agents.adapter.FeedBackPicAdapter;
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.corp.event.FeedbackPicWithCameraUpdateEvent;
import com.elnora.ydh.corp.fragment.FeedbackOpenPicAndCameraDialogFragment;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 
 * @ClassName: FeedbackContinueQuestionFragment
 * @Description: 用于再次提问
 */
public class FeedbackContinueQuestionFragment extends BaseFragmentTrunk1 implements FeedBackPicAdapter.FeedbackAdapterBack {

    /**
     * Request code shared by the picker dialog launch and onActivityResult; changing one without
     * the other would drop picker results.
     */
    public static final int GET_FEED_BACK_PIC = 0;

    private EditText etContent;

    private Button btnSend;

    private GridView lvFeedbackPic;

    /**
     * The single image collection shared by the grid adapter, both image-adding paths and
     * SendTask.
     */
    private YDHImageVo ydhImageVo;
    private FeedBackPicAdapter feedBackPicAdapter;

    @Override
    public int getLayoutId() {
        return getLayoutIdByClass();
    }

    @Override
    public void initViews() {
        super.initViews();
        etContent = (EditText) findViewByIdExist(R.id.etContent);
        btnSend = (Button) findViewByIdExist(R.id.btnSend);
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");

        lvFeedbackPic = (GridView) findViewByIdExist(R.id.lv_feed_back_pic);

        // Starts empty each time views are initialized; the adapter holds this same object, so
        // items added later show up after notifyDataSetChanged.
        ydhImageVo = new YDHImageVo();
        feedBackPicAdapter = new FeedBackPicAdapter(getActivity(), ydhImageVo, ImageLoader.getInstance());
        feedBackPicAdapter.setBack(this);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);



    }

 


    public void onClickSend(View view) {

        String content = EditTextUtils.getString(etContent);
        if (!StringUtils.hasText(content)) {
            toShowToast("反馈内容不能为空");
            return;
        }
        FaqQuestionVo faqQuestionVo = new FaqQuestionVo();
        // Marked SENDING now; SendTask later sets this same object to NORMAL or FAIL, so the
        // appended thread entry shows the outcome.
        faqQuestionVo.setChatType(ChatType.SENDING);
        faqQuestionVo.setChatDirectionType(ChatDirectionType.SEND);
        faqQuestionVo.setContent(content);
        faqQuestionVo.setCreateTime(new Date());

        FaqQuestionVo apply = getFaqQuestionDetailVo().getData();
        FaqQuestionVo[] children = apply.getChildren();
        // The children array is rebuilt one slot larger with the new message last, e.g. 2 existing
        // children give length 3 with the new one at index 2. A null array becomes a one-element
        // array.
        if (children == null) {
            children = new FaqQuestionVo[]{faqQuestionVo};
            apply.setChildren(children);

        } else {

            int length = children.length;
            FaqQuestionVo[] newChildrens = new FaqQuestionVo[length + 1];
            System.arraycopy(children, 0, newChildrens, 0, length);
            newChildrens[length] = faqQuestionVo;
            apply.setChildren(newChildrens);

        }


        // The thread is updated locally before the network call, so a failed send still leaves the
        // entry in place, marked FAIL.
        executeNetTask(new SendTask(faqQuestionVo));


    }

    private FaqQuestionDetailVo getFaqQuestionDetailVo() {

        FeedbackContinueQuestionActivity activity = (FeedbackContinueQuestionActivity) getActivity();
        return activity.getFaqQuestionVo();
    }


    @Override
    public void jumpToOpenPicApp(YDHImageVo imageVo) {
        // The dialog's result comes back through onActivityResult under GET_FEED_BACK_PIC.
        FeedbackOpenPicAndCameraDialogFragment.show(getFragment(), getFragmentManager(), imageVo, GET_FEED_BACK_PIC);
    }

    @Override
    public void jumpToOpenBigPic(Context from, YDHImageVo products, int position) {

        FeedBackBigImageActivity.toHereFormContext(from, products, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_FEED_BACK_PIC:
                // Handles only a successful result that carries data; the "select_result" extra is
                // read as a list of file paths.
                if (resultCode == Activity.RESULT_OK && data != null) {


                    Bundle extras = data.getExtras();
                    ArrayList<String> resultList = (ArrayList<String>) extras.getSerializable("select_result");
                    for (String s : resultList) {

                        // Each selected path becomes an item whose image URL is its own file path.
                        YDHImageItemVo itemVo = new YDHImageItemVo(s);
                        itemVo.setProductImgUrl(itemVo.getFile().getPath());
                        itemVo.checkValid();
                        ydhImageVo.addItem(itemVo);
                        lvFeedbackPic.setAdapter(feedBackPicAdapter);
                        feedBackPicAdapter.notifyDataSetChanged();

                    }


                }
                break;

            default:
                break;
        }
    }


    @Override
    protected boolean isWithEventBus() {
        // Turns on EventBus delivery, which onEventMainThread needs in order to receive camera
        // results.
        return true;
    }

    /**
     * Adds a photo taken with the camera, the same way as picker results.
     */
    public void onEventMainThread(FeedbackPicWithCameraUpdateEvent event) throws IOException {
        ProductPicItemVo productPicItemVo = event.getData();

        File file = productPicItemVo.getFile();
        String s = file.getPath();

        YDHImageItemVo itemVo = new YDHImageItemVo(s);
        itemVo.setProductImgUrl(itemVo.getFile().getPath());
        ydhImageVo.addItem(itemVo);
        lvFeedbackPic.setAdapter(feedBackPicAdapter);
        feedBackPicAdapter.notifyDataSetChanged();
    }

    private class SendTask extends BaseAsyncTaskShowException {


        private ArrayList<FeedbackImageVo> feedbackImageVos;

        private FaqQuestionVo faqQuestionVo;
        private FaqQuestionVo faqQuestionVoSend;

        public SendTask(FaqQuestionVo faqQuestionVoSend) {
            super(FeedbackContinueQuestionFragment.this.getActivity());
            this.faqQuestionVoSend = faqQuestionVoSend;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            boolean flag = true;


            //判断上传的文件的大小
            double pictureSize = 0;
            // pictureSize is a double, so the running total keeps each file's fractional size.
            ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
            for (YDHImageItemVo ydhImageItemVo : itemList) {
                File file = ydhImageItemVo.getFile();
                double size = FileUtils.readFileSizeInM(file);
                pictureSize += size;
            }
            // The limit applies to the sum across all images, e.g. 4.5 + 6.0 = 10.5 is rejected
            // while exactly 10 passes. Returning false here skips the upload and the create call.
            if (pictureSize > 10) {
                toShowToast("上传图片大小不能超过10M");
                return false;
            }

            // Uploads only when there are images; otherwise feedbackImageVos stays null and is
            // passed as null.
            if (ydhImageVo.getItemList().size() > 0) {
                feedbackImageVos = getAppManager().loginapiFaqUploadImg(ydhImageVo);
            }

            FaqQuestionCreateVo feedback = getAppManager().createFaqQuestion(faqQuestionVoSend.getContent(), getParentId(), feedbackImageVos);
             // The created question kept here is the payload that onSuccess posts in its event.
             this.faqQuestionVo = feedback.getData();


            return flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress(getPreSaveQuestionMsg());
        }


        @Override
        protected void onFailed() {
            super.onFailed();

            toDismissDialogProgress();
            // Marks the already appended local message as failed.
            faqQuestionVoSend.setChatType(ChatType.FAIL);
        }

        @Override
        protected void onSuccess() {

            toDismissDialogProgress();
            toShowToast(getPreSaveQuestionMsg());

            faqQuestionVoSend.setChatType(ChatType.NORMAL);

            // Other screens listening for this event receive the newly created question before
            // this screen finishes.
            AgentFaqQuestionAgainEvent event = new AgentFaqQuestionAgainEvent();
            event.setData(faqQuestionVo);
            postEvent(event);

            toShowToast(getSaveQuestionSuccessMsg());
            finish();
        }
    }

    /**
     * Protected so a subclass can change the success text; onSuccess shows it just before
     * finishing.
     */
    protected String getSaveQuestionSuccessMsg() {
        return "继续提问成功";

    }

    /**
     * Used both as the progress dialog text and as the first toast in onSuccess.
     */
    protected String getPreSaveQuestionMsg() {

        return "正在继续提问";
    }

    public Long getParentId() {

        FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
        FaqQuestionVo apply = faqQuestionDetailVo.getData();
        return apply.getId();
    }
}
