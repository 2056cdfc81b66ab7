package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import java.util.Collection;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Gestiona los datos de los funcionarios.
 * 
 */
public class FuncionariosGestor implements IFuncionariosGestor {
	/** Funcionario */
	private FuncionarioDTO funcionario;

	private DataGestor dataGestor;

	/**
	 * Registers a mobile-app user. The person's data is never persisted from here, and the user
	 * type defaults to external when it is empty.
	 */
	@Override
	public void registrarUsuarioAplicacionMovil(FuncionarioVO funcionarioVO) throws CorporativoException {
		// Si no se envia el tipo de documento, se lo deduce a partir del numero de documento
		if(funcionarioVO.getBaseDTO().getTienePersonaDTO()){
			if(funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento() == null && StringUtils.isNotEmpty(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento()))
				funcionarioVO.getBaseDTO().getPersonaDTO().setTipoDocumento(validarTipoDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento()));
		}

		FuncionarioDTO funcionarioDTO = null;
		funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();

		// The device list must hold at least one entry. Only the first device's identifier is
		// checked here, but every device in the list is linked to the user at the end.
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
		funcionarioVO.addDynamicProperty("esUsuAppMovil", Boolean.TRUE);
		/** valida si el dato de contacto de la persona se encuentra vigente */
		DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacion = null;
		if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO())) {
			PersonaDTO personaDTO = null;
			// The document type must already be set here. Line 41 fills it only when a persona
			// with a document number is present. Only cedula and passport lead to a lookup; any
			// other type leaves personaDTO null, so the incoming contact is used as is.
			if (funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA)) {
				personaDTO = CorporativoFactory.getInstancia().getPersonasService().findPersonaByDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento(),
						DocumentType.CEDULA);
			} else if (funcionarioVO.getBaseDTO().getPersonaDTO().getTipoDocumento().equals(CorporativoConstantes.TIPO_DOCUMENTO_PASAPORTE)) {
				personaDTO = CorporativoFactory.getInstancia().getPersonasService().findPersonaByDocumento(funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento(),
						DocumentType.PASSPORT);
			}
			if (personaDTO != null) {
				datoContactoPersonaLocalizacion = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio().findContPorCodPerOCodLoc(
						personaDTO.getId().getCodigoPersona(), CorporativoConstantes.TIPO_ENTIDAD_PERSONA, CorporativoConstantes.CODIGO_TIPO_CONTACTO_PRINCIPAL,
						CorporativoConstantes.ESTADO_ACTIVO);
			}
			if (datoContactoPersonaLocalizacion != null) {
				// The incoming contact takes the id of the person's active principal contact, so
				// the later save targets that record instead of creating a new one.
				funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO().setTipoContactoDTO(new TipoContactoDTO());
				funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO().setId(datoContactoPersonaLocalizacion.getId());
				ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO(), datoContactoPersonaLocalizacion);
			} else {
				datoContactoPersonaLocalizacion = funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO();
			}
		}
		// This runs after the block above. A loaded contact is replaced by the merged or incoming
		// one; an unloaded one is cleared to null so no contact is saved.
		if (SearchDTO.isLoaded(funcionarioVO.getBaseDTO().getPersonaDTO().getDatoContactoPersonaLocalizacionDTO())) {
			funcionarioVO.getBaseDTO().getPersonaDTO().setDatoContactoPersonaLocalizacionDTO(datoContactoPersonaLocalizacion);
		} else {
			funcionarioVO.getBaseDTO().getPersonaDTO().setDatoContactoPersonaLocalizacionDTO(null);
		}
		/** Se crea o actualiza el funcionario */

		this.crearActualizarFuncionario(funcionarioVO);
		CorporativoLogger.LOG.info("Usuario Dispositivo: {}", funcionarioVO.getBaseDTO().getUsuarioDTO().getUserDeviceDtoLst());
		// This runs after crearActualizarFuncionario, which may have swapped the base DTO for an
		// existing funcionario. The devices therefore get that funcionario's user code and the
		// caller's user id.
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
		CorporativoLogger.LOG.info("Entra metodo crearActualizarFuncionario");
		funcionarioVO.setUsarAlgoritmoNombre(Boolean.TRUE);
		funcionarioDTO = (FuncionarioDTO) funcionarioVO.getBaseDTO();
		// A null funcionario code means a new funcionario is to be created. Without a user
		// account, nothing is created or updated on this path.
		if (funcionarioDTO.getId().getCodigoFuncionario() == null) {
			FuncionarioDTO funcionario = null;
			if (funcionarioDTO.getTieneUsuario()) {
				funcionario = new FuncionarioDTO();
				UserDto userDto = funcionarioVO.getBaseDTO().getUsuarioDTO();
				Collection<FuncionarioDTO> funcionarios = this.buscarFuncionarios(funcionarioVO);
				if (CollectionUtils.isEmpty(funcionarios)) {
					this.crearFuncionario(funcionarioVO);
				} else {
					// Each duplicate is logged before failing, so the conflicting records can be
					// traced.
					if (funcionarios.size() > 1) {
						for (FuncionarioDTO funcionarioTmp : funcionarios) {
							CorporativoLogger.LOG.error("Codigo funcionario: {}, Codigo de persona: {}", funcionarioTmp.getId().getCodigoFuncionario(), funcionarioTmp.getCodigoPersona());
						}
						throw new CorporativoException("Existe mas de un funcionario de tipo " + userDto.getUserTypeId() + " con la cuenta de usuario " + userDto.getUserName());
					}
					funcionario = funcionarios.iterator().next();
					ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO().getUsuarioDTO(), funcionario.getUsuarioDTO());
					// Se asigna a la persona enviada el codigo de la persona del funcionario encontrado
					funcionarioVO.getBaseDTO().getPersonaDTO().getId().setCodigoPersona(funcionario.getCodigoPersona());
					ClasesUtil.copyNonNullProperties(funcionarioVO.getBaseDTO().getPersonaDTO(), funcionario.getPersonaDTO());
					/*
					 * Ingresa si es un usuario de la aplicacion movil: el primer nombre y el primer apellido se toman de la persona encontrada
					 * y no se persisten el usuario, el funcionario ni la persona.
					 */
					if (funcionarioVO.getDynamicProperties() != null && funcionarioVO.getDynamicProperty("esUsuAppMovil").equals(Boolean.TRUE)) {
						PersonaDTO persona = new PersonaDTO();
						persona = (PersonaDTO) SerializationUtils.clone(funcionario.getPersonaDTO());
						funcionarioVO.getBaseDTO().getPersonaDTO().setPrimerNombre(funcionario.getPersonaDTO().getPrimerNombre());
						funcionarioVO.getBaseDTO().getPersonaDTO().setPrimerApellido(funcionario.getPersonaDTO().getPrimerApellido());
						CorporativoLogger.LOG.info("codigo de la persona " + funcionario.getPersonaDTO().getId().getCodigoPersona());
						funcionarioVO.setPersistirUsuarioDelFuncionario(Boolean.FALSE);
						funcionarioVO.setPuedeActualizarFuncionario(Boolean.FALSE);
						funcionarioVO.setPersistirPersonaDelFuncionario(Boolean.FALSE);

					}
					funcionario.setUserId(funcionarioVO.getBaseDTO().getUserId());
					// From here on, the VO carries the stored funcionario, not the one that was
					// sent in. The incoming values reach it only through the copies above.
					funcionarioVO.setBaseDTO(funcionario);
					funcionarioVO.getBaseDTO().setUsuarioDTO(funcionario.getUsuarioDTO());
					funcionarioVO.getBaseDTO().setUsuarioFuncionario(funcionario.getUsuarioFuncionario());
					funcionarioVO.getBaseDTO().setId(funcionario.getId());
					// The stored persona is taken only when the funcionario has one. The flags
					// tell the later update that the person was already looked up and exists.
					if (funcionario.getCodigoPersona() != null) {
						funcionarioVO.getBaseDTO().setPersonaDTO(funcionario.getPersonaDTO());
						funcionarioVO.getBaseDTO().setCodigoPersona(funcionario.getCodigoPersona());
						CorporativoLogger.LOG.info("codigo de la persona " + funcionario.getPersonaDTO().getId().getCodigoPersona());
						funcionarioVO.setPersonaConsultada(Boolean.TRUE);
						funcionarioVO.setPersonaExiste(Boolean.TRUE);
					}
					// A funcionario found by its user account is always set back to active before
					// the update.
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
	 * Looks up an existing funcionario by document number first, and by user type and name only
	 * when there is no document. With no match it creates one; in every case it then updates the
	 * funcionario as active.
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
				// A search by user name needs the name. Without it the search would not narrow to
				// one account.
				if (StringUtils.isEmpty(userDto.getUserName())) {
					throw new CorporativoException("El nombre del usuario no puede ser nulo");
				}
				funcionario.getUsuarioDTO().setUserName(userDto.getUserName());
				funcionarios = dataGestor.findObjects(funcionario);
			}
			if (CollectionUtils.isEmpty(funcionarios)) {
				this.crearFuncionario(funcionarioVO);
			} else if (funcionarios.size() == 1) {
				funcionario = funcionarios.iterator().next();
			} else if (funcionarios.size() > 1) {
				if (StringUtils.isNotEmpty(funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId())) {
					Collection<FuncionarioDTO> funcionariosEncontrados = CollectionUtils.select(funcionarios,
							new BeanPropertyValueEqualsPredicate("usuarioDTO.userTypeId", funcionarioVO.getBaseDTO().getUsuarioDTO().getUserTypeId()));
					// Fails when more than one of the matches is of internal type.
					validarFuncionariosInternos(funcionariosEncontrados);

					Collection<FuncionarioDTO> funcionariosEncontradosPorCedula = null;
					if (funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento() != null) {
						funcionariosEncontradosPorCedula = CollectionUtils.select(funcionariosEncontrados,
								new BeanPropertyValueEqualsPredicate("usuarioDTO.userName", funcionarioVO.getBaseDTO().getPersonaDTO().getNumeroDocumento()));
					}
					if (CollectionUtils.isNotEmpty(funcionariosEncontradosPorCedula)) {
						if (funcionariosEncontradosPorCedula.size() == 1) {
							funcionario = funcionariosEncontradosPorCedula.iterator().next();
						} else if (funcionariosEncontradosPorCedula.size() > 1) {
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
	 * Throws when more than one funcionario has the internal user type. Zero or one pass. The
	 * message lists each account as "/account".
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

}
