/*
 * Forwards every profile operation to the single IPerfilesGestor held in perfilesG and returns its
 * result unchanged. The operations cover creating and updating profiles, linking profiles to
 * systems and work areas, assigning profiles to employees, delegating options, managing favorites
 * and direct accesses, and browsing the levels under a profile. Methods whose names start with
 * trans call the gestor method of the same name without that prefix. The gestor must be set
 * through setPerfilesG before any other call, since no method checks it for null. Only the two
 * getMenuUserTree overloads change how failures surface, by turning unexpected exceptions into
 * CorporativoException.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilCompaniaSistemaID;
import ec.com.smx.corpv2.dto.id.VistaPerfilID;
import ec.com.smx.corpv2.dto.id.VistaPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.servicio.IPerfilesServicio;
import ec.com.smx.corpv2.vo.AreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioAreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDto;
import ec.com.smx.frameworkv2.vo.UserVO;

import java.util.Collection;

/**
 * Esta clase se encarga de implementar todos los servicios relacionados a la
 * entidad Perfil Modulo.
 *
 */
public class PerfilesServicio implements IPerfilesServicio {
	
	/**
	 * Objeto PerfilesG de la clase
	 */
	IPerfilesGestor perfilesG;

	/**
	 * This setter is how the gestor is injected, and it is the only state the class holds. Calling
	 * it again replaces the gestor for every later call. Leaving it unset or passing null makes
	 * each service method fail with NullPointerException. The field has no access modifier, so
	 * classes in the same package can also reach it.
	 */
	public void setPerfilesG(IPerfilesGestor perfilesG) {
		this.perfilesG = perfilesG;
	}

	/**
	 * Inserta un nuevo Perfil
	 * @param profileDto
	 * @throws CorporativoException
	 */
	public void transCrearPerfil(BaseVO<ProfileDto> profileDto) throws CorporativoException {
		// The BaseVO wrapper is handed on as is, not unwrapped to its ProfileDto, and any
		// CorporativoException from the gestor reaches the caller unchanged.
		perfilesG.crearPerfil(profileDto);
	}

	/**
	 * This is the update counterpart of transCrearPerfil; it takes the same BaseVO wrapper type
	 * and forwards it to actualizarPerfil.
	 */
	public void transActualizarPerfil(BaseVO<ProfileDto> profileVO)throws CorporativoException {
		perfilesG.actualizarPerfil(profileVO);
	}

	/**
	 * The search criteria travel in a ProfileVO and go to the gestor's findListProfile; the
	 * returned collection is neither filtered nor copied here.
	 */
	public Collection<ProfileDto> findListaPerfiles(ProfileVO profileVO) throws CorporativoException {
		return perfilesG.findListProfile(profileVO);
	}
	
	/**
	 * The whole set of ProfileCompanySystemDto links is forwarded in one call, and no checked
	 * exception is declared, so only unchecked failures from the gestor can escape.
	 */
	public void guardarSistemasPerfil(Collection<ProfileCompanySystemDto> todosSistemasAsignados) {
		perfilesG.guardarSistemasPerfil(todosSistemasAsignados);
	}

	public Collection<ProfileDto> registrarPerfilesPorCaracteristicas(
			Collection<CatalogoValorDTO> caracteristicas,
			FuncionarioDTO funcionarioDTO) throws CorporativoException {
		// The catalog values and the employee are both passed to the gestor, and the ProfileDto
		// collection it registers is returned to the caller as is.
		return perfilesG.registrarPerfilesPorCaracteristicas(caracteristicas,
				funcionarioDTO);
	}

	/**
	 * Registra los Nuevos Perfiles que tendrá el Usuario.
	 * @param perfilesUsuario
	 * @param userVO
	 * @throws CorporativoException
	 */
	public UserVO registrarPerfilesUsuario(Collection<ProfileDto> perfilesUsuario, UserVO userVO) throws CorporativoException{
		return perfilesG.registrarPerfilesUsuario(perfilesUsuario, userVO);
	}

	public void transAsignarAreasPerfil(ProfileVO profileVO, Collection<AreaTrabajoPerfilVO> lstAreaTrabajoPerfilVOs) throws CorporativoException {
		// A profile, given by its ProfileVO, and a collection of work-area/profile records are
		// forwarded together to asignarAreasPerfil.
		perfilesG.asignarAreasPerfil(profileVO, lstAreaTrabajoPerfilVOs);
	}
	
