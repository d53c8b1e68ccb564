/*
 * Uses the show-one-page logic of PageForViewHelper on views found inside a Dialog rather than
 * under a root view.
 */
package com.elnora.core.helper;

import android.app.Dialog;
import android.view.View;

/**
 * 在Dialog的一组页面中只显示一个
 */
public class PageForDialogHelper extends PageForViewHelper {
	private Dialog dialog;

	protected PageForDialogHelper(Dialog dialog, int[] pages) {
		// Root is null because findViewById is overridden below, so the parent's root lookup never
		// runs.
		super(null, pages);
		this.dialog = dialog;
	}

	public static PageForDialogHelper getInstance(Dialog dialog, int... pages) {
		return new PageForDialogHelper(dialog, pages);
	}

	@Override
	protected View findViewById(int id) {
		return dialog.findViewById(id);
	}
}
