package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.MoneyAccountDetailActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.AddMoneyAccountEvent;
import com.elnora.ydh.agents.event.UpdateMoneyAccountEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;

public class MoneyAccountDetailFragment extends BaseFragment{
    private LinearLayout isRightsYjfMoneyAccountOne;
    private LinearLayout isRightsYjfMoneyAccountTwo;
    @InjectView(R.id.btnAddMoney)
    Button btnAddMoney;
    @InjectView(R.id.btnMoneyAccountDetails)
    Button btnMoneyAccountDetails;
    /**资金账户总余额*/
    @InjectView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @InjectView(R.id.tvMoneyAccountone)
    TextView tvMoneyAccountone;
    @InjectView(R.id.tvMoneyAccounttwo)
    TextView tvMoneyAccounttwo;
    @InjectView(R.id.tvMoneyAccountNameone)
    TextView tvMoneyAccountNameone;
    @InjectView(R.id.tvMoneyAccountNametwo)
    TextView tvMoneyAccountNametwo;
    private FundMoneyAccountVo1 fundAccountList;
	@Override
	public int getLayoutId() {
		return R.layout.money_account_detail_fragment;
	}

    @Override
	public void initViews() {
		super.initViews();
        ButterKnife.inject(this,getView());
        isRightsYjfMoneyAccountOne = (LinearLayout)findViewById(R.id.isRightsYjfMoneyAccountOne);
        isRightsYjfMoneyAccountTwo = (LinearLayout)findViewById(R.id.isRightsYjfMoneyAccountTwo);
        isRightsYjfMoneyAccountTwo.setVisibility(View.GONE);
        //已有资金账户则直接显示，否则异步加载
        FundMoneyAccountVo1 fundMoneyAccountVo = this.getFundMoneyAccountVo();
        if(fundMoneyAccountVo != null){
        	initData(fundMoneyAccountVo);
        }else{
        	this.executeTask(new GetFundAccountTask2(), new Void[]{});
        }
        isRightsYjfMoneyAccountOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        //记录选中的资金账户属性
                        getCorpManager().getYjfMoneyAccountBoardSettingVo().setFundAccountAttributeId(getFundMoneyAccountVo().getFundAccounts().get(0).getAccountAttributeId());
                        //跳转到资金账户明细详情
                        Jumper.startQueryMoneyAccoutDetailsAvtivity(getActivity(), getFundMoneyAccountVo().getFundAccounts().get(0).getAccountAttribute().getName());
                    }
                });
            }
        });
        isRightsYjfMoneyAccountTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        //记录选中的资金账户属性
                        getCorpManager().getYjfMoneyAccountBoardSettingVo().setFundAccountAttributeId(getFundMoneyAccountVo().getFundAccounts().get(1).getAccountAttributeId());
                        //跳转到资金账户明细详情
                        Jumper.startQueryMoneyAccoutDetailsAvtivity(getActivity(), getFundMoneyAccountVo().getFundAccounts().get(1).getAccountAttribute().getName());
                    }
                });
            }
        });
	}

	private void initData(FundMoneyAccountVo1 fundMoneyAccountVo1) {
		tvMoneyAccountNameone.setText(fundMoneyAccountVo1.getFundAccounts().get(0).getAccountAttribute().getName());
        tvMoneyAccountone.setText("￥" + AppHelper.getPriceString(fundMoneyAccountVo1.getFundAccounts().get(0).getBalance().doubleValue()));
        if(fundMoneyAccountVo1.getFundAccounts().size() > 1){
        	isRightsYjfMoneyAccountTwo.setVisibility(View.VISIBLE);
        	tvMoneyAccountNametwo.setText(fundMoneyAccountVo1.getFundAccounts().get(1).getAccountAttribute().getName());
        	tvMoneyAccounttwo.setText("￥" + AppHelper.getPriceString(fundMoneyAccountVo1.getFundAccounts().get(1).getBalance().doubleValue()));
        }else{
        	isRightsYjfMoneyAccountTwo.setVisibility(View.GONE);
        }
        tvTotalMoney.setText("￥" + AppHelper.getPriceString(fundMoneyAccountVo1.getTotalBalance().doubleValue()));
	}

    @OnClick(R.id.btnAddMoney)
    public void onClickAddMoney(){
        PaymentrecordsVo paymentRecordsVo = new PaymentrecordsVo();
        paymentRecordsVo.setContext(getActivity());
        this.toAddMoneyToMoneyAccount(paymentRecordsVo);
    }

    @OnClick(R.id.btnMoneyAccountDetails)
    public void onClickMoneyAccountDetails(){
        YjfMoneyAccountBoardSettingVo yjfMoneyAccountBoardSettingVo = new YjfMoneyAccountBoardSettingVo();
        getCorpManager().saveYjfMoneyAccountBoardSettingVo(yjfMoneyAccountBoardSettingVo);
        Jumper.startQueryMoneyAccoutDetailsAvtivity(getActivity(), "全部账户");
    }

    @Override
    public void onDestroy() {
        ButterKnife.reset(this);
        super.onDestroy();
    }

    /**
     * 优先返回已加载的资金账户，否则从Activity获取
     */
    private FundMoneyAccountVo1 getFundMoneyAccountVo() {
    	MoneyAccountDetailActivity activity = (MoneyAccountDetailActivity) getActivity();
        return this.fundAccountList != null ? this.fundAccountList : activity.getFundMoneyAccountVo();
    }

    /**
     * 添加资金到资金账户
     */
    protected void toAddMoneyToMoneyAccount(PaymentrecordsVo paymentrecordsVo) {
        InitAddMoneyToMoneyAccount task = new InitAddMoneyToMoneyAccount();
        task.paymentrecordsVo = paymentrecordsVo;
        executeNetTask(task, new Void[]{});
    }
    /**
     * 初始化付款记录数据，完成后打开添加付款记录界面
     */
    protected class InitAddMoneyToMoneyAccount extends BaseFragment.InitAddPaymentrecordsDataTask {
        @Override
        protected int getActionRes() {
            return R.string.text_action_addmoney;
        }

        @Override
        protected void toAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
            PaymentrecordsAddActivity.start(getFragment(), addPaymentrecordsVo, MoneyAccountDetailFragment.this.getFundMoneyAccountVo(), true);
        }
    }


    @Override
	protected boolean isWithEventBus() {
		return true;
	}

    public void onEventMainThread (UpdateMoneyAccountEvent event){
        this.executeTask(new UpdateMoneyAccountTask(), new Void[]{});
    }
    
    class UpdateMoneyAccountTask extends BaseFragmentWithTaskCache.BaseQuietTask{
		@Override
		protected boolean doInBackground() throws Exception {
			fundAccountList = getAppManager().getFundAccountList();
			return true;
		}
		
		@Override
		protected void onSuccess() {
			if(fundAccountList == null || (CollectionUtils.isEmpty(fundAccountList.getFundAccounts()))){
				toShowToast("资金账户列表为空");
            }else{
           	 initData(fundAccountList);
           	 
           	 //通知资金账户列表发生了改变
           	 AddMoneyAccountEvent evt = new AddMoneyAccountEvent();
           	 evt.setData(fundAccountList);
           	 postEvent(evt);
            }
		}
    }
    
    
    class GetFundAccountTask2 extends BaseFragmentWithTaskCache.BaseActionTask2{
		@Override
		protected String getActionDesc() {
			return "获取资金账户信息";
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}
		
		@Override
		protected void onSuccessAction() {
			if(fundAccountList == null || (CollectionUtils.isEmpty(fundAccountList.getFundAccounts()))){
				toShowToast("资金账户列表为空");
            }else{
           	 initData(fundAccountList);
            }
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			fundAccountList = getAppManager().getFundAccountList();
			return true;
		}
    }
}
