/*
 * Declares integration operations across the corporate, ICORP and SISTAR data, every one declaring
 * CorporativoException. The four integration and update calls return a String, the SISTAR lookup
 * returns a DTO, and the create-or-update returns nothing.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

/**
 * Servicios de integracion de personas y empresas entre el corporativo, ICORP y SISTAR.
 */
public interface IIntegracionDatosCorpSistarServicio {

	/**
	 * objetoDTO is typed Object, so any object compiles as the payload; company code and userId
	 * follow.
	 */
	String transIntegrarDatoCorpSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, Object objetoDTO,
			Integer codigoCompania, String userId) throws CorporativoException;

	String transIntegrarDatoSistarIcorp(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, Object objetoDTO,
			String userId) throws CorporativoException;

	/**
	 * The only operation here that also declares plain Exception, so callers must handle a general
	 * checked exception too; it takes an estadoSistar string.
	 */
	String transIntegrarDatoICorpCorp(Object objetoDTO, VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO,
			String userId, String estadoSistar) throws CorporativoException, Exception;

	String transActualizarCorporativoSistar(VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO,
			String userId) throws CorporativoException;

	DatoCorpIntegracionSistarDTO findDatoSistar(
			DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO) throws CorporativoException;

	void transCrearActualizarDatosSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO,
			String userId) throws CorporativoException;

}
