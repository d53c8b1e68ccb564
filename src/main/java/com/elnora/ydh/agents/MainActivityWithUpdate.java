/*
 * Adds no behaviour: its onCreateAction override only calls the parent.
 */
package com.elnora.ydh.agents;

public class MainActivityWithUpdate extends MainActivityWithPhotoMode{

    @Override
    protected void onCreateAction() {
        super.onCreateAction();
    }

}
