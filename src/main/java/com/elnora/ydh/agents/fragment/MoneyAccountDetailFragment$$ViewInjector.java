package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class MoneyAccountDetailFragment$$ViewInjector<T extends com.elnora.ydh.agents.fragment.MoneyAccountDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnAddMoney, "field 'btnAddMoney' and method 'onClickAddMoney'");
    target.btnAddMoney = (Button) finder.castView(view, R.id.btnAddMoney, "field 'btnAddMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddMoney();
        }
      });
    view = finder.findRequiredView(source, R.id.btnMoneyAccountDetails, "field 'btnMoneyAccountDetails' and method 'onClickMoneyAccountDetails'");
    target.btnMoneyAccountDetails = (Button) finder.castView(view, R.id.btnMoneyAccountDetails, "field 'btnMoneyAccountDetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickMoneyAccountDetails();
        }
      });
    view = finder.findRequiredView(source, R.id.tvMoneyAccountNameone, "field 'tvMoneyAccountNameone'");
    target.tvMoneyAccountNameone = (TextView) finder.castView(view, R.id.tvMoneyAccountNameone, "field 'tvMoneyAccountNameone'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccountone, "field 'tvMoneyAccountone'");
    target.tvMoneyAccountone = (TextView) finder.castView(view, R.id.tvMoneyAccountone, "field 'tvMoneyAccountone'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccountNametwo, "field 'tvMoneyAccountNametwo'");
    target.tvMoneyAccountNametwo = (TextView) finder.castView(view, R.id.tvMoneyAccountNametwo, "field 'tvMoneyAccountNametwo'");
    view = finder.findRequiredView(source, R.id.tvMoneyAccounttwo, "field 'tvMoneyAccounttwo'");
    target.tvMoneyAccounttwo = (TextView) finder.castView(view, R.id.tvMoneyAccounttwo, "field 'tvMoneyAccounttwo'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
  }

  @Override public void reset(T target) {
    target.btnAddMoney = null;
    target.btnMoneyAccountDetails = null;
    target.tvMoneyAccountNameone = null;
    target.tvMoneyAccountone = null;
    target.tvMoneyAccountNametwo = null;
    target.tvMoneyAccounttwo = null;
    target.tvTotalMoney = null;
  }
}
