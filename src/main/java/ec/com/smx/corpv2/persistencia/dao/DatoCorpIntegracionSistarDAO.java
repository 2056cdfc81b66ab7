/*
 * Integrates person and company client records across three stores reached through two Hibernate
 * session factories: the injected one reaches the corporative tables and the ICORP integration
 * tables, and the "sistarSessionFactory" bean, looked up on each call, reaches the SISTAR tables.
 * The public integrar and actualizar methods run two steps in order, each in its own try block.
 * When a step fails, they write an error status and a dated observation to the other side and
 * return ESTADO_ERROR_NUMERICO instead of throwing. The helpers clear the session, find an
 * existing header by document key, then insert a header and detail sharing one sequence code or
 * copy fields onto the found rows, and flush.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.SistarSequenceBDD;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.id.EmpresaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IEmpresasGestor;
import ec.com.smx.corpv2.gestor.IPersonasGestor;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.util.ConverterUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Clase DAO para atender a las peticiones del DatoCorpIntegracionSistarDTO.
 */
public class DatoCorpIntegracionSistarDAO {

	/**
	 * Factory whose current session reaches the corporative tables (SSEMPTEMPRESA, SSPCOTPERSONA)
	 * and the ICORP integration tables. It must be set through setSessionFactory before any method
	 * that calls getCurrentSession on it.
	 */
	private SessionFactory sessionFactory;
	/**
	 * Person service, used only by integrarDatoICorpCorp to register a PersonaVO.
	 */
	private IPersonasGestor personasG;
	/**
	 * Company service, used only by integrarDatoICorpCorp, first to create a company and then to
	 * create its head-office location.
	 */
	private IEmpresasGestor empresasG;
	
	/**
	 * Injection setter; it must run before integrarDatoICorpCorp receives a PersonaVO.
	 */
	public void setPersonasG(IPersonasGestor personasG) {
		this.personasG = personasG;
	}
	/**
	 * Injection setter; it must run before integrarDatoICorpCorp receives an EmpresaVO.
	 */
	public void setEmpresasG(IEmpresasGestor empresasG) {
		this.empresasG = empresasG;
	}
	
