/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * Usuario a buscar o grabar.
 */
public class UserVO extends BaseVO<UserDto> {

	private static final long serialVersionUID = 1L;
}
