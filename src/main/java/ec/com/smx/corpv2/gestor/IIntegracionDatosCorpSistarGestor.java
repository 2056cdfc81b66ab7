package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import org.springframework.batch.item.ItemWriter;

/**
 * As a Spring Batch ItemWriter of Object, an implementation can serve as a chunk writer. Nothing
 * at compile time restricts the item types it receives. The integration methods return a String
 * result rather than void. integrarDatoICorpCorp and actualizarCorporativoSistar both take a
 * VistaCorpIntegracionSistarDTO, with usuRegistro as the last String. In integrarDatoCorpSistar,
 * idEntidadAsociada and codigoSistema follow the two DTO arguments.
 */
public interface IIntegracionDatosCorpSistarGestor extends ItemWriter<Object> {

	/**
	 * integrarDatoCorpSistar
	 * Método general para validar que dato fueron enviados desde SISTAR y generar la integración en base de datos
	 * 
	 * @param datoIntegracion
	 *            DTO con datos tipo de integración,codigo anterior y nuevo, datos adicionales si son diferentes de null. previamente llenado.
	 * @param objetoDeAccesoParaIntegracion
	 *            DTO con listas de datos para validacion para búsqueda
	 */
	public String integrarDatoCorpSistar(DatoCorpIntegracionSistarDTO datoIntegracion, Object objetoDeAccesoParaIntegracion,
			Integer idEntidadAsociada,String codigoSistema) throws CorporativoException;

	/**
	 * integrarDatoSistarIcorp
	 * Método para generar los datos recibidos por los json usados por los servicios
	 * 
	 * @param datoIntegracion
	 *            parametro de que tabla es el dato
	 * @param datoICorpIntefai
	 *            interno para generar el objeto de acorde al parametro datoIntegracion
	 */
	public String integrarDatoSistarIcorp(DatoCorpIntegracionSistarDTO datoIntegracion, Object datoICorpIntefai, String codigoSistema)
			throws CorporativoException;

	/**
	 * findDatoSistar
	 * 
	 * @param datoSistar
	 *            DTO con datos previamente llenados codigo sistemas, tipo integracion, codigos anterior, nuevo o adicionales
	 * @return
	 */
	public DatoCorpIntegracionSistarDTO findDatoSistar(DatoCorpIntegracionSistarDTO datoSistar) throws CorporativoException;

	/**
	 * crearActualizarDatoSistar
	 * 
	 * @param datoSistarDTO
	 *            DTO con datos previamente llenados
	 * @param usuRegistro
	 */
	public void crearActualizarDatoSistar(DatoCorpIntegracionSistarDTO datoSistarDTO, String usuRegistro) throws CorporativoException;

	/**
	 * integrarDatoICorpCorp
	 * 
	 * @param objetoDeAccesoParaIntegracion
	 *            Objeto a incluir en corporativo,sistar o icorp sistar
	 * @param vistaCorpSistarDTO
	 *            DTO con parametros identificadores de entidades supuestas en sesion o previamente validadas
	 */
	public String integrarDatoICorpCorp(Object objetoDeAccesoParaIntegracion, VistaCorpIntegracionSistarDTO vistaCorpSistarDTO,
			String modulo, String usuRegistro) throws CorporativoException;

	/**
	 * actualizarCorporativoSistar
	 * Funcion para actualizar participacion de socios
	 * @param vistaCorpSistarDTO
	 * @param usuRegistro
	 * @return
	 * @throws CorporativoException
	 */
	public String actualizarCorporativoSistar(VistaCorpIntegracionSistarDTO vistaCorpSistarDTO, String usuRegistro) 
	throws CorporativoException;

}