	/**
	 * Crea registros en los esquemas ICORP (INSERT) y SISTAR (INSERT/UPDATE).
	 */
	public String integrarDatoCorpSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, Object objetoDTO, Integer codigoCompania, String userId) throws Exception {
		CorporativoLogger.LOG.info(":..Metodo transIntegrarDatoCorpSistar:..");
		// The success value is read from the message bundle under the "valor.si" key. It is
		// returned unchanged unless the SISTAR step below fails.
		String estadoIntegracion = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si");
		
		// First step: write the ICORP copy and the status of the corporative person or company
		// through the injected session, with status ESTADO_ACTIVO_BOOLEANO. objetoDTO must be a
		// DatoCorpCabeceraIntegracionIcorpDTO, because the handler casts it without checking.
		try{
			//CREACION DEL REGISTRO EN ICORP
			crearActualizar(objetoDTO, sessionFactory.getCurrentSession(), codigoCompania, userId, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		}catch(Exception e){
			//ACTUALIZA EL ESTADO DE LA PERSONA O EMPRESA A ERROR 
			actualizarPersonaEmpresa(((DatoCorpCabeceraIntegracionIcorpDTO)objetoDTO).getTipoCliente(), sessionFactory.getCurrentSession(), codigoCompania, userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO, ((DatoCorpCabeceraIntegracionIcorpDTO)objetoDTO).getCodigo(), null);
			// On an ICORP failure no SISTAR write is attempted. Only the corporative row is set to
			// error, found by the header code with no document number, so a person update filters
			// on CODIGOPERSONA alone.
			return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
		}
		
		// Second step, reached only after ICORP succeeded. codigoCompania is null here because the
		// SISTAR branch of crearActualizar never reads it.
		try{
			//CREACION DEL REGISTRO EN SISTAR
			crearActualizar(datoCorpIntegracionSistarDTO, ((SessionFactory)CorporativoFactory.getBean("sistarSessionFactory")).getCurrentSession(), null, userId, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		}catch(Exception e){
			// If SISTAR fails, the ICORP record from the first step is written again with
			// ESTADO_ERROR_NUMERICO, which also sets that status on the corporative row. The
			// method then reports the error as its return value instead of throwing.
			crearActualizar(objetoDTO, sessionFactory.getCurrentSession(), codigoCompania, userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
			estadoIntegracion = CorporativoConstantes.ESTADO_ERROR_NUMERICO;
		}
		
		// Either the "valor.si" bundle value or ESTADO_ERROR_NUMERICO; callers must compare the
		// returned string, because failures of the second step do not throw.
		return estadoIntegracion;
	}
	
	/**
	 * Actualiza el estado del detalle y la cabecera de la integracion en el esquema SISTAR.
	 */
	public String integrarDatoSistarIcorp(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO,Object objetoDTO, String userId) throws Exception {
		CorporativoLogger.LOG.info(":..Metodo integrarDatoCorpSistar:..");
		// Same result convention as integrarDatoCorpSistar: the bundle "valor.si" value on
		// success, ESTADO_ERROR_NUMERICO after a handled failure.
		String estadoIntegracion = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si");
		
		//Actualiza los datos en ICORP
		try{
			// First step updates the ICORP header and detail through crearActualizarSistarIcorp in
			// the injected session, passing the "valor.si" bundle value as the integration state.
			crearActualizarSistarIcorp(objetoDTO, sessionFactory.getCurrentSession(), userId,CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si"));
		}catch(Exception e){
			// Appends a dated line to any existing observation. For example, an existing "A"
			// becomes "A\nOBSERVACION <current date> : <exception text>", and an empty one becomes
			// just "OBSERVACION <current date> : <exception text>".
			String observaciones = StringUtils.isNotEmpty(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getObservacion()) ? datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString()) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString());
			datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().setObservacion(observaciones);
			// The SISTAR detail is marked ESTADO_ERROR_NUMERICO. That value selects the SQL
			// variant that also writes OBSERVACION. This call is outside any try, so an exception
			// here leaves the method.
			crearActualizarSistarIcorp(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO(), ((SessionFactory)CorporativoFactory.getBean("sistarSessionFactory")).getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
			return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
		}
		
		// Second step, reached only if ICORP succeeded: marks the SISTAR detail integrated by its
		// CODIGODETALLE, using the statement without OBSERVACION.
		try{
			//Actualiza el estado del detalle en SISTAR
			crearActualizarSistarIcorp(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO(), ((SessionFactory)CorporativoFactory.getBean("sistarSessionFactory")).getCurrentSession(), userId, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		}catch(Exception e){
			// The observation is placed on the ICORP header's own detail this time, because that
			// detail is the object the next call copies from.
			String observaciones = StringUtils.isNotEmpty(((DatoCorpCabeceraIntegracionIcorpDTO)objetoDTO).getDetalleCorpIntSistarDTO().getObservacion()) ? ((DatoCorpCabeceraIntegracionIcorpDTO)objetoDTO).getDetalleCorpIntSistarDTO().getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString()) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString());
			((DatoCorpCabeceraIntegracionIcorpDTO)objetoDTO).getDetalleCorpIntSistarDTO().setObservacion(observaciones);
			// Reruns the ICORP update with the error state. On the update path,
			// crearActualizarSistarIcorp copies observacion, so the note built above reaches the
			// stored detail.
			crearActualizarSistarIcorp(objetoDTO, sessionFactory.getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
			estadoIntegracion = CorporativoConstantes.ESTADO_ERROR_NUMERICO;
		}
		
		// Returns the bundle "valor.si" value, or ESTADO_ERROR_NUMERICO when the SISTAR detail
		// update failed and the ICORP record was marked instead.
		return estadoIntegracion;
	}
	
	/**
	 * Integra los datos del ICORP al CORPORATIVO.
	 */
	@SuppressWarnings("rawtypes")
	public String integrarDatoICorpCorp(Object objetoDTO, VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, String userId, String estadoSistar) throws CorporativoException, Exception{
		CorporativoLogger.LOG.info(":..Metodo integrarDatoICorpCorp:..");
		String estadoIntegracion = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si");
		// Stays null unless the duplicate-company case fills it. Only then is it written onto the
		// view before the final status update.
		String observaciones = null;
		
		try {
			// A PersonaVO goes to personasG.registrarPersona. Its result is not examined, so only
			// an exception marks the record as failed.
			if(objetoDTO instanceof PersonaVO){
				personasG.registrarPersona((PersonaVO) objetoDTO);			
			}else if(objetoDTO instanceof EmpresaVO){
				// A company whose type is EMPRESA_NATURAL is refused with a CorporativoException.
				// The outer catch turns it into an error status, with the exception text in the
				// observation.
				if (((EmpresaDTO)((EmpresaVO)objetoDTO).getBaseDTO()).getTipoEmpresa().equals(CorporativoConstantes.EMPRESA_NATURAL)) {
					throw new CorporativoException(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.sistar.mensaje.registro.ruc.empresa.persona"));
				}else{
					// crearEmpresa reports problems through getHayMensajesErrores and
					// getMensajesError rather than by throwing, so both outcomes are handled
					// below.
					EmpresaVO empresaCreada = empresasG.crearEmpresa((EmpresaVO)objetoDTO);
					if(!empresaCreada.getHayMensajesErrores()){
						//CREA LOCALIZACION CON LA INFORMACION DE SISTAR
						LocalizacionVO localizacionVO = new LocalizacionVO();
						// After a successful creation, a head-office location
						// (TIPOLOCALIZACION_MATRIZ) is built. It takes the compania and empresa
						// codes of the created company and the address and phone data from the
						// view, plus a principal contact holding the streets, house number, phone
						// and mobile.
						localizacionVO.setBaseDTO(new LocalizacionDTO());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getId().setCodigoCompania(((EmpresaID)((EmpresaDTO)empresaCreada.getBaseDTO()).getId()).getCodigoCompania());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setCodigoEmpresa(((EmpresaID)((EmpresaDTO)empresaCreada.getBaseDTO()).getId()).getCodigoEmpresa());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setDescripcionLocalizacion(CorporativoConstantes.DESCRIPCION_LOCALIZACION);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setTipoLocalizacion(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setTipoLocalizacionTIC(TiposCatalogoConstantes.TIPO_LOCALIZACION);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setEstadoLocalizacion(CorporativoConstantes.ESTADO_ACTIVO);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setEstadoLocalizacionTIC(TiposCatalogoConstantes.ESTADO_LOCALIZACION);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setActividadLocalizacion(CorporativoConstantes.ACTIVIDAD_LOCALIZACION);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setEsAfiliadoSupermaxi(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setCodigoEmpresa(((EmpresaID)((EmpresaDTO)empresaCreada.getBaseDTO()).getId()).getCodigoEmpresa());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setDireccionLocalizacion(vistaCorpIntegracionSistarDTO.getDireccion());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setTelefonoLocalizacion(vistaCorpIntegracionSistarDTO.getTelefono());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setUserId(userId);
						
						((LocalizacionDTO)localizacionVO.getBaseDTO()).setContactoPrincipalDTO(new DatoContactoPersonaLocalizacionDTO());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setCodigoSistema(CorporativoConstantes.CODIGO_SISTEMA_CORPV2);
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setDireccionPrincipal(vistaCorpIntegracionSistarDTO.getDireccion());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setCallePrincipalDireccionPrincipal(vistaCorpIntegracionSistarDTO.getCallePrincipal());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setCalleTransversalDireccionPrincipal(vistaCorpIntegracionSistarDTO.getCalleTransversal());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setNumeroTelefonicoPrincipal(vistaCorpIntegracionSistarDTO.getTelefono());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setNumeroTelefonicoCelular(vistaCorpIntegracionSistarDTO.getCelular());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setNumeroDireccionPrincipal(vistaCorpIntegracionSistarDTO.getNumeroDomicilio());
						((LocalizacionDTO)localizacionVO.getBaseDTO()).getContactoPrincipalDTO().setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						
						// An exception from creating the location goes to the outer catch, which
						// marks the record as failed; the company created just above is not
						// removed here.
						empresasG.crearLocalizacion(localizacionVO);
					}else{
						//EN EL CASO DE OCURRIR ERROR SE DEBE REGISTRAR ESOS MENSAJES
						String mensajes= "";
						// Messages are joined with no separator, for example "A" and "B" become
						// "AB". The contains check below searches this joined text.
						for(String mensaje: empresaCreada.getMensajesError()){
							mensajes += mensaje;
						}
						
						// A duplicate-company message is not treated as a failure. The observation
						// records it, and control falls through to the final status update with
						// the caller's estadoSistar.
						if(mensajes.contains(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.sistar.mensaje.registro.duplicado.empresa"))){
							observaciones = StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion()) ? vistaCorpIntegracionSistarDTO.getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.sistar.mensaje.registro.duplicado.empresa")) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.sistar.mensaje.registro.duplicado.empresa"));
						}else{
							// Any other message list is logged with the client type and code and
							// stored as the observation. The ICORP detail is then set to
							// ESTADO_ERROR_NUMERICO before that status is returned.
							CorporativoLogger.LOG.error(":..Error em metodo integracionIcorpCorporativo al procesar el registro {} :.. {}", vistaCorpIntegracionSistarDTO.getTipoCliente()+" "+vistaCorpIntegracionSistarDTO.getCodigo(), mensajes);
							observaciones = StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion()) ? vistaCorpIntegracionSistarDTO.getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(mensajes) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(mensajes);
							vistaCorpIntegracionSistarDTO.setObservacion(observaciones);
							actualizarIcorp(vistaCorpIntegracionSistarDTO, sessionFactory.getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
							mensajes = null;
							observaciones = null;
							return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
						}
					}
				}
			}
			
			// Only the duplicate case sets observaciones, so other successful paths keep the
			// view's existing observation, which actualizarIcorp writes back unchanged.
			if(StringUtils.isNotEmpty(observaciones)){
				vistaCorpIntegracionSistarDTO.setObservacion(observaciones);
			}
			//Actualiza el estado del detalle en ICORP
			actualizarIcorp(vistaCorpIntegracionSistarDTO, sessionFactory.getCurrentSession(), userId, estadoSistar);
		} catch (Exception e) {
			// Any exception ends here, including one from the final actualizarIcorp call. The
			// exception text is appended as a dated observation and the detail is set to error. If
			// actualizarIcorp fails again here, that exception leaves the method.
			observaciones = StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion()) ? vistaCorpIntegracionSistarDTO.getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString()) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString());
			vistaCorpIntegracionSistarDTO.setObservacion(observaciones);
			actualizarIcorp(vistaCorpIntegracionSistarDTO, sessionFactory.getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
			observaciones = null;
			return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
		}
		
		observaciones = null;
		
		// Success value from the bundle, returned after the ICORP detail took the caller's
		// estadoSistar.
		return estadoIntegracion;
	}
	
	/**
	 * Actualiza el ruc en el componente web instalado en los clientes que no tengan ruc.
	 */
	@SuppressWarnings("javadoc")
	public String actualizarCorporativoSistar(VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, String userId) throws CorporativoException{
		CorporativoLogger.LOG.info(":..Metodo actualizarCorporativoSistar:..");
		// Bundle "valor.si" value returned when both RUC updates succeed; every handled failure
		// returns ESTADO_ERROR_NUMERICO instead.
		String estadoIntegracion = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si");
		String observaciones = null;
		
		// Two steps in order. SISTAR comes first: the detail status and the header RUC. Then come
		// the corporative person RUC and the ICORP header and detail. The second step runs only if
		// the first succeeded.
		try{
			//ACTUALIZA EL RUC SISTAR
			try{
				// Boolean.FALSE selects the SISTAR branch of
				// actualizarRucPersonaCorporativoSistar. That branch finds the SISTAR code from
				// the view's document number and client type.
				actualizarRucPersonaCorporativoSistar(((SessionFactory)CorporativoFactory.getBean("sistarSessionFactory")).getCurrentSession(), vistaCorpIntegracionSistarDTO, userId, Boolean.FALSE);
			}catch(Exception e){
				observaciones = StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion()) ? vistaCorpIntegracionSistarDTO.getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString()) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString());
				vistaCorpIntegracionSistarDTO.setObservacion(observaciones);
				// A SISTAR failure records the dated exception text on the ICORP detail with
				// ESTADO_ERROR_NUMERICO. The corporative person row is not touched on this path.
				actualizarIcorp(vistaCorpIntegracionSistarDTO, sessionFactory.getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
				observaciones = null;
				return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
			}		
			//ACTUALIZA EL RUC CORPORATIVO
			try{
				// Boolean.TRUE selects the corporative branch, run in the injected session. It
				// also updates the ICORP header and detail under the view's codigo.
				actualizarRucPersonaCorporativoSistar(sessionFactory.getCurrentSession(), vistaCorpIntegracionSistarDTO, userId, Boolean.TRUE);
			}catch(Exception e){
				observaciones = StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion()) ? vistaCorpIntegracionSistarDTO.getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString()) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString());
				vistaCorpIntegracionSistarDTO.setObservacion(observaciones);
				actualizarIcorp(vistaCorpIntegracionSistarDTO, sessionFactory.getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
				observaciones = null;
				// The person or company row is also set to error. With a null code and the view's
				// document number, a person update filters on NUMERODOCUMENTO only. The SISTAR
				// changes from the first step are not reverted here.
				actualizarPersonaEmpresa(vistaCorpIntegracionSistarDTO.getTipoCliente(), sessionFactory.getCurrentSession(), null, userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO, null, vistaCorpIntegracionSistarDTO.getNumeroDocumento());
				return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
			}		
		}catch(Exception e){
			// Reached when a handler above throws, for example when actualizarIcorp fails. It
			// repeats the observation append and the error marking once, and an exception here
			// leaves the method.
			observaciones = StringUtils.isNotEmpty(vistaCorpIntegracionSistarDTO.getObservacion()) ? vistaCorpIntegracionSistarDTO.getObservacion().concat("\nOBSERVACION ").concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString()) : "OBSERVACION ".concat(ConverterUtil.getCurrentDate().toString().concat(" : ")).concat(e.toString());
			vistaCorpIntegracionSistarDTO.setObservacion(observaciones);
			actualizarIcorp(vistaCorpIntegracionSistarDTO, sessionFactory.getCurrentSession(), userId, CorporativoConstantes.ESTADO_ERROR_NUMERICO);
			observaciones = null;
			return CorporativoConstantes.ESTADO_ERROR_NUMERICO;
		}	
		
		observaciones = null;
		
		return estadoIntegracion;
	}
	
	/**
	 * Obtiene un registro existente en el corporativo para saber si se crea o se actualiza (tanto en ICORP como SISTAR).
	 * @param objetoDTO Entidad a crear o actualizar.
	 * @param sessionHibernate Session del objeto.
	 * @param codigoCompania Codigo de la compania si la entidad es una empresa.
	 * @param userId Usuario que realiza la operacion.
	 * @param estadoSistar Estado de integracion.
	 * @throws CorporativoException
	 */
	@SuppressWarnings("javadoc")
	public void crearActualizar(Object objetoDTO, Session sessionHibernate, Integer codigoCompania, String userId, String estadoSistar) throws CorporativoException{
		// A null object or session is rejected with a CorporativoException before the session is
		// touched.
		if(objetoDTO != null && sessionHibernate != null){
			try{
				// Limpia primero la sesion Current Session
				sessionHibernate.clear();
				
				// Verifica que la entidad ya exista en el corporativo
				if(objetoDTO instanceof DatoCorpIntegracionSistarDTO){
					// SISTAR branch. The lookup key is tipoDocumento, plus numeroRuc for companies
					// or numeroDocumento otherwise, plus tipoCliente. The inner join on the detail
					// means a header without a detail is not found and would be inserted again.
					DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO = (DatoCorpIntegracionSistarDTO) objetoDTO;
					Criteria selectSistar = null;
					selectSistar = sessionHibernate.createCriteria(DatoCorpIntegracionSistarDTO.class);
					selectSistar.add(Restrictions.eq("tipoDocumento", datoCorpIntegracionSistarDTO.getTipoDocumento()));
					if(datoCorpIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
						selectSistar.add(Restrictions.eq("numeroRuc", datoCorpIntegracionSistarDTO.getNumeroRuc()));
					}else{
						selectSistar.add(Restrictions.eq("numeroDocumento", datoCorpIntegracionSistarDTO.getNumeroDocumento()));
					}
					selectSistar.add(Restrictions.eq("tipoCliente", datoCorpIntegracionSistarDTO.getTipoCliente()));
					selectSistar.createAlias("detalleCorpIntSistarDTO", "detalleCorpIntSistarDTO", Criteria.INNER_JOIN);
					
					// uniqueResult throws when more than one header matches the key, and the catch
					// below wraps that. No match yields null and leads to an insert.
					DatoCorpIntegracionSistarDTO datCorpIntSisResultadoDTO = (DatoCorpIntegracionSistarDTO) selectSistar.uniqueResult();
					selectSistar = null;
					
					if(datCorpIntSisResultadoDTO == null){
						datCorpIntSisResultadoDTO = datoCorpIntegracionSistarDTO;
						// A new header takes its code from the SISTAR sequence named in the
						// bundle. The third argument is null here, whereas the ICORP branch passes
						// the ICORP schema name.
						datCorpIntSisResultadoDTO.getId().setCodigo(SistarSequenceBDD.getSequenceValue(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.bdd.sistar.tabla.secuencia"), sessionHibernate.getSessionFactory(), null));
						
						sessionHibernate.save(datCorpIntSisResultadoDTO);
						// The header is saved first and its code is then copied into the detail's
						// codigoDetalle, so header and detail share one key. For example, sequence
						// value 150 gives header CODIGO 150 and detail CODIGODETALLE 150.
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().getId().setCodigoDetalle(datCorpIntSisResultadoDTO.getId().getCodigo());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(estadoSistar);
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(userId);
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setFechaRegistro(ConverterUtil.getCurrentDate());
						// The detail is saved only after its key, integration status and
						// registration audit are set, so the insert carries all of them.
						sessionHibernate.save(datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO());
					}else{
						// For an existing record, the header's identity and contact fields are
						// overwritten from the input while the header keeps its stored code.
						datCorpIntSisResultadoDTO.setTipoDocumento(datoCorpIntegracionSistarDTO.getTipoDocumento());
						datCorpIntSisResultadoDTO.setNumeroDocumento(datoCorpIntegracionSistarDTO.getNumeroDocumento());
						datCorpIntSisResultadoDTO.setNumeroRuc(datoCorpIntegracionSistarDTO.getNumeroRuc());
						datCorpIntSisResultadoDTO.setTelefono(datoCorpIntegracionSistarDTO.getTelefono());
						datCorpIntSisResultadoDTO.setDireccion(datoCorpIntegracionSistarDTO.getDireccion());
						datCorpIntSisResultadoDTO.setNombreCompleto(datoCorpIntegracionSistarDTO.getNombreCompleto());
						datCorpIntSisResultadoDTO.setTipoCliente(datoCorpIntegracionSistarDTO.getTipoCliente());
						sessionHibernate.update(datCorpIntSisResultadoDTO);
						
						// Detail fields are copied one by one. observacion is not among them, so
						// an existing observation survives this update, while estadoSistar and the
						// modification audit fields are replaced.
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerNombre(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getPrimerNombre());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerApellido(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getPrimerApellido());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoNombre(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getSegundoNombre());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoApellido(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getSegundoApellido());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setNombreComercial(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getNombreComercial());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setCelular(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCelular());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setEmail(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getEmail());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setCallePrincipal(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCallePrincipal());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setCalleTransversal(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCalleTransversal());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setNumeroDomicilio(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getNumeroDomicilio());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomRegOffLine(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomRegOffLine());
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomModOffLine(datoCorpIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomModOffLine());						
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(estadoSistar);
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(userId);
						datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setFechaModificacion(ConverterUtil.getCurrentDate());
						sessionHibernate.update(datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO());
						datCorpIntSisResultadoDTO = null;
					}
					datoCorpIntegracionSistarDTO = null;
				}else if(objetoDTO instanceof DatoCorpCabeceraIntegracionIcorpDTO){
					DatoCorpCabeceraIntegracionIcorpDTO vCorpCabeceraIntegracionSistarDTO = (DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO;
					// ICORP branch. It first sets the integration status on the corporative row
					// itself: companies are matched by CODIGOCOMPANIA and CODIGOEMPRESA, persons
					// by CODIGOPERSONA alone, with both taking the header's codigo.
					SQLQuery query = sessionHibernate.createSQLQuery(vCorpCabeceraIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA) ? "UPDATE SSEMPTEMPRESA SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOEMPRESA = :pCodigo" : "UPDATE SSPCOTPERSONA SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGOPERSONA = :pCodigo");
					if(vCorpCabeceraIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
						// pCodigoCompania exists only in the company statement, so it is bound
						// only then. codigoCompania must therefore be supplied for companies.
						query.setInteger("pCodigoCompania", codigoCompania);
					}
					query.setString("pEstadoSistar", estadoSistar);
					query.setString("pUsuarioModificacion", userId);
					query.setLong("pCodigo", vCorpCabeceraIntegracionSistarDTO.getCodigo());
					query.executeUpdate();
					
					Criteria selectIcorp = null;
					// The ICORP header is then looked up with the same key rules as the SISTAR
					// branch: document type, RUC or document number, client type, and an inner
					// join on the detail.
					selectIcorp = sessionHibernate.createCriteria(DatoCorpCabeceraIntegracionIcorpDTO.class);
					selectIcorp.add(Restrictions.eq("tipoDocumento", vCorpCabeceraIntegracionSistarDTO.getTipoDocumento()));
					if(vCorpCabeceraIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
						selectIcorp.add(Restrictions.eq("numeroRuc", vCorpCabeceraIntegracionSistarDTO.getNumeroRuc()));
					}else{
						selectIcorp.add(Restrictions.eq("numeroDocumento", vCorpCabeceraIntegracionSistarDTO.getNumeroDocumento()));
					}
					selectIcorp.add(Restrictions.eq("tipoCliente", vCorpCabeceraIntegracionSistarDTO.getTipoCliente()));
					selectIcorp.createAlias("detalleCorpIntSistarDTO", "detalleCorpIntSistarDTO", Criteria.INNER_JOIN);
					
					DatoCorpCabeceraIntegracionIcorpDTO vCorpIntSistarResultadoDTO = (DatoCorpCabeceraIntegracionIcorpDTO) selectIcorp.uniqueResult();
					selectIcorp = null;
					
					if(vCorpIntSistarResultadoDTO == null){
						vCorpIntSistarResultadoDTO = vCorpCabeceraIntegracionSistarDTO;
						// New ICORP headers use the same bundle-named sequence, but in the ICORP
						// schema. The code is set directly on the header instead of through an id
						// object as on the SISTAR side.
						vCorpIntSistarResultadoDTO.setCodigo(SistarSequenceBDD.getSequenceValue(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.bdd.sistar.tabla.secuencia"), sessionHibernate.getSessionFactory(), CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.icorp")));
						sessionHibernate.save(vCorpIntSistarResultadoDTO);
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().getId().setCodigoDetalle(vCorpIntSistarResultadoDTO.getCodigo());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(estadoSistar);
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(userId);
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setFechaRegistro(ConverterUtil.getCurrentDate());
						sessionHibernate.save(vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO());
					}else{
						vCorpIntSistarResultadoDTO.setTipoDocumento(vCorpCabeceraIntegracionSistarDTO.getTipoDocumento());
						vCorpIntSistarResultadoDTO.setNumeroDocumento(vCorpCabeceraIntegracionSistarDTO.getNumeroDocumento());
						vCorpIntSistarResultadoDTO.setNumeroRuc(vCorpCabeceraIntegracionSistarDTO.getNumeroRuc());
						vCorpIntSistarResultadoDTO.setTelefono(vCorpCabeceraIntegracionSistarDTO.getTelefono());
						vCorpIntSistarResultadoDTO.setDireccion(vCorpCabeceraIntegracionSistarDTO.getDireccion());
						vCorpIntSistarResultadoDTO.setNombreCompleto(vCorpCabeceraIntegracionSistarDTO.getNombreCompleto());
						vCorpIntSistarResultadoDTO.setTipoCliente(vCorpCabeceraIntegracionSistarDTO.getTipoCliente());
						sessionHibernate.update(vCorpIntSistarResultadoDTO);
						
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerNombre(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getPrimerNombre());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerApellido(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getPrimerApellido());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoNombre(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getSegundoNombre());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoApellido(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getSegundoApellido());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setNombreComercial(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getNombreComercial());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setCelular(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCelular());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setEmail(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getEmail());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setCallePrincipal(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCallePrincipal());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setCalleTransversal(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCalleTransversal());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setNumeroDomicilio(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getNumeroDomicilio());
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomRegOffLine(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomRegOffLine());
						// The offline user names are copied as given; unlike
						// crearActualizarSistarIcorp, no lookup turns them into user ids here.
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomModOffLine(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomModOffLine());						
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(estadoSistar);
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(userId);
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setFechaModificacion(ConverterUtil.getCurrentDate());
						sessionHibernate.update(vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO());
						vCorpIntSistarResultadoDTO = null;
					}
					vCorpIntSistarResultadoDTO = null;
				}
				
				// Sincroniza la session de Hibernate con la base
				sessionHibernate.flush();
			}catch(Exception e){
				// The catch flushes before wrapping the error, so changes queued before the
				// failure are still sent if that flush succeeds. A failing flush replaces the
				// original exception.
				sessionHibernate.flush();
				CorporativoLogger.LOG.error(":.. Error en el metodo crearActualizar: {}", e);
				throw new CorporativoException(":.. Error en el metodo crearActualizar: {}", e);
			}			
		}else{
			CorporativoLogger.LOG.error(":.. Error en el metodo crearActualizar: objetoDTO o sessionHibernate es nulo...");
			// Both null cases share this single message, so the log does not say which argument
			// was missing.
			throw new CorporativoException(":.. Error en el metodo crearActualizar: objetoDTO o sessionHibernate es nulo...");
		}
		
	}
	
	/**
	 * Actualiza el estado de integración tanto para la cabecera como el detalle en ICORP y SISTAR.
	 * @param objetoDTO Detalle o cabecera a actualizar.
	 * @param sessionHibernate Session del objeto.
	 * @param userId Usuario que realiza la operacion.
	 * @param estadoSistar Estado de integracion.
	 * @throws CorporativoException
	 */
	@SuppressWarnings("rawtypes")
	private void crearActualizarSistarIcorp(Object objetoDTO, Session sessionHibernate, String userId, String estadoSistar) throws CorporativoException{
		// There is no null check here: a null session or a null estadoSistar fails inside the try
		// and is wrapped like any other error.
		try{
			// Limpia primero la sesion Current Session
			sessionHibernate.clear();
			
			// Verifica que la entidad ya exista en el corporativo
			if(objetoDTO instanceof DatoCorpDetalleIntegracionSistarDTO){
				// Detail branch, used for SISTAR details: a single native UPDATE by CODIGODETALLE.
				// The error state picks the statement that also writes OBSERVACION; any other
				// state leaves OBSERVACION as stored.
				SQLQuery querySistar = null;
				querySistar = sessionHibernate.createSQLQuery(estadoSistar.equals(CorporativoConstantes.ESTADO_ERROR_NUMERICO) ? "UPDATE SSFETPEREMPDETINTSISTAR SET ESTAINTEGRADOSISTAR = :pEstadoSistar, OBSERVACION = :pObservacion, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGODETALLE = :pCodigoDetalle" : "UPDATE SSFETPEREMPDETINTSISTAR SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGODETALLE = :pCodigoDetalle");
				querySistar.setString("pEstadoSistar", estadoSistar);
				// This condition must match the one that chose the SQL, since pObservacion exists
				// only in the error statement.
				if(estadoSistar.equals(CorporativoConstantes.ESTADO_ERROR_NUMERICO)){
					querySistar.setString("pObservacion", ((DatoCorpDetalleIntegracionSistarDTO)objetoDTO).getObservacion());
				}
				querySistar.setString("pUsuarioModificacion", userId);
				querySistar.setLong("pCodigoDetalle", ((DatoCorpDetalleIntegracionSistarDTO)objetoDTO).getId().getCodigoDetalle());
				querySistar.executeUpdate();
			}else if(objetoDTO instanceof DatoCorpCabeceraIntegracionIcorpDTO){
				// Header branch, used for ICORP. The lookup is the same as in crearActualizar, but
				// unlike there no corporative person or company row is updated first.
				DatoCorpCabeceraIntegracionIcorpDTO vCorpCabeceraIntegracionSistarDTO = (DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO;
				Criteria selectIcorp = null;
				selectIcorp = sessionHibernate.createCriteria(DatoCorpCabeceraIntegracionIcorpDTO.class);
				selectIcorp.add(Restrictions.eq("tipoDocumento", vCorpCabeceraIntegracionSistarDTO.getTipoDocumento()));
				if(vCorpCabeceraIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
					selectIcorp.add(Restrictions.eq("numeroRuc", vCorpCabeceraIntegracionSistarDTO.getNumeroRuc()));
				}else{
					selectIcorp.add(Restrictions.eq("numeroDocumento", vCorpCabeceraIntegracionSistarDTO.getNumeroDocumento()));
				}
				selectIcorp.add(Restrictions.eq("tipoCliente", vCorpCabeceraIntegracionSistarDTO.getTipoCliente()));
				selectIcorp.createAlias("detalleCorpIntSistarDTO", "detalleCorpIntSistarDTO", Criteria.INNER_JOIN);
				
				DatoCorpCabeceraIntegracionIcorpDTO vCorpIntSistarResultadoDTO = (DatoCorpCabeceraIntegracionIcorpDTO) selectIcorp.uniqueResult();
				selectIcorp = null;
				
				if(vCorpIntSistarResultadoDTO == null){
					vCorpIntSistarResultadoDTO = vCorpCabeceraIntegracionSistarDTO;
					// The same bundle-named sequence in the ICORP schema supplies the code, which
					// the detail then shares as its codigoDetalle.
					vCorpIntSistarResultadoDTO.setCodigo(SistarSequenceBDD.getSequenceValue(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.bdd.sistar.tabla.secuencia"), sessionHibernate.getSessionFactory(), CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.icorp")));
					sessionHibernate.save(vCorpIntSistarResultadoDTO);
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().getId().setCodigoDetalle(vCorpIntSistarResultadoDTO.getCodigo());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(estadoSistar);
					
					// On creation, offline user names in the input detail may supply the
					// registering user before the userId fallback just below.
					setearUsuariosAuditoriaOffLine(objetoDTO, sessionHibernate, userId, vCorpIntSistarResultadoDTO, true);
					
					// userId becomes the registering user only when neither the input detail nor
					// the offline lookup filled usuarioRegistro.
					if(StringUtils.isEmpty(vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().getUsuarioRegistro())){
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(userId);						
					}
					sessionHibernate.save(vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO());
				}else{
					vCorpIntSistarResultadoDTO.setTipoDocumento(vCorpCabeceraIntegracionSistarDTO.getTipoDocumento());
					vCorpIntSistarResultadoDTO.setNumeroDocumento(vCorpCabeceraIntegracionSistarDTO.getNumeroDocumento());
					vCorpIntSistarResultadoDTO.setNumeroRuc(vCorpCabeceraIntegracionSistarDTO.getNumeroRuc());
					vCorpIntSistarResultadoDTO.setTelefono(vCorpCabeceraIntegracionSistarDTO.getTelefono());
					vCorpIntSistarResultadoDTO.setDireccion(vCorpCabeceraIntegracionSistarDTO.getDireccion());
					vCorpIntSistarResultadoDTO.setNombreCompleto(vCorpCabeceraIntegracionSistarDTO.getNombreCompleto());
					vCorpIntSistarResultadoDTO.setTipoCliente(vCorpCabeceraIntegracionSistarDTO.getTipoCliente());
					sessionHibernate.update(vCorpIntSistarResultadoDTO);
					
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerNombre(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getPrimerNombre());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerApellido(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getPrimerApellido());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoNombre(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getSegundoNombre());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoApellido(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getSegundoApellido());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setNombreComercial(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getNombreComercial());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setCelular(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCelular());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setEmail(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getEmail());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setCallePrincipal(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCallePrincipal());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setCalleTransversal(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getCalleTransversal());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setNumeroDomicilio(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getNumeroDomicilio());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomRegOffLine(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomRegOffLine());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomModOffLine(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomModOffLine());
					// Unlike crearActualizar, this update copies observacion, which is how the
					// error notes built by the callers reach the stored ICORP detail.
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setObservacion(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getObservacion());
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(estadoSistar);
					
					// false marks this as a modification, so a failed lookup falls back to userId
					// for usuarioModificacion rather than usuarioRegistro.
					setearUsuariosAuditoriaOffLine(objetoDTO, sessionHibernate, userId, vCorpIntSistarResultadoDTO, false);
					
					// The modification user comes from the offline lookup when an offline
					// modification name was given; otherwise userId is used.
					if(StringUtils.isEmpty(vCorpCabeceraIntegracionSistarDTO.getDetalleCorpIntSistarDTO().getUserNomModOffLine())){
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(userId);
					}
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setFechaModificacion(ConverterUtil.getCurrentDate());
					sessionHibernate.update(vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO());
					vCorpIntSistarResultadoDTO = null;
				}
				vCorpIntSistarResultadoDTO = null;
			}
			
			// Sincroniza la session de Hibernate con la base
			sessionHibernate.flush();
		}catch(Exception e){
			sessionHibernate.flush();
			// The wrapped exception keeps the original as its cause; the catch does not log it.
			throw new CorporativoException(":.. Error en el metodo crearActualizarSistarIcorp: {} ", e);
		}	

		
	}
	
	/**
	 * Resolves the offline names in the input detail to USERID values from KSSEGTUSER, among users
	 * whose USERSTATUS equals the bundle's enabled value. It writes those ids as the registering
	 * or modifying user of the result detail, falling back to userId when a name is given but no
	 * id is found. Lookup errors are logged, and userId is set for the creation or modification
	 * side. An empty userId throws before anything else.
	 */
	private void setearUsuariosAuditoriaOffLine(Object objetoDTO, Session sessionHibernate, String userId, DatoCorpCabeceraIntegracionIcorpDTO vCorpIntSistarResultadoDTO, boolean creacion){
		if(StringUtils.isEmpty(userId)){
			throw new CorporativoException(":.. Error en el metodo setearUsuariosAuditoriaOffLine:.. user id es nulo o vacio");
		}else{
			
			try{
				String userNomRegOffLine = null;
				String userNomModOffLine = null;
				String usuarioCorpRegOffLine = null;
				String usuarioCorpModOffLine = null;
				
				if(objetoDTO instanceof DatoCorpCabeceraIntegracionIcorpDTO){
					// Only a DatoCorpCabeceraIntegracionIcorpDTO with at least one offline name
					// triggers a lookup. Otherwise both names stay null and the result detail is
					// left unchanged.
					if(StringUtils.isNotEmpty(((DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO).getDetalleCorpIntSistarDTO().getUserNomRegOffLine()) || StringUtils.isNotEmpty(((DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO).getDetalleCorpIntSistarDTO().getUserNomModOffLine())){
						userNomRegOffLine = StringUtils.isNotEmpty(((DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO).getDetalleCorpIntSistarDTO().getUserNomRegOffLine()) ? ((DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO).getDetalleCorpIntSistarDTO().getUserNomRegOffLine() : null;
						userNomModOffLine = StringUtils.isNotEmpty(((DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO).getDetalleCorpIntSistarDTO().getUserNomModOffLine()) ? ((DatoCorpCabeceraIntegracionIcorpDTO) objetoDTO).getDetalleCorpIntSistarDTO().getUserNomModOffLine() : null;
					
						SQLQuery queryUserId = null;
						//BUSCA LOS ID DE LOS USUARIOS OFFLINE QUE REGISTRARON O MODIFICARON 
						if(StringUtils.isNotEmpty(userNomRegOffLine) && StringUtils.isNotEmpty(userNomModOffLine) && !userNomModOffLine.equals(userNomRegOffLine)){
							queryUserId = sessionHibernate.createSQLQuery("SELECT USERID, USERNOM FROM KSSEGTUSER WHERE (USERNOM = :pUserNomRegOffLine OR USERNOM = :pUserNomModOffLine) AND USERSTATUS = :pEstadoUsuario");
							queryUserId.setString("pUserNomRegOffLine", userNomRegOffLine);
							queryUserId.setString("pUserNomModOffLine", userNomModOffLine);
							queryUserId.setString("pEstadoUsuario", CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.activo.enabled"));
						}else if(StringUtils.isNotEmpty(userNomRegOffLine) || StringUtils.isNotEmpty(userNomModOffLine)){
							queryUserId = sessionHibernate.createSQLQuery("SELECT USERID, USERNOM FROM KSSEGTUSER WHERE USERNOM = :pUserNomOffLine AND USERSTATUS = :pEstadoUsuario");
							if(StringUtils.isNotEmpty(userNomRegOffLine)){
								queryUserId.setString("pUserNomOffLine", userNomRegOffLine);
							}else if(StringUtils.isNotEmpty(userNomModOffLine)){
								queryUserId.setString("pUserNomOffLine", userNomModOffLine);
							}
							queryUserId.setString("pEstadoUsuario", CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.activo.enabled"));
						}					
						if(queryUserId != null){
							// Each row is an Object[] with USERID at index 0 and USERNOM at index
							// 1, in the column order of the SELECT.
							Collection<Object[]> usuariosIdCol = queryUserId.list();						
							if(usuariosIdCol != null && !usuariosIdCol.isEmpty()){
								for(Object[] usuariosID: usuariosIdCol){
									// Equal names: the first row supplies both ids. Different
									// names with a modifying name: each row gives its USERID to
									// the side whose name matches USERNOM; for example reg "a",
									// mod "b" and rows (10,"b"),(7,"a") give reg "7" and mod "10".
									// Only a registering name: the first row is taken.
									if(StringUtils.isNotEmpty(userNomModOffLine) && userNomModOffLine.equals(userNomRegOffLine)){
										usuarioCorpRegOffLine = String.valueOf(usuariosID[0]);
										usuarioCorpModOffLine = String.valueOf(usuariosID[0]);
										break;
									}else{
										if(StringUtils.isNotEmpty(userNomModOffLine)){
											if(StringUtils.equals(userNomRegOffLine, String.valueOf(usuariosID[1]))){
												usuarioCorpRegOffLine = String.valueOf(usuariosID[0]);
											}else if(userNomModOffLine.equals(String.valueOf(usuariosID[1]))){
												usuarioCorpModOffLine = String.valueOf(usuariosID[0]);
											}
										}else{
											usuarioCorpRegOffLine = String.valueOf(usuariosID[0]);
											break;
										}
									}
								}								
							}
							usuariosIdCol = null;
						}
					}					
				}
				
				// Each side is written only if its name was given. A name with no active user
				// falls back to userId, so usuarioRegistro is never left at a stale value when a
				// name was supplied.
				if(StringUtils.isNotEmpty(userNomRegOffLine)){
					if(StringUtils.isNotEmpty(usuarioCorpRegOffLine)){
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(usuarioCorpRegOffLine);
					}else{
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(userId);
					}
				}
				if(StringUtils.isNotEmpty(userNomModOffLine)){
					if(StringUtils.isNotEmpty(usuarioCorpModOffLine)){
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(usuarioCorpModOffLine);
					}else{
						vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(userId);
					}
				}
			}catch(Exception e){
				// The creacion flag decides which audit field receives userId after a failed
				// lookup; the error is logged and not rethrown.
				if(creacion){
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioRegistro(userId);
				}else{
					vCorpIntSistarResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(userId);
				}
				CorporativoLogger.LOG.error(":.. Error en el metodo setearUsuariosAuditoriaOffLine:..", e);
			}
			
		}
	}
	
	/**
	 * Actualiza el estado de integración del registro que se envio del esquema ICORP al CORPORATIVO
	 * @param vistaCorpIntegracionSistarDTO Registro cuyo detalle se actualiza.
	 * @param sessionHibernate Session del objeto.
	 * @param userId Usuario que realiza la operacion.
	 * @param estadoSistar Estado de integracion.
	 * @throws CorporativoException
	 */
	private void actualizarIcorp(VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, Session sessionHibernate, String userId, String estadoSistar) throws CorporativoException{
		// Sets the status, observation and modification audit on the detail whose CODIGODETALLE
		// equals the view's codigo. OBSERVACION is always written, so a null observation in the
		// view clears it, and a code matching no row changes nothing without error.
		try{
			// Limpia primero la sesion Current Session
			sessionHibernate.clear();
			SQLQuery query = sessionHibernate.createSQLQuery("UPDATE SSFETPEREMPDETINTSISTAR SET ESTAINTEGRADOSISTAR = :pEstadoSistar, OBSERVACION = :pObservacion, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGODETALLE = :pCodigoDetalle");
			query.setString("pEstadoSistar", estadoSistar);
			query.setString("pUsuarioModificacion", userId);
			query.setLong("pCodigoDetalle", vistaCorpIntegracionSistarDTO.getCodigo());
			query.setString("pObservacion", vistaCorpIntegracionSistarDTO.getObservacion());
			query.executeUpdate();
			
			// Sincroniza la session de Hibernate con la base
			sessionHibernate.flush();
			query = null;
		}catch(Exception e){
			sessionHibernate.flush();
			CorporativoLogger.LOG.error(":.. Error en el metodo actualizarIcorp: {}", e );
			// The error is logged and then rethrown wrapped, so callers still see a
			// CorporativoException.
			throw new CorporativoException(":.. Error en el metodo actualizarIcorp: {}", e);
		}
		
	}
	
	/**
	 * Actualiza el estado en las tablas de persona o empresa en el Corporativo.
	 * @param tipoCliente Tipo de cliente de la entidad.
	 * @param sessionHibernate Session del objeto.
	 * @param codigoCompania Codigo de la compania si la entidad es una empresa.
	 * @param userId Usuario que realiza la operacion.
	 * @param estadoSistar Estado de integracion.
	 * @param codigoPersonaEmpresa Codigo especifico de la persona o empresa.
	 * @param numeroDocumento Número de documento.
	 */
	private void actualizarPersonaEmpresa(String tipoCliente, Session sessionHibernate, Integer codigoCompania, String userId, String estadoSistar, Long codigoPersonaEmpresa, String numeroDocumento){
		try{
			// The statement is built in two parts. Companies get "... WHERE CODIGOCOMPANIA =
			// :pCodigoCompania AND CODIGOEMPRESA = :pCodigo". For persons, a code with a document
			// gives "CODIGOPERSONA = :pCodigo AND NUMERODOCUMENTO = :pNumeroDocumento", a document
			// alone gives "NUMERODOCUMENTO = :pNumeroDocumento", and anything else gives
			// "CODIGOPERSONA = :pCodigo".
			StringBuffer sql = new StringBuffer(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA) ? "UPDATE SSEMPTEMPRESA SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGOCOMPANIA = :pCodigoCompania " : "UPDATE SSPCOTPERSONA SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE ");
			sql.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA) ? "AND CODIGOEMPRESA = :pCodigo" : (codigoPersonaEmpresa != null && StringUtils.isNotEmpty(numeroDocumento) ? "CODIGOPERSONA = :pCodigo AND NUMERODOCUMENTO = :pNumeroDocumento" : (StringUtils.isNotEmpty(numeroDocumento) ? "NUMERODOCUMENTO = :pNumeroDocumento" : "CODIGOPERSONA = :pCodigo")));
			
			// Limpia primero la sesion Current Session
			sessionHibernate.clear();
			SQLQuery query = sessionHibernate.createSQLQuery(sql.toString());
			if(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
				query.setInteger("pCodigoCompania", codigoCompania);
			}
			// Parameters are bound only when their values are present, matching the clause chosen
			// above. A person call with neither a code nor a document leaves pCodigo unbound, and
			// execution then fails and is wrapped.
			if(StringUtils.isNotEmpty(numeroDocumento)){
				query.setString("pNumeroDocumento", numeroDocumento);
			}
			query.setString("pEstadoSistar", estadoSistar);
			query.setString("pUsuarioModificacion", userId);
			if(codigoPersonaEmpresa != null){
				query.setLong("pCodigo", codigoPersonaEmpresa);
			}
			query.executeUpdate();
			
			// Sincroniza la session de Hibernate con la base
			sessionHibernate.flush();
		}catch(Exception e){
			sessionHibernate.flush();
			throw new CorporativoException(":.. Error en el metodo actualizarPersonaEmpresa:..", e);
		}
	}
	
	/**
	 * Actualiza el ruc en la cabecera y detalle (estado que se integro - S) tanto en el esquema ICORP (INTEGRACIÓN) como SISTAR (COMPONENTE WEB).
	 * @param sessionHibernate Session del objeto.
	 * @param vistaCorpIntegracionSistarDTO Registro de la persona que se esta integrando.
	 * @param userId Usuario del corporativo.
	 * @param actualizarCorporativo Si es verdad se actualiza en el esquema CORPORATIVO, caso contrario en el esquema SISTAR.
	 */
	private void actualizarRucPersonaCorporativoSistar(Session sessionHibernate, VistaCorpIntegracionSistarDTO vistaCorpIntegracionSistarDTO, String userId, boolean actualizarCorporativo){
		try{
			// The two flags choose the follow-up statements. The SISTAR path also sets the RUC on
			// the SISTAR header. The corporative path also sets the RUC on the ICORP header and
			// marks its detail integrated.
			boolean actualizarCabeceraSistar = Boolean.FALSE;
			boolean actualizarRegistrosIcorp = Boolean.FALSE;
			BigDecimal codigoRegistroSistar = null;
			SQLQuery querySistar = null;
			SQLQuery queryIcorp = null;
			
			// Limpia primero la sesion Current Session
			sessionHibernate.clear();
			
			// Actualiza el ruc en el corporativo o el estado del detalle en SISTAR
			SQLQuery query = sessionHibernate.createSQLQuery(actualizarCorporativo ? "UPDATE SSPCOTPERSONA SET NUMERORUC = :pNumeroRuc, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE NUMERODOCUMENTO = :pNumeroDocumento AND ESTADOPERSONA = :pEstadoPersona" : "UPDATE SSFETPEREMPDETINTSISTAR SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGODETALLE = :pCodigo");
			query.setString("pUsuarioModificacion", userId);
			if(actualizarCorporativo){
				// The RUC is the document number with "001" appended, for example "1234567890"
				// becomes "1234567890001". Only persons with that document and ESTADOPERSONA equal
				// to ESTADO_ACTIVO are updated.
				query.setString("pNumeroRuc", vistaCorpIntegracionSistarDTO.getNumeroDocumento().concat("001"));
				query.setString("pNumeroDocumento", vistaCorpIntegracionSistarDTO.getNumeroDocumento());
				query.setString("pEstadoPersona", CorporativoConstantes.ESTADO_ACTIVO);
				actualizarRegistrosIcorp = Boolean.TRUE;
			}else{
				// Obtiene el codigo del registro en SISTAR
				querySistar = sessionHibernate.createSQLQuery("SELECT CODIGO FROM SSFETPEREMPINTSISTAR WHERE NUMERODOCUMENTO = :pNumeroDocumento AND TIPOCLIENTE = :pTipoCliente");
				querySistar.setString("pNumeroDocumento", vistaCorpIntegracionSistarDTO.getNumeroDocumento());
				querySistar.setString("pTipoCliente", vistaCorpIntegracionSistarDTO.getTipoCliente());
				
				// uniqueResult throws when several SISTAR headers share the document number and
				// client type. The cast requires the native query to return CODIGO as a
				// BigDecimal.
				codigoRegistroSistar = (BigDecimal) querySistar.uniqueResult();
				
				// Actualiza SISTAR
				query.setString("pEstadoSistar", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				// The SISTAR detail is keyed by the header's code, because header and detail share
				// one key.
				query.setBigDecimal("pCodigo", codigoRegistroSistar);
				actualizarCabeceraSistar = Boolean.TRUE;
			}
			query.executeUpdate();
			
			// Actualiza SISTAR
			if(actualizarCabeceraSistar){
				// The SISTAR header RUC update is restricted by code, document number and client
				// type together, so a code that does not match the view's document changes
				// nothing.
				query = sessionHibernate.createSQLQuery("UPDATE SSFETPEREMPINTSISTAR SET NUMERORUC = :pNumeroRuc WHERE CODIGO = :pCodigo AND NUMERODOCUMENTO = :pNumeroDocumento AND TIPOCLIENTE = :pTipoCliente");
				query.setString("pNumeroRuc", vistaCorpIntegracionSistarDTO.getNumeroDocumento().concat("001"));
				query.setBigDecimal("pCodigo", codigoRegistroSistar);
				query.setString("pNumeroDocumento", vistaCorpIntegracionSistarDTO.getNumeroDocumento());
				query.setString("pTipoCliente", vistaCorpIntegracionSistarDTO.getTipoCliente());
				query.executeUpdate();
			}
			
			// Actualiza ICORP
			if(actualizarRegistrosIcorp){
				query = sessionHibernate.createSQLQuery("UPDATE SSFETPEREMPINTSISTAR SET NUMERORUC = :pNumeroRuc WHERE CODIGO = :pCodigo AND NUMERODOCUMENTO = :pNumeroDocumento AND TIPOCLIENTE = :pTipoCliente");
				query.setString("pNumeroRuc", vistaCorpIntegracionSistarDTO.getNumeroDocumento().concat("001"));
				// The ICORP header is keyed by the view's codigo, converted to BigDecimal through
				// longValue to match the numeric binding used on the SISTAR side.
				query.setBigDecimal("pCodigo", BigDecimal.valueOf(vistaCorpIntegracionSistarDTO.getCodigo().longValue()));
				query.setString("pNumeroDocumento", vistaCorpIntegracionSistarDTO.getNumeroDocumento());
				query.setString("pTipoCliente", vistaCorpIntegracionSistarDTO.getTipoCliente());
				query.executeUpdate();
				
				//Actualiza el detalle en ICORP (Estado)
				queryIcorp = sessionHibernate.createSQLQuery("UPDATE SSFETPEREMPDETINTSISTAR SET ESTAINTEGRADOSISTAR = :pEstadoSistar, USUARIOMODIFICACION = :pUsuarioModificacion, FECHAMODIFICACION = CURRENT TIMESTAMP WHERE CODIGODETALLE = :pCodigo");
				queryIcorp.setString("pUsuarioModificacion", userId);
				queryIcorp.setString("pEstadoSistar", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				queryIcorp.setBigDecimal("pCodigo", BigDecimal.valueOf(vistaCorpIntegracionSistarDTO.getCodigo().longValue()));
				// The ICORP detail shares the header code, so the same value selects it when it is
				// marked integrated.
				queryIcorp.executeUpdate();
			}
						
			// Sincroniza la session de Hibernate con la base
			sessionHibernate.flush();
			querySistar = null;
			query = null;
			queryIcorp = null;
		}catch(Exception e){
			sessionHibernate.flush();
			throw new CorporativoException(":.. Error en el metodo actualizarRucPersonaCorporativoSistar:..", e);
		}
	}
	
	/**
	 * Buscar el dato del corporativo integración SISTAR ya existente en SISTAR.
	 * @param datoCorpIntegracionSistarDTO DTO con datos iniciales para encontrar el detalle.
	 * @return Dato del corporativo integración SISTAR ya existente.
	 */
	@SuppressWarnings("rawtypes")
	public DatoCorpIntegracionSistarDTO buscarDatosSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO) throws CorporativoException {
		// Runs the same key lookup as the SISTAR branch of crearActualizar, but without clearing
		// the session, so the returned header belongs to the current SISTAR session. It returns
		// null when nothing matches and throws through uniqueResult when several headers match.
		Session sessionHibernate = ((SessionFactory)CorporativoFactory.getBean("sistarSessionFactory")).getCurrentSession();
		Criteria selectSistar = null;
		selectSistar = sessionHibernate.createCriteria(DatoCorpIntegracionSistarDTO.class, "datoCorpIntegracionSistarDTO");
		selectSistar.add(Restrictions.eq("tipoDocumento", datoCorpIntegracionSistarDTO.getTipoDocumento()));
		if(datoCorpIntegracionSistarDTO.getTipoCliente().equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
			selectSistar.add(Restrictions.eq("numeroRuc", datoCorpIntegracionSistarDTO.getNumeroRuc()));
		}else{
			selectSistar.add(Restrictions.eq("numeroDocumento", datoCorpIntegracionSistarDTO.getNumeroDocumento()));
		}
		selectSistar.add(Restrictions.eq("tipoCliente", datoCorpIntegracionSistarDTO.getTipoCliente()));
		selectSistar.createAlias("detalleCorpIntSistarDTO", "detalleCorpIntSistarDTO", Criteria.INNER_JOIN);			
		DatoCorpIntegracionSistarDTO datCorpIntSisResultadoDTO = (DatoCorpIntegracionSistarDTO) selectSistar.uniqueResult();
		// The flush sends any changes already pending in the SISTAR session before the result is
		// returned.
		sessionHibernate.flush();
		return datCorpIntSisResultadoDTO;
		
	}
	
	/**
	 * Actualiza datos tanto de un cliente como su detalle en el componente web.
	 * @param datoCorpIntegracionSistarDTO Entidad con los datos del componente web que provienen del Corporativo.
	 * @throws CorporativoException Si occurre algún error en el registro y actualizacion.
	 */
	public void crearActualizarDatoSistar(DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarDTO, String userId) throws CorporativoException{
		// The input object is edited in place: its full name, address and detail status are
		// overwritten before it is saved or copied onto the stored record.
		DatoCorpIntegracionSistarDTO datoCorpIntegracionSistarIn = datoCorpIntegracionSistarDTO;
		Session sessionHibernate = ((SessionFactory)CorporativoFactory.getBean("sistarSessionFactory")).getCurrentSession();
		
		// The lookup uses only the document type, RUC or document number, and client type, so it
		// can run before the name and address are composed below.
		DatoCorpIntegracionSistarDTO datCorpIntSisResultadoDTO = buscarDatosSistar(datoCorpIntegracionSistarIn);
		
		// Setea el nombre completo, si es persona natural.
		if(CorporativoConstantes.TIPO_ENTIDAD_PERSONA.equals(datoCorpIntegracionSistarIn.getTipoCliente())){
			// Persons get "primerApellido [segundoApellido ]primerNombre [segundoNombre]". For
			// example, surnames "A" and "B" with first name "C" and no second name give "A B C ",
			// with a trailing space because the first name is always followed by one. Companies
			// keep the nombreCompleto they arrived with.
			StringBuffer nombreCompletoBuffer = new StringBuffer();
			nombreCompletoBuffer.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getPrimerApellido()).append(" ");
			if(StringUtils.isNotEmpty(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getSegundoApellido())){
				nombreCompletoBuffer.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getSegundoApellido()).append(" ");
			}
			nombreCompletoBuffer.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getPrimerNombre()).append(" ");
			if(StringUtils.isNotEmpty(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getSegundoNombre())){
				nombreCompletoBuffer.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getSegundoNombre());
			}
			datoCorpIntegracionSistarIn.setNombreCompleto(nombreCompletoBuffer.toString());
		}		
		
		// Setea la direccion del Detalle en el DATO.
		StringBuffer direccion = new StringBuffer();
		// The address joins callePrincipal, numeroDomicilio and calleTransversal, each followed by
		// a space and skipped when empty. For example "AV 1", "12" and "CALLE 2" give "AV 1 12
		// CALLE 2 ". If all three are empty, the input's direccion is kept.
		if(StringUtils.isNotEmpty(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCallePrincipal())){
			direccion.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCallePrincipal()).append(" ");
		}
		if(StringUtils.isNotEmpty(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getNumeroDomicilio())){
			direccion.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getNumeroDomicilio()).append(" ");
		}
		if(StringUtils.isNotEmpty(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCalleTransversal())){
			direccion.append(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCalleTransversal()).append(" ");
		}
		if(direccion.length() > 0){
			datoCorpIntegracionSistarIn.setDireccion(direccion.toString());
		}
		
		// Marca el registro como no integrado a SISTAR
		datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
		
		if(datCorpIntSisResultadoDTO == null){
			// New records take their code from a different bundle-named sequence than
			// crearActualizar uses. Header and detail are then saved with a shared key, as there.
			datoCorpIntegracionSistarIn.getId().setCodigo(SistarSequenceBDD.getSequenceValue(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.bdd.sistar.tabla.secuencia.integracion"), sessionHibernate.getSessionFactory(), null));
			sessionHibernate.save(datoCorpIntegracionSistarIn);
			datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getId().setCodigoDetalle(datoCorpIntegracionSistarIn.getId().getCodigo());
			datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().setUsuarioRegistro(userId);
			datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().setFechaRegistro(ConverterUtil.getCurrentDate());
			sessionHibernate.save(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO());
		}else{
			// For an existing SISTAR record, the header's identity and contact fields are
			// overwritten with the composed values.
			datCorpIntSisResultadoDTO.setTipoDocumento(datoCorpIntegracionSistarIn.getTipoDocumento());
			datCorpIntSisResultadoDTO.setNumeroDocumento(datoCorpIntegracionSistarIn.getNumeroDocumento());
			datCorpIntSisResultadoDTO.setNumeroRuc(datoCorpIntegracionSistarIn.getNumeroRuc());
			datCorpIntSisResultadoDTO.setTelefono(datoCorpIntegracionSistarIn.getTelefono());
			datCorpIntSisResultadoDTO.setDireccion(datoCorpIntegracionSistarIn.getDireccion());
			datCorpIntSisResultadoDTO.setNombreCompleto(datoCorpIntegracionSistarIn.getNombreCompleto());
			datCorpIntSisResultadoDTO.setTipoCliente(datoCorpIntegracionSistarIn.getTipoCliente());
			sessionHibernate.update(datCorpIntSisResultadoDTO);
			
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerNombre(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getPrimerNombre());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setPrimerApellido(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getPrimerApellido());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoNombre(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getSegundoNombre());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setSegundoApellido(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getSegundoApellido());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setNombreComercial(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getNombreComercial());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setCelular(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCelular());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setEmail(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getEmail());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setCallePrincipal(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCallePrincipal());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setCalleTransversal(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getCalleTransversal());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setNumeroDomicilio(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getNumeroDomicilio());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomRegOffLine(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getUserNomRegOffLine());
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUserNomModOffLine(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getUserNomModOffLine());			
			
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setUsuarioModificacion(userId);
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setFechaModificacion(ConverterUtil.getCurrentDate());
			// The stored status becomes the not-integrated value set above, so the record reads as
			// not integrated until another method sets a new status. No clear or flush is done
			// here, unlike the other writers.
			datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO().setEstaIntegradoSistar(datoCorpIntegracionSistarIn.getDetalleCorpIntSistarDTO().getEstaIntegradoSistar());
			sessionHibernate.update(datCorpIntSisResultadoDTO.getDetalleCorpIntSistarDTO());
			datoCorpIntegracionSistarIn = datCorpIntSisResultadoDTO;
		}	
	}
	
	/**
	 * Obtiene los datos de los clientes por los cuales se realizará el proceso de integración a ICORP
	 * @param datoCorpCabeceraIntegracionIcorpDTO Datos del cliente a buscar.
	 * @return Cabeceras de integracion encontradas.
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unchecked")
	public Collection<DatoCorpCabeceraIntegracionIcorpDTO> obtenerDatosCabeceraIntegracionIcorp(DatoCorpCabeceraIntegracionIcorpDTO datoCorpCabeceraIntegracionIcorpDTO) throws CorporativoException
	{
		CorporativoLogger.LOG.info("--Consulta--");
		StringBuilder sqlQuery = new StringBuilder();
		Query hqlQuery = null;
		HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();		
		try
		{			
			// HQL over the ICORP header entity, addressed by its class name. Restrictions are
			// collected in the map and bound by asignarParametrosAConsulta.
			sqlQuery.append("select clienteDTO from " + DatoCorpCabeceraIntegracionIcorpDTO.class.getName() + " clienteDTO ");
			
			// Filter choice: a RUC document type filters by numeroRuc; a cedula with a non-empty
			// RUC also filters by numeroRuc; anything else filters by numeroDocumento. For
			// example, a cedula with RUC "X" gives "where clienteDTO.numeroRuc = :pNumeroRuc and
			// clienteDTO.tipoDocumento = :pTipoDocumento".
			if(datoCorpCabeceraIntegracionIcorpDTO.getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC))
			{
				sqlQuery.append(" where clienteDTO.numeroRuc = :pNumeroRuc ");
				parametrosRestricciones.put("pNumeroRuc", datoCorpCabeceraIntegracionIcorpDTO.getNumeroRuc());								
			}
			else if(datoCorpCabeceraIntegracionIcorpDTO.getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA) && StringUtils.isNotEmpty(datoCorpCabeceraIntegracionIcorpDTO.getNumeroRuc()))
			{
				sqlQuery.append(" where clienteDTO.numeroRuc = :pNumeroRuc ");
				parametrosRestricciones.put("pNumeroRuc", datoCorpCabeceraIntegracionIcorpDTO.getNumeroRuc());											
			}
			else
			{
				sqlQuery.append(" where clienteDTO.numeroDocumento = :pNumeroDocumento ");
				parametrosRestricciones.put("pNumeroDocumento", datoCorpCabeceraIntegracionIcorpDTO.getNumeroDocumento());											
			}
			
			// The document-type restriction is always appended, so a RUC match with a different
			// document type is not returned.
			sqlQuery.append(" and clienteDTO.tipoDocumento = :pTipoDocumento ");
			parametrosRestricciones.put("pTipoDocumento", datoCorpCabeceraIntegracionIcorpDTO.getTipoDocumento());
						
			hqlQuery = sessionFactory.getCurrentSession().createQuery(sqlQuery.toString());
			asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
			// Returns every matching header, or an empty list when none match; the injected
			// session is used without clearing.
			return hqlQuery.list();
			
		} catch (Exception ex) 
		{
			CorporativoLogger.LOG.error("Error al realizar la consulta obtenerClienteDatosIntegracionIcorp-->{}", ex);
			throw new CorporativoException(ex);
		}	
	}
	
	/**
	 * Metodo que asigna los valores a los parametros de la consulta
	 * @param query Query a ser procesado
	 * @param parametros Parametros a ser asignados
	 */
	@SuppressWarnings("rawtypes")
	public void asignarParametrosAConsulta(Query query, Map<String, Object> parametros) 
	{
		// Every map entry becomes a named parameter. Object[] values go through setParameterList
		// for list parameters, and any other value goes through setParameter. Each key must appear
		// in the query text, or Hibernate rejects the parameter name.
		Iterator i = parametros.keySet().iterator();
		while (i.hasNext())
		{
			String nombreParametro = (String) i.next();
			Object parametro = parametros.get(nombreParametro);
			if (parametro instanceof Object[])
				query.setParameterList(nombreParametro, (Object[]) parametros.get(nombreParametro));
			else
				query.setParameter(nombreParametro, parametros.get(nombreParametro));
		}
	}
	
	/**
	 * Injection setter for the factory whose current session serves the corporative and ICORP work
	 * throughout this class.
	 */
	@SuppressWarnings("javadoc")
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
}
