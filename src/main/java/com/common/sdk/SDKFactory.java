/*
 * Supplies the SDKs to initialise: a set holding one UmengSDK, created on first request and reused
 * by later calls.
 */
package com.common.sdk;

import java.util.HashSet;
import java.util.Set;

public class SDKFactory {

    private static UmengSDK umengSDK;

	public static Set<ISDK> getSDKs(){
		Set<ISDK> set = new HashSet<>();
		set.add(getUmengSDK());	//友盟
		return set;
	}


    private static UmengSDK getUmengSDK(){
        if(umengSDK == null){
            umengSDK = new UmengSDK();
        }
        return umengSDK;
    }

}
