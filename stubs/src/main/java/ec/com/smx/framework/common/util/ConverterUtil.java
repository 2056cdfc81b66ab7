/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.util;

import ec.com.smx.framework.exception.FrameworkException;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversiones de fechas.
 */
public final class ConverterUtil {

	/** Formato de las fechas en texto: anio-mes-dia. */
	public static final String FORMATO_FECHA = "yyyy-MM-dd";

	private ConverterUtil() {
	}

	/**
	 * Fecha y hora actuales.
	 */
	public static Timestamp getCurrentDate() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Fecha actual a las 00:00:00.000.
	 */
	public static Date getCurrentTruncDate() {
		Calendar calendario = Calendar.getInstance();
		calendario.set(Calendar.HOUR_OF_DAY, 0);
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
		return calendario.getTime();
	}

	/**
	 * Convierte un texto con formato {@value #FORMATO_FECHA} (por ejemplo 1990-03-05) en fecha; un
	 * texto que no es una fecha valida lanza FrameworkException.
	 */
	public static Date parseStringToDate(String fecha) {
		if (fecha == null) {
			throw new FrameworkException("La fecha es requerida");
		}
		SimpleDateFormat formato = new SimpleDateFormat(FORMATO_FECHA);
		formato.setLenient(false);
		try {
			return formato.parse(fecha.trim());
		} catch (ParseException e) {
			throw new FrameworkException("Fecha no valida, se espera " + FORMATO_FECHA + ": " + fecha);
		}
	}
}
