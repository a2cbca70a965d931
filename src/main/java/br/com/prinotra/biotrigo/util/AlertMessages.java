/*
 * Builds the app's alert dialogs and the one-field numeric input dialogs used by the density and
 * yield calculators, together with helpers that reformat typed digit strings. The constructor
 * stores the caller's context in a static field and resolves localized message strings once. The
 * static dialog methods read their titles and button labels from that same static context, so an
 * instance must have been constructed before any of them is called. inputDataMessage picks a
 * layout by a short type code and reformats the text on each keystroke through
 * formatTextDynamically and the shared userChanged flag. On confirm it forwards the parsed number
 * and its stepper to whichever calculator controller currently exists.
 */
package br.com.prinotra.biotrigo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.ListItemStepper;
import br.com.prinotra.biotrigo.view_controllers.AccountActivity;
import br.com.prinotra.biotrigo.view_controllers.CalculadoraDensidadeViewController;
import br.com.prinotra.biotrigo.view_controllers.CalculadoraRendimentoViewController;

import java.text.DecimalFormat;

public class AlertMessages {

	/**
	 * Static, so every instance and every static method shares one context. The constructor,
	 * setmContext and each case of inputDataMessage overwrite it, and the last writer wins for all
	 * later calls.
	 */
	static Context mContext;
	/**
	 * Fetched once when the class loads. It supplies the selected crop, whose id drives titles and
	 * length limits, and the precision patterns used by the range messages and the decimal
	 * formatters.
	 */
	static AppDelegate appDelegate = AppDelegate.getInstance();

	/**
	 * The constructor assigns none of these seven fields, so each starts as null.
	 */
	String LocationLimitError;
	String diseaseContentWillBeAvailableSoon;
	String fieldDescriptionError;
	String fieldNameError;
	String propertyDescriptionError;
	String propertyLocationError;
	String regionSelectError;

	/**
	 * Instance-wide toggle shared by every input dialog this object opens. afterTextChanged sets
	 * it, and the next onTextChanged consumes it to reformat the text exactly once. A dialog
	 * opened after earlier typing may therefore start with it already set.
	 */
	Boolean userChanged = false;
	/**
	 * Double formatter built on the constructor's context. It renders the stepper ranges in the
	 * dialog messages and the results of formatTextDynamically and
	 * formatThreeCharactersTextDynamically.
	 */
	DescriptionMethods descriptionMethods;

	String connectionError;
	String userError;

	String userEmailError;
	String userPasswordError;
	String userEmailValidError;
	String userPhoneError;
	String userLastNameError;
	String userNameError;
	String fieldPdateError;
	String userReTypedPasswordError;
	String userPasswordSizeError;
	String anEmailWasSentTo;
	String userDoesNotExist;
	String userAlreadyRegistered;
	String selectCityMessage;

	/**
	 * Besides loading strings, this overwrites the shared static context, so creating any instance
	 * also changes the context the static dialog methods use. The strings are resolved once here
	 * from that context's resources and keep those values unless a setter replaces them.
	 */
	public AlertMessages(Context context) {

		mContext = context;
		descriptionMethods = new DescriptionMethods(mContext);

		connectionError = mContext.getResources().getString(R.string.ConnectionError);
		userError = mContext.getResources().getString(R.string.UsernamePasswordIncorrect);

		userEmailError = mContext.getResources().getString(R.string.PleaseTypeUsername);
		userPasswordError = mContext.getResources().getString(R.string.PleaseTypePassword);
		userEmailValidError = mContext.getResources().getString(R.string.TypeAValidEmail);
		userPhoneError = mContext.getResources().getString(R.string.TypePhone);
		// userLastNameError, userNameError and fieldPdateError all load the same resource, so they
		// hold identical text.
		userLastNameError = mContext.getResources().getString(R.string.PleaseEnterAllFields);
		userNameError = mContext.getResources().getString(R.string.PleaseEnterAllFields);
		fieldPdateError = mContext.getResources().getString(R.string.PleaseEnterAllFields);
		userReTypedPasswordError = mContext.getResources().getString(R.string.PasswordDoesNotMatch);
		userPasswordSizeError = mContext.getResources().getString(R.string.TypeAValidPassword);
		anEmailWasSentTo = mContext.getResources().getString(R.string.AnEmailWasSent);
		userDoesNotExist = mContext.getResources().getString(R.string.EmailDoesNotMatch);
		userAlreadyRegistered = mContext.getResources().getString(R.string.UserAlreadyRegistered);
		selectCityMessage = mContext.getResources().getString(R.string.SelectCityMessage);
		
	}

