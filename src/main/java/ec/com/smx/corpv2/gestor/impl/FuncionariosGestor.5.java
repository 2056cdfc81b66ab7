package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceID;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDtoId;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.frameworkv2.util.constants.FrameworkConstants;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implementacion del gestor de datos de Funcionarios.
 * 
 * @see IFuncionariosGestor
 *
 */
public class FuncionariosGestor implements IFuncionariosGestor {
	
	/**
	 * Data gestor.
	 */
	private DataGestor dataGestor;
	
	/**
	 * Almacena atributo validador.
	 */
	private Validator validador = new ValidatorImpl();
	
	/**
	 * Almacena el funcionario.
	 */
	private FuncionarioDTO funcionario;


	
	/**
	 * Genera un posible username a partir de segundo nombre y usuario tentativo
	 */
	public String generarUserNameSegundoNivel(String usuarioTentativo, String segundoNombre) {
		// Both arguments must be non-empty, or substring throws. For example, "jperez" with
		// "Carlos" gives "j" + "c" + "perez" = "jcperez".
		String cadena = usuarioTentativo.substring(0, 1) + segundoNombre.substring(0, 1).toLowerCase()
				+ usuarioTentativo.substring(1, usuarioTentativo.length());
		// Only lowercase ñ and accented vowels are replaced. Uppercase forms pass through
		// unchanged.
		String nuevoUsuarioTentativo = cadena.replace("ñ", "n").replace("á", "a").replace("é", "e").replace("í", "i")
				.replace("ó", "o").replace("ú", "u");
		return nuevoUsuarioTentativo;
	}

