/*
 * Shows a screen of role entries plus a video entry, each with a coloured icon. initViews fills
 * three groups of fields: the image views, the icon drawables, and the clickable containers with
 * their listeners. afterViews then sets the drawables on the image views. A click on a role
 * container opens RoleGuideActivity with a numeric role code, and the video container opens a
 * fixed media address through a VIEW intent.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.mimeren.icon.ICOMOONIcons;
import com.mimeren.icon.IconUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.joanzapata.iconify.IconDrawable;

public class ChooseRoleKnowYDHActivity extends BaseNotMainActivity {

    /**
     * Image views found in initViewYdhGuide; they get their icons only when toUpdateViewYdhGuide
     * runs from afterViews.
     */
    private ImageView ivBusinessManager,ivSalesman,ivOrderAssessor,ivFinance,ivStorage,ivYdhVideo;
    /**
     * Clickable containers, kept as plain View because only a click listener is attached to each.
     */
    private View llBusinessManager,llSalesman,llOrderAssessor,llFinance,llStorage,llYdhVideo;
    /**
     * Drawables built once in initDrawableYdhGuide and held in fields so afterViews can apply them
     * later.
     */
    private IconDrawable idBusinessManager,idSalesman,idOrderAssessor,idFinance,idStorage,idYdhVideo;

    @Override
    public int getLayoutId() {
        return R.layout.change_role_know_ydh_layout_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "选择身份了解易订货";
    }

    @Override
    public void initViews() {
        super.initViews();

        // These three calls only fill fields and attach listeners; nothing is drawn until
        // afterViews runs toUpdateViewYdhGuide.
        initViewYdhGuide();
        initDrawableYdhGuide();
        initRlYdhGuide();
    }

    /**
     * Each container forwards its click to one handler below, so click logic can change without
     * touching the listener wiring.
     */
    private void initRlYdhGuide() {
        llBusinessManager = findViewById(R.id.llBusinessManager);
        llSalesman = findViewById(R.id.llSalesman);
        llOrderAssessor = findViewById(R.id.llOrderAssessor);
        llFinance = findViewById(R.id.llFinance);
        llStorage=findViewById(R.id.llStorage);
        llYdhVideo = findViewById(R.id.llYdhVideo);

        llBusinessManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBusinessManager();
            }
        });
        llSalesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSalesman();
            }
        });
        llOrderAssessor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderAssessor();
            }
        });
        llFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFinance();
            }
        });
        llStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStorage();
            }
        });
        llYdhVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickYdhVideo();
            }
        });
    }

    /**
     * Role codes passed to RoleGuideActivity.start are 1 business manager, 2 salesman, 3 order
     * assessor, 4 finance and 5 storage; RoleGuideActivity decides what each code shows.
     */
    private void onClickStorage() {
        RoleGuideActivity.start(getActivity(),5);
    }

    private void onClickFinance() {
        RoleGuideActivity.start(getActivity(),4);
    }

    private void onClickOrderAssessor() {
        RoleGuideActivity.start(getActivity(),3);
    }

    private void onClickSalesman() {
        RoleGuideActivity.start(getActivity(),2);
    }

    /**
     * Uses an implicit VIEW intent with no target class, so the system chooses which installed app
     * plays or opens the address.
     */
    private void onClickYdhVideo() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://media.example/video/intro.mp4");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void onClickBusinessManager() {
        RoleGuideActivity.start(getActivity(),1);
    }

    /**
     * The five role icons each use their own colour resource and a size argument of 36; the video
     * icon is white with 24, and IconUtils decides the unit.
     */
    private void initDrawableYdhGuide() {
        idBusinessManager = IconUtils.getMyIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_business_manager
                , getResources().getColor(R.color.ic_color_business_manager)
                , 36);
        idSalesman = IconUtils.getMyIconDrawablePrimary(getActivity(),ICOMOONIcons.ic_salesman
                , getResources().getColor(R.color.ic_color_salesman)
                , 36);
        idOrderAssessor = IconUtils.getMyIconDrawablePrimary(getActivity(),ICOMOONIcons.ic_order_assessor
                , getResources().getColor(R.color.ic_color_order_assessor)
                , 36);
        idFinance = IconUtils.getMyIconDrawablePrimary(getActivity(),ICOMOONIcons.ic_finance
                , getResources().getColor(R.color.ic_color_finance)
                , 36);
        idStorage = IconUtils.getMyIconDrawablePrimary(getActivity(),ICOMOONIcons.ic_storage
                , getResources().getColor(R.color.ic_color_storage)
                , 36);
        idYdhVideo = IconUtils.getMyIconDrawablePrimary(getActivity(),ICOMOONIcons.ic_ydh_video
                , getResources().getColor(R.color.ir_white)
                , 24);
    }

    /**
     * Needs both initViewYdhGuide and initDrawableYdhGuide to have run first, because each line
     * dereferences an image view field.
     */
    private void toUpdateViewYdhGuide() {
        ivBusinessManager.setImageDrawable(idBusinessManager);
        ivSalesman.setImageDrawable(idSalesman);
        ivOrderAssessor.setImageDrawable(idOrderAssessor);
        ivFinance.setImageDrawable(idFinance);
        ivStorage.setImageDrawable(idStorage);
        ivYdhVideo.setImageDrawable(idYdhVideo);
    }

    private void initViewYdhGuide() {
        ivBusinessManager = (ImageView) findViewById(R.id.ivBusinessManager);
        ivSalesman = (ImageView) findViewById(R.id.ivSalesman);
        ivOrderAssessor=(ImageView)findViewById(R.id.ivOrderAssessor);
        ivFinance=(ImageView)findViewById(R.id.ivFinance);
        ivStorage=(ImageView)findViewById(R.id.ivStorage);
        ivYdhVideo = (ImageView) findViewById(R.id.ivYdhVideo);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        toUpdateViewYdhGuide();
    }

    /**
     * FragmentActivity is a subclass of Activity, so the overload below would also accept it; Java
     * picks this more specific one, and both build the same explicit intent.
     */
    public static void start(FragmentActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ChooseRoleKnowYDHActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ChooseRoleKnowYDHActivity.class);
        activity.startActivity(intent);
    }
}
