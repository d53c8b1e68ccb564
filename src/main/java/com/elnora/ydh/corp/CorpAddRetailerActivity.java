/*
 * Drives a form for creating a customer or editing an existing one, then submits it through the
 * app manager. initViews binds the views, replaces the shared static CreateCorpCustomerVo, wires
 * each entry row to open its editor screen, and picks a mode from the "customerId" extra. A
 * nonzero id loads that customer and fills every section through getModifyRetailerData; zero loads
 * the customer levels to preselect the default. Editor results come back as events, handled by the
 * onEventMainThread methods, which update the shown text and the per-section VOs that are handed
 * back to the editors on the next click. Saving checks the shared VO and runs a modify or new-add
 * task; on success the task posts update events and finishes the screen.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.event.AddRetailerAdditionalInfoEvent;
import com.elnora.ydh.corp.event.AddRetailerCompanyAddressEvent;
import com.elnora.ydh.corp.event.AddRetailerCompanyNameEvent;
import com.elnora.ydh.corp.event.AddRetailerFinancialInformationEvent;
import com.elnora.ydh.corp.event.AddRetailerInformationEvent;
import com.elnora.ydh.corp.event.AddRetailerLevelEvent;
import com.elnora.ydh.corp.event.AddRetailerOpenAccountEvent;
import com.elnora.ydh.corp.event.AddRetailerUpdateAttributionEvent;
import com.elnora.ydh.corp.event.AddRetailerUpdateEvent;
import com.elnora.ydh.corp.event.UpdateRetailerDetailEvent;
import com.elnora.ydh.corp.o.vo.AddRetailerAccout;
import com.elnora.ydh.corp.o.vo.AddRetailerAdditionalInfoVo;
import com.elnora.ydh.corp.o.vo.AddRetailerCompanyAddressVo;
import com.elnora.ydh.corp.o.vo.AddRetailerFinancialInformationVo;
import com.elnora.ydh.corp.o.vo.AddRetailerInformationVo;
import com.elnora.ydh.corp.o.vo.AddRetailerLevelVo;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import java.util.ArrayList;

/**
 * 新增客户
 */
public class CorpAddRetailerActivity extends BaseNotMainActivity {

    private LinearLayout llCompanyName;                 //公司名称 入口的父布局
    private LinearLayout llRetailerLevel;               //客户级别 入口的父布局
    private LinearLayout llRetailerAttribution;         //归属地 入口的父布局
    private LinearLayout llCompanyAddress;              //公司地址 入口的父布局
    private LinearLayout llOpenAccount;                 //开通账号 入口的父布局
    private LinearLayout llRetailerInfo;                //客户信息 入口的父布局
    private LinearLayout llRetailerFinanceInfo;         //财务信息 入口的父布局
    private LinearLayout llAdditionalInfo;              //其它信息 入口的父布局

    @InjectView(R.id.llAddRetailerInformation)
    LinearLayout llAddRetailerInformation;              //选择客户相关联系人统一父布局
    @InjectView(R.id.tvCustomerCompanyName)
    TextView tvCustomerCompanyName;                     //客户名称(卖家自定义)
    @InjectView(R.id.tvIsOpenAccount)
    TextView tvIsOpenAccount;                           //显示是否开通账号
    @InjectView(R.id.tvRetailerLevel)
    TextView tvRetailerLevel;                           //显示客户级别文案
    @InjectView(R.id.tvCompanyName)
    TextView tvCompanyName;                             //显示公司名称
    @InjectView(R.id.tvRetailerName)
    TextView tvRetailerName;                            //联系人文案
    @InjectView(R.id.tvRetailerPosition)
    TextView tvRetailerPosition;                        //职位文案
    @InjectView(R.id.tvRetailerTelphone)
    TextView tvRetailerTelphone;                        //手机号码文案
    @InjectView(R.id.tvRetailerEmail)
    TextView tvRetailerEmail;                           //邮箱文案
    @InjectView(R.id.tvRetailerQQ)
    TextView tvRetailerQQ;                              //QQ文案
    @InjectView(R.id.llRetailerFinanceAllInfo)
    LinearLayout llRetailerFinanceAllInfo;              //财务信息的父布局
    @InjectView(R.id.tvAccountName)
    TextView tvAccountName;                             //账户名称
    @InjectView(R.id.tvAccountBankName)
    TextView tvAccountBankName;                         //开户银行
    @InjectView(R.id.tvBankAccount)
    TextView tvBankAccount;                             //银行账号
    @InjectView(R.id.tvTaxNumber)
    TextView tvTaxNumber;                               //税号
    @InjectView(R.id.tvNvoiceStart)
    TextView tvNvoiceStart;                             //发票起始
    @InjectView(R.id.tvRetailerAttributionLast)
    TextView tvRetailerAttributionLast;                 //归属地显示
    @InjectView(R.id.tvCompanyAddressAll)
    TextView tvCompanyAddressAll;                       //公司地址信息
    @InjectView(R.id.llRetailerAdditionalInfo)
    LinearLayout llRetailerAdditionalInfo;              //附加信息父布局
    @InjectView(R.id.tvRetailerCoding)
    TextView tvRetailerCoding;                          //客户编码
    @InjectView(R.id.tvRetailerSignTime)
    TextView tvRetailerSignTime;                        //签约时间
    @InjectView(R.id.tvRetailerCompanyPhone)
    TextView tvRetailerCompanyPhone;                    //公司电话
    @InjectView(R.id.tvRetailerCompanyFax)
    TextView tvRetailerCompanyFax;                      //公司传真
    @InjectView(R.id.tvRetailerStandbyInfo)
    TextView tvRetailerStandbyInfo;                     //备用信息
    @InjectView(R.id.tvRetailerLogisticsCode)
    TextView tvRetailerLogisticsCode;                   //物流编码
    @InjectView(R.id.vAttributionHorizontal)
    View vAttributionHorizontal;                        //客户归属地横线
    @InjectView(R.id.llDeliveryWarehouse)
    LinearLayout llDeliveryWarehouse;                   //指定配送仓库
    @InjectView(R.id.tvDeliveryWarehouse)
    TextView tvDeliveryWarehouse;                       //配送仓库显示

