/*
 * Shows a full-screen camera barcode scanner and passes each decoded text to the hosting activity
 * through IAction. The activity is cast to IAction on attach, so a host that does not implement it
 * fails there with a ClassCastException. The camera starts in onResume and stops in onPause.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫描物流单号：扫到的内容交给宿主界面(须实现 IAction)
 */
public class ScannerLogisticsNumberFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

	private ZXingScannerView mScannerView;
	private IAction action;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		action = (IAction) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mScannerView = new ZXingScannerView(getActivity());
		return mScannerView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The result handler is set before the camera starts, so decoded results reach
		// handleResult.
		mScannerView.setResultHandler(this);
		mScannerView.startCamera();
	}

	@Override
	public void onPause() {
		super.onPause();
		mScannerView.stopCamera();
	}

	@Override
	public void handleResult(Result rawResult) {
		debug("扫描到物流单号 " + rawResult.getText());
		action.onHandleResult(this, rawResult.getText());
	}

	public interface IAction {
		void onHandleResult(ScannerLogisticsNumberFragment scannerLogisticsNumberFragment, String code);
	}
}
