package com.elnora.ydh.agents.widget;

public abstract class BaseDialogFragmentBottom extends BaseDialogFragment {
}
