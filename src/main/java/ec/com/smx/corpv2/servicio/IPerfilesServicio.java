/*
 * Declares operations on profiles: create, update and listing, and linking profiles to company
 * systems, work areas and staff. It also covers drilling from profile to system, module, option
 * and functionality, the user menu tree, option delegation, and favourites and direct shortcuts.
 * Only some operations declare CorporativoException; delegation, favourites, shortcuts, the
 * assigned-and-available lookups and several others declare none. Many lookups come in pairs, one
 * keyed by staff member and one by work area, company or id alone.
 */
package ec.com.smx.corpv2.servicio;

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
 * Servicios de perfiles: sistemas, opciones, areas de trabajo, asignaciones, delegaciones, menu y favoritos.
 */
public interface IPerfilesServicio {

	/**
	 * Takes the profile wrapped in BaseVO, as does the update below.
	 */
	void transCrearPerfil(BaseVO<ProfileDto> profileDto) throws CorporativoException;

	void transActualizarPerfil(BaseVO<ProfileDto> profileVO) throws CorporativoException;

	Collection<ProfileDto> findListaPerfiles(ProfileVO profileVO) throws CorporativoException;

	/**
	 * Takes the collection of profile-company-system rows to store and declares no checked
	 * exception.
	 */
	void guardarSistemasPerfil(Collection<ProfileCompanySystemDto> todosSistemasAsignados);

	/**
	 * Takes catalogue values and a staff member and returns a collection of ProfileDto.
	 */
	Collection<ProfileDto> registrarPerfilesPorCaracteristicas(Collection<CatalogoValorDTO> caracteristicas,
			FuncionarioDTO funcionarioDTO) throws CorporativoException;

	/**
	 * Takes profiles and a UserVO and returns a UserVO.
	 */
	UserVO registrarPerfilesUsuario(Collection<ProfileDto> perfilesUsuario, UserVO userVO) throws CorporativoException;

