/*
 * Limits typing in a numeric EditText to at most four characters without a decimal point, and at
 * most two digits after one. A TextWatcher checks each change in onTextChanged. Accepted text is
 * stored in str, and rejected text is replaced with that last accepted value.
 */
package braronix.com.braronix.network.deprecated.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class WidgetUtils {

	/**
	 * Holds the last text the watcher accepted. It is shared by every EditText this instance is
	 * set up on.
	 */
	String str = "";
	public void set2DecimalDigitsWhileTypingInEditText(final EditText et_gridtariff)
	{
		et_gridtariff.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Calling setText inside onTextChanged fires this callback again, so each rewrite
				// is checked once more. A revert to str passes that check, which then moves the
				// cursor to the end.
				if(s.toString().contains("."))
				{
					String text=s.toString();
					// A leading dot gets a zero in front: ".5" becomes "0.5".
					if(text.indexOf(".")==0)
					{
						et_gridtariff.setText("0"+et_gridtariff.getText().toString());	
					}
					else  if(text.indexOf(".")==1)
					{
						// With one digit before the dot the limit is four characters, so "1.23" is
						// kept and "1.234" reverts.
						if(et_gridtariff.getText().toString().length()>4)
						{
							et_gridtariff.setText(str);
						}
						else
						{
							str = s.toString();

							et_gridtariff.setSelection(et_gridtariff.getText().toString().length());
						}
					}
					else  if(text.indexOf(".")>=2)
					{
						// With the dot at index i, at most i + 3 characters are kept: "12.34"
						// (limit 5) stays and "12.345" reverts.
						if(et_gridtariff.getText().toString().length()>text.indexOf(".")+3)
						{
							et_gridtariff.setText(str);	
						}
						else
						{
							str = s.toString();

							et_gridtariff.setSelection(et_gridtariff.getText().toString().length());
						}
					}

				}
				else
				{	
					if(s.toString().length()>4)//integral part can't be longer than 4 digits
					{

						et_gridtariff.setText(str);
					}
					else
					{

						str = s.toString();
						et_gridtariff.setSelection(et_gridtariff.getText().toString().length());
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});
	}





}
