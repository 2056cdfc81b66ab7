/*
 * Writes batches of integration-view records for a job: write() checks the batch is non-empty and
 * compares tipoTarea with four message-bundle keys to pick one of four routines that move person
 * and company data between Corp, Sistar and iCorp. Each routine walks the records, builds the DTOs
 * that the CorporativoFactory integration service expects, and calls one transactional service
 * method per record. Records whose status equals ESTADO_ERROR_NUMERICO have their codes gathered
 * through generarMensajeError, and the elapsed time of the batch is logged through
 * calcularTiempoDuracionParcialJob. A failing record is logged and skipped, while a failure
 * outside the per-record loop is wrapped in CorporativoException. The remaining public methods
 * forward single-record requests to DatoCorpIntegracionSistarDAO. The DAO, company code, user and
 * task type are plain fields set through setters, so they must all be set before write or the
 * integrar and find methods run.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.dto.id.EmpresaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IIntegracionDatosCorpSistarGestor;
import ec.com.smx.corpv2.persistencia.dao.DatoCorpIntegracionSistarDAO;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no per-batch state in fields: the four fields are configuration set once through the
 * setters and read by every batch, while message builders and DTOs live in local variables of each
 * routine.
 */
public class IntegracionDatosCorpSistarGestor implements
		IIntegracionDatosCorpSistarGestor {

	/**
	 * Target of every single-record delegate method below; it is only set through its setter, so
	 * it must be injected before any of them is called.
	 */
	private DatoCorpIntegracionSistarDAO datoCorpIntegracionSistarDAO;
	/**
	 * Company code written into the service call of the corp-sistar-icorp routine and into the
	 * contact and company ids built by the icorp-corp routine; the other two routines never read
	 * it.
	 */
	private Integer codigoCompania;
	/**
	 * User passed to every service and DAO call and stamped on the PersonaDTO and EmpresaDTO built
	 * in the icorp-corp routine.
	 */
	private String userId;
	/**
	 * Selects the routine in write by exact match against four message-bundle values; it must be
	 * set before write, because a null value makes equals throw inside the try, which then
	 * surfaces as a CorporativoException.
	 */
	private String tipoTarea;
	
	/**
	 * @param codigoCompania the codigoCompania to set
	 */
	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public void setDatoCorpIntegracionSistarDAO(
			DatoCorpIntegracionSistarDAO datoCorpIntegracionSistarDAO) {
		this.datoCorpIntegracionSistarDAO = datoCorpIntegracionSistarDAO;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setTipoTarea(String tipoTarea) {
		this.tipoTarea = tipoTarea;
	}

	/**
	 * Entry point for a batch; an empty or null list only logs an info line, and a tipoTarea that
	 * matches none of the four keys leaves the batch untouched without logging anything.
	 */
	public void write(List<? extends Object> vistaCorpIntegracionSistarCol) throws CorporativoException, Exception {
		try {
			// The non-empty check matters beyond logging: three of the routines read element zero
			// unguarded to find the client type, so they rely on this guard to avoid an index
			// error.
			if(vistaCorpIntegracionSistarCol != null && !vistaCorpIntegracionSistarCol.isEmpty()) {
				
				if(tipoTarea.equals(CorporativoMensajes.getInstancia()
						.getString(
								"ec.com.smx.corpv2.integracion.job.corp.sistar.icorp"))){

					// The start time is taken here, just before the routine runs, so the duration
					// later logged covers only the record processing of this batch.
					this.integracionCorporativoSistarIcorp(
							vistaCorpIntegracionSistarCol,
							System.currentTimeMillis());
				}
				
				else if(tipoTarea.equals(CorporativoMensajes.getInstancia()
						.getString(
								"ec.com.smx.corpv2.integracion.job.sistar.icorp"))){

					this.integracionSistarIcorp(
							vistaCorpIntegracionSistarCol,
							System.currentTimeMillis());
				}
				else if(tipoTarea.equals(CorporativoMensajes.getInstancia()
						.getString(
								"ec.com.smx.corpv2.integracion.job.icorp.corp"))){

					this.integracionIcorpCorporativo(
							vistaCorpIntegracionSistarCol,
							System.currentTimeMillis());
				}
				else if(tipoTarea.equals(CorporativoMensajes.getInstancia()
						.getString(
								"ec.com.smx.corpv2.integracion.job.icorp.corp.sistar"))){

					this.integracionIcorpCorporativoSistar(
							vistaCorpIntegracionSistarCol,
							System.currentTimeMillis());
				}
			}
			else {
				CorporativoLogger.LOG.info(
						":..Metodo write de corp2ConsultaCorpWriter:.. la consulta no devolvio ningun resultado");
			}
		} 
		catch (Exception e) {
			CorporativoLogger
					.LOG.error(
							":..Error em metodo write de corp2ConsultaCorpWriter:.. {}",
							e);
			throw new CorporativoException(
					":..Error em metodo write de corp2ConsultaCorpWriter:.. {}",
					e);
		}

	}
	
	/**
	 * Sends each record through transIntegrarDatoCorpSistar with both a Sistar DTO and an iCorp
	 * header DTO filled from the same view record; unlike integracionSistarIcorp it neither sets
	 * the Sistar id code nor copies audit fields, and it passes codigoCompania to the service.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void integracionCorporativoSistarIcorp(List<? extends Object> vistaCorpIntegracionSistarCol, long tiempoInicio)throws CorporativoException{
		String estadoIntegracion = null;
		StringBuilder mensajeError = null;
		
		try {
			
			DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO = null;
			DatoCorpCabeceraIntegracionIcorpDTO vCorpCabeceraIntegracionSistarDTO = null;
			// The client type is read once from the first record and used to label every failed
			// code of the batch, so a batch is reported as all-company or all-person according to
			// its first element.
			String tipoCliente = ((VistaCorpIntegracionSistarDTO) vistaCorpIntegracionSistarCol
					.toArray()[0]).getTipoCliente();
			
			// The raw-List double cast reinterprets the wildcard list; an element that is not a
			// VistaCorpIntegracionSistarDTO fails with ClassCastException in the loop header,
			// outside the per-record try, and so aborts the whole batch through the outer catch.
			for (VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO : (List<VistaCorpIntegracionSistarDTO>) (List) vistaCorpIntegracionSistarCol) {
				try {
					// Fresh DTOs are created for each record so that fields left unset by the
					// non-empty checks in setearDatosSistarIcorp cannot carry values over from the
					// previous record.
					datoCorpIntegracionSistarDTO = new DatoCorpIntegracionSistarDTO();
					vCorpCabeceraIntegracionSistarDTO = new DatoCorpCabeceraIntegracionIcorpDTO();
					
					setearDatosSistarIcorp(datoCorpIntegracionSistarDTO, vCorpCabeceraIntegracionSistarDTO, vistaCorpIntegracionSistarDTO);
					
					// A null status from the service would make the equals below throw; that
					// exception is caught by the per-record catch, so the record is only logged
					// and its code never reaches mensajeError.
					estadoIntegracion = CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio()
										.transIntegrarDatoCorpSistar(datoCorpIntegracionSistarDTO, vCorpCabeceraIntegracionSistarDTO, codigoCompania, userId);
					
					// Only the numeric error status marks a failure; any other returned value is
					// treated as success and adds nothing to the message.
					if (estadoIntegracion.equals(CorporativoConstantes.ESTADO_ERROR_NUMERICO)) {
						if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)) {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, vistaCorpIntegracionSistarDTO.getCodigo());
						} 
						else {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_PERSONA, vistaCorpIntegracionSistarDTO.getCodigo());
						}
					}
				} 
				catch (Exception e) {
					// el registro con error se omite y se continua con el siguiente
					CorporativoLogger.LOG.error(":..Error em metodo integracionCorporativoSistarIcorp al procesar el registro {} :.. {}",	vistaCorpIntegracionSistarDTO.getTipoCliente() + " " + vistaCorpIntegracionSistarDTO.getCodigo(), e);
				}
			}
			
			vCorpCabeceraIntegracionSistarDTO = null;
			estadoIntegracion = null;
			// Failed codes are logged once per batch as a single aggregated error instead of one
			// line per record; when no record failed the builder stays null and nothing is logged.
			if(mensajeError != null){
				CorporativoLogger.LOG.error(":..Error em metodo write de corp2ConsultaCorpWriter:.. No se pudieron integrar los siguientes registros: {}", mensajeError);
			}
			mensajeError = null;
			datoCorpIntegracionSistarDTO = null;
			// The first record's client type is passed so the timing log names the batch as
			// persons or companies.
			calcularTiempoDuracionParcialJob(vistaCorpIntegracionSistarCol.size(), tiempoInicio, tipoCliente);
			
		} catch (Exception e) {
			CorporativoLogger.LOG.error(":.. Error en el metodo integracionCorporativoSistarIcorp: job corp-sistar-icorp:... ", e);
			throw new CorporativoException(":.. Error en el metodo integracionCorporativoSistarIcorp: job corp-sistar-icorp:... ", e);
		}
	}
	
	/**
	 * Sistar-to-iCorp variant: unlike the corp-sistar-icorp routine it sets the Sistar id code
	 * from the view, adds the audit fields, and calls transIntegrarDatoSistarIcorp without a
	 * company code.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void integracionSistarIcorp(List<? extends Object> vistaCorpIntegracionSistarCol, long tiempoInicio)throws CorporativoException{
		String estadoIntegracion = null;
		StringBuilder mensajeError = null;
		
		try {
			
			DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO = null;
			DatoCorpCabeceraIntegracionIcorpDTO vCorpCabeceraIntegracionSistarDTO = null;
			String tipoCliente = ((VistaCorpIntegracionSistarDTO) vistaCorpIntegracionSistarCol
					.toArray()[0]).getTipoCliente();

			for (VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO : (List<VistaCorpIntegracionSistarDTO>) (List) vistaCorpIntegracionSistarCol) {
				try {
					vCorpCabeceraIntegracionSistarDTO = new DatoCorpCabeceraIntegracionIcorpDTO();
					datoCorpIntegracionSistarDTO = new DatoCorpIntegracionSistarDTO();
					// The id code is written straight onto the DTO returned by getId(), so this
					// relies on a new DatoCorpIntegracionSistarDTO exposing a non-null id object.
					datoCorpIntegracionSistarDTO.getId().setCodigo(vistaCorpIntegracionSistarDTO.getCodigo());
					
					// Order matters here: setearDatosSistarIcorp installs new detail objects on
					// both DTOs, so the audit setter must come after it, or the audit values would
					// be written to details that are then replaced and lost.
					setearDatosSistarIcorp(datoCorpIntegracionSistarDTO, vCorpCabeceraIntegracionSistarDTO, vistaCorpIntegracionSistarDTO);
					setearDatosAuditoriaSistarIcorp(datoCorpIntegracionSistarDTO, vCorpCabeceraIntegracionSistarDTO, vistaCorpIntegracionSistarDTO);
					
					estadoIntegracion = CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio()
										.transIntegrarDatoSistarIcorp(datoCorpIntegracionSistarDTO, vCorpCabeceraIntegracionSistarDTO, userId);
					
					if (estadoIntegracion.equals(CorporativoConstantes.ESTADO_ERROR_NUMERICO)) {
						if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)) {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, vistaCorpIntegracionSistarDTO.getCodigo());
						} 
						else {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_PERSONA, vistaCorpIntegracionSistarDTO.getCodigo());
						}
					}
				} 
				catch (Exception e) {
					// el registro con error se omite y se continua con el siguiente
					CorporativoLogger.LOG.error(":..Error em metodo integracionSistarIcorp al procesar el registro {} :.. {}",	vistaCorpIntegracionSistarDTO.getTipoCliente() + " " + vistaCorpIntegracionSistarDTO.getCodigo(), e);
				}
			}

			vCorpCabeceraIntegracionSistarDTO = null;
			estadoIntegracion = null;
			if(mensajeError != null){
				CorporativoLogger.LOG.error(":..Error em metodo write de corp2ConsultaCorpWriter:.. No se pudieron integrar los siguientes registros: {}", mensajeError);
			}
			mensajeError = null;
			datoCorpIntegracionSistarDTO = null;
			calcularTiempoDuracionParcialJob(vistaCorpIntegracionSistarCol.size(), tiempoInicio, tipoCliente);
			
		} catch (Exception e) {
			CorporativoLogger.LOG.error(":.. Error en el metodo integracionSistarIcorp: job sistar-icorp:... ", e);
			throw new CorporativoException(":.. Error en el metodo integracionSistarIcorp: job sistar-icorp:... ", e);
		}
	}
	
	/**
	 * Builds a corporate PersonaVO or EmpresaVO from each view record, choosing by that record's
	 * own client type rather than the batch's first type, and hands it to
	 * transIntegrarDatoICorpCorp together with the integrated-state value from the message bundle.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void integracionIcorpCorporativo(List<? extends Object> vistaCorpIntegracionSistarCol, long tiempoInicio) throws CorporativoException{
		PersonaVO personaVO = null;
		EmpresaVO empresaVO  = null;
		Validator validador = null;
		TipoEmpresaEnum tipoEmpresa = null;
		String estadoIntegracion = null;
		StringBuilder mensajeError = null;
		
		try {
			for (VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO : (List<VistaCorpIntegracionSistarDTO>) (List) vistaCorpIntegracionSistarCol) {
				try {
					// Any client type other than TIPO_ENTIDAD_PERSONA, including an unknown one,
					// takes the company branch below.
					if(vistaCorpIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)){
						personaVO = new PersonaVO();
						personaVO.setBaseDTO(new PersonaDTO());
						
						personaVO.getBaseDTO().setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
						personaVO.getBaseDTO().setEstadoPersonaTIC(TiposCatalogoConstantes.TIPO_ESTADO_PERSONA);
						personaVO.getBaseDTO().setOrigenDato(CorporativoConstantes.ORIGEN_DATO_SISTAR);
						personaVO.getBaseDTO().setOrigenDatoTIC(TiposCatalogoConstantes.TIPO_ORIGEN_DATO);
						personaVO.getBaseDTO().setTipoDocumento(vistaCorpIntegracionSistarDTO.getTipoDocumento());
						personaVO.getBaseDTO().setNumeroDocumento(vistaCorpIntegracionSistarDTO.getNumeroDocumento());
						
						// The RUC is copied only for non-passport documents and only when
						// non-empty; a passport holder therefore never gets a RUC from this path,
						// even if the view carries one.
						if(!vistaCorpIntegracionSistarDTO.getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE)){
							if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getNumeroRuc())){
								personaVO.getBaseDTO().setNumeroRuc(vistaCorpIntegracionSistarDTO.getNumeroRuc());
							}
						}
						personaVO.getBaseDTO().setPrimerApellido(vistaCorpIntegracionSistarDTO.getPrimerApellido());
						personaVO.getBaseDTO().setPrimerNombre(vistaCorpIntegracionSistarDTO.getPrimerNombre());
						personaVO.getBaseDTO().setSegundoNombre(vistaCorpIntegracionSistarDTO.getSegundoNombre());
						personaVO.getBaseDTO().setSegundoApellido(vistaCorpIntegracionSistarDTO.getSegundoApellido());
						personaVO.getBaseDTO().setNombreCompleto(vistaCorpIntegracionSistarDTO.getNombreCompleto());
						
						
						// A new contact DTO is attached before its id is used; the company code
						// and CODIGO_SISTEMA_CORPV2 identify the contact row, and the address and
						// phone fields come straight from the view without empty checks.
						personaVO.getBaseDTO().setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().getId().setCodigoCompania(codigoCompania);
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setCodigoSistema(CorporativoConstantes.CODIGO_SISTEMA_CORPV2);
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setDireccionPrincipal(vistaCorpIntegracionSistarDTO.getDireccion());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setCallePrincipalDireccionPrincipal(vistaCorpIntegracionSistarDTO.getCallePrincipal());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setCalleTransversalDireccionPrincipal(vistaCorpIntegracionSistarDTO.getCalleTransversal());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoPrincipal(vistaCorpIntegracionSistarDTO.getTelefono());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setNumeroTelefonicoCelular(vistaCorpIntegracionSistarDTO.getCelular());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setNumeroDireccionPrincipal(vistaCorpIntegracionSistarDTO.getNumeroDomicilio());
						personaVO.getBaseDTO().getDatoContactoPersonaLocalizacionDTO().setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						
						// The same bundle value is stored on the DTO and also passed as the last
						// service argument, so both carry one integrated-state marker.
						personaVO.getBaseDTO().setEstaIntegradoSistar(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.integrado.icorp.corp"));
						
						personaVO.getBaseDTO().setUserId(userId);
						// Sets the flag PuedeActualizarPersona to FALSE on every person built
						// here.
						personaVO.setPuedeActualizarPersona(Boolean.FALSE);
						
						estadoIntegracion = CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio()
											.transIntegrarDatoICorpCorp(personaVO, vistaCorpIntegracionSistarDTO, userId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.integrado.icorp.corp"));
					}
					else{
						empresaVO = new EmpresaVO();
						empresaVO.setBaseDTO(new EmpresaDTO());
						
						// The company id is written on the DTO returned by getId(), so a new
						// EmpresaDTO must expose a non-null id object for this to work.
						empresaVO.getBaseDTO().getId().setCodigoCompania(codigoCompania);
						empresaVO.getBaseDTO().setNombreCortoEmpresa(CorporativoConstantes.NOMBRE_CORTO_EMPRESA);
						empresaVO.getBaseDTO().setActividadEmpresa(CorporativoConstantes.ACTIVIDAD_EMPRESA);
						empresaVO.getBaseDTO().setNumeroRuc(vistaCorpIntegracionSistarDTO.getNumeroRuc());
						empresaVO.getBaseDTO().setRazonSocialEmpresa(vistaCorpIntegracionSistarDTO.getNombreCompleto());
						empresaVO.getBaseDTO().setNombreComercialEmpresa(vistaCorpIntegracionSistarDTO.getNombreComercial());
						empresaVO.getBaseDTO().setEstaIntegradoSistar(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.integrado.icorp.corp"));
						
						validador = new ValidatorImpl();
						// The company type is derived from the RUC by the framework validator; if
						// it returns null, the toString call below throws, the record is caught
						// and logged, and it is not sent to the service.
						tipoEmpresa = validador.validateTipoRUC(vistaCorpIntegracionSistarDTO.getNumeroRuc());
						
						empresaVO.getBaseDTO().setTipoEmpresa(tipoEmpresa.toString());
						empresaVO.getBaseDTO().setTipoEmpresaTIC(TiposCatalogoConstantes.TIPO_EMPRESA);
						empresaVO.getBaseDTO().setEstadoEmpresa(CorporativoConstantes.ESTADO_ACTIVO);
						empresaVO.getBaseDTO().setEstadoEmpresaTIC(TiposCatalogoConstantes.TIPO_ESTADO_EMPRESA);
						empresaVO.getBaseDTO().setOrigenDato(CorporativoConstantes.ORIGEN_DATO_SISTAR);
						empresaVO.getBaseDTO().setOrigenDatoTIC(TiposCatalogoConstantes.TIPO_ORIGEN_DATO);
						empresaVO.getBaseDTO().setUserId(userId);
						
						estadoIntegracion = CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio()
											.transIntegrarDatoICorpCorp(empresaVO, vistaCorpIntegracionSistarDTO, userId, CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.integrado.icorp.corp"));
					}
					
					// Here the failure label comes from each record's own client type, matching
					// the per-record branch choice above.
					if (estadoIntegracion.equals(CorporativoConstantes.ESTADO_ERROR_NUMERICO)) {
						if (vistaCorpIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)) {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, vistaCorpIntegracionSistarDTO.getCodigo());
						} 
						else {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_PERSONA, vistaCorpIntegracionSistarDTO.getCodigo());
						}
					}
				} 
				catch (Exception e) {
					CorporativoLogger.LOG.error(":..Error em metodo integracionIcorpCorporativo al procesar el registro {} :.. {}",	vistaCorpIntegracionSistarDTO.getTipoCliente() + " " + vistaCorpIntegracionSistarDTO.getCodigo(), e);
				}
			}
			
			personaVO = null;
			empresaVO = null;
			validador = null;
			tipoEmpresa = null;
			// Null is passed as the client type on purpose to pick the iCorp-to-Corp wording in
			// the timing log, since this batch can mix persons and companies.
			calcularTiempoDuracionParcialJob(vistaCorpIntegracionSistarCol.size(), tiempoInicio, null);
			
		} catch (Exception e) {
			CorporativoLogger.LOG.error(":.. Error en el metodo integracionIcorpCorporativo: job icorp-corp:... ", e);
			throw new CorporativoException(":.. Error en el metodo integracionIcorpCorporativo: job icorp-corp:... ", e);
		}
	}
	
	/**
	 * Sends each view record unchanged to transActualizarCorporativoSistar; no DTOs are built
	 * here, so all mapping for this task happens inside the service.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void integracionIcorpCorporativoSistar(List<? extends Object> vistaCorpIntegracionSistarCol, long tiempoInicio) throws CorporativoException{
		StringBuilder mensajeError = null;
		try {
			
			String estadoIntegracion = null;
			// As in the other batch routines, the label for failed codes and for the timing log
			// comes only from the first record.
			String tipoCliente = ((VistaCorpIntegracionSistarDTO) vistaCorpIntegracionSistarCol
					.toArray()[0]).getTipoCliente();

			for (VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO : (List<VistaCorpIntegracionSistarDTO>) (List) vistaCorpIntegracionSistarCol) {
				try {
					estadoIntegracion = CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio()
										.transActualizarCorporativoSistar(vistaCorpIntegracionSistarDTO, userId);
					
					if (estadoIntegracion.equals(CorporativoConstantes.ESTADO_ERROR_NUMERICO)) {
						if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)) {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, vistaCorpIntegracionSistarDTO.getCodigo());
						} 
						else {
							mensajeError = generarMensajeError(mensajeError, CorporativoConstantes.TIPO_ENTIDAD_PERSONA, vistaCorpIntegracionSistarDTO.getCodigo());
						}
					}
				} 
				catch (Exception e) {
					// el registro con error se omite y se continua con el siguiente
					CorporativoLogger.LOG.error(":..Error em metodo integracionIcorpCorporativoSistar al procesar el registro {} :.. {}",	vistaCorpIntegracionSistarDTO.getTipoCliente() + " " + vistaCorpIntegracionSistarDTO.getCodigo(), e);
				}
			}
			
			estadoIntegracion = null;
			if(mensajeError != null){
				// Collected failure codes are logged once, after the loop has finished with every
				// record.
				CorporativoLogger.LOG.error(":..Error em metodo write de corp2ActualizarCrearCorpJob:.. No se pudieron integrar los siguientes registros: {}", mensajeError);
			}
			mensajeError = null;
			
			calcularTiempoDuracionParcialJob(vistaCorpIntegracionSistarCol.size(), tiempoInicio, tipoCliente);
			tipoCliente = null;
		}
		catch (Exception e) {
			CorporativoLogger.LOG.error(":.. Error en el metodo integracionIcorpCorporativoSistar: job icorp-corporativo-sistar:... ", e);
			throw new CorporativoException(":.. Error en el metodo integracionIcorpCorporativoSistar: job icorp-corporativo-sistar:... ", e);
		}
	}
	
	/**
	 * Delegates to the DAO and turns any exception into a CorporativoException; the status String
	 * from the DAO is returned unchanged, so callers compare it with ESTADO_ERROR_NUMERICO.
	 */
	@Override
	public String integrarDatoCorpSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, Object objetoDTO, Integer codigoCompania, String userId) throws CorporativoException {
		CorporativoLogger.LOG.info(":..Metodo integrarDatoCorpSistar:..");
		try {
			return datoCorpIntegracionSistarDAO.integrarDatoCorpSistar(datoCorpIntegracionSistarDTO, objetoDTO, codigoCompania, userId);
		} 
		catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public String integrarDatoSistarIcorp(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, Object objetoDTO, String userId) throws CorporativoException {
		CorporativoLogger.LOG.info(":..Metodo integrarDatoSistarIcorp:..");
		
		try {
			return datoCorpIntegracionSistarDAO.integrarDatoSistarIcorp(datoCorpIntegracionSistarDTO, objetoDTO, userId);
		} 
		catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public String integrarDatoICorpCorp(Object objetoDTO, VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, String userId, String estadoSistar) throws CorporativoException {
		CorporativoLogger.LOG.info(":..Metodo integrarDatoICorpCorp:..");
		try {
			return datoCorpIntegracionSistarDAO.integrarDatoICorpCorp(objetoDTO, vistaCorpIntegracionSistarDTO, userId, estadoSistar);
		} 
		catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public String actualizarCorporativoSistar(VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, String userId) throws CorporativoException {
		CorporativoLogger.LOG.info(":..Metodo actualizarCorporativoSistar:..");
		
		try {
			return datoCorpIntegracionSistarDAO.actualizarCorporativoSistar(vistaCorpIntegracionSistarDTO, userId);
		} 
		catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	/**
	 * Copies the view record into the Sistar DTO and the iCorp header in parallel, field for
	 * field, so the two stay in step; both targets must already be new, non-null objects.
	 */
	private void setearDatosSistarIcorp(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, DatoCorpCabeceraIntegracionIcorpDTO vCorpCabeceraIntegracionSistarDTO, VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO) throws CorporativoException{
		try {
			// The view code goes into the header's own code field, while on the Sistar side it
			// only appears in the detail id set further below.
			vCorpCabeceraIntegracionSistarDTO.setCodigo(vistaCorpIntegracionSistarDTO.getCodigo());
			
			// Document type and client type are copied even when empty or null; every other string
			// field is copied only when non-empty, so blank view values leave the target fields at
			// their defaults.
			datoCorpIntegracionSistarDTO.setTipoDocumento(vistaCorpIntegracionSistarDTO.getTipoDocumento());
			vCorpCabeceraIntegracionSistarDTO.setTipoDocumento(vistaCorpIntegracionSistarDTO.getTipoDocumento());
			
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getNumeroDocumento())){
				datoCorpIntegracionSistarDTO.setNumeroDocumento(vistaCorpIntegracionSistarDTO.getNumeroDocumento());
				vCorpCabeceraIntegracionSistarDTO.setNumeroDocumento(vistaCorpIntegracionSistarDTO.getNumeroDocumento());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getNumeroRuc())){
				datoCorpIntegracionSistarDTO.setNumeroRuc(vistaCorpIntegracionSistarDTO.getNumeroRuc());
				vCorpCabeceraIntegracionSistarDTO.setNumeroRuc(vistaCorpIntegracionSistarDTO.getNumeroRuc());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getNombreCompleto())){
				datoCorpIntegracionSistarDTO.setNombreCompleto(vistaCorpIntegracionSistarDTO.getNombreCompleto());
				vCorpCabeceraIntegracionSistarDTO.setNombreCompleto(vistaCorpIntegracionSistarDTO.getNombreCompleto());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getTelefono())){
				datoCorpIntegracionSistarDTO.setTelefono(vistaCorpIntegracionSistarDTO.getTelefono());
				vCorpCabeceraIntegracionSistarDTO.setTelefono(vistaCorpIntegracionSistarDTO.getTelefono());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getDireccion())){
				datoCorpIntegracionSistarDTO.setDireccion(vistaCorpIntegracionSistarDTO.getDireccion());
				vCorpCabeceraIntegracionSistarDTO.setDireccion(vistaCorpIntegracionSistarDTO.getDireccion());
			}
			datoCorpIntegracionSistarDTO.setTipoCliente(vistaCorpIntegracionSistarDTO.getTipoCliente());
			vCorpCabeceraIntegracionSistarDTO.setTipoCliente(vistaCorpIntegracionSistarDTO.getTipoCliente());
			
			// New detail objects replace any existing ones on both DTOs, which is why audit fields
			// must be set only after this method has run.
			datoCorpIntegracionSistarDTO.setDetalleCorpIntSistarDTO(new DatoCorpDetalleIntegracionSistarDTO());
			vCorpCabeceraIntegracionSistarDTO.setDetalleCorpIntSistarDTO(new DatoCorpDetalleIntegracionIcorpDTO());
			
			// Only the Sistar detail gets the view code as its detail id; the iCorp detail has no
			// matching id set here.
			datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getId().setCodigoDetalle(vistaCorpIntegracionSistarDTO.getCodigo());

			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getPrimerNombre())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setPrimerNombre(vistaCorpIntegracionSistarDTO.getPrimerNombre());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setPrimerNombre(vistaCorpIntegracionSistarDTO.getPrimerNombre());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getPrimerApellido())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setPrimerApellido(vistaCorpIntegracionSistarDTO.getPrimerApellido());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setPrimerApellido(vistaCorpIntegracionSistarDTO.getPrimerApellido());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getSegundoNombre())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setSegundoNombre(vistaCorpIntegracionSistarDTO.getSegundoNombre());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setSegundoNombre(vistaCorpIntegracionSistarDTO.getSegundoNombre());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getSegundoApellido())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setSegundoApellido(vistaCorpIntegracionSistarDTO.getSegundoApellido());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setSegundoApellido(vistaCorpIntegracionSistarDTO.getSegundoApellido());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getNombreComercial())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setNombreComercial(vistaCorpIntegracionSistarDTO.getNombreComercial());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setNombreComercial(vistaCorpIntegracionSistarDTO.getNombreComercial());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getCelular())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setCelular(vistaCorpIntegracionSistarDTO.getCelular());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setCelular(vistaCorpIntegracionSistarDTO.getCelular());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getEmail())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setEmail(vistaCorpIntegracionSistarDTO.getEmail());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setEmail(vistaCorpIntegracionSistarDTO.getEmail());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getCallePrincipal())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setCallePrincipal(vistaCorpIntegracionSistarDTO.getCallePrincipal());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setCallePrincipal(vistaCorpIntegracionSistarDTO.getCallePrincipal());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getCalleTransversal())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setCalleTransversal(vistaCorpIntegracionSistarDTO.getCalleTransversal());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setCalleTransversal(vistaCorpIntegracionSistarDTO.getCalleTransversal());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getNumeroDomicilio())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setNumeroDomicilio(vistaCorpIntegracionSistarDTO.getNumeroDomicilio());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setNumeroDomicilio(vistaCorpIntegracionSistarDTO.getNumeroDomicilio());
			}
		} 
		catch (Exception e) {
			// Any failure, for example a null id object on a detail, is logged and rethrown as
			// CorporativoException so the calling routine's per-record catch skips that record.
			CorporativoLogger.LOG.error(":..Error em metodo setearDatosSistarIcorp:.. {}", e);
			throw new CorporativoException(":..Error em metodo setearDatosSistarIcorp:.. {}", e);
		}
	}
	
	/**
	 * Copies audit data (users, dates, offline user names, equipment address and IP, observation)
	 * into the detail objects of both DTOs; strings are copied only when non-empty and dates only
	 * when non-null.
	 */
	private void setearDatosAuditoriaSistarIcorp(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, DatoCorpCabeceraIntegracionIcorpDTO vCorpCabeceraIntegracionSistarDTO, VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO) throws CorporativoException{
		try {
			
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getUsuarioRegistro())){
				// Calls getDetalleCorpIntSistarDTO on both DTOs, which needs the details already
				// installed by setearDatosSistarIcorp; without them these calls fail and the
				// record is skipped.
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(vistaCorpIntegracionSistarDTO.getUsuarioRegistro());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(vistaCorpIntegracionSistarDTO.getUsuarioRegistro());
			}
			if(vistaCorpIntegracionSistarDTO.getFechaRegistro() != null){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setFechaRegistro(vistaCorpIntegracionSistarDTO.getFechaRegistro());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setFechaRegistro(vistaCorpIntegracionSistarDTO.getFechaRegistro());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getUsuarioModificacion())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(vistaCorpIntegracionSistarDTO.getUsuarioModificacion());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(vistaCorpIntegracionSistarDTO.getUsuarioModificacion());
			}
			if(vistaCorpIntegracionSistarDTO.getFechaModificacion() != null){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setFechaModificacion(vistaCorpIntegracionSistarDTO.getFechaModificacion());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setFechaModificacion(vistaCorpIntegracionSistarDTO.getFechaModificacion());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getUserNomRegOffLine())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUserNomRegOffLine(vistaCorpIntegracionSistarDTO.getUserNomRegOffLine());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUserNomRegOffLine(vistaCorpIntegracionSistarDTO.getUserNomRegOffLine());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getUserNomModOffLine())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUserNomModOffLine(vistaCorpIntegracionSistarDTO.getUserNomModOffLine());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setUserNomModOffLine(vistaCorpIntegracionSistarDTO.getUserNomModOffLine());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getDireccionEquipo())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setDireccionEquipo(vistaCorpIntegracionSistarDTO.getDireccionEquipo());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setDireccionEquipo(vistaCorpIntegracionSistarDTO.getDireccionEquipo());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getIpEquipo())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setIpEquipo(vistaCorpIntegracionSistarDTO.getIpEquipo());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setIpEquipo(vistaCorpIntegracionSistarDTO.getIpEquipo());
			}
			if(StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion())){
				datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setObservacion(vistaCorpIntegracionSistarDTO.getObservacion());
				vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setObservacion(vistaCorpIntegracionSistarDTO.getObservacion());
			}
		} 
		catch (Exception e) {
			CorporativoLogger.LOG.error(":..Error em metodo setearDatosAuditoriaSistarIcorp:.. {}", e);
			throw new CorporativoException(":..Error em metodo setearDatosAuditoriaSistarIcorp:.. {}", e);
		}
	}

	/**
	 * Este metodo se encarga de armar una cadena de caracteres con los codigos de las personas
	 * o empresas que no se pudieron integrar
	 */
	private StringBuilder generarMensajeError(StringBuilder mensajeError,
			String tipoEntidad, Long codigoObjeto) {
		// Appends to the builder it is given rather than copying it, creating one only on the
		// first failure, so the caller must store the returned builder back into its own variable.
		StringBuilder mensajeErrorResult = mensajeError;
		CorporativoLogger.LOG
				.info(":.. Inicio de metodo generarMensajeError:..");
		// When the entity type is empty or the code is null, null is returned instead of the
		// builder, and the caller's assignment then replaces any codes gathered so far with null.
		if (StringUtils.isEmpty(tipoEntidad) || codigoObjeto == null) {
			CorporativoLogger
					.LOG.error(
							":.. Error en metodo generarMensajeError:.. tipoEntidad o codigoObjeto estan nulos o vacios");
			return null;
		} else {
			if(mensajeErrorResult == null){
				mensajeErrorResult = new StringBuilder();
			}
			// Any entity type other than TIPO_ENTIDAD_PERSONA is labelled as a company; for
			// example a person 15 then a company 22 yields "\n CODIGO PERSONA: 15\n CODIGO
			// EMPRESA: 22".
			if (tipoEntidad
					.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)) {
				mensajeErrorResult.append("\n CODIGO PERSONA: ");
				mensajeErrorResult.append(codigoObjeto);
			} else {
				mensajeErrorResult.append("\n CODIGO EMPRESA: ");
				mensajeErrorResult.append(codigoObjeto);
			}
		}
		return mensajeErrorResult;
	}
	
	/**
	 * Este metodo calcula y registra en el log el tiempo de duracion del proceso;
	 * @param tamanioColeccion Cantidad de registros obtenidos en la consulta
	 * @param tiempoInicio Tiempo de inicio del job
	 */
	private void calcularTiempoDuracionParcialJob(Integer tamanioColeccion, long tiempoInicio, String tipoCliente){
		// The elapsed milliseconds are converted in a chain: 90000 ms gives 90.0 seconds, 1.5
		// minutes and 0.025 hours, and all four figures are logged.
		Long millis = System.currentTimeMillis() - tiempoInicio;
		Double segundos = ((double) millis) / 1000.0;
		Double minutos = segundos / 60.0;
		Double horas = minutos / 60.0;
		String tipoClienteTemp = tipoCliente;
		
		// A non-empty client type produces the per-batch wording naming that type; null or empty
		// produces the iCorp-to-Corp wording used by integracionIcorpCorporativo.
		if(StringUtils.isNotEmpty(tipoClienteTemp)){
			CorporativoLogger.LOG.info(new StringBuilder().append("TIEMPO DE CADA ").append(tamanioColeccion).append(" REGISTROS ").append(tipoClienteTemp).append(
					":\n").append(millis).append("\nTIEMPO TOTAL SEGUNDOS: ")
					.append(segundos).append("\n")
					.append("TIEMPO TOTAL MINUTOS: ").append(minutos)
					.append("\n").append("TIEMPO TOTAL HORAS: ").append(horas)
					.toString());
		}else{
			CorporativoLogger.LOG.info(new StringBuilder().append("TIEMPO DE PASAR ")
				.append(tamanioColeccion).append(" REGISTROS DE ICORP A CORP: \n").append(
				millis).append("\nTIEMPO TOTAL SEGUNDOS: ")
				.append(segundos).append("\n")
				.append("TIEMPO TOTAL MINUTOS: ").append(minutos).append("\n")
				.append("TIEMPO TOTAL HORAS: ").append(horas)
				.toString());
		}
		tipoClienteTemp = null;
		millis = null;
		segundos = null;
		minutos = null;
		horas = null;
	}

	/**
	 * Delegates the lookup to the DAO's buscarDatosSistar and returns its result as is; unlike the
	 * integrar methods, exceptions are not wrapped here.
	 */
	@Override
	public DatoCorpIntegracionSistarDTO findDatoSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO) throws CorporativoException {
		return datoCorpIntegracionSistarDAO.buscarDatosSistar(datoCorpIntegracionSistarDTO);
	}

	@Override
	public void crearActualizarDatoSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, String userId) throws CorporativoException {
		datoCorpIntegracionSistarDAO.crearActualizarDatoSistar(datoCorpIntegracionSistarDTO, userId);
	}
}
