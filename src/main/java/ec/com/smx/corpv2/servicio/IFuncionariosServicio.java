/*
 * Declares operations on staff members: lookups of their work areas, zones, cities and
 * establishments, and assignment to groups, areas, sub-places, establishments and profiles. It
 * also covers creation, update and password change, mobile-app registration and device state, and
 * searches by system, profile and work area. Most operations declare CorporativoException. The
 * list-based zone assignment, the access check, login and component-id lookup declare no checked
 * exception. Several lookups come in list and paged pairs with identical arguments, the paged form
 * returning SearchResultDTO.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosSesionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Servicios de funcionarios: datos, usuarios, asignaciones, accesos y busquedas.
 */
public interface IFuncionariosServicio {

	/**
	 * Takes an AreaTrabajoDTO and a FuncionarioID; findPagedAreasTrabajoFuncionarios below takes
	 * the same pair.
	 */
	Collection<AreaTrabajoDTO> findListAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * Paged counterpart of the list lookup above, with the result wrapped in SearchResultDTO.
	 */
	SearchResultDTO<AreaTrabajoDTO> findPagedAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findListZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	Collection<DivisionGeoPoliticaDTO> findListCiudadesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * Same argument pair as the zone and city list lookups above.
	 */
	Collection<DivisionGeoPoliticaDTO> findCiudadesAdministrablesFuncionario(
			DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * Paged counterpart of findListZonasFuncionario.
	 */
	SearchResultDTO<DivisionGeoPoliticaDTO> findPagedZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	Collection<EstablecimientoDTO> findListEstablecimientoFuncionario(EstablecimientoDTO establecimientoDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * Paged counterpart of findListEstablecimientoFuncionario.
	 */
	SearchResultDTO<EstablecimientoDTO> findPagedEstablecimientoFuncionario(EstablecimientoDTO establecimientoDTO,
			FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * Takes the staff member together with a collection of work groups and a collection of work
	 * areas.
	 */
	void transAsignarFuncionarioGruposTrabajoAreasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo,
			Collection<AreaTrabajoDTO> areasTrabajo) throws CorporativoException;

	/**
	 * Overload that adds tipoGrupo and estado strings after the same three arguments.
	 */
	void transAsignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, Collection<AreaTrabajoDTO> areasTrabajo, String tipoGrupo,
			String estado) throws CorporativoException;

	/**
	 * Takes a collection of sub-places and the Integer codigoAreaTrabajo they are assigned under.
	 */
	void transAsignarFuncionarioSubLugaresTrabajo(FuncionarioDTO funcionarioDTO, Collection<AreaTrabajoDTO> subLugares,
			Integer codigoAreaTrabajo) throws CorporativoException;

	/**
	 * Third overload, taking a List of DivisionGeoPoliticaDTO instead of work areas and no estado.
	 * Unlike the other two it declares no checked exception.
	 */
	void transAsignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, List<DivisionGeoPoliticaDTO> lstDivisionGeoPolitica,
			String tipoGrupo);

	void transActualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException;

	/**
	 * Takes the user, old and new password, and an expresionValidacion string.
	 */
	void transActualizarClaveUsuario(UserDto usuarioDTO, String oldPassword, String newPassword,
			String expresionValidacion) throws CorporativoException;

	/**
	 * Returns the created FuncionarioDTO, whereas transCrearActualizarFuncionario below returns
	 * nothing.
	 */
	FuncionarioDTO transCrearFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException;

	void transCrearActualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException;

	void transAsignarFuncionarioEstablecimiento(FuncionarioDTO funcionarioDTO,
			Collection<EstablecimientoDTO> establecimiento) throws CorporativoException;

	void transActualizarMailMasivoUsuarios(Collection<UserDto> userCol) throws CorporativoException;

	/**
	 * Takes company code, user code, Long person code and an audit user code, and returns the
	 * resulting FuncionarioDTO.
	 */
	FuncionarioDTO transRegistrarFuncionarioPorUsuario(Integer codigoCompania, String codigoUsuario, Long codigoPersona,
			String codigoUsuarioAuditoria) throws CorporativoException;

	/**
	 * All four arguments are identifiers: company, staff code, userId and profile code.
	 */
	void transAsignarFuncionarioPerfil(Integer codigoCompania, String codigoFuncionario, String userId,
			String codigoPerfil) throws CorporativoException;

