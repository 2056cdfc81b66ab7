package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dao.BaseDAO;
import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.PerfilCaracteristicaDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.AreaTrabajoPerfilID;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.persistencia.restricciones.AreaTrabajoRestriction;
import ec.com.smx.corpv2.persistencia.restricciones.PerfilRestriction;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.AccessItemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.vo.ProfileVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Holds no state besides the injected collaborators, so one instance can serve successive calls.
 * Several methods clear the Hibernate session they use, which detaches every entity that session
 * held at that moment.
 */
public class PerfilDAO {

	/**
	 * Runs every example-object search and every findExists check of the tree builder, so it must
	 * be set before any method that hands it a template DTO.
	 */
	private BaseDAO baseDAO;

	/**
	 * Besides the Criteria counts on profile-company-system links, its session runs every native
	 * SQL statement here, the trigger commands and the procedure calls, whatever table they touch.
	 */
	private IHibernateH<ProfileCompanySystemDto> hibernateProfileCompanySystem;

	/**
	 * Used only by agregarConteoFuncionalidadesPerfilOpcion, to count active functions per profile
	 * option.
	 */
	private IHibernateH<ProfileAccessItemFunctionDto> hibernatePerfilFuncionalidad;
	
	/**
	 * Builds all three bulk HQL updates in updateMassiveFuncionarioPerfil, including those on
	 * option and function entities, and its session is cleared before each bulk update method
	 * starts.
	 */
	private IHibernateH<FuncionarioPerfilDTO> hibernateFuncionarioPerfil;
	
	/**
	 * Used only by updateMasiveAreaTrabajoPerfil, whose session is cleared before its bulk update.
	 */
	private IHibernateH<AreaTrabajoPerfilDTO> hibernateAreaTrabajoPerfil;

	/**
	 * Collaborators are injected only through these setters; no constructor fills them, so a
	 * missing one shows up as a NullPointerException on first use.
	 */
	public void setBaseDAO(BaseDAO baseDAO){
		this.baseDAO = baseDAO;
	}	
	
	public void setHibernateProfileCompanySystem(IHibernateH<ProfileCompanySystemDto> hibernateProfileCompanySystem) {
		this.hibernateProfileCompanySystem = hibernateProfileCompanySystem;
	}
	
	/**
	 * @param hibernatePerfilFuncionalidad
	 *            the hibernatePerfilFuncionalidad to set
	 */
	public void setHibernatePerfilFuncionalidad(IHibernateH<ProfileAccessItemFunctionDto> hibernatePerfilFuncionalidad) {
		this.hibernatePerfilFuncionalidad = hibernatePerfilFuncionalidad;
	}
	
	
	public void setHibernateFuncionarioPerfil(IHibernateH<FuncionarioPerfilDTO> hibernateFuncionarioPerfil) {
		this.hibernateFuncionarioPerfil = hibernateFuncionarioPerfil;
	}
	
	
	public void setHibernateAreaTrabajoPerfil(IHibernateH<AreaTrabajoPerfilDTO> hibernateAreaTrabajoPerfil) {
		this.hibernateAreaTrabajoPerfil = hibernateAreaTrabajoPerfil;
	}

	/**
	 * Obtiene los caracteristicas plantilla de los perfiles
	 * 
	 * @param caracteristicas
	 *            Caracteristicas para filtrar los perfiles
	 * @return Retorna las caracteristicas plantilla
	 */
	public Collection<PerfilCaracteristicaDTO> findPerfilCaracteristicaList(final Collection<CatalogoValorDTO> caracteristicas) {

		// The nested profile template asks only for active profiles; which characteristics qualify
		// is decided by the restriction built below, not by fields of this template.
		PerfilCaracteristicaDTO perfilCaracteristicaDTO = new PerfilCaracteristicaDTO();
		perfilCaracteristicaDTO.setPerfilDTO(new ProfileDto());
		perfilCaracteristicaDTO.getPerfilDTO().setProfileStatus(true);

		// The restriction list is created fresh for this template, sized for the single
		// restriction added below.
		perfilCaracteristicaDTO.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>(1));

		// The criterion is built each time getCriteriaRestriction is called, reading the captured
		// collection at that moment. Each characteristic adds one pair of equalities to an OR.
		// With (A, T1) and (B, T2) it yields (codigoCaracteristica = A and
		// codigoCaracteristicaTipo = T1) or (codigoCaracteristica = B and codigoCaracteristicaTipo
		// = T2). A null collection throws NullPointerException at that point, and no empty check
		// is done here, unlike findPerfilesPorCaracteristicas.
		CriteriaRestriction restriction = new CriteriaRestriction() {

			@Override
			public Criterion getCriteriaRestriction() {
				Junction orCaracteristica = Restrictions.disjunction();
				for (CatalogoValorDTO caracteristica : caracteristicas) {
					Junction andIdCaracteristica = Restrictions.conjunction();
					// Both the value code and the type code are compared, so equal value codes
					// that belong to different catalog types do not match each other; each
					// element's id must be non-null.
					andIdCaracteristica.add(Restrictions.eq("id.codigoCaracteristica", caracteristica.getId().getCodigoCatalogoValor()));
					andIdCaracteristica.add(Restrictions.eq("id.codigoCaracteristicaTipo", caracteristica.getId().getCodigoCatalogoTipo()));
					orCaracteristica.add(andIdCaracteristica);
				}
				// The disjunction is returned as the whole criterion, so a row qualifies when it
				// matches any one of the given characteristics.
				return orCaracteristica;
			}

		};

		// The anonymous restriction keeps a reference to the caller's collection, so changes made
		// to it before the search runs are seen by the query.
		perfilCaracteristicaDTO.getCriteriaRestrictions().add(restriction);