    private String companyAddressAll="";                //公司地址(地区，详细地址，邮编)
    /**
     * Set only in initViews, when a nonzero customerId arrives. It chooses ModifyRetialerTask over
     * NewAddRetialerTask and the edit branch in onClickOpenAccount.
     */
    private Boolean isModifyCustomer=false;             //是否修改客户
    private long customerId=0;                          //修改客户的ID
    /**
     * Kept so the address editor opens prefilled. It is set by the address event or by a loaded
     * customer.
     */
    private AddRetailerCompanyAddressVo companyAddress; //公司地址VO
    /**
     * The three section VOs follow one pattern: each is null until its editor returns a result or
     * a customer is loaded, and after that it is passed to the editor as an extra.
     */
    private AddRetailerInformationVo ariVo = null;      //客户信息VO
    private AddRetailerFinancialInformationVo afiVo = null;  //财务信息VO
    private AddRetailerAdditionalInfoVo aaiVo = null;  //附加信息VO
    /**
     * The account chosen in the account editor, stored by AddRetailerOpenAccountEvent in either
     * mode.
     */
    private AddRetailerAccout addRetailerAccout=null;    //账号信息VO
    /**
     * Built only in edit mode by getModifyRetailerData from the loaded status. It stays null when
     * that status is none of "-1", "0" or "1", and then no account extra is sent.
     */
    private AddRetailerAccout modifyRetailerAccout=null;    //修改客户账号信息VO
    private static final String ADD_RETAILER_INFORMATION_VO = "addRetailerInformationVo";
    protected boolean isSaveEnable() {
        return true;
    }
    /**
     * The save action always calls newAddRetailer, and that method does all the checks.
     */
    protected void onSelectedSave() {
        newAddRetailer();
    }

    /**
     * Checks stop at the first failure and show a toast, in this order: name, mobile, contact
     * person, region (only when custom regions are enabled in settings), then email whenever
     * sendEmail is set. For example, a VO with a name but a null mobile shows only the phone
     * message. The first three checks test for null only. The same static VO is then handed to
     * whichever task isModifyCustomer selects.
     */
    private void newAddRetailer()
    {
        // 校验必填项后提交新增或修改
        if (getCreateCorpCustomerVo().getName() == null) {
            toShowToast(getCompanyOrderName() + "名称不能为空");
            return;
        }
        if (getCreateCorpCustomerVo().getMobile() == null) {
            toShowToast("联系电话不能为空");
            return;
        }
        if (getCreateCorpCustomerVo().getContactor() == null) {
            toShowToast("联系人不能为空");
            return;
        }
        // A customRegionId of 0 means no region has been picked. The check is skipped when
        // settings turn custom regions off, the same setting that hides the attribution row.
        if (getCreateCorpCustomerVo().getCustomRegionId() == 0
                && getAppManager().getSystemConfig().getSettings().isEnabledCustomRegion()) {
            toShowToast("归属地不能为空");
            return;
        }
        // Reading the static field directly is fine here, because the getCreateCorpCustomerVo
        // calls above have already made it non-null.
        if (createCorpCustomerVo.isSendEmail() && !StringUtils.hasText(createCorpCustomerVo.getEmail())) {
            toShowToast("开通了账号，必须填写邮箱号  ");
            return;
        }
        if (isModifyCustomer){
            executeTask(new ModifyRetialerTask(getCreateCorpCustomerVo()));
        }else if (!isModifyCustomer){
            executeTask(new NewAddRetialerTask(getCreateCorpCustomerVo()));
        }
    }
    /**
     * 初始化布局
     */
    public void initViews() {
        // ButterKnife.inject must run before any @InjectView field is used, including
        // vAttributionHorizontal inside initOnClick.
        super.initViews();
        ButterKnife.inject(this, getActivity());
        tvCustomerCompanyName.setText(getCompanyOrderName() + "名称");
        // A fresh VO replaces the static one each time the screen opens, so values from an earlier
        // visit don't carry over. A new customer starts with activeCustomer 0 and sendEmail off.
        createCorpCustomerVo = new CreateCorpCustomerVo();
        createCorpCustomerVo.setActiveCustomer(0);
        createCorpCustomerVo.setSendEmail(false);
        initOnClick();

        Intent intent = getIntent();
        // A missing extra reads as 0, which means add mode. For example, an extra of 42 sets the
        // edit title and loads customer 42, while no extra runs the level task to pick the default
        // level.
        if (intent.getLongExtra("customerId",0)!=0){
            getActionBar().setTitle("修改客户");
            isModifyCustomer=true;
            customerId=intent.getLongExtra("customerId",0);
            executeTask(new LoadCustomerDetailTask(customerId));
        }else{
            executeTask(new LoadAddRetailerLevelTask());
        }
        // getCharSequenceExtra returns null when the extra is absent, so both optional extras are
        // guarded before use.
        if (intent.getCharSequenceExtra("companyArea")!=null)
        {
            companyAddressAll=intent.getCharSequenceExtra("companyArea").toString();
        }
        if (intent.getCharSequenceExtra("customerTypeName")!=null)
        {
            tvRetailerLevel.setText(intent.getCharSequenceExtra("customerTypeName"));
        }
    }

