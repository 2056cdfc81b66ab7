/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.common.validator;

import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;

/**
 * Reglas del Registro Civil y del SRI:
 * <ul>
 * <li>Cedula: 10 digitos; provincia (dos primeros) de 01 a 24 o 30; tercer digito menor que 6;
 * el decimo es el verificador modulo 10 (coeficientes 2,1,2,1,... sobre los nueve primeros, los
 * productos mayores que 9 restan 9).</li>
 * <li>RUC: 13 digitos con la misma provincia. Tercer digito 0 a 5: persona natural, los diez
 * primeros son su cedula y el establecimiento (tres ultimos) no es 000. Tercer digito 6: entidad
 * publica, el noveno es el verificador modulo 11 (coeficientes 3,2,7,6,5,4,3,2) y el
 * establecimiento (cuatro ultimos) no es 0000. Tercer digito 9: sociedad privada, el decimo es el
 * verificador modulo 11 (coeficientes 4,3,2,7,6,5,4,3,2) y el establecimiento no es 000.</li>
 * <li>Un RUC de 13 digitos con provincia 99 es un RUC ficticio del sistema; una identificacion
 * que no tiene 13 digitos es extranjera (INTERNACIONAL).</li>
 * </ul>
 */
public class ValidatorImpl implements Validator {

	private static final int[] COEFICIENTES_PUBLICA = {3, 2, 7, 6, 5, 4, 3, 2};
	private static final int[] COEFICIENTES_PRIVADA = {4, 3, 2, 7, 6, 5, 4, 3, 2};
	private static final String PROVINCIA_FICTICIA = "99";

	@Override
	public boolean validateCedula(String cedula) {
		if (!esNumero(cedula, 10) || !provinciaValida(cedula) || digito(cedula, 2) >= 6) {
			return false;
		}
		int suma = 0;
		for (int i = 0; i < 9; i++) {
			int producto = digito(cedula, i) * (i % 2 == 0 ? 2 : 1);
			suma += producto > 9 ? producto - 9 : producto;
		}
		return (10 - suma % 10) % 10 == digito(cedula, 9);
	}

	@Override
	public boolean validateRUC(String ruc) {
		TipoEmpresaEnum tipo = validateTipoRUC(ruc);
		return tipo == TipoEmpresaEnum.NATURAL || tipo == TipoEmpresaEnum.PRIVADA || tipo == TipoEmpresaEnum.PUBLICA;
	}

	@Override
	public TipoEmpresaEnum validateTipoRUC(String ruc) {
		if (ruc == null || ruc.trim().isEmpty()) {
			return TipoEmpresaEnum.NOVALIDA;
		}
		if (!esNumero(ruc, 13)) {
			return TipoEmpresaEnum.INTERNACIONAL;
		}
		if (ruc.startsWith(PROVINCIA_FICTICIA)) {
			return TipoEmpresaEnum.FICTICIA;
		}
		if (!provinciaValida(ruc)) {
			return TipoEmpresaEnum.NOVALIDA;
		}
		int tercerDigito = digito(ruc, 2);
		if (tercerDigito < 6) {
			return validateCedula(ruc.substring(0, 10)) && !ruc.endsWith("000") ? TipoEmpresaEnum.NATURAL : TipoEmpresaEnum.NOVALIDA;
		}
		if (tercerDigito == 6) {
			return moduloOnce(ruc, COEFICIENTES_PUBLICA) && !ruc.endsWith("0000") ? TipoEmpresaEnum.PUBLICA : TipoEmpresaEnum.NOVALIDA;
		}
		if (tercerDigito == 9) {
			return moduloOnce(ruc, COEFICIENTES_PRIVADA) && !ruc.endsWith("000") ? TipoEmpresaEnum.PRIVADA : TipoEmpresaEnum.NOVALIDA;
		}
		return TipoEmpresaEnum.NOVALIDA;
	}

	/**
	 * El digito que sigue a los coeficientes es el verificador: 11 menos el residuo de la suma
	 * ponderada, o 0 cuando el residuo es 0; un residuo 1 (verificador 10) no es valido.
	 */
	private boolean moduloOnce(String numero, int[] coeficientes) {
		int suma = 0;
		for (int i = 0; i < coeficientes.length; i++) {
			suma += digito(numero, i) * coeficientes[i];
		}
		int residuo = suma % 11;
		int verificador = residuo == 0 ? 0 : 11 - residuo;
		return verificador < 10 && verificador == digito(numero, coeficientes.length);
	}

	private boolean provinciaValida(String numero) {
		int provincia = Integer.parseInt(numero.substring(0, 2));
		return provincia >= 1 && provincia <= 24 || provincia == 30;
	}

	private boolean esNumero(String texto, int longitud) {
		return texto != null && texto.length() == longitud && texto.chars().allMatch(c -> c >= '0' && c <= '9');
	}

	private int digito(String numero, int posicion) {
		return numero.charAt(posicion) - '0';
	}
}
