/*
 * Lets the user switch the area row on the sell-board settings screen between the administrative
 * area and the attribution area, keeping the choice in a static flag that the parent's
 * toUpdateView also reads. initViews shows the two radio buttons only when custom regions are
 * enabled, checks one button and refreshes the area text from the flag, and only then installs the
 * listener that updates both.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnora.ydh.agents.R;

public class CorpAreaSellBoardSettingFragment extends CorpAreaSellBoardSettingFragmentWithFixBugs {

	private RadioButton btnAdministrative;
	private RadioButton btnAttribution;
	private RadioGroup radioGroup;
    /**
     * True selects the administrative area and false the attribution area; being static, the value
     * is shared by every instance and survives the screen being recreated for the life of the
     * process.
     */
    public static boolean flag = true;
	@Override
	public void initViews() {
		super.initViews();
		radioGroup = (RadioGroup) findViewById(R.id.radio_attribution_administrative);
		btnAttribution = (RadioButton) findViewById(R.id.btnAttribution);
		btnAdministrative = (RadioButton) findViewById(R.id.btnAdministrative);
        if(isCustomRegionBoolean()) {
            btnAttribution.setVisibility(View.VISIBLE);
            btnAdministrative.setVisibility(View.VISIBLE);
        } else {
            btnAttribution.setVisibility(View.GONE);
            btnAdministrative.setVisibility(View.GONE);
        }

		// The buttons are checked before initRadioGroup installs its listener, so these setChecked
		// calls do not reach onCheckedChanged and the area text is refreshed explicitly here.
		if(flag) {
			btnAttribution.setChecked(false);
			btnAdministrative.setChecked(true);
			toUpdateViewArea();
		}
		else {
			btnAdministrative.setChecked(false);
			btnAttribution.setChecked(true);
			toUpdateViewAttributionArea();
		}
		initRadioGroup(radioGroup);
	}

    @Override
    public void afterViews() {
        super.afterViews();

    }

    public  void initRadioGroup(final RadioGroup radioGroup) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,  int checkedId) {
						// Any other id leaves the flag and the text unchanged.
						switch (checkedId) {
							case R.id.btnAttribution:
								flag = false;
								toUpdateViewAttributionArea();
								break;
							case R.id.btnAdministrative:
								flag = true;
								toUpdateViewArea();
								break;
						}
					}
				});
			}
		});
	}
	public boolean getLabel() {
		return flag;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}




}
