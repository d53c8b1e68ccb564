package com.elnora.core.activity;

public class BaseABSActivityWithCache extends com.actionbarsherlock.app.SherlockFragmentActivity {
}
