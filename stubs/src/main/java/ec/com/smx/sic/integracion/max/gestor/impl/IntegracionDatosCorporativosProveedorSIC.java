/*
 * Stand-in for the SIC supplier integration, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.sic.integracion.max.gestor.impl;

import ec.com.smx.sic.integracion.max.common.TipoEntidad;
import ec.com.smx.sic.integracion.max.gestor.IIntegracionDatosCorporativosProveedorSIC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sustituto del SIC: guarda, en orden, cada entidad que se le envia para que se pueda consultar.
 */
public class IntegracionDatosCorporativosProveedorSIC implements IIntegracionDatosCorporativosProveedorSIC {

	private final List<Integracion> integraciones = Collections.synchronizedList(new ArrayList<Integracion>());

	@Override
	public void integrarDatosPersonaSIC(Long codigo, TipoEntidad tipoEntidad) {
		if (codigo == null || tipoEntidad == null) {
			throw new IllegalArgumentException("El codigo y el tipo de entidad son requeridos");
		}
		integraciones.add(new Integracion(codigo, tipoEntidad));
	}

	/**
	 * Las entidades recibidas, en el orden en que llegaron.
	 */
	public List<Integracion> getIntegraciones() {
		synchronized (integraciones) {
			return new ArrayList<Integracion>(integraciones);
		}
	}

	/**
	 * Una entidad recibida.
	 */
	public static final class Integracion {

		private final Long codigo;

		private final TipoEntidad tipoEntidad;

		Integracion(Long codigo, TipoEntidad tipoEntidad) {
			this.codigo = codigo;
			this.tipoEntidad = tipoEntidad;
		}

		public Long getCodigo() {
			return codigo;
		}

		public TipoEntidad getTipoEntidad() {
			return tipoEntidad;
		}
	}
}
