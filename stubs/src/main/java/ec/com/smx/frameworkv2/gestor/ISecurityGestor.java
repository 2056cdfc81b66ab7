/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.gestor;

import ec.com.smx.framework.security.dto.LoginTokenDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * Servicio de seguridad: ingreso, cuentas de usuario, claves y tokens de sesion.
 */
public interface ISecurityGestor {

	/**
	 * Usuario habilitado con ese nombre (y tipo, si se indica) cuya clave coincide; null si no hay.
	 */
	UserDto loginUser(String userName, String password, String userTypeId);

	/**
	 * Crea el usuario con un codigo nuevo de la secuencia de usuarios, que queda en el DTO; con
	 * compania y sistema le asigna ademas ese sistema.
	 */
	void createUserSequenceDataBase(UserDto user, Integer companyId, String systemId);

	/**
	 * Graba los datos no nulos del usuario (la clave en claro se guarda cifrada); con compania y
	 * sistema le asigna ademas ese sistema.
	 */
	void updateUser(UserDto user, Integer companyId, String systemId);

	/**
	 * Cambia la clave si la actual coincide y la nueva cumple la expresion regular dada (si hay).
	 */
	void changePassword(UserDto user, String oldPassword, String newPassword, String expresionValidacion);

	/**
	 * Crea un token de sesion del usuario en el sistema de la compania y devuelve su codigo.
	 */
	String getTokenForUser(String userId, Integer companyId, String systemId);

	/**
	 * El token con ese codigo, o null.
	 */
	LoginTokenDto getTokenById(String tokenId);
}
