/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.framework.common.util.ConverterUtil;
import ec.com.smx.framework.common.util.EncryptionUtil;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.framework.gestor.ISequenceGestor;
import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.UUID;

/**
 * Servicio de seguridad sobre las tablas KSSEG* de la misma base: las claves se guardan cifradas
 * con {@link EncryptionUtil} (o en claro si el usuario lo indica) y los tokens en KSSEGTLOGTOK.
 */
public class SecurityGestor implements ISecurityGestor {

	/** Secuencia de los codigos de usuario. */
	public static final String SECUENCIA_USUARIO = "KSSEGSECUSER";

	private DataGestor dataGestor;
	private ISequenceGestor sequenceGestor;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setSequenceGestor(ISequenceGestor sequenceGestor) {
		this.sequenceGestor = sequenceGestor;
	}

	@Override
	public UserDto loginUser(String userName, String password, String userTypeId) {
		if (userName == null || password == null) {
			return null;
		}
		UserDto plantilla = new UserDto();
		plantilla.setUserName(userName);
		plantilla.setUserTypeId(userTypeId);
		plantilla.setUserStatus(FrameworkMessages.getString("framework.user.status.enabled"));
		for (UserDto usuario : dataGestor.findObjects(plantilla)) {
			if (claveCorrecta(usuario, password)) {
				return usuario;
			}
		}
		return null;
	}

	@Override
	public void createUserSequenceDataBase(UserDto user, Integer companyId, String systemId) {
		if (user == null || user.getUserName() == null || user.getUserName().trim().isEmpty()) {
			throw new FrameworkException("El nombre de usuario es requerido");
		}
		user.setUserId(sequenceGestor.getSequenceValue(SECUENCIA_USUARIO));
		if (user.getUserStatus() == null) {
			user.setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
		}
		if (user.getUserTypeId() == null) {
			user.setUserTypeId(FrameworkMessages.getString("framework.userType.default"));
		}
		cifrarClave(user);
		user.setRegisterDate(ConverterUtil.getCurrentDate());
		dataGestor.create(user);
		asignarSistema(user.getUserId(), companyId, systemId);
	}

	@Override
	public void updateUser(UserDto user, Integer companyId, String systemId) {
		if (user == null || user.getUserId() == null || dataGestor.findById(UserDto.class, user.getUserId()) == null) {
			throw new FrameworkException("No existe el usuario a actualizar");
		}
		cifrarClave(user);
		if (user.getLastModificationDate() == null) {
			user.setLastModificationDate(ConverterUtil.getCurrentDate());
		}
		dataGestor.dynamicUpdate(user);
		asignarSistema(user.getUserId(), companyId, systemId);
	}

	@Override
	public void changePassword(UserDto user, String oldPassword, String newPassword, String expresionValidacion) {
		UserDto guardado = null;
		if (user != null && user.getUserId() != null) {
			guardado = dataGestor.findById(UserDto.class, user.getUserId());
		} else if (user != null && user.getUserName() != null) {
			UserDto plantilla = new UserDto();
			plantilla.setUserName(user.getUserName());
			plantilla.setUserTypeId(user.getUserTypeId());
			guardado = dataGestor.findUnique(plantilla);
		}
		if (guardado == null) {
			throw new FrameworkException("No existe el usuario para cambiar la clave");
		}
		if (!claveCorrecta(guardado, oldPassword)) {
			throw new FrameworkException("La clave actual del usuario " + guardado.getUserName() + " no es correcta");
		}
		if (newPassword == null || newPassword.isEmpty()) {
			throw new FrameworkException("La nueva clave es requerida");
		}
		if (expresionValidacion != null && !expresionValidacion.isEmpty() && !newPassword.matches(expresionValidacion)) {
			throw new FrameworkException("La nueva clave no cumple el formato requerido");
		}
		guardado.setUserPassword(newPassword);
		cifrarClave(guardado);
		guardado.setLastModifierUserId(user.getLastModifierUserId() != null ? user.getLastModifierUserId() : guardado.getUserId());
		guardado.setLastModificationDate(ConverterUtil.getCurrentDate());
		dataGestor.update(guardado);
	}

	@Override
	public String getTokenForUser(String userId, Integer companyId, String systemId) {
		if (userId == null || dataGestor.findById(UserDto.class, userId) == null) {
			throw new FrameworkException("No existe el usuario " + userId + " para crear el token");
		}
		LoginTokenDto token = new LoginTokenDto();
		token.setTokenId(UUID.randomUUID().toString());
		token.setUserId(userId);
		token.setCompanyId(companyId);
		token.setSystemId(systemId);
		token.setCreationDate(ConverterUtil.getCurrentDate());
		dataGestor.create(token);
		return token.getTokenId();
	}

	@Override
	public LoginTokenDto getTokenById(String tokenId) {
		return tokenId == null ? null : dataGestor.findById(LoginTokenDto.class, tokenId);
	}

	/**
	 * La clave en claro del usuario, si viene, pasa cifrada a la clave guardada.
	 */
	private void cifrarClave(UserDto user) {
		if (user.getUserPassword() != null && !user.getUserPassword().isEmpty()) {
			user.setUserRawPassword(EncryptionUtil.cifrar(user.getUserPassword()));
			user.setUserPasswordEncrypted(FrameworkMessages.getString("framework.userPasswordEncrypted.enabled"));
		}
	}

	/**
	 * La clave guardada coincide con la dada: cifrada o en claro, segun el indicador del usuario.
	 */
	private boolean claveCorrecta(UserDto usuario, String clave) {
		if (clave == null || usuario.getUserRawPassword() == null) {
			return false;
		}
		boolean cifrada = FrameworkMessages.getString("framework.userPasswordEncrypted.enabled").equals(usuario.getUserPasswordEncrypted());
		return usuario.getUserRawPassword().equals(cifrada ? EncryptionUtil.cifrar(clave) : clave);
	}

	/**
	 * Asigna (o reactiva) el sistema de la compania al usuario cuando ambos vienen.
	 */
	private void asignarSistema(String userId, Integer companyId, String systemId) {
		if (companyId == null || systemId == null) {
			return;
		}
		UserCompanySystemDto asignacion = new UserCompanySystemDto();
		asignacion.getId().setCompanyId(companyId);
		asignacion.getId().setSystemId(systemId);
		asignacion.getId().setUserId(userId);
		asignacion.setUserCompanySystemStatus(FrameworkMessages.getString("framework.status.enabled"));
		if (dataGestor.findById(UserCompanySystemDto.class, asignacion.getId()) == null) {
			dataGestor.create(asignacion);
		} else {
			dataGestor.update(asignacion);
		}
	}
}
