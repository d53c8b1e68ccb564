package com.quavanor.mobile.support.v4.app;

import android.support.v4.app.DialogFragment;

/**
 * support-v4 DialogFragment基类，子类由onCreateDialog提供对话框
 */
public class BaseDialogFragment extends DialogFragment {
}
