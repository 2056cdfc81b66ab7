/*
 * Implements the employee (funcionario) service. Read queries go straight to the DAOs, while
 * writes go through the shared DataGestor and the security and person services. Most assignment
 * methods reconcile relation rows in the same way: build the wanted rows, load the stored ones,
 * switch each stored row active or inactive depending on whether it is wanted, drop it from the
 * wanted list, and create whatever remains. Creating or updating a funcionario chains person
 * registration, user creation or reuse, work sublocation history and profile assignment, and all
 * of them pass state through the FuncionarioVO. Device registration and username generation for
 * new users are handled here as well.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioRelacionadoDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.UsuarioTemporalDTO;
import ec.com.smx.corpv2.dto.VistaDatosSesionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.CorporativoBaseRevisionID;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioGrupoAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioGrupoTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.FuncionarioPersonaLocalizacionID;
import ec.com.smx.corpv2.dto.id.FuncionarioRelacionadoID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.dto.id.UsuarioTemporalID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.gestor.IPersonasGestor;
import ec.com.smx.corpv2.persistencia.dao.AreaTrabajoDAO;
import ec.com.smx.corpv2.persistencia.dao.DivisionGeoPoliticaDAO;
import ec.com.smx.corpv2.persistencia.dao.EstablecimientoDAO;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.common.util.ConverterUtil;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.IJarimbaGestor;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceID;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.util.constants.FrameworkConstants;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Collaborators arrive through the setters below and none of them is checked for null before use,
 * so each must be set before any method that needs it runs. Only jarimbaGestor is tested for null,
 * so it is the one collaborator that may be left unset.
 */
public class FuncionariosGestor implements IFuncionariosGestor {

	/**
	 * Used only by the two area-by-funcionario finders, which return its results unchanged.
	 */
	private AreaTrabajoDAO areaTrabajoDAO;
	private DivisionGeoPoliticaDAO divisionGeopoliticaDAO;
	private EstablecimientoDAO establecimientoDAO;
	/**
	 * Backs the bulk state updates, login, access checks and the funcionario finders that are
	 * passed straight through.
	 */
	private FuncionarioDAO funcionarioDAO;
	/**
	 * Used for the bulk profile-state update that runs after a funcionario's groups or data
	 * change.
	 */
	private PerfilDAO perfilDAO;
	/**
	 * Data gestor.
	 */
	private DataGestor dataGestor;
	/**
	 * Optional. When it is null, actualizarUsuario and actualizarClaveUsuario skip the second
	 * password change.
	 */
	private IJarimbaGestor jarimbaGestor;
	/**
	 * Every user create, update and password change in this class goes through this service.
	 */
	private ISecurityGestor securityGestor;
	/**
	 * Registers the person behind a funcionario while the funcionario is being created or updated.
	 */
	private IPersonasGestor personasGestor;
	/**
	 * Assigns profile views and the default collaborator profile, and builds the session menu
	 * tree.
	 */
	private IPerfilesGestor perfilesGestor;
	
	/**
	 * Almacena atributo validador.
	 */
	private Validator validador = new ValidatorImpl();
	
	/**
	 * Almacena el funcionario.
	 */
	private FuncionarioDTO funcionario;
	
	public void setAreaTrabajoDAO(AreaTrabajoDAO areaTrabajoDAO) {
		this.areaTrabajoDAO = areaTrabajoDAO;
	}

	public void setDivisionGeopoliticaDAO(DivisionGeoPoliticaDAO divisionGeopoliticaDAO) {
		this.divisionGeopoliticaDAO = divisionGeopoliticaDAO;
	}

	public void setEstablecimientoDAO(EstablecimientoDAO establecimientoDAO) {
		this.establecimientoDAO = establecimientoDAO;
	}
	
	public void setFuncionarioDAO(FuncionarioDAO funcionarioDAO) {
		this.funcionarioDAO = funcionarioDAO;
	}

	public void setPersonasGestor(IPersonasGestor personasGestor) {
		this.personasGestor = personasGestor;
	}

	public void setPerfilDAO(PerfilDAO perfilDAO) {
		this.perfilDAO = perfilDAO;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/**
	 * If this setter is never called, passwords are changed only through securityGestor.
	 */
	public void setJarimbaGestor(IJarimbaGestor jarimbaGestor) {
		this.jarimbaGestor = jarimbaGestor;
	}

	public void setSecurityGestor(ISecurityGestor securityGestor) {
		this.securityGestor = securityGestor;
	}

	public void setPerfilesGestor(IPerfilesGestor perfilesGestor) {
		this.perfilesGestor = perfilesGestor;
	}
	
	
	/**
	 * Passes the template and the funcionario id to the area DAO unchanged; any filtering and
	 * paging are done by the DAO.
	 */
	@Override
	public Collection<AreaTrabajoDTO> findListAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return areaTrabajoDAO.findListAreasTrabajoFuncionario(areaTrabajoDTO, funcionarioID);
	}

	@Override
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreasTrabajoFuncionarios(
			AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return areaTrabajoDAO.findPagedAreasTrabajoFuncionario(areaTrabajoDTO, funcionarioID);
	}

	/**
	 * The zone, city and administrable-city finders below all delegate to the geopolitical DAO
	 * with the same template-plus-id arguments.
	 */
	@Override
	public Collection<DivisionGeoPoliticaDTO> findListZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {	
		return divisionGeopoliticaDAO.findListZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findListCiudadesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID)	throws CorporativoException {		
		return divisionGeopoliticaDAO.findCiudadesFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}
	
	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesAdministrablesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return divisionGeopoliticaDAO.findCiudadesAdministrablesFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	@Override
	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return divisionGeopoliticaDAO.findPagedZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	/**
	 * List and paged establishment finders; both are pure delegation to the establishment DAO.
	 */
	@Override
	public Collection<EstablecimientoDTO> findListEstablecimientoFuncionario(
			EstablecimientoDTO establecimientoDTO , FuncionarioID funcionarioID) throws CorporativoException {
		return establecimientoDAO.findListEstablecimientoFuncionario(establecimientoDTO, funcionarioID);
	}

	@Override
	public SearchResultDTO<EstablecimientoDTO> findPagedEstablecimientoFuncionario(
			EstablecimientoDTO establecimientoDTO,
			FuncionarioID funcionarioID) throws CorporativoException {
		return establecimientoDAO.findPagedEstablecimientoFuncionario(establecimientoDTO, funcionarioID);
	}