	/**
	 * Obtiene colección de los perfiles de un usuario(funcionario) especificado por su Id.
	 * 
	 * @param funcionarioID
	 * @return Colección de los perfiles de un usuario
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(FuncionarioID funcionarioID) throws CorporativoException {
		// The per-employee lookups chain by parameter type. This method takes a FuncionarioID.
		// Company systems then take a FuncionarioPerfilID, modules take a
		// VistaFuncionarioPerfilSistemaID, options take a VistaFuncionarioPerfilModuloID and
		// functionalities take a VistaFuncionarioPerfilOpcionID.
		return perfilesG.findFuncionarioPerfiles(funcionarioID);
	}
	
	/**
	 * Obtiene colección de compañía sistemas asignados a un perfil de un usuario(funcionario).
	 * 
	 * @param funcionarioPerfilID
	 * @return colección de compañía sistemas asignados a un perfil
	 * @throws CorporativoException
	 */
	public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(FuncionarioPerfilID funcionarioPerfilID) throws CorporativoException {
		return perfilesG.findFuncionarioPerfilCompaniaSistemas(funcionarioPerfilID);
	}

	/**
	 * @param codigoCompania
	 * @param codigoFuncionario
	 * @param profileId
	 * @throws CorporativoException
	 */
	public Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasFuncionarioPerfil(Integer codigoCompania, String codigoFuncionario, String profileId) throws CorporativoException {
		// This returns the same result type as findFuncionarioPerfilCompaniaSistemas, but it is
		// selected by loose company code, employee code and profile id instead of a composite
		// FuncionarioPerfilID.
		return perfilesG.findSistemasFuncionarioPerfil(codigoCompania, codigoFuncionario, profileId);
	}

	/**
	 * Obtiene colección de los sistemas que tiene un perfil de la compañía.
	 * 
	 * @param codigoCompania
	 * @param profileId 
	 * @throws CorporativoException
	 */
	public Collection<ProfileCompanySystemDto> findPerfilCompaniaSistemas(Integer codigoCompania, String profileId) throws CorporativoException {
		// This is the company-level counterpart and involves no employee: the result is the
		// ProfileCompanySystemDto links of the profile itself.
		return perfilesG.findPerfilCompaniaSistemas(codigoCompania, profileId);
	}
	
