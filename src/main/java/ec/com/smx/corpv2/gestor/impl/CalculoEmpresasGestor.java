/*
 * Maps a company type, either read from a RUC by the framework validator or already resolved, to
 * the matching CorporativoConstantes string.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.gestor.ICalculoEmpresasGestor;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;

public class CalculoEmpresasGestor implements ICalculoEmpresasGestor{
	private Validator validador = new ValidatorImpl();

	@Override
	public String getTipoEmpresaDeRUC(String ruc) {
		// The validator decides the type from the RUC text; this method only translates its
		// result.
		TipoEmpresaEnum tipoEmpresa = validador.validateTipoRUC(ruc);
		
		switch(tipoEmpresa){
			case PUBLICA: return CorporativoConstantes.EMPRESA_PUBLICA;
			case PRIVADA: return CorporativoConstantes.EMPRESA_PRIVADA;
			case NATURAL: return CorporativoConstantes.EMPRESA_NATURAL;
			// Any enum value other than the three listed falls back to the private-company
			// constant.
			default: return CorporativoConstantes.EMPRESA_PRIVADA;
		}
	}
	/**
	 * Overload for a type that is already known, using the same mapping without validating a RUC.
	 */
	public String getTipoEmpresaDeRUC(TipoEmpresaEnum tipoEmpresa) {
		switch(tipoEmpresa){
			case PUBLICA: return CorporativoConstantes.EMPRESA_PUBLICA;
			case PRIVADA: return CorporativoConstantes.EMPRESA_PRIVADA;
			case NATURAL: return CorporativoConstantes.EMPRESA_NATURAL;
			default: return CorporativoConstantes.EMPRESA_PRIVADA;
		}
	}
}