	/**
	 * Reconciles the funcionario's work groups and then its work areas with the given collections.
	 * A null collection leaves that kind of relation untouched, while an empty one deactivates
	 * every stored row of that kind. Wanted rows that are stored but inactive are reactivated,
	 * unwanted active rows are deactivated, and wanted rows with no stored row are created active.
	 * Example: stored groups {A active, B active} and wanted {B, C} leave A inactive, leave B as
	 * it is and create C.
	 */
	@Override
	public void asignarFuncionarioGruposTrabajoAreasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, Collection<AreaTrabajoDTO> areasTrabajo)
			throws CorporativoException {
		try {
			// The caller's audit user taken from funcionarioDTO is stamped on every row created or
			// updated below.
			String userAudit = funcionarioDTO.getUserId();
			if(gruposTrabajo!=null){
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoNuevos = new ArrayList<FuncionarioGrupoTrabajoDTO>(gruposTrabajo.size());
				FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajoNewDTO = null;
				for (GrupoTrabajoDTO grupoTrabajoDTO : gruposTrabajo) {
					funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
					// Each wanted row takes its company code from the group, not from the
					// funcionario.
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
					funcionarioGrupoTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioGrupoTrabajoNewDTO.setUserId(userAudit);
					funcionarioGrupoTrabajoNuevos.add(funcionarioGrupoTrabajoNewDTO);
				}
				
				// A template with only the company and funcionario codes loads every stored group
				// row of the funcionario, whether active or inactive.
				funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();			
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoExistentes = dataGestor.findObjects(funcionarioGrupoTrabajoNewDTO);
				
				//Search for funcionario gupo trabajo existentes for activar or inactive
				String id = "id";
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoEncontrados = null;
				for (FuncionarioGrupoTrabajoDTO funGruTraDTO : funcionarioGrupoTrabajoExistentes) {
					// Looks for a wanted row whose id property matches the stored row's id; a null
					// or empty result means the stored row is no longer wanted.
					funcionarioGrupoTrabajoEncontrados = ColeccionesUtil.simpleSearch(id, funGruTraDTO.getId(), funcionarioGrupoTrabajoNuevos);
					// A stored row is written only when its state actually changes, so repeating
					// the call with the same input writes nothing.
					if(funcionarioGrupoTrabajoEncontrados==null || funcionarioGrupoTrabajoEncontrados.isEmpty()){
						//Inactive
						if(funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funGruTraDTO.setUserId(userAudit);
							dataGestor.update(funGruTraDTO);
						}
					}else{
						//Activar
						if(funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funGruTraDTO.setUserId(userAudit);
							dataGestor.update(funGruTraDTO);
						}
					}
					
					// Drops the wanted row with the same group code so it is not created again.
					// The break right after remove leaves the loop before the iterator can see the
					// changed list. Matching here uses the group code only, while the search above
					// compared whole ids.
					for (FuncionarioGrupoTrabajoDTO funGruTraElim : funcionarioGrupoTrabajoNuevos) {
						if(funGruTraElim.getId().getCodigoGrupoTrabajo().equals(funGruTraDTO.getId().getCodigoGrupoTrabajo())){
							funcionarioGrupoTrabajoNuevos.remove(funGruTraElim);
							break;
						}
					}
					
				}
				//Create funcionario grupo trabajo new
				for (FuncionarioGrupoTrabajoDTO funGruTraDto : funcionarioGrupoTrabajoNuevos) {
					// Whatever is left in the wanted list has no stored row, so each one is
					// inserted.
					funGruTraDto.setUserId(userAudit);
					dataGestor.create(funGruTraDto);
				}
			}
			
			// Same reconciliation for work areas. New area rows are created with the default-area
			// flag off.
			if(areasTrabajo!=null){
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoDTONuevos = new ArrayList<FuncionarioAreaTrabajoDTO>(areasTrabajo.size());
				FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoNewDTO = null;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
					funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();
					// The area id is cast to AreaTrabajoID to reach its company and area codes.
					funcionarioAreaTrabajoNewDTO.getId().setCodigoCompania(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoCompania());
					funcionarioAreaTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioAreaTrabajoNewDTO.getId().setCodigoAreaTrabajo(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoAreaTrabajo());
					funcionarioAreaTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioAreaTrabajoNewDTO.setEsPorDefecto(Boolean.FALSE);
					funcionarioAreaTrabajoNewDTO.setUserId(userAudit);
					funcionarioAreaTrabajoDTONuevos.add(funcionarioAreaTrabajoNewDTO);
				}
				
				funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();			
				funcionarioAreaTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioAreaTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoExistentes = dataGestor.findObjects(funcionarioAreaTrabajoNewDTO);
				
				//Search for funcionario Area Trabajo existentes for activar or inactive
				String id = "id";
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoEncontrados = null;
				for (FuncionarioAreaTrabajoDTO funAreTraDTO : funcionarioAreaTrabajoExistentes) {
					funcionarioAreaTrabajoEncontrados = ColeccionesUtil.simpleSearch(id, funAreTraDTO.getId(), funcionarioAreaTrabajoDTONuevos);
					if(funcionarioAreaTrabajoEncontrados==null || funcionarioAreaTrabajoEncontrados.isEmpty()){
						//Inactive
						if(funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
							// Any area whose state changes here loses its default flag. Areas that
							// were already in the wanted state are not touched and keep their
							// flag.
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							//Update to false the PorDefecto
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							dataGestor.update(funAreTraDTO);
						}
					}else{
						//Activar
						if(funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							//Update to false the PorDefecto
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							dataGestor.update(funAreTraDTO);
						}
					}
					
					for (FuncionarioAreaTrabajoDTO funAreTraElim : funcionarioAreaTrabajoDTONuevos) {
						if(funAreTraElim.getId().getCodigoAreaTrabajo().equals(funAreTraDTO.getId().getCodigoAreaTrabajo())){
							funcionarioAreaTrabajoDTONuevos.remove(funAreTraElim);
							break;
						}
					}
					
				}
				//Create funcionario area trabajo new
				for (FuncionarioAreaTrabajoDTO funAreTraDto : funcionarioAreaTrabajoDTONuevos) {
					funAreTraDto.setUserId(userAudit);
					dataGestor.create(funAreTraDto);
				}
			}
		} catch (DAOException e) {
			// Both DAOException and any other failure are wrapped the same way, so callers only
			// ever see CorporativoException.
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}


	/**
	 * Realiza la asignación del grupoTrabajo con el funcionario.
	 *
	 * @param funcionarioDTO
	 * @param gruposTrabajo
	 * @param areasTrabajo
	 * @param tipoGrupo
	 * @param estado
	 * @throws CorporativoException
	 */
	@Override
	public void asignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, Collection<AreaTrabajoDTO> areasTrabajo, String tipoGrupo,
			String estado) throws CorporativoException {
		// Variant of the group-and-area reconciliation with four differences. Stored groups are
		// limited to those of one group type and group state. Deactivating an area also
		// deactivates the funcionario's sublocations under it. Group-per-area rows are kept in
		// step with the areas. At the end, the funcionario's profiles are bulk-updated. The steps
		// run in that order, and the group-per-area step runs only when areasTrabajo is non-null.
		// Every write is stamped with funcionarioDTO's audit user.
		try {
			String userAudit = funcionarioDTO.getUserId();
			String key = "";
			// A null group list skips the group step entirely, and the stored groups stay as they
			// are.
			if (gruposTrabajo != null) {
				key = "id";
				Collection<FuncionarioGrupoTrabajoDTO> grupoTrabajoNuevos = new ArrayList<FuncionarioGrupoTrabajoDTO>(
						gruposTrabajo.size());

				FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajoNewDTO = null;
				for (GrupoTrabajoDTO grupoTrabajoDTO : gruposTrabajo) {
					funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
					funcionarioGrupoTrabajoNewDTO.getId()
							.setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
					funcionarioGrupoTrabajoNewDTO.getId()
							.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioGrupoTrabajoNewDTO.getId()
							.setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
					funcionarioGrupoTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioGrupoTrabajoNewDTO.setUserId(userAudit);
					grupoTrabajoNuevos.add(funcionarioGrupoTrabajoNewDTO);
				}

				// The nested GrupoTrabajoDTO narrows the stored rows to groups with the given
				// state and type, so rows for groups of other types are never deactivated by this
				// call.
				funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
				funcionarioGrupoTrabajoNewDTO.setGrupoTrabajoDTO(new GrupoTrabajoDTO());
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setEstadoGrupoTrabajo(estado);
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setTipoGrupoTrabajo(tipoGrupo);
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoExistentes = (Collection<FuncionarioGrupoTrabajoDTO>) this.dataGestor
						.findObjects(funcionarioGrupoTrabajoNewDTO);

				key = "id";
				for (FuncionarioGrupoTrabajoDTO funGruTraDTO : funcionarioGrupoTrabajoExistentes) {
					Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoEncontrados = ColeccionesUtil
							.simpleSearch(key, funGruTraDTO.getId(), grupoTrabajoNuevos);
					// No wanted row has this id, so the stored relation is turned off, but only if
					// it is currently active.
					if (funcionarioGrupoTrabajoEncontrados == null || funcionarioGrupoTrabajoEncontrados.isEmpty()) {
						if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) { // LO DESACTIVA
							// SOLO SI ACTUALMENTE
							// ESTA ACTIVO
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funGruTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruTraDTO);
						}

					} else {
						if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // VUELVE A
							// ACTIVAR SOLO
							// SI ESTABA
							// INACTIVO
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funGruTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruTraDTO);
						}
					}

					// Quita de la lista los ya registrados
					for (FuncionarioGrupoTrabajoDTO funGruTraElim : grupoTrabajoNuevos) {
						// Removal matches on the group code alone. The break keeps the loop from
						// continuing over the list after remove.
						if (((FuncionarioGrupoTrabajoID) funGruTraElim.getId()).getCodigoGrupoTrabajo()
								.equals(((FuncionarioGrupoTrabajoID) funGruTraDTO.getId()).getCodigoGrupoTrabajo())) {
							grupoTrabajoNuevos.remove(funGruTraElim);
							break;
						}
					}
				}

				for (FuncionarioGrupoTrabajoDTO funGruTraDto : grupoTrabajoNuevos) {
					funGruTraDto.setUserId(userAudit);
					this.dataGestor.create(funGruTraDto);
				}
			}

			if (areasTrabajo != null) {
				key = "id";
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoDTONuevos = new ArrayList<FuncionarioAreaTrabajoDTO>(
						areasTrabajo.size());

				FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoNewDTO = null;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
					funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();
					funcionarioAreaTrabajoNewDTO.getId()
							.setCodigoCompania(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoCompania());
					funcionarioAreaTrabajoNewDTO.getId()
							.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioAreaTrabajoNewDTO.getId()
							.setCodigoAreaTrabajo(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoAreaTrabajo());
					funcionarioAreaTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioAreaTrabajoNewDTO.setEsPorDefecto(Boolean.FALSE);
					funcionarioAreaTrabajoNewDTO.setUserId(userAudit);
					funcionarioAreaTrabajoDTONuevos.add(funcionarioAreaTrabajoNewDTO);
				}

				funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();
				funcionarioAreaTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioAreaTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoExistentes = (Collection<FuncionarioAreaTrabajoDTO>) this.dataGestor
						.findObjects(funcionarioAreaTrabajoNewDTO);

				key = "id";
				// Reused as the search template for the sublocations of each area that gets
				// deactivated.
				FuncionarioSublugarTrabajoRelacionadoDTO subLugar = null;
				for (FuncionarioAreaTrabajoDTO funAreTraDTO : funcionarioAreaTrabajoExistentes) {
					Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoEncontrados = ColeccionesUtil
							.simpleSearch(key, funAreTraDTO.getId(), funcionarioAreaTrabajoDTONuevos);
					if (funcionarioAreaTrabajoEncontrados == null || funcionarioAreaTrabajoEncontrados.isEmpty()) {
						if (funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) { // LO DESACTIVA
							// SOLO SI ACTUALMENTE
							// ESTA ACTIVO
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funAreTraDTO);

							// DESACTIVA LOS SUBLUGARES RELACIONADOS AL LUGAR DE TRABAJO DESACTIVADO
							subLugar = new FuncionarioSublugarTrabajoRelacionadoDTO();
							// Loads the funcionario's sublocation rows under the area just
							// deactivated. Each active one is switched off, so no sublocation
							// stays active under an inactive area.
							subLugar.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
							subLugar.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
							subLugar.getId().setCodigoAreaTrabajo(
									((FuncionarioAreaTrabajoID) funAreTraDTO.getId()).getCodigoAreaTrabajo());

							Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugarExistente = this.dataGestor
									.findObjects(subLugar);
							if (subLugarExistente != null && subLugarExistente.size() > 0) {
								for (FuncionarioSublugarTrabajoRelacionadoDTO subLugarExi : subLugarExistente) {
									// Sublocation state is a Boolean, unlike the string state
									// constants on area and group rows; only rows that are true
									// are updated.
									if (subLugarExi.getEstado()) {
										subLugarExi.setUserId(userAudit);
										subLugarExi.setEstado(Boolean.FALSE);
										this.dataGestor.update(subLugarExi);
									}
								}

							}

						}
					} else {
						if (funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // VUELVE A
							// ACTIVAR SOLO
							// SI ESTABA
							// INACTIVO
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funAreTraDTO);
						}
					}

					// Quita de la lista los ya registrados
					for (FuncionarioAreaTrabajoDTO funAreTraElim : funcionarioAreaTrabajoDTONuevos) {
						// Wanted areas that already have a stored row are removed by area code
						// before the insert loop below.
						if (((FuncionarioAreaTrabajoID) funAreTraElim.getId()).getCodigoAreaTrabajo()
								.equals(((FuncionarioAreaTrabajoID) funAreTraDTO.getId()).getCodigoAreaTrabajo())) {
							funcionarioAreaTrabajoDTONuevos.remove(funAreTraElim);
							break;
						}
					}
				}

				for (FuncionarioAreaTrabajoDTO funAreTraDto : funcionarioAreaTrabajoDTONuevos) {
					funAreTraDto.setUserId(userAudit);
					this.dataGestor.create(funAreTraDto);
				}

				// REGISTRA GRUPO DE TRABAJO
				Collection<FuncionarioGrupoAreaTrabajoDTO> funcionarioGrupoAreaTrabajoDTONuevos = new ArrayList<FuncionarioGrupoAreaTrabajoDTO>(
						areasTrabajo.size());

				FuncionarioGrupoAreaTrabajoDTO funcionarioGrupoAreaTrabajoNewDTO = null;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
					// Only areas that carry a group code produce a wanted group-per-area row. An
					// area without one produces none, so its stored group-per-area rows are
					// deactivated below.
					if (areaTrabajoDTO.getCodGrupoTrabajo() != null) {
						funcionarioGrupoAreaTrabajoNewDTO = new FuncionarioGrupoAreaTrabajoDTO();
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoCompania(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoCompania());
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoAreaTrabajo(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoAreaTrabajo());
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoGrupoTrabajo(areaTrabajoDTO.getCodGrupoTrabajo());
						funcionarioGrupoAreaTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						funcionarioGrupoAreaTrabajoNewDTO.setUserId(userAudit);
						funcionarioGrupoAreaTrabajoDTONuevos.add(funcionarioGrupoAreaTrabajoNewDTO);
					}
				}

				// Loads every stored group-per-area row of the funcionario in its company,
				// regardless of area or group.
				funcionarioGrupoAreaTrabajoNewDTO = new FuncionarioGrupoAreaTrabajoDTO();
				funcionarioGrupoAreaTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoAreaTrabajoNewDTO.getId()
						.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

				Collection<FuncionarioGrupoAreaTrabajoDTO> funcionarioGrupoAreaTrabajoExistentes = (Collection<FuncionarioGrupoAreaTrabajoDTO>) this.dataGestor
						.findObjects(funcionarioGrupoAreaTrabajoNewDTO);

				key = "id";
				for (FuncionarioGrupoAreaTrabajoDTO funGruAreTraDTO : funcionarioGrupoAreaTrabajoExistentes) {
					FuncionarioGrupoAreaTrabajoDTO funcionarioGrupoAreaTrabajoEncontrados = null;
					// Finds the first wanted row whose id.codigoGrupoTrabajo and
					// id.codigoAreaTrabajo both equal those of the stored row. allPredicate
					// requires both transformed predicates to hold, and a null result means the
					// stored pair is no longer wanted.
					funcionarioGrupoAreaTrabajoEncontrados = (FuncionarioGrupoAreaTrabajoDTO) CollectionUtils.find(
							funcionarioGrupoAreaTrabajoDTONuevos, PredicateUtils
									.allPredicate(Arrays.asList(PredicateUtils.transformedPredicate(
											new GetInvokerTransformer(key + ".codigoGrupoTrabajo"), PredicateUtils
													.equalPredicate(
															((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO.getId())
																	.getCodigoGrupoTrabajo())),
											PredicateUtils
													.transformedPredicate(
															new GetInvokerTransformer(key + ".codigoAreaTrabajo"),
															PredicateUtils.equalPredicate(
																	((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO
																			.getId()).getCodigoAreaTrabajo()))

									)));
					if (funcionarioGrupoAreaTrabajoEncontrados == null) {
						if (funGruAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) { // LO DESACTIVA
							// SOLO SI ACTUALMENTE
							// ESTA ACTIVO
							funGruAreTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funGruAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruAreTraDTO);
						}
					} else {
						if (funGruAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // VUELVE A
							// ACTIVAR SOLO
							// SI ESTABA
							// INACTIVO
							funGruAreTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funGruAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruAreTraDTO);
						}
					}
					// Quita de la lista los ya registrados
					for (FuncionarioGrupoAreaTrabajoDTO funGruAreTraElim : funcionarioGrupoAreaTrabajoDTONuevos) {
						// A wanted pair is dropped only when both its area code and its group code
						// match the stored row.
						if (((FuncionarioGrupoAreaTrabajoID) funGruAreTraElim.getId()).getCodigoAreaTrabajo()
								.equals(((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO.getId())
										.getCodigoAreaTrabajo()) && ((FuncionarioGrupoAreaTrabajoID) funGruAreTraElim
												.getId()).getCodigoGrupoTrabajo()
														.equals(((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO
																.getId()).getCodigoGrupoTrabajo())) {

							funcionarioGrupoAreaTrabajoDTONuevos.remove(funGruAreTraElim);
							break;
						}
					}
				}

				// The pairs still in the list have no stored row and are created active.
				for (FuncionarioGrupoAreaTrabajoDTO funGruAreTraDto : funcionarioGrupoAreaTrabajoDTONuevos) {
					funGruAreTraDto.setUserId(userAudit);
					this.dataGestor.create(funGruAreTraDto);
				}
			}

			// Runs only when the profiles collection was loaded and is not empty; an unloaded
			// collection is skipped.
			if (SearchDTO.isLoaded(funcionarioDTO.getFuncionarioPerfiles())
					&& CollectionUtils.isNotEmpty(funcionarioDTO.getFuncionarioPerfiles())) {

				for (FuncionarioPerfilDTO funcionarioPerfilDTO : funcionarioDTO.getFuncionarioPerfiles()) {
					// For each profile, the DAO receives the profile's company, profile and
					// funcionario codes, the audit user, and the inactive and active values in
					// both string and boolean form. How it applies them is decided inside the DAO.
					this.perfilDAO.updateMassiveFuncionarioPerfil(
							((FuncionarioPerfilID) funcionarioPerfilDTO.getId()).getCodigoCompania(),
							((FuncionarioPerfilID) funcionarioPerfilDTO.getId()).getCodigoPerfil(),
							((FuncionarioPerfilID) funcionarioPerfilDTO.getId()).getCodigoFuncionario(),
							funcionarioDTO.getUserId(), CorporativoConstantes.ESTADO_INACTIVO,
							CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO, CorporativoConstantes.ESTADO_ACTIVO,
							CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				}

			}
		} catch (DAOException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}


	@Override
	public void asignarFuncionarioSubLugarTrabajo(FuncionarioDTO funcionarioDTO, Collection<AreaTrabajoDTO> subLugares, Integer codigoAreaTrabajo) throws CorporativoException{
		// Reconciles the funcionario's sublocations under one work area. subLugares supplies the
		// wanted sublocation codes, and only codes that exist as sublocations of codigoAreaTrabajo
		// in the funcionario's company become wanted rows. Stored relations under that area are
		// switched on or off to match, and the remaining wanted rows are created active and
		// non-default. An empty subLugares deactivates every active stored sublocation under the
		// area.
		try{
			String userAudit = funcionarioDTO.getUserId();
			// Codes are taken from each area's id and are matched as sublocation codes in the
			// query below.
			List<Integer> codigoAreas = new ArrayList<Integer>();
			for (AreaTrabajoDTO areaTrabajo : subLugares){
				codigoAreas.add(areaTrabajo.getId().getCodigoAreaTrabajo());
			}
			
			Collection<AreaSublugarTrabajoDTO> subLugaresTrabajo = null;
			// With no codes, the lookup is skipped and subLugaresTrabajo stays null, so nothing is
			// wanted.
			if(!codigoAreas.isEmpty()){
				AreaSublugarTrabajoDTO subLugar = new AreaSublugarTrabajoDTO();
				subLugar.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				subLugar.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
				
				subLugar.setCriteriaSearch(new CriteriaSearch());
				// The IN criterion limits the results to the requested sublocation codes of this
				// area and company. Unknown codes simply produce no rows.
				subLugar.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoAreaSublugarTrabajo", ComparatorTypeEnum.IN_COMPARATOR, new Object[]{codigoAreas}));
				subLugaresTrabajo = dataGestor.findObjects(subLugar);
			}
			
			FuncionarioSublugarTrabajoRelacionadoDTO subLugarAsignado = null;
			Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugaresNuevos = new ArrayList<FuncionarioSublugarTrabajoRelacionadoDTO>();
			if(subLugaresTrabajo!=null){
				for(AreaSublugarTrabajoDTO subLugarTrabajo : subLugaresTrabajo){
					subLugarAsignado = new FuncionarioSublugarTrabajoRelacionadoDTO();
					subLugarAsignado.getId().setCodigoCompania(subLugarTrabajo.getId().getCodigoCompania());
					subLugarAsignado.getId().setCodigoAreaTrabajo(subLugarTrabajo.getId().getCodigoAreaTrabajo());
					subLugarAsignado.getId().setCodigoAreaSublugarTrabajo(subLugarTrabajo.getId().getCodigoAreaSublugarTrabajo());
					subLugarAsignado.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					subLugarAsignado.setEstado(Boolean.TRUE);
					
					subLugaresNuevos.add(subLugarAsignado);
				}
			}
			
			// Template that loads all stored relations of the funcionario under codigoAreaTrabajo,
			// in the funcionario's company.
			subLugarAsignado = new FuncionarioSublugarTrabajoRelacionadoDTO();
			subLugarAsignado.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
			subLugarAsignado.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
			subLugarAsignado.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
			
			Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugarExistente = dataGestor.findObjects(subLugarAsignado);
			if(subLugarExistente!=null){
				Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugarEncontrado = new ArrayList<FuncionarioSublugarTrabajoRelacionadoDTO>();
				for (FuncionarioSublugarTrabajoRelacionadoDTO subLugarExi : subLugarExistente){
					// Cleared for every stored row so that it only reports whether this particular
					// row was matched.
					subLugarEncontrado.clear();
					for(FuncionarioSublugarTrabajoRelacionadoDTO subLugarFun : subLugaresNuevos){
						// A stored row matches a wanted one only when company, funcionario, area
						// and sublocation codes are all equal.
						if(subLugarExi.getId().getCodigoAreaTrabajo().equals(subLugarFun.getId().getCodigoAreaTrabajo()) && 
								subLugarExi.getId().getCodigoAreaSublugarTrabajo().equals(subLugarFun.getId().getCodigoAreaSublugarTrabajo()) && 
								subLugarExi.getId().getCodigoCompania().equals(subLugarFun.getId().getCodigoCompania()) && 
								subLugarExi.getId().getCodigoFuncionario().equals(subLugarFun.getId().getCodigoFuncionario())){
							subLugarEncontrado.add(subLugarFun);
							break;
						}
					}
					if(subLugarEncontrado.isEmpty()){
						if(subLugarExi.getEstado().equals(Boolean.TRUE)){
							subLugarExi.setEstado(Boolean.FALSE);
							subLugarExi.setUserId(userAudit);
							dataGestor.update(subLugarExi);
						}	
					}else{
						if(subLugarExi.getEstado().equals(Boolean.FALSE)){
							subLugarExi.setEstado(Boolean.TRUE);
							subLugarExi.setUserId(userAudit);
							dataGestor.update(subLugarExi);
						}	
					}
						
					// Removal uses only the sublocation code. That is enough here because every
					// stored row already has the same company, funcionario and area.
					for(FuncionarioSublugarTrabajoRelacionadoDTO subLugarNue : subLugaresNuevos){
						if(subLugarNue.getId().getCodigoAreaSublugarTrabajo().equals(subLugarExi.getId().getCodigoAreaSublugarTrabajo())){
							subLugaresNuevos.remove(subLugarNue);
							break;
						}
					}
				}
			}
			
			// New relations are created with the default flag false; stored rows reactivated above
			// keep the flag they had.
			for(FuncionarioSublugarTrabajoRelacionadoDTO funSubLugar : subLugaresNuevos){
				funSubLugar.setUserId(userAudit);
				funSubLugar.setEsPorDefecto(Boolean.FALSE);
				dataGestor.create(funSubLugar);
			}
			
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch(Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public void actualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		// Updates an existing funcionario and its linked data in a fixed order: user, person,
		// funcionario type, the funcionario row with its area and sublocations, the bulk profile
		// update, profile views, and finally the collaborator profile. Each step runs only when
		// its VO flag or data is present. The snapshot taken first keeps the caller's audit user
		// and profiles as they were on entry.
		try {

			// Deep copy made through serialization, so the DTO must be Serializable. Later steps
			// read the audit user, the id and the profiles from this copy.
			FuncionarioDTO funcionario = (FuncionarioDTO) SerializationUtils.clone(funcionarioVO.getBaseDTO());
			//Validaciones preliminares para actualizar un funcionario
			if (funcionarioVO.getBaseDTO().getId().getCodigoFuncionario() == null || funcionarioVO.getBaseDTO().getId().getCodigoCompania() == null) {
				// Both key codes are required. InvalidParameterException is not caught by the
				// handlers below, so it reaches the caller unwrapped.
				throw new InvalidParameterException("El codigo de compania y codigo de funcionario es requerido para actualizar el funcionario");
			}
			
			// Actualizar el usuario
			if(funcionarioVO.getBaseDTO().getTieneUsuario() && funcionarioVO.getPersistirUsuarioDelFuncionario()){
				// The user is updated only when the funcionario has one and the VO asks for it to
				// be persisted.
				CorporativoLogger.LOG.info("Entra a actualizar el usuario del funcionario");
				actualizarUsuario(funcionarioVO);
			}
			
			// Actualizar la persona o tomar su codigo
			if (funcionarioVO.isGuardarPersona()) {
				// Either the person is registered through the person service, which sets
				// codigoPersona, or the code of an already loaded person is copied across.
				CorporativoLogger.LOG.info("Entra a actualizar la persona del funcionario");
				registrarPersonaDeFuncionario(funcionarioVO);
			} else if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getPersonaDTO()) && funcionarioVO.getBaseDTO().getPersonaDTO().getId().getCodigoPersona() != null) {
				funcionarioVO.getBaseDTO().setCodigoPersona(funcionarioVO.getBaseDTO().getPersonaDTO().getId().getCodigoPersona());
			}	
			
			/* Tipo funcionario */
			if(funcionarioVO.getBaseDTO().getTienePersonaDTO() && funcionarioVO.getBaseDTO().getPersonaDTO() != null){
				// Funcionarios with an attached person get the person type from the messages
				// bundle, and all others get the generic type. The type decides at the end whether
				// the collaborator profile is assigned.
				funcionarioVO.getBaseDTO().setTipoFuncionario( (String) CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.persona" ) );
			} else {
				funcionarioVO.getBaseDTO().setTipoFuncionario( (String) CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico" ) );
			}
			
			// Actualizar el funcionario
			if(funcionarioVO.getPuedeActualizarFuncionario()) {
				CorporativoLogger.LOG.info("Entra a actualizar el  funcionario");
				
				/*validacion codigo y referencia area trabajo*/
				if (funcionarioVO.getBaseDTO().getCodigoAreaTrabajo() == null && funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo() != null) {
					// Both branches make the same lookup whenever a reference code is present, so
					// a reference code always replaces codigoAreaTrabajo. Example: area 7 with
					// reference 5 ends up with the code of the single active non-sublocation area
					// whose reference is 5.
					Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(funcionarioVO.getBaseDTO().getId().getCodigoCompania(), funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo(), CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, Boolean.TRUE);
					funcionarioVO.getBaseDTO().setCodigoAreaTrabajo(codigoAreaTrabajo);
				} else if (funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo() != null) {
					Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(funcionarioVO.getBaseDTO().getId().getCodigoCompania(), funcionarioVO.getBaseDTO().getCodigoReferenciaAreaTrabajo(), CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, Boolean.TRUE);
					funcionarioVO.getBaseDTO().setCodigoAreaTrabajo(codigoAreaTrabajo);
				}
				// When the main responsible changes, both the responsible type and its catalog
				// code are cleared before the update.
				if(funcionarioVO.getCambioRespPrinc()){
					funcionarioVO.getBaseDTO().setTipoResponsable(null);
					funcionarioVO.getBaseDTO().setCodigoTipoResponsable(null);
				}
				
				// The whole VO is passed to DataGestor for the update.
				dataGestor.update(funcionarioVO);

				// Restores the entry audit user from the snapshot onto the VO.
				funcionarioVO.setUserId(funcionario.getUserId());
				
				//Actualizar los sublugares de trabajo
				agregarSublugaresTrabajo(funcionarioVO.getBaseDTO());
				
				// Profiles are read from the snapshot, so the bulk update sees the profiles the
				// caller sent.
				if (SearchDTO.isLoaded(funcionario.getFuncionarioPerfiles()) && CollectionUtils.isNotEmpty(funcionario.getFuncionarioPerfiles())) {
					for (FuncionarioPerfilDTO funcionarioPerfilDTO : funcionario.getFuncionarioPerfiles()) {
						perfilDAO.updateMassiveFuncionarioPerfil(
								funcionarioPerfilDTO.getId().getCodigoCompania(), funcionarioPerfilDTO.getId().getCodigoPerfil(),
								funcionarioPerfilDTO.getId().getCodigoFuncionario(), funcionario.getUserId(), 
								CorporativoConstantes.ESTADO_INACTIVO, CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO,
								CorporativoConstantes.ESTADO_ACTIVO, CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
					}
				}
			}
			
			// Crear relación con los perfiles
			if (funcionarioVO.getVistaPerfilesAsignarList() != null) {
				// Profile views are assigned with validarAsignados false, using the snapshot's id
				// and audit user.
				CorporativoLogger.LOG.info("Entra a crear la relacion con la lista de perfiles enviadas");
				Boolean validarAsignados = Boolean.FALSE;
				perfilesGestor.asignarVistaPerfilesFuncionario(funcionario.getId(),funcionarioVO.getVistaPerfilesAsignarList(), funcionario.getUserId(), validarAsignados);
			}
			
			//Asignar perfil por defecto de colaborador. 
			//SI EL TIPO DE FUNCIONARIO ES DIFERENTE GENERICO ENTONCES LE ASIGNAMOS EL PERFIL
			if(!funcionarioVO.getBaseDTO().getTipoFuncionario().equals((String)CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico"))){
				// Any type other than generic gets the default collaborator profile; both the VO
				// and the snapshot are passed in.
				perfilesGestor.asignarPerfilColaborador(funcionarioVO, funcionario);
				CorporativoLogger.LOG.info("Se asigno un perfil por defecto");
			}
			
			CorporativoLogger.LOG.info("Actualizacion del funcionario satisfactoria");
		} catch(DAOException e) {
			// Only DAOException and FrameworkException are wrapped here. Other runtime exceptions
			// pass through as they are.
			throw new CorporativoException(e);
		} catch (FrameworkException e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public void actualizarUsuario(FuncionarioVO funcionarioVO) throws CorporativoException {
		// Pushes the funcionario's UserDto to the security service after stamping the last
		// modifier and the modification date, and can then mirror the password to jarimbaGestor.
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();
			UserDto userDto = funcionarioDTO.getUsuarioDTO();
			
			/** Datos de auditoria de la modificacion **/
			userDto.setLastModifierUserId(funcionarioDTO.getUserId());
			// The modification date comes from ConverterUtil's current date, and the modifier is
			// the funcionario's audit user.
			userDto.setLastModificationDate(ConverterUtil.getCurrentDate());
			
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserEmail())) {
				userDto.setUserEmail(funcionarioDTO.getUsuarioDTO().getUserEmail());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserCompleteName())) {
				userDto.setUserCompleteName(funcionarioDTO.getUsuarioDTO().getUserCompleteName());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserName())) {
				userDto.setUserName(funcionarioDTO.getUsuarioDTO().getUserName());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserPassword())) {
				userDto.setUserPassword(funcionarioDTO.getUsuarioDTO().getUserPassword());
			}
			if (StringUtils.isNotEmpty(funcionarioDTO.getUsuarioDTO().getUserPasswordEncrypted())) {
				userDto.setUserPasswordEncrypted(funcionarioDTO.getUsuarioDTO().getUserPasswordEncrypted());
			}
			if (funcionarioDTO.getUsuarioDTO().getUserPasswordCaducityDateS() != null) {
				userDto.setUserPasswordCaducityDateS(funcionarioDTO.getUsuarioDTO().getUserPasswordCaducityDateS());
			}
			if (funcionarioDTO.getUsuarioDTO().getUserSecretQuestion() != null) {
				userDto.setUserSecretQuestion(funcionarioDTO.getUsuarioDTO().getUserSecretQuestion());
			}
			if (funcionarioDTO.getUsuarioDTO().getUserSecretQuestionAnswer() != null) {
				userDto.setUserSecretQuestionAnswer(funcionarioDTO.getUsuarioDTO().getUserSecretQuestionAnswer());
			}
			// The password is chosen before updateUser runs. Example: an empty userPassword with a
			// raw password set sends the raw value, while a non-empty userPassword always wins.
			String password = null;
			if (StringUtils.isEmpty(userDto.getUserPassword())) {//si el userPassword llega null o vacio
				password = userDto.getUserRawPassword();
			} else {
				password = userDto.getUserPassword();
			}
			securityGestor.updateUser(userDto, null, null);
			
		 	//Solo si el gestor de Jarimba esta disponible
			if (jarimbaGestor != null && funcionarioVO.getPuedeActualizarPasswordJarimba()) {
				// Besides jarimbaGestor being present, the VO flag must also allow the password
				// change.
				jarimbaGestor.changePassword(funcionarioDTO.getUsuarioDTO().getUserId(), password);
			}
			
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch (FrameworkException e) {
			throw new CorporativoException(e);
		}
		
		
	}

	@Override
	public void actualizarClaveUsuario(UserDto usuarioDTO, String oldPassword, String newPassword, String expresionValidacion) throws CorporativoException {
		// Changes the password in the security service first, validating it against the given
		// expression. The new password is set in jarimbaGestor only if that change succeeds and
		// jarimbaGestor is configured.
		try {
			securityGestor.changePassword(usuarioDTO, oldPassword, newPassword, expresionValidacion);
			
			//Solo si el gestor de Jarimba esta disponible
			if (jarimbaGestor != null) {
				jarimbaGestor.changePassword(usuarioDTO.getUserId(), newPassword);
			}
			
		} catch(DAOException e) {
			throw new CorporativoException(e);
		} catch (FrameworkException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Registra un nuevo funcionario en el sistema. Si el funcionario tiene datos de usuario, tambien se crea
	 * el usuario. Tambien se puede registrar simultaneamente una persona asociandola al funcionario.
	 *
	 * @param funcionarioVO objeto con informacion del funcionario a crear.
	 * @return el funcionario creado.
	 * @throws CorporativoException
	 */
	@Override
	public FuncionarioDTO crearFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		// Order matters. The person is handled before validationUserType because user creation can
		// build the username from the person, and the area code is resolved before the funcionario
		// row is written.
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO)funcionarioVO.getBaseDTO();
			// With isGuardarPersona the person is created or updated and its code stored;
			// otherwise only the code of an already loaded person is copied.
			if(funcionarioVO.isGuardarPersona()){
				CorporativoLogger.LOG.info("Entra a crear o actualizar la persona del funcionario: " + ((FuncionarioID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getId()).getCodigoFuncionario()+" que se esta en proceso de creacion.");
				registrarPersonaDeFuncionario(funcionarioVO);
			} else {
				//setear el codigo de la persona. Cuando ya viene la persona seteada pero no se desea actualiar o crear, entonces se asigna
				//directamente el código de persona.
				if(SearchDTO.isLoaded(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO()) &&
						((PersonaID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().getId()).getCodigoPersona()!=null){
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).setCodigoPersona(((PersonaID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().getId()).getCodigoPersona());
				}

			}
			// User handling runs only when a user type is given. usuarioDTO is read here without a
			// null check, so it must be set.
			if(funcionarioDTO.getUsuarioDTO().getUserTypeId()!=null){
				validationUserType(funcionarioVO, funcionarioDTO.getUsuarioDTO().getUserTypeId());
			}
			//.- En el caso de que no ha sido asignado el codigo de sublugar de trabajo, entonces, comprobaremos si hay un codigo de referencia
			if(funcionarioDTO.getCodigoAreaTrabajo()==null && funcionarioDTO.getCodigoReferenciaAreaTrabajo()!=null){
				// Unlike the update path, a reference code is used only when no area code was
				// given.
				Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(((FuncionarioID)funcionarioDTO.getId()).getCodigoCompania(), funcionarioDTO.getCodigoReferenciaAreaTrabajo(), CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, true);

				funcionarioDTO.setCodigoAreaTrabajo(codigoAreaTrabajo);
			}
			//Se asigna el tipo de funcionario
			if(funcionarioVO.isGuardarPersona() && ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO() != null) {
				((FuncionarioDTO)funcionarioVO.getBaseDTO()).setTipoFuncionario(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.persona"));
			} else {
				((FuncionarioDTO)funcionarioVO.getBaseDTO()).setTipoFuncionario(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico"));
			}

			// The type chosen above depends on isGuardarPersona, not on whether a person is
			// attached as in the update path. After that, a null state and a null operaMatriz get
			// their defaults.
			prepararRegistrarFuncionario((FuncionarioDTO)funcionarioVO.getBaseDTO());
			funcionarioDTO.setCodigoPersona(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getCodigoPersona());

			// registro del funcionario; el usuario se copia para restaurarlo luego de crear el funcionario
			UserDto usuario = (UserDto)SerializationUtils.clone(funcionarioDTO.getUsuarioDTO());
			// Without a linked user account, nothing is written and the unsaved DTO is returned.
			// validationUserType fills usuarioFuncionario whenever it creates or reuses a user.
			if(funcionarioDTO.getUsuarioFuncionario() == null){
				// No se guarda usuarios...
			}else{
				// The row is inserted with the user detached, and the copy is put back right
				// afterwards so sublocations, profiles and the caller still see the user data.
				funcionarioDTO.setUsuarioDTO(null);
				dataGestor.create(funcionarioDTO);
				funcionarioDTO.setUsuarioDTO(usuario);
				// Sublocations, profile views and the collaborator profile are handled only on
				// this branch, and only after the insert.
				agregarSublugaresTrabajo(funcionarioDTO);

				if(funcionarioVO.getVistaPerfilesAsignarList() != null){
					Boolean validarAsignados = Boolean.FALSE;
					perfilesGestor.asignarVistaPerfilesFuncionario((FuncionarioID)funcionarioDTO.getId(), funcionarioVO.getVistaPerfilesAsignarList(), funcionarioDTO.getUserId(), validarAsignados);
				}
				//asigna por default el perfil colaborador al nuevo funcionario
				if(!((FuncionarioDTO)funcionarioVO.getBaseDTO()).getTipoFuncionario().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico"))){
					perfilesGestor.asignarPerfilColaborador(funcionarioVO, funcionarioDTO);
					CorporativoLogger.LOG.info("Se asigno un perfil por defecto");
				}
			}

			// The returned object is the VO's own base DTO, which now carries the written state.
			return funcionarioDTO;
		} catch (Exception e) {
			// Every failure, including those from the person and user steps, is wrapped once more
			// in CorporativoException.
			throw new CorporativoException(e);
		}
	}

	/**
	 * Crea, reutiliza o actualiza el usuario del funcionario segun su tipo de usuario y su estado.
	 *
	 * @param funcionarioVO funcionario cuyo usuario se procesa
	 * @param userTypeId tipo de usuario enviado para el funcionario
	 */
	private void validationUserType(FuncionarioVO funcionarioVO, String userTypeId) {
		// Decides whether the funcionario gets a new user, a reused disabled user or an existing
		// active user. With no usuarioFuncionario, it searches users by id, name and type. A
		// disabled match is reused unless another funcionario already owns it, an active first
		// match is reused, and otherwise a new user is created. With usuarioFuncionario set, that
		// user is loaded and reused, or created if missing. Reused users are set to the default
		// status and saved through actualizarUsuario.
		UserDto usuario;
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO)funcionarioVO.getBaseDTO();
			// A funcionario without user data is left alone.
			if(funcionarioDTO.getTieneUsuario()) {
				// An empty or null usuarioFuncionario means no account is linked yet.
				if(StringUtils.isEmpty(funcionarioDTO.getUsuarioFuncionario())) {
					String tipoUsuarioInterno = FrameworkMessages.getString("framework.userType.interno");
					// A missing user type defaults to the internal type from the framework
					// messages.
					if(funcionarioDTO.getUsuarioDTO().getUserTypeId()==null){
						funcionarioDTO.getUsuarioDTO().setUserTypeId(tipoUsuarioInterno);
					}
					// A new user is created when neither an id nor a name is known, or when the
					// user's type differs from userTypeId.
					if((funcionarioDTO.getUsuarioDTO().getUserId() == null && funcionarioDTO.getUsuarioDTO().getUserName() == null) ||
							(!funcionarioDTO.getUsuarioDTO().getUserTypeId().equals(userTypeId))){
						crearUsuario(funcionarioVO);
					}
					else {
						usuario = new UserDto();
						usuario.setUserId(funcionarioDTO.getUsuarioDTO().getUserId());
						usuario.setUserName(funcionarioDTO.getUsuarioDTO().getUserName());
						usuario.setUserTypeId(funcionarioDTO.getUsuarioDTO().getUserTypeId());

						// Searches users by the given id, name and type.
						Collection<UserDto> usuarios = dataGestor.findObjects(usuario);
						if(CollectionUtils.isNotEmpty(usuarios)) {
							// Picks the first user whose status equals the disabled value, if
							// there is one.
							UserDto userStatusD = (UserDto) CollectionUtils.find(usuarios, PredicateUtils.transformedPredicate(
									new GetInvokerTransformer("userStatus"),
									PredicateUtils.equalPredicate(FrameworkMessages.getString("framework.user.status.disabled"))));
							if(userStatusD != null) {
								FuncionarioDTO funcionario = new FuncionarioDTO();
								funcionario.setUsuarioFuncionario(userStatusD.getUserId());

								// A disabled account already linked to another funcionario is not
								// reused. An error text is added to the VO instead of throwing.
								FuncionarioDTO funEnc = (FuncionarioDTO) dataGestor.findUnique(funcionario);
								if(funEnc != null) {
									CorporativoLogger.LOG.info(funEnc.getUsuarioFuncionario());
									funcionarioVO.getMensajesError().add("Ya existe un funcionario con la cuenta de usuario " + funcionarioDTO.getUsuarioDTO().getUserName());
								} else {
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(userStatusD.getUserId());
									funcionarioDTO.setUsuarioFuncionario(userStatusD.getUserId());
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
									actualizarUsuario(funcionarioVO);
								}
							} else {
								// With no disabled match, only the first result is checked; each
								// iterator() call starts over, so all three reads return that same
								// user. A first user in the default status is reused; otherwise a
								// new user is created with the id cleared.
								if(usuarios.iterator().next().getUserStatus().equals(FrameworkMessages.getString("framework.userStatus.default"))) {
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(usuarios.iterator().next().getUserId());
									funcionarioDTO.setUsuarioFuncionario(usuarios.iterator().next().getUserId());
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).setUsuarioDTO((UserDto) funcionarioDTO.getUsuarioDTO());
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));

									actualizarUsuario(funcionarioVO);
								} else {
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(null);
									crearUsuario(funcionarioVO);
								}
							}

						} else {
							((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(null);
							crearUsuario(funcionarioVO);
						}
					}
				}
				else {
					// With an account already linked, it is looked up by id. A missing account is
					// created, while an existing one is set to the default status and updated.
					usuario = new UserDto();
					usuario.setUserId(funcionarioDTO.getUsuarioFuncionario());
					usuario = (UserDto) dataGestor.findUnique(usuario);
					if(usuario == null)
					{
						crearUsuario(funcionarioVO);
					}else{
						((FuncionarioDTO)funcionarioVO.getBaseDTO()).setUsuarioFuncionario(usuario.getUserId());
						((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(usuario.getUserId());
						((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
						actualizarUsuario(funcionarioVO);
					}
				}
			}
		} catch (Exception e) {
			// Failures, including CorporativoException from the calls above, are wrapped again.
			throw new CorporativoException(e);
		}
	}

	/**
	 * Asigna valores por defecto al estado del funcionario y a opera matriz cuando vienen nulos.
	 *
	 * @param funcionarioDTO
	 */
	private void prepararRegistrarFuncionario(FuncionarioDTO funcionarioDTO) {
		// Only null values are replaced; values the caller set are kept.
		if(funcionarioDTO.getEstadoFuncionario() == null){
			funcionarioDTO.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		}

		if(funcionarioDTO.getOperaMatriz() == null){
			funcionarioDTO.setOperaMatriz(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		}
	}

	/**
	 * Crea la persona del funcionario cuando el funcionario esta encapsulado con su correspondiente persona y se
	 * requiere guardar la persona.
	 *
	 * @param funcionarioVO
	 */
	private void registrarPersonaDeFuncionario(FuncionarioVO funcionarioVO){

		// Nothing happens when the funcionario carries no person. The validation step can first
		// adopt the code of a stored person with the same document type and number.
		if(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getTienePersonaDTO()){
			//guardar informacion de la persona
				validarPersonaFuncionario(funcionarioVO);

				// After registration, the person code is read back from the person VO's base DTO.
				PersonaVO personaVO = new PersonaVO(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO());
				((PersonaDTO)personaVO.getBaseDTO()).setUserId(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUserId());

				// The create, update and persist permissions pass from the funcionario VO to the
				// person VO unchanged.
				personaVO.setPuedeActualizarPersona(funcionarioVO.getPuedeActualizarPersona());
				personaVO.setPuedeCrearPersona(funcionarioVO.getPuedeCrearPersona());
				CorporativoLogger.LOG.info("Parametro de persisitir la persona seteada en el funcionario : " + funcionarioVO.getPersistirPersonaDelFuncionario());
				CorporativoLogger.LOG.info("Parametro que permite crear la persona del  funcionario : " +funcionarioVO.getPuedeCrearPersona());
				personaVO.setPersistirPersona(funcionarioVO.getPersistirPersonaDelFuncionario());

				//.-- manejo de errores cuando se crea persona y localizaciones
				personaVO.setPersistirContactosRelacionados(funcionarioVO.getPersistirContactosRelacionados());
				personaVO.setPersonaConsultada(funcionarioVO.getPersonaConsultada());
				personaVO.setPersonaExiste(funcionarioVO.getPersonaExiste());
				// Contacts are copied into a fresh list, so adding to or removing from the person
				// VO's list does not touch the funcionario VO's list.
				if(CollectionUtils.isNotEmpty(funcionarioVO.getListaContactosRelacionados())){
					personaVO.setListaContactosRelacionados(new ArrayList<DatoContactoPersonaLocalizacionDTO>());
					for(DatoContactoPersonaLocalizacionDTO contacto : funcionarioVO.getListaContactosRelacionados()) {
						personaVO.getListaContactosRelacionados().add(contacto);
					}
				}
				if(funcionarioVO.getIntegracionMAX() != null){
					personaVO.setIntegracionMAX(funcionarioVO.getIntegracionMAX());
				}

				// The VO-level audit user falls back to the funcionario's when it is unset.
				if(personaVO.getUserId() == null && ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUserId() != null){
					personaVO.setUserId(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUserId());
				}

				try{
					personaVO.setTieneRucPersona(funcionarioVO.getTieneRucPersona());
					personasGestor.registrarPersona(personaVO);
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).setCodigoPersona(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());
				} catch(Exception e){
					// Errors gathered by the person VO are copied to the funcionario VO before the
					// failure is rethrown, so callers can report them.
					if(personaVO.getHayMensajesErrores()){
						for (String error : personaVO.getMensajesError()) {
							funcionarioVO.addError(error);
						}
					}
					CorporativoException wrapper = new CorporativoException("Error al registrar la persona del funcionario",e);
					throw wrapper;
				}
		}

	}

	/**
	 * Valida la persona de un funcionario que se envia a Creacion de la persona
	 * @param funcionarioVO funcionario con su persona a validar
	 */
	private void validarPersonaFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		// Validation and lookup run only for a person without a code; a person that already has
		// one passes through unchecked.
		PersonaDTO personaActual = ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO();
		PersonaDTO persona = new PersonaDTO();
		if(((PersonaID)personaActual.getId()).getCodigoPersona() == null){
			// Both the document type and the document number are required to look up an existing
			// person.
			if(personaActual.getTipoDocumento() == null){
				throw new CorporativoException( "El tipo de documento de la persona no puede ser nulo");
			}else if(personaActual.getNumeroDocumento() == null){
				throw new CorporativoException( "El numero de documento de la persona no puede ser nulo");			}
			else{
				persona.setTipoDocumento(personaActual.getTipoDocumento());
				persona.setNumeroDocumento(personaActual.getNumeroDocumento());

				// A unique person with the same type and number gives its code and registration
				// data to the funcionario and its person, unless the funcionario already has a
				// person code.
				persona = (PersonaDTO) dataGestor.findUnique(persona);
				if(persona != null && ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getCodigoPersona() == null){
					((PersonaID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().getId()).setCodigoPersona(((PersonaID)persona.getId()).getCodigoPersona());
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).setCodigoPersona(((PersonaID)persona.getId()).getCodigoPersona());
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().setFechaRegistro(persona.getFechaRegistro());
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().setUsuarioRegistro(persona.getUsuarioRegistro());
				}
			}
		}
	}

	/**Metodo para encapsular la creacion del usuario*/
	private void crearUsuario(FuncionarioVO funcionarioVO) throws CorporativoException{
		// Creates the user through the security service. The user id is read back from the same
		// DTO after the call and linked as usuarioFuncionario.
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO)funcionarioVO.getBaseDTO();
			funcionarioDTO.getUsuarioDTO().setRegisterUserId(funcionarioDTO.getUserId());

			// The generated username is used only when the funcionario has a person code and the
			// VO enables the algorithm; otherwise the given username is kept.
			if(funcionarioDTO.getCodigoPersona() != null && funcionarioVO.getUsarAlgoritmoNombre()){
				// Se genera el nombre de usuario a partir de los datos de la persona
				funcionarioDTO.getUsuarioDTO().setUserName(asignarNombreUsuarios(funcionarioDTO.getPersonaDTO()));
			}
			securityGestor.createUserSequenceDataBase(funcionarioDTO.getUsuarioDTO(), null, null);

			funcionarioDTO.setUsuarioFuncionario(funcionarioDTO.getUsuarioDTO().getUserId());
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Creates a temporary user keyed by the person's document number unless one already exists; an
	 * existing one is left unchanged. The account name comes from algoritmoUsuariosTemporales,
	 * while the type, audit user and state are fixed literals.
	 */
	public void crearUsuarioTemporal(PersonaDTO personaDTO) throws CorporativoException{
		UsuarioTemporalID usuarioTemporalID = new UsuarioTemporalID();
		usuarioTemporalID.setCedulaUsuario(personaDTO.getNumeroDocumento());

		// findById uses the document number as the key; if a record is found, nothing is created.
		UsuarioTemporalDTO usuarioTemporalDTO = (UsuarioTemporalDTO) dataGestor.findById(UsuarioTemporalDTO.class, usuarioTemporalID);
		//Si no existe usuario temporal para esa persona, se crea
		if(usuarioTemporalDTO == null){
			usuarioTemporalDTO = new UsuarioTemporalDTO();
			usuarioTemporalDTO.setTipoUsuario("WEB");
			usuarioTemporalDTO.setId(usuarioTemporalID);
			usuarioTemporalDTO.setCuentaUsuario(algoritmoUsuariosTemporales(personaDTO));
			usuarioTemporalDTO.setUserId("FRM0");
			usuarioTemporalDTO.setEstado("CAR");

			dataGestor.create(usuarioTemporalDTO);
		}
	}

	/**
	 * Tries up to four candidate names for a temporary account and returns the first one not used
	 * by another document. Level 1 is first initial plus first surname, level 2 inserts the
	 * second-name initial after the first letter, level 3 appends the second-surname initial, and
	 * level 4 is full first name plus first surname. Example for José Luis Núñez Pérez: jnunez,
	 * jlnunez, jlnunezp, josenunez. If all four are taken, CorporativoException is thrown.
	 */
	public String algoritmoUsuariosTemporales(PersonaDTO personaDTO) throws CorporativoException {
		UsuarioTemporalDTO usuarioTemporalDTO = new UsuarioTemporalDTO();
		// Excludes rows with the same document, so the person's own earlier account never counts
		// as a clash. This criterion stays on the template for every query below.
		usuarioTemporalDTO.addCriteriaSearchParameter("id.cedulaUsuario", ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new String[]{personaDTO.getNumeroDocumento()});
		String usuarioTentativo = "";
		String primerApellido = personaDTO.getPrimerApellido();
		String primerNombre = personaDTO.getPrimerNombre();
		String segundoNombre = "";
		//.-Nivel 1
		if(!primerNombre.equals("") && !primerApellido.equals("")) {
			// First name and first surname must not be null. If either is empty, level 1 is
			// skipped, which also skips levels 2 and 3 because they build on its result.
			usuarioTentativo = generarUserNamePrimerNivel(primerNombre, primerApellido);

			usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
			Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
			// An empty result means the candidate is free among other documents' accounts.
			if(usuariosTmpList.isEmpty()) {
				return usuarioTentativo;
			}
		}

		//.-Nivel 2
		segundoNombre = personaDTO.getSegundoNombre();
		// Level 2 builds on the level 1 candidate and is skipped when the second name is empty;
		// the second name must not be null.
		if(!usuarioTentativo.equals("") && !segundoNombre.equals("")) {
			usuarioTentativo = generarUserNameSegundoNivel(usuarioTentativo, segundoNombre);

			usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
			Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
			if(usuariosTmpList.isEmpty()) {
				return usuarioTentativo;
			}
		}

		//.-Nivel 3
		String segundoApellido = personaDTO.getSegundoApellido();
		// Level 3 extends whichever candidate is current: the level 2 name if that level ran,
		// otherwise the level 1 name.
		if(!"".equals(usuarioTentativo) && !"".equals(segundoApellido)) {
			usuarioTentativo = generarUserNameTercerNivel(usuarioTentativo, segundoApellido);

			usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
			Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
			if(usuariosTmpList.isEmpty()) {
				return usuarioTentativo;
			}
		}

		//.-En el caso de que los niveles anteriores no permitan la generacion de un username,
		//.-se utiliza el cuarto nivel.
		usuarioTentativo = generarUserNameCuartoNivel(primerNombre, primerApellido);

		// Level 4 is always tried, even when the earlier levels were skipped.
		usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
		Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
		if(usuariosTmpList.isEmpty()) {
			return usuarioTentativo;
		}

		//.-Cuando no existan mas algoritmos para generar nombres de usuarios se lanza un excepcion.
		throw new CorporativoException("El algoritmo de generacion de nombres de usuarios detecto como utilizados a todos los posibles nombres de usuario asignables al funcionario");
	}

	public String generarUserNamePrimerNivel(String primerNombre, String primerApellido) {
		// First initial plus surname, lowercased. Example: José, Núñez gives jnúñez, then jnunez
		// after the replacements. Only lowercase ñ and accented vowels are replaced, which also
		// covers uppercase input because lowercasing happens first. substring needs a non-empty
		// first name.
		String cadena = primerNombre.substring(0, 1).toLowerCase() + primerApellido.toLowerCase();
		String nuevoUsuarioTentativo = cadena.replace("ñ", "n")
				.replace("á", "a")
				.replace("é", "e")
				.replace("í", "i")
				.replace("ó", "o")
				.replace("ú", "u");
		return nuevoUsuarioTentativo;
	}

	/*
	 * Implementacion del gestor de datos de Funcionarios.
	 * 
	 * @see IFuncionariosGestor
	 *
	 */

	/**
	 * Genera un posible username a partir de segundo nombre y usuario tentativo
	 */
	public String generarUserNameSegundoNivel(String usuarioTentativo, String segundoNombre) {
		// Inserts the second-name initial right after the candidate's first letter. Example:
		// jnunez and Luis give jlnunez. Both strings must be non-empty.
		String cadena = usuarioTentativo.substring(0, 1) + segundoNombre.substring(0, 1).toLowerCase()
				+ usuarioTentativo.substring(1, usuarioTentativo.length());
		String nuevoUsuarioTentativo = cadena.replace("ñ", "n").replace("á", "a").replace("é", "e").replace("í", "i")
				.replace("ó", "o").replace("ú", "u");
		return nuevoUsuarioTentativo;
	}

	/**
	 * Genera un posible username a partir del usuario tentativo seguido de la
	 * inicial del segundo apellido
	 */
	public String generarUserNameTercerNivel(String usuarioTentativo, String segundoApellido) {
		// Appends the lowercased second-surname initial. Example: jlnunez and Pérez give jlnunezp.
		String cadena = usuarioTentativo + segundoApellido.substring(0, 1).toLowerCase();
		String nuevoUsuarioTentativo = cadena.replace("ñ", "n").replace("á", "a").replace("é", "e").replace("í", "i")
				.replace("ó", "o").replace("ú", "u");
		return nuevoUsuarioTentativo;
	}
	
	/**
	 * Genera un posible username a partir primer nombre seguido del primer
	 * apellido sin espacios
	 */
	public String generarUserNameCuartoNivel(String primerNombre, String primerApellido) {
		// Full first name plus first surname, lowercased. Example: José, Núñez gives josenunez.
		// Spaces inside the names are kept.
		String cadena = primerNombre.toLowerCase() + primerApellido.toLowerCase();
		String nuevoUsuarioTentativo = cadena.replace("ñ", "n").replace("á", "a").replace("é", "e").replace("í", "i")
				.replace("ó", "o").replace("ú", "u");
		return nuevoUsuarioTentativo;
	}

	/**
	 * {@inheritDoc}
	 */
	public void crearActualizarDispositivoAplicacionesUsuario(UserDeviceDto userDeviceDto)
			throws CorporativoException {
		// The user device is created or updated first because that step copies the stored device
		// id back into userDeviceDto, and the system-device rows below need that id.
		crearActualizarDispositivoUsuario(userDeviceDto);

		if (userDeviceDto.getSystemDeviceDTOLst() != null && !userDeviceDto.getSystemDeviceDTOLst().isEmpty()) {
			for (SystemDeviceDTO systemDevice : userDeviceDto.getSystemDeviceDTOLst()) {
				SystemDeviceID systemDeviceId = systemDevice.getId();
				// Rows without a device id take the one just resolved; rows that already have one
				// keep it.
				if (systemDeviceId.getUserDeviceId() == null) {
					systemDeviceId.setUserDeviceId(userDeviceDto.getId().getUserDeviceId());
				}
				// The audit user is required downstream, because crearActualizarDispositivoSistema
				// rejects rows without one.
				systemDevice.setUserId(userDeviceDto.getUserId());
				systemDevice.setStatus(systemDevice.getStatus());
				crearActualizarDispositivoSistema(systemDevice);
			}
		}

	}
	
	/**
	 * Se realizan validaciones previas a realizar cambios.
	 * 
	 * @param usuario
	 *            El usuario.
	 */
	public void validarDatosUsuarioAntesActualizar(UserDto usuario) {
		// An empty or null password is replaced by the default password configured in the messages
		// bundle.
		if (StringUtils.isEmpty(usuario.getUserPassword())) {
			usuario.setUserPassword(
					CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.password.defecto"));
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Collection<FuncionarioDTO> obtenerFuncionarioPorNumeroDocumento(String numeroDocumento)
			throws CorporativoException {
		// The template holds a person with this document number and the type derived from it, plus
		// an empty UserDto attached to the funcionario. A number that is numeric but neither a
		// valid cedula nor a valid RUC gets a null type.
		FuncionarioDTO funcionario = new FuncionarioDTO();

		PersonaDTO persona = new PersonaDTO();
		persona.setNumeroDocumento(numeroDocumento);
		funcionario.setPersonaDTO(persona);

		funcionario.setUsuarioDTO(new UserDto());

		String tipoDocumento = validarTipoDocumento(numeroDocumento);
		funcionario.getPersonaDTO().setTipoDocumento(tipoDocumento);

		return dataGestor.findObjects(funcionario);		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<FuncionarioDTO> validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario(String numeroDocumento,
			Collection<String> userTypeCol) throws CorporativoException {
		// For each user type, searches funcionarios with this document, that type and a user whose
		// status is not deleted; an empty profile is added to the template. It returns the
		// funcionarios found, but returns null when a match has no profiles or the only match is
		// inactive. Once the result is null, nothing more is added, although later types can still
		// throw. Example: one active funcionario with profiles for type A and no match for type B
		// gives a list of one.
		Collection<FuncionarioDTO> funcionarioResult = new ArrayList<FuncionarioDTO>();

		// Both inputs are required; if either is missing, the method throws before any query.
		if (numeroDocumento == null) {
			throw new CorporativoException("El numero de documento es requerido para esta validacion");
		}
		if (CollectionUtils.isEmpty(userTypeCol)) {
			throw new CorporativoException("El tipo de usuario es requerido para esta validacion");
		}

		for (String userType : userTypeCol) {
			FuncionarioDTO funcionario = new FuncionarioDTO();

			PersonaDTO persona = new PersonaDTO();
			persona.setNumeroDocumento(numeroDocumento);
			funcionario.setPersonaDTO(persona);

			UserDto user = new UserDto();
			user.setUserTypeId(userType);
			user.addCriteriaSearchParameter(new CriteriaSearchParameter("userStatus",
					ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new Object[] { FrameworkConstants.ESTADO_USUARIO_BORRADO }));
			funcionario.setUsuarioDTO(user);

			String tipoDocumento = validarTipoDocumento(numeroDocumento);
			funcionario.getPersonaDTO().setTipoDocumento(tipoDocumento);

			// A single empty profile is added to the template's profile collection for the search.
			funcionario.setFuncionarioPerfiles(new ArrayList<FuncionarioPerfilDTO>(1));
			FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();

			funcionario.getFuncionarioPerfiles().add(funcionarioPerfilDTO);

			Collection<FuncionarioDTO> funcionarios = dataGestor.findObjects(funcionario);

			if (CollectionUtils.isNotEmpty(funcionarios)) {

				// A single match is accepted only if it has profiles; without them the result
				// becomes null.
				if (funcionarios.size() == 1) {
					FuncionarioDTO funcionarioUnico = funcionarios.iterator().next();
					if (CollectionUtils.isEmpty(funcionarioUnico.getFuncionarioPerfiles())) {
						funcionarioResult = null;
					} else if (funcionarioResult != null) {
						funcionarioResult.add(funcionarioUnico);
					}
				} else if (funcionarios.size() > 1) {
					// With several matches, the active ones decide. Exactly one active match
					// behaves like a single match. With none active, the inactive ones are
					// checked: one makes the result null and more than one throws. More than one
					// active match throws. Matches in neither state are ignored.
					Collection<FuncionarioDTO> funcionariosActivos = CollectionUtils.select(funcionarios,
							new BeanPropertyValueEqualsPredicate("estadoFuncionario",
									CorporativoConstantes.ESTADO_ACTIVO));

					if (funcionariosActivos.size() == 1) {
						FuncionarioDTO funcionarioActivo = funcionariosActivos.iterator().next();
						if (CollectionUtils.isEmpty(funcionarioActivo.getFuncionarioPerfiles())) {
							funcionarioResult = null;
						} else if (funcionarioResult != null) {
							funcionarioResult.add(funcionarioActivo);
						}
					} else if (funcionariosActivos.isEmpty()) {
						Collection<FuncionarioDTO> funcionariosInactivos = CollectionUtils.select(funcionarios,
								new BeanPropertyValueEqualsPredicate("estadoFuncionario",
										CorporativoConstantes.ESTADO_INACTIVO));

						if (funcionariosInactivos.size() == 1) {
							funcionarioResult = null;
						} else
							if (funcionariosInactivos.size() > 1) {
							throw new CorporativoException("Existen mas de un funcionario inactivo de tipo: " + userType
									+ " para el numero de documento: " + numeroDocumento);
						}
					} else
						if (funcionariosActivos.size() > 1) {
						throw new CorporativoException("Existen mas de un funcionario activo de tipo: " + userType
								+ " para el numero de documento: " + numeroDocumento);
					}
				}
			}
		}
		return funcionarioResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String validarTipoDocumento(String numeroDocumento) {
		// Classifies a document number. A numeric value is a cedula if the validator accepts it as
		// one, otherwise a RUC if accepted as such, otherwise null; a non-numeric value is a
		// passport. Example: ABC123 gives passport. Exceptions from the validator are logged and
		// give null.
		String tipoDocumento = null;
		try {

			// Null, empty and out-of-range strings are not numeric here, so they are classed as
			// passport.
			if (esValorNumerico(numeroDocumento)) {
				if (validador.validateCedula(numeroDocumento)){
					tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_CEDULA;
				}
				else 
					if (validador.validateRUC(numeroDocumento)){
						tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC;
				}
			}
			else {
				tipoDocumento = CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE;
			}
			
			CorporativoLogger.LOG.info("El numero de documento {} es de tipo {}.", numeroDocumento, tipoDocumento);
			
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al retornar tipo de documento");
		}
		return tipoDocumento;
	}
	
	/**
	 * Verifica si el numero ingresado como parametro es numerico.
	 * 
	 * @param valor
	 *            El valor a verificar.
	 * @return true si el valor es numerico.
	 */
	public Boolean esValorNumerico(String valor) {
		try {
			// Any value Long.parseLong accepts counts as numeric, including one with a leading
			// sign. Null, empty or out-of-range strings return false.
			Long.parseLong(valor);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void desactivarUsuarioDispositivoMovil(UserDeviceDto userDeviceDto, String numeroDocumento)
			throws CorporativoException {


		// Deactivates the device with the given unique identifier for each funcionario matching
		// the document, and deactivates the listed system rows with it. The checks run in order:
		// the identifier must exist, no stored device with it may be marked lost, and the document
		// must match a funcionario. Each failed check throws with its own code.
		Collection<UserDeviceDto> dispositivoParaDesactivar = findUserDeviceByUniqueIdentifier(userDeviceDto);

		if (dispositivoParaDesactivar.size() == 0) {
			throw new CorporativoException(CorporativoConstantes.CODIGO_DISPOSITIVO_INEXISTENTE,
					CorporativoConstantes.MENSAJE_DISPOSITIVO_INEXISTENTE);
		} else
			if (CollectionUtils.exists(dispositivoParaDesactivar,
				new BeanPropertyValueEqualsPredicate("status", FrameworkConstants.DISPOSITIVO_PERDIDO))) {
			throw new CorporativoException(CorporativoConstantes.CODIGO_DISPOSITIVO_PERIDO,
					CorporativoConstantes.MENSAJE_DISPOSITIVO_PERIDO);
		}

		Collection<FuncionarioDTO> funcionarios = obtenerFuncionarioPorNumeroDocumento(numeroDocumento);
		if (CollectionUtils.isEmpty(funcionarios)) {
			throw new CorporativoException(CorporativoConstantes.CODIGO_ERROR_DOCUMENTO_INVALIDO,
					CorporativoConstantes.DESCRIPCION_ERROR_DOCUMENTO_INVALIDO);
		}

		// Only devices in the active state are candidates.
		Collection<UserDeviceDto> dispositivoActivosParaDesactivar = CollectionUtils.select(dispositivoParaDesactivar,
				new BeanPropertyValueEqualsPredicate("status", CorporativoConstantes.ESTADO_ACTIVO));

		if (CollectionUtils.isNotEmpty(dispositivoActivosParaDesactivar)) {
			for (FuncionarioDTO funcionario : funcionarios) {
				// Each funcionario deactivates at most the first active device whose codUserId
				// equals its linked user account.
				UserDeviceDto userDeviceParaInactivar = (UserDeviceDto) CollectionUtils.find(
						dispositivoActivosParaDesactivar, new BeanPropertyValueEqualsPredicate("codUserId",
								funcionario.getUsuarioFuncionario()));
				if (userDeviceParaInactivar != null) {
					userDeviceParaInactivar.setStatus(CorporativoConstantes.ESTADO_INACTIVO);
					userDeviceParaInactivar.setUserId(userDeviceDto.getUserId());
					dataGestor.update(userDeviceParaInactivar);

					if (userDeviceDto.getSystemDeviceDTOLst() != null
							&& !userDeviceDto.getSystemDeviceDTOLst().isEmpty()) {
						// System rows from the input are forced inactive, and those without a
						// device id take the found device's id.
						for (SystemDeviceDTO systemDevice : userDeviceDto.getSystemDeviceDTOLst()) {
							SystemDeviceID systemDeviceId = systemDevice.getId();
							if (systemDeviceId.getUserDeviceId() == null) {
								systemDeviceId.setUserDeviceId(userDeviceParaInactivar.getId().getUserDeviceId());
							}
							systemDevice.setUserId(userDeviceDto.getUserId());
							systemDevice.setStatus(CorporativoConstantes.ESTADO_INACTIVO);
							crearActualizarDispositivoSistema(systemDevice);
						}
					}
				}
			}
		}
	}

	/**
	 * Encuentra un dispositivo pór su identificador unico.
	 * 
	 * @param userDeviceDto
	 *            El dispositivo con el identificador unico a buscar.
	 * @return Los dispositivos con ese identificador unico.
	 */
	public Collection<UserDeviceDto> findUserDeviceByUniqueIdentifier(UserDeviceDto userDeviceDto) {
		// Matches by identifier only, so the devices of every user with that identifier are
		// returned.
		UserDeviceDto userDeviceExiste = new UserDeviceDto();
		userDeviceExiste.setDeviceUniqueIdentifier(userDeviceDto.getDeviceUniqueIdentifier());
		@SuppressWarnings("unchecked")
		Collection<UserDeviceDto> userDevices = (Collection<UserDeviceDto>) dataGestor.findObjects(userDeviceExiste);
		return userDevices;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void cambiarEstadoDispositivoMovil(Collection<UserDeviceDto> userDeviceList) throws CorporativoException {
		// Updates all given devices in one call. Then each device's system rows are set active
		// when the device state equals the active value ignoring case, and inactive otherwise. An
		// empty or null list does nothing. Every failure is logged and wrapped with the same
		// message.
		try {
			if(CollectionUtils.isNotEmpty(userDeviceList)){
				dataGestor.updateAll(userDeviceList);
				
				for (UserDeviceDto userDeviceDto : userDeviceList) {
					
					Collection<SystemDeviceDTO> systemDeviceLstForUpdate = obtenerSysDevForUpdate(
							userDeviceDto.getId().getUserDeviceId());
					
					if(CollectionUtils.isNotEmpty(systemDeviceLstForUpdate)){
						
						for (SystemDeviceDTO systemDeviceDTO : systemDeviceLstForUpdate) {

							systemDeviceDTO.setStatus(userDeviceDto.getStatus().equalsIgnoreCase(CorporativoConstantes.ESTADO_ACTIVO)? CorporativoConstantes.ESTADO_ACTIVO : CorporativoConstantes.ESTADO_INACTIVO);
							systemDeviceDTO.setUserId(systemDeviceDTO.getUserId());
							dataGestor.update(systemDeviceDTO);
						}
					}
				}
			}
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al actualizar dispositivo");
			throw new CorporativoException("Error al actualizar dispositivo", e);
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al actualizar dispositivo");
			throw new CorporativoException("Error al actualizar dispositivo", e);
		}
	}

	/**
	 * Recupera las relaciones dispositivo sistema de un dispositivo de usuario.
	 * 
	 * @param userDeviceId
	 * @return Lista de relaciones dispositivo sistema del dispositivo.
	 */
	@SuppressWarnings("unchecked")
	public Collection<SystemDeviceDTO> obtenerSysDevForUpdate(Long userDeviceId) {

		// The template loads every system row of the device, whatever its system.
		SystemDeviceDTO systemDeviceDTO = new SystemDeviceDTO();
		systemDeviceDTO.getId().setUserDeviceId(userDeviceId);

		return dataGestor.findObjects(systemDeviceDTO);
	}

	/**
	 * Crea/Actualiza la entidad dispositivo usuario.
	 * 
	 * @param userDeviceDto
	 *            La entidad a crear/actualizar
	 * @throws CorporativoException
	 *             Cuando existe un error al obtener la informacion.
	 */
	private void crearActualizarDispositivoUsuario(UserDeviceDto userDeviceDto) throws CorporativoException {
		// Creates or updates a user device keyed by user and unique identifier; a missing state
		// defaults to active in both cases. When a stored device is found, its id is copied into
		// the input, the input is merged with the stored copy, the stored copy is updated, and the
		// result is merged back into the input.
		UserDeviceDto userDevice = new UserDeviceDto();
		userDevice.setCodUserId(userDeviceDto.getCodUserId());
		userDevice.setDeviceUniqueIdentifier(userDeviceDto.getDeviceUniqueIdentifier());
		// The lookup uses the user code and the device identifier together, so the same identifier
		// under another user counts as a different device.
		userDevice = (UserDeviceDto) dataGestor.findUnique(userDevice);
		if (userDevice == null) {
			if (userDeviceDto.getStatus() == null) {
				userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			}
			dataGestor.create(userDeviceDto);
		} else {
			if (userDeviceDto.getStatus() == null) {
				userDeviceDto.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			}
			// The caller's object gets the stored id, which
			// crearActualizarDispositivoAplicacionesUsuario then passes on to the system rows.
			userDeviceDto.getId().setUserDeviceId(userDevice.getId().getUserDeviceId());
			ClasesUtil.copyNonNullProperties(userDeviceDto, userDevice);
			dataGestor.update(userDevice);
			// The stored row receives the caller's audit user after the update and before it is
			// merged back into the input.
			userDevice.setUserId(userDeviceDto.getUserId());
			ClasesUtil.copyNonNullProperties(userDevice, userDeviceDto);
		}
	}
	
	/**
	 * Crea/Actualiza la relacion entre un dispositivo de usuario y la aplicacion
	 * que usa el dispositivo.
	 * 
	 * @param systemDeviceDTO
	 *            La informacion de la relacion entre dispositivo y
	 *            aplicaciones.
	 * @throws CorporativoException
	 */
	@SuppressWarnings("deprecation")
	private void crearActualizarDispositivoSistema(SystemDeviceDTO systemDeviceDTO) throws CorporativoException {
		// Creates or updates a system-device row. Both key parts and the audit user are required
		// and are checked first. A new row is always created active, whatever state came in. For
		// an existing row, a missing input state resets the stored state to active, while a given
		// state is carried over by the merge.
		if (systemDeviceDTO.getId().getSysId() == null || systemDeviceDTO.getId().getUserDeviceId() == null) {
			throw new CorporativoException(
					"Es necesario las claves primarias para crear/actualizar una relacion dispositivo sistema");
		}
		if (systemDeviceDTO.getUserId() == null) {
			throw new CorporativoException(
					"Es necesario el usuario de auditoria para crear/actualizar una relacion dispositivo sistema");
		}

		SystemDeviceDTO systemDeviceDeBase = new SystemDeviceDTO();
		systemDeviceDeBase.getId().setSysId(systemDeviceDTO.getId().getSysId());
		systemDeviceDeBase.getId().setUserDeviceId(systemDeviceDTO.getId().getUserDeviceId());
		systemDeviceDeBase = (SystemDeviceDTO) dataGestor.findUnique(systemDeviceDeBase);
		if (systemDeviceDeBase == null) {
			systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(systemDeviceDTO);
		} else {
			if (systemDeviceDTO.getStatus() == null) {
				systemDeviceDeBase.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			}
			systemDeviceDTO.setId(systemDeviceDeBase.getId());
			ClasesUtil.copyNonNullProperties(systemDeviceDTO, systemDeviceDeBase);
			dataGestor.update(systemDeviceDeBase);
			systemDeviceDeBase.setUserId(systemDeviceDTO.getUserId());
			ClasesUtil.copyNonNullProperties(systemDeviceDeBase, systemDeviceDTO);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public Collection<FuncionarioDTO> buscarFuncionarios(FuncionarioVO funcionarioVO) {
		// Finds funcionarios whose user has the VO's user type and is not deleted. The search is
		// by document type and number when the person has both, and by username otherwise. A
		// missing user type, or a missing username on the username path, throws, and all failures
		// are wrapped. As a side effect, any user type other than internal turns off the username
		// algorithm on the VO.
		FuncionarioDTO funcionario = null;
		Collection<FuncionarioDTO> funcionarios = null;
		try {
			funcionario = new FuncionarioDTO();
			
			PersonaDTO personaDTO = new PersonaDTO();
			funcionario.setPersonaDTO(personaDTO);
			
			funcionario.setUsuarioDTO(new UserDto());

			UserDto userDto = funcionarioVO.getBaseDTO().getUsuarioDTO();

			if (StringUtils.isEmpty(userDto.getUserTypeId())) {
				throw new CorporativoException("Es necesario que el usuario tenga especificado a tipo pertenece.");
			} else
				if (!funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId()
					.equals(FrameworkMessages.getString("framework.userType.interno"))) {
				// Si no es un funcionario interno se elimina el algoritmo.
				funcionarioVO.setUsarAlgoritmoNombre(Boolean.FALSE);
			}

			if (userDto.getUserTypeId() != null) {
				funcionario.getUsuarioDTO().setUserTypeId(userDto.getUserTypeId());
				funcionario.getUsuarioDTO().addCriteriaSearchParameter(new CriteriaSearchParameter("userStatus",
						ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new Object[] { FrameworkConstants.ESTADO_USUARIO_BORRADO }));

				// Both document fields must be non-empty to search by person; otherwise the
				// username is used.
				if (funcionarioVO.getBaseDTO().getTienePersonaDTO()
						&& StringUtils.isNotEmpty(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento())
						&& StringUtils.isNotEmpty(funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento())) {
					personaDTO.setTipoDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento());
					personaDTO.setNumeroDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento());
					funcionario.setPersonaDTO(personaDTO);
				} else {
					if (StringUtils.isEmpty(userDto.getUserName())) {
						throw new CorporativoException("El nombre del usuario no puede ser nulo");
					}
					// Se busca por usuario.
					funcionario.getUsuarioDTO().setUserName(userDto.getUserName());
				}
				funcionarios = (Collection<FuncionarioDTO>) dataGestor.findObjects(funcionario);
			}
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Error al buscar funcionarios");
			throw new CorporativoException("Error al buscar funcionarios", e);
		}

		return funcionarios;
	}

	/*
	 * Gestiona los datos de los funcionarios.
	 * 
	 */

	@Override
	public void registrarUsuarioAplicacionMovil(FuncionarioVO funcionarioVO) throws CorporativoException {
		// Si no se envia el tipo de documento, se lo deduce a partir del numero de documento
		if(funcionarioVO.getBaseDTO().getTienePersonaDTO()){
			// Registers or updates a mobile-app user and its devices. The first device must carry
			// an identifier. The user type defaults to external, the person is not persisted, an
			// empty password gets the default, and the VO is marked esUsuAppMovil. The contact
			// data is merged with the person's stored main contact when one exists. Devices are
			// linked to the resulting user account last.
			if(funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento() == null && StringUtils.isNotEmpty(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento()))
				funcionarioVO.getBaseDTO().getPersonaDTO().setTipoDocumento(validarTipoDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento()));
		}

		FuncionarioDTO funcionarioDTO = null;
		funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();

		// userDeviceDtoLst must hold at least one device, and only the first one's identifier is
		// checked.
		String deviceUniqueIdentifierEntrada = funcionarioVO.getBaseDTO().getUsuarioDTO().getUserDeviceDtoLst().iterator().next().getDeviceUniqueIdentifier();
		if (StringUtils.isEmpty(deviceUniqueIdentifierEntrada)) {
			throw new CorporativoException("Especifique el identificador del dispositivo para conituar con el proceso");
		}

		UserDeviceDto dispositivoEntrada = new UserDeviceDto();
		dispositivoEntrada.setDeviceUniqueIdentifier(funcionarioVO.getBaseDTO().getUsuarioDTO().getUserDeviceDtoLst().iterator().next().getDeviceUniqueIdentifier());

		dataGestor.findObjects(dispositivoEntrada);

		if (StringUtils.isEmpty(funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId())) {
			funcionarioVO.getBaseDTO().getUsuarioDTO().setUserTypeId(FrameworkMessages.getString("framework.userType.externo"));
		}
		funcionarioVO.setPersistirPersonaDelFuncionario(Boolean.FALSE);
		validarDatosUsuarioAntesActualizar(funcionarioVO.getBaseDTO().getUsuarioDTO());
		// crearActualizarFuncionario reads this flag to take the names from the stored person and
		// to skip persisting the user, funcionario and person.
		funcionarioVO.addDynamicProperty("esUsuAppMovil", Boolean.TRUE);
		/** valida si el dato de contacto de la persona se encuentra vigente */
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacion = null;
		if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO())) {
			PersonaDTO personaDTO = null;
			// The stored person is looked up only for cedula and passport documents. For other
			// types personaDTO stays null and the input contact is kept.
			if (funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA)) {
				personaDTO = CorporativoFactory.getInstancia().getPersonasService().findPersonaByDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento(),
						DocumentType.CEDULA);
			} else if (funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE)) {
				personaDTO = CorporativoFactory.getInstancia().getPersonasService().findPersonaByDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento(),
						DocumentType.PASSPORT);
			}
			if (personaDTO != null) {
				// Looks for the person's active main contact by person code.
				datoContactoPersonaLocalizacion = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().findContPorCodPerOCodLoc(
						personaDTO.getId().getCodigoPersona(), CorporativoConstantes.TIPO_ENTIDAD_PERSONA, CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL,
						CorporativoConstantes.ESTADO_ACTIVO);
			}
			if (datoContactoPersonaLocalizacion != null) {
				// The input contact takes the stored contact's id and the two are merged. The
				// stored object, held in datoContactoPersonaLocalizacion, then replaces the input
				// contact below.
				funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO().setTipoContactoDTO(new TipoContactoDTO());
				funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO().setId(datoContactoPersonaLocalizacion.getId());
				ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO(), datoContactoPersonaLocalizacion);
			} else {
				datoContactoPersonaLocalizacion = funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO();
			}
		}
		if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO())) {
			funcionarioVO.getBaseDTO().getPersonaDTO().setDatoContactoPersonaLocalizacionDTO(datoContactoPersonaLocalizacion);
		} else {
			// An unloaded contact is cleared so that it is not passed further.
			funcionarioVO.getBaseDTO().getPersonaDTO().setDatoContactoPersonaLocalizacionDTO(null);
		}
		/** Se crea o actualiza el funcionario */

		this.crearActualizarFuncionario(funcionarioVO);
		// By now crearActualizarFuncionario has set usuarioFuncionario. Each device takes it as
		// its user code, along with the funcionario's audit user.
		CorporativoLogger.LOG.info("Usuario Dispositivo: {}", funcionarioVO.getBaseDTO().getUsuarioDTO().getUserDeviceDtoLst());
		if (!funcionarioVO.getBaseDTO().getUsuarioDTO().getUserDeviceDtoLst().isEmpty()) {
			for (UserDeviceDto userDevice : funcionarioVO.getBaseDTO().getUsuarioDTO().getUserDeviceDtoLst()) {
				userDevice.setCodUserId(funcionarioVO.getBaseDTO().getUsuarioFuncionario());
				userDevice.setUserId(funcionarioVO.getBaseDTO().getUserId());
				this.crearActualizarDispositivoAplicacionesUsuario(userDevice);
			}
		}
	}

	@Override
	public void crearActualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		FuncionarioDTO funcionarioDTO;
		// Creates or updates a funcionario. With a funcionario code, it updates directly. Without
		// one but with user data, it searches by document or username: no match creates the
		// funcionario, several matches throw, and a single match becomes the VO's base DTO, merged
		// with the input user and person, set active and updated. Without a code and without user
		// data, nothing is done. The username algorithm is switched on first, and
		// buscarFuncionarios may switch it off for non-internal users.
		CorporativoLogger.LOG.info("Entra metodo crearActualizarFuncionario");
		funcionarioVO.setUsarAlgoritmoNombre(Boolean.TRUE);
		funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();
		if (funcionarioDTO.getId().getCodigoFuncionario() == null) {
			FuncionarioDTO funcionario = null;
			if (funcionarioDTO.getTieneUsuario()) {
				funcionario = new FuncionarioDTO();
				UserDto userDto = funcionarioVO.getBaseDTO().getUsuarioDTO();
				Collection<FuncionarioDTO> funcionarios = this.buscarFuncionarios(funcionarioVO);
				if (CollectionUtils.isEmpty(funcionarios)) {
					this.crearFuncionario(funcionarioVO);
				} else {
					// Every duplicate is logged with its codes before the exception is thrown.
					if (funcionarios.size() > 1) {
						for (FuncionarioDTO funcionarioTmp : funcionarios) {
							CorporativoLogger.LOG.error("Codigo funcionario: {}, Codigo de persona: {}", funcionarioTmp.getId().getCodigoFuncionario(), funcionarioTmp.getCodigoPersona());
						}
						throw new CorporativoException("Existe mas de un funcionario de tipo " + userDto.getUserTypeId() + " con la cuenta de usuario " + userDto.getUserName());
					}
					funcionario = funcionarios.iterator().next();
					// The input user and person are merged with the stored funcionario's. The
					// input person first receives the stored person code, so it must not be null.
					ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO().getUsuarioDTO(), funcionario.getUsuarioDTO());
					// Se asigna a la persona enviada el codigo de la persona del funcionario encontrado
					funcionarioVO.getBaseDTO().getPersonaDTO().getId().setCodigoPersona(funcionario.getCodigoPersona());
					ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO().getPersonaDTO(), funcionario.getPersonaDTO());
					/*
					 * Ingresa si es un usuario de la aplicacion movil: el primer nombre y el primer apellido se toman de la persona encontrada
					 * y no se persisten el usuario, el funcionario ni la persona.
					 */
					if (funcionarioVO.getDynamicProperties() != null && Boolean.TRUE.equals(funcionarioVO.getDynamicProperty("esUsuAppMovil"))) {
						PersonaDTO persona = new PersonaDTO();
						persona = (PersonaDTO) SerializationUtils.clone(funcionario.getPersonaDTO());
						funcionarioVO.getBaseDTO().getPersonaDTO().setPrimerNombre(funcionario.getPersonaDTO().getPrimerNombre());
						funcionarioVO.getBaseDTO().getPersonaDTO().setPrimerApellido(funcionario.getPersonaDTO().getPrimerApellido());
						CorporativoLogger.LOG.info("codigo de la persona " + funcionario.getPersonaDTO().getId().getCodigoPersona());
						funcionarioVO.setPersistirUsuarioDelFuncionario(Boolean.FALSE);
						funcionarioVO.setPuedeActualizarFuncionario(Boolean.FALSE);
						funcionarioVO.setPersistirPersonaDelFuncionario(Boolean.FALSE);

					}
					// The stored funcionario replaces the base DTO and carries the caller's audit
					// user.
					funcionario.setUserId(funcionarioVO.getBaseDTO().getUserId());
					funcionarioVO.setBaseDTO(funcionario);
					funcionarioVO.getBaseDTO().setUsuarioDTO(funcionario.getUsuarioDTO());
					funcionarioVO.getBaseDTO().setUsuarioFuncionario(funcionario.getUsuarioFuncionario());
					funcionarioVO.getBaseDTO().setId(funcionario.getId());
					// When a stored person exists, these two flags tell
					// registrarPersonaDeFuncionario that the person was queried and exists; it
					// copies them to the person VO.
					if (funcionario.getCodigoPersona() != null) {
						funcionarioVO.getBaseDTO().setPersonaDTO(funcionario.getPersonaDTO());
						funcionarioVO.getBaseDTO().setCodigoPersona(funcionario.getCodigoPersona());
						CorporativoLogger.LOG.info("codigo de la persona " + funcionario.getPersonaDTO().getId().getCodigoPersona());
						funcionarioVO.setPersonaConsultada(Boolean.TRUE);
						funcionarioVO.setPersonaExiste(Boolean.TRUE);
					}
					// A found funcionario is reactivated on every such call.
					funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
					ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO(), funcionario);
					if (SearchDTO.isLoaded(funcionario.getUsuarioDTO()) && !funcionario.getUsuarioDTO().getUserTypeId().isEmpty()) {
						funcionarioVO.setTipoUsuario(funcionario.getUsuarioDTO().getUserTypeId());
					} else {
						CorporativoLogger.LOG.info("El usuario no tiene tipo de usuario.");
					}
					this.actualizarFuncionario(funcionarioVO);
				}
			}
		} else {
			if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getUsuarioDTO()) && !funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId().isEmpty()) {
				funcionarioVO.setTipoUsuario(funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId());
			} else {
				CorporativoLogger.LOG.info("El usuario no tiene tipo de usuario.");
			}
			this.actualizarFuncionario(funcionarioVO);
		}
	}

	/**
	 * Alternative create-or-update that looks up by person document before trying the username,
	 * inferring the document type when it is missing. No match creates the funcionario and one
	 * match is reused. Several matches are narrowed by user type, and a duplicate internal user or
	 * a duplicate matching username throws; several matches with no user type throw outright. The
	 * match's id and the input's values are then merged, and the funcionario is set active with
	 * the caller's audit user and updated.
	 */
	public void nuevoCrearActualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		FuncionarioDTO funcionarioDTO;
		funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();
		if (funcionarioDTO.getId().getCodigoFuncionario() == null) {
			FuncionarioDTO funcionario = new FuncionarioDTO();
			Collection<FuncionarioDTO> funcionarios = null;
			if (funcionarioDTO.getTienePersonaDTO() && funcionarioDTO.getTienePersonaDTO() && StringUtils.isNotEmpty(funcionarioDTO.getPersonaDTO().getNumeroDocumento())) {

				if(StringUtils.isEmpty(funcionarioDTO.getPersonaDTO().getTipoDocumento())){
					funcionarioDTO.getPersonaDTO().setTipoDocumento(validarTipoDocumento(funcionarioDTO.getPersonaDTO().getNumeroDocumento()));
				}

				PersonaDTO personaDTO = new PersonaDTO();
				personaDTO.setTipoDocumento(funcionarioDTO.getPersonaDTO().getTipoDocumento());
				personaDTO.setNumeroDocumento(funcionarioDTO.getPersonaDTO().getNumeroDocumento());
				funcionario.setPersonaDTO(personaDTO);
				funcionarios = dataGestor.findObjects(funcionario);
			} else if (funcionarioDTO.getTieneUsuario()) {
				UserDto userDto = funcionarioDTO.getUsuarioDTO();
				funcionario.setUsuarioDTO(new UserDto());
				funcionario.getUsuarioDTO().setUserTypeId(userDto.getUserTypeId());
				if (StringUtils.isEmpty(userDto.getUserName())) {
					throw new CorporativoException("El nombre del usuario no puede ser nulo");
				}
				funcionario.getUsuarioDTO().setUserName(userDto.getUserName());
				funcionarios = dataGestor.findObjects(funcionario);
			}
			// With neither a document nor user data, funcionarios stays null, which counts as
			// empty, so a new funcionario is created.
			if (CollectionUtils.isEmpty(funcionarios)) {
				// The created DTO is the VO's own base DTO, so the id written back below is its
				// own id.
				funcionario = this.crearFuncionario(funcionarioVO);
			} else if (funcionarios.size() == 1) {
				funcionario = funcionarios.iterator().next();
			} else if (funcionarios.size() > 1) {
				if (StringUtils.isNotEmpty(funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId())) {
					Collection<FuncionarioDTO> funcionariosEncontrados = CollectionUtils.select(funcionarios,
							new BeanPropertyValueEqualsPredicate("usuarioDTO.userTypeId", funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId()));
					validarFuncionariosInternos(funcionariosEncontrados);

					Collection<FuncionarioDTO> funcionariosEncontradosPorCedula = null;
					if (funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento() != null) {
						// Among the matches of the user type, the one whose username equals the
						// document number is taken.
						funcionariosEncontradosPorCedula = CollectionUtils.select(funcionariosEncontrados,
								new BeanPropertyValueEqualsPredicate("usuarioDTO.userName", funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento()));
					}
					if (CollectionUtils.isNotEmpty(funcionariosEncontradosPorCedula)) {
						if (funcionariosEncontradosPorCedula.size() == 1) {
							funcionario = funcionariosEncontradosPorCedula.iterator().next();
						} else if (funcionariosEncontradosPorCedula.size() > 1) {
							// The message lists each duplicate's user account after a slash.
							StringBuffer mensajeError = new StringBuffer();
							mensajeError.append("Existe mas de un funcionario de tipo " + funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId() + " con las cuentas de usuario: ");
							for (FuncionarioDTO funcionariosEncontradosPorCedulaTMP : funcionariosEncontradosPorCedula) {
								mensajeError.append("/" + funcionariosEncontradosPorCedulaTMP.getUsuarioFuncionario());
							}
							throw new CorporativoException(mensajeError.toString());
						}
					}
				} else {
					StringBuffer mensajeError = new StringBuffer();
					mensajeError.append("Existe mas de un funcionario con las cuentas de usuario: ");
					for (FuncionarioDTO funcionariosEncontradosPorCedulaTMP : funcionarios) {
						mensajeError.append("/" + funcionariosEncontradosPorCedulaTMP.getUsuarioFuncionario());
					}
					throw new CorporativoException(mensajeError.toString());
				}
			}
			((FuncionarioDTO) funcionarioVO.getBaseDTO()).setId(funcionario.getId());
			ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO(), funcionario);
			funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionario.setUserId(((FuncionarioDTO) funcionarioVO.getBaseDTO()).getUserId());
			funcionarioVO.setBaseDTO(funcionario);
			this.actualizarFuncionario(funcionarioVO);
		} else {
			this.actualizarFuncionario(funcionarioVO);
		}
	}

	/**
	 * Throws when more than one funcionario has the internal user type, with a message that joins
	 * their accounts using slashes, for example /u1/u2. Zero or one internal funcionario passes.
	 */
	public void validarFuncionariosInternos(Collection<FuncionarioDTO> funcionarios) {
		Collection<FuncionarioDTO> funcionarioInternos = CollectionUtils.select(funcionarios,
				new BeanPropertyValueEqualsPredicate("usuarioDTO.userTypeId", FrameworkMessages.getString("framework.userType.interno")));
		if (funcionarioInternos.size() > 1) {
			StringBuffer mensajeError = new StringBuffer();
			mensajeError.append("Existe mas de un funcionario de tipo " + FrameworkMessages.getString("framework.userType.interno") + " con las cuentas de usuario; ");
			for (FuncionarioDTO funcionarioInternoTMP : funcionarioInternos) {
				mensajeError.append("/" + funcionarioInternoTMP.getUsuarioFuncionario());
			}
			throw new CorporativoException(mensajeError.toString());
		}
	}


	@Override
	public void asignarFuncionarioEstablecimiento(FuncionarioDTO funcionarioDTO,
			Collection<EstablecimientoDTO> establecimientos) throws CorporativoException {
		// When the collection is non-null, makes the funcionario's establishments match the given
		// set. Every stored relation is updated, set active if its establishment is in the set and
		// inactive otherwise, even when its state does not change. Wanted relations with no stored
		// row are then created active. Company codes come from the funcionario.
		try {
			String userAudit = funcionarioDTO.getUserId();
			if (establecimientos != null) {
				Collection<FuncionarioEstablecimientoDTO> funcionarioEstablecimiento = new ArrayList<FuncionarioEstablecimientoDTO>(establecimientos.size());
				FuncionarioEstablecimientoDTO funcionarioEstablecimientoNewDTO = null;

				for (EstablecimientoDTO establecimientoDTO : establecimientos) {
					funcionarioEstablecimientoNewDTO = new FuncionarioEstablecimientoDTO();
					funcionarioEstablecimientoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
					funcionarioEstablecimientoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioEstablecimientoNewDTO.getId().setCodigoEstablecimiento(establecimientoDTO.getId().getCodigoEstablecimiento());
					funcionarioEstablecimientoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioEstablecimientoNewDTO.setUserId(userAudit);
					funcionarioEstablecimiento.add(funcionarioEstablecimientoNewDTO);
				}

				// Recuperamos los establecimientos que ya tiene asigando el funcionario
				funcionarioEstablecimientoNewDTO = new FuncionarioEstablecimientoDTO();
				funcionarioEstablecimientoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioEstablecimientoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioEstablecimientoDTO> establecimientoSistemaExistentes = dataGestor.findObjects(funcionarioEstablecimientoNewDTO);
				
				//Seteamos a inactivo el funcionario-Establecimiento recuperado
				for (FuncionarioEstablecimientoDTO funEstDTO : establecimientoSistemaExistentes) {
					funEstDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
					
					//Verificamos si funcionario-Establecimiento esta en el grupo que le mandamos como activo
					for (FuncionarioEstablecimientoDTO funEstDTOElim : funcionarioEstablecimiento) {
						if (funEstDTOElim.getId().getCodigoEstablecimiento().equals(funEstDTO.getId().getCodigoEstablecimiento())) {
							funEstDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							break;
						}
					}
					
					funEstDTO.setUserId(userAudit);
					dataGestor.update(funEstDTO);
				}

				//Guardamos los que no se encuentran en la base de datos en el caso que no esten
				for (FuncionarioEstablecimientoDTO funEstDTO : funcionarioEstablecimiento) {
					
					FuncionarioEstablecimientoDTO funcionario = new FuncionarioEstablecimientoDTO();
					FuncionarioEstablecimientoDTO funcionarioexist = null;
					funcionario.getId().setCodigoCompania(funEstDTO.getId().getCodigoCompania());
					funcionario.getId().setCodigoEstablecimiento(funEstDTO.getId().getCodigoEstablecimiento());
					funcionario.getId().setCodigoFuncionario(funEstDTO.getId().getCodigoFuncionario());
					// Each row is checked with findUnique, so an establishment that is already
					// stored is not inserted again.
					funcionarioexist = (FuncionarioEstablecimientoDTO)dataGestor.findUnique(funcionario);
					if(null == funcionarioexist){
						funEstDTO.setUserId(userAudit);
						dataGestor.create(funEstDTO);
					}
				}
			}
		}catch(DAOException e){
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public void actualizarMailMasivoUsuarios(Collection<UserDto> userCol) throws CorporativoException {
		// Users are updated one at a time. The first failure stops the loop and is wrapped, and
		// users already updated are not undone here.
		try {
			for (UserDto userDto : userCol) {
				securityGestor.updateUser(userDto, null, null);
			}
		}catch(FrameworkException e){
			throw new CorporativoException(e);
		}
	}

	@Override
	public void asignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, List<DivisionGeoPoliticaDTO> lstDivisionGeoPolitica, String tipoGrupo) throws CorporativoException {
		// Reconciles the work groups of one type against active groups, as the area-based variant
		// does, and then reconciles zones. The zone step runs even when gruposTrabajo is null and
		// needs lstDivisionGeoPolitica to be non-null. Stored zone rows that match a division are
		// set active when it is selected and inactive otherwise. Unmatched selected divisions
		// become new active rows, and unmatched unselected ones are ignored.
		try {
			String userAudit = funcionarioDTO.getUserId();
			if (gruposTrabajo != null) {
				String id = "id";
				
				Collection<FuncionarioGrupoTrabajoDTO> grupoTrabajoNuevos = new ArrayList<FuncionarioGrupoTrabajoDTO>(gruposTrabajo.size());
				FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajoNewDTO = null;

				for (GrupoTrabajoDTO grupoTrabajoDTO : gruposTrabajo) {
					funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
					funcionarioGrupoTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioGrupoTrabajoNewDTO.setUserId(userAudit);
					grupoTrabajoNuevos.add(funcionarioGrupoTrabajoNewDTO);
				}
				
				// Nos traemos todos los grupos de trabajo existentes para ese funcionario
				funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
				// Only relations whose group is active and of tipoGrupo are loaded, so rows for
				// other types or inactive groups stay as they are.
				funcionarioGrupoTrabajoNewDTO.setGrupoTrabajoDTO(new GrupoTrabajoDTO());
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setEstadoGrupoTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setTipoGrupoTrabajo(tipoGrupo);
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoExistentes = dataGestor.findObjects(funcionarioGrupoTrabajoNewDTO);
				
				id = "id";
				for (FuncionarioGrupoTrabajoDTO funGruTraDTO : funcionarioGrupoTrabajoExistentes) {
					Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoEncontrados = ColeccionesUtil.simpleSearch(id, (FuncionarioGrupoTrabajoID) funGruTraDTO.getId(), grupoTrabajoNuevos);
					
					if (funcionarioGrupoTrabajoEncontrados == null || funcionarioGrupoTrabajoEncontrados.isEmpty()) { // Hay que desasegnar este grupo de trabajo porque no fue reconocido porque no fue asignado por el front.
						if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) {
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
 		                    funGruTraDTO.setUserId(userAudit);
							dataGestor.update(funGruTraDTO);
						}
					} else if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // // Hay que activar este grupo de trabajo porque el usuario lo asign√≥ por el front.
						funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
 		                funGruTraDTO.setUserId(userAudit);
						dataGestor.update(funGruTraDTO);
					}
					
					// Borramos de la lista grupoTrabajoNuevos aquellos grupos que ya estaban asegnados al funcionario.
					for (FuncionarioGrupoTrabajoDTO funGruTraElim : grupoTrabajoNuevos) {
						if (funGruTraElim.getId().getCodigoGrupoTrabajo().equals(funGruTraDTO.getId().getCodigoGrupoTrabajo())) {
							grupoTrabajoNuevos.remove(funGruTraElim);
							break;
						}
					}
				}
				
				// Ahora asignamos los grupos de trabajo que se han quedado en grupoTrabajoNuevos.
				for (FuncionarioGrupoTrabajoDTO funGruTraDto : grupoTrabajoNuevos) {
					funGruTraDto.setUserId(userAudit);
					dataGestor.create(funGruTraDto);
				}
			}
			
			// Recuperamos las zonas que ya tienen el detallefucnionariozona
			FuncionarioZonaDTO funcionarioZonaTMP = new FuncionarioZonaDTO();
			funcionarioZonaTMP.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
			funcionarioZonaTMP.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
			List<FuncionarioZonaDTO> lstFuncionarioZonaDTOExistentes = (List) dataGestor.findObjects(funcionarioZonaTMP);
			List<FuncionarioZonaDTO> lstFuncionarioZonaDTOActualizar = new ArrayList<FuncionarioZonaDTO>();
			List<DivisionGeoPoliticaDTO> lstDivisionGeoPoliticaDTOsRemover = new ArrayList<DivisionGeoPoliticaDTO>();
			
			// Recorreremos las lstFuncionarioZonaDTOExistente para actualizar su estado y no insertar los que ya existen.
			for (FuncionarioZonaDTO funcionarioDTOTMP : lstFuncionarioZonaDTOExistentes) {
				for (DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : lstDivisionGeoPolitica) {
					// A stored zone matches a division when its zone code equals the division
					// code. Matching rows are updated even when their state stays the same.
					if (funcionarioDTOTMP.getId().getCodigoZona().equals(divisionGeoPoliticaDTO.getId().getCodigoDivGeoPol())) {
						if (divisionGeoPoliticaDTO.isSelected()) {
							funcionarioDTOTMP.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						} else {
							funcionarioDTOTMP.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
						}

						lstFuncionarioZonaDTOActualizar.add(funcionarioDTOTMP);
						dataGestor.update(funcionarioDTOTMP);
						lstDivisionGeoPoliticaDTOsRemover.add(divisionGeoPoliticaDTO);
					}
				}
			}
			
			// Borramos de las zonas que ya fueron actualizadas en LstDivisionGeoPolitica para que no se vuelvan a insertar.
			for (DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : lstDivisionGeoPoliticaDTOsRemover) {
				lstDivisionGeoPolitica.remove(divisionGeoPoliticaDTO);
			}
			
			// Ingresamos a lstDivisionGeoPolitica en el caso que no existan en FuncionarioZonaDTO
			// Esta lista ya se encuentra depurada para no dar conflicto con registros existentes; solo se insertan las zonas con el flag selected = true.
			if (!lstDivisionGeoPolitica.isEmpty()) {
				for (DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : lstDivisionGeoPolitica) {
					
					// Only selected divisions produce new rows, each linked to the funcionario and
					// to its division.
					if (divisionGeoPoliticaDTO.isSelected()) {
						FuncionarioZonaDTO funcionarioZonaDTO = new FuncionarioZonaDTO();
						funcionarioZonaDTO.setFuncionarioDTO(funcionarioDTO);
						funcionarioZonaDTO.setZonaDTO(divisionGeoPoliticaDTO);
						funcionarioZonaDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
						funcionarioZonaDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
						funcionarioZonaDTO.getId().setCodigoZona(divisionGeoPoliticaDTO.getId().getCodigoDivGeoPol());
						funcionarioZonaDTO.setUserId(userAudit);
					    funcionarioZonaDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						dataGestor.create(funcionarioZonaDTO);
					}
				}
			}
		}catch(DAOException e){
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	@Override
	public FuncionarioDTO obtenerFuncionarioPorUsuario(Integer codigoCompania, String codigoUsuario)
			throws CorporativoException {
		
		// Both codes are required; when either is null, null is returned without running a query.
		if ((codigoCompania != null) && (codigoUsuario != null)) {
			FuncionarioDTO plantillaBusqueda = new FuncionarioDTO();
			plantillaBusqueda.getId().setCodigoCompania(codigoCompania);
			plantillaBusqueda.setUsuarioFuncionario(codigoUsuario);
			return (FuncionarioDTO) dataGestor.findUnique(plantillaBusqueda);
		}
		return null;
	}

	/**
	 * Builds an unsaved funcionario for a company and user: active, with operaMatriz set to the
	 * inactive boolean and the given person code. When a user with that id exists, the first match
	 * is attached as usuarioDTO.
	 */
	@Override
	public FuncionarioDTO construirFuncionario(Integer codigoCompania, String codigoUsuario, Long codigoPersona)
			throws CorporativoException {
		try {
			
			FuncionarioDTO funcionario = new FuncionarioDTO();
			funcionario.getId().setCodigoCompania(codigoCompania);
			funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionario.setOperaMatriz(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
			funcionario.setUsuarioFuncionario(codigoUsuario);
			funcionario.setCodigoPersona(codigoPersona);
			
			UserDto userDto = new UserDto();
			userDto.setUserId(codigoUsuario);
			// Searches by user id and uses only the first result.
			Collection<UserDto> userFind = dataGestor.findObjects(userDto);
			if (CollectionUtils.isNotEmpty(userFind)) {
				Iterator<UserDto> itUser = userFind.iterator();
				userDto = itUser.next();
				funcionario.setUsuarioDTO(userDto);
			}
			return funcionario;
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	@Override
	public FuncionarioDTO registrarFuncionarioPorUsuario(Integer codigoCompania, String codigoUsuario,
			Long codigoPersona, String codigoUsuarioAuditoria) throws CorporativoException {

		// Makes sure an active funcionario exists for a company and user. A missing one is built
		// and created, an inactive one is reactivated through actualizarFuncionario, and an active
		// one is returned unchanged. It throws only when both codes are null; if just one is null,
		// the lookup returns null and a new funcionario is built.
		if ((codigoCompania == null) && (codigoUsuario == null)) {
			throw new CorporativoException("codigo de compania y codigo de usuario no pueden ser nulos");
		}

		FuncionarioDTO funcionario = obtenerFuncionarioPorUsuario(codigoCompania, codigoUsuario);
		FuncionarioVO funcionarioVO = new FuncionarioVO();
		if (funcionario == null) {
			funcionario = construirFuncionario(codigoCompania, codigoUsuario, codigoPersona);
			funcionario.setUserId(codigoUsuarioAuditoria);
			funcionarioVO.setBaseDTO(funcionario);
			crearFuncionario(funcionarioVO);
		} else if (funcionario.getEstadoFuncionario().compareTo(CorporativoConstantes.ESTADO_INACTIVO) == 0) {
			funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionario.setUserId(codigoUsuarioAuditoria);
			
			funcionarioVO.setBaseDTO(funcionario);

			actualizarFuncionario(funcionarioVO);
		}
		return funcionario;
	}

	@Override
	public FuncionarioPersonaLocalizacionDTO registrarFuncionarioPersonaLocalizacion(FuncionarioID funcionarioID,
			Long codigoPersona, Long codigoLocalizacion, String idUsuarioActual) throws CorporativoException {

		// Links a funcionario to either a person or a localization, and exactly one of the two
		// must be given. An existing link is reactivated if it is inactive and returned as is if
		// it is active; a missing link is built and created.
		if ((codigoPersona == null) && (codigoLocalizacion == null)) {
			throw new CorporativoException("codigo de persona y codigo de localizacion no pueden ser nulos a la vez");
		}

		if ((codigoPersona != null) && (codigoLocalizacion != null)) {
			throw new CorporativoException("codigo de persona y codigo de localizacion no pueden ser no nulos a la vez");
		}

		FuncionarioPersonaLocalizacionDTO funcionarioPersonaLocalizacion = obtenerFuncionarioPersonaLocalizacionExistente(
				funcionarioID, codigoPersona, codigoLocalizacion);
		if (funcionarioPersonaLocalizacion == null) {
			funcionarioPersonaLocalizacion = construirFuncionarioPersonaLocalizacion(funcionarioID, codigoPersona,
					codigoLocalizacion, idUsuarioActual);
			dataGestor.create(funcionarioPersonaLocalizacion);
		} 
		// El estado es igual a inactivo.
		else if((funcionarioPersonaLocalizacion.getEstado().compareTo(CorporativoConstantes.ESTADO_INACTIVO)) == 0)
		{
			// Cambiamos el estado a activo.
			funcionarioPersonaLocalizacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioPersonaLocalizacion.setUserId(idUsuarioActual);
			
			dataGestor.update(funcionarioPersonaLocalizacion);
		}
		return funcionarioPersonaLocalizacion;
	}


    /**
     * Returns TRUE only when both the funcionario (looked up by company and user code) and its
     * persona-localizacion row exist and the row was updated. Otherwise it returns FALSE without
     * writing; a failure is rethrown as CorporativoException.
     */
    @Override
    public Boolean actualizarEstadoUsuarioFuncionarioPersonaLocalizacion(Integer codigoCompania, String codigoUsuario, Long codigoPersona, Long codigoLocalizacion, String estadoUsuarioPersonaLocalizacion, String codigoUsuarioAuditoria) throws CorporativoException {
        try {
            Boolean actualizacionExitosa = Boolean.FALSE;
            FuncionarioDTO funcionario = obtenerFuncionarioPorUsuario(codigoCompania, codigoUsuario);
            if (funcionario != null) {
                // The person-localization row is searched under the found funcionario's id.
                FuncionarioPersonaLocalizacionDTO funcionarioPersonaLocalizacion = obtenerFuncionarioPersonaLocalizacionExistente(funcionario.getId(), codigoPersona, codigoLocalizacion);
                if (funcionarioPersonaLocalizacion != null) {
                    funcionarioPersonaLocalizacion.setEstado(estadoUsuarioPersonaLocalizacion);
                    funcionarioPersonaLocalizacion.setUserId(codigoUsuarioAuditoria);
                    dataGestor.update(funcionarioPersonaLocalizacion);
                    actualizacionExitosa = Boolean.TRUE;
                }
            }
            return actualizacionExitosa;
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    @Override
    public FuncionarioPersonaLocalizacionDTO obtenerFuncionarioPersonaLocalizacionExistente(FuncionarioID funcionarioID, Long codigoPersona, Long codigoLocalizacion) throws CorporativoException {
        // The template gets an explicit id object holding the company, while funcionario, person
        // and localization are plain fields. When several rows match, only the first is returned.
        FuncionarioPersonaLocalizacionDTO plantillaBusqueda = new FuncionarioPersonaLocalizacionDTO();
        plantillaBusqueda.setId(new FuncionarioPersonaLocalizacionID());
        plantillaBusqueda.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        plantillaBusqueda.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        plantillaBusqueda.setCodigoPersona(codigoPersona);
        plantillaBusqueda.setCodigoLocalizacion(codigoLocalizacion);
        Collection<FuncionarioPersonaLocalizacionDTO> resultados = dataGestor.findObjects(plantillaBusqueda);
        if (CollectionUtils.isNotEmpty(resultados)) {
            return (FuncionarioPersonaLocalizacionDTO) resultados.iterator().next();
        }
        return null;
    }

    protected FuncionarioPersonaLocalizacionDTO construirFuncionarioPersonaLocalizacion(FuncionarioID funcionarioID, Long codigoPersona, Long codigoLocalizacion, String idUsuarioActual) {
        // New links are created active, with the owner relation type and its catalog code.
        FuncionarioPersonaLocalizacionDTO funcionarioPersonaLocalizacion = new FuncionarioPersonaLocalizacionDTO();
        funcionarioPersonaLocalizacion.setId(new FuncionarioPersonaLocalizacionID());
        funcionarioPersonaLocalizacion.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        funcionarioPersonaLocalizacion.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        funcionarioPersonaLocalizacion.setCodigoLocalizacion(codigoLocalizacion);
        funcionarioPersonaLocalizacion.setCodigoPersona(codigoPersona);
        funcionarioPersonaLocalizacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        funcionarioPersonaLocalizacion.setUserId(idUsuarioActual);
        funcionarioPersonaLocalizacion.setTipoRelacionFuncionario(CorporativoConstantes.TIPO_FUNCIONARIO_PROPIETARIO);
        funcionarioPersonaLocalizacion.setCodigoTipoRelacionFuncionario(TiposCatalogoConstantes.TIPO_FUNCIONARIO_PERSONA_LOCALIZACION);
        return funcionarioPersonaLocalizacion;
    }

    @Override
    public FuncionarioRelacionadoDTO registrarFuncionarioRelacionado(FuncionarioID idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado, String idUsuarioActual) throws CorporativoException {
        try {
            // Same get, create or reactivate pattern as the person-localization link. The relation
            // key is the owner's company and code plus the related funcionario's code.
            FuncionarioRelacionadoDTO funcionarioRelacionado = obtenerFuncionarioRelacionadoExistente(idFuncionarioPropietario, idFuncionarioRelacionado);
            if (funcionarioRelacionado == null) {
                funcionarioRelacionado = construirFuncionarioRelacionado(idFuncionarioPropietario, idFuncionarioRelacionado, idUsuarioActual);
                dataGestor.create(funcionarioRelacionado);
            } else if (funcionarioRelacionado.getEstado().compareTo(CorporativoConstantes.ESTADO_INACTIVO) == 0){
                funcionarioRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                funcionarioRelacionado.setUserId(idUsuarioActual);
                dataGestor.update(funcionarioRelacionado);
            }
            return funcionarioRelacionado;
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    @Override
    public FuncionarioRelacionadoDTO registrarFuncionarioRelacionado(String idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado, String idUsuarioActual) throws CorporativoException {
        // The owner is looked up by user code in the related funcionario's company. An unknown
        // user gives null and nothing is written.
        FuncionarioDTO funcionarioPropietario = this.obtenerFuncionarioPorUsuario(idFuncionarioRelacionado.getCodigoCompania(), idFuncionarioPropietario);
        if (funcionarioPropietario != null) {
            return this.registrarFuncionarioRelacionado(funcionarioPropietario.getId(), idFuncionarioRelacionado, idUsuarioActual);
        }
        return null;
    }

    protected FuncionarioRelacionadoDTO construirFuncionarioRelacionado(FuncionarioID idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado, String idUsuarioActual) {
        FuncionarioRelacionadoDTO funcionarioRelacionado = new FuncionarioRelacionadoDTO();
        funcionarioRelacionado.setId(new FuncionarioRelacionadoID());
        // The relation's company comes from the owner; the related funcionario's company is not
        // stored.
        funcionarioRelacionado.getId().setCodigoCompania(idFuncionarioPropietario.getCodigoCompania());
        funcionarioRelacionado.getId().setCodigoFuncionario(idFuncionarioPropietario.getCodigoFuncionario());
        funcionarioRelacionado.getId().setCodigoFuncionarioRelacionado(idFuncionarioRelacionado.getCodigoFuncionario());
        funcionarioRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        funcionarioRelacionado.setUserId(idUsuarioActual);
        return funcionarioRelacionado;
    }

    protected FuncionarioRelacionadoDTO obtenerFuncionarioRelacionadoExistente(FuncionarioID idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado) {
        FuncionarioRelacionadoDTO plantillaBusqueda = new FuncionarioRelacionadoDTO();
        plantillaBusqueda.setId(new FuncionarioRelacionadoID());
        plantillaBusqueda.getId().setCodigoCompania(idFuncionarioPropietario.getCodigoCompania());
        plantillaBusqueda.getId().setCodigoFuncionario(idFuncionarioPropietario.getCodigoFuncionario());
        plantillaBusqueda.getId().setCodigoFuncionarioRelacionado(idFuncionarioRelacionado.getCodigoFuncionario());
        // findUnique runs on the full key, and null means no relation exists yet.
        return (FuncionarioRelacionadoDTO) dataGestor.findUnique(plantillaBusqueda);
    }

    @Override
    public void agregarSublugaresTrabajo(FuncionarioDTO funcionarioDTO) throws CorporativoException {
        // Runs only when the funcionario carries sublocation entries. Each entry goes through
        // asignarSublugarTrabajo in order, and a failure stops the rest.
        if (funcionarioDTO.getTieneFuncionarioAreasSublugarTrabajo()) {
            for (FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoDTO : funcionarioDTO.getFuncionarioAreasSublugarTrabajo()) {
                asignarSublugarTrabajo(funcionarioDTO, funcionarioAreaSublugarTrabajoDTO);
            }
        }
    }

    public void asignarSublugarTrabajo(FuncionarioDTO funcionarioDTO, FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoDTO) throws CorporativoException {
        try {
            // Keeps a dated history of the funcionario's sublocation. The currently active row
            // (estado true) for the funcionario and company is loaded first. With no current row,
            // the new one is created. If the current row has the same area and sublocation
            // reference codes, an end date closes it and nothing else happens. If the codes
            // differ, the current row is closed with the given end date or now, and a new row
            // starting now is created and linked to the closed revision.
            BaseVO<FuncionarioAreaSublugarTrabajoDTO> funcionarioAreaSublugarTrabajoVO = new BaseVO<FuncionarioAreaSublugarTrabajoDTO>();
            funcionarioAreaSublugarTrabajoVO.setBaseDTO(new FuncionarioAreaSublugarTrabajoDTO());
            ((CorporativoBaseRevisionID) funcionarioAreaSublugarTrabajoVO.getBaseDTO().getId()).setCompanyId(((FuncionarioID) funcionarioDTO.getId()).getCodigoCompania());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().setCodigoFuncionario(((FuncionarioID) funcionarioDTO.getId()).getCodigoFuncionario());
            // The comparison below reads the loaded row's area and sublocation reference codes
            // through these nested DTOs.
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().setAreaSublugarTrabajoDTO(new AreaSublugarTrabajoDTO());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().getAreaSublugarTrabajoDTO().setAreaTrabajoDTO(new AreaTrabajoDTO());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().getAreaSublugarTrabajoDTO().setSubLugarTrabajoDTO(new AreaTrabajoDTO());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().setEstado(Boolean.TRUE);
            CorporativoLogger.LOG.info("Codigo compania:{}, codigo funcionario:{}", ((FuncionarioID) funcionarioDTO.getId()).getCodigoCompania(), ((FuncionarioID) funcionarioDTO.getId()).getCodigoFuncionario());

            FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoActual = (FuncionarioAreaSublugarTrabajoDTO) dataGestor.findUnique(funcionarioAreaSublugarTrabajoVO);
            // The two reference codes and the begin date are required, and a missing state
            // defaults to true. These checks run after the lookup.
            if (funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo() == null) {
                throw new CorporativoException("El codigo de referencia del area de trabajo no puede ser nulo para el objeto de tipo FuncionarioAreaSublugarTrabajoDTO");
            }
            if (funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo() == null) {
                throw new CorporativoException("El codigo referencia sublugar de trabajo no puede ser nulo para el objeto de tipo FuncionarioAreaSublugarTrabajoDTO");
            }
            if (funcionarioAreaSublugarTrabajoDTO.getBeginRevisionDate() == null) {
                throw new CorporativoException("La fecha de ingreso del funcionario al sublugar de trabajo no puede ser nula");
            }
            if (funcionarioAreaSublugarTrabajoDTO.getEstado() == null) {
                funcionarioAreaSublugarTrabajoDTO.setEstado(Boolean.TRUE);
            }

            if (funcionarioAreaSublugarTrabajoActual == null) {
                funcionarioAreaSublugarTrabajoDTO.setEndRevisionDate(null);
                crearSublugarTrabajo(funcionarioDTO, funcionarioAreaSublugarTrabajoDTO);
            } else if (funcionarioAreaSublugarTrabajoActual.getAreaSublugarTrabajoDTO().getAreaTrabajoDTO().getCodigoReferencia().equals(funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo())
                    && funcionarioAreaSublugarTrabajoActual.getAreaSublugarTrabajoDTO().getSubLugarTrabajoDTO().getCodigoReferencia().equals(funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo())) {
                if (funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate() != null) {
                    // A current row that began after the given end date cannot be closed with that
                    // date and throws; otherwise it is set inactive with that end date.
                    if (funcionarioAreaSublugarTrabajoActual.getBeginRevisionDate().after(funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate())) {
                        CorporativoLogger.LOG.info("Codigo funcionario:{}, codigo area trabajo:{}, codigo sublugar trabajo:{}, fecha inicio:{}, fecha fin:{}"
                                , funcionarioAreaSublugarTrabajoDTO.getCodigoFuncionario()
                                , funcionarioAreaSublugarTrabajoDTO.getCodigoAreaTrabajo()
                                , funcionarioAreaSublugarTrabajoDTO.getCodigoAreaSublugarTrabajo()
                                , funcionarioAreaSublugarTrabajoActual.getBeginRevisionDate()
                                , funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate());
                        throw new CorporativoException("La fecha de finalizacion del sublugar de trabajo (" + funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate() + ") tiene que ser mayor de la fecha de inicio en el sublugar (" + funcionarioAreaSublugarTrabajoActual.getBeginRevisionDate() + ")");
                    }
                    funcionarioAreaSublugarTrabajoActual.setEstado(Boolean.FALSE);
                    funcionarioAreaSublugarTrabajoActual.setUserId(funcionarioDTO.getUserId());
                    funcionarioAreaSublugarTrabajoActual.setEndRevisionDate(funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate());
                    dataGestor.update(funcionarioAreaSublugarTrabajoActual);
                }
            } else {
                // When the codes differ, the current row is always closed, with the caller's end
                // date if one is given and with now otherwise.
                funcionarioAreaSublugarTrabajoActual.setEstado(Boolean.FALSE);
                funcionarioAreaSublugarTrabajoActual.setUserId(funcionarioDTO.getUserId());
                //Actualizamos el antiguo registro
                if (funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate() != null) {
                    funcionarioAreaSublugarTrabajoActual.setEndRevisionDate(funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate());
                } else {
                    funcionarioAreaSublugarTrabajoActual.setEndRevisionDate(new Date());
                }
                dataGestor.update(funcionarioAreaSublugarTrabajoActual);
                //creamos el nuevo registro que se inicia en la fecha actual
                funcionarioAreaSublugarTrabajoDTO.setBeginRevisionDate(new Date());
                // The new row starts now, replacing the begin date the caller sent, and records
                // the closed row's revision id as its previous revision.
                funcionarioAreaSublugarTrabajoDTO.setPreviousRevisionId(((CorporativoBaseRevisionID) funcionarioAreaSublugarTrabajoActual.getId()).getRevisionId());
                funcionarioAreaSublugarTrabajoDTO.setUserId(funcionarioDTO.getUserId());
                crearSublugarTrabajo(funcionarioDTO, funcionarioAreaSublugarTrabajoDTO);
            }
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }


    /**
     * Writes a new sublocation row. It resolves the area and sublocation codes from their
     * reference codes, checks that the pair exists, fills in the row's ids, draws a new revision
     * id from a database sequence, and makes sure the funcionario's area relation exists and is
     * active before inserting. Any failure is wrapped in CorporativoException.
     */
    private void crearSublugarTrabajo(FuncionarioDTO funcionarioDTO, FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoDTO) throws DAOException {
        try {
            // The work area is looked up excluding the sublocation type; the sublocation itself must be of that type.
            Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(
                    funcionarioDTO.getId().getCodigoCompania(),
                    funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo(),
                    CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, true);

            // The sublocation code is resolved with the negate flag false, so it must have the
            // sublocation type itself.
            Integer codigoAreaSublugarTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(
                    funcionarioDTO.getId().getCodigoCompania(),
                    funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo(),
                    CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, false);

            AreaSublugarTrabajoDTO areaSublugarTrabajoDTO = new AreaSublugarTrabajoDTO();
            areaSublugarTrabajoDTO.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
            areaSublugarTrabajoDTO.getId().setCodigoAreaSublugarTrabajo(codigoAreaSublugarTrabajo);
            areaSublugarTrabajoDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
            // The area-sublocation pair must exist in the company; otherwise both reference codes
            // are reported in the message.
            areaSublugarTrabajoDTO = (AreaSublugarTrabajoDTO) this.dataGestor.findUnique(areaSublugarTrabajoDTO);

            if (areaSublugarTrabajoDTO == null) {
                throw new CorporativoException("No existe el sublugar de trabajo para el area de trabajo con el codigo referencia " + funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo() + ", y codigo referencia del sublugar de referencia " + funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo());
            }

            funcionarioAreaSublugarTrabajoDTO.setCodigoAreaSublugarTrabajo(areaSublugarTrabajoDTO.getId().getCodigoAreaSublugarTrabajo());
            funcionarioAreaSublugarTrabajoDTO.getId().setCompanyId(funcionarioDTO.getId().getCodigoCompania());
            funcionarioAreaSublugarTrabajoDTO.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
            funcionarioAreaSublugarTrabajoDTO.setCodigoAreaTrabajo(areaSublugarTrabajoDTO.getId().getCodigoAreaTrabajo());
            funcionarioAreaSublugarTrabajoDTO.setEstado(true);
            funcionarioAreaSublugarTrabajoDTO.setUserId(funcionarioDTO.getUserId());
            // The revision id is the next value of a named sequence, in the schema whose name is
            // read from the messages bundle.
            Long revisionId = this.dataGestor.findNextSequenceValue(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo"), "SSPCOSECFUNARESUBLUGTRA", null);
            funcionarioAreaSublugarTrabajoDTO.getId().setRevisionId(revisionId);
            funcionarioAreaSublugarTrabajoDTO.setEndRevisionDate(null);

            FuncionarioAreaTrabajoDTO funcionarioAreaTrabajo = new FuncionarioAreaTrabajoDTO();
            funcionarioAreaTrabajo.getId().setCodigoAreaTrabajo(funcionarioAreaSublugarTrabajoDTO.getCodigoAreaTrabajo());
            funcionarioAreaTrabajo.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
            funcionarioAreaTrabajo.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

            FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoEncontrada = (FuncionarioAreaTrabajoDTO) this.dataGestor.findUnique(funcionarioAreaTrabajo);

            // The default flag is true only when this area equals the funcionario's own area code.
            // Example: funcionario area 7 with a sublocation under area 7 gives true; a
            // sublocation under area 9, or a null funcionario area, gives false.
            Boolean esAreaTrabajoPorDefecto = Boolean.valueOf(funcionarioAreaTrabajo.getId().getCodigoAreaTrabajo().equals(funcionarioDTO.getCodigoAreaTrabajo()));

            // A missing area relation is created active and an inactive one is reactivated, both
            // with the computed default flag. An active relation is left with its current flag.
            if (funcionarioAreaTrabajoEncontrada == null) {
                funcionarioAreaTrabajo.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                funcionarioAreaTrabajo.setUserId(funcionarioDTO.getUserId());
                funcionarioAreaTrabajo.setEsPorDefecto(esAreaTrabajoPorDefecto);
                this.dataGestor.create(funcionarioAreaTrabajo);
            } else if (funcionarioAreaTrabajoEncontrada.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
                funcionarioAreaTrabajoEncontrada.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                funcionarioAreaTrabajoEncontrada.setUserId(funcionarioDTO.getUserId());
                funcionarioAreaTrabajoEncontrada.setEsPorDefecto(esAreaTrabajoPorDefecto);
                this.dataGestor.update(funcionarioAreaTrabajoEncontrada);
            }

            // The sublocation row is inserted last, once its area relation is in place.
            this.dataGestor.create(funcionarioAreaSublugarTrabajoDTO);
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * Turns a reference code into the single active area code of the company. The criterion on the
     * type carries negarTipoAreaTrabajo: callers set it true to exclude the given type and false
     * to require it. No match, or more than one match, throws with the reference code and the type
     * in the message.
     */
    private Integer findCodigoAreaTrabajoPorCodigoReferencia(Integer codigoCompania, Integer codigoReferencia, String tipoAreaTrabajoValor, Boolean negarTipoAreaTrabajo) throws CorporativoException {
        AreaTrabajoDTO areaTrabajo = new AreaTrabajoDTO();
        areaTrabajo.getId().setCodigoCompania(codigoCompania);
        areaTrabajo.setCodigoReferencia(codigoReferencia);
        areaTrabajo.setTipoAreaTrabajoValor(tipoAreaTrabajoValor);
        areaTrabajo.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
        areaTrabajo.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
        CriteriaSearchParameter<String> criteriaParameter = new CriteriaSearchParameter("tipoAreaTrabajoValor", ComparatorTypeEnum.EQUAL_COMPARATOR, negarTipoAreaTrabajo, new String[]{tipoAreaTrabajoValor});
        areaTrabajo.setCriteriaSearch(new CriteriaSearch());
        areaTrabajo.getCriteriaSearch().addCriteriaSearchParameter(criteriaParameter);
        Collection<Integer> codigosAreaTrabajo = this.dataGestor.findFieldValue(areaTrabajo, "id.codigoAreaTrabajo", Boolean.valueOf(false));
        if (CollectionUtils.isEmpty(codigosAreaTrabajo)) {
            throw new CorporativoException("No existe el area de trabajo con el codigo de referencia " + areaTrabajo.getCodigoReferencia() + " del tipo " + tipoAreaTrabajoValor);
        }
        if (codigosAreaTrabajo.size() > 1) {
            throw new CorporativoException("Existe mas de una area de trabajo con el codigo de referencia " + areaTrabajo.getCodigoReferencia() + " del tipo " + tipoAreaTrabajoValor);
        }
        return codigosAreaTrabajo.iterator().next();
    }

    @Override
    public void crearFuncionarioEstablecimiento(String userId, FuncionarioID funcionarioID, Collection<Integer> establecimientos) throws CorporativoException {
        // Builds one active row per establishment code and inserts them all with a single
        // createAll call. A null or empty collection writes nothing.
        Collection<FuncionarioEstablecimientoDTO> collectionFuncionarioEstablecimiento = new ArrayList<>();
        try {
            if (CollectionUtils.isNotEmpty(establecimientos)) {
                collectionFuncionarioEstablecimiento = new ArrayList<>();
                for (Integer codigoEstablecimiento : establecimientos) {
                    FuncionarioEstablecimientoDTO funcionarioEstablecimientoDTO = new FuncionarioEstablecimientoDTO();
                    funcionarioEstablecimientoDTO.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
                    funcionarioEstablecimientoDTO.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
                    funcionarioEstablecimientoDTO.getId().setCodigoEstablecimiento(codigoEstablecimiento);
                    funcionarioEstablecimientoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                    funcionarioEstablecimientoDTO.setUserId(userId);
                    collectionFuncionarioEstablecimiento.add(funcionarioEstablecimientoDTO);
                }
                this.dataGestor.createAll(collectionFuncionarioEstablecimiento);
            }
        } catch (Exception ex) {
            throw new CorporativoException("Error al guardar UsuarioFuncionario: {}", ex);
        }
    }

    @Override
    public void actualizarEstadoFuncionarioEstablecimientos(String codigoFuncionario, Integer codigoCompania, String estadoFunEst, String usuarioSesionId) throws CorporativoException {
        try {
            // Pure delegation to the DAO; any failure is wrapped with a fixed message.
            this.funcionarioDAO.actualizarEstadoFuncionarioEstablecimientos(codigoFuncionario, codigoCompania, estadoFunEst, usuarioSesionId);
        } catch (Exception e) {
            throw new CorporativoException("Error al actualizar el estado del funcionario establecimiento: ", e);
        }
    }

    @Override
    public void actualizarEstadoFuncionarioPorUsuario(String codigoFuncionario, String usuarioFuncionario, Integer codigoCompania, String usuarioSesionId, String estadoFuncionario) throws CorporativoException {
        try {
            // Pure delegation to the DAO; any failure is wrapped with a fixed message.
            this.funcionarioDAO.actualizarEstadoFuncionarioPorUsuario(codigoFuncionario, usuarioFuncionario, codigoCompania, usuarioSesionId, estadoFuncionario);
        } catch (Exception e) {
            throw new CorporativoException("Error al actualizar el estado de funcionario por Usuario, ", e);
        }
    }

    /**
     * Assigns a profile to a funcionario, either creating the relation or reactivating and
     * updating it. All four arguments are required. The default flag is decided from the
     * funcionario's stored default profiles, and any other default profile already stored is not
     * changed. Every failure, including the argument check, is logged and wrapped.
     */
    @Override
    public void asignarFuncionarioPerfil(Integer codigoCompania, String codigoFuncionario, String userId, String codigoPerfil) throws CorporativoException {
        FuncionarioPerfilDTO fatpBuscarEditar = new FuncionarioPerfilDTO();
        FuncionarioPerfilDTO fatpCrear = new FuncionarioPerfilDTO();

        FuncionarioPerfilDTO fatpPorDefecto = new FuncionarioPerfilDTO();
        Collection<FuncionarioPerfilDTO> fatpPorDefectoLst = new ArrayList<>();

        Boolean valorPorDefecto = true;
        try {
            ArrayList<Object> campos = new ArrayList<>();
            campos.add(codigoCompania);
            campos.add(codigoFuncionario);
            campos.add(userId);
            campos.add(codigoPerfil);

            Boolean hayNulos = false;
            for (Object o : campos) {
                if (o == null) {
                    hayNulos = true;
                    break;
                }
            }
            // IllegalArgumentException is caught by the generic handler below and reaches the
            // caller wrapped.
            if (hayNulos) {
                throw new IllegalArgumentException("El código de companía, el códigodigo área de trabajo, el código de funcionario, el código del usuario y el código del perfil son requeridos para establecer la relación entre funcionario, área de trabajo y perfil .");
            }

            fatpPorDefecto.getId().setCodigoCompania(codigoCompania);
            fatpPorDefecto.getId().setCodigoFuncionario(codigoFuncionario);
            fatpPorDefecto.setEsPerfilPorDefecto(true);
            fatpPorDefectoLst = this.dataGestor.findObjects(fatpPorDefecto);

            fatpBuscarEditar.getId().setCodigoCompania(codigoCompania);
            fatpBuscarEditar.getId().setCodigoFuncionario(codigoFuncionario);
            fatpBuscarEditar.getId().setCodigoPerfil(codigoPerfil);

            // fatpCrear keeps the filled-in template, because findUnique replaces fatpBuscarEditar
            // with the stored row or null. When no row is stored, that template becomes the new
            // row.
            fatpCrear = fatpBuscarEditar;
            fatpBuscarEditar = (FuncionarioPerfilDTO) this.dataGestor.findUnique(fatpBuscarEditar);

            // An employee with no default profile yet gets this profile as default. Otherwise the
            // assigned profile is stored as non-default, unless it already is the default one.
            if (fatpPorDefectoLst.size() > 0
                    && (fatpBuscarEditar == null || !Boolean.TRUE.equals(fatpBuscarEditar.getEsPerfilPorDefecto()))) {
                // Example: with stored default P1, assigning P2 stores P2 as non-default, and
                // assigning P1 again keeps P1 default. With no stored default, P2 becomes the
                // default.
                valorPorDefecto = false;
            }

            if (fatpBuscarEditar == null) {
                fatpCrear.setUserId(userId);
                fatpCrear.setEsPerfilPorDefecto(valorPorDefecto);
                fatpCrear.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                this.dataGestor.create(fatpCrear);
            } else {
                fatpBuscarEditar.setUserId(userId);
                fatpBuscarEditar.setEsPerfilPorDefecto(valorPorDefecto);
                fatpBuscarEditar.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                this.dataGestor.update(fatpBuscarEditar);
            }
        } catch (CorporativoException e) {
            CorporativoLogger.LOG.error("ERROR: al intentar relacionar el funcionario, el area de trabajo y el perfil." + e);
            throw new CorporativoException(e);
        } catch (Exception e) {
            CorporativoLogger.LOG.error("ERROR: al intentar relacionar el funcionario, el area de trabajo y el perfil." + e);
            throw new CorporativoException(e);
        }
    }

    @Override
    public Boolean findTieneAccesoFuncionarioAreaTrabajo(FuncionarioID funcionarioID, AreaTrabajoID areaTrabajoID) {
        return this.funcionarioDAO.findTieneAccesoFuncionarioAreaTrabajo(funcionarioID, areaTrabajoID);
    }

    @Override
    public FuncionarioDTO loginFuncionario(String login, String password, String tipoUsuario) {
        // A null DAO result, whether from an unknown login or a wrong password, throws one generic
        // message, so callers cannot tell which of the two failed.
        FuncionarioDTO funcionarioDTO = this.funcionarioDAO.loginFuncionario(login, password, tipoUsuario);
        if (funcionarioDTO == null) {
            throw new CorporativoException("El login o password no es válido");
        }
        return funcionarioDTO;
    }

    @Override
    public Set<String> findIdComponentesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID) {
        // Duplicates from the DAO collapse in the set, and a null or empty result gives an empty
        // set rather than null.
        Collection<String> accessItemComponentFunctions = this.funcionarioDAO.findIdComponentesFuncionario(vistaFuncionarioPerfilOpcionID);
        Set<String> accessItemComponentFunctionsSet = new HashSet<>();
        if (CollectionUtils.isNotEmpty(accessItemComponentFunctions)) {
            accessItemComponentFunctionsSet.addAll(accessItemComponentFunctions);
        }
        return accessItemComponentFunctionsSet;
    }

    public Collection<DivisionGeoPoliticaDTO> findCiudadesFuncionarioPorZonas(String codigoZona, FuncionarioID funcionarioID) throws CorporativoException {
        FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajo = new FuncionarioGrupoTrabajoDTO();
        funcionarioGrupoTrabajo.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        funcionarioGrupoTrabajo.getId().setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        GrupoTrabajoDTO grupoTrabajoDTO = new GrupoTrabajoDTO();
        grupoTrabajoDTO.setGrupoZonas(new ArrayList<>(1));
        funcionarioGrupoTrabajo.setGrupoTrabajoDTO(grupoTrabajoDTO);
        return null;
    }


	/**
	 * Two-step lookup. First it gets the distinct funcionario codes having a profile in the system
	 * from the profile-system view. Then it loads the funcionarios with those codes whose user has
	 * the default type and status, with a person attached to the template. Both queries use the
	 * factory's data service rather than dataGestor.
	 */
	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorSistema(SystemProvenance codigoSistema)
			throws CorporativoException {

		//Primero obtengo los funcionarios del sistema
		VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema = new VistaFuncionarioPerfilSistemaDTO();
		vistaFuncionarioPerfilSistema.getId().setCodigoSistema(codigoSistema.toString());

		Collection<String> codigosFuncionarios = CorporativoFactory.getInstancia().getDataService().findFieldValue(vistaFuncionarioPerfilSistema, "id.codigoFuncionario", Boolean.TRUE);
		// The codes are copied into an array, which is passed directly as the IN values.
		String[] codigos = new String[codigosFuncionarios.size()];
		int i=0;
		for(String codigo : codigosFuncionarios){
			codigos[i] = codigo;
			i++;
		}

		//Si todo a ido bien recupero los funcionarios para poder llegar a las personas
		FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();

		PersonaDTO persona = new PersonaDTO();
		funcionarioPlantilla.setPersonaDTO(persona);

		UserDto user = new UserDto();
		user.setUserTypeId(FrameworkMessages.getString("framework.userType.default"));
		user.setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
		funcionarioPlantilla.setUsuarioDTO(user);

		funcionarioPlantilla.setCriteriaSearch(new CriteriaSearch());
		funcionarioPlantilla.getCriteriaSearch().addCriteriaSearchParameter(
				new CriteriaSearchParameter("id.codigoFuncionario", ComparatorTypeEnum.IN_COMPARATOR, codigos));

		return CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioPlantilla);
	}

	/**
	 * Finds funcionarios holding any of the given profiles whose user has the default status.
	 * Profile ids are deduplicated in a set, the profile-system view is queried with an IN on
	 * those ids, the funcionario codes are collected into another set, and the funcionarios are
	 * loaded with an IN on those codes. A null or empty profile list throws.
	 */
	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorPerfiles(
			Collection<ProfileDto> profileDtoLst) throws CorporativoException {
		
		if(profileDtoLst != null && ! profileDtoLst.isEmpty()){
			
			Collection<String> perfilesIds = new HashSet<String>();
			
			for (ProfileDto profileDto : profileDtoLst) {
				perfilesIds.add(profileDto.getId().getProfileId());
			}
			
			VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema = new VistaFuncionarioPerfilSistemaDTO();
			vistaFuncionarioPerfilSistema.setCriteriaSearch(new CriteriaSearch());
			vistaFuncionarioPerfilSistema.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.IN_COMPARATOR, new Object[] {perfilesIds}));

			
			Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilLst = CorporativoFactory.getInstancia().getDataService().findObjects(vistaFuncionarioPerfilSistema);
			
			//Si todo a ido bien recupero los funcionarios para poder llegar a las personas
			Collection<String> funcionariosIds = new HashSet<String>();
			
			// BeanToPropertyValueTransformer reads the nested id.codigoFuncionario of each view
			// row, and the HashSet drops repeats for funcionarios that hold several profiles.
			CollectionUtils.collect(vistaFuncionarioPerfilLst, new BeanToPropertyValueTransformer("id.codigoFuncionario"), funcionariosIds);
			
			FuncionarioDTO funcionarioDto = new FuncionarioDTO();
			
			funcionarioDto.setPersonaDTO(new PersonaDTO());
			
			UserDto user = new UserDto();
			user.setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
			
			funcionarioDto.setUsuarioDTO(user);

			funcionarioDto.setCriteriaSearch(new CriteriaSearch());
			funcionarioDto.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoFuncionario", ComparatorTypeEnum.IN_COMPARATOR, new Object[] {funcionariosIds}));

			return CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioDto);
		}else{
			throw new CorporativoException("Error al realizar la busqueda de funcionarios");
		}
	}


	/**
	 * Loads the persons linked to any of the given funcionario codes. The template's funcionario
	 * collection ties the query to funcionarios, and a custom restriction adds a Hibernate IN on
	 * their codes, wrapped in a disjunction with that single condition.
	 */
	@Override
	public Collection<PersonaDTO> findPersonasDeFuncionarios(
			final Collection<String> funcionarios) throws CorporativoException {

		PersonaDTO personaPlantilla = new PersonaDTO();
		FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
		Collection<FuncionarioDTO> funcionarioList = new ArrayList<FuncionarioDTO>();
		funcionarioList.add(funcionarioDTO);
		personaPlantilla.setFuncionarios(funcionarioList);

		personaPlantilla.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());
		personaPlantilla.getCriteriaRestrictions().add(new  CriteriaRestriction() {
			
			@Override
			public Criterion getCriteriaRestriction() {
				return Restrictions.disjunction().add(Restrictions.in("funcionarios.id.codigoFuncionario", funcionarios));
			}
		});

		return CorporativoFactory.getInstancia().getDataService().findObjects(personaPlantilla);
	}


	/**
	 * Same first step as findFuncionariosPorSistema but run through dataGestor; it then returns
	 * the persons of those funcionarios.
	 */
	@Override
	public Collection<PersonaDTO> findPersonasPorSistema(SystemProvenance codigoSistema)
			throws CorporativoException {
		//Primero obtengo los funcionarios del sistema
		VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema = new VistaFuncionarioPerfilSistemaDTO();
		vistaFuncionarioPerfilSistema.getId().setCodigoSistema(codigoSistema.toString());

		Collection<String> codigosFuncionarios = dataGestor.findFieldValue(vistaFuncionarioPerfilSistema, "id.codigoFuncionario", Boolean.TRUE);

		return findPersonasDeFuncionarios(codigosFuncionarios);

	}

	/**
	 * Finds area relations for the given funcionarios and areas in one company and state. Both
	 * code collections must be non-empty. Area, funcionario and user DTOs are attached to the
	 * template, and the two collections become IN conditions.
	 */
	@Override
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosAreaTrabajo(
			Integer codigoCompania,
			Collection<String> codigosFuncionario,
			Collection<Integer> codigosAreaTrabajo,
			String estado) throws CorporativoException {
		if (CollectionUtils.isEmpty(codigosFuncionario) ||
				CollectionUtils.isEmpty(codigosAreaTrabajo)) {
			throw new CorporativoException(
					"Error al realizar la búsqueda de funcionarios por área de Trabajo.");
		}

		//Si todo está bien
		FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO =
				new FuncionarioAreaTrabajoDTO();

		funcionarioAreaTrabajoDTO.setAreaTrabajoDTO(new AreaTrabajoDTO());
		funcionarioAreaTrabajoDTO.setFuncionarioDTO(new FuncionarioDTO());
        funcionarioAreaTrabajoDTO.getFuncionarioDTO().setUsuarioDTO(new UserDto());
		funcionarioAreaTrabajoDTO.getId().setCodigoCompania(codigoCompania);

		funcionarioAreaTrabajoDTO.addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoFuncionario",
				ComparatorTypeEnum.IN_COMPARATOR, new Object[] { codigosFuncionario }));

		funcionarioAreaTrabajoDTO.addCriteriaSearchParameter(new CriteriaSearchParameter(
				"id.codigoAreaTrabajo", ComparatorTypeEnum.IN_COMPARATOR,
				new Object[] { codigosAreaTrabajo }));

		funcionarioAreaTrabajoDTO.setEstado(estado);

		return CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioAreaTrabajoDTO);
	}


	/**
	 * @return the validador
	 */
	public Validator getValidador() {
		return validador;
	}


	/**
	 * @param validador the validador to set
	 */
	public void setValidador(Validator validador) {
		// Replaces the validator that validarTipoDocumento uses to decide how numeric documents
		// are classified.
		this.validador = validador;
	}

	/**
	 * Asigna el nombre del usuario de aplicación de red
	 * @param personaDTO
	 * @return
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unused")
	public String asignarNombreUsuarios(PersonaDTO personaDTO) throws CorporativoException {
		// Tries levels 1 to 4 in order and keeps the first one that yields a free name. A level
		// yields null both when the names it needs are missing and when its name is already taken.
		// Example: if jnunez exists but jlnunez does not, level 2 wins.
		String usuarioTentativo = null; // Nombre de usuario que voy a probar
		for (int i = 1; i <= 4 ; i++){ // Se prueban los niveles de generacion en orden
			//Si un nivel satisface el algoritmo no necesito seguir
			usuarioTentativo = generarUserName(i, personaDTO);
			if (usuarioTentativo!= null){
				break;
			}
		}
		if (usuarioTentativo != null){
			return usuarioTentativo;
		}else{
			// Reached when all four levels gave null.
			throw new CorporativoException("No puedo aplicar los niveles de generacion del algoritmo.");
		}
	}


	/**
	 * Genera un nombre de usuario en base a los nombres y apellidos
	 * de la persona.
	 * @param nivel Nivel para obtener el nombre de usuario.
	 * @param personaDTO
	 * @return Nombre de usuario.
	 */
	public String generarUserName(Integer nivel, PersonaDTO personaDTO) {
		// Builds the candidate for one level from the person's names, after removing all
		// whitespace inside each name. The candidate is lowercased, ñ and accented vowels are
		// replaced, it is cut to 14 characters, and it is returned only if no user has that name
		// yet. A level outside 1 to 4 returns null.
		String usuarioTentativo = null; //usuario que puede ser asignado
		String nuevoUserNom = null;
		String userDominio = null;
		// Null names stay null, and the others lose every space, so a compound name counts as one
		// word. Example: De La Torre becomes DeLaTorre.
		String primerNombre = personaDTO.getPrimerNombre()==null?personaDTO.getPrimerNombre():quitarEspacios(personaDTO.getPrimerNombre());
		String primerApellido = personaDTO.getPrimerApellido()==null?personaDTO.getPrimerApellido():quitarEspacios(personaDTO.getPrimerApellido());
		String segundoNombre = personaDTO.getSegundoNombre() == null?personaDTO.getSegundoNombre():quitarEspacios(personaDTO.getSegundoNombre());
		String segundoApellido = personaDTO.getSegundoApellido()==null?personaDTO.getSegundoApellido():quitarEspacios(personaDTO.getSegundoApellido());

		switch (nivel) {
		case 1:	//Primera letra del primero nombre + primer apellido
			// Level 1 needs the first name and the first surname. Example: María, De La Torre
			// gives mdelatorre.
			if(primerNombre!=null && primerApellido!= null && !primerNombre.equals("") && !primerApellido.equals("")){
				primerNombre = primerNombre.trim();
				primerApellido = primerApellido.trim();
				usuarioTentativo = primerNombre.substring(0, 1).toLowerCase() + primerApellido.toLowerCase()  ;
			}
			break;
		case 2: //Primera letra del primer nombre + Primera letra del segundo nombre + primer apellido
			
			// Level 2 also needs the second name, whose initial follows the first initial.
			if(primerNombre!=null && segundoNombre!=null && primerApellido!=null && !primerNombre.equals("") && !segundoNombre.equals("") && !primerApellido.equals("")){
				primerNombre = primerNombre.trim();
				segundoNombre = segundoNombre.trim();
				primerApellido = primerApellido.trim();
				usuarioTentativo = primerNombre.substring(0, 1).toLowerCase() + segundoNombre.substring(0,1).toLowerCase() + primerApellido.toLowerCase() ;
			}
			break;
		case 3: //Primera letra del primer nombre + Primera letra del segundo nombre + primer apellido + primera letra del segundo apellido
			
			// Level 3 needs all four names and appends the second-surname initial to the level 2
			// form.
			if(primerNombre!=null && segundoNombre!=null && primerApellido!=null && segundoApellido!=null && !primerNombre.equals("") && !segundoNombre.equals("") && !primerApellido.equals("") && !segundoApellido.equals("")){
				primerNombre = primerNombre.trim();
				segundoNombre = segundoNombre.trim();
				primerApellido = primerApellido.trim();
				segundoApellido = segundoApellido.trim();
				usuarioTentativo = primerNombre.substring(0, 1).toLowerCase() + segundoNombre.substring(0,1).toLowerCase() + primerApellido.toLowerCase() + segundoApellido.substring(0,1).toLowerCase() ;
			}
			break;
		case 4: //Primero nombre + primer apellido
			
			// Level 4 uses the full first name and surname. Example: María José, De La Torre gives
			// mariajosedelatorre, which becomes mariajosedelat after the cut below.
			if(primerNombre!= null && primerApellido!=null && !primerNombre.equals("") && !primerApellido.equals("")){
				primerNombre = primerNombre.trim();
				primerApellido = primerApellido.trim();
				usuarioTentativo = primerNombre.toLowerCase() + primerApellido.toLowerCase() ;
			}
			break;
		}

		if(usuarioTentativo!=null){
		//Se debe reemplazar los caracteres especiales
		//ñ
		nuevoUserNom = usuarioTentativo.replace("ñ", "n");

		//acentos
		nuevoUserNom = nuevoUserNom.replace("á", "a");
		nuevoUserNom = nuevoUserNom.replace("é", "e");
		nuevoUserNom = nuevoUserNom.replace("í", "i");
		nuevoUserNom = nuevoUserNom.replace("ó", "o");
		nuevoUserNom = nuevoUserNom.replace("ú", "u");

		//El nombre del usuario en el dominio no debe pasar los 14 carateres
		if(nuevoUserNom.length()>14){
			// Because names are cut at 14 characters, two different long names can produce the
			// same candidate; the existence check below then rejects the second one.
			nuevoUserNom = nuevoUserNom.substring(0,14);
		}

			// Only a name that no user has yet is returned; otherwise this level gives null.
			if(verificarUsuariGenerado(nuevoUserNom)){
				userDominio = nuevoUserNom;
			}
		}
		return userDominio;
	}

	/**
	 * Método que quita todos los espacios en blanco de una cadena
	 * @param cadena
	 * @return
	 */
	public String quitarEspacios(String cadena) {
		// StringTokenizer with its default delimiters splits on space, tab, newline, carriage
		// return and form feed, and the tokens are joined with no separator. Example: " Ana  María
		// " gives AnaMaría. An all-blank string gives an empty string.
		StringTokenizer stTexto = new StringTokenizer(cadena);
		StringBuilder sCadenaSinBlancos = new StringBuilder();
		while (stTexto.hasMoreElements()) {
			sCadenaSinBlancos.append(stTexto.nextElement());
		}
		return sCadenaSinBlancos.toString();
	}

	/**
	 * Verifica si el nombre de usuario generado existe para un usuario o no.
	 * @param userNom
	 * @return
	 */
	public Boolean verificarUsuariGenerado(String userNom) {
		// Returns TRUE only when the search, whose template sets nothing but the username, finds
		// no user.
		Boolean flag = Boolean.FALSE;
        
        UserDto user = new UserDto();
        user.setUserName(userNom);
        
        Collection<UserDto> usuariosTmpList = dataGestor.findObjects(user);
        if(usuariosTmpList.isEmpty())
        	flag = Boolean.TRUE;
		return flag;
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreaTrabajo(
			Integer codigoCompania, Integer idAreaTrabajo)
			throws CorporativoException {
		// The area id is required. A null company falls back to the default company constant, and
		// only active funcionarios are requested.
		if (idAreaTrabajo == null) {
			throw new CorporativoException(
					":..Error en metodo findFuncionariosPorIdAreaTrabajo de funcionarioGestor: el parametro idAreaTrabajo esta nulo...");
		}

		Collection<FuncionarioDTO> funcionarioCol= funcionarioDAO.findFuncionariosPorIdAreaTrabajo(
                codigoCompania == null ? CorporativoConstantes.COD_EMPRESA_FAVORITA : codigoCompania,
                idAreaTrabajo, CorporativoConstantes.ESTADO_ACTIVO);
		
		return funcionarioCol;
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdPerfil(
			Integer codigoCompania, String codigoPerfil)
			throws CorporativoException {
		return funcionarioDAO.findFuncionariosPorIdPerfil(codigoCompania, codigoPerfil);
	}


	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreTraAndIdPerfil(Integer codigoCompania,
			 Integer idAreaTrabajo, String idPerfil) throws CorporativoException {
		// The area id and a non-empty profile id are required. The company defaults as in
		// findFuncionariosPorIdAreaTrabajo, and only active funcionarios are requested.
		if (idAreaTrabajo == null || StringUtils.isEmpty(idPerfil)) {
			throw new CorporativoException(
					":..Error en metodo findFuncionariosPorIdAreTraAndIdPerfil de funcionarioGestor: el parametro idAreaTrabajo o idPerfil esta nulo...");
		}

		Collection<FuncionarioDTO> funcionarioCol= funcionarioDAO.findFuncionariosPorIdAreTraAndIdPerfil(codigoCompania == null ? CorporativoConstantes.COD_EMPRESA_FAVORITA : codigoCompania, idAreaTrabajo, idPerfil,
				CorporativoConstantes.ESTADO_ACTIVO);
		
		return funcionarioCol;
	}


	@Override
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosPorTipoAreaTrabajo(
			Integer codigoCompania, 
			Collection<String> codigosFuncionario, 
			Collection<String> tipoAreaTrabajo, 
			String estado) throws CorporativoException {
		
		// Both collections must be non-empty. Unlike findFuncionariosAreaTrabajo, the type IN
		// condition is placed on the nested area DTO, so it filters by the area's type value
		// rather than by area codes.
		if (CollectionUtils.isEmpty(codigosFuncionario) || CollectionUtils.isEmpty(tipoAreaTrabajo)) {
			throw new CorporativoException("Error al realizar la búsqueda de funcionarios por tipo área de Trabajo.");
		}
		
		//Si todo está bien
		FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO = new FuncionarioAreaTrabajoDTO();
		
		funcionarioAreaTrabajoDTO.setAreaTrabajoDTO(new AreaTrabajoDTO());
		funcionarioAreaTrabajoDTO.setFuncionarioDTO(new FuncionarioDTO());
        funcionarioAreaTrabajoDTO.getFuncionarioDTO().setUsuarioDTO(new UserDto());
		funcionarioAreaTrabajoDTO.getId().setCodigoCompania(codigoCompania);
		funcionarioAreaTrabajoDTO.setEstado(estado);
		
		funcionarioAreaTrabajoDTO.addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoFuncionario",
				ComparatorTypeEnum.IN_COMPARATOR, new Object[] { codigosFuncionario }));
		
		funcionarioAreaTrabajoDTO.getAreaTrabajoDTO().addCriteriaSearchParameter(new CriteriaSearchParameter(
			"tipoAreaTrabajoValor", ComparatorTypeEnum.IN_COMPARATOR, new Object[] { tipoAreaTrabajo }));		
		
		Collection<FuncionarioAreaTrabajoDTO> funPorTipoAreTraCol = CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioAreaTrabajoDTO);
		
		// Logs the size of the result and returns it as is, even when it is empty.
		CorporativoLogger.LOG.info("tamano de la coleccion " + funPorTipoAreTraCol.size());
		
		return funPorTipoAreTraCol;
	}

	@Override
	public SearchResultDTO<FuncionarioDTO> obtenerUsuariosFuncionariosPorPerfil(
			Collection<String> idPerfil, Collection<String> tiposAreasTrabajo,
			FuncionarioDTO funcionarioDTO) throws CorporativoException {
		return funcionarioDAO.obtenerUsuariosFuncionariosPorPerfil(idPerfil, tiposAreasTrabajo, funcionarioDTO);
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IFuncionariosGestor#findSessionPanel(ec.com.smx.corpv2.dto.VistaDatosSesionDTO)
	 */
	@Override
	public VistaDatosSesionDTO findSessionPanel(
			VistaDatosSesionDTO vistaDatosSesionPlantilla)
			throws CorporativoException {
		// Session data from the DAO is completed with the menu tree for the template's user,
		// company, profile and system, which perfilesGestor builds.
		VistaDatosSesionDTO result = null;
        UserDto user = new UserDto();
        user.setUserId(vistaDatosSesionPlantilla.getCodigoUsuario());
        result = 
        		funcionarioDAO.findSessionPanel(
        				vistaDatosSesionPlantilla.getCodigoCompania(),
        				vistaDatosSesionPlantilla.getCodigoPerfil(),
        				vistaDatosSesionPlantilla.getCodigoUsuario()
        				
        		);
        user.setUserId(vistaDatosSesionPlantilla.getCodigoUsuario());
        ProfileCompanySystemDtoId profileCompanySystemDtoId = new ProfileCompanySystemDtoId();
        profileCompanySystemDtoId.setCompanyId(vistaDatosSesionPlantilla.getCodigoCompania());
        profileCompanySystemDtoId.setProfileId(vistaDatosSesionPlantilla.getCodigoPerfil());
        profileCompanySystemDtoId.setSystemId(vistaDatosSesionPlantilla.getCodigoSistema());
        result.setListaFuncionarioPerfil(
        						perfilesGestor.getMenuUserTree(
        								user, profileCompanySystemDtoId
        							) 
        						);
		return result;
	}

	@Override
	public FuncionarioDTO findFuncionarioPorCodigoUsuario(	Integer codigoCompania,
			String codigoUsuario) throws CorporativoException {
		return funcionarioDAO.findFuncionarioPorCodigoUsuario(codigoCompania,codigoUsuario);
	}


	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IFuncionariosGestor#obtenerUsuariosFuncionarioGenericos(java.util.Collection)
	 */
	@Override
	public Collection<FuncionarioDTO> obtenerUsuariosFuncionarioGenericos(
			Collection<String> userIds) throws CorporativoException {
		return funcionarioDAO.obtenerUsuariosFuncionarioGenericos(userIds);
	}
}