		// The result is returned as baseDAO produces it, without sorting or post-processing.
		return baseDAO.findObjects(perfilCaracteristicaDTO);
	}

	/**
	 * Obtiene los perfile en base a las caracteristicas
	 * 
	 * @param caracteristicas
	 *            Caracteristicas para filtrar los perfiles
	 * @return Retorna los perfiles
	 */
	public Collection<ProfileDto> findPerfilesPorCaracteristicas(Collection<CatalogoValorDTO> caracteristicas) {

		try {
			// The check sits inside the try, so its CorporativoException is caught below and
			// rethrown with the generic message; callers see the empty-input text only as the
			// cause. CollectionUtils.isEmpty treats null as empty, so null and an empty collection
			// are rejected alike.
			if (CollectionUtils.isEmpty(caracteristicas)) {
				throw new CorporativoException("Debe existir al menos una caracteristica para obtener los perfiles");
			}

			// Starts from a fresh template of an active profile with one active company-system
			// child, so the search also covers the profile's company-system links;
			// PerfilRestriction adds the characteristic filter on top of that.
			ProfileDto profileDto = getPerfilPlantillaCompleta();
			PerfilRestriction perfilRestrictionInCaracteristicas = new PerfilRestriction();
			perfilRestrictionInCaracteristicas.setCaracteristicasPerfil(caracteristicas);
			// The template's restriction list is replaced rather than extended, which is sound
			// because getPerfilPlantillaCompleta returns a new object on every call.
			profileDto.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>(1));
			profileDto.getCriteriaRestrictions().add(perfilRestrictionInCaracteristicas);

			// The search runs inside the try, so errors raised by baseDAO are also rethrown as the
			// wrapped CorporativoException below.
			return baseDAO.findObjects(profileDto);

		} catch (Exception e) {
			// Every failure, the empty-input check included, leaves as one CorporativoException
			// carrying the original exception as cause.
			throw new CorporativoException("Error al obtener los perfiles segun las caracteristicas indicadas", e);
		}
	}

	/**
	 * Returns a new instance on every call. Callers attach their own restrictions to it, so
	 * sharing one instance would carry the filters of one search into the next.
	 */
	private ProfileDto getPerfilPlantillaCompleta() {

		ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
		profileCompanySystemDto.setProfileCompanySystemStatus(true);

		ProfileDto profileDto = new ProfileDto();
		profileDto.setProfileStatus(true);
		profileDto.setProfileCompanySystems(new ArrayList<ProfileCompanySystemDto>(1));
		profileDto.getProfileCompanySystems().add(profileCompanySystemDto);

		return profileDto;
	}

	/**
	 * Runs the VO search and, only when the VO asks for it, one more grouped query that sets the
	 * company-system count of every profile found. The same collection object is returned with the
	 * counts filled in.
	 */
	public Collection<ProfileDto> findListProfile(ProfileVO profileVO) throws CorporativoException {
		try {
			Collection<ProfileDto> lstProfileDtos = baseDAO.findObjects((BaseVO) profileVO);
			
			// Counting runs only when isAllowCountSubProfile is true. An empty result skips the
			// count query inside agregarConteoSistemasPerfiles.
			if (profileVO.isAllowCountSubProfile()) {
				agregarConteoSistemasPerfiles(profileVO, lstProfileDtos);				
			}
			
			return lstProfileDtos; 
		} catch (Exception e) {			
			// Any exception, including one that agregarConteoSistemasPerfiles has already wrapped,
			// is wrapped again in a CorporativoException.
			throw new CorporativoException(e); //error interno del servidor
		}
	}
	
	/**
	 * Sets countProfileCompanySystems on each profile of the list to the number of its
	 * company-system links, using one grouped query instead of one query per profile. A null list
	 * fails on isEmpty outside the try and escapes to findListProfile, which wraps it. Example:
	 * profiles P1 and P2, where P1 has three links and P2 none, give the single row (P1, 3); P1
	 * gets 3 and P2 keeps whatever count it had.
	 */
	private void agregarConteoSistemasPerfiles(final ProfileVO profileVO, Collection<ProfileDto> lstProfileDtos) throws CorporativoException {		
		if (!lstProfileDtos.isEmpty()) {
			try {
				ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
				// The example is seeded with the profile id of the VO's base DTO before
				// createCriteria builds the criteria from it. A null base DTO or id fails here and
				// is wrapped by the catch below.
				profileCompanySystemDto.getId().setProfileId(profileVO.getBaseDTO().getId().getProfileId());
				Criteria qbcCountPerfilSistemas = hibernateProfileCompanySystem.createCriteria(profileCompanySystemDto, true);
				
				// Keyed by profile id so each result row finds its DTO directly. When two list
				// entries share an id, only the last one put receives the count.
				Map<String, ProfileDto> codigosPerfilesMap = new HashMap<String, ProfileDto>();
				
				// se agrega el perfil disponible para el conteo de sub-perfiles o sistemas perfilados.
				for (ProfileDto perfil : lstProfileDtos) {
					codigosPerfilesMap.put(perfil.getId().getProfileId(), perfil);
				}
				
				// The key set already holds each profile id once, so the IN list has no repeats
				// even when the input list does.
				Collection<String> codigosPerfilesList = codigosPerfilesMap.keySet();

				// se agrega la lista de
				// perfiles disponibles para el conteo de sub-perfiles o sistemas perfilados. 
				qbcCountPerfilSistemas.add(Restrictions.in("id.profileId", codigosPerfilesList));

				// se agrega la clausula de grupo.
				Projection projection = Projections.projectionList().add(Projections.groupProperty("id.profileId")).add(Projections.rowCount());
				// Grouping by id.profileId together with rowCount turns every result into
				// Object[]{profileId, count}. A profile without links produces no row at all.
				qbcCountPerfilSistemas.setProjection(projection);
				
				// se obtiene el listado de objetos que contienen
				// el resultado del conteo de sub-perfiles o sistemas perfilados.
				Collection<Object> tuplaConteoSubgrupos = qbcCountPerfilSistemas.list();

				// The count goes through String.valueOf before Integer.valueOf, so it parses
				// whether the driver returns Integer or Long. The profile id is read the same way,
				// so it must print exactly as the map key does.
				for (Object obj : tuplaConteoSubgrupos) {
					Object[] resultadoSubgrupo = (Object[]) obj;

					// Código del perfil.
					String profileId = String.valueOf(resultadoSubgrupo[0]);

					// Cantidad de sub- perfiles o sistemas perfilados.
					Integer numeroSubPerfiles = Integer.valueOf(String.valueOf(resultadoSubgrupo[1]));
					// se agrega tal cantidad al profileDTO correspondiente.
					codigosPerfilesMap.get(profileId).setCountProfileCompanySystems(numeroSubPerfiles);
				}
			} catch (Exception e) {
				// Errors in building or running the count query are wrapped once here and again by
				// findListProfile.
				throw new CorporativoException(e); //error interno del servidor
			}
		}    	
	}
	
    /**
     * Sets countProfileCompanySystems on the PerfilDTO of each area-profile link to the number of
     * active company-system links of that profile. Null or empty input does nothing, and failures
     * leave as FrameworkException rather than CorporativoException. The same profile under two
     * areas gives two keys with one profile code, and both get the same count; a profile with no
     * active link gets no value from here.
     */
    public void agregarConteoSistemasAreaTrabajoPerfil(Collection<AreaTrabajoPerfilDTO> lstAreaTrabajoPerfil){
    	
    	if(lstAreaTrabajoPerfil != null && !lstAreaTrabajoPerfil.isEmpty()){
    		
    		try{
    			ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();				
    			// The example carries no filled fields; all filtering comes from the restrictions
    			// added below.
    			Criteria qbcCountfunction = hibernateProfileCompanySystem.createCriteria(profileCompanySystemDto, Boolean.TRUE);
    			
    			// Two structures are kept: the map finds the DTO for a (codigoPerfil,
    			// codigoAreaTrabajo) key, and the key list is scanned for each result row, because
    			// a row carries only the profile code.
    			Map<MultiKey,AreaTrabajoPerfilDTO> grupoTrabajoMap = new HashMap<MultiKey,AreaTrabajoPerfilDTO>();
    			Collection<MultiKey> idsAreaPerfil = new ArrayList<MultiKey>();
    			Collection<String> codigoGrupoTrabajoList = new ArrayList<String>();
    			
    			for (AreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilTMP:lstAreaTrabajoPerfil) {    				
    				// The key order is profile first, then area; the matching loop below reads
    				// position 0 as the profile code.
    				MultiKey key = new MultiKey(funcionarioAreaTrabajoPerfilTMP.getId().getCodigoPerfil() ,funcionarioAreaTrabajoPerfilTMP.getId().getCodigoAreaTrabajo());
    				idsAreaPerfil.add(key);    				
    				grupoTrabajoMap.put(key, funcionarioAreaTrabajoPerfilTMP);
    				
    				// Se agregan los codigos de perfil para el conteo de sus sistemas.
    				codigoGrupoTrabajoList.add(funcionarioAreaTrabajoPerfilTMP.getId().getCodigoPerfil());
    			}
    			
    			// se agrega la lista de perfiles para parametrizar el conteo de sistemas. 
    			qbcCountfunction.add(Restrictions.in("id.profileId", codigoGrupoTrabajoList));    			
    			// Only enabled company-system links are counted.
    			qbcCountfunction.add(Restrictions.eq("profileCompanySystemStatus", Boolean.TRUE));
    			
    			// se agrega la clausula de grupo.
    			Projection projection = Projections.projectionList().add(Projections.groupProperty("id.profileId")).add(Projections.rowCount());
    			// Each result becomes Object[]{profileId, count}. The write below casts the count
    			// to Long, so rowCount must return Long here.
    			qbcCountfunction.setProjection(projection);

    			// se obtiene el listado de objetos que contienen
				// el resultado del conteo de sistemas por perfil.
    			Collection<Object> tuplaConteoSistema = qbcCountfunction.list();
    			
    			// For each counted profile, every key is scanned, so the cost grows as rows times
    			// links. All keys whose first part equals the row's profile id receive the count.
    			// Example: links (P1, area 4) and (P1, area 7) with row (P1, 2) both get 2.
    			for (Object obj : tuplaConteoSistema) {
    				
    				Object[] resultadoProfileSystems = (Object[]) obj;
    				
    				for (MultiKey keyTMP:idsAreaPerfil) {    					
    					// Only the first key part, the profile code, is compared, and equals
    					// requires the row value and the DTO code to be of the same Java type.
    					if(keyTMP.getKeys()[0].equals(resultadoProfileSystems[0])){
    						
    						
    						// se agrega tal cantidad al AreaTrabajoPerfilDTO correspondiente.    						
    						grupoTrabajoMap.get(keyTMP).getPerfilDTO().setCountProfileCompanySystems(((Long)resultadoProfileSystems[1]).intValue());
    					}
    				}
				}
    			
    		} catch (Exception e) {
    			// Wrapped as FrameworkException, while the two other counting methods throw
    			// CorporativoException.
    			throw new FrameworkException(e);
			}
    	}
    }
    
 
    /**
     * Agrega el conteo de funcionalidades activas a cada uno de los perfiles-opciones.
     * 
     * @param perfilOpciones
     * 				Lista de perfile-opciones.
     */
    public void agregarConteoFuncionalidadesPerfilOpcion(final Collection<ProfileAccessItemDto> perfilOpciones) throws CorporativoException {
    	
    	// Empty or null input skips the query and leaves every count untouched.
    	if (!CollectionUtils.isEmpty(perfilOpciones)) {
    		ProfileAccessItemFunctionDto perfilFuncionalidad = new ProfileAccessItemFunctionDto();
    		
    		try {
    			// se crea el queryByCriteria para el conteo de perfilFuncionalidad.
    			Criteria qbcCountPerfilFuncionalidades = hibernatePerfilFuncionalidad
    					.createCriteria(perfilFuncionalidad, true);
    			
    			// se crea el mapa de perfiles-opciones encapsulados en MultiKey para la busqueda.
    			MultiKeyMap map = new MultiKeyMap();
    			// One conjunction over all four id parts per option is ORed into this disjunction,
    			// so each option is matched by its full composite id; with n options the WHERE
    			// clause grows to n groups of four equalities.
    			Disjunction orIdRestrictions = Restrictions.disjunction();
    			
    			for (ProfileAccessItemDto perfilOpcion : perfilOpciones) {
    				// se agrega la lista de id de perfile-opcion.
    				MultiKey key = new MultiKey(
    						perfilOpcion.getId().getCompanyId(),
    						perfilOpcion.getId().getSystemId(),
    						perfilOpcion.getId().getProfileId(),
    						perfilOpcion.getId().getAccessItemId());
	            	// MultiKeyMap compares the four parts by equals, so the same option given
	            	// twice keeps only the later DTO, and the lookup below needs the row values to
	            	// have the same types as the id getters return.
	            	map.put(key, perfilOpcion);
	        		Conjunction idRestriction = Restrictions.conjunction();
	        		idRestriction.add(Restrictions.eq("id.companyId", perfilOpcion.getId().getCompanyId()));
	        		idRestriction.add(Restrictions.eq("id.systemId", perfilOpcion.getId().getSystemId()));
	        		idRestriction.add(Restrictions.eq("id.profileId", perfilOpcion.getId().getProfileId()));
	        		idRestriction.add(Restrictions.eq("id.accessItemId", perfilOpcion.getId().getAccessItemId()));
	        		orIdRestrictions.add(idRestriction);
				}
    			
        		// The disjunction is added as a single restriction, so it is ANDed with the status
        		// filter that follows.
        		qbcCountPerfilFuncionalidades.add(orIdRestrictions);
        		// se agrega solo las funcionalidades activas
        		qbcCountPerfilFuncionalidades.add(Restrictions.eq("status", Boolean.TRUE));
        		
        		// se agrega la clausula de grupo.
    			Projection projection = Projections.projectionList()
    					.add(Projections.groupProperty("id.companyId"))
    					.add(Projections.groupProperty("id.systemId"))
    					.add(Projections.groupProperty("id.profileId"))
    					.add(Projections.groupProperty("id.accessItemId"))
    					.add(Projections.rowCount());
    			// Grouping by the four id columns plus rowCount makes each row Object[]{companyId,
    			// systemId, profileId, accessItemId, count}, with the count at index 4.
    			qbcCountPerfilFuncionalidades.setProjection(projection);
    			
    			// se obtiene el listado de objetos que contienen
				// el resultado del conteo de funcionalidades por perfil-opcion.
    			Collection<Object> tuplaConteoOpciones = qbcCountPerfilFuncionalidades.list();
    			
    			// Example: options (1, S, P, A1) and (1, S, P, A2), where A1 has two active
    			// functions and A2 none, return one row (1, S, P, A1, 2). A1 gets 2 and A2 keeps
    			// its previous count.
    			for (Object obj : tuplaConteoOpciones) {
    				Object[] resultadoPorfileSystems = (Object[]) obj;
    				
    				// Obtiene el código de la compañía.
                    Object codigoCompania = resultadoPorfileSystems[0];
                    
                    // Obtiene el código del sistema.
                    Object codigoSistema = resultadoPorfileSystems[1];
                    
                    // Obtiene el código del perfil.
                    Object codigoPerfil = resultadoPorfileSystems[2];
                    
                    // Obtiene el código de la opción.
                    Object codigoOpcion = resultadoPorfileSystems[3];  
                    
                    // Cantidad de funcionalidades del perfil-opcion
                    Integer conteoFuncionalidadesPerfil = Integer.valueOf(String.valueOf(resultadoPorfileSystems[4]));
                    
                    // Recupera el perfilOpcion del map para asignarle el conteo de perfiles-funcionalidades.
                	MultiKey key = new MultiKey(codigoCompania, codigoSistema,  codigoPerfil, codigoOpcion);
                    // The key is rebuilt from the row in the same order it was stored, because
                    // MultiKey equality is positional.
                    ProfileAccessItemDto perfilOpcionTmp = (ProfileAccessItemDto) map.get(key);
                    perfilOpcionTmp.setCountProfileAccessItemFunctions(conteoFuncionalidadesPerfil);
    			}    			
    		} catch (Exception e) {
    			// Every failure, from building the criteria to assigning counts, leaves with this
    			// message and the original as cause.
    			throw new CorporativoException("Error al agregar el conteo de opciones del perfil sistema", e);
    		}
    	}
    }
	/**
	 * Returns the view rows of one company and profile whose system is in codigosSistemas,
	 * dropping every row whose user also reaches the same system through a different profile. The
	 * subquery matches on user and profile code only, so such a row counts whatever its company.
	 * Failures, including the NullPointerException from unboxing a null codigoCompania in
	 * setInteger, leave as FrameworkException.
	 */
	public Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasPosiblesInactivar(Integer codigoCompania, String codigoPerfil, Collection<String> codigosSistemas) throws FrameworkException {
		Boolean clearCache = Boolean.TRUE;
        try {	
            // HQL, not SQL: the entity class name is appended so the query refers to the mapped
            // view by class.
            StringBuilder queryString = new StringBuilder(" select v from ");
            queryString.append(VistaFuncionarioPerfilSistemaDTO.class.getName()).append(" v ");
            
            queryString.append(" where v.id.codigoCompania = :codigoCompania and v.id.codigoPerfil = :codigoPerfil ");
            // The NOT IN subquery uses a second alias, v1, over the same view, correlated to the
            // outer row through the user code.
            queryString.append(" and v.codigoSistema in (:codigosSistemas) and v.codigoSistema not in ( select v1.codigoSistema from ").append(VistaFuncionarioPerfilSistemaDTO.class.getName()).append(" v1 ");
            queryString.append(" where v1.id.codigoUsuario = v.id.codigoUsuario and v1.id.codigoPerfil <> v.id.codigoPerfil )");

            // The second argument is the clearCache flag set above. The query runs through the
            // profile-company-system helper even though it reads the employee-profile-system view.
            Query query = hibernateProfileCompanySystem.createQuery(queryString.toString(), clearCache);
            query.setInteger("codigoCompania", codigoCompania);
            query.setString("codigoPerfil", codigoPerfil);
            // The collection is bound as the IN list, with one placeholder per element.
            query.setParameterList("codigosSistemas", codigosSistemas);
            
            // Rows come back as VistaFuncionarioPerfilSistemaDTO instances because the HQL selects
            // the alias v.
            return query.list();
        } catch (Exception e) {
            throw new FrameworkException(e);
        }
	}
	
	/**
     * Obtiene los sistemas del Funcionario-Perfil-Compania que tiene asignado
     * 
     * @param codigoCompania
     *            Codigo de la compania asociada.
     * @param codigoFuncionario
     * 				C&oacute;digo del funcionario
     * @param profileId
     *            C&oacute;digo del perfil
     * @return La lista de sistemas
     */
    public Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasFuncionarioPerfil(final Integer codigoCompania, final String codigoFuncionario, final String profileId) throws FrameworkException {
    	
        // Native SQL that returns the systems of one employee, profile and company, keeping only
        // active systems with a non-empty SYSTAR and SYSSTYLENAME, sorted by SYSNOM. Rows come
        // from S.* and are mapped with addEntity, so the view's column names must match those that
        // VistaFuncionarioPerfilSistemaDTO maps.
        try {
            StringBuilder sqlQueryString = new StringBuilder(" SELECT S.* FROM SSPCOVFUNPERCOMSYS S");
            sqlQueryString.append(" INNER JOIN KSEMPTSYSTEM K ON S.CODIGOSISTEMA = K.SYSID ");
            sqlQueryString.append(" WHERE S.CODIGOFUNCIONARIO = :codigoFuncionario AND S.CODIGOPERFIL = :codigoPerfil AND S.CODIGOCOMPANIA = :codigoCompania ");
            // A system whose target or style name is blank is left out even when it is active.
            sqlQueryString.append(" AND K.SYSTAR IS NOT NULL  AND K.SYSTAR <> '' ");
            sqlQueryString.append(" AND K.SYSSTYLENAME IS NOT NULL AND K.SYSSTYLENAME <> '' ");
            sqlQueryString.append(" AND K.SYSTEMSTATUS = :estado ORDER BY K.SYSNOM");
            // The SQL runs directly on the session, so Hibernate does not parse it; only the named
            // parameters are bound.
            SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
            
            // estado takes the boolean active constant because SYSTEMSTATUS belongs to the system
            // table; the corporate ESTADO_ACTIVO string is not used here.
            sqlQuery.setParameter("estado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
            sqlQuery.setParameter("codigoCompania", codigoCompania);
            sqlQuery.setParameter("codigoFuncionario", codigoFuncionario);
            sqlQuery.setParameter("codigoPerfil",profileId);
            sqlQuery.addEntity("vista", VistaFuncionarioPerfilSistemaDTO.class);
            
            // Failures are wrapped as FrameworkException; an employee with no matching systems
            // gives an empty list, not an exception.
            return sqlQuery.list();
        } catch (Exception e) {
            throw new FrameworkException(e);
        }
    }
    
    /**
     * Obtiene los perfiles delegados y disponibles para esa delegaci&oacute;n
     * 
     * @param vistaFuncionarioPerfilOpcionDelegadorID
     * 			Id del funcionario perfil delegador.
     * 
     * @return Retorna la lista de perfiles delegados y disponibles.
     */
	public Collection<PerfilDTO> findPerfilesDelegados(final VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID) {
		// ClasesUtil.isNull decides what counts as missing. The IllegalArgumentException is thrown
		// before any query runs and is not wrapped.
		if (ClasesUtil.isNull(vistaFuncionarioPerfilOpcionDelegadorID)) {
			throw new IllegalArgumentException("El id de la vista funcionario perfil opcion requerido no puede ser nulo o no puede contener propiedades nulas para la consulta");
		}
		
		// Template for the employee-profile child: an active assignment of an active employee
		// whose user status equals the resource value framework.user.status.enabled.
		FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();
		funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioPerfilDTO.setFuncionarioDTO(new FuncionarioDTO());
		funcionarioPerfilDTO.getFuncionarioDTO().setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioPerfilDTO.getFuncionarioDTO().setUsuarioDTO(new UserDto());
		funcionarioPerfilDTO.getFuncionarioDTO().getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.user.status.enabled"));
		funcionarioPerfilDTO.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());
		// Adds an EXISTS subquery correlated to the outer employee-profile row. The alias from
		// SearchDTO.getPropertyAlias must be the one baseDAO gives the funcionariosPerfil
		// association, or the eqProperty conditions do not point at the outer row.
		funcionarioPerfilDTO.getCriteriaRestrictions().add(new CriteriaRestriction() {
			@Override
			public Criterion getCriteriaRestriction() {
				String aliasFuncionarioPerfil = SearchDTO.getPropertyAlias("funcionariosPerfil");
				
				// Se crea el subquery para saber las funcionalidades opciones delegadas del funcionario delegador.
				DetachedCriteria criteriaFuncionarioPerfilOpcionesDelegadas = DetachedCriteria.forClass(FuncionarioPerfilOpcionDTO.class, "funcionarioPerfilOpcionDTO_");
				// Both aliases are joins, so an employee option without a profile option, or
				// without a delegator profile, cannot satisfy the subquery.
				criteriaFuncionarioPerfilOpcionesDelegadas.createAlias("perfilOpcionDTO","perfilOpcionDTO_");
				criteriaFuncionarioPerfilOpcionesDelegadas.createAlias("perfilOpcionDTO_.profileDelegatorDto","perfilDelegador_");
				// These three conditions tie the subquery to the company, profile and employee of
				// the outer row, so the EXISTS is checked per assignment.
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eqProperty("funcionarioPerfilOpcionDTO_.id.codigoCompania", aliasFuncionarioPerfil + ".id.codigoCompania"));
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eqProperty("funcionarioPerfilOpcionDTO_.id.codigoPerfil", aliasFuncionarioPerfil + ".id.codigoPerfil"));
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eqProperty("funcionarioPerfilOpcionDTO_.id.codigoFuncionario", aliasFuncionarioPerfil + ".id.codigoFuncionario"));
				// The delegation must come from the given delegator employee and profile, for the
				// given option, must be authorized, and must belong to a delegator profile marked
				// delegable; if any of these fails, the outer assignment is left out.
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eq("funcionarioPerfilOpcionDTO_.codigoFuncionarioDelegador", vistaFuncionarioPerfilOpcionDelegadorID.getCodigoFuncionario()));
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eq("perfilOpcionDTO_.profileDelegatorId", vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil()));
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eq("perfilOpcionDTO_.id.accessItemId", vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion()));
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eq("funcionarioPerfilOpcionDTO_.esAutorizado",Boolean.TRUE));
				criteriaFuncionarioPerfilOpcionesDelegadas.add(Restrictions.eq("perfilDelegador_.isDelegable",Boolean.TRUE));
				// A projection is set because an EXISTS subquery needs a select list; which column
				// it projects does not affect the result.
				criteriaFuncionarioPerfilOpcionesDelegadas.setProjection(Projections.property("funcionarioPerfilOpcionDTO_.id.codigoFuncionario"));

				return Subqueries.exists(criteriaFuncionarioPerfilOpcionesDelegadas);
			}
		});
		
		// Active profiles are searched with the constrained assignment as their child, so the
		// EXISTS filter reaches the profiles through that child.
		PerfilDTO perfilDTO = new PerfilDTO();
		perfilDTO.setProfileStatus(true);
		perfilDTO.setFuncionariosPerfil(new ArrayList<FuncionarioPerfilDTO>(1));
		perfilDTO.getFuncionariosPerfil().add(funcionarioPerfilDTO);
		
		// The result is returned unchanged; the delegator id is read only inside the restriction
		// when the query is built.
		Collection<PerfilDTO> perfiles = baseDAO.findObjects(perfilDTO);
		
		return perfiles;
	}
	
	/**
     * Obtiene los perfiles no asignados para delegar y dentro de la delegaci&oacute;n en un caso de cambio de modulos por un delegador. 
     * 
     * @param vistaFuncionarioPerfilOpcionDelegadorID
     * 				Id del perfil por usuario.
     * @return Colecci/00F3n de perfiles por delegar.
     */
    public Collection<PerfilDTO> findPerfilesPorDelegar(final VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID) {
    	// No null check precedes this, unlike findPerfilesDelegados. A null id throws
    	// NullPointerException only when the restriction is evaluated.
    	FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();
		funcionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioPerfilDTO.setFuncionarioDTO(new FuncionarioDTO());
		funcionarioPerfilDTO.getFuncionarioDTO().setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioPerfilDTO.getFuncionarioDTO().setUsuarioDTO(new UserDto());
		funcionarioPerfilDTO.getFuncionarioDTO().getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.user.status.enabled"));
		funcionarioPerfilDTO.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());
		// Compared with findPerfilesDelegados, the subquery also fixes the employee's own option
		// code, and drops the delegator-employee and esAutorizado conditions, so it matches
		// options delegated under the given delegator profile whoever delegated them and whether
		// or not they are authorized.
		funcionarioPerfilDTO.getCriteriaRestrictions().add(new CriteriaRestriction() {
			@Override
			public Criterion getCriteriaRestriction() {
				String aliasFuncionarioPerfil = SearchDTO.getPropertyAlias("funcionariosPerfil");
				
				// Se crea el subquery para saber las funcionalidades opciones delegadas del funcionario delegador.
				DetachedCriteria criteriaFuncionarioPerfilOpcionesPorDelegar = DetachedCriteria.forClass(FuncionarioPerfilOpcionDTO.class, "funcionarioPerfilOpcion_");
				// The join path is qualified with the root alias, and it reaches the delegator
				// profile through the profile option, just as in findPerfilesDelegados.
				criteriaFuncionarioPerfilOpcionesPorDelegar.createAlias("funcionarioPerfilOpcion_.perfilOpcionDTO","perfilOpcionDTO_");
				criteriaFuncionarioPerfilOpcionesPorDelegar.createAlias("perfilOpcionDTO_.profileDelegatorDto","perfilDelegadorDto_");
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eqProperty("funcionarioPerfilOpcion_.id.codigoCompania", aliasFuncionarioPerfil + ".id.codigoCompania"));
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eqProperty("funcionarioPerfilOpcion_.id.codigoPerfil", aliasFuncionarioPerfil + ".id.codigoPerfil"));
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eqProperty("funcionarioPerfilOpcion_.id.codigoFuncionario", aliasFuncionarioPerfil + ".id.codigoFuncionario"));
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eq("funcionarioPerfilOpcion_.id.codigoOpcion", vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion()));
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eq("perfilOpcionDTO_.profileDelegatorId", vistaFuncionarioPerfilOpcionDelegadorID.getCodigoPerfil()));
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eq("perfilOpcionDTO_.id.accessItemId", vistaFuncionarioPerfilOpcionDelegadorID.getCodigoOpcion()));
				criteriaFuncionarioPerfilOpcionesPorDelegar.add(Restrictions.eq("perfilDelegadorDto_.isDelegable",Boolean.TRUE));
				criteriaFuncionarioPerfilOpcionesPorDelegar.setProjection(Projections.property("funcionarioPerfilOpcion_.id.codigoFuncionario"));

				return Subqueries.exists(criteriaFuncionarioPerfilOpcionesPorDelegar);
			}
		});
		
		PerfilDTO perfilDTO = new PerfilDTO();
		perfilDTO.setProfileStatus(true);
		perfilDTO.setFuncionariosPerfil(new ArrayList<FuncionarioPerfilDTO>(1));
		perfilDTO.getFuncionariosPerfil().add(funcionarioPerfilDTO);
		
		// The same employee-profile and status filters as in findPerfilesDelegados apply at the
		// profile level.
		return baseDAO.findObjects(perfilDTO);
    }
    
    /**
     * Obtiene los codigos del perfil padre del perfil indicado. 
     * 
     * @param profileId
     * 			Codigo del perfil
     * @return Colecci&oacute;n de codigos de perfil padre
     */
    public Collection<String> findPerfilesPorPadre(String profileId) {
    	// Reads PROFILEPARENTID of the given profile, so the list holds the profile's parent code,
    	// not its children. It is empty when the profile does not exist, and holds one element per
    	// matching row, null when that row has no parent.
    	try {
    		// se crea el sql.
	    	String query = "SELECT P.PROFILEPARENTID FROM KSSEGTPROFILE P WHERE P.PROFILEID = :profileId";
	    	// Native SQL on the profile table, bound by a named parameter; failures are wrapped as
	    	// FrameworkException.
	    	SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(query);
	    	sqlQuery.setParameter("profileId", profileId);
	    	// se obtendran los perfiles
	    	List<String> subPerfiles = sqlQuery.list();
	    	
	    	return subPerfiles;
    		
    	} catch (Exception e) {
    		throw new FrameworkException(e);
    	}
    }
    
    /**
	 * Obtiene los perfiles tanto asignados como disponibles segun el funcionario.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar los perfiles
	 * 
	 * @return Retorna los perfiles.
	 */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID) {
		
	// se obtienen los areasTrabajo del funcionario
	AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
	// First step: collect the work-area codes the employee can reach through
	// AreaTrabajoRestriction.
	areaTrabajoDTO.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>(1));
	areaTrabajoDTO.getCriteriaRestrictions().add(new AreaTrabajoRestriction(funcionarioID));
	Boolean applyDistinct = Boolean.FALSE;
	// Without distinct the same area code can repeat; the IN list later tolerates repeats.
	Collection<Integer> codigosAreaTrabajoAccesibles = baseDAO.findFieldValue(areaTrabajoDTO, "id.codigoAreaTrabajo", applyDistinct);

	// An employee with no reachable area gets a CorporativoException instead of an empty list, and
	// nothing in this method wraps it.
	if (CollectionUtils.isNotEmpty(codigosAreaTrabajoAccesibles)) {
		// Each flag column is '0' or '1', taken from a scalar subquery limited to one row, where
		// IS NULL means no matching row. The {profile.x} placeholders map columns onto
		// VistaPerfilDTO properties through addEntity.
		StringBuilder sqlQueryString = new StringBuilder("SELECT  P.PROFILEID AS {profile.id.codigoPerfil} ");
		sqlQueryString.append(" , P.PROFILENAME AS {profile.nombrePerfil}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSEMPTPROCOMSYS PCS WHERE PCS.PROFILEID = P.PROFILEID AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {profile.tieneSistemas}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITEFAC WHERE PROFILEID = P.PROFILEID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {profile.tieneHijosFacultativos}");
		sqlQueryString.append(" , CASE WHEN (SELECT CODIGOPERFIL FROM SSPCOTFUNPER WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND CODIGOPERFIL = P.PROFILEID AND ESTADO = :pEstadoActivo FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {profile.esAsignado}");
		// esPerfilPorDefecto returns the assignment's own ESPERFILPORDEFECTO when an active
		// assignment exists, and '0' otherwise; a stored null also gives '0'. The same subquery
		// runs twice, once to test for null and once to fetch the value.
		sqlQueryString.append(" , CASE WHEN (SELECT ESPERFILPORDEFECTO FROM SSPCOTFUNPER WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND CODIGOPERFIL = P.PROFILEID AND ESTADO = :pEstadoActivo FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE (SELECT ESPERFILPORDEFECTO FROM SSPCOTFUNPER WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND CODIGOPERFIL = P.PROFILEID AND ESTADO = :pEstadoActivo FETCH FIRST 1 ROWS ONLY) END AS {profile.esPerfilPorDefecto}");
		sqlQueryString.append(" , CASE WHEN (SELECT CODIGOPERFIL FROM SSPCOVFUNPEROPASI VFPO WHERE VFPO.CODIGOPERFIL = P.PROFILEID AND VFPO.CODIGOCOMPANIA = :pCodigoCompania AND VFPO.CODIGOFUNCIONARIO = :pCodigoFuncionario FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {profile.tieneHijosAsignados}");
		// FUNTIEOPDIS gets the company as an inline number, the profile column, the employee code
		// as a quoted literal and two NULL VARCHAR(32) arguments. Only the profile changes from
		// row to row.
		sqlQueryString.append(" , FUNTIEOPDIS(");
		sqlQueryString.append(funcionarioID.getCodigoCompania());
		sqlQueryString.append(",P.PROFILEID, '");
		// se escapan las comillas simples del literal SQL
		sqlQueryString.append(String.valueOf(funcionarioID.getCodigoFuncionario()).replace("'", "''"));
		sqlQueryString.append("', CAST(NULL AS VARCHAR(32))");
		sqlQueryString.append(",  CAST(NULL AS VARCHAR(32))) {profile.tieneHijosDisponibles}");
		sqlQueryString.append(" FROM KSSEGTPROFILE P");
		sqlQueryString.append(" WHERE P.PROFILESTATUS = :pEstado ");
		// A profile appears only when it is active and linked, in this company and with active
		// status, to one of the reachable areas; rows are sorted by profile name.
		sqlQueryString.append(" AND EXISTS(SELECT AP.CODIGOPERFIL FROM SSPCOTARETRAPER AP WHERE AP.CODIGOCOMPANIA = :pCodigoCompania AND AP.CODIGOPERFIL = P.PROFILEID AND AP.CODIGOAREATRABAJO IN (:pCodigosAreasTrabajo) AND AP.ESTADO = :pEstadoActivo) ORDER BY P.PROFILENAME");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		// Two status constants are in play: pEstado is the boolean form for the profile, link and
		// system tables, and pEstadoActivo is the corporate string form for SSPCOTFUNPER and
		// SSPCOTARETRAPER.
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		sqlQuery.setParameter("pCodigoCompania", funcionarioID.getCodigoCompania());
		sqlQuery.setParameter("pEstadoActivo", CorporativoConstantes.ESTADO_ACTIVO);
		sqlQuery.setParameter("pCodigoFuncionario", funcionarioID.getCodigoFuncionario());
		// The area codes found in the first step become the IN list of the EXISTS subquery.
		sqlQuery.setParameterList("pCodigosAreasTrabajo", codigosAreaTrabajoAccesibles);
		// addEntity maps the braced aliases onto VistaPerfilDTO, so each alias must name a
		// property of that class.
		sqlQuery.addEntity("profile", VistaPerfilDTO.class);
		return sqlQuery.list();
	} else {
		throw new CorporativoException("El funcionario no tiene ninguna /00E1rea de trabajo asignada de la que se pueda mostrar los perfiles asignados o disponibles");
	}
	}
    
    /**
	 * Obtiene los perfiles tanto asignados como disponibles segun areaTrabajoID.
	 * 
	 * @param areaTrabajoID
	 *            identificador del area de trabajo para filtrar los perfiles
	 * 
	 * @return Retorna los perfiles.
	 */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(AreaTrabajoID areaTrabajoID) {
		
	// The id and both its company and area must be set; otherwise the same CorporativoException as
	// in the employee overload is thrown, with the same employee wording.
	if (areaTrabajoID != null && areaTrabajoID.getCodigoCompania() != null && areaTrabajoID.getCodigoAreaTrabajo() != null) {
		
		StringBuilder sqlQueryString = new StringBuilder("SELECT  P.PROFILEID AS {profile.id.codigoPerfil} ");
		sqlQueryString.append(" , P.PROFILENAME AS {profile.nombrePerfil}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSEMPTPROCOMSYS PCS WHERE PCS.PROFILEID = P.PROFILEID AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {profile.tieneSistemas}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITEFAC WHERE PROFILEID = P.PROFILEID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {profile.tieneHijosFacultativos}");
		// With no employee, the assignment columns are the constant '0', and tieneHijosDisponibles
		// below repeats the tieneSistemas test.
		sqlQueryString.append(" , '0' AS {profile.esAsignado}");
		sqlQueryString.append(" , '0' AS {profile.esPerfilPorDefecto}");
		sqlQueryString.append(" , '0' {profile.tieneHijosAsignados}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSEMPTPROCOMSYS PCS WHERE PCS.PROFILEID = P.PROFILEID AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {profile.tieneHijosDisponibles}");
		sqlQueryString.append(" FROM KSSEGTPROFILE P");
		sqlQueryString.append(" WHERE P.PROFILESTATUS = :pEstado ");
		// Unlike the employee overload, the area link is matched without an ESTADO condition, and
		// pEstadoActivo is not bound because no placeholder uses it.
		sqlQueryString.append(" AND EXISTS(SELECT AP.CODIGOPERFIL FROM SSPCOTARETRAPER AP WHERE AP.CODIGOCOMPANIA = :pCodigoCompania AND AP.CODIGOPERFIL = P.PROFILEID AND AP.CODIGOAREATRABAJO = :pCodigoAreaTrabajo ) ORDER BY P.PROFILENAME");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		sqlQuery.setParameter("pCodigoCompania", areaTrabajoID.getCodigoCompania());
		sqlQuery.setParameter("pCodigoAreaTrabajo", areaTrabajoID.getCodigoAreaTrabajo());
		sqlQuery.addEntity("profile", VistaPerfilDTO.class);
		return sqlQuery.list();
	} else {
		throw new CorporativoException("El funcionario no tiene ninguna /00E1rea de trabajo asignada de la que se pueda mostrar los perfiles asignados o disponibles");
	}
	}
    
    	
    /***
	 * Busqueda de la vista perfil por codigoPerfil
	 * 
	 * @param codigoPerfil
	 *            Codigo del perfil a buscar
	 * @param codigoCompania
	 *            Codigo de compania
	 * @return CollectionVistaPerfilDTO
	 *            
	 */
	public Collection < VistaPerfilDTO > buscarVistaPerfilPorCodigoPerfil(String codigoPerfil, int codigoCompania) throws  CorporativoException {

		// Looks up one active profile by code and fills the same VistaPerfilDTO shape as the area
		// overload, with the employee flags fixed at '0'. An inactive or unknown code gives an
		// empty list.
		StringBuilder sqlQueryString = new StringBuilder("SELECT  P.PROFILEID  AS {profile.id.codigoPerfil}");
		sqlQueryString.append(" , P.PROFILENAME AS {profile.nombrePerfil}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSEMPTPROCOMSYS PCS WHERE PCS.PROFILEID = P.PROFILEID AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {profile.tieneSistemas}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITEFAC WHERE PROFILEID = P.PROFILEID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {profile.tieneHijosFacultativos}");
		sqlQueryString.append(" , '0' AS {profile.esAsignado}");
		sqlQueryString.append(" , '0' AS {profile.esPerfilPorDefecto}");
		sqlQueryString.append(" , '0' {profile.tieneHijosAsignados}");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSEMPTPROCOMSYS PCS WHERE PCS.PROFILEID = P.PROFILEID AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {profile.tieneHijosDisponibles}");
		sqlQueryString.append(" FROM KSSEGTPROFILE P");
		sqlQueryString.append(" WHERE P.PROFILESTATUS = :pEstado ");
		sqlQueryString.append(" AND P.PROFILEID = :pCodigoPerfil ");		
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);		
		sqlQuery.setParameter("pCodigoPerfil", codigoPerfil);		
		sqlQuery.addEntity("profile", VistaPerfilDTO.class);

		
        // A matching profile gives a one-element list when PROFILEID holds one row per code.
        return sqlQuery.list();
		
	}
	
	/**
	 * Obtiene los compania sistemas dependiendo del perfil seleccionado.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar los sistemas
	 * @param vistaPerfilID
	 * 			  Identificador del perfil seleccionado para obtener sus sistemas.
	 * @return Retorna los compania sistemas.
	 */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID) {
		
		// Lists the systems linked to one profile in the employee's company, requiring the
		// profile-company-system link, the company-system and the system all to be active; rows
		// are sorted by system name.
		StringBuilder sqlQueryString = new StringBuilder("SELECT  PCS.COMID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , PCS.SYSID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , PCS.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , S.SYSNOM AS {vista.nombreSistema} ");
		// tieneModulos is '1' when the profile has at least one active access item in that company
		// and system.
		sqlQueryString.append(" , CASE WHEN ( SELECT PO.PROFILEID FROM KSSEGTPROACCITE PO WHERE PO.COMID = PCS.COMID AND PO.SYSID = PCS.SYSID AND PO.PROFILEID = PCS.PROFILEID AND PO.STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneModulos}");		
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITEFAC WHERE COMPANYID = PCS.COMID AND SYSTEMID = PCS.SYSID AND PROFILEID = PCS.PROFILEID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosFacultativos}");
		// esAsignado depends on profile and employee only, not on the system, so every row of the
		// result gets the same value.
		sqlQueryString.append(" , CASE WHEN ( SELECT CODIGOPERFIL FROM SSPCOTFUNPER WHERE CODIGOCOMPANIA = :pCodigoCompania AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND CODIGOPERFIL = PCS.PROFILEID AND ESTADO = :pEstadoActivo  FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.esAsignado}");
		// tieneHijosAsignados narrows SSPCOVFUNPEROPASI to the row's company, profile and system
		// for this employee.
		sqlQueryString.append(" , CASE WHEN ( SELECT CODIGOPERFIL FROM SSPCOVFUNPEROPASI VFPO WHERE VFPO.CODIGOCOMPANIA = PCS.COMID AND VFPO.CODIGOPERFIL = PCS.PROFILEID AND VFPO.CODIGOSISTEMA = PCS.SYSID AND VFPO.CODIGOFUNCIONARIO = :pCodigoFuncionario FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.tieneHijosAsignados}");		
		sqlQueryString.append(" , FUNTIEOPDIS(");
		sqlQueryString.append(funcionarioID.getCodigoCompania());
		sqlQueryString.append(",PCS.PROFILEID, '");
		// se escapan las comillas simples del literal SQL
		sqlQueryString.append(String.valueOf(funcionarioID.getCodigoFuncionario()).replace("'", "''"));
		// Here FUNTIEOPDIS gets the row's system id as its fourth argument instead of NULL, so it
		// is evaluated per system.
		sqlQueryString.append("', PCS.SYSID,  CAST(NULL AS VARCHAR(32))) {vista.tieneHijosDisponibles}");
		sqlQueryString.append(" FROM KSEMPTPROCOMSYS PCS INNER JOIN KSEMPTCOMSYS CS ON PCS.COMID = CS.COMID AND PCS.SYSID = CS.SYSID INNER JOIN KSEMPTSYSTEM S ON S.SYSID = CS.SYSID");
		// All three status columns are compared with the boolean active constant, so an inactive
		// link, company-system or system hides the row.
		sqlQueryString.append(" WHERE PCS.COMID = :pCodigoCompania AND PCS.PROFILEID = :pCodigoPerfil AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado AND CS.COMPANYSYSTEMSTATUS = :pEstado AND S.SYSTEMSTATUS = :pEstado ORDER BY S.SYSNOM");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		sqlQuery.setParameter("pCodigoCompania", funcionarioID.getCodigoCompania());
		sqlQuery.setParameter("pEstadoActivo", CorporativoConstantes.ESTADO_ACTIVO);
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilID.getCodigoPerfil());
		sqlQuery.setParameter("pCodigoFuncionario", funcionarioID.getCodigoFuncionario());
		// The braced vista aliases map the columns onto VistaPerfilCompaniaSistemaDTO and its id.
		sqlQuery.addEntity("vista", VistaPerfilCompaniaSistemaDTO.class);
		return sqlQuery.list();
	}
	
	/**
	 * Obtiene los compania sistemas dependiendo del perfil seleccionado.
	 * 
	 * @param codigoCompania
	 *            Codigo de la compania para filtrar los sistemas
	 * @param vistaPerfilID
	 * 			  Identificador del perfil seleccionado para obtener sus sistemas.
	 * @return Retorna los compania sistemas.
	 */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania, VistaPerfilID vistaPerfilID) {
		
		// Employee-free variant: the assignment flags are '0', and tieneHijosDisponibles repeats
		// the tieneModulos test, so a system counts as having available children exactly when it
		// has active access items.
		StringBuilder sqlQueryString = new StringBuilder("SELECT  PCS.COMID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , PCS.SYSID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , PCS.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , S.SYSNOM AS {vista.nombreSistema} ");
		sqlQueryString.append(" , CASE WHEN ( SELECT PO.PROFILEID FROM KSSEGTPROACCITE PO WHERE PO.COMID = PCS.COMID AND PO.SYSID = PCS.SYSID AND PO.PROFILEID = PCS.PROFILEID AND PO.STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneModulos}");		
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITEFAC WHERE COMPANYID = PCS.COMID AND SYSTEMID = PCS.SYSID AND PROFILEID = PCS.PROFILEID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosFacultativos}");
		sqlQueryString.append(" , '0' AS {vista.esAsignado}");
		sqlQueryString.append(" , '0' AS {vista.tieneHijosAsignados}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PO.PROFILEID FROM KSSEGTPROACCITE PO WHERE PO.COMID = PCS.COMID AND PO.SYSID = PCS.SYSID AND PO.PROFILEID = PCS.PROFILEID AND PO.STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosDisponibles}");		
		sqlQueryString.append(" FROM KSEMPTPROCOMSYS PCS INNER JOIN KSEMPTCOMSYS CS ON PCS.COMID = CS.COMID AND PCS.SYSID = CS.SYSID INNER JOIN KSEMPTSYSTEM S ON S.SYSID = CS.SYSID");
		sqlQueryString.append(" WHERE PCS.COMID = :pCodigoCompania AND PCS.PROFILEID = :pCodigoPerfil AND PCS.PROFILECOMPANYSYSTEMSTATUS = :pEstado AND CS.COMPANYSYSTEMSTATUS = :pEstado AND S.SYSTEMSTATUS = :pEstado ORDER BY S.SYSNOM");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		sqlQuery.setParameter("pCodigoCompania", codigoCompania);
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilID.getCodigoPerfil());
		sqlQuery.addEntity("vista", VistaPerfilCompaniaSistemaDTO.class);
		return sqlQuery.list();
	}
	
	/**
	 * Obtiene los m&oacute;dulos de un perfil y sistema en espec&iacute;fico dependiendo del 
	 * funcionario que esta ingresado al sistema.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar los modulos.
	 * @param vistaPerfilCompaniaSistemaID
	 * 			  VistaPerfilCompaniaSistemaID con informaci&oacute;n de la vista perfil compania sistema.
	 * @return Retorna los modulos.
	 */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		
		// Reads modules from KSSEGVPROACCITESET for one company, system and profile, sorted by
		// module name. The company comes from funcionarioID, not from the company-system id.
		StringBuilder sqlQueryString = new StringBuilder("SELECT M.COMPANYID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , M.SYSTEMID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , M.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , M.ACCESSITEMSETID AS {vista.id.codigoModulo} ");
		sqlQueryString.append(" , M.ACCESSITEMSETNAME AS {vista.nombreModulo} ");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITESETFAC WHERE COMPANYID = M.COMPANYID AND SYSTEMID = M.SYSTEMID AND PROFILEID = M.PROFILEID AND ACCESSITEMSETID = M.ACCESSITEMSETID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosFacultativos}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PO.PROFILEID FROM KSSEGVPROACCITE PO WHERE PO.COMPANYID = M.COMPANYID AND PO.SYSTEMID = M.SYSTEMID AND PO.PROFILEID = M.PROFILEID AND PO.ACCESSITEMSETID = M.ACCESSITEMSETID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneOpciones}");		
		sqlQueryString.append(" , CASE WHEN ( SELECT CODIGOPERFIL FROM SSPCOVFUNPERMODASI WHERE CODIGOCOMPANIA = M.COMPANYID AND CODIGOPERFIL = M.PROFILEID AND CODIGOSISTEMA = M.SYSTEMID AND CODIGOMODULO = M.ACCESSITEMSETID AND CODIGOFUNCIONARIO = :pCodigoFuncionario FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.tieneHijosAsignados}");
		// FUNTIEMODDIS receives company, profile, the quoted employee code, system and module,
		// taken from each row except the employee.
		sqlQueryString.append(" , FUNTIEMODDIS(M.COMPANYID, M.PROFILEID, '");
		// se escapan las comillas simples del literal SQL
		sqlQueryString.append(String.valueOf(funcionarioID.getCodigoFuncionario()).replace("'", "''"));
		sqlQueryString.append("', M.SYSTEMID, M.ACCESSITEMSETID) {vista.tieneHijosDisponibles}");
		sqlQueryString.append(" FROM KSSEGVPROACCITESET M WHERE M.COMPANYID = :pCodigoCompania AND M.SYSTEMID = :pCodigoSistema AND M.PROFILEID = :pCodigoPerfil  ORDER BY M.ACCESSITEMSETNAME");
		Session session = hibernateProfileCompanySystem.getHibernateSession();
		// Clearing the session drops the entities it holds. Without it, a VistaPerfilModuloDTO
		// with the same id loaded earlier, for another employee for example, would come back with
		// its old flag values instead of this query's. The clear also discards any unflushed
		// change in that session.
		session.clear();
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pCodigoCompania", funcionarioID.getCodigoCompania());
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilCompaniaSistemaID.getCodigoPerfil());
		sqlQuery.setParameter("pCodigoSistema", vistaPerfilCompaniaSistemaID.getCodigoSistema());
		sqlQuery.setParameter("pCodigoFuncionario", funcionarioID.getCodigoFuncionario());
		// The braced aliases map onto VistaPerfilModuloDTO, whose id is the four-part company,
		// system, profile and module key.
		sqlQuery.addEntity("vista", VistaPerfilModuloDTO.class);
		return sqlQuery.list();
	}
	
	/**
	 * Obtiene los m&oacute;dulos de un perfil y sistema en espec&iacute;fico.
	 * 
	 * @param vistaPerfilCompaniaSistemaID
	 * 			  VistaPerfilCompaniaSistemaID con informaci&oacute;n de la vista perfil compania sistema.
	 * @return Retorna los modulos.
	 */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		
		// Employee-free variant: tieneHijosAsignados is '0' and tieneHijosDisponibles equals
		// tieneOpciones; unlike the employee overload, the session is not cleared first.
		StringBuilder sqlQueryString = new StringBuilder("SELECT M.COMPANYID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , M.SYSTEMID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , M.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , M.ACCESSITEMSETID AS {vista.id.codigoModulo} ");
		sqlQueryString.append(" , M.ACCESSITEMSETNAME AS {vista.nombreModulo} ");
		sqlQueryString.append(" , CASE WHEN (SELECT PROFILEID FROM KSSEGVPROACCITESETFAC WHERE COMPANYID = M.COMPANYID AND SYSTEMID = M.SYSTEMID AND PROFILEID = M.PROFILEID AND ACCESSITEMSETID = M.ACCESSITEMSETID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosFacultativos}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PO.PROFILEID FROM KSSEGVPROACCITE PO WHERE PO.COMPANYID = M.COMPANYID AND PO.SYSTEMID = M.SYSTEMID AND PO.PROFILEID = M.PROFILEID AND PO.ACCESSITEMSETID = M.ACCESSITEMSETID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.tieneOpciones}");		
		sqlQueryString.append(" , '0' AS {vista.tieneHijosAsignados}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PO.PROFILEID FROM KSSEGVPROACCITE PO WHERE PO.COMPANYID = M.COMPANYID AND PO.SYSTEMID = M.SYSTEMID AND PO.PROFILEID = M.PROFILEID AND PO.ACCESSITEMSETID = M.ACCESSITEMSETID FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.tieneHijosDisponibles}");
		// The company, system and profile all come from the given id, so the three values must be
		// set for a non-empty result.
		sqlQueryString.append(" FROM KSSEGVPROACCITESET M WHERE M.COMPANYID = :pCodigoCompania AND M.SYSTEMID = :pCodigoSistema AND M.PROFILEID = :pCodigoPerfil  ORDER BY M.ACCESSITEMSETNAME");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pCodigoCompania", vistaPerfilCompaniaSistemaID.getCodigoCompania());
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilCompaniaSistemaID.getCodigoPerfil());
		sqlQuery.setParameter("pCodigoSistema", vistaPerfilCompaniaSistemaID.getCodigoSistema());
		sqlQuery.addEntity("vista", VistaPerfilModuloDTO.class);
		return sqlQuery.list();
	}
			
	/**
	 * Obtiene los compania sistemas dependiendo del perfil seleccionado.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar los sistemas
	 * @param vistaPerfilDTO
	 *            Vista perfil con todas las referencias a los objetos dependientes.
	 * @param loadAll
	 * 			  Indicador Booleano de carga; no se utiliza.
	 * @param validarAsignados
	 * 			  Indicador Booleano para saber si se debe verificar contra la base de datos si la entidad es asignada o no.
	 * 			  True: se realiza la verificaci/00F3n contra la base de datos
	 * @return Retorna los compania sistemas.
	 * @throws CorporativoException
	 */
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilDTO vistaPerfilDTO, Boolean loadAll, Boolean validarAsignados) throws CorporativoException {
		 
		// Se crea la lista de restriciones para obtener todas las funcionalidades habilitadas.
		ProfileAccessItemFunctionDto profileAccessItemFunctionDto = new ProfileAccessItemFunctionDto();
		// Builds an example tree of profile-company-system, then profile access item, then
		// function, which baseDAO turns into one search. The status filters on the function and
		// its catalog entry are attached with addJoinCriteriaSearchParameter, while the item,
		// module and link filters are plain template fields.
		profileAccessItemFunctionDto.addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"status", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
		profileAccessItemFunctionDto.setAccessItemFunctionDto(new AccessItemFunctionDto());
		profileAccessItemFunctionDto.getAccessItemFunctionDto().addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"accessItemFunStatus", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
		
		// The access-item template requires the profile item, its catalog item and its module all
		// to be active.
		ProfileAccessItemDto profileAccessItemDto = new ProfileAccessItemDto();
		profileAccessItemDto.setStatus(Boolean.TRUE);
		profileAccessItemDto.setAccessItemDto(new AccessItemDto());
		profileAccessItemDto.getAccessItemDto().setAccessItemStatus(Boolean.TRUE);
		profileAccessItemDto.getAccessItemDto().setAccessItemSet(new AccessItemSetDto());
		profileAccessItemDto.getAccessItemDto().getAccessItemSet().setAccessItemSetStatus(Boolean.TRUE);
		profileAccessItemDto.setProfileAccessItemFunctions(new ArrayList<ProfileAccessItemFunctionDto>(1));
		profileAccessItemDto.getProfileAccessItemFunctions().add(profileAccessItemFunctionDto);
		
		// The company comes from funcionarioID and the profile from vistaPerfilDTO. The system is
		// left open, so every linked system of that profile comes back.
		ProfileCompanySystemDto profileCompanySystemDto = new ProfileCompanySystemDto();
		profileCompanySystemDto.getId().setCompanyId(funcionarioID.getCodigoCompania());
		profileCompanySystemDto.getId().setProfileId(vistaPerfilDTO.getId().getCodigoPerfil());
		profileCompanySystemDto.setProfileCompanySystemStatus(Boolean.TRUE);
		profileCompanySystemDto.setProfileAccessItems(new ArrayList<ProfileAccessItemDto>(1));
		profileCompanySystemDto.getProfileAccessItems().add(profileAccessItemDto);
		
		// Se obtienen todos los sistemas que contengan por lo menos un modulo, opcion y atributo para perfilarlo.
		Collection<ProfileCompanySystemDto> profileCompanySystems = baseDAO.findObjects(profileCompanySystemDto);
		
		// Se encapsulan todos los datos que requiere la vista perfil sistemas-companias.
		Collection<VistaPerfilCompaniaSistemaDTO> vistaPerfilCompaniaSistemas = new ArrayList<VistaPerfilCompaniaSistemaDTO>();
		// One view is built per returned link. esAsignado is copied from the incoming
		// VistaPerfilDTO, so every system of the result repeats the profile-level flag.
		for (ProfileCompanySystemDto profileCompanySystem : profileCompanySystems) {
			VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO = new VistaPerfilCompaniaSistemaDTO();
			vistaPerfilCompaniaSistemaDTO.getId().setCodigoCompania(profileCompanySystem.getId().getCompanyId());
			vistaPerfilCompaniaSistemaDTO.getId().setCodigoPerfil(profileCompanySystem.getId().getProfileId());
			vistaPerfilCompaniaSistemaDTO.getId().setCodigoSistema(profileCompanySystem.getId().getSystemId());
			vistaPerfilCompaniaSistemaDTO.setEsAsignado(vistaPerfilDTO.getEsAsignado());
			vistaPerfilCompaniaSistemas.add(vistaPerfilCompaniaSistemaDTO);
			
			// validarAsignados is unboxed, so null throws NullPointerException. When true, one
			// findExists query per system looks for an active assignment of the employee to the
			// profile; it uses company, employee and profile only, so it gives the same answer for
			// every system of one company.
			if (validarAsignados) {
				FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
				funcionarioPerfil.getId().setCodigoCompania(profileCompanySystem.getId().getCompanyId());
				funcionarioPerfil.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				funcionarioPerfil.getId().setCodigoPerfil(profileCompanySystem.getId().getProfileId());
				funcionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				Boolean existe = baseDAO.findExists(funcionarioPerfil);
				vistaPerfilCompaniaSistemaDTO.setExists(existe);
			}
			
			// An empty list is set before getModulos runs and then replaced by its result;
			// tieneModulos is true when at least one module was built.
			vistaPerfilCompaniaSistemaDTO.setVistaPerfilModulos(new ArrayList<VistaPerfilModuloDTO>());
			// getModulos works on the access items already loaded with this link. Only the
			// existence checks and the child-option queries inside it go back to the database.
			Collection<VistaPerfilModuloDTO> modulos = getModulos(funcionarioID, profileCompanySystem.getProfileAccessItems(), vistaPerfilCompaniaSistemaDTO, validarAsignados);
			vistaPerfilCompaniaSistemaDTO.setTieneModulos(CollectionUtils.isNotEmpty(modulos));
			vistaPerfilCompaniaSistemaDTO.setVistaPerfilModulos(modulos);
		}
		
		// The systems keep the order in which baseDAO returned the links.
		return vistaPerfilCompaniaSistemas;
	}

	/**
	 * Groups profile access items by module id into VistaPerfilModuloDTO views, building one
	 * VistaPerfilOpcionDTO per item with its loaded functions and, through getOpcionesJerarquicas,
	 * its descendant options. Module flags only ever move from FALSE to TRUE, so one module can
	 * end with both tieneHijosAsignados and tieneHijosDisponibles set. The result is read from
	 * HashMap values, so module order is not input order, while options keep input order within
	 * each module.
	 */
	private Collection<VistaPerfilModuloDTO> getModulos(FuncionarioID funcionarioID, Collection<ProfileAccessItemDto> profileAccessItems, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO, Boolean validarAsignados) {
		Map<String, VistaPerfilModuloDTO> modulosMap = new HashMap<String, VistaPerfilModuloDTO>();
		for (ProfileAccessItemDto profileAccessItem : profileAccessItems) {
			VistaPerfilModuloDTO vistaPerfilModuloDTO = null;
			AccessItemSetDto accessItemSet = profileAccessItem.getAccessItemDto().getAccessItemSet();
			// A module view is created the first time its id is seen. Its option list is sized
			// from accessItemSet.getAccessItems(), which must therefore be loaded and non-null.
			if (!modulosMap.containsKey(accessItemSet.getId().getAccessItemSetId())) {
				vistaPerfilModuloDTO = new VistaPerfilModuloDTO();
				vistaPerfilModuloDTO.getId().setCodigoCompania(profileAccessItem.getId().getCompanyId());
				vistaPerfilModuloDTO.getId().setCodigoModulo(accessItemSet.getId().getAccessItemSetId());
				vistaPerfilModuloDTO.getId().setCodigoPerfil(profileAccessItem.getId().getProfileId());
				vistaPerfilModuloDTO.getId().setCodigoSistema(profileAccessItem.getId().getSystemId());
				vistaPerfilModuloDTO.setNombreModulo(accessItemSet.getAccessItemSetName());
				vistaPerfilModuloDTO.setTieneHijosDisponibles(Boolean.FALSE);
				vistaPerfilModuloDTO.setTieneHijosFacultativos(Boolean.FALSE);
				vistaPerfilModuloDTO.setEsAsignado(Boolean.FALSE);
				vistaPerfilModuloDTO.setVistaPerfilOpciones(new ArrayList<VistaPerfilOpcionDTO>(accessItemSet.getAccessItems().size()));
				modulosMap.put(profileAccessItem.getAccessItemDto().getAccessItemSet().getId().getAccessItemSetId(), vistaPerfilModuloDTO);
			}
			
			// After this lookup the module view is the same object for every item of that module,
			// so flags set on it build up across items.
			vistaPerfilModuloDTO = modulosMap.get(accessItemSet.getId().getAccessItemSetId());
			
			// getIsOptional is unboxed, so a null value throws NullPointerException. One optional
			// item marks the whole module as having optional children.
			if (profileAccessItem.getIsOptional()) {
				vistaPerfilModuloDTO.setTieneHijosFacultativos(Boolean.TRUE);
			}
			
			VistaPerfilOpcionDTO vistaPerfilOpcionDTO = new VistaPerfilOpcionDTO();
			vistaPerfilOpcionDTO.getId().setCodigoCompania(profileAccessItem.getId().getCompanyId());
			vistaPerfilOpcionDTO.getId().setCodigoOpcion(profileAccessItem.getId().getAccessItemId());
			vistaPerfilOpcionDTO.getId().setCodigoPerfil(profileAccessItem.getId().getProfileId());
			vistaPerfilOpcionDTO.getId().setCodigoSistema(profileAccessItem.getId().getSystemId());
			vistaPerfilOpcionDTO.setNombreOpcion(profileAccessItem.getAccessItemDto().getAccessItemName());
			vistaPerfilOpcionDTO.setEsFacultativo(profileAccessItem.getIsOptional());
			vistaPerfilOpcionDTO.setEsAsignado(Boolean.FALSE);
			vistaPerfilOpcionDTO.setTieneHijosAsignados(Boolean.FALSE);
			vistaPerfilOpcionDTO.setTieneHijosDisponibles(Boolean.FALSE);
			vistaPerfilOpcionDTO.setTieneHijosFacultativos(Boolean.FALSE);
			// The function list is sized from the item's function links, so
			// getProfileAccessItemFunctions must be non-null.
			vistaPerfilOpcionDTO.setVistaPerfilFuncionalidades(new ArrayList<VistaPerfilFuncionalidadDTO>(profileAccessItem.getProfileAccessItemFunctions().size()));
			vistaPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
			// Before any assignment check, an option counts as authorized when its profile is its
			// own delegator profile; a null profileDelegatorId gives false.
			vistaPerfilOpcionDTO.setEsAutorizado(profileAccessItem.getId().getProfileId().equals(profileAccessItem.getProfileDelegatorId()));
			vistaPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
			
			// With validarAsignados, an active employee-option row replaces the defaults. The
			// three flags are read back from the same object handed to findExists, and the module
			// is marked as existing.
			if (validarAsignados) {
				FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
				funcionarioPerfilOpcionDTO.getId().setCodigoCompania(profileAccessItem.getId().getCompanyId());
				funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
				funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(profileAccessItem.getId().getAccessItemId());
				funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(profileAccessItem.getId().getProfileId());
				funcionarioPerfilOpcionDTO.getId().setCodigoSistema(profileAccessItem.getId().getSystemId());
				funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
				Boolean existe = baseDAO.findExists(funcionarioPerfilOpcionDTO);
				if (existe) {
					vistaPerfilOpcionDTO.setEsAccesoDirecto(funcionarioPerfilOpcionDTO.getEsAccesoDirecto());
					vistaPerfilOpcionDTO.setEsAutorizado(funcionarioPerfilOpcionDTO.getEsAutorizado());
					vistaPerfilOpcionDTO.setEsFavorito(funcionarioPerfilOpcionDTO.getEsFavorito());
					vistaPerfilOpcionDTO.setEsAsignado(Boolean.TRUE);
					vistaPerfilModuloDTO.setExists(Boolean.TRUE);
				}
				// exists is set whether or not the row was found, so with validarAsignados every
				// option carries an explicit TRUE or FALSE.
				vistaPerfilOpcionDTO.setExists(existe);
			}
			
			// The option's assignment raises one of the module's two child flags; the option's own
			// tieneHijosAsignados and tieneHijosDisponibles stay FALSE in this method.
			if (vistaPerfilOpcionDTO.getEsAsignado()) {
				vistaPerfilModuloDTO.setTieneHijosAsignados(Boolean.TRUE);
			} else {
				vistaPerfilModuloDTO.setTieneHijosDisponibles(Boolean.TRUE);
			}
			
			// Only functions whose catalog entry is loaded become views, so tieneFuncionalidades
			// below reflects that filtered count, not the raw list size.
			for (ProfileAccessItemFunctionDto profileAccessItemFunction : profileAccessItem.getProfileAccessItemFunctions()) {
				AccessItemFunctionDto accessItemFunction = profileAccessItemFunction.getAccessItemFunctionDto();
				if (SearchDTO.isLoaded(accessItemFunction)) {
					VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad = new VistaPerfilFuncionalidadDTO();
					vistaPerfilFuncionalidad.getId().setCodigoCompania(profileAccessItemFunction.getId().getCompanyId());
					vistaPerfilFuncionalidad.getId().setCodigoFuncionalidad(profileAccessItemFunction.getId().getAccessItemFunId());
					vistaPerfilFuncionalidad.getId().setCodigoOpcion(profileAccessItemFunction.getId().getAccessItemId());
					vistaPerfilFuncionalidad.getId().setCodigoPerfil(profileAccessItemFunction.getId().getProfileId());
					vistaPerfilFuncionalidad.getId().setCodigoSistema(profileAccessItemFunction.getId().getSystemId());
					vistaPerfilFuncionalidad.setNombreFuncionalidad(accessItemFunction.getAccessItemFunName());
					vistaPerfilFuncionalidad.setEsFacultativo(profileAccessItemFunction.getIsOptional());
					
					// An optional function marks its option as having optional children, but not
					// the module.
					if (vistaPerfilFuncionalidad.getEsFacultativo()) {
						vistaPerfilOpcionDTO.setTieneHijosFacultativos(Boolean.TRUE);
					}
					vistaPerfilFuncionalidad.setEsAsignado(Boolean.FALSE);
					
					if (validarAsignados) {
						FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
						funcionarioPerfilFuncionalidadDTO.getId().setCodigoCompania(profileAccessItemFunction.getId().getCompanyId());
						funcionarioPerfilFuncionalidadDTO.getId().setCodigoFuncionalidad(profileAccessItemFunction.getId().getAccessItemFunId());
						funcionarioPerfilFuncionalidadDTO.getId().setCodigoOpcion(profileAccessItemFunction.getId().getAccessItemId());
						funcionarioPerfilFuncionalidadDTO.getId().setCodigoPerfil(profileAccessItemFunction.getId().getProfileId());
						funcionarioPerfilFuncionalidadDTO.getId().setCodigoSistema(profileAccessItemFunction.getId().getSystemId());
						funcionarioPerfilFuncionalidadDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
						funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
						Boolean existe = baseDAO.findExists(funcionarioPerfilFuncionalidadDTO);
						if (existe) {
							vistaPerfilFuncionalidad.setEsAsignado(Boolean.TRUE);
						}
						vistaPerfilFuncionalidad.setExists(existe);
					}
					
					// Function assignment also feeds the module's flags rather than the option's,
					// so a single assigned function is enough to give the module assigned
					// children.
					if (vistaPerfilFuncionalidad.getEsAsignado()) {
						vistaPerfilModuloDTO.setTieneHijosAsignados(Boolean.TRUE);
					} else {
						vistaPerfilModuloDTO.setTieneHijosDisponibles(Boolean.TRUE);
					}
					
					vistaPerfilFuncionalidad.setVistaPerfilOpcionPadre(vistaPerfilOpcionDTO);
					vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades().add(vistaPerfilFuncionalidad);
				}
			}
			// Example: an option with three function links, two of them with loaded catalog
			// entries, gets two function views and tieneFuncionalidades TRUE; with none loaded it
			// gets FALSE.
			vistaPerfilOpcionDTO.setTieneFuncionalidades((vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades()!=null && vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades().size()>0)?Boolean.TRUE:Boolean.FALSE) ;
			// Child options are loaded and attached before the option joins its module. The
			// descent runs at least one query per option it reaches, plus the existence checks.
			getOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO, vistaPerfilModuloDTO, vistaPerfilCompaniaSistemaDTO, validarAsignados);
			vistaPerfilModuloDTO.getVistaPerfilOpciones().add(vistaPerfilOpcionDTO);
		}
		
		Collection<VistaPerfilModuloDTO> modulos = new ArrayList<VistaPerfilModuloDTO>();
		// tieneOpciones is set only here, after all options are added, because it depends on the
		// final list.
		if(!modulosMap.isEmpty()){
			for(Map.Entry<String, VistaPerfilModuloDTO> moduloEntry :modulosMap.entrySet()){
				VistaPerfilModuloDTO modulo =  moduloEntry.getValue();
				modulo.setTieneOpciones((modulo.getVistaPerfilOpciones()!=null && modulo.getVistaPerfilOpciones().size()>0)?Boolean.TRUE:Boolean.FALSE);	
				modulos.add(modulo);
			}
		}
		return modulos; 
	}
	
	/**
	 * Builds the view of a child option the same way getModulos builds a root option, but links it
	 * to its parent, leaves the module's tieneHijosFacultativos alone and does not descend;
	 * getOpcionesJerarquicas handles the recursion.
	 */
	private VistaPerfilOpcionDTO getConvertirVistaOpciones(FuncionarioID funcionarioID, VistaPerfilOpcionDTO vistaPerfilOpcionPadre, ProfileAccessItemDto profileAccessItem, VistaPerfilModuloDTO vistaPerfilModuloDTO, Boolean validarAsignados) {
		
		VistaPerfilOpcionDTO vistaPerfilOpcionDTO = new VistaPerfilOpcionDTO();
		vistaPerfilOpcionDTO.getId().setCodigoCompania(profileAccessItem.getId().getCompanyId());
		vistaPerfilOpcionDTO.getId().setCodigoOpcion(profileAccessItem.getId().getAccessItemId());
		vistaPerfilOpcionDTO.getId().setCodigoPerfil(profileAccessItem.getId().getProfileId());
		vistaPerfilOpcionDTO.getId().setCodigoSistema(profileAccessItem.getId().getSystemId());
		vistaPerfilOpcionDTO.setNombreOpcion(profileAccessItem.getAccessItemDto().getAccessItemName());
		vistaPerfilOpcionDTO.setVistaPerfilOpcionPadre(vistaPerfilOpcionPadre);
		vistaPerfilOpcionDTO.setEsFacultativo(profileAccessItem.getIsOptional());
		vistaPerfilOpcionDTO.setEsAsignado(Boolean.FALSE);
		vistaPerfilOpcionDTO.setTieneHijosAsignados(Boolean.FALSE);
		vistaPerfilOpcionDTO.setTieneHijosDisponibles(Boolean.FALSE);
		vistaPerfilOpcionDTO.setTieneHijosFacultativos(Boolean.FALSE);
		vistaPerfilOpcionDTO.setVistaPerfilFuncionalidades(new ArrayList<VistaPerfilFuncionalidadDTO>(profileAccessItem.getProfileAccessItemFunctions().size()));
		vistaPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
		// Same default authorization rule as for root options: the option is authorized when its
		// profile is its own delegator.
		vistaPerfilOpcionDTO.setEsAutorizado(profileAccessItem.getId().getProfileId().equals(profileAccessItem.getProfileDelegatorId()));
		vistaPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
		
		if (validarAsignados) {
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO = new FuncionarioPerfilOpcionDTO();
			funcionarioPerfilOpcionDTO.getId().setCodigoCompania(profileAccessItem.getId().getCompanyId());
			funcionarioPerfilOpcionDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
			funcionarioPerfilOpcionDTO.getId().setCodigoOpcion(profileAccessItem.getId().getAccessItemId());
			funcionarioPerfilOpcionDTO.getId().setCodigoPerfil(profileAccessItem.getId().getProfileId());
			funcionarioPerfilOpcionDTO.getId().setCodigoSistema(profileAccessItem.getId().getSystemId());
			funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
			Boolean existe = baseDAO.findExists(funcionarioPerfilOpcionDTO);
			
			if (existe) {
				vistaPerfilOpcionDTO.setEsAccesoDirecto(funcionarioPerfilOpcionDTO.getEsAccesoDirecto());
				vistaPerfilOpcionDTO.setEsAutorizado(funcionarioPerfilOpcionDTO.getEsAutorizado());
				vistaPerfilOpcionDTO.setEsFavorito(funcionarioPerfilOpcionDTO.getEsFavorito());
				vistaPerfilOpcionDTO.setEsAsignado(Boolean.TRUE);
				// An assigned child option also marks the module as existing, so an assignment
				// anywhere in the subtree shows on the module.
				vistaPerfilModuloDTO.setExists(Boolean.TRUE);
			}
			vistaPerfilOpcionDTO.setExists(existe);
		}
		
		// Child options feed the module's assigned or available flag exactly as root options do.
		if (vistaPerfilOpcionDTO.getEsAsignado()) {
			vistaPerfilModuloDTO.setTieneHijosAsignados(Boolean.TRUE);
		} else {
			vistaPerfilModuloDTO.setTieneHijosDisponibles(Boolean.TRUE);
		}
		
		// Function handling matches getModulos: only loaded catalog entries become views, optional
		// ones flag the option, and assignment flags go to the module.
		for (ProfileAccessItemFunctionDto profileAccessItemFunction : profileAccessItem.getProfileAccessItemFunctions()) {
			AccessItemFunctionDto accessItemFunction = profileAccessItemFunction.getAccessItemFunctionDto();
			if (SearchDTO.isLoaded(accessItemFunction)) {
				VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidad = new VistaPerfilFuncionalidadDTO();
				vistaPerfilFuncionalidad.getId().setCodigoCompania(profileAccessItemFunction.getId().getCompanyId());
				vistaPerfilFuncionalidad.getId().setCodigoFuncionalidad(profileAccessItemFunction.getId().getAccessItemFunId());
				vistaPerfilFuncionalidad.getId().setCodigoOpcion(profileAccessItemFunction.getId().getAccessItemId());
				vistaPerfilFuncionalidad.getId().setCodigoPerfil(profileAccessItemFunction.getId().getProfileId());
				vistaPerfilFuncionalidad.getId().setCodigoSistema(profileAccessItemFunction.getId().getSystemId());
				vistaPerfilFuncionalidad.setNombreFuncionalidad(accessItemFunction.getAccessItemFunName());
				vistaPerfilFuncionalidad.setEsFacultativo(profileAccessItemFunction.getIsOptional());
				
				if (vistaPerfilFuncionalidad.getEsFacultativo()) {
					vistaPerfilOpcionDTO.setTieneHijosFacultativos(Boolean.TRUE);
				}
				
				vistaPerfilFuncionalidad.setEsAsignado(Boolean.FALSE);
				if (validarAsignados) {
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO = new FuncionarioPerfilFuncionalidadDTO();
					funcionarioPerfilFuncionalidadDTO.getId().setCodigoCompania(profileAccessItemFunction.getId().getCompanyId());
					funcionarioPerfilFuncionalidadDTO.getId().setCodigoFuncionalidad(profileAccessItemFunction.getId().getAccessItemFunId());
					funcionarioPerfilFuncionalidadDTO.getId().setCodigoOpcion(profileAccessItemFunction.getId().getAccessItemId());
					funcionarioPerfilFuncionalidadDTO.getId().setCodigoPerfil(profileAccessItemFunction.getId().getProfileId());
					funcionarioPerfilFuncionalidadDTO.getId().setCodigoSistema(profileAccessItemFunction.getId().getSystemId());
					funcionarioPerfilFuncionalidadDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.TRUE);
					Boolean existe = baseDAO.findExists(funcionarioPerfilFuncionalidadDTO);
					
					if (existe) {
						vistaPerfilFuncionalidad.setEsAsignado(Boolean.TRUE);
					}
					vistaPerfilFuncionalidad.setExists(existe);
				}
				
				if (vistaPerfilFuncionalidad.getEsAsignado()) {
					vistaPerfilModuloDTO.setTieneHijosAsignados(Boolean.TRUE);
				} else {
					vistaPerfilModuloDTO.setTieneHijosDisponibles(Boolean.TRUE);
				}
				
				vistaPerfilFuncionalidad.setVistaPerfilOpcionPadre(vistaPerfilOpcionDTO);
				vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades().add(vistaPerfilFuncionalidad);
			}
		}
		vistaPerfilOpcionDTO.setTieneFuncionalidades((vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades()!=null && vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades().size()>0)?Boolean.TRUE:Boolean.FALSE) ;
		// The caller adds the returned view to its parent's child list and then loads this
		// option's own children.
		return vistaPerfilOpcionDTO;
	}
	
	/**
	 * Loads the active child options of one option within the same module, company, profile and
	 * system, converts each with getConvertirVistaOpciones and recurses depth first. Recursion
	 * stops at options whose query returns nothing. Every level builds new view objects, so the
	 * parent-id chain in the data must be acyclic for the recursion to end.
	 */
	private void getOpcionesJerarquicas(FuncionarioID funcionarioID, VistaPerfilOpcionDTO vistaPerfilOpcionParentDTO, VistaPerfilModuloDTO vistaPerfilModuloDTO, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDTO, Boolean validarAsignados) {

		// Se crea la lista de restriciones para obtener todas las funcionalidades habilitadas.
		ProfileAccessItemFunctionDto profileAccessItemFunctionDto = new ProfileAccessItemFunctionDto();
		profileAccessItemFunctionDto.addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"status", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
		profileAccessItemFunctionDto.setAccessItemFunctionDto(new AccessItemFunctionDto());
		profileAccessItemFunctionDto.getAccessItemFunctionDto().addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"accessItemFunStatus", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
		
		ProfileAccessItemDto profileAccessItemDto = new ProfileAccessItemDto();
		// Company, profile and system are copied from the parent view, so children are sought only
		// under the same profile link.
		profileAccessItemDto.getId().setCompanyId(vistaPerfilOpcionParentDTO.getId().getCodigoCompania());
		profileAccessItemDto.getId().setProfileId(vistaPerfilOpcionParentDTO.getId().getCodigoPerfil());
		profileAccessItemDto.getId().setSystemId(vistaPerfilOpcionParentDTO.getId().getCodigoSistema());
		profileAccessItemDto.setStatus(Boolean.TRUE);
		profileAccessItemDto.setAccessItemDto(new AccessItemDto());
		profileAccessItemDto.getAccessItemDto().setAccessItemStatus(Boolean.TRUE);
		// The parent filter uses the parent option code together with the module code, so children
		// are sought only within the current module.
		profileAccessItemDto.getAccessItemDto().setAccessItemParentId(vistaPerfilOpcionParentDTO.getId().getCodigoOpcion());
		profileAccessItemDto.getAccessItemDto().setAccessItemSetId(vistaPerfilModuloDTO.getId().getCodigoModulo());
		profileAccessItemDto.getAccessItemDto().setAccessItemSet(new AccessItemSetDto());
		profileAccessItemDto.getAccessItemDto().getAccessItemSet().setAccessItemSetStatus(Boolean.TRUE);
		profileAccessItemDto.setProfileAccessItemFunctions(new ArrayList<ProfileAccessItemFunctionDto>(1));
		profileAccessItemDto.getProfileAccessItemFunctions().add(profileAccessItemFunctionDto);
		
		// Se obtienen las opciones hijas de la opcion padre dentro del modulo.
		Collection<ProfileAccessItemDto> profileAccessItems = baseDAO.findObjects(profileAccessItemDto);
		
		// Children are attached only when SearchDTO.isLoaded reports results and reports no child
		// list on the parent yet; a parent reached a second time keeps its first list.
		if (SearchDTO.isLoaded(profileAccessItems) && !SearchDTO.isLoaded(vistaPerfilOpcionParentDTO.getVistaPerfilOpcionesHijas())) {
			vistaPerfilOpcionParentDTO.setVistaPerfilOpcionesHijas(new ArrayList<VistaPerfilOpcionDTO>(profileAccessItems.size()));
			for (ProfileAccessItemDto profileAccessItem : profileAccessItems) {
				VistaPerfilOpcionDTO vistaPerfilOpcionHija = getConvertirVistaOpciones(funcionarioID, vistaPerfilOpcionParentDTO, profileAccessItem, vistaPerfilModuloDTO, validarAsignados);
				vistaPerfilOpcionParentDTO.getVistaPerfilOpcionesHijas().add(vistaPerfilOpcionHija);
				// Each child is added before its own subtree is loaded, so the list order follows
				// the query order at every level.
				getOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHija, vistaPerfilModuloDTO, vistaPerfilCompaniaSistemaDTO, validarAsignados);
			}
		}
	}
	
	/**
	 * Retorna el árbol de m&oacute;dulos, opciones del sistema y funcionalidades 
	 * del perfil compania sistema para un funcionario.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar los modulos
	 * @param vistaPerfilCompaniaSistemaDto
	 *            Vista perfil compania sistema que contiene la informaci&oacute;n del perfil-sistema.
	 * @param loadAll
	 *            Indicador Booleano de carga; no se utiliza.
	 * @param validarAsignados
	 *            Indicador Booleano para verificar contra la base de datos si la entidad es asignada o no.
	 * @return Retorna modulos.
	 */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistemaDto, Boolean loadAll, Boolean validarAsignados) {
		 
		// Se crea la lista de restriciones para obtener todas las funcionalidades habilitadas.
		ProfileAccessItemFunctionDto profileAccessItemFunctionDto = new ProfileAccessItemFunctionDto();
		// Same function template as the company-system method, with active status on both the
		// function link and its catalog entry.
		profileAccessItemFunctionDto.addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"status", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
		profileAccessItemFunctionDto.setAccessItemFunctionDto(new AccessItemFunctionDto());
		profileAccessItemFunctionDto.getAccessItemFunctionDto().addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"accessItemFunStatus", ComparatorTypeEnum.EQUAL_COMPARATOR, new Boolean[]{Boolean.TRUE}));
		
		ProfileAccessItemDto profileAccessItemDto = new ProfileAccessItemDto();
		// Narrowed to the company, profile and system of the given view, so only one system's tree
		// is built.
		profileAccessItemDto.getId().setCompanyId(vistaPerfilCompaniaSistemaDto.getId().getCodigoCompania());
		profileAccessItemDto.getId().setProfileId(vistaPerfilCompaniaSistemaDto.getId().getCodigoPerfil());
		profileAccessItemDto.getId().setSystemId(vistaPerfilCompaniaSistemaDto.getId().getCodigoSistema());
		profileAccessItemDto.setStatus(Boolean.TRUE);
		profileAccessItemDto.setAccessItemDto(new AccessItemDto());
		profileAccessItemDto.getAccessItemDto().setAccessItemStatus(Boolean.TRUE);
		profileAccessItemDto.getAccessItemDto().setAccessItemSet(new AccessItemSetDto());
		profileAccessItemDto.getAccessItemDto().getAccessItemSet().setAccessItemSetStatus(Boolean.TRUE);
		// accessItemParentId IS NULL keeps only root options here; deeper levels are fetched by
		// getOpcionesJerarquicas from inside getModulos.
		profileAccessItemDto.getAccessItemDto().addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
				"accessItemParentId", ComparatorTypeEnum.IS_NULL));
		profileAccessItemDto.setProfileAccessItemFunctions(new ArrayList<ProfileAccessItemFunctionDto>(1));
		profileAccessItemDto.getProfileAccessItemFunctions().add(profileAccessItemFunctionDto);
		
		// Se obtienen las opciones raiz del perfil sistema.
		Collection<ProfileAccessItemDto> profileAccessItems = baseDAO.findObjects(profileAccessItemDto);
		// The given view is passed to getModulos as the system context, and modules come back in
		// HashMap order.
		return getModulos(funcionarioID, profileAccessItems, vistaPerfilCompaniaSistemaDto, validarAsignados);
	}	
	
	/**
	 * Obtiene las opciones dependiendo de un modulo seleccionado.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar las opciones.
	 * @param vistaPerfilModuloID
	 * 			  VistaPerfilModuloID con informaci&oacute;n de la vista perfil m&oacute;dulo.
	 * @return Retorna las opciones.
	 */
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilModuloID vistaPerfilModuloID) {
		
		// Native SQL listing the active options of one module for a profile and system in the
		// employee's company, with per-employee flags. Each option is joined to its catalog entry,
		// which must be active too, and rows are sorted by option name.
		StringBuilder sqlQueryString = new StringBuilder("SELECT PO.COMID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , PO.SYSID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , PO.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , PO.ACCITEID AS {vista.id.codigoOpcion} ");
		sqlQueryString.append(" , O.ACCITENOM AS {vista.nombreOpcion}");
		sqlQueryString.append(" , O.ACCITEPADID AS {vista.opcionPadreId}");
		sqlQueryString.append(" , PO.ISOPTIONAL AS {vista.esFacultativo} ");		
		// esAutorizado is the employee's stored ESAUTORIZADO when an active employee-option row
		// has a non-null value. Otherwise it is '1' if the profile is its own delegator for that
		// active item, and '0' if not. These uncapped scalar subqueries expect at most one
		// employee-option row per key.
		sqlQueryString.append(" , CASE WHEN ( SELECT ESAUTORIZADO FROM SSPCOTFUNPEROP WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOSISTEMA = PO.SYSID AND CODIGOPERFIL = PO.PROFILEID");
		sqlQueryString.append(" AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado ) IS NOT NULL THEN ");
		sqlQueryString.append(" ( SELECT ESAUTORIZADO FROM SSPCOTFUNPEROP WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOSISTEMA = PO.SYSID AND CODIGOPERFIL = PO.PROFILEID");
		sqlQueryString.append(" AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado ) ELSE ");
		sqlQueryString.append(" (SELECT CASE WHEN COUNT(*) = 0 THEN '0' ELSE '1' END FROM KSSEGTPROACCITE PR WHERE PR.PROFILEID = PR.PROFILEDELEGATORID AND PR.PROFILEID = PO.PROFILEID AND PR.SYSID = PO.SYSID ");
		sqlQueryString.append("  AND PR.COMID = PO.COMID AND PR.ACCITEID = PO.ACCITEID AND PR.STATUS = :pEstado FETCH FIRST ROWS ONLY ) END AS {vista.esAutorizado} ");
		// esFavorito and esAccesoDirecto take the stored value, or '0' when there is no row or the
		// value is null.
		sqlQueryString.append(" , CASE WHEN ( SELECT ESFAVORITO FROM SSPCOTFUNPEROP WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOSISTEMA = PO.SYSID AND CODIGOPERFIL = PO.PROFILEID");
		sqlQueryString.append(" AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado ) IS NULL THEN '0' ELSE ");
		sqlQueryString.append("( SELECT ESFAVORITO FROM SSPCOTFUNPEROP WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOSISTEMA = PO.SYSID AND CODIGOPERFIL = PO.PROFILEID ");
		sqlQueryString.append("AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado ) END  AS {vista.esFavorito}");
		sqlQueryString.append(" , CASE WHEN ( SELECT ESACCESODIRECTO FROM SSPCOTFUNPEROP WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOSISTEMA = PO.SYSID AND CODIGOPERFIL = PO.PROFILEID");
		sqlQueryString.append(" AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado ) IS NULL THEN '0' ELSE ");
		sqlQueryString.append("( SELECT ESACCESODIRECTO FROM SSPCOTFUNPEROP WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOSISTEMA = PO.SYSID AND CODIGOPERFIL = PO.PROFILEID ");
		sqlQueryString.append("AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado ) END  AS {vista.esAccesoDirecto}");
		// ISOPTIONAL is compared with the same boolean active constant as STATUS, so this tests
		// for optional active functions.
		sqlQueryString.append(" , CASE WHEN ( SELECT PROFILEID FROM KSSEGTPROACCITEFUN WHERE COMID = PO.COMID AND SYSID = PO.SYSID AND PROFILEID = PO.PROFILEID AND ACCITEID = PO.ACCITEID AND ISOPTIONAL = :pEstado AND STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosFacultativos}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PROFILEID FROM KSSEGTPROACCITEFUN WHERE COMID = PO.COMID AND SYSID = PO.SYSID AND PROFILEID = PO.PROFILEID AND ACCITEID = PO.ACCITEID AND STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneFuncionalidades}");		
		// esAsignado checks for an active employee-option row; tieneHijosAsignados checks for any
		// active employee-function row under the option.
		sqlQueryString.append(" , CASE WHEN ( SELECT CODIGOPERFIL FROM SSPCOTFUNPEROP FPO WHERE FPO.CODIGOCOMPANIA = PO.COMID AND FPO.CODIGOPERFIL = PO.PROFILEID AND FPO.CODIGOSISTEMA = PO.SYSID AND FPO.CODIGOOPCION = PO.ACCITEID AND FPO.CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.esAsignado}");
		sqlQueryString.append(" , CASE WHEN ( SELECT CODIGOPERFIL FROM SSPCOTFUNPERFNC WHERE CODIGOCOMPANIA = PO.COMID AND CODIGOPERFIL = PO.PROFILEID AND CODIGOSISTEMA = PO.SYSID AND CODIGOOPCION = PO.ACCITEID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.tieneHijosAsignados}");
		// FUNTIEFNCDIS gets company, profile, the quoted employee code, system and option, all
		// from the row except the employee.
		sqlQueryString.append(" , FUNTIEFNCDIS(PO.COMID,PO.PROFILEID,'");
		// se escapan las comillas simples del literal SQL
		sqlQueryString.append(String.valueOf(funcionarioID.getCodigoFuncionario()).replace("'", "''"));
		sqlQueryString.append("',PO.SYSID,PO.ACCITEID) AS {vista.tieneHijosDisponibles}");		
		sqlQueryString.append(" FROM KSSEGTPROACCITE PO INNER JOIN KSSEGTACCITE O ON O.SYSID = PO.SYSID AND O.ACCITEID = PO.ACCITEID");
		// Options are filtered by module through the catalog table O, because the profile-item
		// table PO is not filtered on the module here.
		sqlQueryString.append(" WHERE PO.COMID = :pCodigoCompania AND PO.PROFILEID = :pCodigoPerfil AND PO.SYSID = :pCodigoSistema AND O.ACCITESETID = :pCodigoModulo AND PO.STATUS = :pEstado AND O.ACCITESTATUS = :pEstado ORDER BY O.ACCITENOM");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		// The company is taken from funcionarioID; the company in vistaPerfilModuloID is not read.
		sqlQuery.setParameter("pCodigoCompania", funcionarioID.getCodigoCompania());
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilModuloID.getCodigoPerfil());
		sqlQuery.setParameter("pCodigoSistema", vistaPerfilModuloID.getCodigoSistema());
		sqlQuery.setParameter("pCodigoModulo", vistaPerfilModuloID.getCodigoModulo());
		sqlQuery.setParameter("pCodigoFuncionario", funcionarioID.getCodigoFuncionario());
		sqlQuery.addEntity("vista", VistaPerfilOpcionDTO.class);
		return sqlQuery.list();
	}
	
	/**
	 * Obtiene las opciones dependiendo de un modulo seleccionado.
	 * 
	 * @param vistaPerfilModuloID
	 * 			  VistaPerfilModuloID con informaci&oacute;n de la vista perfil m&oacute;dulo.
	 * @return Retorna las opciones.
	 */
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID) {
		
		// Employee-free variant: every employee flag is '0', and tieneHijosDisponibles repeats
		// tieneFuncionalidades.
		StringBuilder sqlQueryString = new StringBuilder("SELECT PO.COMID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , PO.SYSID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , PO.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , PO.ACCITEID AS {vista.id.codigoOpcion} ");
		sqlQueryString.append(" , O.ACCITENOM AS {vista.nombreOpcion}");
		sqlQueryString.append(" , O.ACCITEPADID AS {vista.opcionPadreId}");
		sqlQueryString.append(" , PO.ISOPTIONAL AS {vista.esFacultativo} ");		
		sqlQueryString.append(" , '0'  AS {vista.esAutorizado}");
		sqlQueryString.append(" , '0'  AS {vista.esFavorito}");
		sqlQueryString.append(" , '0'  AS {vista.esAccesoDirecto}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PROFILEID FROM KSSEGTPROACCITEFUN WHERE COMID = PO.COMID AND SYSID = PO.SYSID AND PROFILEID = PO.PROFILEID AND ACCITEID = PO.ACCITEID AND ISOPTIONAL = :pEstado AND STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneHijosFacultativos}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PROFILEID FROM KSSEGTPROACCITEFUN WHERE COMID = PO.COMID AND SYSID = PO.SYSID AND PROFILEID = PO.PROFILEID AND ACCITEID = PO.ACCITEID AND STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END  AS {vista.tieneFuncionalidades}");
		sqlQueryString.append(" , '0' AS {vista.esAsignado}");
		sqlQueryString.append(" , '0' AS {vista.tieneHijosAsignados}");
		sqlQueryString.append(" , CASE WHEN ( SELECT PROFILEID FROM KSSEGTPROACCITEFUN WHERE COMID = PO.COMID AND SYSID = PO.SYSID AND PROFILEID = PO.PROFILEID AND ACCITEID = PO.ACCITEID AND STATUS = :pEstado FETCH FIRST ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.tieneHijosDisponibles}");		
		sqlQueryString.append(" FROM KSSEGTPROACCITE PO INNER JOIN KSSEGTACCITE O ON O.SYSID = PO.SYSID AND O.ACCITEID = PO.ACCITEID");
		// The same module, status and ordering filters as the employee overload apply, with the
		// company taken from the module id.
		sqlQueryString.append(" WHERE PO.COMID = :pCodigoCompania AND PO.PROFILEID = :pCodigoPerfil AND PO.SYSID = :pCodigoSistema AND O.ACCITESETID = :pCodigoModulo AND PO.STATUS = :pEstado AND O.ACCITESTATUS = :pEstado ORDER BY O.ACCITENOM");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		sqlQuery.setParameter("pCodigoCompania", vistaPerfilModuloID.getCodigoCompania());
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilModuloID.getCodigoPerfil());
		sqlQuery.setParameter("pCodigoSistema", vistaPerfilModuloID.getCodigoSistema());
		sqlQuery.setParameter("pCodigoModulo", vistaPerfilModuloID.getCodigoModulo());
		sqlQuery.addEntity("vista", VistaPerfilOpcionDTO.class);
		return sqlQuery.list();
	}
	
	/**
	 * Obtiene las funcionalidades dependiendo de una opcion seleccionada.
	 * 
	 * @param funcionarioID
	 *            Funcionario para filtrar las funcionalidades.
	 * @param vistaPerfilOpcionID
	 * 			  VistaPerfilOpcionID con informaci&oacute;n de la vista perfil opci&oacute;n.
	 * @return Retorna las funcionalidades.
	 */
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilOpcionID vistaPerfilOpcionID) {
			
			// Lists the active functions of one option whose catalog entry is also active, sorted
			// by function name. esAsignado comes from an active employee-function row, and the
			// company comes from funcionarioID.
			StringBuilder sqlQueryString = new StringBuilder("SELECT POF.COMID AS {vista.id.codigoCompania} ");
			sqlQueryString.append(" , POF.SYSID AS {vista.id.codigoSistema} ");
			sqlQueryString.append(" , POF.PROFILEID AS {vista.id.codigoPerfil}");
			sqlQueryString.append(" , POF.ACCITEID AS {vista.id.codigoOpcion} ");
			sqlQueryString.append(" , POF.ACCITEFUNID AS {vista.id.codigoFuncionalidad}");
			sqlQueryString.append(" , OFN.ACCITEFUNNOM AS {vista.nombreFuncionalidad}");
			sqlQueryString.append(" , POF.ISOPTIONAL AS {vista.esFacultativo} ");		
			sqlQueryString.append(" , CASE WHEN ( SELECT CODIGOPERFIL FROM SSPCOTFUNPERFNC WHERE CODIGOCOMPANIA = POF.COMID AND CODIGOPERFIL = POF.PROFILEID AND CODIGOSISTEMA = POF.SYSID AND CODIGOOPCION = POF.ACCITEID AND CODIGOFUNCIONALIDAD = POF.ACCITEFUNID AND CODIGOFUNCIONARIO = :pCodigoFuncionario AND ESTADO = :pEstado FETCH FIRST 1 ROWS ONLY) IS NULL THEN '0' ELSE '1' END AS {vista.esAsignado}");		
			sqlQueryString.append(" FROM KSSEGTPROACCITEFUN POF INNER JOIN KSSEGTACCITEFUN OFN ON POF.SYSID = OFN.SYSID AND POF.ACCITEID = OFN.ACCITEID AND POF.ACCITEFUNID = OFN.ACCITEFUNID");
			// The join matches the catalog on system, option and function id, so a function link
			// without a catalog row is left out.
			sqlQueryString.append(" WHERE POF.COMID = :pCodigoCompania AND POF.PROFILEID = :pCodigoPerfil AND POF.SYSID = :pCodigoSistema AND POF.ACCITEID = :pCodigoOpcion AND POF.STATUS = :pEstado AND OFN.ACCITEFUNSTATUS = :pEstado ORDER BY OFN.ACCITEFUNNOM");
			SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
			sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			sqlQuery.setParameter("pCodigoCompania", funcionarioID.getCodigoCompania());
			sqlQuery.setParameter("pCodigoPerfil", vistaPerfilOpcionID.getCodigoPerfil());
			sqlQuery.setParameter("pCodigoSistema", vistaPerfilOpcionID.getCodigoSistema());
			sqlQuery.setParameter("pCodigoOpcion", vistaPerfilOpcionID.getCodigoOpcion());
			sqlQuery.setParameter("pCodigoFuncionario", funcionarioID.getCodigoFuncionario());
			sqlQuery.addEntity("vista", VistaPerfilFuncionalidadDTO.class);
			return sqlQuery.list();
	}
	
	/**
	 * Habilita o inhabilita los triggers
	 * 
	 * @param accion
	 * 			2:habilitar
	 * 			cualquier otro valor:inhabilitar
	 * @throws CorporativoException
	 */
	public void habilitarInabilitarTriggers(String accion) throws CorporativoException {
		
		// Any value other than "2", null included, disables the triggers.
		String accionInterna = "DISABLED";
		if ("2".equals(accion)) {
			accionInterna = "ENABLED";
		}
		
		// Schema names and table abbreviations come from the corporate and framework resource
		// bundles, so the commands follow the configured environment.
		String esquemaCorp = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
		String esquemaMbase = FrameworkMessages.getString("ec.com.smx.framework.database.schema.name");
		String tablaAbrevProccite = FrameworkMessages.getString("ec.com.smx.framework.table.nom.abrev.kssegtproaccite");
		String tablaAbrevProcomsys = FrameworkMessages.getString("ec.com.smx.framework.table.nom.abrev.ksemptprocomsys");
		String tablaAbrevProaccitefun = FrameworkMessages.getString("ec.com.smx.framework.table.nom.abrev.kssegtproaccitefun");
		String tablaAbrevFunper = CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.tabla.abrev.sspcotfunper");
		
		 // Triggers para objeto KSSEGTPROACCITE
		habilitarInhabilitarDesencadenantes("KSSEGGAIPROACCITE", tablaAbrevProccite, esquemaMbase, esquemaCorp, accionInterna);
		// Triggers are switched in pairs per table, each pair by its own commands. A failure stops
		// the sequence and leaves the earlier triggers already changed, and nothing here wraps the
		// exception.
		habilitarInhabilitarDesencadenantes("KSSEGGAUPROACCITE", tablaAbrevProccite, esquemaMbase, esquemaCorp, accionInterna);				   

		/*
		 * Triggers para el objeto: KSEMPTPROCOMSYS
		 */
	    habilitarInhabilitarDesencadenantes("KSSEGGAIPROCOMSYS", tablaAbrevProcomsys, esquemaMbase, esquemaCorp, accionInterna);
	    habilitarInhabilitarDesencadenantes("KSSEGGAUPROCOMSYS", tablaAbrevProcomsys, esquemaMbase, esquemaCorp, accionInterna);
			
		/*
		 * Triggers para el objeto: KSSEGTPROACCITEFUN
		 */				    
	    habilitarInhabilitarDesencadenantes("KSSEGGAUPROACCITEFUN", tablaAbrevProaccitefun, esquemaMbase, esquemaCorp, accionInterna);
	    habilitarInhabilitarDesencadenantes("KSSEGGAIPROACCITEFUN", tablaAbrevProaccitefun, esquemaMbase, esquemaCorp, accionInterna);				    
				   
		/*
		 * Triggers para el objeto: SSPCOTFUNPER
		 */
		habilitarInhabilitarDesencadenantes("SSPCOGAIFUNPER", tablaAbrevFunper, esquemaCorp, esquemaCorp, accionInterna);
	    // For SSPCOTFUNPER both the table schema and the trigger library are the corporate schema,
	    // unlike the three framework tables.
	    habilitarInhabilitarDesencadenantes("SSPCOGAUFUNPER", tablaAbrevFunper, esquemaCorp, esquemaCorp, accionInterna);
	}
	
	
	/**
	 * Ejecuta los store procedure para el paso de la informaci&oacute;n de la versi&oacute;n 1 del MBASE a la versi&oacute;n 2
	 * 
	 * @throws CorporativoException
	 * 			Exepci&oacute;n generada al ejcutar los store procedures 
	 */
	public void execStoreProceduresCorpV1toV2(String userId) throws CorporativoException {
		// Runs four procedures in a fixed order on one session: three in the framework schema,
		// then one in the corporate schema that receives userId. Each call executes as soon as it
		// is reached, so a failure leaves the earlier calls already run.
		try { 
			final Session session = hibernateProfileCompanySystem.getHibernateSession();
			
			 // The schema name is concatenated into the CALL text because a schema cannot be bound
			 // as a parameter.
			 SQLQuery query = session.createSQLQuery("CALL "+ FrameworkMessages.getString("ec.com.smx.framework.database.schema.name")+".PROMIGROLCOMSYS()");
			 query.executeUpdate();			 
			 SQLQuery query1 = session.createSQLQuery("CALL "+ FrameworkMessages.getString("ec.com.smx.framework.database.schema.name")+".PROMIGROLUSE()");
			 query1.executeUpdate();			
			
			 SQLQuery query2 = session.createSQLQuery("CALL "+ FrameworkMessages.getString("ec.com.smx.framework.database.schema.name")+".PROMIGACCITEROL()");
			 query2.executeUpdate();			
			
			 // Only this last procedure takes an argument, the user id, bound as a named string
			 // parameter.
			 SQLQuery query3 = session.createSQLQuery("CALL "+ CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo") +".PROMIGFUNPEREXTERNO(:userid)");
			 query3.setString("userid", userId);
			 query3.executeUpdate();			
		} catch (Exception e) {
			// Only the message is kept; the original exception is not attached as cause.
			throw new CorporativoException(e.getMessage());
		}
	}
		
	/**
	 * Habilita o inhabilita el desencadenante enviado como parametro
	 * 
	 * @param trigger
	 * 			Nombre del desencadenante
	 * @param tablaAbreviada
	 * 			La tabla
	 * @param esquemaTabla
	 * 			el esquema de la tabla
	 * @param esquemaLibreriaTrigger
	 * 			La libreria del desencadenante
	 * @param estado
	 * 			estado del desencadenante DISABLED o ENABLED
	 */
	public void habilitarInhabilitarDesencadenantes(final String trigger,final String tablaAbreviada, final String esquemaTabla, final String esquemaLibreriaTrigger, final String estado){

		// Builds an IBM i CHGPFTRG command and runs it through QCMDEXC, which takes the command
		// text and its length. estado must be ENABLED or DISABLED, since it is written after a
		// '*'.
		final Session session = hibernateProfileCompanySystem.getHibernateSession();
		
		// comando CHGPFTRG ejecutado mediante QCMDEXC
		StringBuilder chgpftrgProAccite = new StringBuilder("'CHGPFTRG ");
		chgpftrgProAccite.append(esquemaTabla);
		chgpftrgProAccite.append("/");
		chgpftrgProAccite.append(tablaAbreviada);
		// The trigger name is written in double quotes inside TRG, and the whole command is
		// enclosed in single quotes to form a string literal.
		chgpftrgProAccite.append(" TRG(\""+trigger+"\") TRGLIB("+esquemaLibreriaTrigger+") STATE(*"+estado+")'");
		// The length excludes the two enclosing single quotes. Example: schema S, table TB,
		// trigger T, library L and state ENABLED give CHGPFTRG S/TB TRG("T") TRGLIB(L)
		// STATE(*ENABLED), 48 characters, while the builder holds 50.
		Integer lengthSentence = chgpftrgProAccite.length()-2;
		// The command and its length are passed inline in the CALL text, not as bound parameters.
		SQLQuery trgProaccite = session.createSQLQuery("CALL QCMDEXC("+chgpftrgProAccite+","+lengthSentence+")");
		trgProaccite.executeUpdate();
	}
	
	
	/**
	 * Obtiene las funcionalides dependiendo de una opcion seleccionada.
	 * 
	 * @param vistaPerfilOpcionID
	 * 			  VistaPerfilOpcionID con informaci&oacute;n de la vista perfil opci&oacute;n.
	 * @return Retorna las funcionalidades.
	 */
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID) {
			
		StringBuilder sqlQueryString = new StringBuilder("SELECT POF.COMID AS {vista.id.codigoCompania} ");
		sqlQueryString.append(" , POF.SYSID AS {vista.id.codigoSistema} ");
		sqlQueryString.append(" , POF.PROFILEID AS {vista.id.codigoPerfil}");
		sqlQueryString.append(" , POF.ACCITEID AS {vista.id.codigoOpcion} ");
		sqlQueryString.append(" , POF.ACCITEFUNID AS {vista.id.codigoFuncionalidad}");
		sqlQueryString.append(" , OFN.ACCITEFUNNOM AS {vista.nombreFuncionalidad}");
		sqlQueryString.append(" , POF.ISOPTIONAL AS {vista.esFacultativo} ");		
		sqlQueryString.append(" , '0' AS {vista.esAsignado}");		
		sqlQueryString.append(" FROM KSSEGTPROACCITEFUN POF INNER JOIN KSSEGTACCITEFUN OFN ON POF.SYSID = OFN.SYSID AND POF.ACCITEID = OFN.ACCITEID AND POF.ACCITEFUNID = OFN.ACCITEFUNID");
		sqlQueryString.append(" WHERE POF.COMID = :pCodigoCompania AND POF.PROFILEID = :pCodigoPerfil AND POF.SYSID = :pCodigoSistema AND POF.ACCITEID = :pCodigoOpcion AND POF.STATUS = :pEstado AND OFN.ACCITEFUNSTATUS = :pEstado ORDER BY OFN.ACCITEFUNNOM");
		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pEstado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		sqlQuery.setParameter("pCodigoCompania", vistaPerfilOpcionID.getCodigoCompania());
		sqlQuery.setParameter("pCodigoPerfil", vistaPerfilOpcionID.getCodigoPerfil());
		sqlQuery.setParameter("pCodigoSistema", vistaPerfilOpcionID.getCodigoSistema());
		sqlQuery.setParameter("pCodigoOpcion", vistaPerfilOpcionID.getCodigoOpcion());
		sqlQuery.addEntity("vista", VistaPerfilFuncionalidadDTO.class);
		return sqlQuery.list();
	}
	
	/**
	 * M&eacute;todo encargado de actualizar el estado del la entidad <tt>FuncionarioPerfilDTO</tt> en cascada. 
	 * 
	 * @param codigoCompania
	 * 		C&oacute;digo de la compa&ntilde;&iacute;a.
	 * @param codigoPerfil
	 * 		C&oacute;digo del perfil.
	 * @param userId
	 * 		C&oacute;digo del usuario.
	 * @param estadoNuevo
	 * 		Nuevo estado a ser definido en la base de datos.
	 * @param estadoActual
	 * 		Estado actual de la entidad.
	 */
	public void updateMasiveFuncionarioPerfil(final Integer codigoCompania, final String codigoPerfil, final String userId, final String estadoNuevo, final String estadoActual) {
		
		// Bulk HQL update that moves every employee-profile row of one company and profile from
		// estadoActual to estadoNuevo, stamping user and time.
		Query query = null;
		Timestamp date = new Timestamp(System.currentTimeMillis());
		try {
			// The session is cleared first because the update goes straight to the database.
			// Instances loaded earlier would otherwise keep their old estado, and the clear also
			// drops any unflushed change.
			hibernateFuncionarioPerfil.getHibernateSession().clear();
			StringBuilder queryString = new StringBuilder("update ");
			queryString.append(FuncionarioPerfilDTO.class.getName()).append(" set estado = :estadoNuevo, usuarioModificacion = :userId, fechaModificacion = :date where ");
			// Only rows currently in estadoActual change, so running the same call twice does
			// nothing the second time.
			queryString.append(" codigoCompania = :codigoCompania and codigoPerfil = :codigoPerfil and estado = :estadoActual ");
			query = hibernateFuncionarioPerfil.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estadoNuevo", estadoNuevo);
			query.setString("userId", userId);
			// The timestamp is bound as its toString text, not with setTimestamp as in
			// updateMasiveAreaTrabajoPerfil.
			query.setString("date", date.toString());
			// setInteger takes an int, so a null codigoCompania throws NullPointerException, which
			// the catch below wraps.
			query.setInteger("codigoCompania", codigoCompania);
			query.setString("codigoPerfil", codigoPerfil);
			query.setString("estadoActual", estadoActual);
			// The number of updated rows returned by executeUpdate is not passed back to the
			// caller.
			query.executeUpdate();
		} catch (Exception e) {
			throw new CorporativoException("Error al actualizar los datos de funcionario por perfil: {}", e);
		}
	}
	
	/**
	 * M&eacute;todo encargado de actualizar el estado del la entidad <tt>FuncionarioPerfilDTO</tt>, (<tt>FuncionarioPerfilOpcionDTO</tt>, <tt>FuncionarioPerfilFuncionalidadDTO</tt>) en cascada 
	 * y de un funcionario relacionado. 
	 * 
	 * @param codigoCompania
	 * 		C&oacute;digo de la compa&ntilde;&iacute;a.
	 * @param codigoPerfil
	 * 		C&oacute;digo del perfil.
	 * @param codigoFuncionario
	 * 		C&oacute;digo del funcionario.
	 * @param userId
	 * 		C&oacute;digo del usuario.
	 * @param estadoNuevo
	 * 		Nuevo estado a ser definido en la base de datos para el funcionario perfil.
	 * @param estadoNuevoBooleano
	 * 		Nuevo estado booleano a ser definido en la base de datos para los detalles del perfil referentes <tt>FuncionarioPerfilOpcionDTO</tt>, <tt>FuncionarioPerfilFuncionalidadDTO</tt>.
	 * @param estadoActual
	 * 		Estado actual de la entidad.
	 * @param estadoActualBooleano
	 * 		Estado booleano actual de los detalles del perfil.
	 */
	public void updateMassiveFuncionarioPerfil(final Integer codigoCompania, final String codigoPerfil, final String codigoFuncionario, final String userId, final String estadoNuevo,
			final String estadoNuevoBooleano, final String estadoActual, final String estadoActualBooleano) {
		
		// Carries one status change for a single employee and profile across three entities in
		// order: employee-profile, then employee-option, then employee-function, all stamped with
		// the same user and time.
		Query query = null;
		Timestamp date = new Timestamp(System.currentTimeMillis());
		try {
			hibernateFuncionarioPerfil.getHibernateSession().clear();
			StringBuilder queryString = new StringBuilder("update ");
			queryString.append(FuncionarioPerfilDTO.class.getName()).append(" set estado = :estadoNuevo, usuarioModificacion = :userId, fechaModificacion = :date where ");
			queryString.append(" codigoCompania = :codigoCompania and codigoPerfil = :codigoPerfil and codigoFuncionario = :codigoFuncionario and estado = :estadoActual ");
			query = hibernateFuncionarioPerfil.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estadoNuevo", estadoNuevo);
			query.setString("userId", userId);
			query.setString("date", date.toString());
			query.setInteger("codigoCompania", codigoCompania);
			query.setString("codigoPerfil", codigoPerfil);
			query.setString("codigoFuncionario", codigoFuncionario);
			query.setString("estadoActual", estadoActual);
			query.executeUpdate();
			
			// Option and function rows use the boolean-style status pair, passed as strings, while
			// the employee-profile row uses estadoNuevo and estadoActual.
			queryString = new StringBuilder("update ");
			queryString.append(FuncionarioPerfilOpcionDTO.class.getName()).append(" set estado = :estadoNuevoBooleano, usuarioModificacion = :userId, fechaModificacion = :date where ");
			queryString.append(" codigoCompania = :codigoCompania and codigoPerfil = :codigoPerfil and codigoFuncionario = :codigoFuncionario and estado = :estadoActualBooleano ");
			// All three statements go through hibernateFuncionarioPerfil, whatever entity they
			// update. Each runs on executeUpdate, so a failure in a later one leaves the earlier
			// updates already issued.
			query = hibernateFuncionarioPerfil.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estadoNuevoBooleano", estadoNuevoBooleano);
			query.setString("userId", userId);
			query.setString("date", date.toString());
			query.setInteger("codigoCompania", codigoCompania);
			query.setString("codigoPerfil", codigoPerfil);
			query.setString("codigoFuncionario", codigoFuncionario);
			query.setString("estadoActualBooleano", estadoActualBooleano);
			query.executeUpdate();
			
			queryString = new StringBuilder("update ");
			queryString.append(FuncionarioPerfilFuncionalidadDTO.class.getName()).append(" set estado = :estadoNuevoBooleano, usuarioModificacion = :userId, fechaModificacion = :date where ");
			queryString.append(" codigoCompania = :codigoCompania and codigoPerfil = :codigoPerfil and codigoFuncionario = :codigoFuncionario and estado = :estadoActualBooleano ");
			query = hibernateFuncionarioPerfil.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estadoNuevoBooleano", estadoNuevoBooleano);
			query.setString("userId", userId);
			query.setString("date", date.toString());
			query.setInteger("codigoCompania", codigoCompania);
			query.setString("codigoPerfil", codigoPerfil);
			query.setString("codigoFuncionario", codigoFuncionario);
			query.setString("estadoActualBooleano", estadoActualBooleano);
			// Functions are matched on company, profile and employee only, so every function of
			// every option of that profile changes.
			query.executeUpdate();
		} catch (Exception e) {
			throw new CorporativoException("Error al actualizar los datos de funcionario por perfil: {}", e);
		}
	}
	
	/**
	 * M&eacute;todo encargado de actualizar el estado del la entidad <tt>AreaTrabajoPerfilDTO</tt> en cascada. 
	 * 
	 * @param codigoCompania
	 * 		C&oacute;digo de la compa&ntilde;&iacute;a.
	 * @param codigoPerfil
	 * 		C&oacute;digo del perfil.
	 * @param userId
	 * 		C&oacute;digo del usuario.
	 * @param estadoNuevo
	 * 		Nuevo estado a ser definido en la base de datos.
	 * @param estadoActual
	 * 		Estado actual de la entidad.
	 */
	public void updateMasiveAreaTrabajoPerfil(final Integer codigoCompania, final String codigoPerfil, final String userId, final String estadoNuevo, final String estadoActual) {
		
		// Same pattern as updateMasiveFuncionarioPerfil, for work-area-profile rows, with this
		// helper's own session cleared first.
		Query query = null;
		Timestamp date = new Timestamp(System.currentTimeMillis());
		try {
			hibernateAreaTrabajoPerfil.getHibernateSession().clear();
			StringBuilder queryString = new StringBuilder("update ");
			queryString.append(AreaTrabajoPerfilDTO.class.getName()).append(" set estado = :estadoNuevo, usuarioModificacion = :userId, fechaModificacion = :date where ");
			queryString.append(" codigoCompania = :codigoCompania and codigoPerfil = :codigoPerfil and estado = :estadoActual ");
			query = hibernateAreaTrabajoPerfil.createQuery(queryString.toString(), Boolean.TRUE);
			query.setString("estadoNuevo", estadoNuevo);
			query.setString("userId", userId);
			// Here the date is bound with setTimestamp.
			query.setTimestamp("date", date);
			query.setInteger("codigoCompania", codigoCompania);
			query.setString("codigoPerfil", codigoPerfil);
			query.setString("estadoActual", estadoActual);
			query.executeUpdate();
		} catch (Exception e) {
			throw new CorporativoException("Error al actualizar los datos de área de Trabajo por perfil: {}", e);
		}
	}
	
	/**
	 * Retorna la información correspondiente de los documentos relacionados a un funcionario-perfil-sistema
	 * 
	 * @param codigoPerfil
	 * 		C&oacute;digo del perfil.
	 * @param codigoSistema
	 * 		C&oacute;digo del sistema.
	 * @param codigoUsuarioFuncionario
	 * 		C&oacute;digo de usuario del funcionario.
	 * @return Retorna documentaci&oacute;n.
	 * @throws CorporativoException
	 */
	public Collection < VistaFuncionarioPerfilOpcionDTO > buscarVistaFuncionarioPerfilOpcionDocumento(String codigoPerfil, String codigoSistema, String codigoUsuarioFuncionario) throws  CorporativoException {

		// Lists the options of one profile and system, for the user whose login is
		// codigoUsuarioFuncionario, that have an active document row, together with menu data and
		// the employee's option flags. DISTINCT collapses identical rows, so two documents with a
		// file give one row, while one with a file and one without give two.
		StringBuilder sqlQueryString = new StringBuilder("SELECT DISTINCT FOP.CODIGOCOMPANIA as {vista.id.codigoCompania}, FOP.CODIGOSISTEMA AS {vista.id.codigoSistema}, ");
		sqlQueryString.append("FOP.CODIGOPERFIL AS {vista.id.codigoPerfil}, FOP.CODIGOFUNCIONARIO AS {vista.id.codigoFuncionario}, ");
		sqlQueryString.append("F.USUARIOFUNCIONARIO AS {vista.codigoUsuario}, AI.ACCITESETID AS {vista.codigoModulo}, ");
		sqlQueryString.append("AI.ACCITEID AS {vista.id.codigoOpcion}, AI.ACCITENOM AS {vista.nombreOpcion}, AI.ACCITEDES AS {vista.descripcionOpcion}, ");
		sqlQueryString.append("AI.ACCITEORD AS {vista.ordenMenu}, AI.ACCITEPADID AS {vista.codigoOpcionPadre}, ");
		sqlQueryString.append("AI.ACCESSITEMPANELSTYLE AS {vista.estiloPanel}, AI.ACCESSITEMPANELORDER AS {vista.ordenPanel}, ");
		sqlQueryString.append("AI.ACCITETAR AS {vista.url}, AI.TARTYPID AS {vista.tipoUrl}, AI.ACCITEWINID AS {vista.codigoVentana}, ");
		sqlQueryString.append("AI.ACCITEICO AS {vista.pathIcono}, AI.ACTIONLISTENERPATH AS {vista.pathAccion}, ");
		sqlQueryString.append("FOP.ESAUTORIZADO AS {vista.esAutorizado}, FOP.ESFAVORITO AS {vista.esFavorito}, ");
		sqlQueryString.append("FOP.ESACCESODIRECTO AS {vista.esAccesoDirecto}, PAI.ISDELEGABLE AS {vista.esDelegable}, ");
		sqlQueryString.append("PAI.PROFILEDELEGATORID AS {vista.codigoPerfilDelegador}, FOP.CODIGOFUNCIONARIODELEGADOR AS {vista.codigoFuncionarioDelegador} ");
		sqlQueryString.append(", (CASE WHEN AID.FILEINFORMATIONID IS NOT NULL ");
		sqlQueryString.append("THEN 1 ");
		sqlQueryString.append("ELSE 0 ");
		sqlQueryString.append("END) AS {vista.tieneDocumentacion} ");
		// The six tables are joined through WHERE equalities, so KSSEGTACCITEDOC acts as an inner
		// join. An option without an active document row is left out, and tieneDocumentacion is 1
		// only when FILEINFORMATIONID is set.
		sqlQueryString.append("FROM ");
		sqlQueryString.append("KSSEGTACCITEDOC AS AID, ");
		sqlQueryString.append("KSSEGTACCITE AS AI, ");
		sqlQueryString.append("KSSEGTPROACCITE AS PAI, ");
		sqlQueryString.append("SSPCOTFUNPEROP AS FOP, ");
		sqlQueryString.append("SSPCOTFUNCIONARIO AS F, ");
		sqlQueryString.append("SSPCOTFUNPER AS FP ");
		// Status values are written as literals, 'ACT' for the employee and assignment tables and
		// '1' for the others, instead of the constants used elsewhere in this class.
		sqlQueryString.append("WHERE F.ESTADOFUNCIONARIO = 'ACT' AND FP.ESTADO = 'ACT' AND FOP.ESTADO = '1' ");
		sqlQueryString.append("AND PAI.STATUS = '1' AND AI.ACCITESTATUS = '1' and ");
		sqlQueryString.append("FP.CODIGOCOMPANIA = F.CODIGOCOMPANIA AND FP.CODIGOFUNCIONARIO = F.CODIGOFUNCIONARIO and ");
		sqlQueryString.append("FOP.CODIGOCOMPANIA = FP.CODIGOCOMPANIA AND FOP.CODIGOFUNCIONARIO = FP.CODIGOFUNCIONARIO AND FOP.CODIGOPERFIL = FP.CODIGOPERFIL and ");
		sqlQueryString.append("PAI.COMID = FOP.CODIGOCOMPANIA AND PAI.SYSID = FOP.CODIGOSISTEMA AND PAI.PROFILEID = FOP.CODIGOPERFIL AND PAI.ACCITEID = FOP.CODIGOOPCION and ");
		sqlQueryString.append("AI.SYSID = PAI.SYSID AND AI.ACCITEID = PAI.ACCITEID ");
		sqlQueryString.append("AND AID.SYSID = AI.SYSID AND AID.ACCITEID = AI.ACCITEID AND AID.STATUS = '1' ");
		// No company filter is applied, so the user's matching options from every company come
		// back.
		sqlQueryString.append("and FOP.CODIGOSISTEMA = :pCodigoSistema and FOP.CODIGOPERFIL = :pCodigoPerfil and F.USUARIOFUNCIONARIO = :pCodigoUsuarioFuncionario");

		SQLQuery sqlQuery = hibernateProfileCompanySystem.getHibernateSession().createSQLQuery(sqlQueryString.toString());
		sqlQuery.setParameter("pCodigoUsuarioFuncionario",codigoUsuarioFuncionario);
		sqlQuery.setParameter("pCodigoPerfil",codigoPerfil);
		sqlQuery.setParameter("pCodigoSistema",codigoSistema);
		sqlQuery.addEntity("vista", VistaFuncionarioPerfilOpcionDTO.class);
        // The braced vista aliases map onto VistaFuncionarioPerfilOpcionDTO, whose id holds
        // company, system, profile, employee and option.
        return sqlQuery.list();
	}
}
