/*
 * Reads and updates contact data rows (DatoContactoPersonaLocalizacionDTO) that belong either to a
 * person or to a location, plus the related-contact rows
 * (ContactoPersonaLocalizacionRelacionadoDTO). Lookups go three ways: example-based searches
 * through BaseDAO with a template built by getPlantillaDatoContactoPersonaLocalizacion, criteria
 * and bulk HQL updates through hibernateDatoContactoPersonaLocalizacion, and hand-built HQL whose
 * named parameters are bound by asignarParametrosAConsulta. The three collaborators arrive through
 * setters and must be set before the methods that use them are called. Most methods rethrow
 * failures as CorporativoException.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;

/**
 * Esta clase contiene los metodos de consulta sobre las entidades de tipo
 * DatoContactoPersonaLocalizacionDTO
 */
public class DatosContactoPersonalDAO implements Serializable {

	/**
	 * Example-based finder used by findContactoPrincipal and findDatoContactoPorNumeroDocumento;
	 * null until setBaseDAO is called.
	 */
	private BaseDAO baseDAO;
	/**
	 * Session helper for contact data rows: supplies the criteria in maximoSecuencialHistorico,
	 * the bulk update in inactivarContactoPrincipalActual and the session for
	 * findContPorCodPerOCodLoc.
	 */
	private IHibernateH<DatoContactoPersonaLocalizacionDTO> hibernateDatoContactoPersonaLocalizacion;
	/**
	 * Among the query methods, only findContRelPorCodPerOCodLoc uses this helper.
	 */
	private IHibernateH<ContactoPersonaLocalizacionRelacionadoDTO> hibernateContactoPersonaLocalizacionRelacionado;
	
	
	/**
	 * @param baseDAO
	 *            the baseDAO to set
	 */
	public void setBaseDAO(final BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	
	

	/**
	 * @param hibernateDatoContactoPersonaLocalizacion the hibernateDatoContactoPersonaLocalizacion to set
	 */
	public void setHibernateDatoContactoPersonaLocalizacion(IHibernateH<DatoContactoPersonaLocalizacionDTO> hibernateDatoContactoPersonaLocalizacion) {
		this.hibernateDatoContactoPersonaLocalizacion = hibernateDatoContactoPersonaLocalizacion;
	}

	/**
	 * @param isPerson
	 * @param codigoCompania
	 * @param codigoEntidad
	 * @return
	 */
	private DatoContactoPersonaLocalizacionDTO getPlantillaDatoContactoPersonaLocalizacion(boolean isPerson, Integer codigoCompania, Long codigoEntidad) {
		// Builds the query-by-example template for findContactoPrincipal: besides the owner code
		// it fixes the company in the composite id, and the same object becomes the default result
		// when nothing is found.
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = new DatoContactoPersonaLocalizacionDTO();
		
		// Person templates inner-join PersonaDTO and add empty work-address geography objects;
		// location templates inner-join LocalizacionDTO instead, so exactly one of codigoPersona
		// or codigoLocalizacion is set here.
		if (isPerson) {
			// persona
			datoContactoPersonaLocalizacionDTO.setPersonaDTO(new PersonaDTO());
			datoContactoPersonaLocalizacionDTO.getPersonaDTO().setJoinType(RelationField.JoinType.INNER);
			datoContactoPersonaLocalizacionDTO.setCodigoPersona(codigoEntidad);
			datoContactoPersonaLocalizacionDTO.setCiudadDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.getCiudadDireccionTrabajoDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
			
			datoContactoPersonaLocalizacionDTO.setParroquiaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setCantonDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setProvinciaDireccionTrabajoDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.getProvinciaDireccionTrabajoDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
			datoContactoPersonaLocalizacionDTO.setSectorTrabajoPersonaDTO(new DivisionGeoPoliticaDTO());
		} else {
			// localizacion
			datoContactoPersonaLocalizacionDTO.setLocalizacionDTO(new LocalizacionDTO());
			datoContactoPersonaLocalizacionDTO.getLocalizacionDTO().setJoinType(RelationField.JoinType.INNER);
			datoContactoPersonaLocalizacionDTO.setCodigoLocalizacion(codigoEntidad);
		}
		
		// Main-address geography objects are attached for both kinds of owner.
		datoContactoPersonaLocalizacionDTO.setCiudadDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.getCiudadDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setSectorPrincipalPersonaDTO(new DivisionGeoPoliticaDTO());
		
		datoContactoPersonaLocalizacionDTO.setParroquiaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setCantonDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.setProvinciaDireccionPrincipalDTO(new DivisionGeoPoliticaDTO());
		datoContactoPersonaLocalizacionDTO.getProvinciaDireccionPrincipalDTO().setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
		
		// Active state and principal contact type act as search filters when the template goes to
		// findObjects, and as field values when it is returned as a default.
		datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		
		((DatoContactoPersonaLocalizacionID) datoContactoPersonaLocalizacionDTO.getId()).setCodigoCompania(codigoCompania);
		
		return datoContactoPersonaLocalizacionDTO;
	}

	/**
	 * 
	 * @param datoContactoPersonaLocalizacionDTO
	 * @param codigoCompania
	 * @return
	 */
	private DatoContactoPersonaLocalizacionDTO agregarCamposFaltantes(final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO, final Integer codigoCompania) {
		// Fills the defaults of a new principal contact on the given object and returns that same
		// instance: system CORPV2, active, SMS off, principal type, start time now and the
		// entity-type catalog code; nothing is persisted here.
		datoContactoPersonaLocalizacionDTO.setCodigoSistema(SystemProvenance.CORPV2.name());
		((DatoContactoPersonaLocalizacionID) datoContactoPersonaLocalizacionDTO.getId()).setCodigoCompania(codigoCompania);
		datoContactoPersonaLocalizacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		datoContactoPersonaLocalizacionDTO.setRecibeSms(CorporativoConstantes.ESTADO_INACTIVO);
		datoContactoPersonaLocalizacionDTO.setCodigoTipoContacto(CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
		datoContactoPersonaLocalizacionDTO.setFechaInicio(new Timestamp(System.currentTimeMillis()));
		datoContactoPersonaLocalizacionDTO.setCodigoTipoEntidad(TiposCatalogoConstantes.TIPO_ENTIDAD);
		return datoContactoPersonaLocalizacionDTO;
	}

	/**
	 * Busca los datos del contacto principal del PERSONA o EMPRESA dependiendo
	 * del parametro
	 * 
	 * @param codigoCompania
	 * @param codigo
	 * @param contactEntityType
	 * @return DatoContactoPersonaLocalizacionDTO
	 * @throws CorporativoException
	 */
	public DatoContactoPersonaLocalizacionDTO findContactoPrincipal(final Integer codigoCompania, final Long codigo, final ContactEntityType contactEntityType) throws CorporativoException {
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO = null;

		// Any contactEntityType other than PERSON, null included, is handled as a location
		// (company) contact.
		boolean isPerson = Boolean.FALSE;

		if (ContactEntityType.PERSON.equals(contactEntityType)) {
			isPerson = Boolean.TRUE;
		}

		datoContactoPersonaLocalizacionDTO = this.getPlantillaDatoContactoPersonaLocalizacion(isPerson, codigoCompania, codigo);

		DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTOSRC = null;
		// With a null code no search is run and the default template is returned; when several
		// rows match, the first one the finder returns is used.
		if (codigo != null) {
			Collection<DatoContactoPersonaLocalizacionDTO> lst = (Collection<DatoContactoPersonaLocalizacionDTO>) this.baseDAO.findObjects(datoContactoPersonaLocalizacionDTO);
			if (CollectionUtils.isNotEmpty(lst)) {
				contactoPersonaLocalizacionDTOSRC = lst.iterator().next();
			}
		}

		DatoContactoPersonaLocalizacionDTO contactoPersonaLocalizacionDTORetorno = new DatoContactoPersonaLocalizacionDTO();
		if (contactoPersonaLocalizacionDTOSRC == null) {
			// Not found: the template itself, completed with defaults, becomes the result, so it
			// still carries the owner code and the company.
			contactoPersonaLocalizacionDTORetorno = this.agregarCamposFaltantes(datoContactoPersonaLocalizacionDTO, codigoCompania);
		} else {
			contactoPersonaLocalizacionDTORetorno = contactoPersonaLocalizacionDTOSRC;
		}

		// valorTipoEntidad is set on whichever object is returned, found or default;
		// findContPorCodPerOCodLoc branches on these same two constants.
		if (isPerson) {
			contactoPersonaLocalizacionDTORetorno.setValorTipoEntidad(CorporativoConstantes.TIPO_ENTIDAD_PERSONA);
		} else {
			contactoPersonaLocalizacionDTORetorno.setValorTipoEntidad(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA);
		}
		return contactoPersonaLocalizacionDTORetorno;

	}

	/**
	 * Devuelve el maximo valor del secuencial de grupo del historico de los
	 * contactos
	 * 
	 * @return Long - Si no exisite datos devuelve 0
	 * @throws CorporativoException
	 */
	public Long maximoSecuencialHistorico() throws CorporativoException {
		Long valorMax = null;
		try {
			// Unfiltered maximum of secuencialGrupoHistorico over all contact data rows.
			Criteria sqlMaxSecuencialHistorico = this.hibernateDatoContactoPersonaLocalizacion.createCriteria(DatoContactoPersonaLocalizacionDTO.class, Boolean.TRUE.booleanValue());
			Projection projection = Projections.projectionList().add(Projections.max("secuencialGrupoHistorico"));
			sqlMaxSecuencialHistorico.setProjection(projection);
			// An aggregate query returns one row even on an empty table, holding null there; that
			// null becomes 0 below, so an empty table gives 0 and a table whose highest value is
			// 15 gives 15.
			if (!sqlMaxSecuencialHistorico.list().isEmpty()) {
				valorMax = (Long) sqlMaxSecuencialHistorico.list().get(0);
			}
		} catch (Exception e) {
			// The exception is logged here because the rethrown CorporativoException carries only
			// the message, not the cause.
			CorporativoLogger.LOG.error("No se puede obtener el max de la columna secuencialGrupoHistorico", e);
			throw new CorporativoException("No se puede obtener el max de la columna secuencialGrupoHistorico");
		}
		if (valorMax == null) {
			valorMax = 0L;
		}
		return valorMax;
	}

	/**
	 * Actualiza el estado del contacto principal a inactivo y coloca la fecha fin
	 * 
	 * @param datoContactoPersonaLocalizacionDTO
	 * 
	 * @throws CorporativoException
	 */
	public void inactivarContactoPrincipalActual(final DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		// Builds one HQL bulk update that ends every principal contact row of the owner, whatever
		// its current estado, setting fechaFin, inactive estado and the audit fields.
		StringBuilder queryString = new StringBuilder("update ");
		boolean clearCache = Boolean.TRUE;

		queryString.append(DatoContactoPersonaLocalizacionDTO.class.getName()).append(" set fechaFin = :fechaFin, estado = :estado, usuarioModificacion = :usuarioModificacion, fechaModificacion = :fechaModificacion where ");

		try {
			// Exactly one of codigoPersona and codigoLocalizacion must be set: the person branch
			// runs when only the person code is present, the location branch when only the
			// location code is.
			if (datoContactoPersonaLocalizacionDTO.getCodigoPersona() != null && datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() == null) {
				// es contacto persona
				queryString.append(" codigoPersona = :codigoPersona and codigoTipoContacto = :codigoTipoContacto");

				Query query = this.hibernateDatoContactoPersonaLocalizacion.createQuery(queryString.toString(), clearCache);
				// One timestamp is reused for fechaFin and fechaModificacion so both hold the same
				// instant.
				Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
				query.setTimestamp("fechaFin", fechaActual);
				query.setString("estado", CorporativoConstantes.ESTADO_INACTIVO);
				query.setString("usuarioModificacion", datoContactoPersonaLocalizacionDTO.getUserId());
				query.setTimestamp("fechaModificacion", fechaActual);
				query.setLong("codigoPersona", datoContactoPersonaLocalizacionDTO.getCodigoPersona());
				query.setString("codigoTipoContacto", CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
				query.executeUpdate();
			} else if (datoContactoPersonaLocalizacionDTO.getCodigoPersona() == null && datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion() != null) {
				// es contacto localizacion
				queryString.append(" codigoLocalizacion = :codigoLocalizacion and codigoTipoContacto = :codigoTipoContacto");

				Query query = this.hibernateDatoContactoPersonaLocalizacion.createQuery(queryString.toString(), clearCache);
				Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
				query.setTimestamp("fechaFin", fechaActual);
				query.setString("estado", CorporativoConstantes.ESTADO_INACTIVO);
				query.setString("usuarioModificacion", datoContactoPersonaLocalizacionDTO.getUserId());
				query.setTimestamp("fechaModificacion", fechaActual);
				query.setLong("codigoLocalizacion", datoContactoPersonaLocalizacionDTO.getCodigoLocalizacion());
				query.setString("codigoTipoContacto", CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL);
				query.executeUpdate();
			} else {
				// Reached when both codes are set or both are null; this exception is caught just
				// below and rethrown as the cause of a new CorporativoException.
				throw new CorporativoException("El contacto principal no puede tener codigo de persona y codigo de localizacion a la vez");
			}
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	
	
	/**
	 * Busca todos los datos contacto localizacion relacionado
	 * 
	 * @param codigoPersonaOloc
	 * @param estado
	 * @param tipoEntidad
	 * @return
	 */
	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> findContRelPorCodPerOCodLoc(Long codigoPersonaOloc, String estado, String tipoEntidad) {

		try {
			
			Query hqlQuery = null;
			
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> col=null;
			
			StringBuilder sqlQuery = new StringBuilder();
			
			HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
			
			// The fetch join loads each related row's datoContactoPersonaLocalizacionDTO in the
			// same query.
			sqlQuery.append("select contRelacionadoDTO from ");
			sqlQuery.append(ContactoPersonaLocalizacionRelacionadoDTO.class.getName()).append(" contRelacionadoDTO");
			sqlQuery.append(" inner join fetch contRelacionadoDTO.datoContactoPersonaLocalizacionDTO contactoDTO ");
			
			// PER filters by person and EMP by location; a null tipoEntidad raises a
			// NullPointerException that is rethrown as CorporativoException.
			if (tipoEntidad.equals("PER")){
			    sqlQuery.append(" where contRelacionadoDTO.codigoPersona = :pcodigoPersona");
			    parametrosRestricciones.put("pcodigoPersona", codigoPersonaOloc );
			}
			
			if(tipoEntidad.equals("EMP")){
			    sqlQuery.append(" where contRelacionadoDTO.codigoLocalizacion = :pcodigoLocalizacion");
			    parametrosRestricciones.put("pcodigoLocalizacion", codigoPersonaOloc );
			}
			
			
			// A null estado leaves the state unfiltered.
			if (estado!=null){					    	
				sqlQuery.append(" and contRelacionadoDTO.estado = :pEstado");
			    parametrosRestricciones.put("pEstado", estado);
			}
			
			hqlQuery = this.hibernateContactoPersonaLocalizacionRelacionado.getHibernateSession().createQuery(sqlQuery.toString());
			this.asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
			col =  hqlQuery.list();
			// An empty result comes back as null rather than an empty collection, so callers must
			// check for null.
			if(col==null || col.isEmpty()){
				return null;
			}
			return  col;
		} catch (Exception e) {
			throw new CorporativoException(e);
		}

	}	
	
	

	/**
	 * Busca el dato de contacto de una persona o localizacion
	 * 
	 * @param codigoPersonaOloc
	 * @param valorTipoEntidad
	 * @param tipoContacto
	 * @param estado
	 * @return
	 */
	public DatoContactoPersonaLocalizacionDTO findContPorCodPerOCodLoc( Long codigoPersonaOloc, String valorTipoEntidad, String tipoContacto, String estado) {
			

		try {
			
			Query hqlQuery = null;
			
			Collection<DatoContactoPersonaLocalizacionDTO> col=null;
			
			StringBuilder sqlQuery = new StringBuilder();
			
			HashMap<String, Object> parametrosRestricciones = new HashMap<String, Object>();
			
			sqlQuery.append("select datoContactoPersonaLocalizacionDTO from ");
			sqlQuery.append(DatoContactoPersonaLocalizacionDTO.class.getName()).append(" datoContactoPersonaLocalizacionDTO");
			
			// TIPO_ENTIDAD_PERSONA selects by codigoPersona and TIPO_ENTIDAD_EMPRESA by
			// codigoLocalizacion; the contact type filter below is always added.
			if (valorTipoEntidad.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)){
			    sqlQuery.append(" where datoContactoPersonaLocalizacionDTO.codigoPersona = :pcodigoPersona");
			    parametrosRestricciones.put("pcodigoPersona", codigoPersonaOloc );
			}
			
			if(valorTipoEntidad.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)){
			    sqlQuery.append(" where datoContactoPersonaLocalizacionDTO.codigoLocalizacion = :pcodigoLocalizacion");
			    parametrosRestricciones.put("pcodigoLocalizacion", codigoPersonaOloc );
			}
			
			sqlQuery.append(" and datoContactoPersonaLocalizacionDTO.codigoTipoContacto = :pcodigoTipoContacto");
		    parametrosRestricciones.put("pcodigoTipoContacto", tipoContacto);
			
			
			// A null estado returns rows in any state.
			if (estado!=null){					    	
				sqlQuery.append(" and datoContactoPersonaLocalizacionDTO.estado = :pEstado");
			    parametrosRestricciones.put("pEstado", estado);
			}
			
			hqlQuery = this.hibernateDatoContactoPersonaLocalizacion.getHibernateSession().createQuery(sqlQuery.toString());
			this.asignarParametrosAConsulta(hqlQuery, parametrosRestricciones);
			col = hqlQuery.list(); 
			// Null when nothing matches; otherwise the first row, and since the query has no
			// ordering, which of several matches comes first is left to the database.
			if(col==null|| col.isEmpty()){
				return null;
			}
			return  (DatoContactoPersonaLocalizacionDTO)CollectionUtils.get(col, 0);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}

	}
	
	
	/**
	 *
	 * M&eacute;todo encargado de realizar la asignacion de parametros a un query
	 * @param query - Query
	 * @param parametros - Map<String, Object>
	 *
	 */
	public void asignarParametrosAConsulta(Query query, Map<String, Object> parametros){
		// Binds every map entry by name: Object[] values go through setParameterList so they can
		// fill an IN (:name) list, while any other value, null or a Collection included, is bound
		// as a single parameter. Each key has to match a named parameter in the query text.
		Iterator<String> i = parametros.keySet().iterator();
        while(i.hasNext()){
        	String nombreParametro = i.next();
        	Object parametro = parametros.get(nombreParametro);
        	if (parametro instanceof Object[]){
        		query.setParameterList(nombreParametro, (Object[]) parametros.get(nombreParametro));
        	}else{
        		query.setParameter(nombreParametro, parametros.get(nombreParametro) );
        	}
        }
	}


	/**
	 * Metodo para consultar datos del contacto por numero documento
	 */
	public Collection<DatoContactoPersonaLocalizacionDTO> findDatoContactoPorNumeroDocumento(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) throws CorporativoException{
		try {
			// Runs the caller's template through BaseDAO as given; this method adds no criterion
			// of its own, so the document number and any other filter must already be on the
			// template.
			return (Collection<DatoContactoPersonaLocalizacionDTO>)this.baseDAO.findObjects(datoContactoPersonaLocalizacionDTO);
		}catch(Exception e) {
			throw new CorporativoException(":.. Error en metodo findDatoContactoPorNumeroDocumento:.. {}", e);
		}
	}




	/**
	 * @return the hibernateContactoPersonaLocalizacionRelacionado
	 */
	public IHibernateH<ContactoPersonaLocalizacionRelacionadoDTO> getHibernateContactoPersonaLocalizacionRelacionado() {
		return hibernateContactoPersonaLocalizacionRelacionado;
	}




	/**
	 * @param hibernateContactoPersonaLocalizacionRelacionado the hibernateContactoPersonaLocalizacionRelacionado to set
	 */
	public void setHibernateContactoPersonaLocalizacionRelacionado(
			IHibernateH<ContactoPersonaLocalizacionRelacionadoDTO> hibernateContactoPersonaLocalizacionRelacionado) {
		this.hibernateContactoPersonaLocalizacionRelacionado = hibernateContactoPersonaLocalizacionRelacionado;
	}




	/**
	 * @return the baseDAO
	 */
	public BaseDAO getBaseDAO() {
		return baseDAO;
	}




	/**
	 * @return the hibernateDatoContactoPersonaLocalizacion
	 */
	public IHibernateH<DatoContactoPersonaLocalizacionDTO> getHibernateDatoContactoPersonaLocalizacion() {
		return hibernateDatoContactoPersonaLocalizacion;
	}

}
