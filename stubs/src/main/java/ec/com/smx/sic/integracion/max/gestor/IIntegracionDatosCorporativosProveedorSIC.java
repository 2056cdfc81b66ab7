/*
 * Stand-in for the SIC supplier integration, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.sic.integracion.max.gestor;

import ec.com.smx.sic.integracion.max.common.TipoEntidad;

/**
 * Integra al SIC los datos corporativos de una persona o empresa proveedora.
 */
public interface IIntegracionDatosCorporativosProveedorSIC {

	/**
	 * Integra la persona o empresa del codigo dado.
	 *
	 * @param codigo codigo de la persona o de la empresa en el corporativo
	 * @param tipoEntidad si el codigo es de una persona o de una empresa
	 */
	void integrarDatosPersonaSIC(Long codigo, TipoEntidad tipoEntidad);
}