	/**
	 * Genera un posible username a partir del usuario tentativo seguido de la
	 * inicial del segundo apellido
	 */
	public String generarUserNameTercerNivel(String usuarioTentativo, String segundoApellido) {
		// The second surname must be non-empty. For example, "jperez" with "Gomez" gives
		// "jperezg".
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
		// For example, "José" with "Peña" gives "josé" + "peña", which becomes "josepena".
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
		crearActualizarDispositivoUsuario(userDeviceDto);

		// This runs after the user device is created or updated, because on the update path that
		// step puts the stored key into userDeviceDto, and relations without their own key take it
		// from there.
		if (userDeviceDto.getSystemDeviceDTOLst() != null && !userDeviceDto.getSystemDeviceDTOLst().isEmpty()) {
			for (SystemDeviceDTO systemDevice : userDeviceDto.getSystemDeviceDTOLst()) {
				SystemDeviceID systemDeviceId = systemDevice.getId();
				if (systemDeviceId.getUserDeviceId() == null) {
					systemDeviceId.setUserDeviceId(userDeviceDto.getId().getUserDeviceId());
				}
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
		// Both null and "" passwords are replaced with the default from the message bundle.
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
		FuncionarioDTO funcionario = new FuncionarioDTO();

		PersonaDTO persona = new PersonaDTO();
		persona.setNumeroDocumento(numeroDocumento);
		funcionario.setPersonaDTO(persona);

		funcionario.setUsuarioDTO(new UserDto());

		// The type may be null when the number is neither a cedula nor a RUC, and the search then
		// runs with that null type.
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
		Collection<FuncionarioDTO> funcionarioResult = new ArrayList<FuncionarioDTO>();

		if (numeroDocumento == null) {
			throw new CorporativoException("El numero de documento es requerido para esta validacion");
		}
		if (CollectionUtils.isEmpty(userTypeCol)) {
			throw new CorporativoException("El tipo de usuario es requerido para esta validacion");
		}

		// One query is run per user type, and each one excludes deleted users.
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

			funcionario.setFuncionarioPerfiles(new ArrayList<FuncionarioPerfilDTO>(1));
			FuncionarioPerfilDTO funcionarioPerfilDTO = new FuncionarioPerfilDTO();

			funcionario.getFuncionarioPerfiles().add(funcionarioPerfilDTO);

			Collection<FuncionarioDTO> funcionarios = dataGestor.findObjects(funcionario);

			if (CollectionUtils.isNotEmpty(funcionarios)) {

				if (funcionarios.size() == 1) {
					funcionarioResult.add(funcionarios.iterator().next());
					if (CollectionUtils.isEmpty(funcionarioResult.iterator().next().getFuncionarioPerfiles())) {
						// A single match is kept, but if it has no profiles the result becomes
						// null.
						funcionarioResult = null;
					}
				} else if (funcionarios.size() > 1) {
					Collection<FuncionarioDTO> funcionariosActivos = CollectionUtils.select(funcionarios,
							new BeanPropertyValueEqualsPredicate("estadoFuncionario",
									CorporativoConstantes.ESTADO_ACTIVO));

					if (funcionariosActivos.size() == 1) {
						if (CollectionUtils.isEmpty(funcionarios.iterator().next().getFuncionarioPerfiles())) {
							funcionarioResult = null;
						}
					} else if (funcionariosActivos.isEmpty()) {
						Collection<FuncionarioDTO> funcionariosInactivos = CollectionUtils.select(funcionarios,
								new BeanPropertyValueEqualsPredicate("estadoFuncionario",
										CorporativoConstantes.ESTADO_INACTIVO));

						// With no active match, exactly one inactive match gives null, and more
						// than one throws. Any other mix leaves the result unchanged.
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
		String tipoDocumento = null;
		try {

			// Null, non-digit input, or numbers beyond the long range are treated as a passport. A
			// leading sign still counts as numeric.
			if (esValorNumerico(numeroDocumento)) {
				// Cedula is tested before RUC. A number that passes neither leaves the type null.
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


		Collection<UserDeviceDto> dispositivoParaDesactivar = findUserDeviceByUniqueIdentifier(userDeviceDto);

		// All checks run before anything is written: the device must exist, no record with that
		// identifier may be lost, and the document must resolve to at least one employee. Any lost
		// record blocks the whole deactivation.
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

		Collection<UserDeviceDto> dispositivoActivosParaDesactivar = CollectionUtils.select(dispositivoParaDesactivar,
				new BeanPropertyValueEqualsPredicate("status", CorporativoConstantes.ESTADO_ACTIVO));

		if (CollectionUtils.isNotEmpty(dispositivoActivosParaDesactivar)) {
			for (FuncionarioDTO funcionario : funcionarios) {
				// Each employee is matched to an active device by codUserId against
				// usuarioFuncionario. Only the first match per employee is used, and employees
				// with no match are skipped.
				UserDeviceDto userDeviceParaInactivar = (UserDeviceDto) CollectionUtils.find(
						dispositivoActivosParaDesactivar, new BeanPropertyValueEqualsPredicate("codUserId",
								funcionario.getUsuarioFuncionario()));
				if (userDeviceParaInactivar != null) {
					userDeviceParaInactivar.setStatus(CorporativoConstantes.ESTADO_INACTIVO);
					userDeviceParaInactivar.setUserId(userDeviceDto.getUserId());

					if (userDeviceDto.getSystemDeviceDTOLst() != null
							&& !userDeviceDto.getSystemDeviceDTOLst().isEmpty()) {
						for (SystemDeviceDTO systemDevice : userDeviceDto.getSystemDeviceDTOLst()) {
							SystemDeviceID systemDeviceId = systemDevice.getId();
							if (systemDeviceId.getUserDeviceId() == null) {
								// Relations without a device key take the key of the matched
								// active device.
								systemDeviceId.setUserDeviceId(userDeviceParaInactivar.getId().getUserDeviceId());
							}
							systemDevice.setUserId(userDeviceDto.getUserId());
							// Every relation sent by the caller is marked inactive and audited
							// with the caller's user.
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
		// Every failure, checked or not, reaches the caller as a CorporativoException.
		try {
			if(CollectionUtils.isNotEmpty(userDeviceList)){
				// Devices are updated in bulk first. Then each device's system relations copy its
				// state: a status equal to active (case-insensitive) stays active, and any other
				// value becomes inactive. A device with a null status fails here, and the error is
				// wrapped below.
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
		UserDeviceDto userDevice = new UserDeviceDto();
		userDevice.setCodUserId(userDeviceDto.getCodUserId());
		userDevice.setDeviceUniqueIdentifier(userDeviceDto.getDeviceUniqueIdentifier());
		// An existing device is looked up by the pair of user code and device identifier, and its
		// status defaults to active on both create and update.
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
			// The stored row's key is copied into the incoming DTO first. Its non-null fields are
			// then merged into the stored entity, which is updated. Finally the merged state, with
			// the caller's audit user, is copied back so the caller sees the persisted values and
			// the key.
			userDeviceDto.getId().setUserDeviceId(userDevice.getId().getUserDeviceId());
			ClasesUtil.copyNonNullProperties(userDeviceDto, userDevice);
			dataGestor.update(userDevice);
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
		// Both key parts and the audit user are required before any lookup or write.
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
			// A new relation is always created active, whatever status the caller set, so the
			// inactive status set on the deactivation path only takes effect when the relation
			// already exists.
			systemDeviceDTO.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.create(systemDeviceDTO);
		} else {
			// On update, a null incoming status sets the stored relation to active. The copy below
			// skips nulls, so it leaves that value in place.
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
		FuncionarioDTO funcionario = null;
		Collection<FuncionarioDTO> funcionarios = null;
		try {
			funcionario = new FuncionarioDTO();
			
			PersonaDTO personaDTO = new PersonaDTO();
			funcionario.setPersonaDTO(personaDTO);
			
			funcionario.setUsuarioDTO(new UserDto());

			UserDto userDto = funcionarioVO.getBaseDTO().getUsuarioDTO();

			// The user type is mandatory. Any type other than internal turns off the name
			// algorithm on the caller's VO.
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

				// A search by document needs both the number and the type. Otherwise the username
				// is required and used instead.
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

}
