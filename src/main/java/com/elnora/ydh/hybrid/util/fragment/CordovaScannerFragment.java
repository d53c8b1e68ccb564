/*
 * Runs a full-screen camera barcode scanner with the ZXing scanner view and hands the first
 * decoded text to the host activity. The camera runs only between onResume and onPause. On a
 * result, the text is put into an OK result under CODE, passed to the host's IAction callback, and
 * the fragment then finishes.
 */
package com.elnora.ydh.hybrid.util.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CordovaScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    public static final String CODE = "code";
    private ZXingScannerView mScannerView;
    IAction action;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IAction, otherwise this cast throws as soon as the
        // fragment attaches.
        action = (IAction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mScannerView = new ZXingScannerView(getActivity());   // Programmatically initialize the scanner view

        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered again on each resume, before the camera starts, so scans made
        // after returning are still delivered here.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void handleResult(Result rawResult) {
        debug("处理扫描结果");

        String code = rawResult.getText();
        String format = rawResult.getBarcodeFormat().toString();
        debug("Contents = " + code + ", " + "Format = " + format);

        Intent data = new Intent();
        data.putExtra(CODE, code);
        // The result is set before the callback and before finish, so it is already in place when
        // the screen closes.
        setResult(Activity.RESULT_OK, data);

        action.onHandleResult(CordovaScannerFragment.this, code);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on pause so other apps can use it while this screen is hidden.
        mScannerView.stopCamera();           // Stop camera on pause
    }

    public interface IAction {

        public void onHandleResult(CordovaScannerFragment fragment, String result);

    }

}
