package ec.com.smx.corpv2.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioRelacionadoDTO;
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

public interface IFuncionariosGestor {

	/**
	 * findListAreasTrabajoFuncionarios
	 * Lista las Areas de trabajo configuradas para un Funcionario
	 * 
	 * @param areaTrabajoDTO
	 * @param funcionarioID
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<AreaTrabajoDTO> findListAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * findPagedAreasTrabajoFuncionarios
	 * Obtiene las areas de trabajo configuradas para un funcionario
	 * 
	 * @param areaTrabajoDTO
	 * @param funcionarioID
	 * @return
	 * @throws CorporativoException
	 */
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * findListZonasFuncionario
	 * Obtiene una lista de zonas asignadas a un funcionario
	 * 
	 * @param divisionGeoPoliticaDTO
	 * @param funcionarioID
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<DivisionGeoPoliticaDTO> findListZonasFuncionario(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException;


	/**
	 * findListCiudadesFuncionario
	 * Obtiene una lista de ciudades asignadas a un funcionario
	 * 
	 * @param divisionGeoPoliticaDTO
	 * @param funcionarioID
	 * @return
	 */
	public Collection<DivisionGeoPoliticaDTO> findListCiudadesFuncionario(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * findCiudadesAdministrablesFuncionario
	 * Obtiene una lista de ciudades asignadas a un funcionario
	 *
	 * @param divisionGeoPoliticaDTO
	 * @param funcionarioID
	 * @return
	 */
	public Collection<DivisionGeoPoliticaDTO> findCiudadesAdministrablesFuncionario(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * findPagedZonasFuncionario
	 * Lista las zonas trabajo configuradas para un funcionario
	 * 
	 * @param divisionGeoPoliticaDTO
	 * @param funcionarioID
	 * @return
	 * @throws CorporativoException
	 */
	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedZonasFuncionario(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * findListEstablecimientoFuncionario
	 * obtiene los puntos de venta asociados a un funcionario
	 * 
	 * @param establecimientoDTO
	 * @param funcionarioID
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<EstablecimientoDTO> findListEstablecimientoFuncionario(EstablecimientoDTO establecimientoDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * findPagedEstablecimientoFuncionario
	 * Lista los puntos de venta configurados para un funcionario.
	 * 
	 * @param establecimientoDTO
	 * @param funcionarioID
	 * @return
	 * @throws CorporativoException
	 */
	public SearchResultDTO<EstablecimientoDTO> findPagedEstablecimientoFuncionario(EstablecimientoDTO establecimientoDTO, FuncionarioID funcionarioID) throws CorporativoException;

	/**
	 * asignarFuncionarioGruposTrabajoAreasTrabajo
	 * El objetivo de este método es asignar un funcionario a un grupo de trabajo o un area de trabajo.
	 * Antes de registrar esta información se elimina todas las asociaciones del funcionario con los
	 * grupos de trabajo o areas de trabajo.
	 * 
	 * @param funcionarioDTO
	 * @param gruposTrabajoDTOs
	 * @param areasTrabajoDTOs
	 */
	public void asignarFuncionarioGruposTrabajoAreasTrabajo(FuncionarioDTO funcionarioDTO, Collection<GrupoTrabajoDTO> gruposTrabajoDTOs, Collection<AreaTrabajoDTO> areasTrabajoDTOs) throws CorporativoException;
	
	/**
	 * asignarFuncionarioGruposTrabajoZonasTrabajo
	 * El objetivo de este método es asignar un funcionario a grupos de trabajo o zonas de trabajo.
	 * Se asocian los grupos y areas de trabajo existente solamente
	 * @param funcionarioDTO
	 * @param gruposTrabajoDTOs
	 * @param areasTrabajoDTOs
	 * @param usuRegistro
	 * @param codigoSistema
	 * @throws CorporativoException
	 */
	void asignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO, 
			Collection<GrupoTrabajoDTO> gruposTrabajoDTOs, 
			Collection<AreaTrabajoDTO> areasTrabajoDTOs, String usuRegistro,
			String codigoSistema) throws CorporativoException;
	
	/**
	 * asignarFuncionarioSubLugarTrabajo
	 * El objetivo de este método es asignar un funcionario a sub lugares de trabajo.
	 * Se asocian subareas de trabajo de acuerdo al lugar del trabajo indicado
	 * 
	 * @param funcionarioDTO
	 * @param areasTrabajoDTOs
	 * @param idLugarTrabajo
	 */
	public void asignarFuncionarioSubLugarTrabajo(FuncionarioDTO funcionarioDTO, Collection<AreaTrabajoDTO> areasTrabajoDTOs, Integer idLugarTrabajo) throws CorporativoException; 
	
	/**
	 * asignarFuncionarioGruposTrabajoZonasTrabajo
	 * El objetivo de este método es asignar un funcionario a grupos de trabajo o zonas de trabajo.
	 * Se crean los grupos y areas de trabajo necesarias
	 * @param funcionarioDTO
	 * @param grupoTrabajoDTOs
	 * @param divisionGeoPoliticaDTOs
	 * @param usuRegistro
	 * @throws CorporativoException
	 */
	public void asignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO, 
			Collection<GrupoTrabajoDTO> grupoTrabajoDTOs,
			List<DivisionGeoPoliticaDTO> divisionGeoPoliticaDTOs, String usuRegistro
			) throws CorporativoException;

	/**
	 * actualizarFuncionario
	 * Actualiza datos de un funcionario segun el establecimiento
	 * @param funcionarioVO
	 * @throws CorporativoException
	 */
	public void actualizarFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException;
	
	

	/**
	 * actualizarEstadoFuncionarioEstablecimientos
	 * @param idEstablecimiento
	 * @param idEstado
	 * @param codigoSistema
	 * @param usuRegistro
	 * @throws CorporativoException
	 */
	public void actualizarEstadoFuncionarioEstablecimientos(String idEstablecimiento, Integer idEstado,
															String codigoSistema, 
															String usuRegistro )
																throws CorporativoException;
	
	/**
	 * actualizarClaveUsuario
	 * Edición de Usuario por Funcionario crear y Actualizar
	 * @param userDto
	 * @param mail
	 * @param codigoSistema
	 * @param usuRegistro
	 * @throws CorporativoException
	 */
	public void actualizarClaveUsuario(UserDto userDto, String mail, String codigoSistema,
			String usuRegistro) throws CorporativoException;

	/**
	 * crearFuncionario
	 * Crear Empresa Funcionario y Relaciones
	 * @param funcionario
	 * @throws CorporativoException
	 */
	public FuncionarioDTO crearFuncionario(FuncionarioVO funcionario) throws CorporativoException;

	/**
	 * crearActualizarFuncionario
	 * Crear y actualizar datos del funcionario
	 * @param funcionario
	 * @throws CorporativoException
	 */
	public void crearActualizarFuncionario(FuncionarioVO funcionario) throws CorporativoException;

	/**
	 * Se se asigna a un funcionario sus areas de trabajos a través de los sub lugares de trabajo
	 * @param funcionario
	 * @throws CorporativoException
	 */
	public void agregarSublugaresTrabajo(FuncionarioDTO funcionario) throws CorporativoException ;


	/**
	 * asignarFuncionarioEstablecimiento
	 * Se asignan los establecimientos al funcionario. Se eliminan las relaciones anteriores
	 * @param funcionario
	 * @param establecimientos
	 * @throws CorporativoException
	 */
	public void asignarFuncionarioEstablecimiento(FuncionarioDTO funcionario, Collection<EstablecimientoDTO> establecimientos) throws CorporativoException ;

	/**
	 * crearFuncionarioEstablecimiento
	 * Se crean puntos de venta para funcionarios
	 * @param codigoSistema
	 * @param funcionarioID
	 * @param establecimientoIDs
	 * @throws CorporativoException 
	 */
	public void crearFuncionarioEstablecimiento(String codigoSistema, FuncionarioID funcionarioID,
			Collection<Integer> establecimientoIDs) throws CorporativoException;

	/**
	 * actualizarEstadoFuncionarioPorUsuario
	 * @param idEntidad
	 * @param idEmpresa
	 * @param idEstado
	 * @param codigoSistema
	 * @param usurioRegistro
	 * @throws CorporativoException 
	 */
	public void actualizarEstadoFuncionarioPorUsuario(String idEntidad, String idEmpresa,
															Integer idEstado,String codigoSistema,String usurioRegistro ) throws CorporativoException;


	/**
	 * actualizarMailMasivoUsuarios
	 * @param listUsuarios
	 */
	public void actualizarMailMasivoUsuarios(Collection<UserDto> listUsuarios) throws CorporativoException;


	/**
	 * obtenerFuncionarioPorUsuario
	 * @param idEntidad
	 * @param idEmpresa
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioDTO obtenerFuncionarioPorUsuario(Integer idEntidad,String idEmpresa) throws CorporativoException ;


	/**
	 * obtenerFuncionarioPersonaLocalizacionExistente
	 * @param funcionarioID
	 * @param idPersona
	 * @param idLocalizacion
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioPersonaLocalizacionDTO obtenerFuncionarioPersonaLocalizacionExistente(FuncionarioID funcionarioID,
												Long idPersona,Long idLocalizacion) throws CorporativoException ;


	/**
	 * construirFuncionario
	 * 
	 * @param idPersona
	 * @param tipoFuncionario
	 * @param idLocalizacion
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioDTO construirFuncionario(Integer idPersona,String tipoFuncionario,Long idLocalizacion) throws CorporativoException ;

	/**
	 * registrarFuncionarioPorUsuario
	 * @param idEntidad
	 * @param idEmpresa
	 * @param idLocalizacion
	 * @param usuRegistro
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioDTO registrarFuncionarioPorUsuario(Integer idEntidad,
												String idEmpresa,
												Long idLocalizacion,
												String usuRegistro) throws CorporativoException ;



	/**
	 * @param funcionarioID
	 * @param idPersona
	 * @param idLocalizacion
	 * @param usuRegistro
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioPersonaLocalizacionDTO registrarFuncionarioPersonaLocalizacion(FuncionarioID funcionarioID,
															 Long idPersona,
															 Long idLocalizacion,
															 String usuRegistro)  throws CorporativoException ;



	/**
	 * actualizarEstadoUsuarioFuncionarioPersonaLocalizacion
	 * @param idEntidad
	 * @param idEmpresa
	 * @param idPersona
	 * @param idLocalizacion
	 * @param idEstado
	 * @param usuRegistro
	 * @return
	 * @throws CorporativoException 
	 */
	public Boolean actualizarEstadoUsuarioFuncionarioPersonaLocalizacion( Integer idEntidad, String idEmpresa,
			   Long idPersona,Long idLocalizacion,
			   String idEstado,String usuRegistro)  throws CorporativoException ;


	/**
	 * registrarFuncionarioRelacionado
	 * @param funcionarioID
	 * @param funcionarioRelacionadoID
	 * @param usuRegistro
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioRelacionadoDTO registrarFuncionarioRelacionado(FuncionarioID funcionarioID,
			FuncionarioID funcionarioRelacionadoID,
			String usuRegistro) throws CorporativoException ;



	/**
	 * registrarFuncionarioRelacionado
	 * @param periodo
	 * @param funcionarioRelacionadoID
	 * @param usuRegistro
	 * @return
	 * @throws CorporativoException 
	 */
	public FuncionarioRelacionadoDTO registrarFuncionarioRelacionado(
			String periodo,
			FuncionarioID funcionarioRelacionadoID,
			String usuRegistro) throws CorporativoException ;

	/**
	 * @param idEntidad
	 * @param idPerfil
	 * @param codigosSistemas
	 * @param usuRegistro
	 * @throws CorporativoException 
	 */
	public void asignarFuncionarioPerfil(Integer idEntidad,
										 String idPerfil,
										 String codigosSistemas,
										 String usuRegistro) throws CorporativoException ;


	/**
	 * @param funcionarioID
	 * @param areaTrabajoID
	 * @return
	 */
	public Boolean findTieneAccesoFuncionarioAreaTrabajo(FuncionarioID funcionarioID, AreaTrabajoID areaTrabajoID);

	/**
	 * @param usuario
	 * @param clave
	 * @param codigoSistema
	 * @return
	 */
	public FuncionarioDTO loginFuncionario(String usuario, String clave, String codigoSistema);

	/**
	 * findIdComponentesFuncionario
	 * @param vistaFuncionarioPerfilOpcionID
	 * @return
	 */
	public Set<String> findIdComponentesFuncionario(VistaFuncionarioPerfilOpcionID vistaFuncionarioPerfilOpcionID);

		/**
	 * @param funcionarioVO
	 * @throws CorporativoException 
	 */
	public void registrarUsuarioAplicacionMovil(FuncionarioVO funcionarioVO) throws CorporativoException;

	/**
	 * @param userDeviceDtos
	 * @throws CorporativoException 
	 */
	public void cambiarEstadoDispositivoMovil(Collection<UserDeviceDto> userDeviceDtos) throws CorporativoException;

	/**
	 * desactivarUsuarioDispositivoMovil
	 * @param userDeviceDto
	 * @param usuario
	 * @throws CorporativoException
	 */
	public void desactivarUsuarioDispositivoMovil(UserDeviceDto userDeviceDto, String usuario)
			throws CorporativoException;

	/**
	 * validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario
	 * @param identificacion
	 * @param tipoUsuarios
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioDTO> validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario(String identificacion, Collection<String> tipoUsuarios)
			throws CorporativoException;

	/**
	 * findPersonasDeFuncionarios
	 * @param codigosPersonas
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<PersonaDTO> findPersonasDeFuncionarios(Collection<String> codigosPersonas) throws CorporativoException;

	/**
	 * @param sistemTypeNeeded
	 * @return
	 * @throws CorporativoException 
	 */
	public Collection<FuncionarioDTO> findFuncionariosPorSistema(SystemProvenance sistemTypeNeeded) throws CorporativoException;

	/**
	 * @param profiles
	 * @return
	 * @throws CorporativoException 
	 */
	public Collection<FuncionarioDTO> findFuncionariosPorPerfiles(Collection<ProfileDto> profiles) throws CorporativoException;

	/**
	 * @param sistemTypeNeeded
	 * @return
	 * @throws CorporativoException 
	 */
	public Collection<PersonaDTO> findPersonasPorSistema(SystemProvenance sistemTypeNeeded) throws CorporativoException;

	/**
	 *
	 * @param user
	 * @param idTipoAreaTrabajoArray
	 * @param idEstadoArray
	 * @param bloqueoPedido Filtrar solo areas de trabajo donde se permite bloqueo de pedido
	 * @return
	 * @throws CorporativoException 
	 */
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosAreaTrabajo(Integer user, Collection<String> idTipoAreaTrabajoArray,Collection<Integer> idEstadoArray,String bloqueoPedido)
		throws CorporativoException;

	/**
	 * actualizarUsuario
	 * @param funcionarioVO
	 */
	public void actualizarUsuario(FuncionarioVO funcionarioVO);

	/**
	 * findFuncionariosPorIdAreaTrabajo
	 * @param idAreaTrabajo
	 * @param idUsuario
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioDTO>  findFuncionariosPorIdAreaTrabajo(Integer idAreaTrabajo, Integer idUsuario) throws CorporativoException;

	/**
	 * Takes the same idPerfil and idComponente as findFuncionariosPorIdPerfil, preceded by
	 * idAreaTrabajo. idAreaTrabajo and idPerfil are both Integer and adjacent, so swapping them
	 * still compiles. Here idPerfil is an Integer, while asignarFuncionarioPerfil takes it as a
	 * String.
	 */
	public Collection<FuncionarioDTO>  findFuncionariosPorIdAreTraAndIdPerfil(Integer idAreaTrabajo, Integer idPerfil, String idComponente) throws CorporativoException;

	/**
	 *
	 * @param idPerfil
	 * @param idComponente
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioDTO> findFuncionariosPorIdPerfil(Integer idPerfil, String idComponente)
			throws CorporativoException;

	/**
	 * findFuncionariosPorTipoAreaTrabajo
	 * @param user
	 * @param idTipoIdentificador
	 * @param idTipoAreaTrabajoArray
	 * @param codigoSistemaArray
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosPorTipoAreaTrabajo(Integer user, Collection<String> idTipoIdentificador,Collection<String> idTipoAreaTrabajoArray,String codigoSistemaArray)
			throws CorporativoException;

	/**
	 * obtenerUsuariosFuncionariosPorPerfil
	 * @return
	 */
	public SearchResultDTO<FuncionarioDTO> obtenerUsuariosFuncionariosPorPerfil(Collection<String> listIdsPerfiles, Collection<String> listTiposFuncionarios, FuncionarioDTO funcionarioDTO)throws CorporativoException;

	/**
	 * findSessionPanel
	 * @param vistaDatosSesionDTO
	 * @return
	 * @throws CorporativoException
	 */
	public VistaDatosSesionDTO findSessionPanel(VistaDatosSesionDTO vistaDatosSesionDTO) throws CorporativoException;

	/**
	 * obtenerUsuariosFuncionarioGenericos
	 * @param tipos
	 * @return
	 * @throws CorporativoException
	 */
	public Collection<FuncionarioDTO> obtenerUsuariosFuncionarioGenericos(Collection<String> tipos) throws CorporativoException;

	/**
	 * findFuncionarioPorCodigoUsuario
	 * @param entidad
	 * @param usuario
	 * @return
	 * @throws CorporativoException
	 */
	public FuncionarioDTO findFuncionarioPorCodigoUsuario(Integer entidad, String usuario) throws CorporativoException ;
}
