/*
 * Lists vendor contacts taken from a serialized wrapper in the arguments bundle. Tapping an entry
 * opens the phone dialer with that contact's number filled in. Item order follows the list
 * returned by getData().getItems().
 */
package com.elnora.ydh.agents.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.elnora.ydh.agents.o.so.OnlineServiceSo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;

import java.util.List;

/**
 * 厂商联系人列表，点一个联系人就拨打他的电话
 */
public class OnlineServiceDialogFragment extends DialogFragment {

	private static final String ONLINE_SERVICE = "onlineService";

	public static OnlineServiceDialogFragment show(FragmentManager fragmentManager, OnlineServiceWrapVo onlineService) {
		OnlineServiceDialogFragment dialog = new OnlineServiceDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(ONLINE_SERVICE, onlineService);
		dialog.setArguments(args);
		dialog.show(fragmentManager, OnlineServiceDialogFragment.class.getSimpleName());
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		OnlineServiceWrapVo onlineService = (OnlineServiceWrapVo) getArguments().getSerializable(ONLINE_SERVICE);
		final List<OnlineServiceSo> contacts = onlineService.getData().getItems();
		String[] items = new String[contacts.size()];
		for (int i = 0; i < items.length; i++) {
			// Each row reads name, two spaces, then phone, and its index matches the contact list,
			// so which selects the right contact.
			items[i] = contacts.get(i).getName() + "  " + contacts.get(i).getPhone();
		}
		return new AlertDialog.Builder(getActivity())
				.setTitle("联系厂商")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only opens the dialer with the number; the user still has to
						// place the call.
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contacts.get(which).getPhone())));
					}
				}).create();
	}
}
