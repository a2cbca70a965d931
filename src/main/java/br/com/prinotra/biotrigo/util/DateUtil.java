/*
 * Service dates are read by one private parser, in the dd/MM/yyyy form with the pt-BR locale, and
 * then rewritten in a chosen pattern and locale. Text that will not parse gives an empty string,
 * or null from daysToCurrentDate. A new SimpleDateFormat is made on every call, so no formatter is
 * shared between threads.
 */
package br.com.prinotra.biotrigo.util;

import android.content.Context;

import br.com.prinotra.biotrigo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the services, which come as dd/MM/yyyy (or as Unix timestamps in seconds), written out
 * for the screens.
 */
public class DateUtil {

	private static final String DATA = "dd/MM/yyyy";
	private static final Locale PT = new Locale("pt", "BR");

	private Context context;

	public DateUtil(Context context) {
		this.context = context;
	}

	public Date timeStampToDate(long timestamp) {
		// Seconds become milliseconds, so 1711324800 gives 1711324800000. The long keeps the
		// product from overflowing.
		return new Date(timestamp * 1000L);
	}

	public String newDateToString(Date date, String format) {
		// Uses the device's locale, so month and day names follow the phone's language.
		return new SimpleDateFormat(format, Locale.getDefault()).format(date);
	}

	/** "25 de março de 2024" */
	public String dataExtenso(String data) {
		return reformat(data, "d 'de' MMMM 'de' yyyy", PT);
	}

	/** "March 25, 2024" */
	public String dataExtensoIngles(String data) {
		return reformat(data, "MMMM d, yyyy", Locale.US);
	}

	/** "segunda-feira, 25 de março de 2024" */
	public String dataExtensoLonga(String data) {
		return reformat(data, "EEEE, d 'de' MMMM 'de' yyyy", PT);
	}

	/** "Monday, March 25, 2024" */
	public String dataExtensoLongaIngles(String data) {
		return reformat(data, "EEEE, MMMM d, yyyy", Locale.US);
	}

	/** The weekday in the device's language, e.g. "Monday". */
	public String dateToDayOfTheWeekDays(String data) {
		return reformat(data, "EEEE", Locale.getDefault());
	}

	/**
	 * Whole days from the date to today (0 for today, negative for a future date), or null when
	 * the date cannot be read.
	 */
	public Integer daysToCurrentDate(String data) {
		Date date = parse(data);
		if (date == null) {
			return null;
		}
		Calendar hoje = Calendar.getInstance();
		hoje.set(Calendar.HOUR_OF_DAY, 0);
		hoje.set(Calendar.MINUTE, 0);
		hoje.set(Calendar.SECOND, 0);
		hoje.set(Calendar.MILLISECOND, 0);
		// Subtracts the parsed date, which is itself at midnight, from midnight today. Adding half
		// a day before floorDiv absorbs the hour lost or gained at a daylight-saving change.
		// Yesterday gives 24h + 12h = 36h, floored to 1; a 23-hour day gives 35h, still 1;
		// tomorrow gives -24h + 12h = -12h, floored to -1.
		return (int) Math.floorDiv(hoje.getTimeInMillis() - date.getTime() + TimeUnit.HOURS.toMillis(12), TimeUnit.DAYS.toMillis(1));
	}

	/**
	 * "Hoje", "Ontem" or "Há N dias" for the last week; the date itself when older or unknown.
	 */
	public String dateNameAccordingToTimePassed(Integer days, String data) {
		// Future dates, and dates seven or more days old, return the text passed in, so 7 days
		// shows data unchanged.
		if (days == null || days < 0 || days > 6) {
			return data;
		}
		if (days == 0) {
			return context.getString(R.string.hoje);
		}
		if (days == 1) {
			return context.getString(R.string.ontem);
		}
		// Passes days as the format argument of the dias_atras string, so 3 gives that string with
		// 3 filled in.
		return context.getString(R.string.dias_atras, days);
	}

	private Date parse(String data) {
		try {
			// SimpleDateFormat is lenient by default, so 32/01/2024 is read as 01/02/2024. parse
			// also reads only the start of the text and ignores any characters after the date.
			return data == null ? null : new SimpleDateFormat(DATA, PT).parse(data);
		} catch (ParseException e) {
			return null;
		}
	}

	private String reformat(String data, String format, Locale locale) {
		Date date = parse(data);
		// Returns an empty string, not null, for null or unreadable input, so callers can show the
		// result directly.
		return date == null ? "" : new SimpleDateFormat(format, locale).format(date);
	}
}
