/*
 * Shows a fixed-size dialog with five role rows, each of which opens RoleGuideActivity with its
 * own number from 1 to 5. initViews finds the close button, the role image views and the row
 * containers, builds the tinted icon drawables and attaches the click handlers. afterViews then
 * puts the drawables into the image views, so it relies on the fields initViews filled. onResume
 * sizes the window from the screen width, and taps outside the dialog do not close it.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mimeren.icon.ICOMOONIcons;
import com.mimeren.icon.IconUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.RoleGuideActivity;
import com.elnora.ydh.agents.widget.BaseDialogFragment;
import com.joanzapata.iconify.IconDrawable;

public class ChooseRoleKnowYDHDialogFragment extends BaseDialogFragment {

    private ImageButton btnYdhGuide;

    private ImageView ivBusinessManager;

    private ImageView ivSalesman;
    private ImageView ivOrderAssessor;
    private ImageView ivFinance;
    private ImageView ivStorage;


    private View llBusinessManager;
    private View llSalesman;
    private View llOrderAssessor;
    private View llFinance;
    private View llStorage;

    private IconDrawable idBusinessManager;
    private IconDrawable idSalesman;
    private IconDrawable idOrderAssessor;
    private IconDrawable idFinance;
    private IconDrawable idStorage;
    private IconDrawable idDelete;

    /**
     * The last width and height that setDialogHeight gave the window.
     */
    int width;
    int displayHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_role_know_ydh_dialog_layout;
    }

    public static ChooseRoleKnowYDHDialogFragment show(FragmentManager fragmentManager) {
        ChooseRoleKnowYDHDialogFragment dialogFragment = new ChooseRoleKnowYDHDialogFragment();
        dialogFragment.show(fragmentManager, ChooseRoleKnowYDHDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These steps only find views, build drawables and attach listeners; nothing draws the
        // icons until afterViews calls toUpdateViewYdhGuide.
        initDeleteView();
        initViewYdhGuide();
        initDrawableYdhGuide();
        initRlYdhGuide();
    }

    private void initRlYdhGuide() {
        llBusinessManager = findViewById(R.id.llBusinessManager);
        llSalesman = findViewById(R.id.llSalesman);
        llOrderAssessor = findViewById(R.id.llOrderAssessor);
        llFinance = findViewById(R.id.llFinance);
        llStorage = findViewById(R.id.llStorage);

        // The whole row is the tap target, not just its icon, and the five handlers differ only in
        // the number passed to RoleGuideActivity.start.
        llBusinessManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBusinessManager();
            }
        });

        llSalesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSalesman();
            }
        });

        llOrderAssessor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickOrderAssessor();
            }
        });

        llFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickFinance();
            }
        });

        llStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickStorage();
            }
        });
    }

    private void onClickStorage() {
        RoleGuideActivity.start(getActivity(), 5);
    }

    private void onClickFinance() {
        RoleGuideActivity.start(getActivity(), 4);
    }

    private void onClickOrderAssessor() {
        RoleGuideActivity.start(getActivity(), 3);
    }

    private void onClickSalesman() {
        RoleGuideActivity.start(getActivity(), 2);
    }

    private void onClickBusinessManager() {
        RoleGuideActivity.start(getActivity(), 1);
    }

    private void initDrawableYdhGuide() {
        // Each of the five role icons is built at size 36 with its own colour resource, while the
        // delete icon uses the standard-size helper instead.
        idBusinessManager = IconUtils.getMyIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_business_manager, getResources().getColor(R.color.ic_color_business_manager), 36);
        idSalesman = IconUtils.getMyIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_salesman, getResources().getColor(R.color.ic_color_salesman), 36);
        idOrderAssessor = IconUtils.getMyIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_order_assessor, getResources().getColor(R.color.ic_color_order_assessor), 36);
        idFinance = IconUtils.getMyIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_finance, getResources().getColor(R.color.ic_color_finance), 36);
        idStorage = IconUtils.getMyIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_storage, getResources().getColor(R.color.ic_color_storage), 36);
        idDelete = IconUtils.getStandardIconDrawablePrimary(getActivity(), ICOMOONIcons.ic_delete, getResources().getColor(R.color.ic_color_delete));
    }

    private void toUpdateViewYdhGuide() {
        // The image views must already be found, since a null field here throws
        // NullPointerException.
        ivBusinessManager.setImageDrawable(idBusinessManager);
        ivSalesman.setImageDrawable(idSalesman);
        ivOrderAssessor.setImageDrawable(idOrderAssessor);
        ivFinance.setImageDrawable(idFinance);
        ivStorage.setImageDrawable(idStorage);
    }

    private void initViewYdhGuide() {
        ivBusinessManager = (ImageView) findViewById(R.id.ivBusinessManager);

        ivSalesman = (ImageView) findViewById(R.id.ivSalesman);
        ivOrderAssessor = (ImageView) findViewById(R.id.ivOrderAssessor);
        ivFinance = (ImageView) findViewById(R.id.ivFinance);
        ivStorage = (ImageView) findViewById(R.id.ivStorage);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        toUpdateViewYdhGuide();
    }

    private void initDeleteView() {
        // This image button is the dialog's close control, because onCreateDialog turns off
        // closing by an outside tap.
        btnYdhGuide = (ImageButton) findViewById(R.id.btnYdhGuide);
        btnYdhGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing runs again on every resume, so it follows the current display width.
        setDialogHeight();
    }

    protected void setDialogHeight() {
        try {
            Window window = getDialog().getWindow();
            // Width is 65/72 of the display width, and height is 1.6 times that width, both with
            // integer division. For example, a 1080 px display gives 1080*65/72 = 975 and
            // 975*16/10 = 1560.
            width = AndroidUtils.getDisplayWidth(getActivity()) * 65 / 72;
            displayHeight = width * 16 / 10;
            window.setLayout(width, displayHeight);
        } catch (Exception e) {
            // A missing dialog or window is printed and logged rather than thrown.
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window no longer cancel the dialog, so it closes through the close
        // button or through other cancel paths such as Back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