    /**
     * Static, so every instance of this activity and every caller of getCreateCorpCustomerVo share
     * one object. Validation, the loaded-customer copy and both save tasks all work on it.
     */
    private static CreateCorpCustomerVo createCorpCustomerVo = null;
    /**
     * Creates the VO lazily when nothing has set it yet, so callers never receive null. initViews
     * still overwrites it on each open.
     */
    public static CreateCorpCustomerVo getCreateCorpCustomerVo() {
        if (createCorpCustomerVo == null) {
            createCorpCustomerVo = new CreateCorpCustomerVo();
        }
        return createCorpCustomerVo;
    }


    /**
     * 添加点击事件
     */
    private void initOnClick() {
        // The entry rows are found with findViewById and kept in the private fields above. Each
        // row's click forwards to its matching onClick method.
        llCompanyName = (LinearLayout) findViewById(R.id.llCompanyName);
        llCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetailerCompanyName(v);
            }
        });

        llRetailerLevel = (LinearLayout) findViewById(R.id.llRetailerLevel);
        TextView textView;
        // The level label is prefixed with getCompanyOrderName, in the same way as the customer
        // name label and the page title.
        textView = (TextView) llRetailerLevel.findViewById(R.id.tvRetailerLevelName);
        textView.setText(getCompanyOrderName()+"级别");

        llRetailerLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetailerLevel(v);
            }
        });

        llRetailerAttribution = (LinearLayout) findViewById(R.id.llRetailerAttribution);
        // The attribution row and its divider are hidden or shown together. The listener is
        // attached either way, but a row set to GONE cannot be tapped.
        if (!getAppManager().getSystemConfig().getSettings().isEnabledCustomRegion())
        {
            llRetailerAttribution.setVisibility(View.GONE);
            vAttributionHorizontal.setVisibility(View.GONE);
        } else{
            llRetailerAttribution.setVisibility(View.VISIBLE);
            vAttributionHorizontal.setVisibility(View.VISIBLE);
        }
        llRetailerAttribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetailerAttribution(v);
            }
        });

        llCompanyAddress = (LinearLayout) findViewById(R.id.llCompanyAddress);
        llCompanyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCompanyAddress(v);
            }
        });


        llOpenAccount = (LinearLayout) findViewById(R.id.llOpenAccount);
        llOpenAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOpenAccount(v);
            }
        });

        llRetailerInfo = (LinearLayout) findViewById(R.id.llRetailerInfo);
        llRetailerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetailerInfo(v);
            }
        });

        llRetailerFinanceInfo = (LinearLayout) findViewById(R.id.llRetailerFinanceInfo);
        llRetailerFinanceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetailerFinanceInfo(v);
            }
        });

        llAdditionalInfo = (LinearLayout) findViewById(R.id.llAdditionalInfo);
        llAdditionalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAdditionalInfo(v);
            }
        });

    }

    /**
     * 公司名称 点击事件
     */
    private void onClickRetailerCompanyName(View v) {
        // Each click handler wraps its navigation in onEvent with a name and starts the editor
        // with the current data as an extra, so the editor shows what is already entered. Here the
        // company name is passed only when the shown text is non-blank.
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorpAddRetailerCompanyNameActivity.class);
                if (StringUtils.hasText(tvCompanyName.getText().toString())) {
                    intent.putExtra("companyName", tvCompanyName.getText());
                }
                startActivity(intent);
            }
        }, "onClickRetailerCompanyName");
    }

    /**
     * 客户归属地 点击事件
     */
    private void onClickRetailerAttribution(View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The attribution and level editors get no extras. Their results return through
                // AddRetailerUpdateAttributionEvent and AddRetailerLevelEvent.
                intent.setClass(getActivity(), CorpAddRetailerAttributionActivity.class);
                startActivity(intent);
            }
        }, "onClickRetailerAttribution");
    }
    /**
     * 公司地址 点击事件
     */
    private void onClickCompanyAddress(View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorpAddRetailerCompanyAddressActivity.class);
                if (companyAddress!=null)
                    intent.putExtra("companyAddress",companyAddress);
                startActivity(intent);
            }
        }, "onClickCompanyAddress");
    }

    /**
     * 开通账号 点击事件
     */
    private void onClickOpenAccount(View v) {
        // Edit mode passes modifyRetailerAccout under "modifyRetailerAccout", and add mode passes
        // addRetailerAccout under "addRetailerAccout". When the loaded customer had no account
        // ("-1") and an account has since been chosen, the chosen user name and password are
        // copied in first, so reopening the editor shows them.
        if (isModifyCustomer){
            onEvent(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CorpAddRetailerOpenAccountActivity.class);
                    if (modifyRetailerAccout!=null){
                        if (modifyRetailerAccout.getCustomerStatus().equals("-1")&&(addRetailerAccout!=null)){
                            modifyRetailerAccout.setUserName(addRetailerAccout.getUserName());
                            modifyRetailerAccout.setPassWord(addRetailerAccout.getPassWord());
                        }
                        intent.putExtra("modifyRetailerAccout", modifyRetailerAccout);
                    }
                    startActivity(intent);
                }
            }, "onClickOpenAccount");
        }else{
            onEvent(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CorpAddRetailerOpenAccountActivity.class);
                    if (addRetailerAccout!=null)
                    {intent.putExtra("addRetailerAccout", addRetailerAccout);}
                    startActivity(intent);
                }
            }, "onClickOpenAccount");
        }

    }


    /**
     * 附加信息 点击事件
     **/
    private void onClickAdditionalInfo(View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorpAddRetailerAdditionalActivity.class);
                if (aaiVo != null) intent.putExtra("aaiVo", aaiVo);
                startActivity(intent);
            }
        }, "onClickAdditionalInfo");
    }

    /**
     * 财务信息 点击事件
     **/
    private void onClickRetailerFinanceInfo(View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorpAddRetailerFinancialActivity.class);
                if (afiVo != null) intent.putExtra("afiVo", afiVo);
                startActivity(intent);
            }
        }, "onClickRetailerFinanceInfo");
    }

    /**
     * 客户信息 点击事件
     **/
    private void onClickRetailerInfo(View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorpAddRetailerInformationActivity.class);
                if (ariVo != null) intent.putExtra("ariVo", ariVo);
                startActivity(intent);
            }
        }, "onClickRetailerInfo");
    }

    /**
     * 客户级别 点击事件
     */
    private void onClickRetailerLevel(View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorpAddRetailerLevelActivity.class);
                startActivity(intent);
            }
        }, "onClickRetailerLevel");
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_addretailer_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        String companyOrderName = getCompanyOrderName();
        return "新增" + companyOrderName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the injector's reset after the base teardown, nulling every bound view field.
        ButterKnife.reset(this);
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    public void onEventMainThread(AddRetailerCompanyNameEvent addRetailerCompanyNameEvent) {
        // The event data is cast to String and shown as the company name.
        String companyName = (String) addRetailerCompanyNameEvent.getData();
        tvCompanyName.setText(companyName);
    }
    public void onEventMainThread(AddRetailerCompanyAddressEvent addRetailerCompanyAddressEvent) {
        // The area dialog posts this event type with a StringBuffer; only the address VO is handled.
        if (!(addRetailerCompanyAddressEvent.getData() instanceof AddRetailerCompanyAddressVo)) {
            return;
        }

        // Stored so the next click on the address row sends it back to the editor.
        companyAddress = (AddRetailerCompanyAddressVo) addRetailerCompanyAddressEvent.getData();
        // When area, detail address and zip are all blank, the text is cleared so the hint shows.
        // Otherwise the three parts are joined with newlines in the order area, detail, zip.
        if (!StringUtils.hasText(companyAddress.getArea()) && !StringUtils.hasText(companyAddress.getDetailAddress()) && !StringUtils.hasText(companyAddress.getZipCode())) {
            tvCompanyAddressAll.setText("");
            tvCompanyAddressAll.setHint("未设置");
        } else {

            tvCompanyAddressAll.setText(companyAddress.getArea()
                    + "\n"
                    + companyAddress.getDetailAddress()
                    + "\n"
                    + companyAddress.getZipCode());
        }
    }
    public void onEventMainThread(AddRetailerOpenAccountEvent addRetailerOpenAccountEvent) {
        // Kept for the next opening of the account editor and for the copy made in edit mode. The
        // row shows the account's status text.
        addRetailerAccout = addRetailerOpenAccountEvent.getData();
        tvIsOpenAccount.setText(addRetailerAccout.getStatus());
    }
    public void onEventMainThread(AddRetailerInformationEvent addRetailerInformationEvent) {
        ariVo = addRetailerInformationEvent.getData();
        // The contact block becomes visible on the first result and is not hidden again, unlike
        // the finance and additional blocks.
        llAddRetailerInformation.setVisibility(View.VISIBLE);
        tvRetailerName.setText(ariVo.getLinkName());
        tvRetailerPosition.setText(ariVo.getPosition());
        tvRetailerTelphone.setText(ariVo.getTelphone());
        tvRetailerEmail.setText(ariVo.getEmail());
        tvRetailerQQ.setText(ariVo.getQq());
    }

    public void onEventMainThread(AddRetailerFinancialInformationEvent addRetailerFinancialInformationEvent) {
        afiVo = addRetailerFinancialInformationEvent.getData();
        // The block is hidden only when all five values lack text. A single filled value, such as
        // a tax number alone, shows the block, with the other rows set to whatever they hold.
        if (!StringUtils.hasText(afiVo.getAccountBankName()) && !StringUtils.hasText(afiVo.getAccountName()) && !StringUtils.hasText(afiVo.getBankAccount())
                && !StringUtils.hasText(afiVo.getTaxNumber()) && !StringUtils.hasText(afiVo.getNvoiceStart())) {
            llRetailerFinanceAllInfo.setVisibility(View.GONE);
        } else {
            llRetailerFinanceAllInfo.setVisibility(View.VISIBLE);
            tvAccountName.setText(afiVo.getAccountName());
            tvAccountBankName.setText(afiVo.getAccountBankName());
            tvBankAccount.setText(afiVo.getBankAccount());
            tvTaxNumber.setText(afiVo.getTaxNumber());
            tvNvoiceStart.setText(afiVo.getNvoiceStart());
        }
    }
    public void onEventMainThread(AddRetailerAdditionalInfoEvent addRetailerAdditionalInfoEvent) {
        aaiVo = addRetailerAdditionalInfoEvent.getData();
        // The same rule applies with six fields: any one with text, such as the fax alone, shows
        // the whole block.
        if (!StringUtils.hasText(aaiVo.getRetailerCoding()) && !StringUtils.hasText(aaiVo.getCompanyPhone()) && !StringUtils.hasText(aaiVo.getCompanyFax())
                && !StringUtils.hasText(aaiVo.getLogisticsCode()) && !StringUtils.hasText(aaiVo.getSignTime()) && !StringUtils.hasText(aaiVo.getStandbyInfo())) {
            llRetailerAdditionalInfo.setVisibility(View.GONE);
        } else {
            llRetailerAdditionalInfo.setVisibility(View.VISIBLE);
            tvRetailerCoding.setText(aaiVo.getRetailerCoding());
            tvRetailerSignTime.setText(aaiVo.getSignTime());
            tvRetailerCompanyPhone.setText(aaiVo.getCompanyPhone());
            tvRetailerCompanyFax.setText(aaiVo.getCompanyFax());
            tvRetailerLogisticsCode.setText(aaiVo.getLogisticsCode());
            tvRetailerStandbyInfo.setText(aaiVo.getStandbyInfo());
        }
    }

    public void onEventMainThread(AddRetailerLevelEvent addRetailerLevelEvent) {
        // Only the level name is shown here; the selected level's id is not stored by this
        // handler.
        AddRetailerLevelVo addRetailerLevelVo = (AddRetailerLevelVo) addRetailerLevelEvent.getData();
        tvRetailerLevel.setText(addRetailerLevelVo.getName());
    }

    public void onEventMainThread(AddRetailerUpdateAttributionEvent addRetailerUpdateAttributionEvent) {
        CorpAttributionAreaVo corpAttributionAreaVo = addRetailerUpdateAttributionEvent.getData();
        // Only the area name is shown; the region id is not stored by this handler.
        tvRetailerAttributionLast.setText(corpAttributionAreaVo.getName());
    }

    /**
     * Rebuilds the form from a loaded customer in order: account status, header rows, the three
     * section VOs with their texts, then a field-by-field copy into the static VO used for saving.
     * The section VOs mirror what their event handlers would store, so reopening an editor shows
     * the loaded values. The customer's bankName becomes the account name and its bank becomes the
     * bank name.
     */
    public void getModifyRetailerData(CreateCorpCustomerVo corpCustomerVo){
        // Status "-1" shows 未开通 with no credentials. "0" (已开通) and "1" (禁用) both carry the user
        // name and password. Any other status leaves the label and modifyRetailerAccout unchanged.
        if (corpCustomerVo.getCustomerStatus().equals("-1")){
            tvIsOpenAccount.setText("未开通");
            modifyRetailerAccout=new AddRetailerAccout();
            modifyRetailerAccout.setStatus("未开通");
            modifyRetailerAccout.setCustomerStatus("-1");
        }else if(corpCustomerVo.getCustomerStatus().equals("0"))
        {
            tvIsOpenAccount.setText("已开通");
            modifyRetailerAccout=new AddRetailerAccout();
            modifyRetailerAccout.setUserName(corpCustomerVo.getUserName());
            modifyRetailerAccout.setPassWord(corpCustomerVo.getPassword());
            modifyRetailerAccout.setCustomerStatus("0");
            modifyRetailerAccout.setStatus("已开通");
        }else if (corpCustomerVo.getCustomerStatus().equals("1"))
        {
            tvIsOpenAccount.setText("禁用");
            modifyRetailerAccout=new AddRetailerAccout();
            modifyRetailerAccout.setUserName(corpCustomerVo.getUserName());
            modifyRetailerAccout.setPassWord(corpCustomerVo.getPassword());
            modifyRetailerAccout.setStatus("禁用");
            modifyRetailerAccout.setCustomerStatus("1");
        }
        tvCompanyName.setText(corpCustomerVo.getName());
        if (corpCustomerVo.getCustomRegion()!=null){
            tvRetailerAttributionLast.setText(corpCustomerVo.getCustomRegion().getName());
        }
        // Area, address and zip are joined with newlines and also stored as companyAddress for the
        // address editor.
        tvCompanyAddressAll.setText(corpCustomerVo.getArea()+"\n"+corpCustomerVo.getAddress()+"\n"+corpCustomerVo.getZipcode());
        companyAddress=new AddRetailerCompanyAddressVo();
        companyAddress.setArea(corpCustomerVo.getArea());
        companyAddress.setDetailAddress(corpCustomerVo.getAddress());
        companyAddress.setZipCode(corpCustomerVo.getZipcode());
        
        llAddRetailerInformation.setVisibility(View.VISIBLE);
        ariVo=new AddRetailerInformationVo();
        ariVo.setLinkName(corpCustomerVo.getContactor());
        ariVo.setPosition(corpCustomerVo.getPosition());
        ariVo.setTelphone(corpCustomerVo.getMobile());
        ariVo.setEmail(corpCustomerVo.getEmail());
        ariVo.setQq(corpCustomerVo.getQq());
        tvRetailerName.setText(ariVo.getLinkName());
        tvRetailerPosition.setText(ariVo.getPosition());
        tvRetailerTelphone.setText(ariVo.getTelphone());
        tvRetailerEmail.setText(ariVo.getEmail());
        tvRetailerQQ.setText(ariVo.getQq());

        // The finance and additional blocks are set visible here even when their values are blank,
        // whereas their event handlers hide them in that case.
        llRetailerFinanceAllInfo.setVisibility(View.VISIBLE);
        afiVo=new AddRetailerFinancialInformationVo();
        afiVo.setNvoiceStart(corpCustomerVo.getInvoice());
        afiVo.setBankAccount(corpCustomerVo.getBankAccount());
        afiVo.setAccountBankName(corpCustomerVo.getBank());
        afiVo.setAccountName(corpCustomerVo.getBankName());
        afiVo.setTaxNumber(corpCustomerVo.getTaxNum());
        tvAccountName.setText(afiVo.getAccountName());
        tvAccountBankName.setText(afiVo.getAccountBankName());
        tvBankAccount.setText(afiVo.getBankAccount());
        tvTaxNumber.setText(afiVo.getTaxNumber());
        tvNvoiceStart.setText(afiVo.getNvoiceStart());

        llRetailerAdditionalInfo.setVisibility(View.VISIBLE);
        aaiVo=new AddRetailerAdditionalInfoVo();
        aaiVo.setRetailerCoding(corpCustomerVo.getCode());
        // The sign time becomes "begin~end", with each side parsed and reformatted, only when both
        // dates have text. Otherwise it stays null and the row shows nothing.
        if (StringUtils.hasText(corpCustomerVo.getBeginSign()) && StringUtils.hasText(corpCustomerVo.getEndSign()))
        {
            aaiVo.setSignTime(AppHelper.getDateFormatString(DateUtils.converToDate(corpCustomerVo.getBeginSign()))+"~"+AppHelper.getDateFormatString(DateUtils.converToDate(corpCustomerVo.getEndSign())));
        }
        aaiVo.setCompanyPhone(corpCustomerVo.getPhone());
        aaiVo.setCompanyFax(corpCustomerVo.getFax());
        aaiVo.setLogisticsCode(corpCustomerVo.getLogisticsCode());
        aaiVo.setStandbyInfo(corpCustomerVo.getExtra());
        tvRetailerCoding.setText(aaiVo.getRetailerCoding());
        tvRetailerSignTime.setText(aaiVo.getSignTime());
        tvRetailerCompanyPhone.setText(aaiVo.getCompanyPhone());
        tvRetailerCompanyFax.setText(aaiVo.getCompanyFax());
        tvRetailerLogisticsCode.setText(aaiVo.getLogisticsCode());
        tvRetailerStandbyInfo.setText(aaiVo.getStandbyInfo());
        
        // The copy includes id and customerStatus, which ModifyRetialerTask sends. It copies the
        // customRegion object as well as its id.
        createCorpCustomerVo.setCustomRegion(corpCustomerVo.getCustomRegion());
        createCorpCustomerVo.setId(corpCustomerVo.getId());
        createCorpCustomerVo.setCustomRegionId(corpCustomerVo.getCustomRegionId());
        createCorpCustomerVo.setName(corpCustomerVo.getName());
        createCorpCustomerVo.setContactor(corpCustomerVo.getContactor());
        createCorpCustomerVo.setMobile(corpCustomerVo.getMobile());
        createCorpCustomerVo.setCustomertypeId(corpCustomerVo.getCustomertypeId());
        createCorpCustomerVo.setActiveCustomer(corpCustomerVo.getActiveCustomer());
        createCorpCustomerVo.setUserName(corpCustomerVo.getUserName());
        createCorpCustomerVo.setPassword(corpCustomerVo.getPassword());
        createCorpCustomerVo.setSendEmail(corpCustomerVo.isSendEmail());
        createCorpCustomerVo.setCode(corpCustomerVo.getCode());
        createCorpCustomerVo.setCountryId(corpCustomerVo.getCountryId());
        createCorpCustomerVo.setProvinceId(corpCustomerVo.getProvinceId());
        createCorpCustomerVo.setCityId(corpCustomerVo.getCityId());
        createCorpCustomerVo.setDistrictId(corpCustomerVo.getDistrictId());
        createCorpCustomerVo.setAddress(corpCustomerVo.getAddress());
        createCorpCustomerVo.setBeginSign(corpCustomerVo.getBeginSign());
        createCorpCustomerVo.setEndSign(corpCustomerVo.getEndSign());
        createCorpCustomerVo.setPosition(corpCustomerVo.getPosition());
        createCorpCustomerVo.setEmail(corpCustomerVo.getEmail());
        createCorpCustomerVo.setQq(corpCustomerVo.getQq());
        createCorpCustomerVo.setLogisticsCode(corpCustomerVo.getLogisticsCode());
        createCorpCustomerVo.setExtra(corpCustomerVo.getExtra());
        createCorpCustomerVo.setBank(corpCustomerVo.getBank());
        createCorpCustomerVo.setBankName(corpCustomerVo.getBankName());
        createCorpCustomerVo.setBankAccount(corpCustomerVo.getBankAccount());
        createCorpCustomerVo.setInvoice(corpCustomerVo.getInvoice());
        createCorpCustomerVo.setZipcode(corpCustomerVo.getZipcode());
        createCorpCustomerVo.setTaxNum(corpCustomerVo.getTaxNum());
        createCorpCustomerVo.setFax(corpCustomerVo.getFax());
        createCorpCustomerVo.setCustomerStatus(corpCustomerVo.getCustomerStatus());
        createCorpCustomerVo.setPhone(corpCustomerVo.getPhone());
        createCorpCustomerVo.setCustomerType(corpCustomerVo.getCustomerType());
    }
    class LoadAddRetailerLevelTask extends BaseActivityWithTaskCache.BaseQuietTask{
        private ArrayList<AddRetailerLevelVo> addRetailerLevelVos;
        protected boolean doInBackground() throws Exception {
            addRetailerLevelVos  = getAppManager().getCorpAddRetailerLevelVos();
            return true;
        }

        @Override
        protected void onSuccess() {
            // Every level whose isDefault is "1" sets the label and customertypeId, so when
            // several are flagged the last in list order wins. For example, with A "0", B "1", C
            // "1", C is used. When no level is flagged, nothing changes.
            for (AddRetailerLevelVo addRetailerLevelVo: addRetailerLevelVos){
                if (addRetailerLevelVo.getIsDefault().equals("1")){
                    tvRetailerLevel.setText(addRetailerLevelVo.getName());
                    createCorpCustomerVo.setCustomertypeId(addRetailerLevelVo.getId());
                }
            }
        }
    }

    class LoadCustomerDetailTask extends BaseActivityWithTaskCache.BaseQuietTask {
        private long customerId;
        private CreateCorpCustomerVo corpCustomerDetailVo=null;

        public LoadCustomerDetailTask(long customerId) {
            super();
            this.customerId = customerId;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Fetches the one customer whose id was given in the constructor.
            corpCustomerDetailVo =getAppManager().getCorpCustomerDetail(this.customerId,null,false);
            return true;
        }

        @Override
        protected void onSuccess() {
            // A null result is replaced by an empty VO, so getModifyRetailerData still runs.
            if (corpCustomerDetailVo ==null)
                corpCustomerDetailVo =new CreateCorpCustomerVo();
            getModifyRetailerData(corpCustomerDetailVo);
        }
    }

    class ModifyRetialerTask extends BaseActivityWithTaskCache.BaseActionTask2 {
        /**
         * Holds the VO passed in, which newAddRetailer takes from the shared static getter.
         */
        private CreateCorpCustomerVo createCorpCustomerVo;

        public ModifyRetialerTask(CreateCorpCustomerVo createCorpCustomerVo) {
            super();
            this.createCorpCustomerVo = createCorpCustomerVo;
        }

        protected String getActionDesc() {
            String companyOrderName = getCompanyOrderName();
            return "修改"+companyOrderName;
        }

        @Override
        protected void onSuccessAction() {
            // The detail event carries the shared VO, so receivers get the saved values. The list
            // event follows, and finish comes last so that both events are posted first.
            UpdateRetailerDetailEvent updateRetailerDetailEvent=new UpdateRetailerDetailEvent(getCreateCorpCustomerVo());
            postEvent(updateRetailerDetailEvent);
            AddRetailerUpdateEvent addRetailerUpdateEvent = new AddRetailerUpdateEvent();
            postEvent(addRetailerUpdateEvent);
            finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The argument order is fixed by createOrModifyCorpCustomer. Note that bankName
            // precedes bank here.
            getAppManager().createOrModifyCorpCustomer(
                    createCorpCustomerVo.getId(),
                    createCorpCustomerVo.getCustomerStatus(),
                    createCorpCustomerVo.getName(),
                    createCorpCustomerVo.getContactor(),
                    createCorpCustomerVo.getCustomRegionId(),
                    createCorpCustomerVo.getMobile(),
                    createCorpCustomerVo.getCustomertypeId(),
                    createCorpCustomerVo.getActiveCustomer(),
                    createCorpCustomerVo.getUserName(),
                    createCorpCustomerVo.getPassword(),
                    createCorpCustomerVo.isSendEmail(),
                    createCorpCustomerVo.getCode(),
                    createCorpCustomerVo.getCountryId(),
                    createCorpCustomerVo.getProvinceId(),
                    createCorpCustomerVo.getCityId(),
                    createCorpCustomerVo.getDistrictId(),
                    createCorpCustomerVo.getAddress(),
                    createCorpCustomerVo.getBeginSign(),
                    createCorpCustomerVo.getEndSign(),
                    createCorpCustomerVo.getPosition(),
                    createCorpCustomerVo.getEmail(),
                    createCorpCustomerVo.getQq(),
                    createCorpCustomerVo.getLogisticsCode(),
                    createCorpCustomerVo.getExtra(),
                    createCorpCustomerVo.getBankName(),
                    createCorpCustomerVo.getBank(),
                    createCorpCustomerVo.getBankAccount(),
                    createCorpCustomerVo.getInvoice(),
                    createCorpCustomerVo.getTaxNum(),
                    createCorpCustomerVo.getZipcode(),
                    createCorpCustomerVo.getFax(),
                    createCorpCustomerVo.getPhone()
                    );
            return true;
        }

        @Override
        protected void onFailed() {
            super.onFailed();
        }
    }
    class NewAddRetialerTask extends com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache.BaseActionTask2 {
        private CreateCorpCustomerVo createCorpCustomerVo;

        public NewAddRetialerTask(CreateCorpCustomerVo createCorpCustomerVo) {
            super();
            this.createCorpCustomerVo = createCorpCustomerVo;
            // Mutates the shared VO: the country is set to the constant 100000L and the id to 0,
            // overriding any id left by an earlier load.
            this.createCorpCustomerVo.setCountryId(100000L);
            this.createCorpCustomerVo.setId(0L);
        }

        protected String getActionDesc() {
            return "新增客户";
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getAppManager().createOrModifyCorpCustomer(
                            createCorpCustomerVo.getId(),                   //客户id 新增为0
                            createCorpCustomerVo.getCustomerStatus(),       //客户状态 0 1 -1
                            createCorpCustomerVo.getName(),                 //客户名
                            createCorpCustomerVo.getContactor(),            //联系人
                            createCorpCustomerVo.getCustomRegionId(),       //归属地id
                            createCorpCustomerVo.getMobile(),               //电话号码
                            createCorpCustomerVo.getCustomertypeId(),       //客户级别id
                            createCorpCustomerVo.getActiveCustomer(),       //是否活跃
                            createCorpCustomerVo.getUserName(),             //用户账号
                            createCorpCustomerVo.getPassword(),             //用户密码
                            createCorpCustomerVo.isSendEmail(),             //是否发送Email
                            createCorpCustomerVo.getCode(),                 //客户代码
                            createCorpCustomerVo.getCountryId(),            //国家ID
                            createCorpCustomerVo.getProvinceId(),           //省ID
                            createCorpCustomerVo.getCityId(),               //市ID
                            createCorpCustomerVo.getDistrictId(),           //区ID
                            createCorpCustomerVo.getAddress(),              //详细地址
                            createCorpCustomerVo.getBeginSign(),            //开始签约时间
                            createCorpCustomerVo.getEndSign(),              //结束签约时间
                            createCorpCustomerVo.getPosition(),             //职位
                            createCorpCustomerVo.getEmail(),                //电子邮箱
                            createCorpCustomerVo.getQq(),                   //QQ号码
                            createCorpCustomerVo.getLogisticsCode(),        //物流代码
                            createCorpCustomerVo.getExtra(),                //备注
                            createCorpCustomerVo.getBankName(),             //账户名称
                            createCorpCustomerVo.getBank(),                 //开户银行
                            createCorpCustomerVo.getBankAccount(),          //银行账号
                            createCorpCustomerVo.getInvoice(),              //发票起始
                            createCorpCustomerVo.getTaxNum(),               //税号
                            createCorpCustomerVo.getZipcode(),              //邮编
                            createCorpCustomerVo.getFax(),                  //传真
                            createCorpCustomerVo.getPhone()                 //公司电话
                    );
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // Posts only the list update event, with no detail event, then finishes.
            AddRetailerUpdateEvent addRetailerUpdateEvent=new AddRetailerUpdateEvent();
            postEvent(addRetailerUpdateEvent);
            finish();
        }

        @Override
        protected void onFailed() {

            // Errors are matched on the full message, a code prefix plus a resource string. The
            // two known codes get their own toasts, and any other failure falls through to the
            // base handling.
            if (("A25:"+getString(R.string.toast_info)).equals(exception.getMessage()))
            {
                toShowToast("该归属区域下有客户，不能删除");
            }else if (("A26:"+getString(com.elnora.sdk.R.string.c250)).equals(exception.getMessage()))
            {
                toShowToast("客户名称或客户编码重复");
            }else
            {
                super.onFailed();
            }
        }
    }
}
