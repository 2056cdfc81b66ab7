/*
 * Covers employee operations and forwards each one unchanged to an injected IFuncionariosGestor.
 * These include work-area, zone, city and establishment lookups, group and area assignments,
 * password and mail updates, employee creation and login, mobile device registration, and profile-
 * or system-based employee searches. Methods prefixed trans call the gestor method of the same
 * name without the prefix, except transAsignarFuncionarioSubLugaresTrabajo, which calls
 * asignarFuncionarioSubLugarTrabajo. The only state is the gestor field, which setFuncionariosG
 * must set before any call because every method dereferences it. Return values and
 * CorporativoException propagate without conversion.
 */
package ec.com.smx.corpv2.servicio.impl;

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
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.servicio.IFuncionariosServicio;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class FuncionariosServicio implements IFuncionariosServicio{
	
	/**
	 * Sole dependency; it is private, can only be set through setFuncionariosG, and is read afresh
	 * on every call.
	 */
	private IFuncionariosGestor funcionariosG;

	public void setFuncionariosG(IFuncionariosGestor funcionariosG) {
		this.funcionariosG = funcionariosG;
	}

	/**
	 * The list and paged variants take the same area filter and FuncionarioID; this one returns a
	 * plain collection, while findPagedAreasTrabajoFuncionarios wraps results in a
	 * SearchResultDTO.
	 */
	public Collection<AreaTrabajoDTO> findListAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findListAreasTrabajoFuncionarios(areaTrabajoDTO, funcionarioID);
	}

	public SearchResultDTO<AreaTrabajoDTO> findPagedAreasTrabajoFuncionarios(
			AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findPagedAreasTrabajoFuncionarios(areaTrabajoDTO, funcionarioID);
	}
	
	public Collection<DivisionGeoPoliticaDTO> findListZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findListZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}
	
	public Collection<DivisionGeoPoliticaDTO> findListCiudadesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findListCiudadesFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}
	
	/**
	 * Takes the same arguments as findListCiudadesFuncionario but calls a different gestor method,
	 * findCiudadesAdministrablesFuncionario.
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesAdministrablesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findCiudadesAdministrablesFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findPagedZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	public Collection<EstablecimientoDTO> findListEstablecimientoFuncionario(EstablecimientoDTO establecimientoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return this.funcionariosG.findListEstablecimientoFuncionario(establecimientoDTO, funcionarioID);
	}
	
	public SearchResultDTO<EstablecimientoDTO> findPagedEstablecimientoFuncionario(
			EstablecimientoDTO establecimientoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		
		return this.funcionariosG.findPagedEstablecimientoFuncionario(establecimientoDTO, funcionarioID);
	}

	public void transAsignarFuncionarioGruposTrabajoAreasTrabajo(
			FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo,
			Collection<AreaTrabajoDTO> areasTrabajo) throws CorporativoException {
		
		this.funcionariosG.asignarFuncionarioGruposTrabajoAreasTrabajo(funcionarioDTO,gruposTrabajo,areasTrabajo);
		
	}

	/**
	 * First of two overloads with this name: it takes AreaTrabajoDTO collections plus tipoGrupo
	 * and estado, all passed to the gestor in declared order.
	 */
	public void transAsignarFuncionarioGruposTrabajoZonasTrabajo(
			FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo,
			Collection<AreaTrabajoDTO> areasTrabajo,
			String tipoGrupo,
			String estado) throws CorporativoException {
		
		this.funcionariosG.asignarFuncionarioGruposTrabajoZonasTrabajo(funcionarioDTO,gruposTrabajo,areasTrabajo,tipoGrupo,estado);
		
	}

	public void transAsignarFuncionarioSubLugaresTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<AreaTrabajoDTO> subLugares, Integer codigoAreaTrabajo) throws CorporativoException {
		// The plural service name forwards to the singular asignarFuncionarioSubLugarTrabajo,
		// passing subLugares and codigoAreaTrabajo along without checks.
		this.funcionariosG.asignarFuncionarioSubLugarTrabajo(funcionarioDTO, subLugares, codigoAreaTrabajo);
	}

	/**
	 * Second overload: zones arrive as a List of DivisionGeoPoliticaDTO, there is no estado
	 * argument, and unlike the first overload its throws clause declares no CorporativoException.
	 */
	public void transAsignarFuncionarioGruposTrabajoZonasTrabajo(
			FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo,
			List<DivisionGeoPoliticaDTO> lstDivisionGeoPolitica, String tipoGrupo) {
		this.funcionariosG.asignarFuncionarioGruposTrabajoZonasTrabajo(funcionarioDTO,
				gruposTrabajo, lstDivisionGeoPolitica, tipoGrupo);
	}

	
	public void transActualizarFuncionario(FuncionarioVO funcionarioVO)
			throws CorporativoException {
		this.funcionariosG.actualizarFuncionario(funcionarioVO);
	}


	/**
	 * Both passwords and expresionValidacion are handed over unchanged; this class performs no
	 * comparison or pattern check.
	 */
	public void transActualizarClaveUsuario(UserDto usuarioDTO, String oldPassword, String newPassword, String expresionValidacion) throws CorporativoException {
		this.funcionariosG.actualizarClaveUsuario(usuarioDTO, oldPassword, newPassword, expresionValidacion);
	}
	
	/**
	 * Unlike transCrearActualizarFuncionario, which returns nothing, this returns the
	 * FuncionarioDTO produced by the gestor.
	 */
	public FuncionarioDTO transCrearFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		return this.funcionariosG.crearFuncionario(funcionarioVO);
	}
	
	public void transCrearActualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		this.funcionariosG.crearActualizarFuncionario(funcionarioVO);
	}

	public void transAsignarFuncionarioEstablecimiento(FuncionarioDTO funcionarioDTO, Collection<EstablecimientoDTO> establecimiento) throws CorporativoException {
		this.funcionariosG.asignarFuncionarioEstablecimiento(funcionarioDTO,establecimiento);
	}
	
	/**
	 * The whole UserDto collection goes to the gestor in one call instead of being iterated here.
	 */
	public void transActualizarMailMasivoUsuarios(Collection<UserDto> userCol) throws CorporativoException {
		this.funcionariosG.actualizarMailMasivoUsuarios(userCol);
	}


	/**
	 * Arguments reach registrarFuncionarioPorUsuario in the same order: company code, user code,
	 * person code, then codigoUsuarioAuditoria.
	 */
	public FuncionarioDTO transRegistrarFuncionarioPorUsuario(Integer codigoCompania, String codigoUsuario, Long codigoPersona, String codigoUsuarioAuditoria) throws CorporativoException {
		return funcionariosG.registrarFuncionarioPorUsuario(codigoCompania, codigoUsuario, codigoPersona, codigoUsuarioAuditoria);
	}

	public void transAsignarFuncionarioPerfil(Integer codigoCompania, String codigoFuncionario, String userId, String codigoPerfil) throws CorporativoException {
		funcionariosG.asignarFuncionarioPerfil(codigoCompania, codigoFuncionario, userId, codigoPerfil);
	}

	/**
	 * Declares no CorporativoException, so the gestor's Boolean reaches the caller directly, null
	 * included if the gestor yields one.
	 */
	public Boolean findTieneAccesoFuncionarioAreaTrabajo(FuncionarioID funcionarioID, AreaTrabajoID areaTrabajoID) {
		return this.funcionariosG.findTieneAccesoFuncionarioAreaTrabajo(funcionarioID, areaTrabajoID);
	}
	
	@Override
	public FuncionarioDTO loginFuncionario(String login, String password, String tipoUsuario) {
		// Login, password and tipoUsuario go straight to the gestor; this method neither checks
		// nor alters them and has no throws clause.
		return this.funcionariosG.loginFuncionario(login, password, tipoUsuario);
	}
	

	/**
	 * Returns the gestor's Set of component ids as is, for the VistaFuncionarioPerfilOpcionID
	 * passed in.
	 */
	public Set<String> findIdComponentesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID) {
		return this.funcionariosG.findIdComponentesFuncionario(vistaFuncionarioPerfilOpcionID);
	}

	public void transRegistrarUsuarioAplicacionMovil(FuncionarioVO funcionarioVO) throws CorporativoException {
		this.funcionariosG.registrarUsuarioAplicacionMovil(funcionarioVO);
		
	}

	public void transCambiarEstadoDispositivoMovil(Collection<UserDeviceDto> userDeviceList) throws CorporativoException {
		// The whole UserDeviceDto collection is handled by a single gestor call.
		this.funcionariosG.cambiarEstadoDispositivoMovil(userDeviceList);
	}

	/**
	 * numeroDocumento accompanies the device DTO, so the gestor receives both in one call.
	 */
	public void transDesactivarUsuarioDispositivoMovil(UserDeviceDto userDeviceDto, String numeroDocumento) throws CorporativoException {
		this.funcionariosG.desactivarUsuarioDispositivoMovil(userDeviceDto, numeroDocumento);
	}

	/**
	 * Despite the validar prefix, this returns a FuncionarioDTO collection from the gestor rather
	 * than a Boolean.
	 */
	public Collection<FuncionarioDTO> validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario(String numeroDocumento, Collection<String> userTypeCol) throws CorporativoException {
		return this.funcionariosG.validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario(numeroDocumento, userTypeCol);
	}

	/**
	 * Accepts only a SystemProvenance enum constant (or null) as the system selector, the same
	 * type findPersonasPorSistema uses.
	 */
	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorSistema(SystemProvenance codigoSistema) throws CorporativoException {
		return this.funcionariosG.findFuncionariosPorSistema(codigoSistema);
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorPerfiles(Collection<ProfileDto> profileDtoLst) throws CorporativoException {
		return this.funcionariosG.findFuncionariosPorPerfiles(profileDtoLst);
	}

	@Override
	public Collection<PersonaDTO> findPersonasPorSistema(SystemProvenance codigoSistema) throws CorporativoException {
		return this.funcionariosG.findPersonasPorSistema(codigoSistema);
	}

	@Override
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosAreaTrabajo(Integer codigoCompania, Collection<String> codigosFuncionario, Collection<Integer> codigosAreaTrabajo, String estado) throws CorporativoException {
		return this.funcionariosG.findFuncionariosAreaTrabajo(codigoCompania, codigosFuncionario, codigosAreaTrabajo, estado);
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreaTrabajo(Integer codigoCompania, Integer idAreaTrabajo) throws CorporativoException {
		return this.funcionariosG.findFuncionariosPorIdAreaTrabajo(codigoCompania, idAreaTrabajo);
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreTraAndIdPerfil(Integer codigoCompania, Integer idAreaTrabajo, String idPerfil) throws CorporativoException {
		return this.funcionariosG.findFuncionariosPorIdAreTraAndIdPerfil(codigoCompania, idAreaTrabajo, idPerfil);
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdPerfil(Integer codigoCompania, String codigoPerfil) throws CorporativoException {
		return this.funcionariosG.findFuncionariosPorIdPerfil(codigoCompania, codigoPerfil);
	}

	/**
	 * Counterpart of findFuncionariosAreaTrabajo that takes area-type strings instead of Integer
	 * area codes; both pass codigoCompania first and estado last.
	 */
	@Override
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosPorTipoAreaTrabajo(Integer codigoCompania, Collection<String> codigosFuncionario, Collection<String> tipoAreaTrabajo, String estado) throws CorporativoException {
		return this.funcionariosG.findFuncionariosPorTipoAreaTrabajo(codigoCompania, codigosFuncionario, tipoAreaTrabajo, estado);
	}
	
	public SearchResultDTO<FuncionarioDTO> obtenerUsuariosFuncionariosPorPerfil(Collection<String> idPerfil, Collection<String> tiposAreasTrabajo, FuncionarioDTO funcionarioDTO) throws CorporativoException{
		// All three arguments reach the gestor together, and the paged SearchResultDTO comes back
		// unchanged.
		return this.funcionariosG.obtenerUsuariosFuncionariosPorPerfil(idPerfil, tiposAreasTrabajo, funcionarioDTO);
	}
	public VistaDatosSesionDTO findSessionPanel(VistaDatosSesionDTO vistaDatosSesionPlantilla) throws CorporativoException{
		// Sends vistaDatosSesionPlantilla to the gestor and returns the VistaDatosSesionDTO it
		// produces, which may be a different instance.
		return this.funcionariosG.findSessionPanel(vistaDatosSesionPlantilla);
	}

	@Override
	public Collection<FuncionarioDTO> obtenerUsuariosFuncionarioGenericos(
			Collection<String> userIds) throws CorporativoException {
		return this.funcionariosG.obtenerUsuariosFuncionarioGenericos(userIds);
	}

	@Override
	public FuncionarioDTO findFuncionarioPorCodigoUsuario(Integer codigoCompania, String codigoUsuario) throws CorporativoException {
		// Looks up by company and user code together, in that order, and returns the single
		// FuncionarioDTO the gestor gives back.
		return this.funcionariosG.findFuncionarioPorCodigoUsuario(codigoCompania, codigoUsuario);
	}


}
