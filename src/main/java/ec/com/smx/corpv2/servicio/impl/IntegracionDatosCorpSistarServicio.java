/*
 * Forwards the Corp and Sistar integration operations named by its DTO types to an
 * IIntegracionDatosCorpSistarGestor, one gestor call per method. The gestor must be set through
 * its setter first, because each method dereferences the field directly. Integration methods
 * return the gestor's String, the find method returns the gestor's DTO, and exceptions pass
 * through untouched.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IIntegracionDatosCorpSistarGestor;
import ec.com.smx.corpv2.servicio.IIntegracionDatosCorpSistarServicio;

public class IntegracionDatosCorpSistarServicio implements IIntegracionDatosCorpSistarServicio {

	IIntegracionDatosCorpSistarGestor integracionDatosCorpSistarGestor;

	public void setIntegracionDatosCorpSistarGestor(
			IIntegracionDatosCorpSistarGestor integracionDatosCorpSistarGestor) {
		this.integracionDatosCorpSistarGestor = integracionDatosCorpSistarGestor;
	}

	/**
	 * Only this direction takes a company code; the other integration methods receive the DTO or
	 * view plus the user id.
	 */
	@Override
	public String transIntegrarDatoCorpSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO,
			Object objetoDTO, Integer codigoCompania, String userId) throws CorporativoException {
		return integracionDatosCorpSistarGestor.integrarDatoCorpSistar(datoCorpIntegracionSistarDTO, objetoDTO,
				codigoCompania, userId);
	}

	@Override
	public String transIntegrarDatoSistarIcorp(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO,
			Object objetoDTO, String userId) throws CorporativoException {
		return integracionDatosCorpSistarGestor.integrarDatoSistarIcorp(datoCorpIntegracionSistarDTO, objetoDTO,
				userId);
	}

	/**
	 * Declares plain Exception as well as CorporativoException, so callers must handle any checked
	 * exception the gestor raises; estadoSistar is passed last, exactly as given.
	 */
	@Override
	public String transIntegrarDatoICorpCorp(Object objetoDTO,
			VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, String userId, String estadoSistar)
			throws CorporativoException, Exception {
		return integracionDatosCorpSistarGestor.integrarDatoICorpCorp(objetoDTO, vistaCorpIntegracionSistarDTO, userId,
				estadoSistar);
	}

	@Override
	public String transActualizarCorporativoSistar(VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO,
			String userId) throws CorporativoException {
		return integracionDatosCorpSistarGestor.actualizarCorporativoSistar(vistaCorpIntegracionSistarDTO, userId);
	}

	@Override
	public DatoCorpIntegracionSistarDTO findDatoSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO)
			throws CorporativoException {
		return integracionDatosCorpSistarGestor.findDatoSistar(datoCorpIntegracionSistarDTO);
	}

	/**
	 * This layer does not choose between creating and updating; the gestor receives the DTO and
	 * user id and makes that choice.
	 */
	@Override
	public void transCrearActualizarDatosSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO,
			String userId) throws CorporativoException {
		integracionDatosCorpSistarGestor.crearActualizarDatoSistar(datoCorpIntegracionSistarDTO, userId);
	}

}
