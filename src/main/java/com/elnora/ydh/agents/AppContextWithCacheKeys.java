package com.elnora.ydh.agents;

public class AppContextWithCacheKeys extends android.app.Application {
}