	/**
	 * Returns a Boolean for a staff id and a work-area id and declares no checked exception.
	 */
	Boolean findTieneAccesoFuncionarioAreaTrabajo(FuncionarioID funcionarioID, AreaTrabajoID areaTrabajoID);

	/**
	 * Takes login, password and user type and returns a FuncionarioDTO; no checked exception is
	 * declared.
	 */
	FuncionarioDTO loginFuncionario(String login, String password, String tipoUsuario);

	/**
	 * Returns a Set, so by the Set contract the component ids contain no duplicates.
	 */
	Set<String> findIdComponentesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID);

	void transRegistrarUsuarioAplicacionMovil(FuncionarioVO funcionarioVO) throws CorporativoException;

	/**
	 * Takes a collection of user devices, whereas transDesactivarUsuarioDispositivoMovil below
	 * takes one device plus a document number.
	 */
	void transCambiarEstadoDispositivoMovil(Collection<UserDeviceDto> userDeviceList) throws CorporativoException;

	void transDesactivarUsuarioDispositivoMovil(UserDeviceDto userDeviceDto,
			String numeroDocumento) throws CorporativoException;

	/**
	 * Returns a collection of FuncionarioDTO for one document number across a collection of user
	 * types.
	 */
	Collection<FuncionarioDTO> validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario(String numeroDocumento,
			Collection<String> userTypeCol) throws CorporativoException;

	/**
	 * Keyed by the SystemProvenance enum; findPersonasPorSistema below uses the same key but
	 * returns PersonaDTO.
	 */
	Collection<FuncionarioDTO> findFuncionariosPorSistema(SystemProvenance codigoSistema) throws CorporativoException;

	Collection<FuncionarioDTO> findFuncionariosPorPerfiles(
			Collection<ProfileDto> profileDtoLst) throws CorporativoException;

	Collection<PersonaDTO> findPersonasPorSistema(SystemProvenance codigoSistema) throws CorporativoException;

	/**
	 * Filters by company, collections of staff codes and area codes, and a state string.
	 */
	Collection<FuncionarioAreaTrabajoDTO> findFuncionariosAreaTrabajo(Integer codigoCompania,
			Collection<String> codigosFuncionario, Collection<Integer> codigosAreaTrabajo,
			String estado) throws CorporativoException;

	Collection<FuncionarioDTO> findFuncionariosPorIdAreaTrabajo(Integer codigoCompania,
			Integer idAreaTrabajo) throws CorporativoException;

	/**
	 * Combines the area and profile filters of the two neighbouring lookups into one call.
	 */
	Collection<FuncionarioDTO> findFuncionariosPorIdAreTraAndIdPerfil(Integer codigoCompania, Integer idAreaTrabajo,
			String idPerfil) throws CorporativoException;

	Collection<FuncionarioDTO> findFuncionariosPorIdPerfil(Integer codigoCompania,
			String codigoPerfil) throws CorporativoException;

	/**
	 * Same shape as findFuncionariosAreaTrabajo, but filters by area-type strings instead of
	 * Integer area codes.
	 */
	Collection<FuncionarioAreaTrabajoDTO> findFuncionariosPorTipoAreaTrabajo(Integer codigoCompania,
			Collection<String> codigosFuncionario, Collection<String> tipoAreaTrabajo,
			String estado) throws CorporativoException;

	/**
	 * Takes profile ids, work-area types and a FuncionarioDTO, and returns a paged
	 * SearchResultDTO.
	 */
	SearchResultDTO<FuncionarioDTO> obtenerUsuariosFuncionariosPorPerfil(Collection<String> idPerfil,
			Collection<String> tiposAreasTrabajo, FuncionarioDTO funcionarioDTO) throws CorporativoException;

	/**
	 * Takes a VistaDatosSesionDTO and returns one of the same type.
	 */
	VistaDatosSesionDTO findSessionPanel(VistaDatosSesionDTO vistaDatosSesionPlantilla) throws CorporativoException;

	Collection<FuncionarioDTO> obtenerUsuariosFuncionarioGenericos(
			Collection<String> userIds) throws CorporativoException;

	FuncionarioDTO findFuncionarioPorCodigoUsuario(Integer codigoCompania,
			String codigoUsuario) throws CorporativoException;

}