	/**
	 * Takes one profile value object and a collection of area-profile value objects.
	 */
	void transAsignarAreasPerfil(ProfileVO profileVO,
			Collection<AreaTrabajoPerfilVO> lstAreaTrabajoPerfilVOs) throws CorporativoException;

	Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * Staff drill-down starts here: a FuncionarioPerfilID in, system views out. The next lookups
	 * take a system id, then a module id, then an option id, each named after the views the
	 * previous step returns.
	 */
	Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
			FuncionarioPerfilID funcionarioPerfilID) throws CorporativoException;

	Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasFuncionarioPerfil(Integer codigoCompania,
			String codigoFuncionario, String profileId) throws CorporativoException;

	Collection<ProfileCompanySystemDto> findPerfilCompaniaSistemas(Integer codigoCompania,
			String profileId) throws CorporativoException;

	Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(
			VistaFuncionarioPerfilSistemaID vistaFuncionarioPerfilSistemaID) throws CorporativoException;

	Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(
			VistaFuncionarioPerfilModuloID vistaFuncionarioPerfilModuloID) throws CorporativoException;

	/**
	 * Last step of the staff drill-down; the Boolean cargarComponentes flag is passed alongside
	 * the option id.
	 */
	Collection<FuncionarioPerfilFuncionalidadDTO> findFuncionarioPerfilFuncionalidades(
			VistaFuncionarioPerfilOpcionID funcionarioPerfilOpcionID,
			Boolean cargarComponentes) throws CorporativoException;

	/**
	 * Profile-side drill-down: a ProfileCompanySystemDtoId in, access items out. The functionality
	 * lookup below takes a ProfileAccessItemDtoId and a loadComponents flag.
	 */
	Collection<ProfileAccessItemDto> findPerfilOpciones(
			ProfileCompanySystemDtoId profileCompanySystemId) throws CorporativoException;

	Collection<ProfileAccessItemFunctionDto> findPerfilOpcionFuncionalidades(ProfileAccessItemDtoId profileAccessItemId,
			Boolean loadComponents) throws CorporativoException;

	/**
	 * Overloaded: this form takes company and staff codes and returns ProfileDto, the next takes a
	 * value object and returns staff-area-profile DTOs.
	 */
	Collection<ProfileDto> findPerfilesAsignadosFuncionario(Integer codigoCompania, String codigoFuncionario);

	Collection<FuncionarioAreaTrabajoPerfilDTO> findPerfilesAsignadosFuncionario(
			FuncionarioAreaTrabajoPerfilVO funcionarioAreaTrabajoPerfilVO);

	/**
	 * Overloaded the same way as findPerfilesAsignadosFuncionario: plain codes here, an
	 * AreaTrabajoPerfilVO in the next form.
	 */
	Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(Integer codigoCompania,
			String codigoFuncionario);

	Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(AreaTrabajoPerfilVO areaTrabajoPerfilVO);

	Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user,
			ProfileCompanySystemDtoId profileCompanySystemDtoId) throws CorporativoException;

	/**
	 * Same as the two-argument form above plus a Boolean useFavoriteFilter.
	 */
	Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user,
			ProfileCompanySystemDtoId profileCompanySystemDtoId, Boolean useFavoriteFilter) throws CorporativoException;

	/**
	 * Takes a FuncionarioVO and staff area-profile DTOs, and returns area-profile DTOs.
	 */
	Collection<AreaTrabajoPerfilDTO> setNumberSysToProfilWorkAreas(FuncionarioVO funcionarioVO,
			Collection<FuncionarioAreaTrabajoPerfilDTO> lstFuncionarioAreaTrabajoPerfilDtos) throws CorporativoException;

	/**
	 * Takes company code, userId and the profile whose systems are updated.
	 */
	void transActualizarSistemasPerfil(Integer codigoCompania, String userId,
			ProfileDto profileDto) throws CorporativoException;

	void transAsignarAreaTrabajoPerfil(Integer codigoCompania, String codigoPerfil, Integer codigoAreaTrabajo,
			String userId) throws CorporativoException;

	/**
	 * Delegation lookups and the delegation itself are all keyed by the delegator's
	 * VistaFuncionarioPerfilOpcionID.
	 */
	Collection<PerfilDTO> findPerfilesDelegados(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID);

	/**
	 * Takes a profile id string and returns String values.
	 */
	Collection<String> findPerfilesPorPadre(String profileId);

	/**
	 * Takes the delegator id and the collection already delegated, and returns PerfilDTO values.
	 */
	Collection<PerfilDTO> findPerfilesPorDelegar(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			Collection<PerfilDTO> perfilesDelegados);

	/**
	 * Takes both the previous and the new collection of profiles to delegate, and returns a
	 * collection of PerfilDTO.
	 */
	Collection<PerfilDTO> transDelegarOpcionesFuncionario(
			VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			Collection<PerfilDTO> perfilesPorDelegarAnterior, Collection<PerfilDTO> perfilesPorDelegar);

	/**
	 * Favourite and shortcut operations below all take a userId string. Collection forms take
	 * option views, and single forms take one option id.
	 */
	void transAsignarColeccionFavoritos(
			Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId);

	void transAsignarRemoverColeccionFavoritos(
			Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId);

	void transAsignarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId);

	void transRevocarColeccionFavoritos(
			Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpcionDelegadorCol, String userId);

	void transRevocarFavorito(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID, String userId);

	void transAsignarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			String userId);

	void transRevocarAccesoDirecto(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionDelegadorID,
			String userId);

	/**
	 * Takes the staff member, the staff member's current profiles and the profiles to assign, and
	 * returns staff-profile DTOs.
	 */
	Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreAsignados(FuncionarioDTO funcionarioDTO,
			Collection<FuncionarioPerfilDTO> funcionarioPerfiles, Collection<ProfileDto> perfilesAsignar);

	/**
	 * Takes both the previous and the new collection of staff profiles.
	 */
	void transAsignarPerfilesFuncionario(FuncionarioDTO funcionarioDTO,
			Collection<FuncionarioPerfilDTO> funcionarioPerfilesAnterior,
			Collection<FuncionarioPerfilDTO> funcionarioPerfiles);

	/**
	 * Like transAsignarVistaPerfilesFuncionario below, but with a leading perfilesRemovidos
	 * collection; both take a Boolean validarAsignados.
	 */
	Collection<FuncionarioPerfilDTO> transAsignarVistaPerfilesFuncionarioNew(
			Collection<VistaPerfilDTO> perfilesRemovidos, FuncionarioID funcionarioID,
			Collection<VistaPerfilDTO> funcionarioPerfiles, String userId, Boolean validarAsignados);

	Collection<FuncionarioPerfilDTO> transAsignarVistaPerfilesFuncionario(FuncionarioID funcionarioID,
			Collection<VistaPerfilDTO> funcionarioPerfiles, String userId, Boolean validarAsignados);

	/**
	 * Staff-keyed chain of assigned-and-available lookups, from profile to company system, module,
	 * option and functionality. The overloads from findPerfilesAsignadosDisponibles(AreaTrabajoID)
	 * onward drop the FuncionarioID.
	 */
	Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioID);

	Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(
			FuncionarioID funcionarioID, VistaPerfilID vistaPerfilID);

	Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID);

	/**
	 * Takes a full VistaPerfilCompaniaSistemaDTO rather than its id, plus Boolean loadAll and
	 * validarAsignados flags.
	 */
	Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean loadAll, Boolean validarAsignados);

	Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilModuloID vistaPerfilModuloID);

	Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioID,
			VistaPerfilOpcionID vistaPerfilOpcionID);

	/**
	 * Overload keyed by AreaTrabajoID instead of FuncionarioID.
	 */
	Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(AreaTrabajoID areaTrabajoID);

	/**
	 * Overload keyed by company code instead of a staff member.
	 */
	Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer codigoCompania,
			VistaPerfilID vistaPerfilID);

	Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(
			VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID);

	Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID);

	Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(
			VistaPerfilOpcionID vistaPerfilOpcionID);

	/**
	 * Takes one ViewProfileAccessItemDto and returns nothing.
	 */
	void transUpdateDelegateProfiles(ViewProfileAccessItemDto viewProfileAccessItemDto);

	/**
	 * Overload of findFuncionarioPerfiles keyed by profile code, company and state, rather than by
	 * a FuncionarioID.
	 */
	Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(String codigoPerfil, Integer codigoCompania,
			String estado) throws CorporativoException;

	/**
	 * Keyed by three strings: profile code, system code and the staff member's user code.
	 */
	Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpcionDocumento(String codigoPerfil,
			String codigoSistema, String codigoUsuarioFuncionario) throws CorporativoException;

}