	/**
	 * Obtiene colección de módulos asignados a un compañía sistema, para un perfil de un funcionario.
	 * 
	 * @param vistaFuncionarioPerfilSistemaID
	 * @return colección de módulos asignados a un compañía sistema, para un perfil de un funcionario
	 * @throws CorporativoException
	 */
	public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID) throws CorporativoException {
		return perfilesG.findFuncionarioPerfilModulos(vistaFuncionarioPerfilSistemaID);
	}

	/**
	 * Obtiene colección de las opciones asignadas a un módulo, para un compañía sistema, de un perfil de un funcionario.
	 * 
	 * @param vistaFuncionarioPerfilModuloID
	 * @return colección de opciones asignadas a un módulo
	 * @throws CorporativoException
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID) throws CorporativoException {
		return perfilesG.findVistaFuncionarioPerfilOpciones(vistaFuncionarioPerfilModuloID);
	}

	/**
	 * @param funcionarioPerfilOpcionID Opciones de Perfil Función.
	 * @param cargarComponentes Determina si se cargan los componentes.
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioPerfilFuncionalidadDTO> findFuncionarioPerfilFuncionalidades(VistaFuncionarioPerfilOpcionID funcionarioPerfilOpcionID, Boolean cargarComponentes) throws CorporativoException {
		// cargarComponentes is passed through untouched, so a null Boolean reaches the gestor as
		// null.
		return perfilesG.findFuncionarioPerfilFuncionalidades(funcionarioPerfilOpcionID, cargarComponentes);
	}
	
	/**
	 * Obtiene colección de las opciones de un perfil para una compañía sistema.
	 * 
	 * @param profileCompanySystemId
	 * @return colección de opciones del perfil
	 * @throws CorporativoException
	 */
	public Collection<ProfileAccessItemDto> findPerfilOpciones(ProfileCompanySystemDtoId profileCompanySystemId) throws CorporativoException {
		// These profile-level lookups do not depend on an employee. A ProfileCompanySystemDtoId
		// selects the options here, and findPerfilOpcionFuncionalidades goes one level down with a
		// ProfileAccessItemDtoId.
		return perfilesG.findPerfilOpciones(profileCompanySystemId);
	}

	/**
	 * @param profileAccessItemId Opciones de Perfil Función.
	 * @param loadComponents Determina si se cargan los componentes.
	 * @throws CorporativoException
	 */
	public Collection<ProfileAccessItemFunctionDto> findPerfilOpcionFuncionalidades(ProfileAccessItemDtoId profileAccessItemId, Boolean loadComponents) throws CorporativoException {
		return perfilesG.findPerfilOpcionFuncionalidades(profileAccessItemId, loadComponents);
	}

	/**
	 * The overload is resolved by argument types. Loose company and employee codes here return
	 * ProfileDto, while the VO overload below returns FuncionarioAreaTrabajoPerfilDTO records.
	 */
	public Collection<ProfileDto> findPerfilesAsignadosFuncionario(Integer codigoCompania, String codigoFuncionario) {
		return perfilesG.findPerfilesAsignadosFuncionario(codigoCompania, codigoFuncionario);
	}

	public Collection<FuncionarioAreaTrabajoPerfilDTO> findPerfilesAsignadosFuncionario(FuncionarioAreaTrabajoPerfilVO funcionarioAreaTrabajoPerfilVO) {
		return perfilesG.findPerfilesAsignadosFuncionario(funcionarioAreaTrabajoPerfilVO);
	}

	/**
	 * Unlike the assigned-profile lookups above, both of these overloads return
	 * AreaTrabajoPerfilDTO records. They select them either from codes or from an
	 * AreaTrabajoPerfilVO filter.
	 */
	public Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(Integer codigoCompania, String codigoFuncionario) {
		return perfilesG.findPerfilesPermitidosFuncionario(codigoCompania, codigoFuncionario);
	}

	public Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(AreaTrabajoPerfilVO areaTrabajoPerfilVO) {
		return perfilesG.findPerfilesPermitidosFuncionario(areaTrabajoPerfilVO);
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user,
			ProfileCompanySystemDtoId profileCompanySystemDtoId) throws CorporativoException {
		// Catching CorporativoException first passes it through untouched instead of wrapping it
		// again. Any other exception, checked or unchecked, is wrapped by the
		// CorporativoException(Exception) constructor, so callers only ever see
		// CorporativoException.
		try {
			return perfilesG.getMenuUserTree(user, profileCompanySystemDtoId);
		} catch (CorporativoException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new CorporativoException(ex);
		}
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user,
			ProfileCompanySystemDtoId profileCompanySystemDtoId, Boolean useFavoriteFilter) throws CorporativoException {
		// This uses the same wrapping as the two-argument overload; useFavoriteFilter is forwarded
		// as is, including null.
		try {
			return perfilesG.getMenuUserTree(user, profileCompanySystemDtoId, useFavoriteFilter);
		} catch (CorporativoException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new CorporativoException(ex);
		}
	}

	public Collection<AreaTrabajoPerfilDTO> setNumberSysToProfilWorkAreas(FuncionarioVO funcionarioVO, Collection<FuncionarioAreaTrabajoPerfilDTO> lstFuncionarioAreaTrabajoPerfilDtos) throws CorporativoException {
		// The employee VO and its FuncionarioAreaTrabajoPerfilDTO records go to the gestor, which
		// builds the AreaTrabajoPerfilDTO collection that is returned.
		return perfilesG.setNumberSysToProfilWorkAreas(funcionarioVO, lstFuncionarioAreaTrabajoPerfilDtos);
	}
	
	/** {@inheritDoc} */
	@Override
	public void transActualizarSistemasPerfil(Integer codigoCompania, String userId, ProfileDto profileDto) throws CorporativoException {
		// PerfilesUtilServicio.updateSystemsByProfile calls this operation once per active
		// profile. The company code and user id are supplied separately from the profile.
		perfilesG.actualizarSistemasPerfil(codigoCompania, userId, profileDto);
	}

	public void transAsignarAreaTrabajoPerfil(Integer codigoCompania, String codigoPerfil, Integer codigoAreaTrabajo, String userId) throws CorporativoException {
		// The profile, company and work area are identified by loose codes rather than DTOs, and
		// userId is forwarded alongside them.
		perfilesG.asignarAreaTrabajoPerfil(codigoCompania, codigoPerfil, codigoAreaTrabajo, userId);
	}

	/**
	 * The three delegation methods all key on the delegating employee's option ID.
	 * findPerfilesPorDelegar also receives the profiles already delegated, and
	 * transDelegarOpcionesFuncionario receives both the previous and the new profile selection.
	 */
	public Collection<PerfilDTO> findPerfilesDelegados(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID) {
		return perfilesG.findPerfilesDelegados(vistaFuncionarioPerfilOpcionDelegadorID);
	}

	/**
	 * One profile id goes in and a collection of profile id strings comes back; no DTOs are
	 * involved.
	 */
	public Collection<String> findPerfilesPorPadre(String profileId) {
		return perfilesG.findPerfilesPorPadre(profileId);
	}

	public Collection<PerfilDTO> findPerfilesPorDelegar(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, Collection<PerfilDTO> perfilesDelegados) {
		return perfilesG.findPerfilesPorDelegar(vistaFuncionarioPerfilOpcionDelegadorID, perfilesDelegados);
	}

	public Collection<PerfilDTO> transDelegarOpcionesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, Collection<PerfilDTO> perfilesPorDelegarAnterior, Collection<PerfilDTO> perfilesPorDelegar) {
		return perfilesG.delegarOpcionesFuncionario(vistaFuncionarioPerfilOpcionDelegadorID, perfilesPorDelegarAnterior, perfilesPorDelegar);
	}
	
	/**
	 * Favorites come in two forms. The collection forms take VistaFuncionarioPerfilOpcionDTO items
	 * and the single forms take an option ID, and each of them forwards the acting userId.
	 */
	public void transAsignarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		perfilesG.asignarColeccionFavoritos(vistaFuncionarioPerfilOpcionDelegadorCol, userId);
	}

	/**
	 * This is a separate gestor call from plain assigning and revoking, taking the same collection
	 * and user id.
	 */
	public void transAsignarRemoverColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		perfilesG.asignarRemoverColeccionFavoritos(vistaFuncionarioPerfilOpcionDelegadorCol, userId);
	}

	public void transAsignarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		perfilesG.asignarFavorito(vistaFuncionarioPerfilOpcionDelegadorID, userId);
	}

	public void transRevocarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId) {
		perfilesG.revocarColeccionFavoritos(vistaFuncionarioPerfilOpcionDelegadorCol, userId);
	}

	public void transRevocarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		perfilesG.revocarFavorito(vistaFuncionarioPerfilOpcionDelegadorID, userId);
	}

	/**
	 * Direct access has only single-option assign and revoke forms, with no collection variants as
	 * favorites have.
	 */
	public void transAsignarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		perfilesG.asignarAccesoDirecto(vistaFuncionarioPerfilOpcionDelegadorID, userId);
	}

	public void transRevocarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId) {
		perfilesG.revocarAccesoDirecto(vistaFuncionarioPerfilOpcionDelegadorID, userId);
	}

	public Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreAsignados(FuncionarioDTO funcionarioDTO,
			Collection<FuncionarioPerfilDTO> funcionarioPerfiles, Collection<ProfileDto> perfilesAsignar) {
		// The employee, its current FuncionarioPerfilDTO links and the ProfileDto items to add go
		// to the gestor, whose FuncionarioPerfilDTO collection is returned.
		return perfilesG.findPerfilesFuncionarioPreAsignados(funcionarioDTO, funcionarioPerfiles, perfilesAsignar);
	}

	public void transAsignarPerfilesFuncionario(FuncionarioDTO funcionarioDTO,
			Collection<FuncionarioPerfilDTO> funcionarioPerfilesAnterior,
			Collection<FuncionarioPerfilDTO> funcionarioPerfiles) {
		// Both the previous and the new FuncionarioPerfilDTO collections are passed, so the gestor
		// receives the before and after state of the employee's profiles together.
		perfilesG.asignarPerfilesFuncionario(funcionarioDTO, funcionarioPerfilesAnterior, funcionarioPerfiles);
	}

	
	public Collection<FuncionarioPerfilDTO> transAsignarVistaPerfilesFuncionarioNew(Collection<VistaPerfilDTO> perfilesRemovidos,
			FuncionarioID funcionarioID, Collection<VistaPerfilDTO> funcionarioPerfiles, String userId, Boolean validarAsignados) {
		// This differs from transAsignarVistaPerfilesFuncionario only by the extra leading
		// collection of removed VistaPerfilDTO items. In both methods validarAsignados is
		// forwarded untouched.
		return perfilesG.asignarVistaPerfilesFuncionarioNew(perfilesRemovidos, funcionarioID, funcionarioPerfiles, userId, validarAsignados);
	}
	
	
	public Collection<FuncionarioPerfilDTO> transAsignarVistaPerfilesFuncionario(FuncionarioID funcionarioID,
			Collection<VistaPerfilDTO> funcionarioPerfiles, String userId, Boolean validarAsignados) {
		return perfilesG.asignarVistaPerfilesFuncionario(funcionarioID, funcionarioPerfiles, userId, validarAsignados);
	}

	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID) {
		// The AsignadosDisponibles lookups chain by parameter type through VistaPerfilID,
		// VistaPerfilCompaniaSistemaID, VistaPerfilModuloID and VistaPerfilOpcionID. This first
		// group is scoped by a FuncionarioID.
		return perfilesG.findPerfilesAsignadosDisponibles(funcionarioID);
	}

	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID) {
		return perfilesG.findPerfilCompaniaSistemasAsignadosDisponibles(funcionarioID, vistaPerfilID);
	}

	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		return perfilesG.findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistemaID);
	}

	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean loadAll, Boolean validarAsignados) {
        // This overload takes the whole VistaPerfilCompaniaSistemaDTO instead of its ID, plus
        // loadAll and validarAsignados flags that are passed on to the gestor.
        return perfilesG.findPerfilModulosAsignadosDisponibles(funcionarioID, vistaPerfilCompaniaSistema, loadAll, validarAsignados);
    }

	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilModuloID vistaPerfilModuloID) {
		return perfilesG.findPerfilOpcionesAsignadosDisponibles(funcionarioID, vistaPerfilModuloID);
	}

	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID, VistaPerfilOpcionID vistaPerfilOpcionID) {
		return perfilesG.findPerfilFuncionalidadesAsignadosDisponibles(funcionarioID, vistaPerfilOpcionID);
	}

	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(AreaTrabajoID areaTrabajoID) {
		// This second group of the same chain is scoped by work area: an AreaTrabajoID here and a
		// company code at the next level, while the deeper levels take only the view IDs.
		return perfilesG.findPerfilesAsignadosDisponibles(areaTrabajoID);
	}

	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania, VistaPerfilID vistaPerfilID) {
		return perfilesG.findPerfilCompaniaSistemasAsignadosDisponibles(codigoCompania, vistaPerfilID);
	}

	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID) {
		return perfilesG.findPerfilModulosAsignadosDisponibles(vistaPerfilCompaniaSistemaID);
	}

	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID) {
		return perfilesG.findPerfilOpcionesAsignadosDisponibles(vistaPerfilModuloID);
	}

	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID) {
		return perfilesG.findPerfilFuncionalidadesAsignadosDisponibles(vistaPerfilOpcionID);
	}

	/**
	 * @param viewProfileAccessItemDto {@link ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDto Perfil Delegado}
	 */
	public void transUpdateDelegateProfiles(ViewProfileAccessItemDto viewProfileAccessItemDto) {
		perfilesG.updateDelegateProfiles(viewProfileAccessItemDto);
	}

	/**
	 * @param codigoPerfil Perfil
	 * @param codigoCompania Compañía
	 * @param estado Estado
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(String codigoPerfil, Integer codigoCompania, String estado) throws CorporativoException {
		// This overload of findFuncionarioPerfiles selects by profile code, company code and state
		// string instead of a FuncionarioID.
		return perfilesG.findFuncionarioPerfiles(codigoPerfil,codigoCompania,estado);
	}

	public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpcionDocumento(String codigoPerfil, String codigoSistema, String codigoUsuarioFuncionario) throws CorporativoException {
		// The call goes to the gestor's buscarVistaFuncionarioPerfilOpcionDocumento with the
		// arguments in the same order: profile code, system code, then employee user code.
		return perfilesG.buscarVistaFuncionarioPerfilOpcionDocumento(codigoPerfil, codigoSistema, codigoUsuarioFuncionario);
	}

	
}