	// error message
	public static void errorMessage(Context context, String message) {

		// The dialog is built on the caller's context, but the title and the OK label come from
		// the static mContext, which must already be set. The context must be an Activity, because
		// the show check below casts it. When that activity is finishing the dialog is not shown
		// at all, since attaching a window to a finishing activity fails.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(mContext.getString(R.string.warning));
		alertDialog.setMessage(message);
		// The listener is empty because AlertDialog buttons dismiss the dialog by themselves, so
		// OK only closes it.
		alertDialog.setButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.setIcon(R.drawable.ic_launcher);
		// Showing Alert Message
		if(!((Activity)context).isFinishing())
		{
		    //show dialog
			alertDialog.show();
		}
	}

	/**
	 * Same flow as errorMessage but with a caller-supplied title. Only the OK label is read from
	 * the static context, and the context must again be an Activity for the finishing check.
	 */
	public static void showMessageWithTitle(Context context, String title, String message) {

		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.setIcon(R.drawable.ic_launcher);
		// Showing Alert Message
		if(!((Activity)context).isFinishing())
		{
		    //show dialog
			alertDialog.show();
		}
	}

	/**
	 * The message joins the content_of text, the disease name and the will_be_available_soon text
	 * with single spaces. Unlike the two methods above, it shows the dialog without checking
	 * whether the activity is finishing and needs no Activity cast.
	 */
	public static void showMessageDiseaseContentWillBeAvailableSoon(Context context, String doencaNome) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(mContext.getResources().getString(R.string.warning));
		alert.setMessage(mContext.getString(R.string.content_of) + " " + doencaNome + " "
				+ mContext.getString(R.string.will_be_available_soon));
		alert.setCancelable(true);
		alert.setPositiveButton(mContext.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// cancel() also dismisses the dialog and would fire any cancel listener,
						// though none is set here.
						dialog.cancel();
					}
				});
		alert.show();
	}

	/**
	 * Confirmation before signing out. The positive button reaches the account screen through its
	 * static instance accessor, so it relies on AccountActivity having registered an instance
	 * before the user confirms.
	 */
	public static void showMessageLogout(Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(mContext.getResources().getString(R.string.sign_out_message));
		alert.setCancelable(true);
		alert.setPositiveButton(mContext.getResources().getString(R.string.sign_out_positive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AccountActivity.getActivityInstance().logout();
					}
				});
		// The negative listener is empty: closing the dialog is the whole action.
		alert.setNegativeButton(mContext.getResources().getString(R.string.sign_out_negative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		alert.show();
	}

	/**
	 * Same structure as the logout prompt, but confirming calls save() on the AccountActivity
	 * instance, and declining only closes the dialog.
	 */
	public static void showSaveChangesMessage(Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(mContext.getResources().getString(R.string.save_changes_message));
		alert.setCancelable(true);
		alert.setPositiveButton(mContext.getResources().getString(R.string.save_changes_positive),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AccountActivity.getActivityInstance().save();
					}
				});
		alert.setNegativeButton(mContext.getResources().getString(R.string.save_changes_negative),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		alert.show();
	}

	/**
	 * Plain warning with an OK button that cancels, and it uses the same static-context lookups as
	 * the other static dialogs.
	 */
	public static void showVcuRegionMapNotAvailableMessage(Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(mContext.getResources().getString(R.string.warning));
		alert.setMessage(mContext.getString(R.string.VCU_region_map_not_available));
		alert.setCancelable(true);
		alert.setPositiveButton(mContext.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		alert.show();

	}

	/**
	 * Handles the codes PP, GE, TKW, S, C, G, PS, L, PSe and PC; any other code builds nothing and
	 * shows nothing. stepper must be a ListItemStepper. Its min and max form the range shown in
	 * the message, and it is handed back to the calculator with the entered value.
	 */
	public void inputDataMessage(Context context, final String type, final Object object, final Object stepper) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		// Created from the static context as it stands before the selected case stores the
		// caller's context. The single field is configured and used by whichever case runs.
		final EditText input = new EditText(mContext);
		// Like any switch on a String, a null type throws NullPointerException here.
		switch (type) {
		case "PP":
			final ListItemStepper ppStepper = (ListItemStepper) stepper;
			// Each case stores the caller's context in the static field before reading resources,
			// which also changes what later static dialog calls use.
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_plant_population));
			// The message has the shape "(min-max unit)": both bounds are formatted by
			// setDescriptionDouble with the general precision pattern, then followed by the unit
			// text.
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(ppStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(ppStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.SquaredMeter) + ")");

			input.setHint("(" + mContext.getString(R.string.SquaredMeter) + ")");

			input.setGravity(Gravity.CENTER);
			// TYPE_CLASS_NUMBER without decimal or sign flags asks the keyboard for plain digits.
			// formatTextDynamically strips any non-digit that still arrives.
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray = new InputFilter[1];
			// The maximum length depends on the selected crop id: 3 characters for id 1, 2 for ids
			// 2 and 3, and 3 when no crop is selected.
			if (appDelegate.getCulturaSelecionada() != null) {
				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					FilterArray[0] = new InputFilter.LengthFilter(3);
					break;
				case 2:
					FilterArray[0] = new InputFilter.LengthFilter(2);
					break;
				case 3:
					FilterArray[0] = new InputFilter.LengthFilter(2);
					break;

				}
			} else {
				FilterArray[0] = new InputFilter.LengthFilter(3);
			}
			// LengthFilter also applies to the text set by the watcher. With a limit of 3, a
			// four-digit value cannot be held even though formatTextDynamically would keep four
			// digits.
			input.setFilters(FilterArray);
			// Focus here, plus the always-visible soft-input mode set after create, makes the
			// keyboard open together with the dialog.
			input.requestFocus();

			alert.setView(input);
			// With the flag false, a keystroke leaves onTextChanged idle and afterTextChanged arms
			// the flag; the following keystroke is then reformatted. The setText call re-enters
			// this watcher: the nested onTextChanged sees the cleared flag and skips, so there is
			// no recursion. The nested afterTextChanged re-arms the flag for the next edit.
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					if (userChanged) {
						userChanged = false;

						// formatTextDynamically returns null when the text holds no digits, for
						// example after the last digit is deleted.
						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					// setText places the caret at the start, so moving it to the end keeps new
					// digits appending to the right.
					input.setSelection(input.getText().length());

				}
			});

			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// An empty field is ignored. Commas become dots so a value rendered
							// with a decimal comma still parses; Double.parseDouble throws
							// NumberFormatException for any other non-numeric text.
							if (input.getText().toString().length() > 0) {
								// PP values go only to the density calculator. If no density
								// controller instance exists, the entered value is dropped without
								// notice.
								if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
									CalculadoraDensidadeViewController.getCalculadoraDensidade().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											ppStepper);
								}

							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog = alert.create();
			// getWindow is only usable after create, which is why the dialog is created explicitly
			// instead of calling alert.show().
			alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog.show();
			break;

		case "GE":
			// Germination mirrors the PP case, but with a length limit of 3 whatever the crop, so
			// at most 999 can be entered, and the value is reported only to the density
			// calculator.
			final ListItemStepper geStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_germination));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(geStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(geStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.per) + ")");

			input.setHint(mContext.getResources().getString(R.string.percentage) + " ("
					+ mContext.getString(R.string.per) + ")");

			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray3 = new InputFilter[1];
			FilterArray3[0] = new InputFilter.LengthFilter(3);
			input.setFilters(FilterArray3);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
									CalculadoraDensidadeViewController.getCalculadoraDensidade().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											geStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog3 = alert.create();
			alertDialog3.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog3.show();
			break;

		case "TKW":
			// This case uses the same limit of 3 as germination, but its confirm routing differs
			// from every other case.
			final ListItemStepper pmsStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_pms));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(pmsStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(pmsStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Grama_abreviado) + ")");

			input.setHint(mContext.getResources().getString(R.string.Gramas) + " ("
					+ mContext.getString(R.string.Grama_abreviado) + ")");


			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray2 = new InputFilter[1];
			FilterArray2[0] = new InputFilter.LengthFilter(3);
			input.setFilters(FilterArray2);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								// The yield calculator takes precedence. The density calculator
								// receives the value only when no yield controller exists, so with
								// both alive only the yield one is updated.
								if (CalculadoraRendimentoViewController.getCalculadoraRendimento() != null) {
									CalculadoraRendimentoViewController.getCalculadoraRendimento().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											pmsStepper);
								} else if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
									CalculadoraDensidadeViewController.getCalculadoraDensidade().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											pmsStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog2 = alert.create();
			alertDialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog2.show();
			break;

		case "S":
			// Spacing takes centimetres and sends its value only to the yield calculator.
			final ListItemStepper sStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_spacing));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(sStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(sStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Centimetro_abreviado) + ")");

			input.setHint(mContext.getResources().getString(R.string.Centimetros) + " ("
					+ mContext.getString(R.string.Centimetro_abreviado) + ")");

			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray5 = new InputFilter[1];
			// Limits here are 2 characters for crop ids 1 and 2, and 3 for id 3 or when no crop is
			// selected.
			if (appDelegate.getCulturaSelecionada() != null) {
				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					FilterArray5[0] = new InputFilter.LengthFilter(2);
					break;
				case 2:
					FilterArray5[0] = new InputFilter.LengthFilter(2);
					break;
				case 3:
					FilterArray5[0] = new InputFilter.LengthFilter(3);
					break;
				}
			} else {
				FilterArray5[0] = new InputFilter.LengthFilter(3);
			}
			input.setFilters(FilterArray5);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								// Only the yield calculator receives S values; without a yield
								// controller the value is dropped.
								if (CalculadoraRendimentoViewController.getCalculadoraRendimento() != null) {
									CalculadoraRendimentoViewController.getCalculadoraRendimento().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											sStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog8 = alert.create();
			alertDialog8.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog8.show();
			break;

		case "C":

			// Count per linear metre; the title names spikes, pods or cobs according to the crop
			// id.
			final ListItemStepper cStepper = (ListItemStepper) stepper;
			mContext = context;
			// With no crop selected, or an id other than 1 to 3, no title is set and the dialog
			// shows only the range message.
			if (appDelegate.getCulturaSelecionada() != null) {
				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					alert.setTitle(mContext.getResources().getString(R.string.type_spikes_per_linear_meter));
					break;
				case 2:
					alert.setTitle(mContext.getResources().getString(R.string.type_pods_per_linear_meter));
					break;
				case 3:
					alert.setTitle(mContext.getResources().getString(R.string.type_cobs_per_linear_meter));
					break;
				}
			}
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(cStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(cStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Metro_linear) + ")");

			input.setHint("(" + mContext.getString(R.string.Metro_linear) + ")");

			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray1 = new InputFilter[1];

			// Limits are 3, 4 and 2 characters for crop ids 1, 2 and 3, and 3 with no crop. For id
			// 2 the filter and formatTextDynamically's four-digit cap coincide.
			if (appDelegate.getCulturaSelecionada() != null) {

				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					FilterArray1[0] = new InputFilter.LengthFilter(3);
					break;
				case 2:
					FilterArray1[0] = new InputFilter.LengthFilter(4);
					break;
				case 3:
					FilterArray1[0] = new InputFilter.LengthFilter(2);
					break;
				}
			} else {
				FilterArray1[0] = new InputFilter.LengthFilter(3);
			}
			input.setFilters(FilterArray1);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								// C values go only to the yield calculator.
								if (CalculadoraRendimentoViewController.getCalculadoraRendimento() != null) {
									CalculadoraRendimentoViewController.getCalculadoraRendimento().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											cStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog1 = alert.create();
			alertDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog1.show();
			break;

		case "G":
			// Grains per unit: the crop id picks the title here, and below it picks the unit used
			// in both the message and the hint.
			final ListItemStepper gspcStepper = (ListItemStepper) stepper;
			mContext = context;
			if (appDelegate.getCulturaSelecionada() != null) {
				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					alert.setTitle(mContext.getResources().getString(R.string.type_grains_per_spike));
					break;
				case 2:
					alert.setTitle(mContext.getResources().getString(R.string.type_grains_per_pod));
					break;
				case 3:
					alert.setTitle(mContext.getResources().getString(R.string.type_grains_per_cob));
					break;
				}
			}

			// With no crop selected, neither message nor hint is set, so only the title-less field
			// appears.
			if (appDelegate.getCulturaSelecionada() != null) {
				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(gspcStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
							descriptionMethods.setDescriptionDouble(Double.valueOf(gspcStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Por_Spike) + ")");
					input.setHint("(" + mContext.getString(R.string.Por_Spike) + ")");

					break;
				case 2:
					alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(gspcStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
							descriptionMethods.setDescriptionDouble(Double.valueOf(gspcStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Por_Vagem) + ")");
					input.setHint("(" + mContext.getString(R.string.Por_Vagem) + ")");
					break;
				case 3:
					alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(gspcStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
							descriptionMethods.setDescriptionDouble(Double.valueOf(gspcStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Por_Espiga) + ")");
					input.setHint("(" + mContext.getString(R.string.Por_Espiga) + ")");
					break;
				}
			}
			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray4 = new InputFilter[1];

			// Limits are 2, 1 and 4 characters for crop ids 1, 2 and 3, and 2 with no crop. With a
			// limit of 1, the watcher only ever reformats a single digit.
			if (appDelegate.getCulturaSelecionada() != null) {

				switch (appDelegate.getCulturaSelecionada().getCulturaId()) {
				case 1:
					FilterArray4[0] = new InputFilter.LengthFilter(2);
					break;
				case 2:
					FilterArray4[0] = new InputFilter.LengthFilter(1);
					break;
				case 3:
					FilterArray4[0] = new InputFilter.LengthFilter(4);
					break;
				}
			} else {
				FilterArray4[0] = new InputFilter.LengthFilter(2);
			}
			input.setFilters(FilterArray4);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								if (CalculadoraRendimentoViewController.getCalculadoraRendimento() != null) {
									CalculadoraRendimentoViewController.getCalculadoraRendimento().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											gspcStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog4 = alert.create();
			alertDialog4.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog4.show();
			break;

		case "PS":

			// Planter spacing has a fixed limit of 2 characters (at most 99 centimetres) and
			// reports only to the density calculator.
			final ListItemStepper psStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_planter_spacing));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(psStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(psStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.Centimetro_abreviado) + ")");

			input.setHint(mContext.getResources().getString(R.string.Centimetros) + " ("
					+ mContext.getString(R.string.Centimetro_abreviado) + ")");

			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray6 = new InputFilter[1];
			FilterArray6[0] = new InputFilter.LengthFilter(2);
			input.setFilters(FilterArray6);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
									CalculadoraDensidadeViewController.getCalculadoraDensidade().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											psStepper);
								}

							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog5 = alert.create();
			alertDialog5.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog5.show();
			break;

		case "L":

			// Losses have a fixed limit of 2 characters and are reported only to the yield
			// calculator.
			final ListItemStepper lossesStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_losses));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(lossesStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(lossesStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.per) + ")");

			input.setHint(mContext.getResources().getString(R.string.percentage) + " ("
					+ mContext.getString(R.string.per) + ")");

			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray8 = new InputFilter[1];
			FilterArray8[0] = new InputFilter.LengthFilter(2);
			input.setFilters(FilterArray8);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								if (CalculadoraRendimentoViewController.getCalculadoraRendimento() != null) {
									CalculadoraRendimentoViewController.getCalculadoraRendimento().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											lossesStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog6 = alert.create();
			alertDialog6.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			alertDialog6.show();
			break;

		case "PSe":

			// Pure seeds have a fixed limit of 3 characters and are reported only to the density
			// calculator.
			final ListItemStepper pslStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_pure_seeds));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(pslStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(pslStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.per) + ")");

			input.setHint(mContext.getResources().getString(R.string.percentage) + " ("
					+ mContext.getString(R.string.per) + ")");

			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray7 = new InputFilter[1];
			FilterArray7[0] = new InputFilter.LengthFilter(3);
			input.setFilters(FilterArray7);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
									CalculadoraDensidadeViewController.getCalculadoraDensidade().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											pslStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog7 = alert.create();
			alertDialog7.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			alertDialog7.show();
			break;

		case "PC":

			// Planting correction has a fixed limit of 2 characters and is reported only to the
			// density calculator.
			final ListItemStepper pcStepper = (ListItemStepper) stepper;
			mContext = context;
			alert.setTitle(mContext.getResources().getString(R.string.type_planting_correction));
			alert.setMessage("(" + descriptionMethods.setDescriptionDouble(Double.valueOf(pcStepper.getValorMin().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + "-" +
					descriptionMethods.setDescriptionDouble(Double.valueOf(pcStepper.getValorMax().doubleValue()), appDelegate.getPrecisionFormatGeneral()) + " " + mContext.getString(R.string.per) + ")");

			input.setHint(mContext.getResources().getString(R.string.percentage) + " ("
					+ mContext.getString(R.string.per) + ")");
			input.setGravity(Gravity.CENTER);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setLines(1);
			InputFilter[] FilterArray6p = new InputFilter[1];
			FilterArray6p[0] = new InputFilter.LengthFilter(2);
			input.setFilters(FilterArray6p);
			input.requestFocus();

			alert.setView(input);
			input.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (userChanged) {
						userChanged = false;

						input.setText(formatTextDynamically(input.getText().toString()));
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable e) {

					userChanged = true;

					input.setSelection(input.getText().length());

				}
			});
			alert.setPositiveButton(mContext.getResources().getString(R.string.set),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							if (input.getText().toString().length() > 0) {
								if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
									CalculadoraDensidadeViewController.getCalculadoraDensidade().inputDataValueSet(
											type, Double.parseDouble(input.getText().toString().replaceAll(",", ".")),
											pcStepper);
								}
							}

						}
					});
			alert.setNegativeButton(mContext.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			AlertDialog alertDialog7a = alert.create();
			alertDialog7a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			alertDialog7a.show();
			break;
		}

	}

	/**
	 * Keeps only the digits and chooses the decimal places by digit count. Three digits give two
	 * decimals ("125" → 1.25), and one digit stays whole ("7" → 7, "0" → 0). Any other count gives
	 * one decimal ("45" → 4.5, "1234" → 123.4). Input without digits returns null.
	 */
	public String formatDecimalTextDynamically(String textValue) {
		textValue = textValue.replaceAll("\\D+", "");
		String description = null;
		if (textValue.length() > 0) {
			if (textValue.length() == 3) {

				// The quotient passes through Double.toString and Float.parseFloat, so rounding
				// happens at float precision before Math.round returns an int. Then 125 / 100 =
				// 1.25, times 100 is 125, and rounding and dividing gives 1.25.
				Double value = Math
						.round(100 * Float.parseFloat(Double.valueOf(Double.parseDouble(textValue) / 100.0).toString())) / 100.0;
				DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatTwo());
				description = df.format(value);
			} else if (textValue.length() == 1) {
				// substring(0) is the whole string, so this only tests for the single digit "0";
				// both branches render a whole number with the zero-decimal pattern.
				if (textValue.substring(0).equals("0")) {
					Double value = Double.parseDouble(textValue);
					DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatZero());
					description = df.format(value);
				} else {
					// Dividing and multiplying by 1 leave the digit unchanged, e.g. "7" → 7.0,
					// which is then formatted without decimals.
					Double value = Math
							.round(1 * Float.parseFloat(Double.valueOf(Double.parseDouble(textValue) / 1.0).toString())) / 1.0;
					DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatZero());
					description = df.format(value);
				}
			} else {
				// Math.round(float) clamps at Integer.MAX_VALUE, so very long inputs saturate. For
				// "999999999999", the value 99999999999.9 times 10 rounds to 2147483647, giving
				// 214748364.7.
				Double value = Math
						.round(10 * Float.parseFloat(Double.valueOf(Double.parseDouble(textValue) / 10.0).toString())) / 10.0;
				DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatOne());
				description = df.format(value);
			}
		}
		return description;
	}

	// keeps at most four digits; a fifth typed digit drops the leading one
	public String formatTextDynamically(String textValue) {
		String description = null;
		// Non-digits are removed first, so separators or any other characters in the current field
		// text do not reach the parser.
		textValue = textValue.replaceAll("\\D+", "");
		if (textValue.trim().length() > 0) {
			if (textValue.trim().length() <= 4) {
				// Parsing drops leading zeros, so "007" becomes 7 before setDescriptionDouble
				// renders it with the "0" pattern.
				Double value = Double.parseDouble(textValue);
				description = descriptionMethods.setDescriptionDouble(value, "0");
			} else {

				// Only the first character is removed, so six or more digits, as from a paste,
				// still leave five or more: "123456" → 23456.
				Double value = Double.parseDouble(textValue.substring(1));
				description = descriptionMethods.setDescriptionDouble(value, "0");
			}
		}
		// Null when the input had no digits at all.
		return description;
	}

	/**
	 * Differs from formatDecimalTextDynamically only for a single nonzero digit, which becomes
	 * tenths ("7" → 0.7) instead of a whole number. Three digits give hundredths ("125" → 1.25),
	 * "0" stays 0, and other counts give one decimal ("45" → 4.5). Input without digits returns
	 * null.
	 */
	public String formatDecimalTwoTextDynamically(String textValue) {
		String description = null;
		textValue = textValue.replaceAll("\\D+", "");

		if (textValue.length() > 0) {

			if (textValue.length() == 3) {
				Double value = Math
						.round(100 * Float.parseFloat(Double.valueOf(Double.parseDouble(textValue) / 100.0).toString())) / 100.0;
				DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatTwo());
				description = df.format(value);
			} else if (textValue.length() == 1) {
				if (textValue.substring(0).equals("0")) {
					Double value = Double.parseDouble(textValue);
					DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatZero());
					description = df.format(value);
				} else {
					Double value = Double.parseDouble(textValue);

					value = value / 10;
					// Rounds to one decimal through float: 7 / 10 = 0.7, then 0.7 × 10 = 7, which
					// rounds to 7 and divides back to 0.7.
					value = Math.round(Float.parseFloat(value.toString()) * 10) / 10.0;

					DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatOne());
					description = df.format(value);

				}
			} else {

				// Same one-decimal path for two or four or more digits, e.g. "1234" → 123.4 and
				// "45" → 4.5. Math.round(float) still clamps very long inputs at
				// Integer.MAX_VALUE.
				Double value = Double.parseDouble(textValue);

				value = value / 10;
				value = Math.round(Float.parseFloat(value.toString()) * 10) / 10.0;

				DecimalFormat df = new DecimalFormat(appDelegate.getPrecisionFormatOne());
				description = df.format(value);
			}
		}
		return description;
	}

	/**
	 * Three-digit counterpart of formatTextDynamically. Up to three digits are kept, and a longer
	 * run loses its first character before parsing, so "1234" → 234 and "0042" → "042" → 42. Input
	 * without digits returns null.
	 */
	public String formatThreeCharactersTextDynamically(String textValue) {
		String description = null;
		textValue = textValue.replaceAll("\\D+", "");

		if (textValue.trim().length() > 0) {
			if (textValue.trim().length() <= 3) {
				Double value = Double.parseDouble(textValue);
				description = descriptionMethods.setDescriptionDouble(value, "0");
			} else {

				Double value = Double.parseDouble(textValue.substring(1));
				description = descriptionMethods.setDescriptionDouble(value, "0");

			}
		}
		return description;
	}

	/**
	 * Returns the shared static context, which may have been set by another instance or by
	 * inputDataMessage.
	 */
	public Context getmContext() {
		return mContext;
	}

	/**
	 * Writes the static field, so every instance and all static dialog methods use this context
	 * from then on.
	 */
	public void setmContext(Context mContext) {
		AlertMessages.mContext = mContext;
	}

	public String getConnectionError() {
		return connectionError;
	}

	/**
	 * This setter and those below replace only this instance's cached text; the constructor's
	 * resource values are not reloaded.
	 */
	public void setConnectionError(String connectionError) {
		this.connectionError = connectionError;
	}

	public String getPropertyDescriptionError() {
		return propertyDescriptionError;
	}

	public void setPropertyDescriptionError(String propertyDescriptionError) {
		this.propertyDescriptionError = propertyDescriptionError;
	}

	public String getFieldDescriptionError() {
		return fieldDescriptionError;
	}

	public void setFieldDescriptionError(String fieldDescriptionError) {
		this.fieldDescriptionError = fieldDescriptionError;
	}

	public String getPropertyLocationError() {
		return propertyLocationError;
	}

	public void setPropertyLocationError(String propertyLocationError) {
		this.propertyLocationError = propertyLocationError;
	}

	public String getUserError() {
		return userError;
	}

	public void setUserError(String userError) {
		this.userError = userError;
	}

	public String getUserEmailError() {
		return userEmailError;
	}

	public void setUserEmailError(String userEmailError) {
		this.userEmailError = userEmailError;
	}

	public String getUserPasswordError() {
		return userPasswordError;
	}

	public void setUserPasswordError(String userPasswordError) {
		this.userPasswordError = userPasswordError;
	}

	public String getUserEmailValidError() {
		return userEmailValidError;
	}

	public void setUserEmailValidError(String userEmailValidError) {
		this.userEmailValidError = userEmailValidError;
	}

	public String getUserLastNameError() {
		return userLastNameError;
	}

	public void setUserLastNameError(String userLastNameError) {
		this.userLastNameError = userLastNameError;
	}

	public String getUserNameError() {
		return userNameError;
	}

	public void setUserNameError(String userNameError) {
		this.userNameError = userNameError;
	}

	public String getFieldNameError() {
		return fieldNameError;
	}

	public void setFieldNameError(String fieldNameError) {
		this.fieldNameError = fieldNameError;
	}

	public String getFieldPdateError() {
		return fieldPdateError;
	}

	public void setFieldPdateError(String fieldPdateError) {
		this.fieldPdateError = fieldPdateError;
	}

	public String getUserReTypedPasswordError() {
		return userReTypedPasswordError;
	}

	public void setUserReTypedPasswordError(String userReTypedPasswordError) {
		this.userReTypedPasswordError = userReTypedPasswordError;
	}

	public String getUserPasswordSizeError() {
		return userPasswordSizeError;
	}

	public void setUserPasswordSizeError(String userPasswordSizeError) {
		this.userPasswordSizeError = userPasswordSizeError;
	}

	public String getLocationLimitError() {
		return LocationLimitError;
	}

	/**
	 * Assigns the capitalized field, which the constructor leaves null, so getLocationLimitError
	 * returns null until this runs.
	 */
	public void setLocationLimitError(String locationLimitError) {
		LocationLimitError = locationLimitError;
	}

	public String getAnEmailWasSentTo() {
		return anEmailWasSentTo;
	}

	public void setAnEmailWasSentTo(String anEmailWasSentTo) {
		this.anEmailWasSentTo = anEmailWasSentTo;
	}

	public String getUserDoesNotExist() {
		return userDoesNotExist;
	}

	public void setUserDoesNotExist(String userDoesNotExist) {
		this.userDoesNotExist = userDoesNotExist;
	}

	public String getRegionSelectError() {
		return regionSelectError;
	}

	public void setRegionSelectError(String regionSelectError) {
		this.regionSelectError = regionSelectError;
	}

	public String getUserAlreadyRegistered() {
		return userAlreadyRegistered;
	}

	public void setUserAlreadyRegistered(String userAlreadyRegistered) {
		this.userAlreadyRegistered = userAlreadyRegistered;
	}

	public String getSelectCityMessage() {
		return selectCityMessage;
	}

	public void setSelectCityMessage(String selectCityMessage) {
		this.selectCityMessage = selectCityMessage;
	}

	public String getUserPhoneError() {
		return userPhoneError;
	}

	public void setUserPhoneError(String userPhoneError) {
		this.userPhoneError = userPhoneError;
	}

}
