// Stand-in for the PassGuard secure-keyboard SDK: a password field; here a plain EditText that hides what is typed, with the system keyboard.
package cn.passguard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PassGuardEdit extends EditText {

	public PassGuardEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
}
