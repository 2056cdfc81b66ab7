/*
 * Declares the profile operations of the corporate layer: creating and updating ProfileDto
 * records, reading profile data level by level, assigning profiles and work areas to a
 * funcionario, and maintaining per-user favorites, direct access and delegated profiles. The
 * lookups form chains in which the ID type named for one level's result is the argument of the
 * next call, so a caller walks from a profile down to systems, modules, options and
 * functionalities one call at a time. Some methods declare the checked CorporativoException and
 * the rest declare nothing, so an implementation of the latter can let only unchecked exceptions
 * escape.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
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

public interface IPerfilesGestor {

	/**
	 * Takes the profile wrapped in a BaseVO rather than a bare ProfileDto, and actualizarPerfil
	 * uses the same wrapper type, so one value object can feed either path.
	 */
	public void crearPerfil(ec.com.kruger.utilitario.dao.commons.dto.BaseVO<ProfileDto> profileVO)
			throws ec.com.smx.corpv2.exception.CorporativoException;

	public void actualizarPerfil(ec.com.kruger.utilitario.dao.commons.dto.BaseVO<ProfileDto> profileVO)
			throws ec.com.smx.corpv2.exception.CorporativoException;

	public Collection<ProfileDto> findListProfile(ProfileVO profileVO)
			throws ec.com.smx.corpv2.exception.CorporativoException;

	/**
	 * Declares no checked exception, unlike the profile writes around it, so any failure in an
	 * implementation must surface unchecked.
	 */
	public void guardarSistemasPerfil(Collection<ProfileCompanySystemDto> listadoSistemasCompania);

	public Collection<ProfileDto> registrarPerfilesPorCaracteristicas(
			Collection<CatalogoValorDTO> caracteristicas, FuncionarioDTO usuario)
			throws CorporativoException;

	public UserVO registrarPerfilesUsuario(Collection<ProfileDto> perfiles, UserVO usuario)
			throws CorporativoException;

	public void asignarAreasPerfil(ProfileVO profileVO, Collection<AreaTrabajoPerfilVO> areas)
			throws CorporativoException;

	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(
			FuncionarioID idFuncionarioPerfil) throws CorporativoException;

	/**
	 * First step of the funcionario chain: results are system-level views, and
	 * VistaFuncionarioPerfilSistemaID is the argument of findFuncionarioPerfilModulos, whose
	 * module ID feeds findVistaFuncionarioPerfilOpciones and then
	 * findFuncionarioPerfilFuncionalidades.
	 */
	public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
			FuncionarioPerfilID idFuncionarioPerfil) throws CorporativoException;

	/**
	 * Same result type as the ID-based lookup above, but addressed by separate company,
	 * funcionario and profile values rather than a FuncionarioPerfilID.
	 */
	public Collection<VistaFuncionarioPerfilSistemaDTO> findSistemasFuncionarioPerfil(
			Integer idCompania, String idFuncionario, String idPerfil) throws CorporativoException;

	public Collection<VistaFuncionarioPerfilModuloDTO> findFuncionarioPerfilModulos(
			VistaFuncionarioPerfilSistemaID idSistemaPerfiles) throws CorporativoException;

	public Collection<VistaFuncionarioPerfilOpcionDTO> findVistaFuncionarioPerfilOpciones(
			VistaFuncionarioPerfilModuloID idModuloPerfile) throws CorporativoException;

	/**
	 * The Boolean activos is boxed, so a caller can pass null; this signature does not state how
	 * null is treated.
	 */
	public Collection<FuncionarioPerfilFuncionalidadDTO> findFuncionarioPerfilFuncionalidades(
			final VistaFuncionarioPerfilOpcionID id, final Boolean activos)
			throws CorporativoException;

	/**
	 * Start of the framework-side chain: ProfileCompanySystemDtoId selects options in
	 * findPerfilOpciones, and ProfileAccessItemDtoId then selects functions in
	 * findPerfilOpcionFuncionalidades.
	 */
	public Collection<ProfileCompanySystemDto> findPerfilCompaniaSistemas(Integer idCompania,
			String idPerfil) throws CorporativoException;

	public Collection<ProfileAccessItemDto> findPerfilOpciones(
			ProfileCompanySystemDtoId idPerfilCompaniaSistema) throws CorporativoException;

	public Collection<ProfileAccessItemFunctionDto> findPerfilOpcionFuncionalidades(
			ProfileAccessItemDtoId idOpcion, Boolean mostrarFuncionalidades)
			throws CorporativoException;

	/**
	 * The two overloads of this name return different element types: ProfileDto when addressed by
	 * company and user, FuncionarioAreaTrabajoPerfilDTO when addressed by a
	 * FuncionarioAreaTrabajoPerfilVO.
	 */
	public Collection<ProfileDto> findPerfilesAsignadosFuncionario(Integer idCompania,
			String idUsuario);

	public Collection<FuncionarioAreaTrabajoPerfilDTO> findPerfilesAsignadosFuncionario(
			final FuncionarioAreaTrabajoPerfilVO perfilVO);

	/**
	 * Both overloads return AreaTrabajoPerfilDTO; one is addressed by company and user, the other
	 * by an AreaTrabajoPerfilVO.
	 */
	public Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(
			Integer idCompania, String idUsuario);

	public Collection<AreaTrabajoPerfilDTO> findPerfilesPermitidosFuncionario(
			final AreaTrabajoPerfilVO areaTrabajoPerfilVO);

	/**
	 * Differs from the three-argument overload only by lacking the Boolean inactivos; both return
	 * option-level views of the funcionario chain.
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(UserDto user,
			ProfileCompanySystemDtoId idCompaniaSistema) throws CorporativoException;

	public Collection<VistaFuncionarioPerfilOpcionDTO> getMenuUserTree(final UserDto user,
			final ProfileCompanySystemDtoId profileCompanySystemId, final Boolean inactivos)
			throws CorporativoException;

	/**
	 * Consumes FuncionarioAreaTrabajoPerfilDTO elements and returns AreaTrabajoPerfilDTO elements,
	 * so the result cannot be the input collection itself.
	 */
	public Collection<AreaTrabajoPerfilDTO> setNumberSysToProfilWorkAreas(
			final FuncionarioVO objFuncionario,
			Collection<FuncionarioAreaTrabajoPerfilDTO> coleccionAreasTrabajoPerfil)
			throws CorporativoException;

	public void actualizarSistemasPerfil(Integer idCompaia, String idUsuario, ProfileDto profileDto)
			throws CorporativoException;

	public void asignarAreaTrabajoPerfil(Integer idCompania, String idUsuario, Integer ida,
			String idpf) throws CorporativoException;

	/**
	 * Delegation is keyed at option level: both lookups take a VistaFuncionarioPerfilOpcionID, and
	 * their PerfilDTO collections match the two collection parameters of
	 * delegarOpcionesFuncionario.
	 */
	public Collection<PerfilDTO> findPerfilesDelegados(VistaFuncionarioPerfilOpcionID perfilSistemaModuloOpcionId);

	/**
	 * Returns profile identifiers as strings, not PerfilDTO objects, for a parent identifier
	 * string.
	 */
	public Collection<String> findPerfilesPorPadre(String idPerfilPadre);

	public Collection<PerfilDTO> findPerfilesPorDelegar(VistaFuncionarioPerfilOpcionID perfilCompaniaSistemaModuloOpcionId, Collection<PerfilDTO> delegatedProfiles);

	public Collection<PerfilDTO> delegarOpcionesFuncionario(VistaFuncionarioPerfilOpcionID perfilSistemaModuloOpcionId, Collection<PerfilDTO> perfilesDelegados, Collection<PerfilDTO> perfilesPorDelegar);

	/**
	 * Favorite and direct-access writes all take the acting idUsuario; the collection variants
	 * take VistaFuncionarioPerfilOpcionDTO elements, while the single-item variants take the
	 * VistaFuncionarioPerfilOpcionID directly.
	 */
	public void asignarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> listaPerfilCompaniaSistemaModuloOpcion, final String idUsuario);

	public void asignarRemoverColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> listaPerfilCompaniaSistemaModuloOpcion, final String idUsuario);

	public void asignarFavorito (final VistaFuncionarioPerfilOpcionID perfilSistemaModuloOpcionid, String idUsuario) ; 

	public void revocarColeccionFavoritos(Collection<VistaFuncionarioPerfilOpcionDTO> listaPerfilCompaniaSistemaModuloOpcion, final String idUsuario);
	
	public void revocarFavorito (final VistaFuncionarioPerfilOpcionID perfilCompaniaSistemaModuloOpcionid, String idUsuario) ; 

	public void asignarAccesoDirecto(VistaFuncionarioPerfilOpcionID perfilSistemaModuloOpcionId, final String idUsuario);
	
	public void revocarAccesoDirecto(VistaFuncionarioPerfilOpcionID perfilSistemaModuloOpcionId, final String idUsuario);
	

	/**
	 * Returns FuncionarioPerfilDTO records of the same type that asignarPerfilesFuncionario takes
	 * as its second argument, so the two can be called in that order.
	 */
	public Collection<FuncionarioPerfilDTO> findPerfilesFuncionarioPreAsignados(FuncionarioDTO funcionario, Collection<FuncionarioPerfilDTO> funcionarioPerfilesParaAsignar, Collection<ProfileDto> perfilesAAsignar);
	
	public void asignarPerfilesFuncionario(FuncionarioDTO funcionario, Collection<FuncionarioPerfilDTO> preFuncionarioPerfilesAAsignar, Collection<FuncionarioPerfilDTO> funcionarioPerfilesAEncerar);
	
	/**
	 * Takes an extra VistaPerfilDTO collection and puts the FuncionarioID second, whereas
	 * asignarVistaPerfilesFuncionario puts it first.
	 */
	public Collection<FuncionarioPerfilDTO> asignarVistaPerfilesFuncionarioNew(Collection<VistaPerfilDTO> vistaPerfiles, FuncionarioID funcionarioPerfilID, Collection<VistaPerfilDTO> vistaPerfilesAEncerar, String idUsuario, Boolean flagDisponible);

	public Collection<FuncionarioPerfilDTO> asignarVistaPerfilesFuncionario(FuncionarioID funcionarioPerfilID, Collection<VistaPerfilDTO> vistaPerfiles, String idUsuario, Boolean flagDisponible);
	
	public void crearActualizarFuncionarioPerfil(FuncionarioPerfilDTO funcionarioPerfil);
	
	/**
	 * A second chain, with a FuncionarioID at every level: VistaPerfilID,
	 * VistaPerfilCompaniaSistemaID, VistaPerfilModuloID and VistaPerfilOpcionID each select the
	 * next level down.
	 */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(FuncionarioID funcionarioId);
	
	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(FuncionarioID funcionarioId, VistaPerfilID vistaPerfilID);
	
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioId, VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID);
	
	/**
	 * Overload taking the whole VistaPerfilCompaniaSistemaDTO plus two boxed Boolean flags instead
	 * of only its ID.
	 */
	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(FuncionarioID funcionarioId, VistaPerfilCompaniaSistemaDTO vistaPerfilCompaniaSistema, Boolean tieneVista, Boolean tienePadre);
		
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(FuncionarioID funcionarioId, VistaPerfilModuloID vistaPerfilModuloID);
	
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(FuncionarioID funcionarioId, VistaPerfilOpcionID vistaPerfilOpcionID);

	/**
	 * Same levels as the FuncionarioID family without a funcionario: the top level is selected by
	 * an AreaTrabajoID and the system level by a company Integer with a VistaPerfilID.
	 */
	public Collection<VistaPerfilDTO> findPerfilesAsignadosDisponibles(AreaTrabajoID areaTrabajoID);

	public Collection<VistaPerfilCompaniaSistemaDTO> findPerfilCompaniaSistemasAsignadosDisponibles(Integer companiaID,
			VistaPerfilID perfilID);

	public Collection<VistaPerfilModuloDTO> findPerfilModulosAsignadosDisponibles(VistaPerfilCompaniaSistemaID vistaPerfilCompaniaSistemaID);
	
	public Collection<VistaPerfilOpcionDTO> findPerfilOpcionesAsignadosDisponibles(VistaPerfilModuloID vistaPerfilModuloID);
	
	public Collection<VistaPerfilFuncionalidadDTO> findPerfilFuncionalidadesAsignadosDisponibles(VistaPerfilOpcionID vistaPerfilOpcionID);
	
	/**
	 * Declared without the public modifier, yet still public, as every interface method is.
	 */
	void updateDelegateProfiles(ViewProfileAccessItemDto viewProfileAccessItemPerfil);

	

	public Collection<VistaFuncionarioPerfilSistemaDTO> findFuncionarioPerfilCompaniaSistemas(
			Integer idCompany, String idUsuario, String idPerfil) throws CorporativoException;

	/**
	 * The only method here that declares DAOException alongside CorporativoException, so callers
	 * must handle both.
	 */
	public void asignarPerfilColaborador(FuncionarioVO funcionario, FuncionarioDTO colaborador) throws DAOException, CorporativoException;

	/**
	 * Same return type as findFuncionarioPerfiles(FuncionarioID), addressed by separate
	 * funcionario, company and profile values.
	 */
	public Collection<FuncionarioPerfilDTO> findFuncionarioPerfiles(String idFuncionario,
			Integer idCompany, String idPerfil) throws CorporativoException;

	/**
	 * Takes the company-system identifier as a String, whereas the other lookups use Integer
	 * company IDs or typed ID objects.
	 */
	public Collection<VistaFuncionarioPerfilOpcionDTO> buscarVistaFuncionarioPerfilOpcionDocumento(String idUsuario, String idCompaniaSistema, String idPerfil) throws CorporativoException;

}
